/*
 * Holds a nested result in three levels. The outer object carries an int Status, a String Msg and
 * one DataBean. DataBean carries a stage number, two type strings, one IntroBean of text fields
 * and a list of RoomListBean entries. Every class only stores and returns values through getter
 * and setter pairs, with no checks, conversions or derived values. Fields start as 0 for ints and
 * null for references until their setter runs.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

/**
 * Getter and setter names follow the JavaBean pattern, so property names come from the methods
 * (getStatus gives status), while the fields themselves keep a capital first letter.
 */
public class RoomInfoModel {

    private int Status;
    private String Msg;
    /**
     * Null until setData is called, so getData().getRoomList() throws NullPointerException on an
     * instance that was never filled.
     */
    private DataBean Data;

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

    /**
     * Static nested, so it can be created without an outer RoomInfoModel instance, and it keeps no
     * link back to the enclosing object.
     */
    public static class DataBean {

        private int Stage;
        private String DateType;
        private String ChangeApplyType;
        private IntroBean Intro;
        /**
         * setRoomList stores the caller's list reference as is, and getRoomList hands back that
         * same reference, so changes made through either side are seen by both.
         */
        private List<RoomListBean> RoomList;

        public int getStage() {
            return Stage;
        }

        public void setStage(int Stage) {
            this.Stage = Stage;
        }

        public String getDateType() {
            return DateType;
        }

        public void setDateType(String DateType) {
            this.DateType = DateType;
        }

        public String getChangeApplyType() {
            return ChangeApplyType;
        }

        public void setChangeApplyType(String ChangeApplyType) {
            this.ChangeApplyType = ChangeApplyType;
        }

        public IntroBean getIntro() {
            return Intro;
        }

        public void setIntro(IntroBean Intro) {
            this.Intro = Intro;
        }

        public List<RoomListBean> getRoomList() {
            return RoomList;
        }

        public void setRoomList(List<RoomListBean> RoomList) {
            this.RoomList = RoomList;
        }

        /**
         * Holds only Strings; the four intro fields are separate values, and nothing here orders
         * or joins them.
         */
        public static class IntroBean {

            private String HotelName;
            private String Phone;
            private String Address;
            private String Intro1;
            private String Intro2;
            private String Intro3;
            private String Intro4;

            public String getHotelName() {
                return HotelName;
            }

            public void setHotelName(String HotelName) {
                this.HotelName = HotelName;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String Phone) {
                this.Phone = Phone;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getIntro1() {
                return Intro1;
            }

            public void setIntro1(String Intro1) {
                this.Intro1 = Intro1;
            }

            public String getIntro2() {
                return Intro2;
            }

            public void setIntro2(String Intro2) {
                this.Intro2 = Intro2;
            }

            public String getIntro3() {
                return Intro3;
            }

            public void setIntro3(String Intro3) {
                this.Intro3 = Intro3;
            }

            public String getIntro4() {
                return Intro4;
            }

            public void setIntro4(String Intro4) {
                this.Intro4 = Intro4;
            }
        }

        /**
         * Mixes Strings and ints. Price is a String, so any arithmetic on it needs parsing by the
         * caller, and text that is not a number fails there rather than here.
         */
        public static class RoomListBean {

            private String HotelId;
            private String RoomStyleId;
            private String RoomStyleName;
            private String RoomStyleIntro;
            private String PictureUrl;
            /**
             * The three room counts are plain ints with no range or consistency check between
             * them; a setter accepts negative values, and an unset count reads as 0.
             */
            private int RemainingRooms;
            private int ReserveRooms;
            private String Price;
            private int ReserveRoomsCurrent;
            /**
             * Unlike its siblings, this field name starts in lower case, though its getter and
             * setter are named the same way as the others, so getDefaultRoom maps to the property
             * defaultRoom.
             */
            private int defaultRoom;

            public String getHotelId() {
                return HotelId;
            }

            public void setHotelId(String HotelId) {
                this.HotelId = HotelId;
            }

            public String getRoomStyleId() {
                return RoomStyleId;
            }

            public void setRoomStyleId(String RoomStyleId) {
                this.RoomStyleId = RoomStyleId;
            }

            public String getRoomStyleName() {
                return RoomStyleName;
            }

            public void setRoomStyleName(String RoomStyleName) {
                this.RoomStyleName = RoomStyleName;
            }

            public String getRoomStyleIntro() {
                return RoomStyleIntro;
            }

            public void setRoomStyleIntro(String RoomStyleIntro) {
                this.RoomStyleIntro = RoomStyleIntro;
            }

            public String getPictureUrl() {
                return PictureUrl;
            }

            public void setPictureUrl(String PictureUrl) {
                this.PictureUrl = PictureUrl;
            }

            public int getRemainingRooms() {
                return RemainingRooms;
            }

            public void setRemainingRooms(int RemainingRooms) {
                this.RemainingRooms = RemainingRooms;
            }

            public int getReserveRooms() {
                return ReserveRooms;
            }

            public void setReserveRooms(int ReserveRooms) {
                this.ReserveRooms = ReserveRooms;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public int getReserveRoomsCurrent() {
                return ReserveRoomsCurrent;
            }

            public void setReserveRoomsCurrent(int ReserveRoomsCurrent) {
                this.ReserveRoomsCurrent = ReserveRoomsCurrent;
            }

            public int getDefaultRoom() {
                return defaultRoom;
            }

            public void setDefaultRoom(int defaultRoom) {
                this.defaultRoom = defaultRoom;
            }
        }
    }
}
