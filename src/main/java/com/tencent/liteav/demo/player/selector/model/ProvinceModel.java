package com.tencent.liteav.demo.player.selector.model;

/** The player part's name for the app's address wheel model; the wheel shows its name. */
public class ProvinceModel extends leica.team.zfam.hxsales.selector.model.ProvinceModel {
}
