/*
 * Holds one product row for a list: its key, name, picture address, three price tiers, payee
 * account details, instrument model, material number, an introduction address, stock and sales
 * counts, and a status flag. All fields are plain values set and read through accessors with no
 * checks. The class therefore keeps no invariant between fields, for example between the stock and
 * sales numbers.
 */
package leica.team.zfam.hxsales.model;

/**
 * @Description：一个fragment下面的listview数据模型
 */
public class ModelFragmentOne {
    /**
     * A primitive int, so an unset key reads as 0.
     */
    private int id;//数据库主键
    private String commodity_name;//商品名称
    private String commodity_picture_url;//商品图片地址
    /**
     * Prices are stored as Strings, so any arithmetic or comparison needs parsing in the caller,
     * which must handle null, empty or non-numeric text. A plain string compare would place "100"
     * before "99".
     */
    private String commodity_price_normal;//通用商品价格
    private String commodity_price_individual;//研究者认证价格
    /**
     * The three price fields are independent, and nothing here chooses which tier applies to a
     * buyer.
     */
    private String commodity_price_company;//资质认证价格

    private String commodity_recipient_account;//收款账号
    private String commodity_recipient_bank;//收款银行
    private String commodity_recipient_account_number;//银行账号
    private String commodity_instrumentmodel;//仪器型号
    private String commodity_material_number;//物料号码
    /**
     * The introduction address, like the picture address, is stored as text with no check on its
     * form.
     */
    private String commodity_introduction_url;

    /**
     * Stock and sales counts are also Strings and are not linked, so changing one leaves the other
     * untouched; any update to both must be done by the caller.
     */
    private String stock_number;//库存数量
    private String sales_number;//销售数量


    /**
     * enable is a plain int with no allowed-value check, and an unset product reads as 0.
     */
    private int enable;//商品状态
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
    public int getEnable() {
        return enable;
    }
    public void setEnable(int enable) {
        this.enable = enable;
    }
}
