/*
 * Holds one order result in memory. A top-level object carries an integer status, a message, a
 * single order header, a list of order lines and a list of waybill entries. Each part is defined
 * by a static nested class, and each order line carries its own list of additional-info entries.
 * Every method only reads or writes one field, with no validation, conversion or copying, so
 * whatever code fills these objects decides their content and consistency. Unset numeric fields
 * read as zero and unset references as null.
 */
package leica.team.zfam.hxsales.data_model;

import java.util.List;

/**
 * Holds no logic of its own. Its state is exactly the five fields below, and callers reach the
 * nested data through the getters and then the nested beans' own getters.
 */
public class TrolleyOrderModel {

    /**
     * The only order header. It stays null until setOrderInfo runs, so code that calls
     * getOrderInfo().getOrder_Code() fails with a NullPointerException on a model that was never
     * filled.
     */
    private OrderInfoBean OrderInfo;
    private String Msg;
    /**
     * A primitive int that reads 0 until it is set. Nothing in this class gives a meaning to any
     * particular value, so a status of 0 cannot be told apart from a status that was never
     * assigned.
     */
    private int Status;
    /**
     * One entry per order line. The list object is shared rather than copied, so adding to the
     * list returned by the getter changes what this model holds.
     */
    private List<OrderDetailListBean> OrderDetailList;
    /**
     * Kept apart from the header's Info_LogisticsCompany and Info_WayBillNumber. No code here
     * copies values between the two, so they can differ.
     */
    private List<WayBillListBean> WayBillList;

    public int getStatus() {
        return Status;
    }

    /**
     * This setter and most others assign through this. because the parameter has exactly the
     * field's name. Without this., the assignment would write the parameter back to itself and
     * leave the field unchanged.
     */
    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public OrderInfoBean getOrderInfo() {
        return OrderInfo;
    }

    public void setOrderInfo(OrderInfoBean OrderInfo) {
        this.OrderInfo = OrderInfo;
    }

    public List<OrderDetailListBean> getOrderDetailList() {
        return OrderDetailList;
    }

    /**
     * Stores the caller's list itself. Later changes the caller makes to that list show up here,
     * and passing null makes getOrderDetailList return null.
     */
    public void setOrderDetailList(List<OrderDetailListBean> OrderDetailList) {
        this.OrderDetailList = OrderDetailList;
    }

    public List<WayBillListBean> getWayBillList() {
        return WayBillList;
    }

    public void setWayBillList(List<WayBillListBean> WayBillList) {
        this.WayBillList = WayBillList;
    }

    /**
     * Static nested, so it can be built without an outer model instance, as in new
     * TrolleyOrderModel.OrderInfoBean(), and then attached with setOrderInfo.
     */
    public static class OrderInfoBean {

