package leica.team.zfam.hxsales.model;

import java.util.List;

/**
 * Types under one base material number:
 * {"Status":0,"Msg":"","Data":[{"TypeTitle":"Hardware","TypeInfo":[{"commodity_material_number":"",
 * "commodity_name":"","check":false}]}]}.
 */
public class CommodityTypeModel {

    private int Status;  //返回状态码
    private String Msg;  //返回信息
    private List<DataBean> Data;  //类型分组

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * One type group; groups with an empty TypeInfo are skipped by the caller.
     */
    public static class DataBean {
        private String TypeTitle;  //"Hardware", "LocalSoftware", "Add_ons" or "Software"
        private List<TypeInfoBean> TypeInfo;  //该类型的商品

        public String getTypeTitle() {
            return TypeTitle;
        }

        public List<TypeInfoBean> getTypeInfo() {
            return TypeInfo;
        }

        /**
         * One commodity of a type group.
         */
        public static class TypeInfoBean {
            private String commodity_material_number;  //物料号
            private String commodity_name;  //商品名称
            private boolean check;  //是否为当前商品

            public String getCommodity_material_number() {
                return commodity_material_number;
            }

            public String getCommodity_name() {
                return commodity_name;
            }

            public boolean isCheck() {
                return check;
            }
        }
    }
}
