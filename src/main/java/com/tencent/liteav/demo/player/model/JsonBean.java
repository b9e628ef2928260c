package com.tencent.liteav.demo.player.model;

/** One province of the assets file province.json: the app's model, under the player's name. */
public class JsonBean extends leica.team.zfam.hxsales.model.JsonBean {
}
