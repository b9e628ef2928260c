/*
 * Stores ten String values for one commodity, matching the fields of SearchModel.CommodityListBean
 * except that there is no InUse. The two classes are unrelated types, so moving data between them
 * means copying field by field. Every accessor only stores or returns its field, and null is the
 * starting value of each.
 */
package leica.team.zfam.hxsales.model;

public class SoftwareAndAddonsCommodityModel {

    private String Remark;
    private String commodity_classtype;
    /**
     * The serial and material numbers are Strings, so leading zeros and letters are kept exactly
     * as set.
     */
    private String commodity_serial_number;
    private String commodity_instrumentmodel;
    private String commodity_name;
    /**
     * The picture URL is stored as given; its format is not checked.
     */
    private String commodity_picture_url;
    private String commodity_material_number;
    /**
     * The three prices are independent Strings; nothing here checks that they are numeric or picks
     * one of them.
     */
    private String commodity_price_company;
    private String commodity_price_individual;
    private String commodity_price_normal;

    /**
     * Getters for the snake_case fields keep the underscore, so getCommodity_name gives the
     * JavaBean property commodity_name.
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