        private String Order_Type;
        private String Order_Status;
        /**
         * Dates here and in Order_PaymentDate and Info_AuditorDate are plain text. No parsing or
         * format check happens in this class, so callers needing date arithmetic or ordering must
         * parse them themselves.
         */
        private String Order_Commit_Date;
        private String UserInfo_Source;
        private String UserInfo_CompanyName;
        private String UserInfo_ContactName;
        private String UserInfo_ContactPhoneNumber;
        private String UserInfo_PayingAccountName;
        private String UserInfo_PayingAccountBank;
        private String UserInfo_PayingAccountNumber;
        private String UserInfo_PostCode;
        private String DeliveryInfo_Source;
        private String DeliveryInfo_AddressRegion;
        private String DeliveryInfo_AddressStreet;
        private String DeliveryInfo_AddressDetail;
        private String DeliveryInfo_ContactName;
        private String DeliveryInfo_ContactPhoneNumber;
        private String InvoiceInfo_Source;
        /**
         * Unlike the other invoice fields this is an int. It reads 0 when never set, so an unset
         * type and a real type 0 look the same.
         */
        private int InvoiceInfo_Type;
        private String InvoiceInfo_Title;
        private String InvoiceInfo_IDNumber;
        private String InvoiceInfo_Address;
        private String InvoiceInfo_PhoneNumber;
        private String InvoiceInfo_AccountBank;
        private String InvoiceInfo_AccountNumber;
        private String InvoiceRecInfo_ContactName;
        private String InvoiceRecInfo_ContactPhoneNumber;
        private String InvoiceRecInfo_AddressRegion;
        private String InvoiceRecInfo_AddressStreet;
        private String InvoiceRecInfo_AddressDetail;
        private String Info_PhoneNumber;
        private String Info_AccountName;
        private String Info_CompanyName;
        /**
         * Info_BLCommission is an int. The commission price below is a double, so decimal amounts
         * such as 0.1 are stored only approximately in binary floating point.
         */
        private int Info_BLCommission;
        private double Info_CommissionPrice;
        private String Info_CheckType;
        private String Info_AuditorName;
        private String Info_AuditorDate;
        private String Info_LogisticsCompany;
        private String Info_WayBillNumber;
        /**
         * A primitive int that defaults to 0. No method here interprets or restricts its value.
         */
        private int Info_Visible;
        /**
         * A primitive int, so a header that was never given an id reports 0 rather than null.
         */
        private int Id;
        /**
         * The same field name appears on every OrderDetailListBean. Nothing in this class checks
         * that a line's code matches the header's code.
         */
        private String Order_Code;
        /**
         * The total is text while Info_CommissionPrice is a double. Any arithmetic needs the
         * caller to parse it, and Double.parseDouble would throw on null or non-numeric text.
         */
        private String Order_TotalPrice;
        private String Order_PaymentMethod;
        private String Order_PaymentEvidence;
        private String Order_PaymentDate;
        private String Order_Message;

