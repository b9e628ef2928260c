/*
 * Pairs Status and Msg with a DataBean holding a single BLCompere string, read and written through
 * plain accessors.
 */
package leica.team.zfam.hxsales.model;

/**
 * @functiong: 主持人
 */
public class CheckCompereModel {

    private DataBean Data;
    private int Status;
    private String Msg;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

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

    public static class DataBean {

        /**
         * Stored as a String rather than a boolean, so callers compare its text themselves; it is
         * null until set.
         */
        private String BLCompere;

        public String getBLCompere() {
            return BLCompere;
        }

        public void setBLCompere(String BLCompere) {
            this.BLCompere = BLCompere;
        }
    }
}
