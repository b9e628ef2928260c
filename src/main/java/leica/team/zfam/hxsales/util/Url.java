/*
 * Holds the server address and the relative request paths the app uses, all as public static final
 * String constants with no methods or state. Each path is meant to follow BASE_URL, so a full
 * address is the base plus one path. The constants are grouped by feature, such as account, sales,
 * orders, cart, open house, expo, hotel and Q&A. Several names map to the same path string, so
 * changing one value does not change its twins. Every value is a compile-time constant, so the
 * compiler copies it into each class that reads it, and those classes must be rebuilt after an
 * edit.
 */
package leica.team.zfam.hxsales.util;

/**
 * The class has only static members, and every value is read as Url.NAME, so no instance is ever
 * needed.
 */
public class Url {

    public static final String BASE_URL = "https://api.store.example:1203";

    /**
     * Login and registration share the /api/account prefix with PERSONAL_INFO_URL, which is that
     * bare prefix itself; YAN_ZHENG_MA_URL sits directly under /api instead.
     */
    public static final String LOGON_URL = "/api/account/login";
    public static final String REGISTER_URL = "/api/account/register";
    public static final String YAN_ZHENG_MA_URL = "/api/verificationcode";

    public static final String APPLI_MEMBER_URL = "/api/account/applicate";
    /**
     * GET_SALE_ACTION_LIST_URL and GET_SALE_CONTENT_URL hold the identical string
     * "/api/sale/list", so both names reach one endpoint, and an edit must be made to each.
     */
    public static final String GET_SALE_ACTION_LIST_URL = "/api/sale/list";
    /**
     * The demonstration, train, visit, recommend-register and exhibition paths are siblings under
     * /api/sale, next to the list path.
     */
    public static final String ADD_YAN_SHI_URL = "/api/sale/demonstration";
    public static final String ADD_TRAIN_URL = "/api/sale/train";
    public static final String ADD_VISIT_CLIENT_URL = "/api/sale/visit";
    public static final String ADD_RECOMMEND_NEW_USER_URL = "/api/sale/recommendregister";
    public static final String ADD_EXHIBITION_URL = "/api/sale/exhibition";
    public static final String PERSONAL_INFO_URL = "/api/account";

    /**
     * These two sit under /api/versions along with VERSION_UPDATE. Their segments "MembershipTip"
     * and "NoticeAlert" keep their capitals, and URI paths are case-sensitive, so a case edit
     * changes the request.
     */
    public static final String MEMBER_SHIPTIP = "/api/versions/MembershipTip";
    public static final String NoticeAlert = "/api/versions/NoticeAlert";

    public static final String CHANGE_IMAGE_URL = "/api/account/headimage";

    public static final String UPDATE_TEMPLATE_URL = "/api/order/update";

    /**
     * ADDR_LIST_URL, PAPER_LIST_URL and USER_LIST_URL hold the same strings as CREATE_ADDR_URL,
     * CREATE_PAPER_URL and CREATE_USER_URL. Listing and creating therefore share one path each,
     * and whatever tells the two requests apart is carried outside the path.
     */
    public static final String ADDR_LIST_URL = "/api/order/addressform";
    public static final String PAPER_LIST_URL = "/api/order/invoiceform";
    public static final String USER_LIST_URL = "/api/order/userform";

    public static final String GET_PRODUCT_INFO_LIST_URL = "/api/order/commodity";
    /**
     * GET_ORDER_LIST_URL equals CREATE_ORDER_URL, "/api/order/orderform".
     */
    public static final String GET_ORDER_LIST_URL = "/api/order/orderform";
    public static final String GET_SALE_CONTENT_URL = "/api/sale/list";

    public static final String CREATE_ADDR_URL = "/api/order/addressform";
    public static final String CREATE_PAPER_URL = "/api/order/invoiceform";
    public static final String CREATE_USER_URL = "/api/order/userform";
    public static final String CREATE_ORDER_URL = "/api/order/orderform";
    /**
     * OK_PAY_URL and UPLOAD_PAY_EVIDENCE belong to the /api/order family; the trolley-order group
     * further down has its own pay and evidence paths under /api/trolleyorder.
     */
    public static final String OK_PAY_URL = "/api/order/pay";
    public static final String UPLOAD_PAY_EVIDENCE = "/api/order/evidence";
    public static final String PERSONAL_SETTING_URL = "/api/account/setting";

