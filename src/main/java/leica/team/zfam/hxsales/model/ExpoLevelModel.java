package leica.team.zfam.hxsales.model;

import java.util.List;

/**
 * Exhibition identity of the account and the items of the exhibition tab:
 * {"Status":0,"Msg":"","Data":{"AccountLevel":2,"BGI":"","ForumImage":"","HotelImage":"","E_Invitation":"",
 * "InviteItemTitle":"","RegisterItemTitle":"","InviteItemList":[...],"RegisterItemList":[...]}}.
 */
public class ExpoLevelModel {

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
        private int AccountLevel;  //认证状态：0 未报名，2 已认证
        private String BGI;  //邀请函图片
        private String ForumImage;  //论坛入口图片，为空时隐藏
        private String HotelImage;  //酒店入口图片，为空时隐藏
        private String E_Invitation;  //电子邀请函地址
        private String InviteItemTitle;  //介绍栏标题
        private String RegisterItemTitle;  //参会信息栏标题
        private List<InviteItemListBean> InviteItemList;  //介绍栏条目
        private List<RegisterItemListBean> RegisterItemList;  //参会信息栏条目

        public int getAccountLevel() {
            return AccountLevel;
        }

        public String getBGI() {
            return BGI;
        }

        public String getForumImage() {
            return ForumImage;
        }

        public String getHotelImage() {
            return HotelImage;
        }

        public String getE_Invitation() {
            return E_Invitation;
        }

        public String getInviteItemTitle() {
            return InviteItemTitle;
        }

        public String getRegisterItemTitle() {
            return RegisterItemTitle;
        }

        public List<InviteItemListBean> getInviteItemList() {
            return InviteItemList;
        }

        public List<RegisterItemListBean> getRegisterItemList() {
            return RegisterItemList;
        }

        /**
         * One introduction item; a tap opens Url as a notice page.
         */
        public static class InviteItemListBean {
            private String Title;  //标题
            private String Icon;  //图标地址
            private String Url;  //网页地址

            public String getTitle() {
                return Title;
            }

            public String getIcon() {
                return Icon;
            }

            public String getUrl() {
                return Url;
            }
        }

        /**
         * One conference item; ItemId decides which screen a tap opens.
         */
        public static class RegisterItemListBean {
            private String ItemId;  //"item07", "item08", "item10", "item11", "item12"...
            private String Title;  //标题
            private String Icon;  //图标地址
            private String Url;  //网页地址

            public String getItemId() {
                return ItemId;
            }

            public String getTitle() {
                return Title;
            }

            public String getIcon() {
                return Icon;
            }

            public String getUrl() {
                return Url;
            }
        }
    }
}
