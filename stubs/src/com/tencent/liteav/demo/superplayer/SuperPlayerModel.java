/*
 * Plain stand-in for the video player kit's SuperPlayerModel, written from this app's calls: what
 * to play (the video service's app id and the video's id).
 */
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerModel {

    public int appId;

    public SuperPlayerVideoId videoId;
}
