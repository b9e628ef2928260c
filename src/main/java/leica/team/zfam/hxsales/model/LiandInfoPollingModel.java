/*
 * Response holder whose DataBean carries two String values, BLMute and BLStart, beside Status and
 * Msg; the accessors only store and return them.
 */
package leica.team.zfam.hxsales.model;

public class LiandInfoPollingModel {

    private DataBean Data;
    private String Msg;
    private int Status;

    public int getStatus() {
        return Status;
    }

    /**
     * The lowercase parameter name lets the assignment reach the field without this., since status
     * and Status are distinct identifiers in Java.
     */
    public void setStatus(int status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public static class DataBean {

        private String BLMute;
        private String BLStart;

        public String getBLStart() {
            return BLStart;
        }

        public void setBLStart(String BLStart) {
            this.BLStart = BLStart;
        }

        public String getBLMute() {
            return BLMute;
        }

        public void setBLMute(String BLMute) {
            this.BLMute = BLMute;
        }
    }
}
