/*
 * Holds a status code, a message and two separate lists of commodity item records, each list with
 * its own element type. TrolleyListBean uses capitalised field names and carries the most per-item
 * data: payment text, a minimum purchase, a selection flag, extra-info fields and a list of
 * additional-info entries. TrolleyListLowercaseBean uses lowercase field names and has fewer
 * fields. Every class is a plain mutable holder: each setter stores its argument and each getter
 * returns the stored value, with no validation, copying or derived values, so any checking or
 * totalling is left to callers.
 */
package leica.team.zfam.hxsales.data_model;

import java.util.List;

public class CartNewModel {

    /**
     * Primitive int, so it reads 0 until set; a caller cannot tell a returned 0 from a value that
     * was never filled in.
     */
    private int Status;
    /**
     * Null until set; nothing in this class fills it in or checks it.
     */
    private String Msg;
    /**
     * Null until set, so callers that iterate it must check for null first. The getter hands back
     * this same list object, so changes a caller makes to it are visible through the model.
     */
    private List<TrolleyListBean> TrolleyList;
    /**
     * Independent of TrolleyList: neither setter touches the other list, so the two can differ in
     * length or content and nothing keeps them in step.
     */
    private List<TrolleyListLowercaseBean> TrolleyList_Lowercase;

    public List<TrolleyListLowercaseBean> getTrolleyList_Lowercase() {
        return TrolleyList_Lowercase;
    }

    public void setTrolleyList_Lowercase(List<TrolleyListLowercaseBean> trolleyList_Lowercase) {
        TrolleyList_Lowercase = trolleyList_Lowercase;
    }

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

    public List<TrolleyListBean> getTrolleyList() {
        return TrolleyList;
    }

    public void setTrolleyList(List<TrolleyListBean> TrolleyList) {
        this.TrolleyList = TrolleyList;
    }

    /**
     * All fields start at Java defaults (null for references, 0 for ints, false for the boolean)
     * and change only through the setters below.
     */
    public static class TrolleyListBean {
        /**
         * Text is stored exactly as given; no format is parsed or checked here.
         */
        private String PaymentInfo;



        private int Id;
        /**
         * The field and both of its accessors keep the spelling Account_PhoneNumer, so any code or
         * mapping keyed on the name must match it exactly.
         */
        private String Account_PhoneNumer;
        private String Order_Type;
        private String Commodity_Name;
        private String Commodity_Name_Lite;
        private String Commodity_Instrumentmodel;
        private String Commodity_MaterialNumber;
        private String Commodity_PictureUrl;
        /**
         * The price is kept as a String, not a number. A line total, for example "12.50" times a
         * Commodity_Count of 3 giving 37.50, needs the caller to parse it first. Handling null or
         * non-numeric text is then the caller's job, not this class's.
         */
        private String Commodity_UnitPrice;
        private String Commodity_SerialNumber;
        /**
         * Plain int with no bounds check: the setter accepts zero or negative values, and nothing
         * here compares the count with MinPurchase.
         */
        private int Commodity_Count;
        /**
         * Defaults to 0; the setter accepts any int, so the allowed values are not constrained
         * here.
         */
        private int InUse;
        /**
         * Reads 0 when never set. The setter stores any int as is.
         */
        private int MinPurchase;
        /**
         * Null until set and returned by reference, so an item with no additional info may give
         * null rather than an empty list.
         */
        private List<AddInfoListBean> AddInfoList;
        /**
         * The accessors are isChoose() and setChoose(...), so under JavaBean naming the property
         * is "choose", not "isChoose". It defaults to false, so a newly built item starts
         * unselected until setChoose(true) is called.
         */
        private boolean isChoose;   //是否被选择

        /**
         * An int, not a boolean, defaulting to 0. It sits next to ExtraInfoHint, but neither
         * setter reads or updates the other field.
         */
        private int NeedExtraInfo;
        /**
         * Null until set; stored and returned without any check against NeedExtraInfo.
         */
        private String ExtraInfoHint;

        public String getPaymentInfo() {
            return PaymentInfo;
        }

