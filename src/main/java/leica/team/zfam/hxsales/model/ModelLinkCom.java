/*
 * Holds one record of twenty-nine String fields, with names covering a company, its contacts, a
 * paying account, a receiving address, invoice details and a check state. Each field is reached
 * only through its own getter and setter. Every field starts as null. Setters store the given
 * reference with no trimming or validation, and getters return that same reference. The class has
 * only the implicit no-argument constructor and does not override equals, hashCode or toString, so
 * two objects with identical values still compare unequal.
 */
package leica.team.zfam.hxsales.model;

public class ModelLinkCom {
    /**
     * id is text rather than a number, so ids compare by their characters; any numeric ordering
     * needs parsing by the caller.
     */
    private String id;
    /**
     * bl_member_company is a String, so whatever marker it carries is compared as text, and an
     * unset value reads back as null rather than any default.
     */
    private String bl_member_company;
    /**
     * Phone numbers here and in the other *_phonenum fields are Strings, so leading zeros, a plus
     * sign or separators are kept as given. No length or digit check is made.
     */
    private String account_phonenum;
    /**
     * related_id is only text and holds no object reference, so resolving what it refers to
     * happens outside this class.
     */
    private String related_id;
    private String company_name;
    private String company_contact;
    private String company_contact_phonenum;
    /**
     * The paying account, its bank and its number are three independent strings; setting one never
     * clears or updates the others.
     */
    private String company_paying_account;
    private String company_paying_account_bank;
    /**
     * Keeping account numbers as Strings holds long digit runs exactly and preserves leading
     * zeros, which an int or long would drop or overflow on.
     */
    private String company_paying_account_number;
    private String receiving_contact;
    private String receiving_contact_phonenum;
    /**
     * The receiving address exists both as region plus street and as the single receiving_address
     * string. Nothing here joins the parts or keeps the combined field in step, so a caller that
     * changes region or street must also set receiving_address if both are read.
     */
    private String receiving_address_region;
    private String receiving_address_street;
    private String receiving_address;
    private String invoice_title;
    private String invoice_IDnum;
    /**
     * The invoice address is split the same way, and its region, street and full address are set
     * separately, so they can disagree.
     */
    private String invoice_address_region;
    private String invoice_address_street;
    private String invoice_address;
    private String invoice_phonenum;
    private String invoice_account_bank;
    private String invoice_account_number;
    /**
     * The postcode is a String, which keeps leading zeros that a numeric type would lose.
     */
    private String invoice_postcode;
    /**
     * check_type is free text, and the setter enforces no set of allowed values.
     */
    private String check_type;
    /**
     * create_date and check_date are Strings, so no parsing or format check takes place. Sorting
     * them as text follows character order, not time, so a day written 9 sorts after one written
     * 10 unless it is padded to 09.
     */
    private String create_date;
    private String check_date;
    /**
     * This message is stored independently of check_type and check_date. Setting a message does
     * not change the check state, and changing the state leaves an earlier message in place.
     */
    private String detail_check_failure_message;
    /**
     * email is declared last but its accessors come first, and no format check is made on it.
     */
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBl_member_company() {
        return bl_member_company;
    }

    public void setBl_member_company(String bl_member_company) {
        this.bl_member_company = bl_member_company;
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

    public String getRelated_id() {
        return related_id;
    }

    public void setRelated_id(String related_id) {
        this.related_id = related_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_contact() {
        return company_contact;
    }

    public void setCompany_contact(String company_contact) {
        this.company_contact = company_contact;
    }

    public String getCompany_contact_phonenum() {
        return company_contact_phonenum;
    }

    public void setCompany_contact_phonenum(String company_contact_phonenum) {
        this.company_contact_phonenum = company_contact_phonenum;
    }

    public String getCompany_paying_account() {
        return company_paying_account;
    }

    public void setCompany_paying_account(String company_paying_account) {
        this.company_paying_account = company_paying_account;
    }

    public String getCompany_paying_account_bank() {
        return company_paying_account_bank;
    }

    public void setCompany_paying_account_bank(String company_paying_account_bank) {
        this.company_paying_account_bank = company_paying_account_bank;
    }

    public String getCompany_paying_account_number() {
        return company_paying_account_number;
    }

    public void setCompany_paying_account_number(String company_paying_account_number) {
        this.company_paying_account_number = company_paying_account_number;
    }

    public String getReceiving_contact() {
        return receiving_contact;
    }

    public void setReceiving_contact(String receiving_contact) {
        this.receiving_contact = receiving_contact;
    }

    public String getReceiving_contact_phonenum() {
        return receiving_contact_phonenum;
    }

    public void setReceiving_contact_phonenum(String receiving_contact_phonenum) {
        this.receiving_contact_phonenum = receiving_contact_phonenum;
    }

    public String getReceiving_address_region() {
        return receiving_address_region;
    }

    public void setReceiving_address_region(String receiving_address_region) {
        this.receiving_address_region = receiving_address_region;
    }

    public String getReceiving_address_street() {
        return receiving_address_street;
    }

    public void setReceiving_address_street(String receiving_address_street) {
        this.receiving_address_street = receiving_address_street;
    }

    public String getReceiving_address() {
        return receiving_address;
    }

    public void setReceiving_address(String receiving_address) {
        this.receiving_address = receiving_address;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getInvoice_IDnum() {
        return invoice_IDnum;
    }

    public void setInvoice_IDnum(String invoice_IDnum) {
        this.invoice_IDnum = invoice_IDnum;
    }

    public String getInvoice_address_region() {
        return invoice_address_region;
    }

    public void setInvoice_address_region(String invoice_address_region) {
        this.invoice_address_region = invoice_address_region;
    }

    public String getInvoice_address_street() {
        return invoice_address_street;
    }

    public void setInvoice_address_street(String invoice_address_street) {
        this.invoice_address_street = invoice_address_street;
    }

    public String getInvoice_address() {
        return invoice_address;
    }

    public void setInvoice_address(String invoice_address) {
        this.invoice_address = invoice_address;
    }

    public String getInvoice_phonenum() {
        return invoice_phonenum;
    }

    public void setInvoice_phonenum(String invoice_phonenum) {
        this.invoice_phonenum = invoice_phonenum;
    }

    public String getInvoice_account_bank() {
        return invoice_account_bank;
    }

    public void setInvoice_account_bank(String invoice_account_bank) {
        this.invoice_account_bank = invoice_account_bank;
    }

    public String getInvoice_account_number() {
        return invoice_account_number;
    }

    public void setInvoice_account_number(String invoice_account_number) {
        this.invoice_account_number = invoice_account_number;
    }

    public String getInvoice_postcode() {
        return invoice_postcode;
    }

    public void setInvoice_postcode(String invoice_postcode) {
        this.invoice_postcode = invoice_postcode;
    }

    public String getCheck_type() {
        return check_type;
    }

    public void setCheck_type(String check_type) {
        this.check_type = check_type;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCheck_date() {
        return check_date;
    }

    public void setCheck_date(String check_date) {
        this.check_date = check_date;
    }

    public String getDetail_check_failure_message() {
        return detail_check_failure_message;
    }

    public void setDetail_check_failure_message(String detail_check_failure_message) {
        this.detail_check_failure_message = detail_check_failure_message;
    }
}