        /**
         * The accessors are not in field order. Each touches only its own field, so their order in
         * the file has no effect.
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

        public void setOrder_Code(String Order_Code) {
            this.Order_Code = Order_Code;
        }

        public String getOrder_Type() {
            return Order_Type;
        }

        public void setOrder_Type(String Order_Type) {
            this.Order_Type = Order_Type;
        }

        public String getOrder_Commit_Date() {
            return Order_Commit_Date;
        }

        public void setOrder_Commit_Date(String Order_Commit_Date) {
            this.Order_Commit_Date = Order_Commit_Date;
        }

        public String getOrder_TotalPrice() {
            return Order_TotalPrice;
        }

        public void setOrder_TotalPrice(String Order_TotalPrice) {
            this.Order_TotalPrice = Order_TotalPrice;
        }

        public String getOrder_Status() {
            return Order_Status;
        }

        public void setOrder_Status(String Order_Status) {
            this.Order_Status = Order_Status;
        }

        public String getOrder_PaymentMethod() {
            return Order_PaymentMethod;
        }

        public void setOrder_PaymentMethod(String Order_PaymentMethod) {
            this.Order_PaymentMethod = Order_PaymentMethod;
        }

        public String getOrder_PaymentEvidence() {
            return Order_PaymentEvidence;
        }

        public void setOrder_PaymentEvidence(String Order_PaymentEvidence) {
            this.Order_PaymentEvidence = Order_PaymentEvidence;
        }

        public String getOrder_PaymentDate() {
            return Order_PaymentDate;
        }

        public void setOrder_PaymentDate(String Order_PaymentDate) {
            this.Order_PaymentDate = Order_PaymentDate;
        }

        public String getOrder_Message() {
            return Order_Message;
        }

        public void setOrder_Message(String Order_Message) {
            this.Order_Message = Order_Message;
        }

        public String getUserInfo_Source() {
            return UserInfo_Source;
        }

        public void setUserInfo_Source(String UserInfo_Source) {
            this.UserInfo_Source = UserInfo_Source;
        }

        public String getUserInfo_CompanyName() {
            return UserInfo_CompanyName;
        }

        public void setUserInfo_CompanyName(String UserInfo_CompanyName) {
            this.UserInfo_CompanyName = UserInfo_CompanyName;
        }

        public String getUserInfo_ContactName() {
            return UserInfo_ContactName;
        }

        public void setUserInfo_ContactName(String UserInfo_ContactName) {
            this.UserInfo_ContactName = UserInfo_ContactName;
        }

        public String getUserInfo_ContactPhoneNumber() {
            return UserInfo_ContactPhoneNumber;
        }

        public void setUserInfo_ContactPhoneNumber(String UserInfo_ContactPhoneNumber) {
            this.UserInfo_ContactPhoneNumber = UserInfo_ContactPhoneNumber;
        }

        public String getUserInfo_PayingAccountName() {
            return UserInfo_PayingAccountName;
        }

        public void setUserInfo_PayingAccountName(String UserInfo_PayingAccountName) {
            this.UserInfo_PayingAccountName = UserInfo_PayingAccountName;
        }

        public String getUserInfo_PayingAccountBank() {
            return UserInfo_PayingAccountBank;
        }

        public void setUserInfo_PayingAccountBank(String UserInfo_PayingAccountBank) {
            this.UserInfo_PayingAccountBank = UserInfo_PayingAccountBank;
        }

        public String getUserInfo_PayingAccountNumber() {
            return UserInfo_PayingAccountNumber;
        }

        public void setUserInfo_PayingAccountNumber(String UserInfo_PayingAccountNumber) {
            this.UserInfo_PayingAccountNumber = UserInfo_PayingAccountNumber;
        }

        public String getUserInfo_PostCode() {
            return UserInfo_PostCode;
        }

        public void setUserInfo_PostCode(String UserInfo_PostCode) {
            this.UserInfo_PostCode = UserInfo_PostCode;
        }

        public String getDeliveryInfo_Source() {
            return DeliveryInfo_Source;
        }

        public void setDeliveryInfo_Source(String DeliveryInfo_Source) {
            this.DeliveryInfo_Source = DeliveryInfo_Source;
        }

        public String getDeliveryInfo_AddressRegion() {
            return DeliveryInfo_AddressRegion;
        }

        public void setDeliveryInfo_AddressRegion(String DeliveryInfo_AddressRegion) {
            this.DeliveryInfo_AddressRegion = DeliveryInfo_AddressRegion;
        }

        public String getDeliveryInfo_AddressStreet() {
            return DeliveryInfo_AddressStreet;
        }

        public void setDeliveryInfo_AddressStreet(String DeliveryInfo_AddressStreet) {
            this.DeliveryInfo_AddressStreet = DeliveryInfo_AddressStreet;
        }

        public String getDeliveryInfo_AddressDetail() {
            return DeliveryInfo_AddressDetail;
        }

        public void setDeliveryInfo_AddressDetail(String DeliveryInfo_AddressDetail) {
            this.DeliveryInfo_AddressDetail = DeliveryInfo_AddressDetail;
        }

        public String getDeliveryInfo_ContactName() {
            return DeliveryInfo_ContactName;
        }

        public void setDeliveryInfo_ContactName(String DeliveryInfo_ContactName) {
            this.DeliveryInfo_ContactName = DeliveryInfo_ContactName;
        }

        public String getDeliveryInfo_ContactPhoneNumber() {
            return DeliveryInfo_ContactPhoneNumber;
        }

        public void setDeliveryInfo_ContactPhoneNumber(String DeliveryInfo_ContactPhoneNumber) {
            this.DeliveryInfo_ContactPhoneNumber = DeliveryInfo_ContactPhoneNumber;
        }

        public String getInvoiceInfo_Source() {
            return InvoiceInfo_Source;
        }

        public void setInvoiceInfo_Source(String InvoiceInfo_Source) {
            this.InvoiceInfo_Source = InvoiceInfo_Source;
        }

        /**
         * Returns 0 when setInvoiceInfo_Type was never called, because of the int default.
         */
        public int getInvoiceInfo_Type() {
            return InvoiceInfo_Type;
        }

        public void setInvoiceInfo_Type(int InvoiceInfo_Type) {
            this.InvoiceInfo_Type = InvoiceInfo_Type;
        }

        public String getInvoiceInfo_Title() {
            return InvoiceInfo_Title;
        }

        public void setInvoiceInfo_Title(String InvoiceInfo_Title) {
            this.InvoiceInfo_Title = InvoiceInfo_Title;
        }