        public void setPaymentInfo(String paymentInfo) {
            PaymentInfo = paymentInfo;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getAccount_PhoneNumer() {
            return Account_PhoneNumer;
        }

        public void setAccount_PhoneNumer(String Account_PhoneNumer) {
            this.Account_PhoneNumer = Account_PhoneNumer;
        }

        public String getOrder_Type() {
            return Order_Type;
        }

        public void setOrder_Type(String Order_Type) {
            this.Order_Type = Order_Type;
        }

        public String getCommodity_Name() {
            return Commodity_Name;
        }

        public void setCommodity_Name(String Commodity_Name) {
            this.Commodity_Name = Commodity_Name;
        }

        public String getCommodity_Name_Lite() {
            return Commodity_Name_Lite;
        }

        public void setCommodity_Name_Lite(String Commodity_Name_Lite) {
            this.Commodity_Name_Lite = Commodity_Name_Lite;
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

        public String getCommodity_SerialNumber() {
            return Commodity_SerialNumber;
        }

        public void setCommodity_SerialNumber(String Commodity_SerialNumber) {
            this.Commodity_SerialNumber = Commodity_SerialNumber;
        }

        public int getCommodity_Count() {
            return Commodity_Count;
        }

        public void setCommodity_Count(int Commodity_Count) {
            this.Commodity_Count = Commodity_Count;
        }

        public int getInUse() {
            return InUse;
        }

        public void setInUse(int InUse) {
            this.InUse = InUse;
        }

        public int getMinPurchase() {
            return MinPurchase;
        }

        public void setMinPurchase(int minPurchase) {
            MinPurchase = minPurchase;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public int getNeedExtraInfo() {
            return NeedExtraInfo;
        }

        public void setNeedExtraInfo(int needExtraInfo) {
            NeedExtraInfo = needExtraInfo;
        }

        public String getExtraInfoHint() {
            return ExtraInfoHint;
        }

        public void setExtraInfoHint(String extraInfoHint) {
            ExtraInfoHint = extraInfoHint;
        }

        public List<AddInfoListBean> getAddInfoList() {
            return AddInfoList;
        }

        public void setAddInfoList(List<AddInfoListBean> addInfoList) {
            AddInfoList = addInfoList;
        }

        /**
         * Additional-info entry for TrolleyListBean. Unlike AddInfoListBeanX, it types AddInfoType
         * as String and also carries AddInfoSize.
         */
        public static class AddInfoListBean {

            private String AddInfoTitle;
            private String AddInfoType;
            private String AddInfoContent;
            /**
             * Int defaulting to 0. No length or count rule is enforced against AddInfoContent or
             * the option list.
             */
            private int AddInfoSize;
            /**
             * Option strings, null until set and returned by reference, so changes made to the
             * returned list change this entry.
             */
            private List<String> AddInfoAlternativeOptionList;


            public String getAddInfoTitle() {
                return AddInfoTitle;
            }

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
     * Second item shape with lowercase field names. It has no payment info, minimum purchase,
     * selection flag or extra-info fields, so those values have no place in this type.
     */
    public static class TrolleyListLowercaseBean {

        private int id;
        /**
         * Spelled account_phonenum here but Account_PhoneNumer in TrolleyListBean. The two types
         * share no code, so renaming a field in one does not carry over to the other.
         */
        private String account_phonenum;
        private String order_type;
        private String commodity_name;
        private String commodity_name_lite;
        private String commodity_instrumentmodel;
        private String commodity_material_number;
        private String commodity_picture_url;
        /**
         * Also a String price, so it must be parsed in the same way as Commodity_UnitPrice before
         * any arithmetic.
         */
        private String commodity_unit_price;
        private String commodity_serial_number;
        private int commodity_count;
        /**
         * Named inuse, with accessors getInuse/setInuse; the case differs from InUse/getInUse in
         * TrolleyListBean. It also defaults to 0.
         */
        private int inuse;
        /**
         * Null until set; its element type is AddInfoListBeanX, not AddInfoListBean, so entries
         * cannot be shared between the two item types without conversion.
         */
        private List<AddInfoListBeanX> addInfoList;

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

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getCommodity_name() {
            return commodity_name;
        }

        public void setCommodity_name(String commodity_name) {
            this.commodity_name = commodity_name;
        }

        public String getCommodity_name_lite() {
            return commodity_name_lite;
        }

        public void setCommodity_name_lite(String commodity_name_lite) {
            this.commodity_name_lite = commodity_name_lite;
        }

        public String getCommodity_instrumentmodel() {
            return commodity_instrumentmodel;
        }

        public void setCommodity_instrumentmodel(String commodity_instrumentmodel) {
            this.commodity_instrumentmodel = commodity_instrumentmodel;
        }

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

        public String getCommodity_unit_price() {
            return commodity_unit_price;
        }

        public void setCommodity_unit_price(String commodity_unit_price) {
            this.commodity_unit_price = commodity_unit_price;
        }

        public String getCommodity_serial_number() {
            return commodity_serial_number;
        }

        public void setCommodity_serial_number(String commodity_serial_number) {
            this.commodity_serial_number = commodity_serial_number;
        }

        public int getCommodity_count() {
            return commodity_count;
        }

        public void setCommodity_count(int commodity_count) {
            this.commodity_count = commodity_count;
        }

        public int getInuse() {
            return inuse;
        }

        public void setInuse(int inuse) {
            this.inuse = inuse;
        }

        public List<AddInfoListBeanX> getAddInfoList() {
            return addInfoList;
        }

        public void setAddInfoList(List<AddInfoListBeanX> addInfoList) {
            this.addInfoList = addInfoList;
        }

        /**
         * Separate from AddInfoListBean, which it mirrors except that it has no AddInfoSize and
         * types AddInfoType as Object.
         */
        public static class AddInfoListBeanX {

            private String AddInfoTitle;
            /**
             * Typed Object, so it can hold any value, including a String, a number or null.
             * Callers must check its runtime type before treating it as text.
             */
            private Object AddInfoType;
            private String AddInfoContent;
            private List<String> AddInfoAlternativeOptionList;


            public String getAddInfoTitle() {
                return AddInfoTitle;
            }

            public void setAddInfoTitle(String addInfoTitle) {
                AddInfoTitle = addInfoTitle;
            }

            public Object getAddInfoType() {
                return AddInfoType;
            }

            public void setAddInfoType(Object addInfoType) {
                AddInfoType = addInfoType;
            }

            public String getAddInfoContent() {
                return AddInfoContent;
            }

            public void setAddInfoContent(String addInfoContent) {
                AddInfoContent = addInfoContent;
            }

            public List<String> getAddInfoAlternativeOptionList() {
                return AddInfoAlternativeOptionList;
            }

            public void setAddInfoAlternativeOptionList(List<String> addInfoAlternativeOptionList) {
                AddInfoAlternativeOptionList = addInfoAlternativeOptionList;
            }
        }
    }
}
