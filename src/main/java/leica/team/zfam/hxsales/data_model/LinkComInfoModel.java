/*
 * Holds company, recipient and invoice details tied to an account as a flat mutable bean of String
 * fields, each with one getter and one setter. The fields fall into three groups that share
 * nothing in code: company and paying account, receiving contact and address, and invoice data. No
 * method validates, trims or joins values, so a getter returns whatever its setter last stored, or
 * null if that setter never ran.
 */
package leica.team.zfam.hxsales.data_model;

public class LinkComInfoModel {

    /**
     * Unlike the int ids in the other models here, this id is a String and stays null until set.
     */
    private String id;
    private String account_phonenum;//用户电话
    /**
     * Stored as text only; nothing here checks that it refers to an existing record.
     */
    private String related_id;//主单id
    private String company_name;//单位名称
    private String company_contact;//联系人
    private String company_contact_phonenum;//联系人电话
    /**
     * The paying account, its bank and its number are three independent Strings; setting one never
     * clears or updates the others.
     */
    private String company_paying_account;//公司付款账户
    private String company_paying_account_bank;//公司付款账户银行
    private String company_paying_account_number;//公司付款银行号码

    private String receiving_contact;//收件人
    private String receiving_contact_phonenum;//收件人电话
    /**
     * The address is split across region, street and a separate full-address field; no method
     * builds one from the others, so a caller that changes only one can leave the three out of
     * step.
     */
    private String receiving_address_region;//收件人地址区
    private String receiving_address_street;//收件人地址街道
    private String receiving_address;//收件人地址

    private String invoice_title;//发票抬头
    /**
     * Like the other fields, this is free text with no format or length check.
     */
    private String invoice_IDnum;
    /**
     * The invoice address repeats the region, street and full-address split used for the receiving
     * address, in separate fields, so the invoice address can differ from the receiving one.
     */
    private String invoice_address_region;//发票区域
    private String invoice_address_street;//发票街道
    private String invoice_address;//发票地址
    private String invoice_phonenum;//发票电话
    private String invoice_account_bank;//开户银行
    private String invoice_account_number;//银行账号
    /**
     * The postcode is a String, so leading zeros are kept exactly as given.
     */
    private String invoice_postcode;//发票邮编

    public String getId() {
        return id;
    }

    /**
     * Setters store the reference passed in, null included, with no copy or check; the same holds
     * for every setter below.
     */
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

    /**
     * Nothing ties related_id to account_phonenum or to any other field of this bean.
     */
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

    /**
     * The class declares no equals, hashCode or toString, so two instances holding the same values
     * are still unequal under equals.
     */
    public void setInvoice_postcode(String invoice_postcode) {
        this.invoice_postcode = invoice_postcode;
    }


}
