/*
 * Holds one points-trading record as a mutable bean: an int id, two phone numbers, a product model
 * and material number, a text timestamp, an int points value and an order code. Every field is
 * private and reached only through its own getter and setter pair. No method validates, converts
 * or derives anything, so each getter returns exactly what the last setter stored, or the Java
 * default (0 or null) if none ran.
 */
package leica.team.zfam.hxsales.data_model;

/**
 * 个人积分model
 * 包含个人积分交易记录
 */
public class IntegralTradingModel {

        /**
         * Stays 0 until setId is called, so this class alone cannot tell an unset id from an id of
         * 0.
         */
        private int id;
        private String account_phonenum;//用户电话

        private String commodity_instrumentmodel;//商品型号

        private String commodity_material_number;//物料号

        /**
         * Kept as a String; no date format is parsed or enforced here.
         */
        private String create_date;//交易时间

        /**
         * A plain int with no range check: zero, negative and very large values are all stored
         * unchanged.
         */
        private int integral_value;//交易积分值

        private String integral_source_phonenum;//推荐用户电话

        private String integral_source_order_code;//订单号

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

        public int getIntegral_value() {
            return integral_value;
        }

        public void setIntegral_value(int integral_value) {
            this.integral_value = integral_value;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getIntegral_source_phonenum() {
            return integral_source_phonenum;
        }

        public void setIntegral_source_phonenum(String integral_source_phonenum) {
            this.integral_source_phonenum = integral_source_phonenum;
        }

        public String getIntegral_source_order_code() {
            return integral_source_order_code;
        }

        public void setIntegral_source_order_code(String integral_source_order_code) {
            this.integral_source_order_code = integral_source_order_code;
        }


}
