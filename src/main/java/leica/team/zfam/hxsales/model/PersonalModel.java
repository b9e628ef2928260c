/*
 * Holds one account's profile as a flat set of private fields, each exposed through a getter and a
 * setter that store and return the value with no checks or conversion. The fields cover account
 * data, detail data, delivery data, flags and counters. The class keeps no link between them: no
 * method derives one field from another, so paired or related values can drift apart. Unset ints
 * read 0, and unset Strings and Objects read null.
 */
package leica.team.zfam.hxsales.model;

public class PersonalModel {

    /**
     * id is a primitive int, so an instance that was never given an id reports 0 rather than null.
     */
    private int id;
    /**
     * An int flag with no meaning defined in this class. Like InBlackList, it defaults to 0 and
     * accepts any int, so a check such as == 1 treats a never-set value and every other number
     * alike.
     */
    private int InHexagonList;

    public int getInHexagonList() {
        return InHexagonList;
    }

    /**
     * Assigns without this. because the lowercase parameter does not shadow the capitalized field.
     * If the parameter were renamed to match the field, this line would assign the parameter to
     * itself and the field would never change.
     */
    public void setInHexagonList(int inHexagonList) {
        InHexagonList = inHexagonList;
    }

    public String getHexagonCompanyName() {
        return HexagonCompanyName;
    }

    public void setHexagonCompanyName(String hexagonCompanyName) {
        HexagonCompanyName = hexagonCompanyName;
    }

    private String HexagonCompanyName;
    private String account_phonenum;
    private String account_name;
    private String account_head_image_url;
    private String account_email;
    private String account_company;
    /**
     * The company address is kept both split into region and street and as one whole string.
     * Nothing builds the whole from the parts, so updating one leaves the others stale.
     */
    private String account_company_address_region;
    private String account_company_address_street;
    private String account_company_address;
    /**
     * Dates are kept as raw strings and nothing here parses them, so ordering or comparing them is
     * left to callers.
     */
    private String account_register_date;
    private String account_latest_login_date;
    /**
     * The type name and the numeric account_type are set separately, and nothing keeps the name
     * matching the number.
     */
    private String account_type_name;
    private int account_type;
    private String detail_name;
    private String detail_mail;
    /**
     * Declared as Object, so the getter carries no type information and callers must check with
     * instanceof before casting or risk ClassCastException. The same applies to detail_IDphoto and
     * commission_agreement_photo.
     */
    private Object detail_IDnum;
    private Object detail_IDphoto;
    /**
     * Three fixed slots rather than a list. There is no field for a fourth related company, and
     * unused slots read null.
     */
    private String detail_related_company1;
    private String detail_related_company2;
    private String detail_related_company3;
    private String detail_business_type;
    /**
     * Bank and account values are plain Strings, so account numbers keep any leading zeros, and no
     * format is checked.
     */
    private String detail_recipient_bank;
    private String detail_recipient_account;
    private String detail_recipient_account_number;
    private String detail_applicate_date;
    private String detail_latest_check_date;
    private String detail_check_pass_date;
    /**
     * The failure count defaults to 0 and is never incremented here. It changes only through its
     * setter, independently of detail_check_failure_message.
     */
    private int detail_check_failure_times;
    private String detail_check_failure_message;
    private Object commission_agreement_photo;
    /**
     * The delivery address also has a whole form and region and street parts, kept apart in the
     * same way as the company address.
     */
    private String detail_delivery_name;
    private String detail_delivery_phonenum;
    private String detail_delivery_address;
    private String detail_delivery_address_region;
    private String detail_delivery_address_street;

    public String getDetail_delivery_name() {
        return detail_delivery_name;
    }

    public void setDetail_delivery_name(String detail_delivery_name) {
        this.detail_delivery_name = detail_delivery_name;
    }

    public String getDetail_delivery_phonenum() {
        return detail_delivery_phonenum;
    }

    public void setDetail_delivery_phonenum(String detail_delivery_phonenum) {
        this.detail_delivery_phonenum = detail_delivery_phonenum;
    }

    public String getDetail_delivery_address() {
        return detail_delivery_address;
    }

    public void setDetail_delivery_address(String detail_delivery_address) {
        this.detail_delivery_address = detail_delivery_address;
    }

    public String getDetail_delivery_address_region() {
        return detail_delivery_address_region;
    }

