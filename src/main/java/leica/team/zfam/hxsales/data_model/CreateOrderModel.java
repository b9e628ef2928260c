/*
 * Holds an int status, a message and an order code string, each set and read directly with no
 * checks.
 */
package leica.team.zfam.hxsales.data_model;

public class CreateOrderModel {

    private int Status;
    private String Msg;
    /**
     * Null until set, so a caller must test it before using it.
     */
    private String Order_Code;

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

    public String getOrder_Code() {
        return Order_Code;
    }

    public void setOrder_Code(String Order_Code) {
        this.Order_Code = Order_Code;
    }
}
