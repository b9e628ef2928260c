package leica.team.zfam.hxsales.model;

/**
 * One customer company filled in a sales record, read field by field from the JSON of
 * /api/order/Infolist.
 */
public class ModelUserFillCom {

    private String sale_action_title;  //销售活动标题
    private String company_name;  //公司名称
    private String contact;  //客户的姓名
    private String contact_phonenum;  //客户的手机号

    public String getSale_action_title() {
        return sale_action_title;
    }

    public void setSale_action_title(String sale_action_title) {
        this.sale_action_title = sale_action_title;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContact_phonenum() {
        return contact_phonenum;
    }

    public void setContact_phonenum(String contact_phonenum) {
        this.contact_phonenum = contact_phonenum;
    }
}
