/*
 * Holds the profile of one personal account as a serializable bean of strings. The account fields
 * cover login, contact and company data. The detail fields cover identity, up to three related
 * companies, bank recipient data and check dates. Every field, including dates and counters, is a
 * String that its getter returns exactly as set, with no parsing, validation or default other than
 * null.
 */
package leica.team.zfam.hxsales.data_model;

import java.io.Serializable;

/**
 * @Describution: 个人账户信息
 */

public class PersonalInfoModel implements Serializable {
    /**
     * The id is a String here rather than an int as in the order models, so comparisons need
     * equals rather than ==.
     */
    private String id;
    private String account_phonenum;
    private String account_name;
    private String account_head_image_url;
    private String account_email ;
    private String account_company;
    private String account_company_address;
    /**
     * Dates are stored as plain text with no format enforced. Sorting them as strings matches time
     * order only if every value uses the same fixed-width format.
     */
    private String account_register_date;
    private String account_latest_login_date ;
    private String account_type;

    private String detail_name;
    private String detail_IDnum;
    private String detail_IDphoto;
    /**
     * Three fixed slots rather than a list: a fourth related company has nowhere to go, and unused
     * slots stay null.
     */
    private String detail_related_company1;
    private String detail_related_company2 ;
    private String detail_related_company3 ;
    private String detail_business_type;
    private String detail_recipient_bank;
    private String detail_recipient_account ;
    /**
     * detail_recipient_account and detail_recipient_account_number are separate fields, and
     * nothing keeps them in step.
     */
    private String detail_recipient_account_number;
    private String detail_applicate_date;
    private String detail_latest_check_date;
    private String detail_check_pass_date;
    /**
     * A count held as text, so changing it means parsing, adjusting and writing back: for example,
     * "2" is parsed, one is added, and "3" is stored. Integer.parseInt throws on a null or empty
     * value.
     */
    private String detail_check_failure_times;
    /**
     * 营销平台个人用户的使用次数
     * */
    private String usage_counter;
    private String commission_agreement_photo;//佣金协议照片

    /**
     * Independent of account_phonenum; setting one never changes the other.
     */
    private String company_PhoneNumber;

    public String getCommission_agreement_photo() {
        return commission_agreement_photo;
    }

    public void setCommission_agreement_photo(String commission_agreement_photo) {
        this.commission_agreement_photo = commission_agreement_photo;
    }

    public String getUsage_counter() {
        return usage_counter;
    }

    public void setUsage_counter(String usage_counter) {
        this.usage_counter = usage_counter;
    }

    public String getCompany_PhoneNumber() {
        return company_PhoneNumber;
    }

    public void setCompany_PhoneNumber(String company_PhoneNumber) {
        this.company_PhoneNumber = company_PhoneNumber;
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

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount_head_image_url() {
        return account_head_image_url;
    }

    public void setAccount_head_image_url(String account_head_image_url) {
        this.account_head_image_url = account_head_image_url;
    }

    public String getAccount_email() {
        return account_email;
    }

    public void setAccount_email(String account_email) {
        this.account_email = account_email;
    }

    public String getAccount_company() {
        return account_company;
    }

    public void setAccount_company(String account_company) {
        this.account_company = account_company;
    }

    public String getAccount_company_address() {
        return account_company_address;
    }

    public void setAccount_company_address(String account_company_address) {
        this.account_company_address = account_company_address;
    }

    public String getAccount_register_date() {
        return account_register_date;
    }

    public void setAccount_register_date(String account_register_date) {
        this.account_register_date = account_register_date;
    }

    public String getAccount_latest_login_date() {
        return account_latest_login_date;
    }

    public void setAccount_latest_login_date(String account_latest_login_date) {
        this.account_latest_login_date = account_latest_login_date;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getDetail_name() {
        return detail_name;
    }

    public void setDetail_name(String detail_name) {
        this.detail_name = detail_name;
    }

    public String getDetail_IDnum() {
        return detail_IDnum;
    }

    public void setDetail_IDnum(String detail_IDnum) {
        this.detail_IDnum = detail_IDnum;
    }

    public String getDetail_IDphoto() {
        return detail_IDphoto;
    }

    public void setDetail_IDphoto(String detail_IDphoto) {
        this.detail_IDphoto = detail_IDphoto;
    }

    public String getDetail_related_company1() {
        return detail_related_company1;
    }

    public void setDetail_related_company1(String detail_related_company1) {
        this.detail_related_company1 = detail_related_company1;
    }

    public String getDetail_related_company2() {
        return detail_related_company2;
    }

    public void setDetail_related_company2(String detail_related_company2) {
        this.detail_related_company2 = detail_related_company2;
    }

    public String getDetail_related_company3() {
        return detail_related_company3;
    }

    public void setDetail_related_company3(String detail_related_company3) {
        this.detail_related_company3 = detail_related_company3;
    }

    public String getDetail_business_type() {
        return detail_business_type;
    }

    public void setDetail_business_type(String detail_business_type) {
        this.detail_business_type = detail_business_type;
    }

    public String getDetail_recipient_bank() {
        return detail_recipient_bank;
    }

    public void setDetail_recipient_bank(String detail_recipient_bank) {
        this.detail_recipient_bank = detail_recipient_bank;
    }

    public String getDetail_recipient_account() {
        return detail_recipient_account;
    }

    public void setDetail_recipient_account(String detail_recipient_account) {
        this.detail_recipient_account = detail_recipient_account;
    }

    public String getDetail_recipient_account_number() {
        return detail_recipient_account_number;
    }

    public void setDetail_recipient_account_number(String detail_recipient_account_number) {
        this.detail_recipient_account_number = detail_recipient_account_number;
    }

    public String getDetail_applicate_date() {
        return detail_applicate_date;
    }

    public void setDetail_applicate_date(String detail_applicate_date) {
        this.detail_applicate_date = detail_applicate_date;
    }

    public String getDetail_latest_check_date() {
        return detail_latest_check_date;
    }

    public void setDetail_latest_check_date(String detail_latest_check_date) {
        this.detail_latest_check_date = detail_latest_check_date;
    }

    public String getDetail_check_pass_date() {
        return detail_check_pass_date;
    }

    public void setDetail_check_pass_date(String detail_check_pass_date) {
        this.detail_check_pass_date = detail_check_pass_date;
    }

    public String getDetail_check_failure_times() {
        return detail_check_failure_times;
    }

    public void setDetail_check_failure_times(String detail_check_failure_times) {
        this.detail_check_failure_times = detail_check_failure_times;
    }
}
