package leica.team.zfam.hxsales.model;

import java.util.List;

/**
 * First-level commodity list: {"Status":0,"Msg":"","Data":{"HardwareCommodityList":[{...}]}}.
 */
public class CommodityLevelModel {

    private int Status;  //返回状态码
    private String Msg;  //返回信息
    private DataBean Data;  //返回数据实体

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
        private List<HardwareCommodityListBean> HardwareCommodityList;  //硬件商品列表

        public List<HardwareCommodityListBean> getHardwareCommodityList() {
            return HardwareCommodityList;
        }

        public void setHardwareCommodityList(List<HardwareCommodityListBean> HardwareCommodityList) {
            this.HardwareCommodityList = HardwareCommodityList;
        }

        /**
         * One hardware commodity; prices are strings as the server sends them.
         */
        public static class HardwareCommodityListBean {
            private String commodity_classtype;  //商品类别
            private String commodity_serial_number;  //商品序列号
            private String commodity_instrumentmodel;  //仪器型号
            private String commodity_name;  //商品名称
            private String commodity_picture_url;  //商品图片
            private String commodity_material_number;  //物料号
            private String commodity_price_company;  //公司价
            private String commodity_price_individual;  //个人价
            private String commodity_price_normal;  //市场价
            private String Remark;  //备注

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
    }
}
