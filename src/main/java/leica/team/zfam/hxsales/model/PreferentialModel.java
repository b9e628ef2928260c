/*
 * Holds a reply made of an int status, a message and one nested payload. The payload carries a
 * background image URL and a list of entries, each with a name, an int code, a price text and an
 * image URL. All three types are mutable beans with no logic or validation. Each field starts at 0
 * or null and changes only through its matching setter.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class PreferentialModel {

    private int Status;
    private String Msg;
    /**
     * Null until setData is called, so callers must check it before reading the nested image URL
     * or list.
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

    /**
     * Payload type nested inside the reply; it keeps no link back to the outer status or message.
     */
    public static class DataBean {

        private String BackGroundImageUrl;
        /**
         * Null until set; an empty list and a missing list are different states here, and only the
         * caller can tell them apart.
         */
        private List<Level2ListBean> Level2List;

        public String getBackGroundImageUrl() {
            return BackGroundImageUrl;
        }

        public void setBackGroundImageUrl(String BackGroundImageUrl) {
            this.BackGroundImageUrl = BackGroundImageUrl;
        }

        public List<Level2ListBean> getLevel2List() {
            return Level2List;
        }

        /**
         * Keeps the caller's list object itself rather than a copy, so later changes to that list
         * show through getLevel2List.
         */
        public void setLevel2List(List<Level2ListBean> Level2List) {
            this.Level2List = Level2List;
        }

        public static class Level2ListBean {

            private String Name;
            /**
             * Held as a primitive int, so an unset code reads as 0 and cannot be told apart from a
             * real code of 0.
             */
            private int ShortCode;
            private String PriceIntro;
            private String ImageUrl;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public int getShortCode() {
                return ShortCode;
            }

            public void setShortCode(int ShortCode) {
                this.ShortCode = ShortCode;
            }

            public String getPriceIntro() {
                return PriceIntro;
            }

            public void setPriceIntro(String PriceIntro) {
                this.PriceIntro = PriceIntro;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }
        }
    }
}
