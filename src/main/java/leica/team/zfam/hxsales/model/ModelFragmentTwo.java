/*
 * Pairs an int image resource id with a type string, both set and read through plain accessors; an
 * unset id reads as 0.
 */
package leica.team.zfam.hxsales.model;

/**
 * @Description：fragment数据模型
 */
public class ModelFragmentTwo {
    private int image_icon_id;
    private String type;

    public int getImage_icon_id() {
        return image_icon_id;
    }
    public void setImage_icon_id(int image_icon_id) {
        this.image_icon_id = image_icon_id;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
}
