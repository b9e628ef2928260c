/*
 * Stores one record of eighteen String fields named for an invoice form, each reached only through
 * its own getter and setter. Fields start as null. Setters keep the given reference without
 * checks, and getters return it unchanged, so a partly filled object is normal and callers must
 * handle null on any field. No method reads more than one field, so related values such as the
 * split address parts are never combined or kept consistent here.
 */
package leica.team.zfam.hxsales.model;

public class ModelPaperManager
{
    private String id;
    private String account_phonenum;
    /**
     * The code is plain text with no uniqueness or format enforced. Two objects can carry the same
     * code and still be unequal, because equals is the inherited identity check.
     */
    private String invoiceform_code;
    /**
     * invoiceform_type and invoiceform_invocie_type are separate fields with separate accessors.
     * Setting one leaves the other untouched, so code relying on either must set it explicitly.
     */
    private String invoiceform_type;
    private String invoiceform_title;
    private String invoiceform_IDnum;
    /**
     * The main address has only region and street parts; only the mail address below also has a
     * combined field.
     */
    private String invoiceform_address_region;
    private String invoiceform_address_street;
    /**
     * The contact phone number is a String, so leading zeros and separators survive and no digit
     * check is made.
     */
    private String invoiceform_contact_phonenum;
    private String invoiceform_account_bank;
    /**
     * The account number stays text, which keeps long digit runs exact with no int or long
     * overflow.
     */
    private String invoiceform_account_number;
    private String invoiceform_mail_contact;
    private String invoiceform_mail_contact_phonenum;
    /**
     * Mail address region, street and full address are three independent strings, and nothing
     * derives invoiceform_mail_address from the other two.
     */
    private String invoiceform_mail_address_region;
    private String invoiceform_mail_address_street;
    private String invoiceform_mail_address;
    private String invoiceform_invocie_type;
    /**
     * invoiceform_bldefault is a String, not a boolean, so it reads back null when unset and any
     * value it carries is compared as text.
     */
    private String invoiceform_bldefault;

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

    public String getInvoiceform_code()
    {
        return invoiceform_code;
    }

    public void setInvoiceform_code(String invoiceform_code)
    {
        this.invoiceform_code = invoiceform_code;
    }

    public String getInvoiceform_type()
    {
        return invoiceform_type;
    }

    public void setInvoiceform_type(String invoiceform_type)
    {
        this.invoiceform_type = invoiceform_type;
    }

    public String getInvoiceform_title()
    {
        return invoiceform_title;
    }

    public void setInvoiceform_title(String invoiceform_title)
    {
        this.invoiceform_title = invoiceform_title;
    }

    public String getInvoiceform_IDnum()
    {
        return invoiceform_IDnum;
    }

    public void setInvoiceform_IDnum(String invoiceform_IDnum)
    {
        this.invoiceform_IDnum = invoiceform_IDnum;
    }

    public String getInvoiceform_address_region()
    {
        return invoiceform_address_region;
    }

    public void setInvoiceform_address_region(String invoiceform_address_region)
    {
        this.invoiceform_address_region = invoiceform_address_region;
    }

    public String getInvoiceform_address_street()
    {
        return invoiceform_address_street;
    }

    public void setInvoiceform_address_street(String invoiceform_address_street)
    {
        this.invoiceform_address_street = invoiceform_address_street;
    }

    public String getInvoiceform_contact_phonenum()
    {
        return invoiceform_contact_phonenum;
    }

    public void setInvoiceform_contact_phonenum(String invoiceform_contact_phonenum)
    {
        this.invoiceform_contact_phonenum = invoiceform_contact_phonenum;
    }

    public String getInvoiceform_account_bank()
    {
        return invoiceform_account_bank;
    }

    public void setInvoiceform_account_bank(String invoiceform_account_bank)
    {
        this.invoiceform_account_bank = invoiceform_account_bank;
    }

    public String getInvoiceform_account_number()
    {
        return invoiceform_account_number;
    }

    public void setInvoiceform_account_number(String invoiceform_account_number)
    {
        this.invoiceform_account_number = invoiceform_account_number;
    }

    public String getInvoiceform_mail_contact()
    {
        return invoiceform_mail_contact;
    }

    public void setInvoiceform_mail_contact(String invoiceform_mail_contact)
    {
        this.invoiceform_mail_contact = invoiceform_mail_contact;
    }

    public String getInvoiceform_mail_contact_phonenum()
    {
        return invoiceform_mail_contact_phonenum;
    }

    public void setInvoiceform_mail_contact_phonenum(String invoiceform_mail_contact_phonenum)
    {
        this.invoiceform_mail_contact_phonenum = invoiceform_mail_contact_phonenum;
    }

    public String getInvoiceform_mail_address_region()
    {
        return invoiceform_mail_address_region;
    }

    public void setInvoiceform_mail_address_region(String invoiceform_mail_address_region)
    {
        this.invoiceform_mail_address_region = invoiceform_mail_address_region;
    }

    public String getInvoiceform_mail_address_street()
    {
        return invoiceform_mail_address_street;
    }

    public void setInvoiceform_mail_address_street(String invoiceform_mail_address_street)
    {
        this.invoiceform_mail_address_street = invoiceform_mail_address_street;
    }

    public String getInvoiceform_mail_address()
    {
        return invoiceform_mail_address;
    }

    public void setInvoiceform_mail_address(String invoiceform_mail_address)
    {
        this.invoiceform_mail_address = invoiceform_mail_address;
    }

    /**
     * The accessor names carry the same spelling as the field, so callers must use
     * getInvoiceform_invocie_type and setInvoiceform_invocie_type exactly.
     */
    public String getInvoiceform_invocie_type()
    {
        return invoiceform_invocie_type;
    }

    public void setInvoiceform_invocie_type(String invoiceform_invocie_type)
    {
        this.invoiceform_invocie_type = invoiceform_invocie_type;
    }

    public String getInvoiceform_bldefault()
    {
        return invoiceform_bldefault;
    }

    public void setInvoiceform_bldefault(String invoiceform_bldefault)
    {
        this.invoiceform_bldefault = invoiceform_bldefault;
    }
}
