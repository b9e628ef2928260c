/*
 * Holds an order lookup result: an int status, a message, a picture URL string and one nested
 * CommodityBean that carries the order itself. CommodityBean is a static nested class, so it can
 * be built and filled on its own and then attached with setCommodity. Its fields cover order
 * header, payer, delivery, invoice, invoice-recipient and review data, each behind a getter and
 * setter with no validation or derived values. A caller reaches the order data through
 * getCommodity, which returns null until a bean has been set.
 */
package leica.team.zfam.hxsales.data_model;

public class OrderAbstractModel {

    /**
     * Reads 0 until setStatus is called; this class gives no meaning to any particular value.
     */
    private int Status;
    private String Msg;
    /**
     * Holds a reference, not a copy, so changes made through the object returned by getCommodity
     * are seen through this model too.
     */
    private CommodityBean Commodity;
    private String PictureUrl;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    /**
     * Returns the stored reference itself; callers must handle null when no bean has been set.
     */
    public CommodityBean getCommodity() {
        return Commodity;
    }

    public void setCommodity(CommodityBean Commodity) {
        this.Commodity = Commodity;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    /**
     * Stores the URL text as given; nothing here checks or builds it.
     */
    public void setPictureUrl(String value) {
        this.PictureUrl = value;
    }

    /**
     * Static, so it needs no enclosing OrderAbstractModel instance and holds no reference back to
     * the model that contains it.
     */
    public static class CommodityBean {

        private int Id;
        /**
         * The Order_ fields are all Strings, including the commit date, payment date and total
         * price, so no parsing, arithmetic or format check happens here.
         */
        private String Order_Code;//订单号
        private String Order_Type;//订单类型
        private String Order_Commit_Date;//添加时间
        /**
         * The total is text: summing or comparing prices means parsing it first, and a value such
         * as 12.50 is kept exactly as written, trailing zero included.
         */
        private String Order_TotalPrice;//订单总价
        private String Order_Status;//订单状态
        private String Order_PaymentMethod;//付款方式
        private String Order_PaymentEvidence;//付款凭证
        private String Order_PaymentDate;//付款时间
        /**
         * The UserInfo_ fields are independent Strings; the _Source field sits alongside them and
         * has no effect on how the others are read or set.
         */
        private String UserInfo_Source;//用户信息来源
        private String UserInfo_CompanyName;//公司名称
        private String UserInfo_ContactName;//公司联系人
        private String UserInfo_ContactPhoneNumber;//联系人电话
        private String UserInfo_PayingAccountName;//付款账户名称
        private String UserInfo_PayingAccountBank;//付款银行
        private String UserInfo_PayingAccountNumber;//账户号
        private String UserInfo_PostCode;//邮编
        /**
         * The delivery address is held in three parts, region, street and detail, that no method
         * joins or keeps in step.
         */
        private String DeliveryInfo_Source;//收货人信息来源
        private String DeliveryInfo_AddressRegion;//收件人地址(区域)
        private String DeliveryInfo_AddressStreet;//收件人地址(街道)
        private String DeliveryInfo_AddressDetail;//收件人地址(具体)
        private String DeliveryInfo_ContactName;//收货人
        private String DeliveryInfo_ContactPhoneNumber;//收货人电话
        /**
         * The InvoiceInfo_ group mixes an int type with String fields; the int reads 0 until set,
         * which this class does not tell apart from an explicit 0.
         */
        private String InvoiceInfo_Source;//发票信息来源
        private int InvoiceInfo_Type;//发票种类
        private String InvoiceInfo_Title;//发票抬头
        private String InvoiceInfo_IDNumber;//发票ID
        private String InvoiceInfo_Address;//发票地址
        private String InvoiceInfo_PhoneNumber;//发票电话
        private String InvoiceInfo_AccountBank;//发票开户行
        private String InvoiceInfo_AccountNumber;//发票银行号
        /**
         * Invoice-recipient data is kept apart from the delivery data above, so the two can hold
         * different contacts and addresses; nothing copies one into the other.
         */
        private String InvoiceRecInfo_ContactName;//发票收货人
        private String InvoiceRecInfo_ContactPhoneNumber;//收货人电话
        private String InvoiceRecInfo_AddressRegion;//发票收件人地址(区域)
        private String InvoiceRecInfo_AddressStreet;//发票收件人地址(街道)
        private String InvoiceRecInfo_AddressDetail;//发票收件人地址(具体)
        /**
         * The Info_ group holds its own company name, separate from UserInfo_CompanyName; setting
         * one leaves the other untouched.
         */
        private String Info_PhoneNumber;//订单联系人电话
        private String Info_AccountName;//账户名称
        private String Info_CompanyName;//公司名称
        /**
         * Both commission values are ints, so only whole numbers fit; a fractional amount must be
         * converted before it is set, and no range check stops negative values.
         */
        private int Info_BLCommission;
        private int Info_CommissionPrice;
        private String Info_CheckType;//核对类型
        private String Info_AuditorName;//审核人
        /**
         * This date, like every date in the bean, is a plain String.
         */
        private String Info_AuditorDate;//审核日期
        private String Info_WayBillNumber;//订单运单号
        /**
         * An int flag that reads 0 until set; no values are defined or checked here.
         */
        private int Info_Visible;//订单可见性

        /**
         * Each accessor pair below only reads or writes its one field; setters whose parameter is
         * named value behave the same as those using the field name.
         */
        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getOrder_Code() {
            return Order_Code;
        }

        /**
         * Stores the order code as given; nothing checks that it is non-null or unique.
         */
        public void setOrder_Code(String value) {
            this.Order_Code = value;
        }

        public String getOrder_Type() {
            return Order_Type;
        }

        public void setOrder_Type(String value) {
            this.Order_Type = value;
        }

        public String getOrder_Commit_Date() {
            return Order_Commit_Date;
        }

        public void setOrder_Commit_Date(String value) {
            this.Order_Commit_Date = value;
        }

        public String getOrder_TotalPrice() {
            return Order_TotalPrice;
        }

        /**
         * Takes the total as a String, so a caller holding a number must format it first; any text
         * or null is accepted.
         */
        public void setOrder_TotalPrice(String value) {
            this.Order_TotalPrice = value;
        }

        public String getOrder_Status() {
            return Order_Status;
        }

        public void setOrder_Status(String value) {
            this.Order_Status = value;
        }

        public String getOrder_PaymentMethod() {
            return Order_PaymentMethod;
        }

        public void setOrder_PaymentMethod(String value) {
            this.Order_PaymentMethod = value;
        }

        public String getOrder_PaymentEvidence() {
            return Order_PaymentEvidence;
        }

        /**
         * Stores only the text given; nothing here opens or checks what it refers to.
         */
        public void setOrder_PaymentEvidence(String value) {
            this.Order_PaymentEvidence = value;
        }

        public String getOrder_PaymentDate() {
            return Order_PaymentDate;
        }

        public void setOrder_PaymentDate(String value) {
            this.Order_PaymentDate = value;
        }

        public String getUserInfo_Source() {
            return UserInfo_Source;
        }

        /**
         * The source value is stored as text and changes none of the other UserInfo_ fields.
         */
        public void setUserInfo_Source(String value) {
            this.UserInfo_Source = value;
        }

        public String getUserInfo_CompanyName() {
            return UserInfo_CompanyName;
        }

        public void setUserInfo_CompanyName(String value) {
            this.UserInfo_CompanyName = value;
        }

        public String getUserInfo_ContactName() {
            return UserInfo_ContactName;
        }

        public void setUserInfo_ContactName(String value) {
            this.UserInfo_ContactName = value;
        }

        public String getUserInfo_ContactPhoneNumber() {
            return UserInfo_ContactPhoneNumber;
        }

        public void setUserInfo_ContactPhoneNumber(String value) {
            this.UserInfo_ContactPhoneNumber = value;
        }

        public String getUserInfo_PayingAccountName() {
            return UserInfo_PayingAccountName;
        }

        public void setUserInfo_PayingAccountName(String value) {
            this.UserInfo_PayingAccountName = value;
        }

        public String getUserInfo_PayingAccountBank() {
            return UserInfo_PayingAccountBank;
        }

        public void setUserInfo_PayingAccountBank(String value) {
            this.UserInfo_PayingAccountBank = value;
        }

        public String getUserInfo_PayingAccountNumber() {
            return UserInfo_PayingAccountNumber;
        }

        public void setUserInfo_PayingAccountNumber(String value) {
            this.UserInfo_PayingAccountNumber = value;
        }

        public String getUserInfo_PostCode() {
            return UserInfo_PostCode;
        }

        public void setUserInfo_PostCode(String value) {
            this.UserInfo_PostCode = value;
        }

        public String getDeliveryInfo_Source() {
            return DeliveryInfo_Source;
        }

        /**
         * As with UserInfo_Source, this value changes nothing else in the bean.
         */
        public void setDeliveryInfo_Source(String value) {
            this.DeliveryInfo_Source = value;
        }

        public String getDeliveryInfo_AddressRegion() {
            return DeliveryInfo_AddressRegion;
        }

        public void setDeliveryInfo_AddressRegion(String value) {
            this.DeliveryInfo_AddressRegion = value;
        }

        public String getDeliveryInfo_AddressStreet() {
            return DeliveryInfo_AddressStreet;
        }

        public void setDeliveryInfo_AddressStreet(String value) {
            this.DeliveryInfo_AddressStreet = value;
        }

        public String getDeliveryInfo_AddressDetail() {
            return DeliveryInfo_AddressDetail;
        }

        public void setDeliveryInfo_AddressDetail(String value) {
            this.DeliveryInfo_AddressDetail = value;
        }

        public String getDeliveryInfo_ContactName() {
            return DeliveryInfo_ContactName;
        }

        public void setDeliveryInfo_ContactName(String value) {
            this.DeliveryInfo_ContactName = value;
        }

        public String getDeliveryInfo_ContactPhoneNumber() {
            return DeliveryInfo_ContactPhoneNumber;
        }

        public void setDeliveryInfo_ContactPhoneNumber(String value) {
            this.DeliveryInfo_ContactPhoneNumber = value;
        }

        public String getInvoiceInfo_Source() {
            return InvoiceInfo_Source;
        }

        public void setInvoiceInfo_Source(String value) {
            this.InvoiceInfo_Source = value;
        }

        public int getInvoiceInfo_Type() {
            return InvoiceInfo_Type;
        }

        /**
         * Any int is accepted, with no check against a known set of invoice kinds.
         */
        public void setInvoiceInfo_Type(int value) {
            this.InvoiceInfo_Type = value;
        }

        public String getInvoiceInfo_Title() {
            return InvoiceInfo_Title;
        }

        public void setInvoiceInfo_Title(String value) {
            this.InvoiceInfo_Title = value;
        }

        public String getInvoiceInfo_IDNumber() {
            return InvoiceInfo_IDNumber;
        }

        public void setInvoiceInfo_IDNumber(String value) {
            this.InvoiceInfo_IDNumber = value;
        }

        public String getInvoiceInfo_Address() {
            return InvoiceInfo_Address;
        }

        public void setInvoiceInfo_Address(String value) {
            this.InvoiceInfo_Address = value;
        }

        public String getInvoiceInfo_PhoneNumber() {
            return InvoiceInfo_PhoneNumber;
        }

        public void setInvoiceInfo_PhoneNumber(String value) {
            this.InvoiceInfo_PhoneNumber = value;
        }

        public String getInvoiceInfo_AccountBank() {
            return InvoiceInfo_AccountBank;
        }

        public void setInvoiceInfo_AccountBank(String value) {
            this.InvoiceInfo_AccountBank = value;
        }

        public String getInvoiceInfo_AccountNumber() {
            return InvoiceInfo_AccountNumber;
        }

        public void setInvoiceInfo_AccountNumber(String value) {
            this.InvoiceInfo_AccountNumber = value;
        }

        public String getInvoiceRecInfo_ContactName() {
            return InvoiceRecInfo_ContactName;
        }

        public void setInvoiceRecInfo_ContactName(String value) {
            this.InvoiceRecInfo_ContactName = value;
        }

        public String getInvoiceRecInfo_ContactPhoneNumber() {
            return InvoiceRecInfo_ContactPhoneNumber;
        }

        public void setInvoiceRecInfo_ContactPhoneNumber(String value) {
            this.InvoiceRecInfo_ContactPhoneNumber = value;
        }

        public String getInvoiceRecInfo_AddressRegion() {
            return InvoiceRecInfo_AddressRegion;
        }

        public void setInvoiceRecInfo_AddressRegion(String value) {
            this.InvoiceRecInfo_AddressRegion = value;
        }

        public String getInvoiceRecInfo_AddressStreet() {
            return InvoiceRecInfo_AddressStreet;
        }

        public void setInvoiceRecInfo_AddressStreet(String value) {
            this.InvoiceRecInfo_AddressStreet = value;
        }

        public String getInvoiceRecInfo_AddressDetail() {
            return InvoiceRecInfo_AddressDetail;
        }

        public void setInvoiceRecInfo_AddressDetail(String value) {
            this.InvoiceRecInfo_AddressDetail = value;
        }

        /**
         * Accessors for the Info_ group follow; none of them reads or changes fields of the other
         * groups.
         */
        public String getInfo_PhoneNumber() {
            return Info_PhoneNumber;
        }

        public void setInfo_PhoneNumber(String value) {
            this.Info_PhoneNumber = value;
        }

        public String getInfo_AccountName() {
            return Info_AccountName;
        }

        public void setInfo_AccountName(String value) {
            this.Info_AccountName = value;
        }

        public String getInfo_CompanyName() {
            return Info_CompanyName;
        }

        public void setInfo_CompanyName(String value) {
            this.Info_CompanyName = value;
        }

        public int getInfo_BLCommission() {
            return Info_BLCommission;
        }

        /**
         * Setting the commission does not change Info_CommissionPrice or Order_TotalPrice; the
         * bean derives no value from another.
         */
        public void setInfo_BLCommission(int value) {
            this.Info_BLCommission = value;
        }

        public int getInfo_CommissionPrice() {
            return Info_CommissionPrice;
        }

        public void setInfo_CommissionPrice(int value) {
            this.Info_CommissionPrice = value;
        }

        public String getInfo_CheckType() {
            return Info_CheckType;
        }

        public void setInfo_CheckType(String value) {
            this.Info_CheckType = value;
        }

        public String getInfo_AuditorName() {
            return Info_AuditorName;
        }

        public void setInfo_AuditorName(String value) {
            this.Info_AuditorName = value;
        }

        public String getInfo_AuditorDate() {
            return Info_AuditorDate;
        }

        public void setInfo_AuditorDate(String value) {
            this.Info_AuditorDate = value;
        }

        public String getInfo_WayBillNumber() {
            return Info_WayBillNumber;
        }

        /**
         * The waybill number is stored as text, so leading zeros and letters are kept.
         */
        public void setInfo_WayBillNumber(String value) {
            this.Info_WayBillNumber = value;
        }

        public int getInfo_Visible() {
            return Info_Visible;
        }

        /**
         * Any int is stored; nothing in this class reads the flag to hide or show data.
         */
        public void setInfo_Visible(int value) {
            this.Info_Visible = value;
        }
    }
}
