/*
 * Holds seven String fields, each with a getter and setter that store and return the given
 * reference unchanged. All fields start as null, and no method touches more than one field.
 */
package leica.team.zfam.hxsales.model;

public class ModelSell {
    private String id;
    private String account_phonenum;// 当前用户手机号码
    private String sale_action_title;// 销售日志标题
    /**
     * The action date is text, so no parsing or range check is done, and ordering by it is by
     * character rather than by time.
     */
    private String sale_action_date;// 销售动作日期
    private String sale_code;// 销售代码
    /**
     * The failure message is set independently of sale_action_blcheck; neither setter changes the
     * other field.
     */
    private String detail_check_failure_message;
    /**
     * This flag is a String rather than a boolean, so it reads back null until set and its values
     * are compared as text.
     */
    private String sale_action_blcheck;// 是否审核并且保存进去

    public String getSale_action_blcheck() {
        return sale_action_blcheck;
    }

    public void setSale_action_blcheck(String sale_action_blcheck) {
        this.sale_action_blcheck = sale_action_blcheck;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount_phonenum() {
        return account_phonenum;
    }

    public void setAccount_phonenum(String account_phonenum) {
        this.account_phonenum = account_phonenum;
    }

    public String getSale_action_title() {
        return sale_action_title;
    }

    public void setSale_action_title(String sale_action_title) {
        this.sale_action_title = sale_action_title;
    }

    public String getSale_action_date() {
        return sale_action_date;
    }

    public void setSale_action_date(String sale_action_date) {
        this.sale_action_date = sale_action_date;
    }

    public String getSale_code() {
        return sale_code;
    }

    public void setSale_code(String sale_code) {
        this.sale_code = sale_code;
    }

    public String getDetail_check_failure_message() {
        return detail_check_failure_message;
    }

    public void setDetail_check_failure_message(
            String detail_check_failure_message) {
        this.detail_check_failure_message = detail_check_failure_message;
    }
}
