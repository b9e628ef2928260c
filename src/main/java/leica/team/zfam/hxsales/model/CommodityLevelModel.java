/*
 * Holds the parsed first-level commodity response: a status code, a message, and a DataBean with
 * the list of hardware commodities. Each commodity carries the fields of
 * SoftwareAndAddonsCommodityModel. The fields keep the JSON keys' exact names.
 */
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
        /**
         * Has a getter but, unlike the outer fields, no setter; it stays null until something sets
         * it.
         */
        private List<HardwareCommodityListBean> HardwareCommodityList;  //硬件商品列表

        public List<HardwareCommodityListBean> getHardwareCommodityList() {
            return HardwareCommodityList;
        }

        /**
         * One hardware commodity; prices are strings as the server sends them.
         */
        public static class HardwareCommodityListBean extends SoftwareAndAddonsCommodityModel {
        }
    }
}
