/*
 * Groups four records into one object, each a static nested bean: an order entry, a user-form
 * entry, an address entry and an invoice entry. The order bean holds userform_code,
 * addressform_code and invoiceform_code strings, and each of the other three beans has a code
 * field of the same name, so these strings are how an order lines up with the other three; nothing
 * in this file does that matching. Every bean also carries account_phonenum and an int id. All
 * properties are plain getters and setters with no checks: ints start at 0, booleans at false and
 * references at null.
 */
package leica.team.zfam.hxsales.data_model;

public class CartModel {

    /**
     * All four slots start null, so a new CartModel has no nested beans until each setter runs;
     * the getters hand back the stored bean itself, so changing its fields changes what this model
     * holds.
     */
    private OrderformBean _orderform;
    private UserformBean _userform;
    private AddressformBean _addressform;
    private InvoiceformBean _invoiceform;

    /**
     * The accessors keep the field's leading underscore, giving get_orderform and set_orderform,
     * so bean introspection that derives names from getters sees a property called _orderform
     * rather than orderform.
     */
    public OrderformBean get_orderform() {
        return _orderform;
    }

    public void set_orderform(OrderformBean _orderform) {
        this._orderform = _orderform;
    }

    public UserformBean get_userform() {
        return _userform;
    }

    public void set_userform(UserformBean _userform) {
        this._userform = _userform;
    }

    public AddressformBean get_addressform() {
        return _addressform;
    }

    public void set_addressform(AddressformBean _addressform) {
        this._addressform = _addressform;
    }

    public InvoiceformBean get_invoiceform() {
        return _invoiceform;
    }

    public void set_invoiceform(InvoiceformBean _invoiceform) {
        this._invoiceform = _invoiceform;
    }

    /**
     * Bundles one order's code, model string, count, unit price, commit date, type, status,
     * payment fields, commission status, picture URL and material number, the three codes that
     * match the sibling beans, and a selection flag.
     */
    public static class OrderformBean {

        private int id;
        private String account_phonenum;
        private String orderform_code;
        private String orderform_instrumentmodel;
        /**
         * Any int is accepted, including zero or a negative count; this class applies no bound.
         */
        private int orderform_count;
        /**
         * The unit price is text while the count is an int, so a line total needs the price parsed
         * first: count 3 and price "12.50" give 37.5 only after Double.parseDouble or new
         * BigDecimal, and both throw NumberFormatException on non-numeric text.
         */
        private String orderform_unit_price;
        /**
         * The date is kept as text with no format enforced here, so sorting or comparing by it
         * needs parsing in whatever format the value arrived in.
         */
        private String orderform_commit_date;
        /**
         * An int code whose values are not defined in this class; an unset bean reads 0, which
         * cannot be told apart from an explicit 0.
         */
        private int orderform_type;
        /**
         * These three strings match by name the code fields of UserformBean, AddressformBean and
         * InvoiceformBean, and are the only tie in this class between an order and those beans.
         */
        private String userform_code;
        private String addressform_code;
        private String invoiceform_code;
        /**
         * Stored as an int; this class gives no meaning to its values and an unset bean reads 0.
         */
        private int bl_confirm;
        /**
         * A String, unlike the int id field, so any comparison with an int needs a conversion such
         * as Integer.parseInt.
         */
        private String related_id;
        /**
         * Status is free text, not an enum, so any value is accepted and comparisons must use
         * equals rather than ==, which only tests whether two references are the same object.
         */
        private String orderform_status;
        /**
         * Payment method, evidence and message are plain strings with no validation; each stays
         * null until its setter runs.
         */
        private String orderform_payment_method;
        private String orderform_payment_evidence;
        private String orderform_payment_message;
        private int orderform_commission_status;
        private String commodity_picture_url;
        private String commodity_material_number;
        /**
         * Capitalized unlike its neighbours, so its accessors are getBLShoppingTrolley and
         * setBLShoppingTrolley; bean introspection keeps the name BLShoppingTrolley because its
         * first two letters are upper case.
         */
        private int BLShoppingTrolley;
        /**
         * Declared as Object, so it can hold a value of any type or null; callers must check its
         * runtime type before casting, or the cast throws ClassCastException.
         */
        private Object TrolleyOrderCode;
        /**
         * Selection flag stored beside the order data, false on a new bean. Its accessors are
         * isChoose and setChoose, so bean tooling sees the property as choose, not isChoose, and
         * the setter needs no this prefix because its parameter name differs from the field.
         */
        private boolean isChoose;


        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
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

        public String getOrderform_code() {
            return orderform_code;
        }

