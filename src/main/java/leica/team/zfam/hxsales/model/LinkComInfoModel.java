/*
 * Holds a list of CompanylistBean records and nothing else; unlike the other response holders,
 * there is no Status or Msg at this level. Each record is a flat set of fields for one company
 * entry, grouped by name prefix into company, receiving address, invoice and check values, with
 * id, check_type and bl_member_company as the only ints. Every accessor just reads or writes its
 * field, so no value is validated, trimmed or combined. For example, the three receiving address
 * fields stay separate, and nothing here joins them into one string.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class LinkComInfoModel {

    /**
     * Null until setCompanylist; the list is kept and returned by reference, so callers that add
     * or remove records through the getter change this object's contents.
     */
    private List<CompanylistBean> companylist;

    public List<CompanylistBean> getCompanylist() {
        return companylist;
    }

    public void setCompanylist(List<CompanylistBean> companylist) {
        this.companylist = companylist;
    }

    public static class CompanylistBean {
        /**
         * Defaults to 0 when never set, which a caller cannot tell apart from a real id of 0.
         */
        private int id;
        private String account_phonenum;
        /**
         * related_id is a String while id is an int, and nothing in this class links the two.
         */
        private String related_id;
        private String company_name;
        private String company_contact;
        private String company_contact_phonenum;
        /**
         * The paying account group (name, bank, number) and the invoice account group (bank,
         * number) are separate fields; setting one group never fills in the other.
         */
        private String company_paying_account;
        private String company_paying_account_bank;
        private String company_paying_account_number;
        private String receiving_contact;
        private String receiving_contact_phonenum;
        /**
         * Region, street and full address are three independent Strings for both the receiving and
         * the invoice address; nothing here keeps them consistent with each other.
         */
        private String receiving_address_region;
        private String receiving_address_street;
        private String receiving_address;
        private String invoice_title;
        private String invoice_IDnum;
        private String invoice_address_region;
        private String invoice_address_street;
        private String invoice_address;
        private String invoice_phonenum;
        private String invoice_account_bank;
        private String invoice_account_number;
        /**
         * The field and its accessors are spelled invocie_postcode and getInvocie_postcode, so any
         * code or mapping that refers to this value must use that exact spelling.
         */
        private String invocie_postcode;
        /**
         * An int with default 0; this class gives its values no meaning and never compares it to
         * anything.
         */
        private int check_type;
        /**
         * Both dates are raw Strings with no parsing or format check, so comparing them as text
         * gives date order only if every value uses the same zero-padded, year-first layout.
         */
        private String create_date;
        private String check_date;
        /**
         * Free text that is null unless set. It is stored independently of check_type, so nothing
         * here clears it when check_type changes.
         */
        private String detail_check_failure_message;
        /**
         * An int defaulting to 0, like check_type; any flag meaning comes from callers, not from
         * this class.
         */
        private int bl_member_company;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccount_phonenum() {
            return account_phonenum;
        }

        /**
         * Each setter replaces its field outright with no partial update, so passing null clears
         * the earlier value.
         */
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

        public String getInvocie_postcode() {
            return invocie_postcode;
        }

        public void setInvocie_postcode(String invocie_postcode) {
            this.invocie_postcode = invocie_postcode;
        }

        public int getCheck_type() {
            return check_type;
        }

        /**
         * Accepts any int, including negatives; there is no range check.
         */
        public void setCheck_type(int check_type) {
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

        public int getBl_member_company() {
            return bl_member_company;
        }

        public void setBl_member_company(int bl_member_company) {
            this.bl_member_company = bl_member_company;
        }
    }
}
