/*
 * Holds a result with an int Status, a String Msg and a list of DataBean date options. Each option
 * has Choice, ChoiceName, DateRange and a Visiable boolean, plus an isChoose flag that the sample
 * response does not include.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class HotelDateTypeModel {

    /**
     * Status : 0
     * Msg :
     * Data : [{"Choice":"","ChoiceName":"","DateRange":"","Visiable":true}]
     */

    private int Status;
    private String Msg;
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * Choice :
         * ChoiceName :
         * DateRange :
         * Visiable : true
         */

        private String Choice;
        private String ChoiceName;
        private String DateRange;
        /**
         * Reads false until set, while the sample shows true.
         */
        private boolean Visiable;

        /**
         * Follows the boolean accessor pattern, so the property name is choose. It reads false
         * until setChoose is called, and nothing here clears it on other entries, so more than one
         * entry can be chosen at once.
         */
        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        private boolean isChoose;

        public String getChoice() {
            return Choice;
        }

        public void setChoice(String Choice) {
            this.Choice = Choice;
        }

        public String getChoiceName() {
            return ChoiceName;
        }

        public void setChoiceName(String ChoiceName) {
            this.ChoiceName = ChoiceName;
        }

        /**
         * DateRange is one unparsed string; no start or end is split out here.
         */
        public String getDateRange() {
            return DateRange;
        }

        public void setDateRange(String DateRange) {
            this.DateRange = DateRange;
        }

        public boolean isVisiable() {
            return Visiable;
        }

        public void setVisiable(boolean Visiable) {
            this.Visiable = Visiable;
        }

    }
}