        public void setOrderform_code(String orderform_code) {
            this.orderform_code = orderform_code;
        }

        public String getOrderform_instrumentmodel() {
            return orderform_instrumentmodel;
        }

        public void setOrderform_instrumentmodel(String orderform_instrumentmodel) {
            this.orderform_instrumentmodel = orderform_instrumentmodel;
        }

        public int getOrderform_count() {
            return orderform_count;
        }

        public void setOrderform_count(int orderform_count) {
            this.orderform_count = orderform_count;
        }

        public String getOrderform_unit_price() {
            return orderform_unit_price;
        }

        public void setOrderform_unit_price(String orderform_unit_price) {
            this.orderform_unit_price = orderform_unit_price;
        }

        public String getOrderform_commit_date() {
            return orderform_commit_date;
        }

        public void setOrderform_commit_date(String orderform_commit_date) {
            this.orderform_commit_date = orderform_commit_date;
        }

        public int getOrderform_type() {
            return orderform_type;
        }

        public void setOrderform_type(int orderform_type) {
            this.orderform_type = orderform_type;
        }

        public String getUserform_code() {
            return userform_code;
        }

        public void setUserform_code(String userform_code) {
            this.userform_code = userform_code;
        }

        public String getAddressform_code() {
            return addressform_code;
        }

        public void setAddressform_code(String addressform_code) {
            this.addressform_code = addressform_code;
        }

        public String getInvoiceform_code() {
            return invoiceform_code;
        }

        public void setInvoiceform_code(String invoiceform_code) {
            this.invoiceform_code = invoiceform_code;
        }

        public int getBl_confirm() {
            return bl_confirm;
        }

        public void setBl_confirm(int bl_confirm) {
            this.bl_confirm = bl_confirm;
        }

        public String getRelated_id() {
            return related_id;
        }

        public void setRelated_id(String related_id) {
            this.related_id = related_id;
        }

        public String getOrderform_status() {
            return orderform_status;
        }

        public void setOrderform_status(String orderform_status) {
            this.orderform_status = orderform_status;
        }

        public String getOrderform_payment_method() {
            return orderform_payment_method;
        }

        public void setOrderform_payment_method(String orderform_payment_method) {
            this.orderform_payment_method = orderform_payment_method;
        }

        public String getOrderform_payment_evidence() {
            return orderform_payment_evidence;
        }

        public void setOrderform_payment_evidence(String orderform_payment_evidence) {
            this.orderform_payment_evidence = orderform_payment_evidence;
        }

        public String getOrderform_payment_message() {
            return orderform_payment_message;
        }

        public void setOrderform_payment_message(String orderform_payment_message) {
            this.orderform_payment_message = orderform_payment_message;
        }

        public int getOrderform_commission_status() {
            return orderform_commission_status;
        }

        public void setOrderform_commission_status(int orderform_commission_status) {
            this.orderform_commission_status = orderform_commission_status;
        }

        public String getCommodity_picture_url() {
            return commodity_picture_url;
        }

        public void setCommodity_picture_url(String commodity_picture_url) {
            this.commodity_picture_url = commodity_picture_url;
        }

        public String getCommodity_material_number() {
            return commodity_material_number;
        }

        public void setCommodity_material_number(String commodity_material_number) {
            this.commodity_material_number = commodity_material_number;
        }

        public int getBLShoppingTrolley() {
            return BLShoppingTrolley;
        }

        public void setBLShoppingTrolley(int BLShoppingTrolley) {
            this.BLShoppingTrolley = BLShoppingTrolley;
        }

        /**
         * Returns the raw Object; a caller wanting text can use
         * String.valueOf(getTrolleyOrderCode()), which yields the four-letter string "null" for an
         * unset field instead of throwing.
         */
        public Object getTrolleyOrderCode() {
            return TrolleyOrderCode;
        }

        public void setTrolleyOrderCode(Object TrolleyOrderCode) {
            this.TrolleyOrderCode = TrolleyOrderCode;
        }
    }

    /**
     * Holds one user form: its code, company, postcode, contact name and phone, paying account,
     * bank and account number, and an int default marker, together with account_phonenum like the
     * other beans.
     */
    public static class UserformBean {

        private int id;
        private String account_phonenum;
        private String userform_code;
        private String userform_company;
        private String userform_postcode;
        private String userform_contact;
        private String userform_contact_phonenum;
        /**
         * Paying account, bank and account number are all Strings, so leading zeros or spaces in
         * the number are kept exactly as set.
         */
        private String userform_paying_account;
        private String userform_paying_bank;
        private String userform_paying_account_number;
        /**
         * An int rather than a boolean; this class does not compare it with the same field in
         * other beans, so any rule across several user forms is kept by the code that sets it.
         */
        private int userform_bldefault;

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

