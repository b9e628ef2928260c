/*
 * Plain stand-in for the video player kit's SuperPlayerVideoId, written from this app's calls:
 * the id of a video on the video service.
 */
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerVideoId {

    public String fileId;
}
