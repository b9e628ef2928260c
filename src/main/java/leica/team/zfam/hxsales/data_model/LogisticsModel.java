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

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public Kuaidi100Bean getKuaidi100() {
        return Kuaidi100;
    }

    public void setKuaidi100(Kuaidi100Bean Kuaidi100) {
        this.Kuaidi100 = Kuaidi100;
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

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getNu() {
            return nu;
        }

        public void setNu(String nu) {
            this.nu = nu;
        }

        public String getIscheck() {
            return ischeck;
        }

        public void setIscheck(String ischeck) {
            this.ischeck = ischeck;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getCom() {
            return com;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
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

            public void setTime(String time) {
                this.time = time;
            }

            public String getFtime() {
                return ftime;
            }

            public void setFtime(String ftime) {
                this.ftime = ftime;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }
        }
    }
}
