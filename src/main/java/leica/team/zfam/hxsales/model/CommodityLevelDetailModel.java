/*
 * Holds Status and Msg with one DataBean describing a commodity: four title strings, identity and
 * material numbers, three price strings, stock and sales counts, three day counts, payment text, a
 * button value, and lists of industry, video, pdf and link entries. Each list item is its own
 * static nested class with plain accessors, and AddInfoListBean repeats the title, type, content,
 * size and option fields of an added-info item. Nothing is computed; every getter returns exactly
 * what its setter stored, and reference fields stay null until they are set.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

/**
 * @functiong: 选购配件详情
 */
public class CommodityLevelDetailModel {

    private int Status;
    private String Msg;
    /**
     * A single DataBean that is null until setData runs, so getData must be checked before any
     * commodity field is read.
     */
    private DataBean Data;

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

    /**
     * The fields below are independent; no setter touches another field, so changing stock_number,
     * for example, leaves sales_number and the day counts as they were.
     */
    public static class DataBean {

        /**
         * PageTitleName, IntroTitleName, SelectTitleName and DetailTitleName are four separate
         * strings whose accessors are declared further down, after those of MinPurchase.
         */
        private String PageTitleName;
        private String IntroTitleName;
        private String SelectTitleName;
        private String DetailTitleName;
        /**
         * The commodity_ fields keep their underscores in the accessor names too, such as
         * getCommodity_classtype and setCommodity_classtype, so searching for the field name also
         * finds its accessors.
         */
        private String commodity_classtype;
        /**
         * Kept as a String, so leading zeros survive; "007" stays "007" instead of becoming 7.
         */
        private String commodity_serial_number;
        private String commodity_instrumentmodel;
        private String commodity_page_name;
        private String commodity_name;
        private String commodity_name_lite;
        /**
         * commodity_introduction_pictures is a single String, not a list, so if it holds several
         * pictures the caller has to split it.
         */
        private String commodity_picture_url;
        private String commodity_introduction_url;
        private String commodity_introduction_pictures;
        private String commodity_detailed_list_url;
        /**
         * Two material numbers are stored side by side; a field named
         * commodity_basic_material_number also appears in VideoListBean, PdfListBean and
         * LinkListBean, and nothing here keeps those values equal to this one.
         */
        private String commodity_material_number;
        private String commodity_basic_material_number;
        /**
         * All three prices are Strings, so no arithmetic happens here; a caller has to parse them,
         * and Double.parseDouble rejects a text such as "1,200.00" unless the comma is removed
         * first.
         */
        private String commodity_price_company;
        private String commodity_price_individual;
        private String commodity_price_normal;
        /**
         * Typed as Object, so it accepts any value; a caller has to test the runtime type with
         * instanceof before casting, or a ClassCastException follows.
         */
        private Object commodity_commission;
        /**
         * stock_number and sales_number are int counts that read 0 when never set, so an unset
         * stock looks the same as an empty one.
         */
        private int stock_number;
        private int sales_number;
        /**
         * A plain int; nothing here checks it against the length of any list.
         */
        private int CountAddInfo;
        private String hint;
        /**
         * Stored as given, with no rejection of 0 or negative values, so a rule such as quantity
         * >= MinPurchase has to be enforced by the caller.
         */
        private int MinPurchase;
        /**
         * The four lists are null until their setters run, and each getter returns the stored list
         * itself, so an item added through getVideo_list().add appears in this object.
         */
        private List<IndustryListBean> industry_list;
        private List<VideoListBean> video_list;
        private List<PdfListBean> pdf_list;
        private List<LinkListBean> link_list;
        /**
         * ActDays, InStockDays and StockOutDays are separate ints that default to 0, and no
         * relation between them is maintained here.
         */
        private int ActDays;
        private int InStockDays;
        private int StockOutDays;
        private String PaymentInfo;
        /**
         * An int rather than a boolean, so callers decide which values count as showing the
         * button; nothing limits it to 0 or 1.
         */
        private int ShowVirtualButton;


        public String getPaymentInfo() {
            return PaymentInfo;
        }

        public void setPaymentInfo(String paymentInfo) {
            // The bare name on the left reaches the field only because the parameter starts
            // lowercase; if the parameter were named PaymentInfo it would shadow the field, and
            // the line would assign the parameter to itself and leave the field unchanged.
            PaymentInfo = paymentInfo;
        }

        public int getShowVirtualButton() {
            return ShowVirtualButton;
        }

        public void setShowVirtualButton(int showVirtualButton) {
            ShowVirtualButton = showVirtualButton;
        }