    /**
     * This group uses the list, info, update and new segments under /api/relatedcompany;
     * CHECK_COMPANY and FUZZY_SEARCH further down share the same prefix.
     */
    public static final String GET_LINK_COM_INFO_URL = "/api/relatedcompany/list";
    public static final String GET_LINK_COM_INFO = "/api/relatedcompany/info";
    public static final String MODIFY_LINK_COM_URL = "/api/relatedcompany/update";
    public static final String CREATE_LINK_COM_URL = "/api/relatedcompany/new";
    /**
     * GET_SERVICE_MESSAGE has the same value as SERVICE_MESSAGE in the repair group below, and
     * GET_REVIEW extends that value with "/review".
     */
    public static final String GET_SERVICE_MESSAGE = "/api/service/message";

    public static final String VERSION_UPDATE = "/api/versions/check";
    /**
     * The three commission paths are get, check and upload under /api/account/commission.
     * GET_HEXAGON and GET_BLACKLIST nest under the applicate path that APPLI_MEMBER_URL names.
     */
    public static final String GET_COMMISSION = "/api/account/commission/get";
    public static final String CHECK_USER_COMMOISSION_INFO = "/api/account/commission/check";
    public static final String UPLOAD_COMMISSION_INFO = "/api/account/commission/upload";
    public static final String GET_HEXAGON = "/api/account/applicate/hexagon";
    public static final String GET_BLACKLIST = "/api/account/applicate/blacklist";

    /*** 收藏 ***/
    public static final String SET_COLLECT = "/api/collect/set";
    /**
     * COLLECT_LIST and COLLECT_LIST2 are separate endpoints, "list" and "list2", not aliases.
     */
    public static final String COLLECT_CHECK = "/api/collect/check";
    public static final String COLLECT_LIST = "/api/collect/list";
    public static final String COLLECT_LIST2 = "/api/collect/list2";
    public static final String GET_BINDING = "/api/account/binding";
    /***  记录 ***/
    public static final String RECORD_TIME = "/api/account/record";
    /**
     * "record_check" is its own segment, not a sub-path of RECORD_TIME's "/api/account/record".
     */
    public static final String CHECK_USER_RECORD = "/api/account/record_check";
    /***  购物车 ***/
    public static final String ADD_CART = "/api/trolley/add";
    public static final String GET_TROLLEY = "/api/order/trolley";
    public static final String TROLLEY_LIST = "/api/trolley/list";
    public static final String DELETE_TROLLEY_LIST = "/api/trolley/delete";
    public static final String UPDATE_TROLLEY = "/api/trolley/update";
    /**
     * DELETE_TROLLEY holds the same "/api/order/trolley" as GET_TROLLEY, while DELETE_TROLLEY_LIST
     * and the other cart paths live under "/api/trolley". The names differ by a suffix, but the
     * paths differ by their prefix.
     */
    public static final String DELETE_TROLLEY = "/api/order/trolley";
    /***  客户服务平台订单 ***/
    public static final String CREATE_TROLLEY = "/api/trolleyorder/create";
    public static final String HISTORY_TROLLEY = "/api/trolleyorder/list";
    public static final String ORDER_TROLLEY = "/api/trolleyorder/odlist";
    /**
     * DELETE_ORDER_TROLLEY points at a "hide" segment, like DELETE_ORDER, whereas
     * DELETE_ORDER_TROLLEY_LIST points at "/api/order/hmall/delete".
     */
    public static final String DELETE_ORDER_TROLLEY = "/api/trolleyorder/hide";
    public static final String ORDER_TROLLEY_PAY = "/api/trolleyorder/pay";
    public static final String ORDER_TROLLEY_EVIDENCE = "/api/trolleyorder/evidence";
    /***  系统消息 ***/
    public static final String NOTICE = "/api/account/notice";
    /**
     * NOTICE_ABSTRACT extends NOTICE by one segment.
     */
    public static final String NOTICE_ABSTRACT = "/api/account/notice/abstract";
    /***  自定义收货地址、发票、用户 ***/
    public static final String USER_COM_FILL_LIST = "/api/order/Infolist";
    /*** 未付款订单 ***/
    public static final String QUERY_ORDER = "/api/order/orderprice";
    /*** 移走订单 ***/
    public static final String DELETE_ORDER = "/api/order/hide";
    /*** 首页获取轮播图 ***/
    public static final String AD_BANNER = "/api/mainpage/banner";
    /*** 获取商品行业 ***/
    public static final String GET_PRODUCT_INDUSTRY = "/api/order/hmall/industrylist";
    /*** 首页搜索 ***/
    public static final String SEARCH = "/api/mainpage/search";
    /**
     * SEARCH2 is SEARCH plus "/onsale".
     */
    public static final String SEARCH2 = "/api/mainpage/search/onsale";
    /*** 首页一级分类 ***/

