package com.tencent.liteav.demo.player.model;

/**
 * Survey answers for one account: the app's model, under the player's name, whose answers also
 * carry a LotteryId.
 */
public class ExpoSurveyModel extends leica.team.zfam.hxsales.model.ExpoSurveyModel {

    /**
     * One answer per entry, as the app's, plus the LotteryId of its question.
     */
    public static class ClassListBean extends leica.team.zfam.hxsales.model.ExpoSurveyModel.ClassListBean {

        private String LotteryId;

        public String getLotteryId() {
            return LotteryId;
        }

        public void setLotteryId(String LotteryId) {
            this.LotteryId = LotteryId;
        }
    }
}
