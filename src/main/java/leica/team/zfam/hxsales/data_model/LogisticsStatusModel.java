package leica.team.zfam.hxsales.data_model;

import java.util.List;

/**
 * Logistics states of the account's waybills for the home popup, shown when Count > 0.
 */
public class LogisticsStatusModel {

    private int Status;  //返回状态码
    private String Msg;  //返回信息
    private int Count;  //有物流更新的运单数
    private List<KudiDiListBean> KudiDiList;  //运单列表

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

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<KudiDiListBean> getKudiDiList() {
        return KudiDiList;
    }

    public void setKudiDiList(List<KudiDiListBean> KudiDiList) {
        this.KudiDiList = KudiDiList;
    }

    /**
     * One waybill of the account: the order code plus the kuaidi100 result fields. state is a
     * string holding a number ("0", "1", "3", "5"...), read with Integer.valueOf.
     */
    public static class KudiDiListBean {
        private String OrderCode;  //订单号
        private String message;
        private String nu;  //运单号
        private String ischeck;
        private String condition;
        private String com;  //快递公司编码
        private String status;
        private String state;  //快递单状态
        /**
         * Tracking steps, newest first; the home popup shows the first one.
         */
        private List<DataBean> data;

        public String getOrderCode() {
            return OrderCode;
        }

        public void setOrderCode(String OrderCode) {
            this.OrderCode = OrderCode;
        }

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
