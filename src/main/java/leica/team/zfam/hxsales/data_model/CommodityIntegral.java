/*
 * Holds one commodity record as fourteen independent fields, a mix of ints and Strings. Each field
 * has a getter that returns it and a setter that overwrites it. No method derives, validates or
 * cross-checks values, so relations such as stock against change counts, or which price applies,
 * are left to callers.
 */
package leica.team.zfam.hxsales.data_model;

public class CommodityIntegral {
    /**
     * Int defaulting to 0, separate from stock_number; nothing here keeps the two equal.
     */
    private int display_stock;
    private String commodity_name;
    private String commodity_code;
    private String commodity_picture_url;
    /**
     * Kept as a String, while the retail and integral prices below are ints, so comparing it with
     * them needs the caller to parse it first.
     */
    private String commodity_integral_real_value;
    /**
     * Int, so it has no room for a fractional part; a value such as 12.5 cannot be stored as is.
     */
    private int commodity_retail_price;
    /**
     * This field and the one below are separate int prices. The class does not choose between
     * them; the caller decides which applies.
     */
    private int commodity_integral_price_company;
    private int commodity_integral_price_individual;
    /**
     * The date is held as unparsed text, so ordering or comparing dates needs parsing by the
     * caller.
     */
    private String commodity_added_date;
    private String commodity_intro;
    /**
     * Int defaulting to 0; no allowed range is enforced by the setter.
     */
    private int commodity_type;
    /**
     * change_number and stock_number are independent ints. Setting one never adjusts the other,
     * and negative values are accepted.
     */
    private int change_number;
    private int stock_number;
    private String commodity_material_number;

    public int getDisplay_stock() {
        return display_stock;
    }

    public void setDisplay_stock(int display_stock) {
        this.display_stock = display_stock;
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
}
