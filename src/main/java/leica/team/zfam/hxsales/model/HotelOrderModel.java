/*
 * Plain data holder for a nested response: a status code and message at the top, then a DataBean
 * whose OrderList holds OrderListBean entries, each pairing a HotelName with its own list of
 * RoomOrderListBean records. No method does more than store or return a field, so there is no call
 * order to keep and no validation. Every nested object and list stays null until its setter is
 * called, and lists are held and handed back by reference.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class HotelOrderModel {

    /**
     * Starts null, and nothing here creates the nested objects, so a caller reading
     * getData().getOrderList() must check each level.
     */
    private DataBean Data;
    private String Msg;
    /**
     * An int, so it reads 0 before any setStatus call; a real status of 0 and an unset one look
     * the same.
     */
    private int Status;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private List<OrderListBean> OrderList;

        public List<OrderListBean> getOrderList() {
            return OrderList;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show up
         * through getOrderList.
         */
        public void setOrderList(List<OrderListBean> OrderList) {
            this.OrderList = OrderList;
        }

        /**
         * One entry per HotelName, each with its own RoomOrderList; two entries with the same
         * HotelName stay two separate entries, since nothing here merges them.
         */
        public static class OrderListBean {

            private String HotelName;
            private List<RoomOrderListBean> RoomOrderList;

            public String getHotelName() {
                return HotelName;
            }

            public void setHotelName(String HotelName) {
                this.HotelName = HotelName;
            }

            public List<RoomOrderListBean> getRoomOrderList() {
                return RoomOrderList;
            }

            public void setRoomOrderList(List<RoomOrderListBean> RoomOrderList) {
                this.RoomOrderList = RoomOrderList;
            }

            /**
             * Holds two parallel field groups suffixed 1 and 2 (Name, PhoneNumber, ExpoId, Sex),
             * each with its own accessors. Setting one group never changes the other, and either
             * group may be left null.
             */
            public static class RoomOrderListBean {

                private String PictureUrl;
                private String Title;
                private String Name1;
                private String PhoneNumber1;
                private String ExpoId1;
                private String Sex1;
                /**
                 * Id is the only int here and defaults to 0; every other field is a String that
                 * defaults to null.
                 */
                private int Id;
                private String Name2;
                private String PhoneNumber2;
                private String ExpoId2;
                private String RoomCode;
                private String Sex2;

                public String getPictureUrl() {
                    return PictureUrl;
                }

                public void setPictureUrl(String PictureUrl) {
                    this.PictureUrl = PictureUrl;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public String getName1() {
                    return Name1;
                }

                public void setName1(String Name1) {
                    this.Name1 = Name1;
                }

                public String getPhoneNumber1() {
                    return PhoneNumber1;
                }

                public void setPhoneNumber1(String PhoneNumber1) {
                    this.PhoneNumber1 = PhoneNumber1;
                }

                public String getExpoId1() {
                    return ExpoId1;
                }

                public void setExpoId1(String ExpoId1) {
                    this.ExpoId1 = ExpoId1;
                }

                public String getSex1() {
                    return Sex1;
                }

                public void setSex1(String Sex1) {
                    this.Sex1 = Sex1;
                }

                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }

                public String getName2() {
                    return Name2;
                }

                public void setName2(String Name2) {
                    this.Name2 = Name2;
                }

                public String getPhoneNumber2() {
                    return PhoneNumber2;
                }

                public void setPhoneNumber2(String PhoneNumber2) {
                    this.PhoneNumber2 = PhoneNumber2;
                }

                public String getExpoId2() {
                    return ExpoId2;
                }

                public void setExpoId2(String ExpoId2) {
                    this.ExpoId2 = ExpoId2;
                }

                public String getRoomCode() {
                    return RoomCode;
                }

                public void setRoomCode(String RoomCode) {
                    this.RoomCode = RoomCode;
                }

                public String getSex2() {
                    return Sex2;
                }

                public void setSex2(String Sex2) {
                    this.Sex2 = Sex2;
                }
            }
        }
    }
}