        public String getInvoiceInfo_IDNumber() {
            return InvoiceInfo_IDNumber;
        }

        public void setInvoiceInfo_IDNumber(String InvoiceInfo_IDNumber) {
            this.InvoiceInfo_IDNumber = InvoiceInfo_IDNumber;
        }

        public String getInvoiceInfo_Address() {
            return InvoiceInfo_Address;
        }

        public void setInvoiceInfo_Address(String InvoiceInfo_Address) {
            this.InvoiceInfo_Address = InvoiceInfo_Address;
        }

        public String getInvoiceInfo_PhoneNumber() {
            return InvoiceInfo_PhoneNumber;
        }

        public void setInvoiceInfo_PhoneNumber(String InvoiceInfo_PhoneNumber) {
            this.InvoiceInfo_PhoneNumber = InvoiceInfo_PhoneNumber;
        }

        public String getInvoiceInfo_AccountBank() {
            return InvoiceInfo_AccountBank;
        }

        public void setInvoiceInfo_AccountBank(String InvoiceInfo_AccountBank) {
            this.InvoiceInfo_AccountBank = InvoiceInfo_AccountBank;
        }

        public String getInvoiceInfo_AccountNumber() {
            return InvoiceInfo_AccountNumber;
        }

        public void setInvoiceInfo_AccountNumber(String InvoiceInfo_AccountNumber) {
            this.InvoiceInfo_AccountNumber = InvoiceInfo_AccountNumber;
        }

        public String getInvoiceRecInfo_ContactName() {
            return InvoiceRecInfo_ContactName;
        }

        public void setInvoiceRecInfo_ContactName(String InvoiceRecInfo_ContactName) {
            this.InvoiceRecInfo_ContactName = InvoiceRecInfo_ContactName;
        }

        public String getInvoiceRecInfo_ContactPhoneNumber() {
            return InvoiceRecInfo_ContactPhoneNumber;
        }

        public void setInvoiceRecInfo_ContactPhoneNumber(String InvoiceRecInfo_ContactPhoneNumber) {
            this.InvoiceRecInfo_ContactPhoneNumber = InvoiceRecInfo_ContactPhoneNumber;
        }

        public String getInvoiceRecInfo_AddressRegion() {
            return InvoiceRecInfo_AddressRegion;
        }

        public void setInvoiceRecInfo_AddressRegion(String InvoiceRecInfo_AddressRegion) {
            this.InvoiceRecInfo_AddressRegion = InvoiceRecInfo_AddressRegion;
        }

        public String getInvoiceRecInfo_AddressStreet() {
            return InvoiceRecInfo_AddressStreet;
        }

        public void setInvoiceRecInfo_AddressStreet(String InvoiceRecInfo_AddressStreet) {
            this.InvoiceRecInfo_AddressStreet = InvoiceRecInfo_AddressStreet;
        }

        public String getInvoiceRecInfo_AddressDetail() {
            return InvoiceRecInfo_AddressDetail;
        }

        public void setInvoiceRecInfo_AddressDetail(String InvoiceRecInfo_AddressDetail) {
            this.InvoiceRecInfo_AddressDetail = InvoiceRecInfo_AddressDetail;
        }

        public String getInfo_PhoneNumber() {
            return Info_PhoneNumber;
        }

        public void setInfo_PhoneNumber(String Info_PhoneNumber) {
            this.Info_PhoneNumber = Info_PhoneNumber;
        }

        public String getInfo_AccountName() {
            return Info_AccountName;
        }

        public void setInfo_AccountName(String Info_AccountName) {
            this.Info_AccountName = Info_AccountName;
        }

        public String getInfo_CompanyName() {
            return Info_CompanyName;
        }

        public void setInfo_CompanyName(String Info_CompanyName) {
            this.Info_CompanyName = Info_CompanyName;
        }

        public int getInfo_BLCommission() {
            return Info_BLCommission;
        }

        public void setInfo_BLCommission(int Info_BLCommission) {
            this.Info_BLCommission = Info_BLCommission;
        }

