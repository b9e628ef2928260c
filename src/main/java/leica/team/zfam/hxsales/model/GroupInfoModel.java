/*
 * Holds a group result: an int Status, a String Msg and a DataBean with five strings (GroupId,
 * HeadImage, AgoraUid, CompereName and BLMute), each null until set and exposed through plain
 * accessors.
 */
package leica.team.zfam.hxsales.model;

public class GroupInfoModel {
    /**
     * Status : 0
     * Msg :
     * Data : {"CompereName":"","AgoraUid":"","HeadImage":"","GroupId":"","BLMute":""}
     */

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

    /**
     * Field order differs from the sample comment above; accessors match by name, so order has no
     * effect.
     */
    public static class DataBean {
        /**
         * CompereName :
         * AgoraUid :
         * HeadImage :
         * GroupId :
         * BLMute :
         */

        private String GroupId;
        private String HeadImage;
        /**
         * AgoraUid is kept as a String; nothing here converts it to a number.
         */
        private String AgoraUid;
        private String CompereName;
        /**
         * BLMute is a String, not a boolean, so any on or off reading of it has to be made from
         * its text by the caller.
         */
        private String BLMute;

        public String getGroupId() {
            return GroupId;
        }

        public void setGroupId(String GroupId) {
            this.GroupId = GroupId;
        }

        public String getHeadImage() {
            return HeadImage;
        }

        public void setHeadImage(String HeadImage) {
            this.HeadImage = HeadImage;
        }

        public String getAgoraUid() {
            return AgoraUid;
        }

        public void setAgoraUid(String AgoraUid) {
            this.AgoraUid = AgoraUid;
        }

        public String getCompereName() {
            return CompereName;
        }

        public void setCompereName(String CompereName) {
            this.CompereName = CompereName;
        }

        public String getBLMute() {
            return BLMute;
        }

        public void setBLMute(String BLMute) {
            this.BLMute = BLMute;
        }
    }
}
