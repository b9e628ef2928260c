/*
 * Holds a reply with an int status, a message and a payload carrying one String id.
 */
package leica.team.zfam.hxsales.model;

public class QRCodeScanModel {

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
         * A String even though named like an id, so letters and leading zeros are kept exactly;
         * null until set.
         */
        private String Id;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }
    }
}
