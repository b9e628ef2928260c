/*
 * Holds one order paid with integral points, together with the catalogue item it refers to, as
 * plain mutable beans. The outer object carries the exchange details: item, code, unit points,
 * count and date, plus delivery contact, address parts and logistics data. The nested
 * OrderDetailBean carries the item record with its prices, stock and status. The two are linked
 * only through the OrderDetail field, and no method copies values between them or checks that they
 * agree.
 */
package leica.team.zfam.hxsales.data_model;

/**
 * Unlike OrderProductListModel in this package, this class is not Serializable. Passing it to Java
 * object serialization throws NotSerializableException.
 */
public class OrderformIntegralModel {

    private int id;
    private String account_phonenum;
    private String commodity_name;//商品名称
    private String commodity_code;//商品编号
    private String change_code;//兑换编号
    /**
     * Only the per-unit cost is stored, and no total field exists. A total comes from multiplying
     * by change_count: for example, 150 points per unit with a count of 2 gives 300.
     */
    private int change_unit_integral;//兑换单件所需积分数
    private int change_count;//兑换数量
    /**
     * Kept as a string, so the date's format is whatever the setter received; nothing here parses
     * or checks it.
     */
    private String change_date;//兑换日期
    private String receiving_contact;//收货联系人
    private String receiving_contact_phonenum;//收货联系人电话
    /**
     * receiving_address, receiving_region and receiving_street are three separate strings. None is
     * built from the others, so updating one leaves the rest unchanged.
     */
    private String receiving_address;//收货地址
    private String commodity_picture_url;
    /**
     * The logistics company and waybill number stay null until set, so readers of these fields
     * must allow for null.
     */
    private String Info_LogisticsCompany;
    private String Info_WayBillNumber;
    private String receiving_region;
    private String receiving_street;
    /**
     * Null until setOrderDetail is called, so code reaching into the item details needs a null
     * check first.
     */
    private OrderDetailBean OrderDetail;



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount_phonenum() {
        return account_phonenum;
    }

    public void setAccount_phonenum(String account_phonenum) {
        this.account_phonenum = account_phonenum;
    }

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

    public String getChange_code() {
        return change_code;
    }

    public void setChange_code(String change_code) {
        this.change_code = change_code;
    }

    public int getChange_unit_integral() {
        return change_unit_integral;
    }

    public void setChange_unit_integral(int change_unit_integral) {
        this.change_unit_integral = change_unit_integral;
    }

    public int getChange_count() {
        return change_count;
    }

    public void setChange_count(int change_count) {
        this.change_count = change_count;
    }

    public String getChange_date() {
        return change_date;
    }

    public void setChange_date(String change_date) {
        this.change_date = change_date;
    }

    public String getReceiving_contact() {
        return receiving_contact;
    }

    public void setReceiving_contact(String receiving_contact) {
        this.receiving_contact = receiving_contact;
    }

    public String getReceiving_contact_phonenum() {
        return receiving_contact_phonenum;
    }

    public void setReceiving_contact_phonenum(String receiving_contact_phonenum) {
        this.receiving_contact_phonenum = receiving_contact_phonenum;
    }

    public String getReceiving_address() {
        return receiving_address;
    }

    public void setReceiving_address(String receiving_address) {
        this.receiving_address = receiving_address;
    }

    public String getCommodity_picture_url() {
        return commodity_picture_url;
    }

    public void setCommodity_picture_url(String commodity_picture_url) {
        this.commodity_picture_url = commodity_picture_url;
    }

    public String getInfo_LogisticsCompany() {
        return Info_LogisticsCompany;
    }

    public void setInfo_LogisticsCompany(String info_LogisticsCompany) {
        Info_LogisticsCompany = info_LogisticsCompany;
    }

    public String getInfo_WayBillNumber() {
        return Info_WayBillNumber;
    }

    public void setInfo_WayBillNumber(String info_WayBillNumber) {
        Info_WayBillNumber = info_WayBillNumber;
    }

    /**
     * Returns the held reference, not a copy, so edits made through it change this order's detail
     * object.
     */
    public OrderformIntegralModel.OrderDetailBean getOrderDetail() {
        return OrderDetail;
    }

