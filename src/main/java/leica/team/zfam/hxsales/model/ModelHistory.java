/*
 * Holds one history-order row. It keeps codes that point to the account, user, address and invoice
 * records, along with the ordered product's model, material number and picture. It also keeps the
 * count and unit price, commit date, order type and status, payment method, evidence and message,
 * a commission status and a confirm marker. Every field except machine_image_id is a String, and
 * the accessors store and return values without parsing or checks, so numbers and dates must be
 * parsed by callers.
 */
package leica.team.zfam.hxsales.model;

/**
 * @Description：历史订单数据模型
 */
public class ModelHistory {
    private String id;//listview中每个条目的主键
    private String account_phonenum;//手机号
    private String orderform_code;//订单号码


    private String  orderform_instrumentmodel;//机器型号
    /**
     * This is the only int field, so an unset row reads 0 here while every other field reads null.
     */
    private int  machine_image_id;//订单图片id
    /**
     * Count and unit price are Strings, so a caller computing a line total must parse both and
     * handle null or non-numeric text. For example, "2" and "15.50" give 31.00 once parsed and
     * multiplied.
     */
    private String orderform_count;//数量
    private String orderform_unit_price;//单价
    /**
     * The commit date is free text with no format rule, so sorting rows by it as strings is
     * chronological only if every value shares one fixed-width layout.
     */
    private String orderform_commit_date;//下单时间


    private String orderform_type;//订单类型
    /**
     * Stored as text, and nothing here checks that it matches the id of any other row.
     */
    private String related_id;//其他订单相对应的id

    /**
     * These codes refer to other records by string; no link is resolved or validated in this
     * class, and any of them may be null.
     */
    private String userform_code;
    private String addressform_code;
    private String invoiceform_code;
    private String orderform_status;
    private String orderform_payment_method;
    private String orderform_payment_evidence;
    private String orderform_payment_message;
    private String orderform_commission_status;
    /**
     * bl_confirm is text rather than a boolean, so callers compare its content, and null means it
     * was never set.
     */
    private String bl_confirm;

    /**
     * These accessors sit above the two fields they use, which Java allows because a method body
     * can refer to a field declared later in the class.
     */
    public String getCommodity_material_number() {
        return commodity_material_number;
    }

    public void setCommodity_material_number(String commodity_material_number) {
        this.commodity_material_number = commodity_material_number;
    }

    public String getCommodity_picture_url() {
        return commodity_picture_url;
    }

    public void setCommodity_picture_url(String commodity_picture_url) {
        this.commodity_picture_url = commodity_picture_url;
    }

    /**
     * Declaring these after their accessors has no effect on initialization, and both start as
     * null.
     */
    private String commodity_material_number;
    private String commodity_picture_url;

    public String getBl_confirm() {
        return bl_confirm;
    }
    public void setBl_confirm(String bl_confirm) {
        this.bl_confirm = bl_confirm;
    }
    public int getMachine_image_id() {
        return machine_image_id;
    }
    public void setMachine_image_id(int machine_image_id) {
        this.machine_image_id = machine_image_id;
    }
    /**
     * The row key is a String here, unlike the int key in ModelFragmentOne.
     */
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
    public String getOrderform_count() {
        return orderform_count;
    }

    public void setOrderform_count(String orderform_count) {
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
    public String getOrderform_type() {
        return orderform_type;
    }

    public void setOrderform_type(String orderform_type) {
        this.orderform_type = orderform_type;
    }

    public String getRelated_id() {
        return related_id;
    }

    public void setRelated_id(String related_id) {
        this.related_id = related_id;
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

    public String getOrderform_commission_status() {
        return orderform_commission_status;
    }

    public void setOrderform_commission_status(String orderform_commission_status) {
        this.orderform_commission_status = orderform_commission_status;
    }
}