        /**
         * Returns 0.0 when unset. The value comes back exactly as stored, with no rounding applied
         * here.
         */
        public double getInfo_CommissionPrice() {
            return Info_CommissionPrice;
        }

        public void setInfo_CommissionPrice(double Info_CommissionPrice) {
            this.Info_CommissionPrice = Info_CommissionPrice;
        }

        public String getInfo_CheckType() {
            return Info_CheckType;
        }

        public void setInfo_CheckType(String Info_CheckType) {
            this.Info_CheckType = Info_CheckType;
        }

        public String getInfo_AuditorName() {
            return Info_AuditorName;
        }

        public void setInfo_AuditorName(String Info_AuditorName) {
            this.Info_AuditorName = Info_AuditorName;
        }

        public String getInfo_AuditorDate() {
            return Info_AuditorDate;
        }

        public void setInfo_AuditorDate(String Info_AuditorDate) {
            this.Info_AuditorDate = Info_AuditorDate;
        }

        public String getInfo_LogisticsCompany() {
            return Info_LogisticsCompany;
        }

        public void setInfo_LogisticsCompany(String Info_LogisticsCompany) {
            this.Info_LogisticsCompany = Info_LogisticsCompany;
        }

        public String getInfo_WayBillNumber() {
            return Info_WayBillNumber;
        }

        public void setInfo_WayBillNumber(String Info_WayBillNumber) {
            this.Info_WayBillNumber = Info_WayBillNumber;
        }

        public int getInfo_Visible() {
            return Info_Visible;
        }

        public void setInfo_Visible(int Info_Visible) {
            this.Info_Visible = Info_Visible;
        }
    }

    /**
     * Describes one order line. No total is computed: with a unit price of "12.50" and a count of
     * 3, a caller must parse the price to get 37.5.
     */
    public static class OrderDetailListBean {

        private int Id;
        private String Order_Code;
        private String Commodity_Name;
        private String Commodity_Instrumentmodel;
        private String Commodity_MaterialNumber;
        private String Commodity_PictureUrl;
        private String Commodity_UnitPrice;
        /**
         * A primitive int with no range check, so negative counts are stored as given.
         */
        private int Commodity_Count;
        /**
         * Typed as Object, so any value is accepted. Callers must test the runtime type with
         * instanceof before casting, or a wrong guess throws ClassCastException.
         */
        private Object Commodity_SerialNoList;
        /**
         * A primitive int that defaults to 0. No method here gives it a meaning.
         */
        private int InUse;
        /**
         * Nested per-line entries. The list is null until setAddInfoList runs, and it is shared by
         * reference like the other lists.
         */
        private List<AddInfoListBean> AddInfoList;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getOrder_Code() {
            return Order_Code;
        }

        public void setOrder_Code(String Order_Code) {
            this.Order_Code = Order_Code;
        }

        public String getCommodity_Name() {
            return Commodity_Name;
        }

        public void setCommodity_Name(String Commodity_Name) {
            this.Commodity_Name = Commodity_Name;
        }

        public String getCommodity_Instrumentmodel() {
            return Commodity_Instrumentmodel;
        }

        public void setCommodity_Instrumentmodel(String Commodity_Instrumentmodel) {
            this.Commodity_Instrumentmodel = Commodity_Instrumentmodel;
        }

        public String getCommodity_MaterialNumber() {
            return Commodity_MaterialNumber;
        }

        public void setCommodity_MaterialNumber(String Commodity_MaterialNumber) {
            this.Commodity_MaterialNumber = Commodity_MaterialNumber;
        }

        public String getCommodity_PictureUrl() {
            return Commodity_PictureUrl;
        }

        public void setCommodity_PictureUrl(String Commodity_PictureUrl) {
            this.Commodity_PictureUrl = Commodity_PictureUrl;
        }

        public String getCommodity_UnitPrice() {
            return Commodity_UnitPrice;
        }

        public void setCommodity_UnitPrice(String Commodity_UnitPrice) {
            this.Commodity_UnitPrice = Commodity_UnitPrice;
        }

        public int getCommodity_Count() {
            return Commodity_Count;
        }

        public void setCommodity_Count(int Commodity_Count) {
            this.Commodity_Count = Commodity_Count;
        }

