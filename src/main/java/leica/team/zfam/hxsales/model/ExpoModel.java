package leica.team.zfam.hxsales.model;

/**
 * Expo survey: {"Status":0,"Msg":"","Data":{"ClassList":[{"Type":"Mark","LevelId":"","Description":"",
 * "MarkContentList":[{"LevelId":"","Description":""}]}]}}. Status 1 means the survey was already
 * answered. The same answer as the open-house survey.
 */
public class ExpoModel extends OHSurveyModel {
}
