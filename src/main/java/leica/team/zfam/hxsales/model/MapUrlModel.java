/*
 * Carries a status code, a message and a DataBean with a map version string and a download path;
 * values pass through setters and getters unchanged.
 */
package leica.team.zfam.hxsales.model;

/**
 * @Description: 地图路径模型
 */
public class MapUrlModel {

    /**状态
     *
     */
    private int Status;
    /**消息
     *
     */
    private Object Msg;
    /**地图版本和地址
     *
     */
    private DataBean Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    /**
     * Msg is typed Object here, unlike the String message in the sibling models, so callers must
     * cast it or call toString on it, and may receive null.
     */
    public Object getMsg() {
        return Msg;
    }

    public void setMsg(Object Msg) {
        this.Msg = Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * @Description: 地址模型
     */
    public static class DataBean {

        /**地图最新版本号
         *
         */
        private String ImageVersion;
        /**地图下载路径
         *
         */
        private String ImageUrl;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        /**
         * The version is a string, so comparing two versions needs caller-side parsing; plain
         * string comparison orders them character by character.
         */
        public String getImageVersion() {
            return ImageVersion;
        }

        public void setImageVersion(String ImageVersion) {
            this.ImageVersion = ImageVersion;
        }
    }
}