    public static final String commodityLevel = "/api/order/hmall/commodity/level1";
    /**
     * commodityLite is commodityLevel plus "/lite". Both sit on the level1 branch, while
     * commodityType and the detail paths use level2.
     */
    public static final String commodityLite = "/api/order/hmall/commodity/level1/lite";
    /*** 商品分类二级分类 ***/
    public static final String commodityType = "/api/order/hmall/commodity/level2/type";
    /*** onsale 二级详情 ***/
    public static final String onsalelDetail = "/api/order/hmall/onsalel/detail";
    /*** 商城订单列表 ***/
    public static final String HISTORY_TROLLEY_LIST = "/api/order/hmall/litelist";
    /***商城订单删除***/
    public static final String DELETE_ORDER_TROLLEY_LIST = "/api/order/hmall/delete";
    /***商城订单详情***/
    public static final String GET_ORDER_ABSTRACT = "/api/order/hmall/commodity/abstract";
    /**
     * Mall order reads use two paths: GET_ORDER_ABSTRACT under the commodity branch, and
     * GET_ORDER_INFO under orderinfo, which orderInfoAddInfo and orderInfoAddInfoWaybills later
     * extend.
     */
    public static final String GET_ORDER_INFO = "/api/order/hmall/orderinfo";
    /***交易相关***/
    public static final String GET_TRANSFER_PRE = "/api/order/hmall/transfer/pre";
    /**
     * GET_TRANSFER_PRE is GET_TRANSFER plus "/pre".
     */
    public static final String GET_TRANSFER = "/api/order/hmall/transfer";
    public static final String CREATE_ORDER_PRE = "/api/order/hmall/createorder/addinfo/pre";
    public static final String ORDER_TROLLEY_3PAY = "/api/order/hmall/3rdpay";
    /***Integral mall 接口***/
    public static final String COMMODITY_INTEGRAL = "/api/order/commodity_integral";
    /**
     * ORDERFORM_INTEGRAL and GET_ORDERFORM_INTEGRAL hold the same "/api/order/orderform_integral".
     */
    public static final String ORDERFORM_INTEGRAL = "/api/order/orderform_integral";
    public static final String GET_ORDERFORM_INTEGRAL = "/api/order/orderform_integral";
    public static final String RECORD_INTEGRAL = "/api/order/record_integral";
    /**
     * IntegralLevel1 and IntegralLevel2 keep the capital "I" in "Integral", which must stay as
     * written because the path is matched by case.
     */
    public static final String IntegralLevel1 = "/api/order/hmall/Integral/level1";
    public static final String IntegralLevel2 = "/api/order/hmall/Integral/level2";

    public static final String ACCOUNT_RECIPIENT = "/api/account/recipient";

    //判断有效公司
    public static final String CHECK_COMPANY = "/api/relatedcompany/check";
    //模糊搜索公司
    public static final String FUZZY_SEARCH = "/api/relatedcompany/fuzzysearch";

    //服务订单
    public static final String SERVICE_ORDER = "api/service";

    //检修订单接口
    public static final String contact = "/api/service/contact";
    /**
     * The repair group sits under /api/service; serviceRepairPercent extends SERVICE_REPAIR with
     * "/percent".
     */
    public static final String SERVICE_REPAIR = "/api/service/repair";
    public static final String SERVICE_LOGIN = "/api/service/login";
    public static final String SERVICE_MESSAGE = "/api/service/message";

    public static final String GET_REVIEW = "/api/service/message/review";

    public static final String serviceRepairPercent = "/api/service/repair/percent";

    //物流接口
    public static final String GET_LOGISTICS = "/api/service/kuaidi100";
    /**
     * Both logistics paths sit under /api/service rather than under a prefix of their own.
     */
    public static final String GET_LOGISTICS_STATE = "/api/service/check/logistics/state";

