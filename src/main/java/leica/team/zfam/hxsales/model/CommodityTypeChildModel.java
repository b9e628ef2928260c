package leica.team.zfam.hxsales.model;

/**
 * One choice in the product type popup. Built from CommodityTypeModel; check marks the chosen one.
 */
public class CommodityTypeChildModel {

    private String commodity_material_number;  //物料号
    private String commodity_name;  //商品名称
    private boolean check;  //是否选中

    public String getCommodity_material_number() {
        return commodity_material_number;
    }

    public void setCommodity_material_number(String commodity_material_number) {
        this.commodity_material_number = commodity_material_number;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
