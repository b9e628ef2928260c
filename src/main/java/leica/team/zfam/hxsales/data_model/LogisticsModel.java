package leica.team.zfam.hxsales.data_model;

import java.util.List;

/**
 * Tracking of one waybill: {"Status":0,"Msg":"","Kuaidi100":{"com":"","nu":"","state":"0",
 * "data":[{"time":"","ftime":"","context":""}]}}.
 */
public class LogisticsModel {

    private int Status;  //返回状态码
    private String Msg;  //返回信息
    private Kuaidi100Bean Kuaidi100;  //快递100查询结果

    public int getStatus() {
        return Status;
    }

    public Kuaidi100Bean getKuaidi100() {
        return Kuaidi100;
    }

    /**
     * Query result in the kuaidi100 shape: lower-case keys, state as a string ("0" on the way,
     * "1" picked up, "3" signed, "5" delivering...).
     */
    public static class Kuaidi100Bean {
        private String message;
        private String nu;  //运单号
        private String ischeck;
        private String condition;
        private String com;  //快递公司编码
        private String status;
        private String state;  //快递单状态
        /**
         * Tracking steps, newest first. Null when the waybill is unknown.
         */
        private List<DataBean> data;

        public String getNu() {
            return nu;
        }

        public String getCom() {
            return com;
        }

        public String getState() {
            return state;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One tracking step.
         */
        public static class DataBean {
            private String time;  //时间
            private String ftime;  //格式化时间
            private String context;  //物流描述

            public String getTime() {
                return time;
            }

            public String getContext() {
                return context;
            }
        }
    }
}
