/*
 * Holds a status code, a message, an abstract text and a date-time string as a small mutable bean;
 * each setter stores its argument and each getter returns it unchanged.
 */
package leica.team.zfam.hxsales.data_model;

public class NoticeAbstractModel {

    /**
     * An int that reads 0 until setStatus is called.
     */
    private int Status;
    private String Msg;
    private String Abstract;
    private String DateTime;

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

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String value) {
        this.Abstract = value;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String value) {
        this.DateTime = value;
    }
}
