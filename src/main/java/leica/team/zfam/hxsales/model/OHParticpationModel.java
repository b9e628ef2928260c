/*
 * Wraps a status code, a message and a payload holding one participation count. The accessors
 * store and return values unchanged, so the count reads 0 and Data reads null until they are set.
 */
package leica.team.zfam.hxsales.model;

public class OHParticpationModel {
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
         * This field is separate from the per-entry count of the same name in OHListModel, so
         * setting one does not update the other.
         */
        private int ParticpationNum;

        public int getParticpationNum() {
            return ParticpationNum;
        }

        public void setParticpationNum(int ParticpationNum) {
            this.ParticpationNum = ParticpationNum;
        }
    }
}
