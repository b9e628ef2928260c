/*
 * Response holder in which Data is a list of DataBean entries rather than a single object. Each
 * entry is a flat set of String values for one item: name, code, material number, picture URL and
 * three price values. The accessors only store and return fields; no value is parsed or checked.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class IntegralLevelModel {

    private String Msg;
    private int Status;
    /**
     * Null until setData and kept by reference, so a caller's later edits to the list show through
     * getData; an empty list and null are distinct states.
     */
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String commodity_name;
        /**
         * commodity_code and commodity_material_number are separate Strings; nothing here requires
         * either to be unique across the list, so duplicates stay as separate entries.
         */
        private String commodity_code;
        private String commodity_material_number;
        private String commodity_picture_url;
        /**
         * All three prices are Strings, so numeric use needs parsing: Integer.parseInt("200")
         * gives 200, while a value like "abc" throws NumberFormatException.
         */
        private String commodity_integral_retail_price;
        private String commodity_integral_price_company;
        private String commodity_integral_price_individual;

        public String getCommodity_name() {
            return commodity_name;
        }

        public void setCommodity_name(String commodity_name) {
            this.commodity_name = commodity_name;
        }

        public String getCommodity_code() {
            return commodity_code;
        }

        public void setCommodity_code(String commodity_code) {
            this.commodity_code = commodity_code;
        }

        public String getCommodity_material_number() {
            return commodity_material_number;
        }

        public void setCommodity_material_number(String commodity_material_number) {
            this.commodity_material_number = commodity_material_number;
        }

        public String getCommodity_picture_url() {
            return commodity_picture_url;
        }

        public void setCommodity_picture_url(String commodity_picture_url) {
            this.commodity_picture_url = commodity_picture_url;
        }

        public String getCommodity_integral_retail_price() {
            return commodity_integral_retail_price;
        }

        public void setCommodity_integral_retail_price(String commodity_integral_retail_price) {
            this.commodity_integral_retail_price = commodity_integral_retail_price;
        }

        public String getCommodity_integral_price_company() {
            return commodity_integral_price_company;
        }

        public void setCommodity_integral_price_company(String commodity_integral_price_company) {
            this.commodity_integral_price_company = commodity_integral_price_company;
        }

        public String getCommodity_integral_price_individual() {
            return commodity_integral_price_individual;
        }

        public void setCommodity_integral_price_individual(String commodity_integral_price_individual) {
            this.commodity_integral_price_individual = commodity_integral_price_individual;
        }
    }
}
