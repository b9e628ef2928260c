/*
 * Carries a status code, a message, a phone number and a company name as plain fields with getters
 * and setters; the int status reads 0 and the strings read null until set.
 */
package leica.team.zfam.hxsales.data_model;

public class BinDingModel {

    private int Status;
    private String Msg;
    private String BindingPhonenum;
    private String BindingCompanyName;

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

    public String getBindingPhonenum() {
        return BindingPhonenum;
    }

    public void setBindingPhonenum(String BindingPhonenum) {
        this.BindingPhonenum = BindingPhonenum;
    }

    public String getBindingCompanyName() {
        return BindingCompanyName;
    }

    public void setBindingCompanyName(String BindingCompanyName) {
        this.BindingCompanyName = BindingCompanyName;
    }
}
