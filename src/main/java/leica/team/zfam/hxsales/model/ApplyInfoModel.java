/*
 * Holds Status, Msg and a DataBean whose ChangeList gives, for each room style, its id, name,
 * picture URL and two counts. Readers go from getData to getChangeList to each item, and any step
 * is null if its setter was never called.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

/**
 * 类描述:申请信息模型
 */

public class ApplyInfoModel {

    private DataBean Data;
    private int Status;
    private String Msg;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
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

    public static class DataBean {
        /**
         * Null until set; an empty list and a null list stay distinct, since nothing here turns
         * one into the other.
         */
        private List<ChangeListBean> ChangeList;

        public List<ChangeListBean> getChangeList() {
            return ChangeList;
        }

        public void setChangeList(List<ChangeListBean> ChangeList) {
            this.ChangeList = ChangeList;
        }

        public static class ChangeListBean {

            private String RoomStyleId;
            private String RoomStyleName;
            private String PictureUrl;
            /**
             * Both counts are int and default to 0, so a pair reading 0 and 0 may simply mean the
             * values were never filled in.
             */
            private int OldCount;
            /**
             * Spelled with a lowercase n, unlike OldCount, while its accessors are getNewCount and
             * setNewCount, so field name and accessor name differ in case.
             */
            private int newCount;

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

            public String getPictureUrl() {
                return PictureUrl;
            }

            public void setPictureUrl(String PictureUrl) {
                this.PictureUrl = PictureUrl;
            }

            public int getOldCount() {
                return OldCount;
            }

            public void setOldCount(int OldCount) {
                this.OldCount = OldCount;
            }

            public int getNewCount() {
                return newCount;
            }

            public void setNewCount(int newCount) {
                this.newCount = newCount;
            }
        }
    }
}
