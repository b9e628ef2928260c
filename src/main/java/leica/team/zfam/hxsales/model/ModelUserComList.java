/*
 * Holds eleven String fields with plain getters and setters. Each field starts as null, setters
 * store the given reference without checks, and getters return it unchanged. No method reads or
 * changes more than one field.
 */
package leica.team.zfam.hxsales.model;

public class ModelUserComList
{
    /**
     * id and userform_code are separate fields, and setting one does not fill the other.
     */
    private String id;
    private String account_phonenum;// 当前登录用户
    /**
     * This class does not enforce uniqueness of the code. Two instances can hold the same value,
     * and they still compare unequal because equals is the inherited identity check.
     */
    private String userform_code;// 当前记录信息的代码，作为唯一标识
    private String userform_company;// 单位
    private String userform_contact;// 联系人
    /**
     * The postcode is a String, which keeps leading zeros that a numeric type would drop.
     */
    private String userform_postcode;// 邮编
    private String userform_contact_phonenum;// 联系电话
    private String userform_paying_account;// 缴费账号
    private String userform_paying_bank;// 缴费银行
    /**
     * The account number stays text, so long digit runs are held exactly with no int or long
     * overflow.
     */
    private String userform_paying_account_number;// 缴费账号账号
    /**
     * The default marker is text, not a boolean, and reads back null until set. Having only one
     * default record cannot be enforced here, because each object knows nothing of the others.
     */
    private String userform_bldefault;// 是否默认单位

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getAccount_phonenum()
    {
        return account_phonenum;
    }

    public void setAccount_phonenum(String account_phonenum)
    {
        this.account_phonenum = account_phonenum;
    }

    public String getUserform_code()
    {
        return userform_code;
    }

    public void setUserform_code(String userform_code)
    {
        this.userform_code = userform_code;
    }

    public String getUserform_company()
    {
        return userform_company;
    }

    public void setUserform_company(String userform_company)
    {
        this.userform_company = userform_company;
    }

    public String getUserform_contact()
    {
        return userform_contact;
    }

    public void setUserform_contact(String userform_contact)
    {
        this.userform_contact = userform_contact;
    }

    public String getUserform_postcode()
    {
        return userform_postcode;
    }

    public void setUserform_postcode(String userform_postcode)
    {
        this.userform_postcode = userform_postcode;
    }

    public String getUserform_contact_phonenum()
    {
        return userform_contact_phonenum;
    }

    public void setUserform_contact_phonenum(String userform_contact_phonenum)
    {
        this.userform_contact_phonenum = userform_contact_phonenum;
    }

    public String getUserform_paying_account()
    {
        return userform_paying_account;
    }

    public void setUserform_paying_account(String userform_paying_account)
    {
        this.userform_paying_account = userform_paying_account;
    }

    public String getUserform_paying_bank()
    {
        return userform_paying_bank;
    }

    public void setUserform_paying_bank(String userform_paying_bank)
    {
        this.userform_paying_bank = userform_paying_bank;
    }

    public String getUserform_paying_account_number()
    {
        return userform_paying_account_number;
    }

    public void setUserform_paying_account_number(String userform_paying_account_number)
    {
        this.userform_paying_account_number = userform_paying_account_number;
    }

    public String getUserform_bldefault()
    {
        return userform_bldefault;
    }

    public void setUserform_bldefault(String userform_bldefault)
    {
        this.userform_bldefault = userform_bldefault;
    }
}
