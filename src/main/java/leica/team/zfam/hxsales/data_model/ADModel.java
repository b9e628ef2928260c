/*
 * Holds a status code, a message and a list of banner entries, each a nested bean with an id,
 * intro text, picture URL, link URL and an int visibility value. Every property is a private field
 * with a plain getter and setter and no checks. The object is filled through the setters and read
 * back unchanged.
 */
package leica.team.zfam.hxsales.data_model;

import java.util.List;

public class ADModel {

    private int Status;
    private String Msg;
    /**
     * Null until setBannerList is called; the getter hands back this same list rather than a copy,
     * so edits made through it change the model.
     */
    private List<BannerListBean> BannerList;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public List<BannerListBean> getBannerList() {
        return BannerList;
    }

    public void setBannerList(List<BannerListBean> BannerList) {
        this.BannerList = BannerList;
    }

    public static class BannerListBean {

        private int Id;
        private String Banner_Intro;
        private String Banner_PictureUrl;
        private String Banner_Url;
        /**
         * Kept as an int, not a boolean; this class gives no meaning to its values and a new bean
         * reads 0.
         */
        private int Banner_Visible;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getBanner_Intro() {
            return Banner_Intro;
        }

        public void setBanner_Intro(String Banner_Intro) {
            this.Banner_Intro = Banner_Intro;
        }

        public String getBanner_PictureUrl() {
            return Banner_PictureUrl;
        }

        public void setBanner_PictureUrl(String Banner_PictureUrl) {
            this.Banner_PictureUrl = Banner_PictureUrl;
        }

        public String getBanner_Url() {
            return Banner_Url;
        }

        public void setBanner_Url(String Banner_Url) {
            this.Banner_Url = Banner_Url;
        }

        public int getBanner_Visible() {
            return Banner_Visible;
        }

        public void setBanner_Visible(int Banner_Visible) {
            this.Banner_Visible = Banner_Visible;
        }
    }
}