        public String getUserform_code() {
            return userform_code;
        }

        public void setUserform_code(String userform_code) {
            this.userform_code = userform_code;
        }

        public String getUserform_company() {
            return userform_company;
        }

        public void setUserform_company(String userform_company) {
            this.userform_company = userform_company;
        }

        public String getUserform_postcode() {
            return userform_postcode;
        }

        public void setUserform_postcode(String userform_postcode) {
            this.userform_postcode = userform_postcode;
        }

        public String getUserform_contact() {
            return userform_contact;
        }

        public void setUserform_contact(String userform_contact) {
            this.userform_contact = userform_contact;
        }

        public String getUserform_contact_phonenum() {
            return userform_contact_phonenum;
        }

        public void setUserform_contact_phonenum(String userform_contact_phonenum) {
            this.userform_contact_phonenum = userform_contact_phonenum;
        }

        public String getUserform_paying_account() {
            return userform_paying_account;
        }

        public void setUserform_paying_account(String userform_paying_account) {
            this.userform_paying_account = userform_paying_account;
        }

        public String getUserform_paying_bank() {
            return userform_paying_bank;
        }

        public void setUserform_paying_bank(String userform_paying_bank) {
            this.userform_paying_bank = userform_paying_bank;
        }

        public String getUserform_paying_account_number() {
            return userform_paying_account_number;
        }

        public void setUserform_paying_account_number(String userform_paying_account_number) {
            this.userform_paying_account_number = userform_paying_account_number;
        }

        public int getUserform_bldefault() {
            return userform_bldefault;
        }

        public void setUserform_bldefault(int userform_bldefault) {
            this.userform_bldefault = userform_bldefault;
        }
    }

    /**
     * Holds one address: its code, contact name and phone, region, street and a further address
     * string, and an int default marker.
     */
    public static class AddressformBean {

        private int id;
        private String account_phonenum;
        private String addressform_code;
        private String addressform_contact;
        private String addressform_contact_phonenum;
        /**
         * Region, street and address are three separate strings that this class never joins, so
         * any display form must concatenate them in the order wanted, with a null part turning
         * into the text "null" under plain string concatenation.
         */
        private String addressform_address_region;
        private String addressform_address_street;
        private String addressform_address;
        /**
         * Another int default marker that reads 0 when unset; this class does not compare it
         * across addresses.
         */
        private int addressform_bldefault;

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

        public String getAddressform_code() {
            return addressform_code;
        }

        public void setAddressform_code(String addressform_code) {
            this.addressform_code = addressform_code;
        }

        public String getAddressform_contact() {
            return addressform_contact;
        }

        public void setAddressform_contact(String addressform_contact) {
            this.addressform_contact = addressform_contact;
        }

        public String getAddressform_contact_phonenum() {
            return addressform_contact_phonenum;
        }

        public void setAddressform_contact_phonenum(String addressform_contact_phonenum) {
            this.addressform_contact_phonenum = addressform_contact_phonenum;
        }

        public String getAddressform_address_region() {
            return addressform_address_region;
        }

        public void setAddressform_address_region(String addressform_address_region) {
            this.addressform_address_region = addressform_address_region;
        }

        public String getAddressform_address_street() {
            return addressform_address_street;
        }

        public void setAddressform_address_street(String addressform_address_street) {
            this.addressform_address_street = addressform_address_street;
        }

        public String getAddressform_address() {
            return addressform_address;
        }

        public void setAddressform_address(String addressform_address) {
            this.addressform_address = addressform_address;
        }

        public int getAddressform_bldefault() {
            return addressform_bldefault;
        }

        public void setAddressform_bldefault(int addressform_bldefault) {
            this.addressform_bldefault = addressform_bldefault;
        }
    }

    /**
     * Holds one invoice form: code, a String type, title, an ID number, an address group with
     * contact phone, bank and account number, then a second contact and address group under a
     * mail_ prefix, and two int fields for a separate type and a default marker.
     */
    public static class InvoiceformBean {

