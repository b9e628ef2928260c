/*
 * Holds an order history result: an int Status, a String Msg and an OrderListLite list in place of
 * a Data field. Each OrderListLiteBean is one order summary. It holds the code, count, status,
 * price, type, payment method and commit date, a single-item title and intro, an online payment
 * title, and two string lists for pictures and names. Values pass through unchanged; prices and
 * dates stay text, and the int fields read 0 until set.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class HistoryModel {

    /**
     * Status : 0
     * Msg : 
     * OrderListLite : [{"Info_CheckType":"","Order_Code":"","Order_TotalCount":0,"Order_Status":0,"Order_TotalPrice":"","Order_Type":"","Order_PaymentMethod":"","Order_Commit_Date":"","OnlyCommodity_Title":"","OnlyCommodity_Intro":"","OnlinePay_Title":"","Commodity_PictureList":[],"Commodity_NameList":[]}]
     */

    private int Status;
    private String Msg;
    /**
     * Named OrderListLite rather than Data; stored and returned as the same list and null until
     * set.
     */
    private List<OrderListLiteBean> OrderListLite;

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

    public List<OrderListLiteBean> getOrderListLite() {
        return OrderListLite;
    }

    public void setOrderListLite(List<OrderListLiteBean> OrderListLite) {
        this.OrderListLite = OrderListLite;
    }

    /**
     * One order summary; no field is derived from another, so Order_TotalCount is not checked
     * against the sizes of the picture or name lists.
     */
    public static class OrderListLiteBean {
        /**
         * Info_CheckType :
         * Order_Code :
         * Order_TotalCount : 0
         * Order_Status : 0
         * Order_TotalPrice :
         * Order_Type :
         * Order_PaymentMethod :
         * Order_Commit_Date :
         * OnlyCommodity_Title :
         * OnlyCommodity_Intro :
         * OnlinePay_Title :
         * Commodity_PictureList : []
         * Commodity_NameList : []
         */

        private String Info_CheckType;
        private String Order_Code;
        /**
         * Reads 0 until set, the same as a real count of zero.
         */
        private int Order_TotalCount;
        /**
         * Order_Status is a raw int; no mapping of its values to states exists here, and 0 also
         * means never set.
         */
        private int Order_Status;
        /**
         * Kept as a String, so totals or comparisons across orders need parsing first, and any
         * formatting such as currency symbols or separators stays as stored.
         */
        private String Order_TotalPrice;
        private String Order_Type;
        private String Order_PaymentMethod;
        /**
         * An unparsed date string; sorting orders by it compares text, not time.
         */
        private String Order_Commit_Date;
        /**
         * OnlyCommodity_Title and OnlyCommodity_Intro are separate strings from the name list
         * below; nothing here fills one from the other.
         */
        private String OnlyCommodity_Title;
        private String OnlyCommodity_Intro;
        private String OnlinePay_Title;
        /**
         * Commodity_PictureList and Commodity_NameList are independent lists; nothing keeps them
         * the same length or pairs index i of one with index i of the other.
         */
        private List<String> Commodity_PictureList;
        private List<String> Commodity_NameList;

        /**
         * Info_CheckType is returned as stored, with no meaning attached here.
         */
        public String getInfo_CheckType() {
            return Info_CheckType;
        }

        public void setInfo_CheckType(String Info_CheckType) {
            this.Info_CheckType = Info_CheckType;
        }

        public String getOrder_Code() {
            return Order_Code;
        }

        public void setOrder_Code(String Order_Code) {
            this.Order_Code = Order_Code;
        }

        public int getOrder_TotalCount() {
            return Order_TotalCount;
        }

        public void setOrder_TotalCount(int Order_TotalCount) {
            this.Order_TotalCount = Order_TotalCount;
        }

        public int getOrder_Status() {
            return Order_Status;
        }

        public void setOrder_Status(int Order_Status) {
            this.Order_Status = Order_Status;
        }

        public String getOrder_TotalPrice() {
            return Order_TotalPrice;
        }

        public void setOrder_TotalPrice(String Order_TotalPrice) {
            this.Order_TotalPrice = Order_TotalPrice;
        }

        public String getOrder_Type() {
            return Order_Type;
        }

        public void setOrder_Type(String Order_Type) {
            this.Order_Type = Order_Type;
        }

        public String getOrder_PaymentMethod() {
            return Order_PaymentMethod;
        }

        public void setOrder_PaymentMethod(String Order_PaymentMethod) {
            this.Order_PaymentMethod = Order_PaymentMethod;
        }

        public String getOrder_Commit_Date() {
            return Order_Commit_Date;
        }

        public void setOrder_Commit_Date(String Order_Commit_Date) {
            this.Order_Commit_Date = Order_Commit_Date;
        }

        public String getOnlyCommodity_Title() {
            return OnlyCommodity_Title;
        }

        public void setOnlyCommodity_Title(String OnlyCommodity_Title) {
            this.OnlyCommodity_Title = OnlyCommodity_Title;
        }

        public String getOnlyCommodity_Intro() {
            return OnlyCommodity_Intro;
        }

        public void setOnlyCommodity_Intro(String OnlyCommodity_Intro) {
            this.OnlyCommodity_Intro = OnlyCommodity_Intro;
        }

        public String getOnlinePay_Title() {
            return OnlinePay_Title;
        }

        public void setOnlinePay_Title(String OnlinePay_Title) {
            this.OnlinePay_Title = OnlinePay_Title;
        }

        public List<String> getCommodity_PictureList() {
            return Commodity_PictureList;
        }

        public void setCommodity_PictureList(List<String> Commodity_PictureList) {
            this.Commodity_PictureList = Commodity_PictureList;
        }

        public List<String> getCommodity_NameList() {
            return Commodity_NameList;
        }

        public void setCommodity_NameList(List<String> Commodity_NameList) {
            this.Commodity_NameList = Commodity_NameList;
        }
    }
}
