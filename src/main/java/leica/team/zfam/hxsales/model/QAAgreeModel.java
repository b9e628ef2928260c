/*
 * Holds a reply with an int status, a message and a payload pairing a boolean with an int count.
 * These are plain mutable beans with no logic.
 */
package leica.team.zfam.hxsales.model;

public class QAAgreeModel {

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
         * Primitive boolean, so an unset value reads as false; its getter is named isAgree,
         * following the boolean bean convention.
         */
        private boolean Agree;
        /**
         * Primitive int, so an unset count reads as 0; nothing here keeps it in step with Agree.
         */
        private int AgreeCount;

        public int getAgreeCount() {
            return AgreeCount;
        }

        public void setAgreeCount(int AgreeCount) {
            this.AgreeCount = AgreeCount;
        }

        public boolean isAgree() {
            return Agree;
        }

        public void setAgree(boolean Agree) {
            this.Agree = Agree;
        }
    }
}
