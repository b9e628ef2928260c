package leica.team.zfam.hxsales.model;

/**
 * Exhibition entry of the home page: {"Status":0,"Msg":"","Data":{"MainPageVisible":"1",
 * "MainPageImageUrl":""}}. MainPageVisible is a string compared with "1".
 */
public class ExpoMainModel {

    private int Status;  //返回状态码
    private String Msg;  //返回信息
    private DataBean Data;  //返回数据实体

    public int getStatus() {
        return Status;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String MainPageVisible;  //0:隐藏,1:显示
        private String MainPageImageUrl;  //首页展会入口图片

        public String getMainPageVisible() {
            return MainPageVisible;
        }

        public String getMainPageImageUrl() {
            return MainPageImageUrl;
        }
    }
}