    //    OH
    public static final String OHSurvey = "/api/oh/survey";
    public static final String OHPassword = "/api/oh/password";
    public static final String OHList = "/api/oh/list";
    public static final String surveySubmit = "/api/oh/survey/submit";
    public static final String searchRecord = "/api/oh/search/record";
    /**
     * SolutionLike is listed with the OH group, but its path is under /api/expo/solution, next to
     * getSolution and its siblings.
     */
    public static final String SolutionLike = "/api/expo/solution/like";
    public static final String qrcodeScan = "/api/oh/qrcode/scan";
    public static final String OHListLarge = "/api/oh/list/large";
    public static final String joinInfo = "/api/oh/join/info";
    /**
     * The "largescale" paths form a branch parallel to the plain OH ones: forum, forum detail,
     * survey, survey submit, praise, a capitalised "Lottery", and list/joined.
     */
    public static final String OHForumListLarge = "/api/oh/largescale/forum";
    public static final String OHForumLargeDetail = "/api/oh/largescale/forum/detail";
    public static final String joinIndustry = "/api/oh/join/industry";
    public static final String joinOH = "/api/oh/join";
    public static final String ohDetail = "/api/oh/detail/app";
    public static final String ohSign = "/api/oh/signin";
    public static final String OHLargeSurvey = "/api/oh/largescale/survey";
    public static final String OHLargeSubmit = "/api/oh/largescale/survey/submit";
    public static final String praiseOHLarge = "/api/oh/largescale/forum/praise";
    public static final String praiseOH = "/api/oh/praise";
    public static final String lotteryOHLarge = "/api/oh/largescale/Lottery/joined";
    public static final String joinOHLarge = "/api/oh/largescale/forum/join";
    /**
     * joinedOH, joinedOHLarge and joinedList are three distinct paths: "list/joined",
     * "largescale/list/joined" and "joined/list".
     */
    public static final String joinedOH = "/api/oh/list/joined";
    public static final String joinedOHLarge = "/api/oh/largescale/list/joined";
    public static final String joinedList = "/api/oh/joined/list";
    public static final String ohQcode = "/api/oh/qrcode/signin";

//    Expo
    public static final String mapUrl = "/api/expo/map/url";
    /**
     * mapInfo is the prefix of mapUrl, which adds "/url".
     */
    public static final String mapInfo = "/api/expo/map";
    /**
     * getExpo is surveyExpo plus "/get". Most expo page paths sit under /api/mainpage/expo, while
     * the solution, group, gift and appraise paths are under /api/expo.
     */
    public static final String getExpo = "/api/mainpage/expo/survey/get";
    public static final String bgimage = "/api/expo/bgimage";
    public static final String getSolutionExplain = "/api/expo/solution/explain";
    public static final String myGroupInfo = "/api/expo/mygroup";
    public static final String controlMyGroup = "/api/expo/mygroup/control";
    public static final String checkCompere = "/api/expo/solution/compere/check";
    public static final String compereSolution = "/api/expo/solution/compere";
    public static final String getSolutionPolling = "/api/expo/solution/polling";
    public static final String controlSolution = "/api/expo/solution/control";
    public static final String getSolution = "/api/expo/solution";
    public static final String surveyExpo = "/api/mainpage/expo/survey";
    public static final String expoLevel = "/api/mainpage/expo/level";
    public static final String expoMain = "/api/mainpage/expo/main";
    public static final String expoCode = "/api/mainpage/expo/icode";
    public static final String meetingSchedule = "/api/mainpage/expo/schedule";
    public static final String icodeRegister = "/api/mainpage/expo/icode/register";
    public static final String mainInfo = "/api/mainpage/info";
    /**
     * cancellationAccount sits in the expo block but targets "/api/account/drop" in the account
     * family.
     */
    public static final String cancellationAccount = "/api/account/drop";
    public static final String getAppraise = "/api/expo/appraise";
    public static final String accountlist = "/api/mainpage/expo/intro/forum/accountlist";
    public static final String myJoinForum = "/api/mainpage/expo/intro/forum/joined";
    public static final String praiseForum = "/api/mainpage/expo/intro/forum/praise";
    public static final String joinForum = "/api/mainpage/expo/intro/forum/join";
    /**
     * forumIntroduction is the base that accountlist, myJoinForum, praiseForum, joinForum and
     * forumCode each extend by one segment; mySchedule branches to intro/schedule instead.
     */
    public static final String forumIntroduction = "/api/mainpage/expo/intro/forum";
    public static final String forumCode = "/api/mainpage/expo/intro/forum/code";
    public static final String mySchedule = "/api/mainpage/expo/intro/schedule";
    public static final String myAgoraUidInfo = "/api/expo/AgoraUid";
    public static final String scanPrize = "/api/expo/scan/prize";
    public static final String getGift = "/api/expo/gift";
    public static final String giftRecord = "/api/expo/gift/record";
    /**
     * The Q&A paths form their own /api/qa family, with main, all, ask, detail, answer and agree
     * side by side.
     */
    public static final String qaMain = "/api/qa/main";
    public static final String qaAll = "/api/qa/all";
    public static final String qaAsk = "/api/qa/ask";
    public static final String qaDetail = "/api/qa/detail";
    public static final String qaAnswer = "/api/qa/answer";
    public static final String qaAgree = "/api/qa/agree";
    /**
     * reserveApply2 is roomReserve plus "/apply", and applyInfo adds "/info" to that.
     */
    public static final String reserveApply2 = "/api/mainpage/expo/hotel/room/reserve/apply";
    public static final String applyInfo = "/api/mainpage/expo/hotel/room/reserve/apply/info";
    public static final String hotelOrder = "/api/mainpage/expo/hotel/order";
    /**
     * orderInfoAddInfo and commodityLevelDetail sit in the expo block but point into
     * /api/order/hmall.
     */
    public static final String orderInfoAddInfo = "/api/order/hmall/orderinfo/addinfo";
    public static final String commodityLevelDetail = "/api/order/hmall/commodity/level2/detail";
    public static final String getRoomInfoLevel = "/api/mainpage/expo/hotel/room/info/level1";
    /**
     * roomMember and getRoomMember hold the same path. checkMember, memberCompany, codeList and
     * formData each add one segment to it.
     */
    public static final String roomMember = "/api/mainpage/expo/hotel/room/member";
    public static final String checkMember = "/api/mainpage/expo/hotel/room/member/check";
    public static final String memberCompany = "/api/mainpage/expo/hotel/room/member/company";
    public static final String codeList = "/api/mainpage/expo/hotel/room/member/codelist";
    public static final String hotelInfo = "/api/mainpage/expo/hotel/info";
    public static final String hotelDatetype = "/api/mainpage/expo/hotel/datetype";
    public static final String roomInfo = "/api/mainpage/expo/hotel/room/info";
    public static final String roomReserve = "/api/mainpage/expo/hotel/room/reserve";
    public static final String getRoomMember = "/api/mainpage/expo/hotel/room/member";
    public static final String formData = "/api/mainpage/expo/hotel/room/member/dropdata";
//    V2的接口
    public static final String getRoomMemberV2 = "/api/mainpage/expo/hotel/room/member-v2";
    /**
     * roomMemberV2 equals getRoomMemberV2. The "-v2" is part of the member segment, so neither is
     * a sub-path of roomMember.
     */
    public static final String roomMemberV2 = "/api/mainpage/expo/hotel/room/member-v2";

