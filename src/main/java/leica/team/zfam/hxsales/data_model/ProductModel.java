/*
 * Stores one flat product record in memory through plain getter and setter pairs, with no
 * validation, conversion or copying. Unlike ProductInfoModel.CommodityListBean, it holds no nested
 * lists, and it adds three recipient fields and an enable field. The two classes share many field
 * names but no common type, so values must be copied field by field to move between them.
 */
package leica.team.zfam.hxsales.data_model;

public class ProductModel {
    /**
     * The id is an int and reads 0 until setId is called, so a zero id cannot be told apart from
     * an unset one.
     */
    private int id;
    private String commodity_name;
    private String commodity_picture_url;
    /**
     * Prices are Strings, so callers must parse them before doing arithmetic. A null or
     * non-numeric value is accepted as is.
     */
    private String commodity_price_normal;
    private String commodity_price_individual;
    private String commodity_price_company;
    /**
     * The three recipient fields are independent Strings, and nothing here requires them to be set
     * together or checks their format.
     */
    private String commodity_recipient_account;
    private String commodity_recipient_bank;
    private String commodity_recipient_account_number;
    private String commodity_instrumentmodel;
    private String commodity_material_number;
    private String commodity_introduction_url;
    /**
     * Stock and sales counts are text, so "9" compared as a String sorts after "12"; parse them
     * before comparing or adding.
     */
    private String stock_number;
    private String sales_number;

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

    public String getCommodity_recipient_account() {
        return commodity_recipient_account;
    }

    public void setCommodity_recipient_account(String commodity_recipient_account) {
        this.commodity_recipient_account = commodity_recipient_account;
    }

    public String getCommodity_recipient_bank() {
        return commodity_recipient_bank;
    }

    public void setCommodity_recipient_bank(String commodity_recipient_bank) {
        this.commodity_recipient_bank = commodity_recipient_bank;
    }

    public String getCommodity_recipient_account_number() {
        return commodity_recipient_account_number;
    }

    public void setCommodity_recipient_account_number(String commodity_recipient_account_number) {
        this.commodity_recipient_account_number = commodity_recipient_account_number;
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

    /**
     * Although declared after the accessors, this is an ordinary instance field. As an int it
     * reads 0 until setEnable runs, and this class gives no value a special meaning.
     */
    private int enable;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
