/*
 * Response holder for one item's detail. The DataBean has top-level String values (commodity_name,
 * stock_number, change_number, class_title), two string lists, and a ClassList of ClassListBean
 * entries, each with its own codes, three prices, picture, counts and a boolean flag. Every
 * accessor just reads or writes its field, so nothing is parsed, checked or derived.
 * Numeric-looking values such as stock_number and the class price fields are Strings, and the
 * isCheck flag is the only field in the tree that is neither a String nor a List.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class IntegralLevel2Model {

    /**
     * Null until setData, so callers must check it before reaching the nested fields.
     */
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

        private String class_title;
        /**
         * change_number and stock_number are Strings, so compare them only after parsing: as text
         * "10".compareTo("9") is negative, so "10" sorts first, but Integer.parseInt gives 10 > 9.
         */
        private String change_number;
        private String stock_number;
        private String commodity_name;
        /**
         * Both string lists are stored and returned by reference; nothing here keeps them the same
         * length, so index i in one need not line up with index i in the other.
         */
        private List<String> commodity_picture_List;
        private List<String> commodity_introduction_List;
        /**
         * Null until set. Each ClassListBean repeats stock and change counts at its own level,
         * apart from the DataBean-level ones, and no code here keeps the two levels consistent.
         */
        private List<ClassListBean> ClassList;

        public String getCommodity_name() {
            return commodity_name;
        }

        public void setCommodity_name(String commodity_name) {
            this.commodity_name = commodity_name;
        }

        public String getStock_number() {
            return stock_number;
        }

        public void setStock_number(String stock_number) {
            this.stock_number = stock_number;
        }

        public String getChange_number() {
            return change_number;
        }

        public void setChange_number(String change_number) {
            this.change_number = change_number;
        }

        public String getClass_title() {
            return class_title;
        }

        public void setClass_title(String class_title) {
            this.class_title = class_title;
        }

        public List<String> getCommodity_picture_List() {
            return commodity_picture_List;
        }

        public void setCommodity_picture_List(List<String> commodity_picture_List) {
            this.commodity_picture_List = commodity_picture_List;
        }

        public List<String> getCommodity_introduction_List() {
            return commodity_introduction_List;
        }

        public void setCommodity_introduction_List(List<String> commodity_introduction_List) {
            this.commodity_introduction_List = commodity_introduction_List;
        }

        public List<ClassListBean> getClassList() {
            return ClassList;
        }

        public void setClassList(List<ClassListBean> ClassList) {
            this.ClassList = ClassList;
        }

        public static class ClassListBean {

            private String class_name;
            private String class_commodity_name;
            private String class_code;
            private String class_material_number;
            /**
             * The three price fields are separate Strings and this bean never picks among them, so
             * choosing the retail, company or individual value is up to the caller.
             */
            private String class_integral_retail_price;
            private String class_integral_price_company;
            private String class_integral_price_individual;
            private String class_picture_url;
            private String class_stock_number;
            private String class_change_number;
            /**
             * Defaults to false and changes only through setCheck.
             */
            private boolean isCheck;

            /**
             * The getter isCheck and setter setCheck follow the JavaBeans boolean pattern, so
             * property-based tools see a property called check while the field itself is named
             * isCheck.
             */
            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getClass_commodity_name() {
                return class_commodity_name;
            }

            public void setClass_commodity_name(String class_commodity_name) {
                this.class_commodity_name = class_commodity_name;
            }

            public String getClass_code() {
                return class_code;
            }

            public void setClass_code(String class_code) {
                this.class_code = class_code;
            }

            public String getClass_material_number() {
                return class_material_number;
            }

            public void setClass_material_number(String class_material_number) {
                this.class_material_number = class_material_number;
            }

            public String getClass_integral_retail_price() {
                return class_integral_retail_price;
            }

            public void setClass_integral_retail_price(String class_integral_retail_price) {
                this.class_integral_retail_price = class_integral_retail_price;
            }

            public String getClass_integral_price_company() {
                return class_integral_price_company;
            }

            public void setClass_integral_price_company(String class_integral_price_company) {
                this.class_integral_price_company = class_integral_price_company;
            }

            public String getClass_integral_price_individual() {
                return class_integral_price_individual;
            }

            public void setClass_integral_price_individual(String class_integral_price_individual) {
                this.class_integral_price_individual = class_integral_price_individual;
            }

            public String getClass_picture_url() {
                return class_picture_url;
            }

            public void setClass_picture_url(String class_picture_url) {
                this.class_picture_url = class_picture_url;
            }

            public String getClass_stock_number() {
                return class_stock_number;
            }

            public void setClass_stock_number(String class_stock_number) {
                this.class_stock_number = class_stock_number;
            }

            public String getClass_change_number() {
                return class_change_number;
            }

            public void setClass_change_number(String class_change_number) {
                this.class_change_number = class_change_number;
            }
        }
    }
}
