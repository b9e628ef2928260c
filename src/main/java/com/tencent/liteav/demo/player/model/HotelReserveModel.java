package com.tencent.liteav.demo.player.model;

/** The player part's name for the app's model of the same answer. */
public class HotelReserveModel extends leica.team.zfam.hxsales.model.HotelReserveModel {
}
