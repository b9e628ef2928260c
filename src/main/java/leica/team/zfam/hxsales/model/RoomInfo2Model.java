/*
 * Holds a reply whose payload has an int stage, a hotel intro block and a list of room styles. The
 * intro block carries a name, phone, address and four numbered intro texts. Each room style has an
 * id, a name and a list of rooms, and each room has a picture URL, a code and a check-in text. The
 * data nests reply, then payload, then style, then room, and every level is a mutable bean with no
 * logic. Each list or object is null until its setter runs.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class RoomInfo2Model {

    private int Status;
    private String Msg;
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

    public static class DataBean {

        /**
         * Primitive int, default 0; no range is enforced, so any int the setter receives is kept.
         */
        private int Stage;
        /**
         * A single object, null until set, so intro fields need a null check on this first.
         */
        private IntroBean Intro;
        /**
         * Each element owns its own room list, so reaching a room takes two list levels, each of
         * which may be null.
         */
        private List<RoomStyleListBean> RoomStyleList;

        public int getStage() {
            return Stage;
        }

        public void setStage(int Stage) {
            this.Stage = Stage;
        }

        public IntroBean getIntro() {
            return Intro;
        }

        public void setIntro(IntroBean Intro) {
            this.Intro = Intro;
        }

        public List<RoomStyleListBean> getRoomStyleList() {
            return RoomStyleList;
        }

        public void setRoomStyleList(List<RoomStyleListBean> RoomStyleList) {
            this.RoomStyleList = RoomStyleList;
        }

        /**
         * Contact and descriptive text for the hotel, all plain Strings with no format checks on
         * phone or address.
         */
        public static class IntroBean {

            private String HotelName;
            private String Phone;
            private String Address;
            /**
             * Exactly four numbered text slots; a fifth paragraph has no field, and unused slots
             * stay null.
             */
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
         * Groups rooms under one style id and name; nothing here checks that ids are unique across
         * the list.
         */
        public static class RoomStyleListBean {

            /**
             * A String id, so comparisons must use equals rather than numeric comparison.
             */
            private String RoomStyleId;
            private String RoomStyleName;
            /**
             * Null until set; a style with no rooms may hold null or an empty list.
             */
            private List<RoomInfoListBean> RoomInfoList;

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

            public List<RoomInfoListBean> getRoomInfoList() {
                return RoomInfoList;
            }

            /**
             * Keeps the caller's list reference itself, so edits to that list show through
             * getRoomInfoList.
             */
            public void setRoomInfoList(List<RoomInfoListBean> RoomInfoList) {
                this.RoomInfoList = RoomInfoList;
            }

            /**
             * One room: picture URL, room code and check-in text, with no reference back to its
             * style.
             */
            public static class RoomInfoListBean {

                private String PictureUrl;
                private String RoomCode;
                /**
                 * Plain text with no parsing, so its meaning and format depend entirely on what
                 * the setter was given.
                 */
                private String CheckIn;

                public String getPictureUrl() {
                    return PictureUrl;
                }

                public void setPictureUrl(String PictureUrl) {
                    this.PictureUrl = PictureUrl;
                }

                public String getRoomCode() {
                    return RoomCode;
                }

                public void setRoomCode(String RoomCode) {
                    this.RoomCode = RoomCode;
                }

                public String getCheckIn() {
                    return CheckIn;
                }

                public void setCheckIn(String CheckIn) {
                    this.CheckIn = CheckIn;
                }
            }
        }
    }
}
