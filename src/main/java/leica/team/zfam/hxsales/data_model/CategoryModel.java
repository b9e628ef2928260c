package leica.team.zfam.hxsales.data_model;

/**
 * One entry of the home category grid. Built on the phone, not parsed: a local drawable id in
 * img, or an image address in imgURL (the adapter loads imgURL for the meeting item only).
 */
public class CategoryModel {

    private int img;  //本地图标资源id
    private String imgURL;  //网络图标地址
    private String name;  //名称

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