        /**
         * Hands back exactly the stored object, possibly null, without any cast or conversion.
         */
        public Object getCommodity_SerialNoList() {
            return Commodity_SerialNoList;
        }

        public void setCommodity_SerialNoList(Object Commodity_SerialNoList) {
            this.Commodity_SerialNoList = Commodity_SerialNoList;
        }

        public int getInUse() {
            return InUse;
        }

        public void setInUse(int InUse) {
            this.InUse = InUse;
        }

        public List<AddInfoListBean> getAddInfoList() {
            return AddInfoList;
        }

        public void setAddInfoList(List<AddInfoListBean> AddInfoList) {
            this.AddInfoList = AddInfoList;
        }

        /**
         * Static nested inside OrderDetailListBean, so it is created as new
         * TrolleyOrderModel.OrderDetailListBean.AddInfoListBean() with no enclosing instances.
         */
        public static class AddInfoListBean {

            private String AddInfoTitle;
            private String AddInfoType;
            private String AddInfoContent;
            /**
             * A plain int. Nothing here compares it with the length of AddInfoContent or the size
             * of the option list.
             */
            private int AddInfoSize;
            /**
             * Null until set. The caller's list is stored directly, so later edits to it by the
             * caller are visible here.
             */
            private List<String> AddInfoAlternativeOptionList;

            public String getAddInfoTitle() {
                return AddInfoTitle;
            }

            /**
             * The parameter names start in lower case, unlike in the outer classes, so the bare
             * assignment reaches the field. Renaming a parameter to match its field exactly would
             * require adding this.
             */
            public void setAddInfoTitle(String addInfoTitle) {
                AddInfoTitle = addInfoTitle;
            }

            public String getAddInfoType() {
                return AddInfoType;
            }

            public void setAddInfoType(String addInfoType) {
                AddInfoType = addInfoType;
            }

            public String getAddInfoContent() {
                return AddInfoContent;
            }

            public void setAddInfoContent(String addInfoContent) {
                AddInfoContent = addInfoContent;
            }

            public int getAddInfoSize() {
                return AddInfoSize;
            }

            public void setAddInfoSize(int addInfoSize) {
                AddInfoSize = addInfoSize;
            }

            public List<String> getAddInfoAlternativeOptionList() {
                return AddInfoAlternativeOptionList;
            }

            public void setAddInfoAlternativeOptionList(List<String> addInfoAlternativeOptionList) {
                AddInfoAlternativeOptionList = addInfoAlternativeOptionList;
            }
        }
    }

    /**
     * Describes one waybill entry. Its first two field names repeat ones in OrderInfoBean, but the
     * storage is separate and nothing keeps the values aligned.
     */
    public static class WayBillListBean {

        private String Info_LogisticsCompany;
        private String Info_WayBillNumber;
        private String Info_WayBillRemark;
        /**
         * Null until setInfo_WayBillSelect runs. Its size is not tied to any other field in this
         * entry.
         */
        private List<String> Info_WayBillSelect;

        public String getInfo_LogisticsCompany() {
            return Info_LogisticsCompany;
        }

        public void setInfo_LogisticsCompany(String Info_LogisticsCompany) {
            this.Info_LogisticsCompany = Info_LogisticsCompany;
        }

        public String getInfo_WayBillNumber() {
            return Info_WayBillNumber;
        }

        public void setInfo_WayBillNumber(String Info_WayBillNumber) {
            this.Info_WayBillNumber = Info_WayBillNumber;
        }

        public String getInfo_WayBillRemark() {
            return Info_WayBillRemark;
        }

        public void setInfo_WayBillRemark(String Info_WayBillRemark) {
            this.Info_WayBillRemark = Info_WayBillRemark;
        }

        /**
         * Returns the stored list itself, so callers that modify it change this entry.
         */
        public List<String> getInfo_WayBillSelect() {
            return Info_WayBillSelect;
        }

        public void setInfo_WayBillSelect(List<String> Info_WayBillSelect) {
            this.Info_WayBillSelect = Info_WayBillSelect;
        }
    }
}
