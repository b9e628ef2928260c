/*
 * Home, search, notices, help pages, my page: J6-J10.
 *
 * Catalogue under seed.json "home": the latest app build, the notice alert, the home page's
 * meeting tile and exhibition entry, banners, the home categories and their products, the on-sale
 * entries, notices, contacts and the help/after-sales pages. Paths in the seed that start with
 * "/" are answered as absolute addresses on the host the app asked.
 *
 * State: login records (table "home_login_record"), the notice-alert version each account has
 * seen (table "home_notice_seen"), search records (table "home_search_record").
 *
 * Replies with "Status" (int) use 0 for success; the OkHttp ones use "status" as a string.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeApi {

    private HomeApi() {
    }

    static void register(Router router) {
        router.post("/api/versions/check", HomeApi::versionCheck);
        router.get("/api/account/record", HomeApi::recordTime);
        router.get("/api/account/record_check", HomeApi::recordCheck);
        router.get("/api/versions/NoticeAlert", HomeApi::noticeAlert);
        router.get("/api/mainpage/expo/main", HomeApi::expoMain);
        router.get("/api/service/check/logistics/state", HomeApi::logisticsState);
        router.get("/api/mainpage/info", HomeApi::mainInfo);
        router.get("/api/order/hmall/commodity/level1/lite", HomeApi::commodityLite);
        router.get("/Image/NoticeRecord/MembershipTip.html", req -> page("membershipTip"));
        router.prefix("GET", "/Image/home/", HomeApi::homeFile);
    }

    // ---- helpers ----

    private static Map<String, Object> home() {
        return Seed.map("home");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> homeList(String key) {
        Object v = home().get(key);
        List<Map<String, Object>> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<Object>) v) {
                if (o instanceof Map) {
                    out.add((Map<String, Object>) o);
                }
            }
        }
        return out;
    }

    private static String str(Object v) {
        return v == null ? "" : v.toString();
    }

    private static long num(Object v, long def) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return Long.parseLong(str(v).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A seeded path made absolute on the host the app asked ("/Image/x.png" -> "https://host:1203/Image/x.png"). */
    static String abs(Req req, Object path) {
        String p = str(path);
        return p.startsWith("/") ? req.baseUrl() + p : p;
    }

    static Map<String, Object> status(int status, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", status);
        m.put("Msg", msg);
        if (data != null) {
            m.put("Data", data);
        }
        return m;
    }

    private static Map<String, Object> okStatus(String status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("Msg", msg);
        return m;
    }

    private static Map<String, Object> requireAccount(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        if (a == null) {
            throw new Reply.Failure(Reply.json(status(1, "账号不存在", null)));
        }
        return a;
    }

    /** One of the seeded HTML pages (home.pages.NAME), wrapped in a small document. */
    private static Reply page(String name) {
        Object body = ((Map<?, ?>) home().getOrDefault("pages", new LinkedHashMap<>())).get(name);
        if (body == null) {
            return Reply.error(404, "no page " + name);
        }
        return Reply.html(htmlDoc(str(body)));
    }

    static String htmlDoc(String body) {
        return "<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{font-family:sans-serif;font-size:15px;line-height:1.6;margin:12px;color:#333}</style>"
                + "</head><body>" + body + "</body></html>";
    }

    /** A 1x1 PNG, the picture served for every seeded image path under /Image/home/. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private static Object homeFile(Req req) {
        String path = req.path();
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            return Reply.raw(200, path.endsWith(".png") ? "image/png" : "image/jpeg", PNG);
        }
        if (path.endsWith(".html")) {
            String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
            return page(name);
        }
        return Reply.error(404, "no file " + path);
    }

    // ---- J6: HomeActivity ----

    /**
     * POST JSON: os, version_code, build_num, account_phonenum. Answers the latest build
     * (home.latestBuild) and bl_lasted 1 when the app's build is at least that, else 0 with the
     * download address and the update text.
     */
    static Object versionCheck(Req req) {
        long latest = num(home().get("latestBuild"), 1);
        long build = req.longParam("build_num", 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("os", req.param("os", "android"));
        m.put("build_num", latest);
        m.put("version_code", str(home().get("latestVersion")));
        m.put("bl_lasted", build >= latest ? 1 : 0);
        m.put("v_url", abs(req, home().get("apkUrl")));
        m.put("Msg_Android", str(home().get("updateMsg")));
        return m;
    }

    /** GET ?account_phonenum=: records this login of the account. */
    static Object recordTime(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        if (a == null) {
            return okStatus("1", "账号不存在");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("account_phonenum", a.get("account_phonenum"));
        row.put("time", Store.now());
        Store.table("home_login_record").insert(row);
        return okStatus("0", "记录成功");
    }

    /**
     * GET ?account_phonenum=: a member's activity check. 0 active (or not a member, or a member
     * for under 3 months); 1 a member for 3 months with no login in the last 3 months besides
     * today's; 2 the same for 6 months. Logins are those recorded by /api/account/record.
     */
    static Object recordCheck(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        if (a == null) {
            return okStatus("-1", "账号不存在");
        }
        String since = str(a.get("detail_check_pass_date"));
        if (since.isEmpty() || since.equals("null")) {
            return okStatus("0", "正常");
        }
        String day = since.length() >= 10 ? since.substring(0, 10) : since;
        java.time.LocalDate passed;
        try {
            passed = java.time.LocalDate.parse(day);
        } catch (java.time.format.DateTimeParseException e) {
            return okStatus("0", "正常");
        }
        java.time.LocalDate today = java.time.LocalDate.now();
        String threeMonthsAgo = today.minusMonths(3).toString();
        boolean active = false;
        for (Map<String, Object> r : Store.table("home_login_record").where("account_phonenum", a.get("account_phonenum"))) {
            String t = str(r.get("time"));
            if (t.compareTo(threeMonthsAgo) >= 0 && !t.startsWith(today.toString())) {
                active = true;
            }
        }
        if (active || passed.isAfter(today.minusMonths(3))) {
            return okStatus("0", "正常");
        }
        return passed.isAfter(today.minusMonths(6)) ? okStatus("1", "近3个月无业务活动") : okStatus("2", "近6个月无业务活动");
    }

    /**
     * GET ?account_phonenum=&NoticeVersion=: the notice alert (home.noticeAlert: Version, page)
     * and the meeting tile (home.meetingItem). NoticeVersion "" asks for the meeting tile only and
     * always gets Status 0; a number below the alert's version gets Status 0 (show it), one at or
     * above it Status 1 (already seen). The version an account has been told is kept.
     */
    @SuppressWarnings("unchecked")
    static Object noticeAlert(Req req) {
        Map<String, Object> alert = (Map<String, Object>) home().getOrDefault("noticeAlert", new LinkedHashMap<>());
        Map<String, Object> meeting = (Map<String, Object>) home().getOrDefault("meetingItem", new LinkedHashMap<>());
        long version = num(alert.get("Version"), 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Version", version);
        data.put("Url", req.baseUrl() + "/Image/home/noticeAlert.html");
        data.put("MeetingItemShow", num(meeting.get("show"), 0));
        data.put("MeetingItemText", meeting.get("text"));
        data.put("MeetingItemUrl", meeting.get("image") == null ? null : abs(req, meeting.get("image")));
        String seen = req.param("NoticeVersion", "");
        if (seen.isEmpty()) {
            return status(0, "", data);
        }
        if (num(seen, 0) >= version) {
            return status(1, "没有新的公告", data);
        }
        Map<String, Object> a = Store.accountOf(req);
        if (a != null) {
            Store.Table t = Store.table("home_notice_seen");
            t.deleteWhere(r -> Store.same(r.get("account_phonenum"), a.get("account_phonenum")));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("account_phonenum", a.get("account_phonenum"));
            row.put("Version", version);
            row.put("time", Store.now());
            t.insert(row);
        }
        return status(0, "", data);
    }

    /** GET ?account_phonenum=: the home page's exhibition entry (home.expoMain). */
    @SuppressWarnings("unchecked")
    static Object expoMain(Req req) {
        Map<String, Object> e = (Map<String, Object>) home().getOrDefault("expoMain", new LinkedHashMap<>());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("MainPageVisible", str(e.getOrDefault("visible", "0")));
        data.put("MainPageImageUrl", abs(req, e.get("image")));
        return status(0, "", data);
    }

    /**
     * GET ?account_phonenum=: the account's waybills with news, for the home popup. Waybills are
     * rows of the table "waybill" with the account's PhoneNumber (or account_phonenum), and
     * "notified" unset; answering marks them notified, so each shows once.
     */
    static Object logisticsState(Req req) {
        String phone = Store.phoneOf(req);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> w : Store.table("waybill").select(r ->
                (Store.same(r.get("PhoneNumber"), phone) || Store.same(r.get("account_phonenum"), phone))
                        && r.get("notified") == null)) {
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("OrderCode", str(w.get("OrderCode")));
            k.put("message", "ok");
            k.put("nu", str(w.get("nu")));
            k.put("ischeck", "0");
            k.put("condition", "");
            k.put("com", str(w.get("com")));
            k.put("status", "200");
            k.put("state", str(w.getOrDefault("state", "0")));
            Object steps = w.get("data");
            k.put("data", steps instanceof List ? steps : new ArrayList<>());
            list.add(k);
            w.put("notified", Store.now());
        }
        Map<String, Object> m = status(0, "", null);
        m.put("Count", list.size());
        m.put("KudiDiList", list);
        return m;
    }

    // ---- J6: HomeFragment ----

    /** GET ?VersionName=&account_phonenum=: banners, the category names and on-sale entries. */
    static Object mainInfo(Req req) {
        List<Object> banners = new ArrayList<>();
        for (Map<String, Object> b : homeList("banners")) {
            if (num(b.get("Banner_Visible"), 1) == 0) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", num(b.get("Id"), 0));
            m.put("Banner_PictureUrl", abs(req, b.get("Banner_PictureUrl")));
            m.put("Banner_Url", abs(req, b.get("Banner_Url")));
            m.put("Banner_Intro", str(b.get("Banner_Intro")));
            m.put("Banner_Visible", 1);
            banners.add(m);
        }
        List<Object> onSale = new ArrayList<>();
        for (Map<String, Object> s : homeList("onSale")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ShortCode", num(s.get("ShortCode"), 0));
            m.put("Name", str(s.get("Name")));
            onSale.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("BannerList", banners);
        data.put("CommodityNameList", home().getOrDefault("categories", new ArrayList<>()));
        data.put("OnSaleList", onSale);
        return status(0, "", data);
    }

    /**
     * GET ?PhoneNumber=&commodity_classtype=&VersionName=&ShortCode=: ShortCode 0 gives the home
     * products of that category grouped by their "group" (CommodityLiteModel); a non-zero
     * ShortCode gives that on-sale entry's background and level-2 list (PreferentialModel).
     */
    @SuppressWarnings("unchecked")
    static Object commodityLite(Req req) {
        String classtype = req.param("commodity_classtype", "");
        int shortCode = req.intParam("ShortCode", 0);
        if (shortCode != 0) {
            for (Map<String, Object> s : homeList("onSale")) {
                if (num(s.get("ShortCode"), -1) == shortCode) {
                    List<Object> level2 = new ArrayList<>();
                    Object l = s.get("Level2List");
                    if (l instanceof List) {
                        for (Object o : (List<?>) l) {
                            Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) o);
                            m.put("ImageUrl", abs(req, m.get("ImageUrl")));
                            level2.add(m);
                        }
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("BackGroundImageUrl", abs(req, s.get("BackGroundImageUrl")));
                    data.put("Level2List", level2);
                    return status(0, "", data);
                }
            }
            return status(1, "没有该特价活动", null);
        }
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> p : homeList("products")) {
            if (!str(p.get("commodity_classtype")).equals(classtype)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[] {"commodity_classtype", "commodity_serial_number", "commodity_instrumentmodel",
                    "commodity_name", "commodity_picture_url", "commodity_material_number", "commodity_price_company",
                    "commodity_price_individual", "commodity_price_normal", "Remark"}) {
                m.put(k, k.equals("commodity_picture_url") ? abs(req, p.get(k)) : str(p.get(k)));
            }
            groups.computeIfAbsent(str(p.get("group")), g -> new ArrayList<>()).add(m);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> g : groups.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ClassTitle", g.getKey());
            m.put("CommodityList", g.getValue());
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("CommodityList", list);
        return status(0, "", data);
    }
}