        public int getActDays() {
            return ActDays;
        }

        public void setActDays(int actDays) {
            ActDays = actDays;
        }

        public int getInStockDays() {
            return InStockDays;
        }

        public void setInStockDays(int inStockDays) {
            InStockDays = inStockDays;
        }

        public int getStockOutDays() {
            return StockOutDays;
        }

        public void setStockOutDays(int stockOutDays) {
            StockOutDays = stockOutDays;
        }

        public String getCommodity_classtype() {
            return commodity_classtype;
        }

        public void setCommodity_classtype(String commodity_classtype) {
            this.commodity_classtype = commodity_classtype;
        }

        public String getCommodity_serial_number() {
            return commodity_serial_number;
        }

        public void setCommodity_serial_number(String commodity_serial_number) {
            this.commodity_serial_number = commodity_serial_number;
        }

        public String getCommodity_instrumentmodel() {
            return commodity_instrumentmodel;
        }

        public void setCommodity_instrumentmodel(String commodity_instrumentmodel) {
            this.commodity_instrumentmodel = commodity_instrumentmodel;
        }

        public String getCommodity_page_name() {
            return commodity_page_name;
        }

        public void setCommodity_page_name(String commodity_page_name) {
            this.commodity_page_name = commodity_page_name;
        }

        public String getCommodity_name() {
            return commodity_name;
        }

        public void setCommodity_name(String commodity_name) {
            this.commodity_name = commodity_name;
        }

        public String getCommodity_name_lite() {
            return commodity_name_lite;
        }

        public void setCommodity_name_lite(String commodity_name_lite) {
            this.commodity_name_lite = commodity_name_lite;
        }

        public String getCommodity_picture_url() {
            return commodity_picture_url;
        }

        public void setCommodity_picture_url(String commodity_picture_url) {
            this.commodity_picture_url = commodity_picture_url;
        }

        public String getCommodity_introduction_url() {
            return commodity_introduction_url;
        }

        public void setCommodity_introduction_url(String commodity_introduction_url) {
            this.commodity_introduction_url = commodity_introduction_url;
        }

        public String getCommodity_introduction_pictures() {
            return commodity_introduction_pictures;
        }

        public void setCommodity_introduction_pictures(String commodity_introduction_pictures) {
            this.commodity_introduction_pictures = commodity_introduction_pictures;
        }

        public String getCommodity_detailed_list_url() {
            return commodity_detailed_list_url;
        }

        public void setCommodity_detailed_list_url(String commodity_detailed_list_url) {
            this.commodity_detailed_list_url = commodity_detailed_list_url;
        }

        public String getCommodity_material_number() {
            return commodity_material_number;
        }

        public void setCommodity_material_number(String commodity_material_number) {
            this.commodity_material_number = commodity_material_number;
        }

        public String getCommodity_basic_material_number() {
            return commodity_basic_material_number;
        }

        public void setCommodity_basic_material_number(String commodity_basic_material_number) {
            this.commodity_basic_material_number = commodity_basic_material_number;
        }

        public String getCommodity_price_company() {
            return commodity_price_company;
        }

        public void setCommodity_price_company(String commodity_price_company) {
            this.commodity_price_company = commodity_price_company;
        }

        public String getCommodity_price_individual() {
            return commodity_price_individual;
        }

        public void setCommodity_price_individual(String commodity_price_individual) {
            this.commodity_price_individual = commodity_price_individual;
        }

        public String getCommodity_price_normal() {
            return commodity_price_normal;
        }

        public void setCommodity_price_normal(String commodity_price_normal) {
            this.commodity_price_normal = commodity_price_normal;
        }

        public Object getCommodity_commission() {
            return commodity_commission;
        }

        public void setCommodity_commission(Object commodity_commission) {
            this.commodity_commission = commodity_commission;
        }

        public int getStock_number() {
            return stock_number;
        }

        public void setStock_number(int stock_number) {
            this.stock_number = stock_number;
        }

        public int getSales_number() {
            return sales_number;
        }

        public void setSales_number(int sales_number) {
            this.sales_number = sales_number;
        }

        public int getCountAddInfo() {
            return CountAddInfo;
        }