    public void setOrderDetail(OrderformIntegralModel.OrderDetailBean orderDetail) {
        OrderDetail = orderDetail;
    }

    public String getReceiving_region() {
        return receiving_region;
    }

    public void setReceiving_region(String receiving_region) {
        this.receiving_region = receiving_region;
    }

    public String getReceiving_street() {
        return receiving_street;
    }

    public void setReceiving_street(String receiving_street) {
        this.receiving_street = receiving_street;
    }

    /**
     * Static, so it can be built on its own without an outer instance. It repeats commodity_name,
     * commodity_code and commodity_picture_url from the outer class, but the copies are
     * independent fields: setting one never updates the other.
     */
    public static class OrderDetailBean {

        private String commodity_name;
        private String commodity_code;
        private String commodity_picture_url;
        /**
         * This value is a string, while the retail and integral prices below are ints, so
         * comparing them requires parsing this one first.
         */
        private String commodity_integral_real_value;
        private int commodity_retail_price;
        /**
         * Separate point prices for companies and individuals are kept side by side. This class
         * never chooses between them, so the caller decides which applies.
         */
        private int commodity_integral_price_company;
        private int commodity_integral_price_individual;
        private String commodity_added_date;
        private String commodity_intro;
        /**
         * No constants for the type values are defined here. An unset type reads as 0, as do
         * change_number and stock_number.
         */
        private int commodity_type;
        private int change_number;
        private int stock_number;
        private String commodity_material_number;
        /**
         * A string rather than a boolean, so its getter returns whatever text was set, or null.
         */
        private String InUse;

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

        public String getCommodity_picture_url() {
            return commodity_picture_url;
        }

        public void setCommodity_picture_url(String commodity_picture_url) {
            this.commodity_picture_url = commodity_picture_url;
        }

        public String getCommodity_integral_real_value() {
            return commodity_integral_real_value;
        }

        public void setCommodity_integral_real_value(String commodity_integral_real_value) {
            this.commodity_integral_real_value = commodity_integral_real_value;
        }

        public int getCommodity_retail_price() {
            return commodity_retail_price;
        }

        public void setCommodity_retail_price(int commodity_retail_price) {
            this.commodity_retail_price = commodity_retail_price;
        }

        public int getCommodity_integral_price_company() {
            return commodity_integral_price_company;
        }

        public void setCommodity_integral_price_company(int commodity_integral_price_company) {
            this.commodity_integral_price_company = commodity_integral_price_company;
        }

        public int getCommodity_integral_price_individual() {
            return commodity_integral_price_individual;
        }

        public void setCommodity_integral_price_individual(int commodity_integral_price_individual) {
            this.commodity_integral_price_individual = commodity_integral_price_individual;
        }

        public String getCommodity_added_date() {
            return commodity_added_date;
        }

        public void setCommodity_added_date(String commodity_added_date) {
            this.commodity_added_date = commodity_added_date;
        }

        public String getCommodity_intro() {
            return commodity_intro;
        }

        public void setCommodity_intro(String commodity_intro) {
            this.commodity_intro = commodity_intro;
        }

        public int getCommodity_type() {
            return commodity_type;
        }

        public void setCommodity_type(int commodity_type) {
            this.commodity_type = commodity_type;
        }

        public int getChange_number() {
            return change_number;
        }

        public void setChange_number(int change_number) {
            this.change_number = change_number;
        }

        public int getStock_number() {
            return stock_number;
        }

        public void setStock_number(int stock_number) {
            this.stock_number = stock_number;
        }

        public String getCommodity_material_number() {
            return commodity_material_number;
        }

        public void setCommodity_material_number(String commodity_material_number) {
            this.commodity_material_number = commodity_material_number;
        }

        public String getInUse() {
            return InUse;
        }

        /**
         * The parameter shares the field's capitalised name and shadows it, so this.InUse is
         * required. Without it, the assignment would only write the parameter back to itself.
         */
        public void setInUse(String InUse) {
            this.InUse = InUse;
        }
    }
}
