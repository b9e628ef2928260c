/*
 * Wraps a status code, a message and a payload with one PraiseNum count, in the same Status, Msg
 * and Data layout as the other response models here. Values come back exactly as they were set.
 */
package leica.team.zfam.hxsales.model;

public class OHPraiseModel {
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
         * Defaults to 0, so an unset count and a real count of zero look the same.
         */
        private int PraiseNum;

        public int getPraiseNum() {
            return PraiseNum;
        }

        public void setPraiseNum(int PraiseNum) {
            this.PraiseNum = PraiseNum;
        }
    }
}
