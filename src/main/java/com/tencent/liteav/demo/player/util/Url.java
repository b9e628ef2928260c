/*
 * Holds the server base address and the relative endpoint paths used by ApiStore's annotations.
 * Each path starts with a slash, so Retrofit resolves it against the host root of the base URL and
 * drops any path the base URL carries.
 */
package com.tencent.liteav.demo.player.util;

/**
 * The fields are compile-time constants, as Java annotations require. Making one non-final or
 * computed would stop ApiStore from compiling.
 */
public class Url {

    public static final String BASE_URL = "https://api.shop.example:1203";

    public static final String PERSONAL_INFO_URL = "/api/account";//获取个人中心信息
    public static final String bgimage = "/api/expo/bgimage";//获取背景图/Logo
    public static final String controlMyGroup = "/api/expo/mygroup/control";//控制群组静音
    public static final String myGroupInfo = "/api/expo/mygroup";//获取我的分组信息
    public static final String myAgoraUidInfo = "/api/expo/AgoraUid";//获取Agora用户信息
    public static final String getSolution = "/api/expo/solution";//获取解决方案基本信息
    public static final String getSolutionExplain = "/api/expo/solution/explain";//获取解决方案介绍
    public static final String getSolutionPolling = "/api/expo/solution/polling";//获取解决方案观点
    public static final String getGift = "/api/expo/gift";//预约、下载、申请赠品
    public static final String getAppraise = "/api/expo/appraise";//嘉宾&方案评分
    public static final String controlSolution = "/api/expo/solution/control";//控制方案运行
    public static final String giftRecord = "/api/expo/gift/record";//赠品记录
    public static final String OHLargeSurvey = "/api/oh/largescale/survey";//大调查提交问卷
    public static final String OHLargeSubmit = "/api/oh/largescale/survey/submit";//大调查提交问卷内容
    public static final String qcodeQuestion = "/api/oh/qrcode/question";//问卷星给后台提交二维码
    public static final String submitQuestion = "/api/oh/qrcode/question/submit";//提交调查问卷
    public static final String solutionCount = "/api/expo/solution/count";//获取抽奖个数
    public static final String solutionExchange = "/api/expo/solution/exchange";//兑换奖品
}
