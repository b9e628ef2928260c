/*
 * Holds one product line for a points-based product list or cart: name, code, picture URL, unit
 * points, retail and company or individual point prices, dates, type, counts, stock, material
 * number and an InUse flag. It implements Serializable so instances can pass through Java
 * serialization. Each field is set and read only through its own accessor pair, with no checks or
 * derived values.
 */
package leica.team.zfam.hxsales.data_model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping fields changes it, and instances serialized earlier then fail to deserialize.
 */
public class OrderProductIntegralListModel implements Serializable{

    private String commodity_name;//商品名称
    private String commodity_code;//商品N号
    private String commodity_picture_url;//商品图片
    /**
     * Unit points are an int while commodity_integral_real_value is a String, so the two are never
     * compared or combined here, and a caller must parse the String to do so.
     */
    private int change_unit_integral;//商品积分
    private String commodity_integral_real_value;//商品积分现价
    private int commodity_retail_price;//商品零售价格
    /**
     * The company and individual point prices are separate ints with no relation enforced; either
     * can be 0, which is also the value before any setter runs.
     */
    private int commodity_integral_price_company;
    private int commodity_integral_price_individual;
    private String commodity_added_date;//商品添加时间
    private String commodity_intro;//商品简介
    private int commodity_type;//商品类型
    /**
     * change_number and change_count are two independent ints; nothing here keeps them equal or
     * multiplies either by change_unit_integral, so the caller computes any total, e.g. 3 items at
     * 200 points each gives 600.
     */
    private int change_number;//购物车商品数量
    private int change_count;
    /**
     * Stock is not checked against change_number, so a count above stock is stored without
     * complaint.
     */
    private int stock_number;//库存数量
    private String commodity_material_number;//商品物料号
    /**
     * Unlike the other fields, InUse is a capitalized String rather than a boolean; any text or
     * null is stored as given.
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

    public void setInUse(String value) {
        this.InUse = value;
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
}
