/*
 * Wraps a status code, a message and a payload carrying one OHCode string. Every accessor just
 * stores or returns its value, so an unfilled instance yields 0, null and null.
 */
package leica.team.zfam.hxsales.model;

public class OHPasswordModel {
    private int Status;
    private String Msg;
    private DataBean Data;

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
         * A String key of the same name as OHListBean.OHCode, but nothing in this class links the
         * two.
         */
        private String OHCode;

        public String getOHCode() {
            return OHCode;
        }

        public void setOHCode(String OHCode) {
            this.OHCode = OHCode;
        }
    }
}
