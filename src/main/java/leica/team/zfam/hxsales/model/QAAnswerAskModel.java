/*
 * Holds a reply with an int status, a message and a payload type that has no fields, so only the
 * status and message carry information.
 */
package leica.team.zfam.hxsales.model;

public class QAAnswerAskModel {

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

    /**
     * Declares no fields, so any payload content has nowhere to be stored and nothing can be read
     * from getData beyond whether it is null.
     */
    public static class DataBean {
    }
}
