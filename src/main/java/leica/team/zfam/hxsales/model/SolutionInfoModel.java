/*
 * Carries an int Status, a String Msg and one DataBean that combines text about a solution with
 * media references and a list of VideoListBean entries. Apart from ScanCount, which is an int,
 * every scalar in DataBean and every field in VideoListBean is a String, set and returned without
 * checks or parsing. The six fields shared with SolutionExplainModel.DataBean have the same names
 * and types, but the classes are separate, and nothing here converts one into the other.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

public class SolutionInfoModel {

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
        private String RemarkName;
        private String SolutionId;
        private String Title;
        private String Intro;
        private String BLStart;
        private String BLMute;
        private String VideoAppid;
        /**
         * ImageUrl, HtmlUrl and PdfUrl are three separate Strings; none of them is fetched,
         * checked or required to be present here.
         */
        private String ImageUrl;
        private String HtmlUrl;
        private String PdfUrl;
        /**
         * FloatWindow is a String, so any text or null is accepted; reading it as a flag is left
         * to the caller.
         */
        private String FloatWindow;
        /**
         * ScanCount reads as 0 when never set and has no range check, so negative values are
         * stored as given.
         */
        private int ScanCount;
        private String Rule;
        /**
         * setVideoList keeps the passed list reference, so a caller still holding that list can
         * change the entries this bean returns.
         */
        private List<VideoListBean> VideoList;

        public String getRemarkName() {
            return RemarkName;
        }

        public void setRemarkName(String remarkName) {
            // The parameter differs from the field only in the case of its first letter, so the
            // bare assignment reaches the field.
            RemarkName = remarkName;
        }

        public String getSolutionId() {
            return SolutionId;
        }

        public void setSolutionId(String SolutionId) {
            this.SolutionId = SolutionId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getIntro() {
            return Intro;
        }

        public void setIntro(String Intro) {
            this.Intro = Intro;
        }

        public String getBLStart() {
            return BLStart;
        }

        public void setBLStart(String BLStart) {
            this.BLStart = BLStart;
        }

        public String getBLMute() {
            return BLMute;
        }

        public void setBLMute(String BLMute) {
            this.BLMute = BLMute;
        }

        public String getVideoAppid() {
            return VideoAppid;
        }

        public void setVideoAppid(String VideoAppid) {
            this.VideoAppid = VideoAppid;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getHtmlUrl() {
            return HtmlUrl;
        }

        public void setHtmlUrl(String HtmlUrl) {
            this.HtmlUrl = HtmlUrl;
        }

        public String getPdfUrl() {
            return PdfUrl;
        }

        public void setPdfUrl(String PdfUrl) {
            this.PdfUrl = PdfUrl;
        }

        public String getFloatWindow() {
            return FloatWindow;
        }

        public void setFloatWindow(String FloatWindow) {
            this.FloatWindow = FloatWindow;
        }

        public int getScanCount() {
            return ScanCount;
        }

        public void setScanCount(int ScanCount) {
            this.ScanCount = ScanCount;
        }

        public String getRule() {
            return Rule;
        }

        public void setRule(String Rule) {
            this.Rule = Rule;
        }

        public List<VideoListBean> getVideoList() {
            return VideoList;
        }

        public void setVideoList(List<VideoListBean> VideoList) {
            this.VideoList = VideoList;
        }

        /**
         * Static nested inside DataBean. Each entry holds a video file id, an audio URL, a
         * first-frame image, a title and an intro, all as Strings.
         */
        public static class VideoListBean {
            private String VideoFileid;
            private String AudioUrl;
            private String VideoFirstFrame;
            private String VideoTitle;
            private String VideoIntro;

            public String getVideoFileid() {
                return VideoFileid;
            }

            /**
             * The same case-differing parameter pattern as setRemarkName, so the assignment
             * targets the field.
             */
            public void setVideoFileid(String videoFileid) {
                VideoFileid = videoFileid;
            }

            public String getAudioUrl() {
                return AudioUrl;
            }

            public void setAudioUrl(String AudioUrl) {
                this.AudioUrl = AudioUrl;
            }

            public String getVideoFirstFrame() {
                return VideoFirstFrame;
            }

            public void setVideoFirstFrame(String VideoFirstFrame) {
                this.VideoFirstFrame = VideoFirstFrame;
            }

            public String getVideoTitle() {
                return VideoTitle;
            }

            public void setVideoTitle(String VideoTitle) {
                this.VideoTitle = VideoTitle;
            }

            public String getVideoIntro() {
                return VideoIntro;
            }

            public void setVideoIntro(String VideoIntro) {
                this.VideoIntro = VideoIntro;
            }
        }
    }
}
