/*
 * Wraps a room code and a list of member entries inside the same Status, Msg and Data shape that
 * RoomInfoModel uses. Each member entry holds personal and stay details as Strings, plus one int
 * and a list of Strings. All of these are set and read through plain accessors without validation.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class RoomMemberModel {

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

        private String RoomCode;
        /**
         * The list reference passed to setMemberInfoList is kept as is, so an empty list and a
         * null field are different states that a reader must check separately.
         */
        private List<MemberInfoListBean> MemberInfoList;

        public String getRoomCode() {
            return RoomCode;
        }

        public void setRoomCode(String RoomCode) {
            this.RoomCode = RoomCode;
        }

        public List<MemberInfoListBean> getMemberInfoList() {
            return MemberInfoList;
        }

        public void setMemberInfoList(List<MemberInfoListBean> MemberInfoList) {
            this.MemberInfoList = MemberInfoList;
        }

        public static class MemberInfoListBean {

            private String Name;
            /**
             * Sex is stored as free text, with no fixed set of values enforced.
             */
            private String Sex;
            private String PhoneNumber;
            private String ExpoId;
            private String CompanyName;
            private String Position;
            /**
             * CheckInDate and CheckOutDate are Strings; nothing here parses them or checks that
             * check-out comes after check-in.
             */
            private String CheckInDate;
            private String CheckOutDate;
            /**
             * OneDayTour is an int rather than a boolean, so any value is accepted, and an unset
             * entry reads as 0.
             */
            private int OneDayTour;
            private String Forum;
            /**
             * DateList is independent of CheckInDate and CheckOutDate; the class does not keep
             * them in step, so updating one leaves the others unchanged.
             */
            private List<String> DateList;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getSex() {
                return Sex;
            }

            public void setSex(String Sex) {
                this.Sex = Sex;
            }

            public String getPhoneNumber() {
                return PhoneNumber;
            }

            public void setPhoneNumber(String PhoneNumber) {
                this.PhoneNumber = PhoneNumber;
            }

            public String getExpoId() {
                return ExpoId;
            }

            public void setExpoId(String ExpoId) {
                this.ExpoId = ExpoId;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public String getPosition() {
                return Position;
            }

            public void setPosition(String Position) {
                this.Position = Position;
            }

            public String getCheckInDate() {
                return CheckInDate;
            }

            public void setCheckInDate(String CheckInDate) {
                this.CheckInDate = CheckInDate;
            }

            public String getCheckOutDate() {
                return CheckOutDate;
            }

            public void setCheckOutDate(String CheckOutDate) {
                this.CheckOutDate = CheckOutDate;
            }

            public int getOneDayTour() {
                return OneDayTour;
            }

            public void setOneDayTour(int OneDayTour) {
                this.OneDayTour = OneDayTour;
            }

            public String getForum() {
                return Forum;
            }

            public void setForum(String Forum) {
                this.Forum = Forum;
            }

            public List<String> getDateList() {
                return DateList;
            }

            public void setDateList(List<String> DateList) {
                this.DateList = DateList;
            }
        }
    }
}
