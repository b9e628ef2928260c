/*
 * Holds an int status, a message and a list of entries. Each entry is a flat set of commodity
 * fields: one int, InUse, and the rest Strings. Setters store their arguments and getters return
 * them as stored; the list is not copied, so edits to the returned list change the model. Each
 * entry has three separate price Strings, and nothing here picks one or converts them to numbers.
 */
package leica.team.zfam.hxsales.data_model;

import java.util.List;

public class FollowListModel {

    private int Status;
    private String Msg;
    /**
     * Null until set. A null list and an empty list are different states that callers must handle
     * separately.
     */
    private List<CollectListBean> CollectList;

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

    public List<CollectListBean> getCollectList() {
        return CollectList;
    }

    public void setCollectList(List<CollectListBean> CollectList) {
        this.CollectList = CollectList;
    }

    /**
     * Field naming is mixed: InUse and Remark are capitalised while the rest are lowercase with
     * underscores. Each accessor follows its field's spelling, for example getInUse and getRemark
     * next to getCommodity_name.
     */
    public static class CollectListBean {

        /**
         * Int defaulting to 0, while every other field here is a String defaulting to null.
         */
        private int InUse;
        private String commodity_name;
        private String commodity_picture_url;
        /**
         * This field and the next are two material-number Strings kept separately; no method
         * relates them or derives one from the other.
         */
        private String commodity_material_number;
        private String commodity_basic_material_number;
        /**
         * This field and the next two are prices held as text. Comparing or totalling them
         * requires parsing, and the caller must handle null or non-numeric values.
         */
        private String commodity_price_company;
        private String commodity_price_individual;
        private String commodity_price_normal;
        private String Remark;
        /**
         * Kept as a String, so any code or category it holds is not limited to a fixed set here.
         */
        private String commodity_classtype;
        private String commodity_serial_number;
        private String commodity_instrumentmodel;

        /**
         * The accessors for the last three declared fields come first in the class; declaration
         * order has no effect on behaviour.
         */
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

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }
}
