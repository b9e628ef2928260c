/*
 * Response holder with a status code, a message and a DataBean that declares no fields, so only
 * Status and Msg carry content.
 */
package leica.team.zfam.hxsales.model;

public class HotelReserveModel {

    private DataBean Data;
    private String Msg;
    private int Status;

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
    }
}
