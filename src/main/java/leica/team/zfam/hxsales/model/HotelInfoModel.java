/*
 * Holds a hotel booking result: an int Status, a String Msg and a DataBean with a booking stage
 * int, two tip strings and a list of HotelListBean entries. Each hotel entry holds an id, name,
 * address, picture URL, phone, a NoVacancy boolean and a reservation preview string. All members
 * are plain accessors, and nothing here filters out full hotels or orders the list.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class HotelInfoModel {

    /**
     * Status : 0
     * Msg :
     * Data : {"Stage":0,"Tip":"","TipCall":"","HotelList":[{"HotelId":"","HotelName":"","Address":"","PictureUrl":"","Phone":"","NoVacancy":false,"ReservePreview":""}]}
     */

    private int Status; //返回状态码
    private String Msg; //返回信息
    /**
     * Null until set; reaching HotelList means two null checks, first Data and then HotelList.
     */
    private DataBean Data; //返回数据实体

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
         * Stage : 0
         * Tip :
         * TipCall :
         * HotelList : [{"HotelId":"","HotelName":"","Address":"","PictureUrl":"","Phone":"","NoVacancy":false,"ReservePreview":""}]
         */

        private int Stage;  //当前订房进度
        private String Tip; //订房进度提示
        private String TipCall; //订房进度描述
        private List<HotelListBean> HotelList; //酒店列表

        /**
         * Returns 0 both when Stage was never set and for the stage 0 shown in the sample, so the
         * two cases look the same here; no range is enforced.
         */
        public int getStage() {
            return Stage;
        }

        public void setStage(int Stage) {
            this.Stage = Stage;
        }

        public String getTip() {
            return Tip;
        }

        public void setTip(String Tip) {
            this.Tip = Tip;
        }

        public String getTipCall() {
            return TipCall;
        }

        public void setTipCall(String TipCall) {
            this.TipCall = TipCall;
        }

        /**
         * Returned as the stored list, so callers share it; null until set.
         */
        public List<HotelListBean> getHotelList() {
            return HotelList;
        }

        public void setHotelList(List<HotelListBean> HotelList) {
            this.HotelList = HotelList;
        }

        /**
         * One hotel entry; all strings are null until set.
         */
        public static class HotelListBean {
            /**
             * HotelId :
             * HotelName :
             * Address :
             * PictureUrl :
             * Phone :
             * NoVacancy : false
             * ReservePreview :
             */

            private String HotelId; //酒店ID
            private String HotelName; //酒店名称
            private String Address; //酒店地址
            /**
             * PictureUrl is plain text; nothing here checks or loads it.
             */
            private String PictureUrl; //酒店图片URL
            private String Phone; //酒店联系电话
            private boolean NoVacancy; //是否已无空房间
            private String ReservePreview; //当前预订信息

            public String getHotelId() {
                return HotelId;
            }

            public void setHotelId(String HotelId) {
                this.HotelId = HotelId;
            }

            public String getHotelName() {
                return HotelName;
            }

            public void setHotelName(String HotelName) {
                this.HotelName = HotelName;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getPictureUrl() {
                return PictureUrl;
            }

            public void setPictureUrl(String PictureUrl) {
                this.PictureUrl = PictureUrl;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String Phone) {
                this.Phone = Phone;
            }

            /**
             * Returns false until set, which reads the same as a hotel with rooms left; a caller
             * that blocks bookings by this flag treats a never-set entry as available.
             */
            public boolean isNoVacancy() {
                return NoVacancy;
            }

            public void setNoVacancy(boolean NoVacancy) {
                this.NoVacancy = NoVacancy;
            }

            /**
             * ReservePreview is free text; nothing here relates it to Stage or to NoVacancy.
             */
            public String getReservePreview() {
                return ReservePreview;
            }

            public void setReservePreview(String ReservePreview) {
                this.ReservePreview = ReservePreview;
            }
        }
    }
}
