/*
 * Holds one product record as flat mutable fields: names, material and serial numbers, picture and
 * introduction URLs, three price texts, stock and sales counts, an int id and an industry list.
 * The industry list reuses an element type nested in ProductInfoModel, which ties this bean to
 * that class. Numeric-looking values such as prices and counts are kept as String, so nothing here
 * parses, compares or range-checks them. Each getter returns the stored value as it is, and each
 * setter replaces it with no side effects.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

import leica.team.zfam.hxsales.data_model.ProductInfoModel;

public class ProductTypeModel {
    /**
     * Capitalized like NeedExtraInfo, while every other field uses lower-case or underscore names;
     * the getters and setters keep that casing in their names.
     */
    private String ExtraInfoHint;

    /**
     * An int rather than a boolean, and no range is enforced, so any value the setter receives is
     * kept; unset reads as 0.
     */
    private int NeedExtraInfo;

    /**
     * The commodity fields below are all String, even for prices, stock and sales numbers. Any
     * arithmetic or sorting needs the caller to parse them first. A value such as "12.50" is
     * stored and returned exactly as it was set.
     */
    private String commodity_basic_material_number;
    private String commodity_detailed_list;
    private String commodity_detailed_list_url;

    private String commodity_instrumentmodel;
    private String commodity_introduction_pictures;
    private String commodity_introduction_url;
    private String commodity_material_number;
    private String commodity_name;
    private String commodity_name_lite;
    private String commodity_picture_url;
    /**
     * Three separate price texts are stored side by side; none is derived from another, so
     * changing one leaves the others as they were.
     */
    private String commodity_price_company;
    private String commodity_price_individual;
    private String commodity_price_normal;
    private String commodity_serial_number;
    /**
     * Primitive int, so a record whose id was never set reads as 0.
     */
    private int id;
    /**
     * Element type comes from ProductInfoModel, so changing that nested class changes what this
     * list holds. Null until set.
     */
    private List<ProductInfoModel.CommodityListBean.IndustryListBean> industry_list;
    private String sales_number;
    private String stock_number;

    public String getExtraInfoHint() {
        return ExtraInfoHint;
    }

    /**
     * Assigns without this because the parameter extraInfoHint differs from the field
     * ExtraInfoHint only in case. Renaming the parameter to match the field would turn this line
     * into a self-assignment that leaves the field unchanged.
     */
    public void setExtraInfoHint(String extraInfoHint) {
        ExtraInfoHint = extraInfoHint;
    }

    public int getNeedExtraInfo() {
        return NeedExtraInfo;
    }

    /**
     * Same pattern as setExtraInfoHint: the bare name refers to the field only because the
     * parameter is spelled needExtraInfo in lower case.
     */
    public void setNeedExtraInfo(int needExtraInfo) {
        NeedExtraInfo = needExtraInfo;
    }

    public String getCommodity_name_lite() {
        return commodity_name_lite;
    }

    public void setCommodity_name_lite(String commodity_name_lite) {
        this.commodity_name_lite = commodity_name_lite;
    }


    public String getCommodity_detailed_list_url() {
        return commodity_detailed_list_url;
    }

    public void setCommodity_detailed_list_url(String commodity_detailed_list_url) {
        this.commodity_detailed_list_url = commodity_detailed_list_url;
    }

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

    public String getCommodity_introduction_pictures() {
        return commodity_introduction_pictures;
    }

    public void setCommodity_introduction_pictures(String commodity_introduction_pictures) {
        this.commodity_introduction_pictures = commodity_introduction_pictures;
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

    public String getCommodity_detailed_list() {
        return commodity_detailed_list;
    }

    public void setCommodity_detailed_list(String commodity_detailed_list) {
        this.commodity_detailed_list = commodity_detailed_list;
    }

    public String getCommodity_basic_material_number() {
        return commodity_basic_material_number;
    }

    public void setCommodity_basic_material_number(String commodity_basic_material_number) {
        this.commodity_basic_material_number = commodity_basic_material_number;
    }

    public String getCommodity_serial_number() {
        return commodity_serial_number;
    }

    public void setCommodity_serial_number(String commodity_serial_number) {
        this.commodity_serial_number = commodity_serial_number;
    }

    public List<ProductInfoModel.CommodityListBean.IndustryListBean> getIndustry_list() {
        return industry_list;
    }

    /**
     * Stores the caller's list reference itself; later edits to that list are seen through
     * getIndustry_list.
     */
    public void setIndustry_list(List<ProductInfoModel.CommodityListBean.IndustryListBean> industry_list) {
        this.industry_list = industry_list;
    }

}