        private int id;
        private String account_phonenum;
        private String invoiceform_code;
        /**
         * This String type and the int invoiceform_invocie_type further down are independent
         * fields; setting one never changes the other.
         */
        private String invoiceform_type;
        private String invoiceform_title;
        /**
         * Kept as text so letters and leading zeros survive; no length or format check is made.
         */
        private String invoiceform_IDnum;
        private String invoiceform_address_region;
        private String invoiceform_address_street;
        private String invoiceform_address;
        private String invoiceform_contact_phonenum;
        private String invoiceform_account_bank;
        private String invoiceform_account_number;
        /**
         * From here the fields repeat the contact and address pattern under a mail_ prefix, kept
         * apart from the invoice address group; setting one group never fills the other.
         */
        private String invoiceform_mail_contact;
        private String invoiceform_mail_contact_phonenum;
        private String invoiceform_mail_address_region;
        private String invoiceform_mail_address_street;
        private String invoiceform_mail_address;
        private int invoiceform_invocie_type;
        /**
         * Int default marker like those in the other beans, 0 when unset and checked against
         * nothing here.
         */
        private int invoiceform_bldefault;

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

        public String getInvoiceform_code() {
            return invoiceform_code;
        }

        public void setInvoiceform_code(String invoiceform_code) {
            this.invoiceform_code = invoiceform_code;
        }

        public String getInvoiceform_type() {
            return invoiceform_type;
        }

        public void setInvoiceform_type(String invoiceform_type) {
            this.invoiceform_type = invoiceform_type;
        }

        public String getInvoiceform_title() {
            return invoiceform_title;
        }

        public void setInvoiceform_title(String invoiceform_title) {
            this.invoiceform_title = invoiceform_title;
        }

        public String getInvoiceform_IDnum() {
            return invoiceform_IDnum;
        }

        public void setInvoiceform_IDnum(String invoiceform_IDnum) {
            this.invoiceform_IDnum = invoiceform_IDnum;
        }

        public String getInvoiceform_address_region() {
            return invoiceform_address_region;
        }

        public void setInvoiceform_address_region(String invoiceform_address_region) {
            this.invoiceform_address_region = invoiceform_address_region;
        }

        public String getInvoiceform_address_street() {
            return invoiceform_address_street;
        }

        public void setInvoiceform_address_street(String invoiceform_address_street) {
            this.invoiceform_address_street = invoiceform_address_street;
        }

        public String getInvoiceform_address() {
            return invoiceform_address;
        }

        public void setInvoiceform_address(String invoiceform_address) {
            this.invoiceform_address = invoiceform_address;
        }

        public String getInvoiceform_contact_phonenum() {
            return invoiceform_contact_phonenum;
        }

        public void setInvoiceform_contact_phonenum(String invoiceform_contact_phonenum) {
            this.invoiceform_contact_phonenum = invoiceform_contact_phonenum;
        }

        public String getInvoiceform_account_bank() {
            return invoiceform_account_bank;
        }

        public void setInvoiceform_account_bank(String invoiceform_account_bank) {
            this.invoiceform_account_bank = invoiceform_account_bank;
        }

        public String getInvoiceform_account_number() {
            return invoiceform_account_number;
        }

        public void setInvoiceform_account_number(String invoiceform_account_number) {
            this.invoiceform_account_number = invoiceform_account_number;
        }

        public String getInvoiceform_mail_contact() {
            return invoiceform_mail_contact;
        }

        public void setInvoiceform_mail_contact(String invoiceform_mail_contact) {
            this.invoiceform_mail_contact = invoiceform_mail_contact;
        }

        public String getInvoiceform_mail_contact_phonenum() {
            return invoiceform_mail_contact_phonenum;
        }

        public void setInvoiceform_mail_contact_phonenum(String invoiceform_mail_contact_phonenum) {
            this.invoiceform_mail_contact_phonenum = invoiceform_mail_contact_phonenum;
        }

        public String getInvoiceform_mail_address_region() {
            return invoiceform_mail_address_region;
        }

        public void setInvoiceform_mail_address_region(String invoiceform_mail_address_region) {
            this.invoiceform_mail_address_region = invoiceform_mail_address_region;
        }

        public String getInvoiceform_mail_address_street() {
            return invoiceform_mail_address_street;
        }

        public void setInvoiceform_mail_address_street(String invoiceform_mail_address_street) {
            this.invoiceform_mail_address_street = invoiceform_mail_address_street;
        }

        public String getInvoiceform_mail_address() {
            return invoiceform_mail_address;
        }

        public void setInvoiceform_mail_address(String invoiceform_mail_address) {
            this.invoiceform_mail_address = invoiceform_mail_address;
        }

        public int getInvoiceform_invocie_type() {
            return invoiceform_invocie_type;
        }

        public void setInvoiceform_invocie_type(int invoiceform_invocie_type) {
            this.invoiceform_invocie_type = invoiceform_invocie_type;
        }

        public int getInvoiceform_bldefault() {
            return invoiceform_bldefault;
        }

        public void setInvoiceform_bldefault(int invoiceform_bldefault) {
            this.invoiceform_bldefault = invoiceform_bldefault;
        }
    }
}
