/*
 * Response holder whose DataBean groups three independent lists: BannerList of BannerListBean
 * entries, CommodityNameList of plain strings, and OnSaleList of OnSaleListBean entries, each with
 * a Name and an int ShortCode. The accessors only store and return references. Nothing filters the
 * banners, sorts any list or links entries across lists.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class MainInfoModel {

    private DataBean Data;
    private String Msg;
    private int Status;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * Each list is null until its setter runs and is returned by reference, so a caller must
         * null-check each one separately; one list being set says nothing about the others.
         */
        private List<BannerListBean> BannerList;
        private List<String> CommodityNameList;
        private List<OnSaleListBean> OnSaleList;

        public List<BannerListBean> getBannerList() {
            return BannerList;
        }

        public void setBannerList(List<BannerListBean> BannerList) {
            this.BannerList = BannerList;
        }

        public List<String> getCommodityNameList() {
            return CommodityNameList;
        }

        public void setCommodityNameList(List<String> CommodityNameList) {
            this.CommodityNameList = CommodityNameList;
        }

        public List<OnSaleListBean> getOnSaleList() {
            return OnSaleList;
        }

        public void setOnSaleList(List<OnSaleListBean> OnSaleList) {
            this.OnSaleList = OnSaleList;
        }

        public static class BannerListBean {

            /**
             * An int defaulting to 0; nothing here requires Id values in BannerList to be unique.
             */
            private int Id;
            /**
             * Banner_PictureUrl and Banner_Url are separate Strings, stored as given without any
             * URL parsing or check.
             */
            private String Banner_PictureUrl;
            private String Banner_Url;
            private String Banner_Intro;
            /**
             * An int defaulting to 0 that this bean never reads, so any filtering on it happens in
             * callers.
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

        public static class OnSaleListBean {

            /**
             * An int, so leading zeros cannot be kept: setting 7 and reading it back gives 7, with
             * no padding.
             */
            private int ShortCode;
            private String Name;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public int getShortCode() {
                return ShortCode;
            }

            public void setShortCode(int ShortCode) {
                this.ShortCode = ShortCode;
            }
        }
    }
}