    /**
     * trolleyOrder, updateAddInfo and trolleyList are ADD_CART, UPDATE_TROLLEY and TROLLEY_LIST
     * plus "/addinfo"; cartAddInfo instead uses "addinfoChange" with a capital C.
     */
    public static final String trolleyOrder = "/api/trolley/add/addinfo";
    public static final String updateAddInfo = "/api/trolley/update/addinfo";
    public static final String trolleyList = "/api/trolley/list/addinfo";
    public static final String cartAddInfo = "/api/trolley/list/addinfoChange";
    /**
     * The three detail variants append "/addinfoChange", "/noaddinfo" and "/Instrumentmodel" to
     * commodityLevelDetail's path.
     */
    public static final String commodityLevelDetailAddInfo = "/api/order/hmall/commodity/level2/detail/addinfoChange";
    public static final String commodityLevelDetailNoInfo = "/api/order/hmall/commodity/level2/detail/noaddinfo";
    public static final String commodityLevelDetailInstrumentmodel = "/api/order/hmall/commodity/level2/detail/Instrumentmodel";
    /**
     * orderInfoAddInfoWaybills is GET_ORDER_INFO plus "/waybills", a sibling of orderInfoAddInfo.
     */
    public static final String orderInfoAddInfoWaybills = "/api/order/hmall/orderinfo/waybills";
}