    public void setDetail_delivery_address_region(String detail_delivery_address_region) {
        this.detail_delivery_address_region = detail_delivery_address_region;
    }

    public String getDetail_delivery_address_street() {
        return detail_delivery_address_street;
    }

    public void setDetail_delivery_address_street(String detail_delivery_address_street) {
        this.detail_delivery_address_street = detail_delivery_address_street;
    }

    /**
     * BelongTo is free text. InBlackList is an int that reads 0 until set, so an unset value
     * matches whatever 0 means to callers.
     */
    private String BelongTo;
    private int InBlackList;

    public String getBelongTo() {
        return BelongTo;
    }

    /**
     * Uses the same unqualified assignment as the other capital-named fields, so the parameter
     * name must stay different from the field name.
     */
    public void setBelongTo(String belongTo) {
        BelongTo = belongTo;
    }

    public int getInBlackList() {
        return InBlackList;
    }

    public void setInBlackList(int inBlackList) {
        InBlackList = inBlackList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getAccount_company_address_region() {
        return account_company_address_region;
    }

    public void setAccount_company_address_region(String account_company_address_region) {
        this.account_company_address_region = account_company_address_region;
    }

    public String getAccount_company_address_street() {
        return account_company_address_street;
    }

    public void setAccount_company_address_street(String account_company_address_street) {
        this.account_company_address_street = account_company_address_street;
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

    public String getAccount_type_name() {
        return account_type_name;
    }

    public void setAccount_type_name(String account_type_name) {
        this.account_type_name = account_type_name;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public String getDetail_name() {
        return detail_name;
    }

    public void setDetail_name(String detail_name) {
        this.detail_name = detail_name;
    }

    public String getDetail_mail() {
        return detail_mail;
    }

    public void setDetail_mail(String detail_mail) {
        this.detail_mail = detail_mail;
    }

    public Object getDetail_IDnum() {
        return detail_IDnum;
    }

    public void setDetail_IDnum(Object detail_IDnum) {
        this.detail_IDnum = detail_IDnum;
    }

    public Object getDetail_IDphoto() {
        return detail_IDphoto;
    }

    public void setDetail_IDphoto(Object detail_IDphoto) {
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

    public int getDetail_check_failure_times() {
        return detail_check_failure_times;
    }

    public void setDetail_check_failure_times(int detail_check_failure_times) {
        this.detail_check_failure_times = detail_check_failure_times;
    }

    public String getDetail_check_failure_message() {
        return detail_check_failure_message;
    }

    public void setDetail_check_failure_message(String detail_check_failure_message) {
        this.detail_check_failure_message = detail_check_failure_message;
    }

    public Object getCommission_agreement_photo() {
        return commission_agreement_photo;
    }

    public void setCommission_agreement_photo(Object commission_agreement_photo) {
        this.commission_agreement_photo = commission_agreement_photo;
    }

    /**
     * usage_counter has no increment method; every update goes through setUsage_counter with an
     * absolute value.
     */
    private int usage_counter;
    /**
     * Kept as a String, so leading zeros and separators in the number survive.
     */
    private String company_PhoneNumber;
    private String recommender;
    /**
     * Three separate counters with no stored total and no rule between them. For example, after
     * setIntegral_active(100) and setIntegral_expiring(30), nothing here says whether the 30 is
     * part of the 100, and a caller needing a total must add the fields itself.
     */
    private int integral_active;
    private int integral_expiring;
    private int integral_expired;

    public int getUsage_counter() {
        return usage_counter;
    }

    public void setUsage_counter(int usage_counter) {
        this.usage_counter = usage_counter;
    }

    public String getCompany_PhoneNumber() {
        return company_PhoneNumber;
    }

    public void setCompany_PhoneNumber(String company_PhoneNumber) {
        this.company_PhoneNumber = company_PhoneNumber;
    }

    public String getRecommender() {
        return recommender;
    }

    public void setRecommender(String recommender) {
        this.recommender = recommender;
    }

    public int getIntegral_active() {
        return integral_active;
    }

    public void setIntegral_active(int integral_active) {
        this.integral_active = integral_active;
    }

    public int getIntegral_expiring() {
        return integral_expiring;
    }

    public void setIntegral_expiring(int integral_expiring) {
        this.integral_expiring = integral_expiring;
    }

    public int getIntegral_expired() {
        return integral_expired;
    }

    public void setIntegral_expired(int integral_expired) {
        this.integral_expired = integral_expired;
    }
}
