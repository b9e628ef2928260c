/*
 * Holds a status code, a message and a payload with an integer version, a URL and a meeting item's
 * show flag, text and URL.
 */
package leica.team.zfam.hxsales.model;

@SuppressWarnings("ALL")
public class NoticeVersionModel {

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
         * Defaults to 0 when never set; comparing it with any other version is left to the caller.
         */
        private int Version;
        private String Url;
        /**
         * An int with no range check. MeetingItemText and MeetingItemUrl are kept whatever this
         * flag holds.
         */
        private int MeetingItemShow;
        private String MeetingItemText;
        private String MeetingItemUrl;

        public int getMeetingItemShow() {
            return MeetingItemShow;
        }

        public void setMeetingItemShow(int MeetingItemShow) {
            this.MeetingItemShow = MeetingItemShow;
        }

        public int getVersion() {
            return Version;
        }

        public void setVersion(int Version) {
            this.Version = Version;
        }

        public String getMeetingItemText() {
            return MeetingItemText;
        }

        public void setMeetingItemText(String MeetingItemText) {
            this.MeetingItemText = MeetingItemText;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getMeetingItemUrl() {
            return MeetingItemUrl;
        }

        public void setMeetingItemUrl(String MeetingItemUrl) {
            this.MeetingItemUrl = MeetingItemUrl;
        }
    }
}
