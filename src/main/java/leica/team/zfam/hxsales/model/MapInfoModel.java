/*
 * Carries a status code, a message and one DataBean that holds an island's name, image path and
 * summary text, all as plain fields filled and read through setters and getters with no checks.
 */
package leica.team.zfam.hxsales.model;

/**
 * @Description: 地图信息模型
 */
public class MapInfoModel {

    /**状态
     *
     */
    private int Status;
    /**Msg
     *
     */
    private String Msg;
    /**岛屿信息
     *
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

    /**
     * Returns null until setData is called, so code reading the island fields must check for that
     * first.
     */
    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * @Description: 地图信息
     */
    public static class DataBean {

        /**岛屿名称
         *
         */
        private String IslandName;
        /**岛屿图片路径
         *
         */
        private String IslandImageUrl;
        /**
         * 岛屿信息摘要
         */
        private String IslandIntro;

        public String getIslandName() {
            return IslandName;
        }

        public void setIslandName(String IslandName) {
            this.IslandName = IslandName;
        }

        /**
         * The image path is kept as a string exactly as set; no check is made that it is a
         * well-formed address.
         */
        public String getIslandImageUrl() {
            return IslandImageUrl;
        }

        public void setIslandImageUrl(String IslandImageUrl) {
            this.IslandImageUrl = IslandImageUrl;
        }

        public String getIslandIntro() {
            return IslandIntro;
        }

        public void setIslandIntro(String IslandIntro) {
            this.IslandIntro = IslandIntro;
        }
    }
}