        public void setCountAddInfo(int countAddInfo) {
            // The same shadowing rule applies here and in the other setters that assign without
            // this: only the differing case of the parameter name lets the assignment reach the
            // field.
            CountAddInfo = countAddInfo;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public int getMinPurchase() {
            return MinPurchase;
        }

        public void setMinPurchase(int minPurchase) {
            MinPurchase = minPurchase;
        }

        /**
         * These title accessors sit apart from their fields, and those of SelectTitleName come
         * before IntroTitleName, the reverse of the field order.
         */
        public String getPageTitleName() {
            return PageTitleName;
        }

        public void setPageTitleName(String pageTitleName) {
            PageTitleName = pageTitleName;
        }

        public String getSelectTitleName() {
            return SelectTitleName;
        }

        public void setSelectTitleName(String selectTitleName) {
            SelectTitleName = selectTitleName;
        }

        public String getIntroTitleName() {
            return IntroTitleName;
        }

        public void setIntroTitleName(String introTitleName) {
            IntroTitleName = introTitleName;
        }

        public String getDetailTitleName() {
            return DetailTitleName;
        }

        public void setDetailTitleName(String detailTitleName) {
            DetailTitleName = detailTitleName;
        }

        public List<IndustryListBean> getIndustry_list() {
            return industry_list;
        }

        public void setIndustry_list(List<IndustryListBean> industry_list) {
            this.industry_list = industry_list;
        }

        public List<VideoListBean> getVideo_list() {
            return video_list;
        }

        public void setVideo_list(List<VideoListBean> video_list) {
            this.video_list = video_list;
        }

        public List<PdfListBean> getPdf_list() {
            return pdf_list;
        }

        public void setPdf_list(List<PdfListBean> pdf_list) {
            this.pdf_list = pdf_list;
        }

        public List<LinkListBean> getLink_list() {
            return link_list;
        }

        public void setLink_list(List<LinkListBean> link_list) {
            this.link_list = link_list;
        }

        /**
         * Has the same five fields, with the same names and types, as AddInfoModel.DataBean, but
         * it is a separate class, so an instance of one cannot be assigned to the other; copying
         * between them goes field by field through the accessors.
         */
        public static class AddInfoListBean {

            private String AddInfoTitle;
            private String AddInfoType;
            private String AddInfoContent;
            /**
             * An int defaulting to 0; nothing here relates it to the length of AddInfoContent or
             * to the size of the option list.
             */
            private int AddInfoSize;
            /**
             * Null until set, and returned by reference rather than copied.
             */
            private List<String> AddInfoAlternativeOptionList;

            public String getAddInfoTitle() {
                return AddInfoTitle;
            }

            public void setAddInfoTitle(String AddInfoTitle) {
                this.AddInfoTitle = AddInfoTitle;
            }

            public String getAddInfoType() {
                return AddInfoType;
            }

            public void setAddInfoType(String AddInfoType) {
                this.AddInfoType = AddInfoType;
            }

            public String getAddInfoContent() {
                return AddInfoContent;
            }

            public void setAddInfoContent(String AddInfoContent) {
                this.AddInfoContent = AddInfoContent;
            }

            public int getAddInfoSize() {
                return AddInfoSize;
            }

            public void setAddInfoSize(int AddInfoSize) {
                this.AddInfoSize = AddInfoSize;
            }

            public List<String> getAddInfoAlternativeOptionList() {
                return AddInfoAlternativeOptionList;
            }

            public void setAddInfoAlternativeOptionList(List<String> AddInfoAlternativeOptionList) {
                this.AddInfoAlternativeOptionList = AddInfoAlternativeOptionList;
            }
        }

        /**
         * Carries its own TitleName, as VideoListBean and PdfListBean do, so each list item holds
         * its own heading string rather than one shared in DataBean.
         */
        public static class IndustryListBean {

            private String TitleName;
            private String commodity_industry;
            private String commodity_industry_code;
            private String commodity_industry_picture;

            public String getTitleName() {
                return TitleName;
            }

            public void setTitleName(String TitleName) {
                this.TitleName = TitleName;
            }

            public String getCommodity_industry() {
                return commodity_industry;
            }

            public void setCommodity_industry(String commodity_industry) {
                this.commodity_industry = commodity_industry;
            }

            public String getCommodity_industry_code() {
                return commodity_industry_code;
            }

            public void setCommodity_industry_code(String commodity_industry_code) {
                this.commodity_industry_code = commodity_industry_code;
            }

            public String getCommodity_industry_picture() {
                return commodity_industry_picture;
            }

            public void setCommodity_industry_picture(String commodity_industry_picture) {
                this.commodity_industry_picture = commodity_industry_picture;
            }
        }

        /**
         * An entry of video_list made of eleven strings; Id, Vid, Appid and Fileid are four
         * separate strings, none parsed or checked against the others.
         */
        public static class VideoListBean {

            private String TitleName;
            private String Id;
            private String Vid;
            /**
             * Nothing here ties this value to the parent DataBean's field of the same name, so an
             * item can carry a different number from its commodity.
             */
            private String commodity_basic_material_number;
            private String Title;
            private String SubTitle;
            private String Body;
            private String PictureUrl;
            private String Appid;
            private String Fileid;
            private String Remark;

            public String getTitleName() {
                return TitleName;
            }

            public void setTitleName(String TitleName) {
                this.TitleName = TitleName;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getVid() {
                return Vid;
            }

            public void setVid(String Vid) {
                this.Vid = Vid;
            }

            public String getCommodity_basic_material_number() {
                return commodity_basic_material_number;
            }

            public void setCommodity_basic_material_number(String commodity_basic_material_number) {
                this.commodity_basic_material_number = commodity_basic_material_number;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getSubTitle() {
                return SubTitle;
            }

            public void setSubTitle(String SubTitle) {
                this.SubTitle = SubTitle;
            }

            public String getBody() {
                return Body;
            }

            public void setBody(String Body) {
                this.Body = Body;
            }

            public String getPictureUrl() {
                return PictureUrl;
            }

            public void setPictureUrl(String PictureUrl) {
                this.PictureUrl = PictureUrl;
            }

            public String getAppid() {
                return Appid;
            }

            public void setAppid(String Appid) {
                this.Appid = Appid;
            }

            public String getFileid() {
                return Fileid;
            }

            public void setFileid(String Fileid) {
                this.Fileid = Fileid;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }
        }

        /**
         * An entry of pdf_list made of eight strings; Fid is held apart from Id, and FileUrl apart
         * from PictureUrl, all passed through unchanged.
         */
        public static class PdfListBean {

            private String TitleName;
            private String Id;
            private String Fid;
            private String commodity_basic_material_number;
            private String Title;
            private String PictureUrl;
            private String FileUrl;
            private String Remark;

            public String getTitleName() {
                return TitleName;
            }

            public void setTitleName(String TitleName) {
                this.TitleName = TitleName;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getFid() {
                return Fid;
            }

            public void setFid(String Fid) {
                this.Fid = Fid;
            }

            public String getCommodity_basic_material_number() {
                return commodity_basic_material_number;
            }

            public void setCommodity_basic_material_number(String commodity_basic_material_number) {
                this.commodity_basic_material_number = commodity_basic_material_number;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getPictureUrl() {
                return PictureUrl;
            }

            public void setPictureUrl(String PictureUrl) {
                this.PictureUrl = PictureUrl;
            }

            public String getFileUrl() {
                return FileUrl;
            }

            public void setFileUrl(String FileUrl) {
                this.FileUrl = FileUrl;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }
        }

        /**
         * Unlike the video and pdf entries it has no TitleName; it holds eight strings, including
         * separate LinkUrl, AppLinkAndroid and AppLinkIOS values, plus an int LinkType.
         */
        public static class LinkListBean {

            private String Id;
            private String Lid;
            private String commodity_basic_material_number;
            private String Title;
            private String PictureUrl;
            private String LinkUrl;
            private String AppLinkAndroid;
            private String AppLinkIOS;
            /**
             * An int with no range check that reads 0 when unset, so 0 cannot be told apart from a
             * missing value; this class has no logic that picks a link string by LinkType.
             */
            private int LinkType;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getLid() {
                return Lid;
            }

            public void setLid(String Lid) {
                this.Lid = Lid;
            }

            public String getCommodity_basic_material_number() {
                return commodity_basic_material_number;
            }

            public void setCommodity_basic_material_number(String commodity_basic_material_number) {
                this.commodity_basic_material_number = commodity_basic_material_number;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getPictureUrl() {
                return PictureUrl;
            }

            public void setPictureUrl(String PictureUrl) {
                this.PictureUrl = PictureUrl;
            }

            public String getLinkUrl() {
                return LinkUrl;
            }

            public void setLinkUrl(String LinkUrl) {
                this.LinkUrl = LinkUrl;
            }

            public String getAppLinkAndroid() {
                return AppLinkAndroid;
            }

            public void setAppLinkAndroid(String AppLinkAndroid) {
                this.AppLinkAndroid = AppLinkAndroid;
            }

            public String getAppLinkIOS() {
                return AppLinkIOS;
            }

            public void setAppLinkIOS(String AppLinkIOS) {
                this.AppLinkIOS = AppLinkIOS;
            }

            public int getLinkType() {
                return LinkType;
            }

            public void setLinkType(int LinkType) {
                this.LinkType = LinkType;
            }
        }
    }
}
