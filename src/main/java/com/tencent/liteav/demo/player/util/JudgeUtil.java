/*
 * Shared int codes for data-loading states and prize exchange; all five values are distinct.
 */
package com.tencent.liteav.demo.player.util;

public class JudgeUtil {
    public static final int MSG_LOAD_DATA = 0x0001;
    public static final int MSG_LOAD_SUCCESS = 0x0002;
    public static final int MSG_LOAD_FAILED = 0x0003;

    public static final int PRIZE_EXCHANGE = 0x07D0;
    public static final int PRIZE_EXCHANGE_OK = 0x07D1;

}
