/*
 * Holds a response-shaped structure in memory: a status code, a message and a list of commodity
 * records, each of which carries its own lists of industry, PDF and video entries. Every class
 * here only stores values through plain getter and setter pairs. Nothing validates, converts or
 * copies them, so whatever fills an instance decides what the values mean. Objects nest by
 * reference from ProductInfoModel to CommodityListBean to the three inner bean types. All nested
 * classes are static, so each can be created without an enclosing instance.
 */
package leica.team.zfam.hxsales.data_model;

import java.util.List;

public class ProductInfoModel {

    /**
     * As an int this reads 0 until setStatus is called, so a status that was never set cannot be
     * told apart from one set to 0. The field keeps the capitalized name Status while its
     * accessors are getStatus and setStatus. Tools that bind by field name and tools that bind
     * through JavaBeans accessors, which decapitalize to status, therefore see different property
     * names.
     */
    private int Status;
    private String Msg;
    /**
     * Stays null until setCommodityList is called, because it is not initialized to an empty list,
     * so callers iterating getCommodityList must handle null.
     */
    private List<CommodityListBean> CommodityList;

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

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the returned
     * reference changes this model.
     */
    public List<CommodityListBean> getCommodityList() {
        return CommodityList;
    }

    /**
     * Keeps the caller's list reference as given, including null, so later changes the caller
     * makes to that list show through getCommodityList.
     */
    public void setCommodityList(List<CommodityListBean> CommodityList) {
        this.CommodityList = CommodityList;
    }

    /**
     * One commodity record. Static nesting means it holds no reference back to the
     * ProductInfoModel that contains it; the only link is the outer list holding this object.
     */
    public static class CommodityListBean {

        /**
         * The id is an int here, whereas PdfListBean and VideoListBean store Id as a String, so
         * ids from different record types cannot be compared without a conversion.
         */
        private int id;
        private String commodity_name;
        private String commodity_name_lite;
        private String commodity_detailed_list_url;
        private String commodity_picture_url;
        /**
         * The three price fields are Strings, not numbers. Any arithmetic or comparison needs
         * parsing by the caller, and a null or unparseable value is stored without complaint.
         */
        private String commodity_price_normal;
        private String commodity_price_individual;
        private String commodity_price_company;
        private String commodity_instrumentmodel;
        private String commodity_material_number;
        private String commodity_introduction_url;
        private String commodity_introduction_pictures;
        /**
         * stock_number and sales_number are also Strings. Compared as text, "5" sorts after "10"
         * because '5' is greater than '1', so values must be parsed to numbers before ordering or
         * summing them.
         */
        private String stock_number;
        private String sales_number;
        private String commodity_detailed_list;
        /**
         * The same field name and String type appear in PdfListBean and VideoListBean, but nothing
         * in these classes checks that the values agree across them.
         */
        private String commodity_basic_material_number;
        private String commodity_serial_number;
        /**
         * InUse and NeedExtraInfo are ints that default to 0 when never set. This class attaches
         * no meaning to any particular value and only returns what was stored, so callers decide
         * which values count as on or off.
         */
        private int InUse;
        private String ExtraInfoHint;
        private int NeedExtraInfo;
        /**
         * The three lists start out null rather than empty, and each getter hands back the same
         * reference its setter stored.
         */
        private List<IndustryListBean> industry_list;
        private List<PdfListBean> pdf_list;
        private List<VideoListBean> video_list;

        public String getCommodity_name_lite() {
            return commodity_name_lite;
        }

        public void setCommodity_name_lite(String commodity_name_lite) {
            this.commodity_name_lite = commodity_name_lite;
        }

        public String getCommodity_detailed_list_url() {
            return commodity_detailed_list_url;
        }

