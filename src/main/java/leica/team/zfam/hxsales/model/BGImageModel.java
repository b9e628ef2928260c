/*
 * Carries Status and Msg plus one DataBean with an image URL and an image version, both strings
 * passed through the setters and getters unchanged.
 */
package leica.team.zfam.hxsales.model;

/**
 * @functiong: 背景图片地址
 */
public class BGImageModel {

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

        private String ImageUrl;
        /**
         * A String, so comparing two versions with compareTo is textual; for example, "10" sorts
         * before "9".
         */
        private String ImageVersion;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getImageVersion() {
            return ImageVersion;
        }

        public void setImageVersion(String ImageVersion) {
            this.ImageVersion = ImageVersion;
        }
    }
}
