/*
 * Holds an int Status, a String Msg and a DataBean whose single LeftCount int carries a
 * remaining-count value.
 */
package leica.team.zfam.hxsales.model;

public class ForumCountModel {

    /**
     * Status : 0
     * Msg :
     * Data : {"LeftCount":1}
     */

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
         * LeftCount : 1
         */

        private int LeftCount;

        /**
         * Returns 0 both when LeftCount was never set and when the real count is zero; no bound
         * keeps it from going negative.
         */
        public int getLeftCount() {
            return LeftCount;
        }

        public void setLeftCount(int LeftCount) {
            this.LeftCount = LeftCount;
        }
    }
}
