package leica.team.zfam.hxsales.model;

import java.util.List;

/**
 * Home product list of one class type:
 * {"Status":0,"Msg":"","Data":{"CommodityList":[{"ClassTitle":"","CommodityList":[{...}]}]}}.
 */
public class CommodityLiteModel {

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
        private List<CommodityListBeanX> CommodityList;  //按分类分组的商品

        public List<CommodityListBeanX> getCommodityList() {
            return CommodityList;
        }

        public void setCommodityList(List<CommodityListBeanX> CommodityList) {
            this.CommodityList = CommodityList;
        }

        /**
         * One group of the home product list: a title and its commodities. The X tells this
         * CommodityList apart from the inner one of the same JSON name.
         */
        public static class CommodityListBeanX {
            private String ClassTitle;  //分组标题
            private List<CommodityListBean> CommodityList;  //该组商品

            public String getClassTitle() {
                return ClassTitle;
            }

            public void setClassTitle(String ClassTitle) {
                this.ClassTitle = ClassTitle;
            }

            public List<CommodityListBean> getCommodityList() {
                return CommodityList;
            }

            public void setCommodityList(List<CommodityListBean> CommodityList) {
                this.CommodityList = CommodityList;
            }

            /**
             * One commodity of a group.
             */
            public static class CommodityListBean extends SoftwareAndAddonsCommodityModel {
            }
        }
    }
}
