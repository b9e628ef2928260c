/*
 * Response holder in which Data is a list of DataBean entries, each a flat record of Strings plus
 * one int, Win, beside the usual Status and Msg. The accessors only read and write fields. Nothing
 * here interprets Win, CurrentType or ResultWord, so every decision based on them is made by
 * callers.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class LuckDrawModel {

    private String Msg;
    private int Status;
    /**
     * Null until setData and kept by reference; an empty list means no entries, while null means
     * the list was never set.
     */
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

        private String ContentUrl;
        private String Title;
        private String Content;
        private String CurrentType;
        /**
         * The only int in DataBean and 0 by default, so an entry whose Win was never set reads the
         * same as one set to 0.
         */
        private int Win;
        private String ResultWord;
        /**
         * LSOHCode and LotteryId are Strings, so even numeric-looking ids compare as text.
         */
        private String LSOHCode;
        private String LotteryId;

        public String getLSOHCode() {
            return LSOHCode;
        }

        public void setLSOHCode(String LSOHCode) {
            this.LSOHCode = LSOHCode;
        }

        public String getLotteryId() {
            return LotteryId;
        }

        public void setLotteryId(String LotteryId) {
            this.LotteryId = LotteryId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getContentUrl() {
            return ContentUrl;
        }

        public void setContentUrl(String ContentUrl) {
            this.ContentUrl = ContentUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCurrentType() {
            return CurrentType;
        }

        public void setCurrentType(String CurrentType) {
            this.CurrentType = CurrentType;
        }

        public int getWin() {
            return Win;
        }

        public void setWin(int Win) {
            this.Win = Win;
        }

        public String getResultWord() {
            return ResultWord;
        }

        public void setResultWord(String ResultWord) {
            this.ResultWord = ResultWord;
        }
    }
}
