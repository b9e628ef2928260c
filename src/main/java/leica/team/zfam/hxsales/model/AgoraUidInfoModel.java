/*
 * Pairs an int Status and a Msg string with one DataBean carrying AgoraUid, Name and HeadImage
 * strings, each read and written through a matching getter and setter.
 */
package leica.team.zfam.hxsales.model;

/**
 * @functiong: UID实体类
 */
public class AgoraUidInfoModel {

    private int Status;
    private String Msg;
    /**
     * A single object rather than a list; it is null until setData runs, so check it before
     * reading its fields.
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

    public static class DataBean {

        private String AgoraUid;
        private String Name;
        private String HeadImage;

        public String getAgoraUid() {
            return AgoraUid;
        }

        public void setAgoraUid(String AgoraUid) {
            this.AgoraUid = AgoraUid;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getHeadImage() {
            return HeadImage;
        }

        public void setHeadImage(String HeadImage) {
            this.HeadImage = HeadImage;
        }
    }
}
