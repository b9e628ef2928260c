package com.tencent.liteav.demo.player.model;

/**
 * Survey questions of a large-scale or QR-code survey: the app's open-house survey answer, under
 * the player part's name.
 */
public class ExpoModel extends leica.team.zfam.hxsales.model.OHSurveyModel {
}