        public void setCommodity_detailed_list_url(String commodity_detailed_list_url) {
            this.commodity_detailed_list_url = commodity_detailed_list_url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCommodity_name() {
            return commodity_name;
        }

        public void setCommodity_name(String commodity_name) {
            this.commodity_name = commodity_name;
        }

        public String getCommodity_picture_url() {
            return commodity_picture_url;
        }

        public void setCommodity_picture_url(String commodity_picture_url) {
            this.commodity_picture_url = commodity_picture_url;
        }

        public String getCommodity_price_normal() {
            return commodity_price_normal;
        }

        public void setCommodity_price_normal(String commodity_price_normal) {
            this.commodity_price_normal = commodity_price_normal;
        }

        public String getCommodity_price_individual() {
            return commodity_price_individual;
        }

        public void setCommodity_price_individual(String commodity_price_individual) {
            this.commodity_price_individual = commodity_price_individual;
        }

        public String getCommodity_price_company() {
            return commodity_price_company;
        }

        public void setCommodity_price_company(String commodity_price_company) {
            this.commodity_price_company = commodity_price_company;
        }

        public String getCommodity_instrumentmodel() {
            return commodity_instrumentmodel;
        }

        public void setCommodity_instrumentmodel(String commodity_instrumentmodel) {
            this.commodity_instrumentmodel = commodity_instrumentmodel;
        }

        public String getCommodity_material_number() {
            return commodity_material_number;
        }

        public void setCommodity_material_number(String commodity_material_number) {
            this.commodity_material_number = commodity_material_number;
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

        public String getStock_number() {
            return stock_number;
        }

        public void setStock_number(String stock_number) {
            this.stock_number = stock_number;
        }

        public String getSales_number() {
            return sales_number;
        }

        public void setSales_number(String sales_number) {
            this.sales_number = sales_number;
        }

        public String getCommodity_detailed_list() {
            return commodity_detailed_list;
        }

        public void setCommodity_detailed_list(String commodity_detailed_list) {
            this.commodity_detailed_list = commodity_detailed_list;
        }

        public String getCommodity_basic_material_number() {
            return commodity_basic_material_number;
        }

        public void setCommodity_basic_material_number(String commodity_basic_material_number) {
            this.commodity_basic_material_number = commodity_basic_material_number;
        }

        public String getCommodity_serial_number() {
            return commodity_serial_number;
        }

        public void setCommodity_serial_number(String commodity_serial_number) {
            this.commodity_serial_number = commodity_serial_number;
        }

        public int getInUse() {
            return InUse;
        }

        public void setInUse(int InUse) {
            this.InUse = InUse;
        }

        /**
         * ExtraInfoHint is stored independently of NeedExtraInfo, and setting one never changes
         * the other, so callers must keep the two consistent themselves.
         */
        public String getExtraInfoHint() {
            return ExtraInfoHint;
        }

        public void setExtraInfoHint(String ExtraInfoHint) {
            this.ExtraInfoHint = ExtraInfoHint;
        }

        public int getNeedExtraInfo() {
            return NeedExtraInfo;
        }

        public void setNeedExtraInfo(int NeedExtraInfo) {
            this.NeedExtraInfo = NeedExtraInfo;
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

        /**
         * Like every setter in this class, it assigns without checks, and passing null returns the
         * list to its initial unset state.
         */
        public void setPdf_list(List<PdfListBean> pdf_list) {
            this.pdf_list = pdf_list;
        }


        /**
         * An entry of a commodity's pdf_list. All seven fields are Strings with no initial values,
         * so each reads null until its setter runs.
         */
        public static class PdfListBean {

            /**
             * Id here is a String while CommodityListBean.id is an int. Fid is kept as a separate
             * String, and this class does not relate it to Id.
             */
            private String Id;
            private String Fid;
            private String commodity_basic_material_number;
            private String Title;
            private String PictureUrl;
            private String FileUrl;
            private String Remark;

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
         * An entry of a commodity's video_list, holding ten String fields. It shares the field
         * names Id, Title, PictureUrl, Remark and commodity_basic_material_number with
         * PdfListBean, but the two classes have no common type. Code handling both must therefore
         * treat them separately or copy values field by field.
         */
        public static class VideoListBean {

            private String Id;
            private String Vid;
            private String commodity_basic_material_number;
            private String Title;
            private String SubTitle;
            private String Body;
            private String PictureUrl;
            private String Appid;
            private String Fileid;
            private String Remark;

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
         * An entry of a commodity's industry_list, holding three Strings. Unlike the PDF and video
         * entries, it has no id or commodity_basic_material_number field, so an entry on its own
         * carries nothing tying it to a commodity beyond the list that holds it.
         */
        public static class IndustryListBean {

            private String commodity_industry;
            private String commodity_industry_code;
            private String commodity_industry_picture;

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
    }
}
