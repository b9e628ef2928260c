/*
 * Holds two separate result lists next to an int Status and a String Msg, with no DataBean layer
 * in between. CommodityListBean entries carry eleven fields, including three price Strings and an
 * int InUse. OnSaleListBean entries carry four Strings, three of which share names with commodity
 * fields. Nothing links an on-sale entry to a commodity entry; the two lists are filled and read
 * independently through their own setters and getters.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class SearchModel {

    private int Status;
    private String Msg;
    /**
     * Both list fields start null, so calling size() on a list that was never set throws
     * NullPointerException instead of returning 0.
     */
    private List<CommodityListBean> CommodityList;
    private List<OnSaleListBean> OnSaleList;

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

    public List<CommodityListBean> getCommodityList() {
        return CommodityList;
    }

    public void setCommodityList(List<CommodityListBean> CommodityList) {
        this.CommodityList = CommodityList;
    }

    public List<OnSaleListBean> getOnSaleList() {
        return OnSaleList;
    }

    public void setOnSaleList(List<OnSaleListBean> OnSaleList) {
        this.OnSaleList = OnSaleList;
    }

    /**
     * Static nested, so entries can be created without an outer SearchModel.
     */
    public static class OnSaleListBean {
            /**
             * Field names are snake_case plus one mixed-case name, and the getters keep the
             * underscore, so the JavaBean property names are commodity_name and the like, and
             * onSaleShortCode for the last field.
             */
            private String commodity_name;
            private String commodity_picture_url;
            private String commodity_price_normal;
            private String OnSaleShortCode;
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

        public String getOnSaleShortCode() {
            return OnSaleShortCode;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so the bare
         * assignment writes the field without needing this.
         */
        public void setOnSaleShortCode(String onSaleShortCode) {
            OnSaleShortCode = onSaleShortCode;
        }
    }

    /**
     * Holds the same names, picture and normal price as OnSaleListBean, plus classification,
     * serial, model, material, remark and two more prices. All prices are Strings and are never
     * compared or converted here.
     */
    public static class CommodityListBean {

        private String Remark;
        private String commodity_classtype;
        private String commodity_serial_number;
        private String commodity_instrumentmodel;
        /**
         * InUse is the only int in this bean; it defaults to 0, and any int is accepted, since no
         * range is enforced.
         */
        private int InUse;
        private String commodity_name;
        private String commodity_picture_url;
        private String commodity_material_number;
        /**
         * Three separate price Strings are stored side by side with no rule between them; choosing
         * which one applies is left to the caller.
         */
        private String commodity_price_company;
        private String commodity_price_individual;
        private String commodity_price_normal;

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

        public int getInUse() {
            return InUse;
        }

        public void setInUse(int InUse) {
            this.InUse = InUse;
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

        public String getCommodity_material_number() {
            return commodity_material_number;
        }

        public void setCommodity_material_number(String commodity_material_number) {
            this.commodity_material_number = commodity_material_number;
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

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }
}
