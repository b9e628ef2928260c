/*
 * Home, search, notices, help pages, my page.
 *
 * Catalogue under seed.json "home": the latest app build, the notice alert, the home page's
 * meeting tile and exhibition entry, banners, the home categories and their products (grouped),
 * the on-sale entries, notices, contacts, manuals (served as real PDFs made from their text) and
 * the help/after-sales pages. Paths in the seed that start with "/" are answered as absolute
 * addresses on the host the app asked. Search also finds the mall group's products (seed "mall").
 *
 * State: the latest build (the seed's, until a tester sets it with POST /stub/version
 * {"build_num": N}), login records ("home_login_record"), search words ("search_record":
 * account_phonenum or PhoneNumber, KeyWord; other groups' searches may add theirs), the waybill
 * updates already shown ("home_waybill_seen"). Orders and their waybills are the order group's
 * table "order".
 *
 * Replies with "Status" (int) use 0 for success; the OkHttp ones use "status" as a string.
 */
package stubserver;

import static stubserver.Json.listOf;
import static stubserver.Json.num;
import static stubserver.Json.text;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeApi {

    private HomeApi() {
    }

    private static long latestBuild;

    static void register(Router router) {
        latestBuild = num(home().get("latestBuild"), 1);
        router.post("/api/versions/check", HomeApi::versionCheck);
        router.post("/stub/version", req -> {
            latestBuild = req.longParam("build_num", latestBuild);
            return Map.of("build_num", latestBuild);
        });
        router.get("/api/account/record", HomeApi::recordTime);
        router.get("/api/account/record_check", HomeApi::recordCheck);
        router.get("/api/versions/NoticeAlert", HomeApi::noticeAlert);
        router.get("/api/mainpage/expo/main", HomeApi::expoMain);
        router.get("/api/service/check/logistics/state", HomeApi::logisticsState);
        router.get("/api/mainpage/info", HomeApi::mainInfo);
        router.get("/api/order/hmall/commodity/level1/lite", HomeApi::commodityLite);
        router.get("/Image/NoticeRecord/MembershipTip.html", req -> page("membershipTip"));
        router.get("/Image/text/QA.html", req -> page("help"));
        router.get("/Image/text/shouhouweixiu.html", req -> page("maintenance"));
        router.get("/api/mainpage/search", HomeApi::search);
        router.get("/api/oh/search/record", HomeApi::searchRecord);
        router.get("/api/account/notice", HomeApi::notices);
        router.get("/api/account/notice/abstract", HomeApi::noticeAbstract);
        router.get("/api/service/contact", HomeApi::contact);
        router.get("/api/order/hmall/commodity/abstract", HomeApi::orderAbstract);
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

    /** A seeded path made absolute on the host the app asked ("/Image/x.png" -> "https://host:1203/Image/x.png"). */
    static String abs(Req req, Object path) {
        String p = text(path);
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
        return Reply.html(htmlDoc(text(body)));
    }

    static String htmlDoc(String body) {
        return "<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{font-family:sans-serif;font-size:15px;line-height:1.6;margin:12px;color:#333}</style>"
                + "</head><body>" + body + "</body></html>";
    }

    /** The update download (home.apkUrl): any bytes will do, the app only saves them. */
    private static final byte[] APK = new byte[32 * 1024];

    /** A 1x1 PNG, the picture served for every seeded image path under /Image/home/ and /Image/oh/. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /**
     * GET /Image/home/NAME: pictures (any .png/.jpg name), home.pages entries (NAME.html),
     * notice_ID.html (a notice's text), the manuals (home.manuals[].file, a PDF made from its title
     * and pages) and the update (home.apkUrl).
     */
    private static Object homeFile(Req req) {
        String path = req.path();
        if (path.equals(text(home().get("apkUrl")))) {
            return Reply.raw(200, "application/vnd.android.package-archive", APK);
        }
        String name = java.net.URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), java.nio.charset.StandardCharsets.UTF_8);
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            return Reply.raw(200, name.endsWith(".png") ? "image/png" : "image/jpeg", PNG);
        }
        if (name.endsWith(".pdf")) {
            for (Map<String, Object> m : homeList("manuals")) {
                if (name.equals(text(m.get("file")))) {
                    return Reply.raw(200, "application/pdf", Pdf.make(text(m.get("title")), (List<?>) m.get("pages")));
                }
            }
            return Reply.error(404, "no manual " + name);
        }
        if (!name.endsWith(".html")) {
            return Reply.error(404, "no file " + path);
        }
        name = name.substring(0, name.length() - 5);
        if (name.startsWith("notice_")) {
            Map<String, Object> n = notice(name.substring(7));
            return n == null ? Reply.error(404, "no notice " + name)
                    : Reply.html(htmlDoc("<h3>" + text(n.get("notice_title")) + "</h3><p>" + text(n.get("notice_create_date"))
                    + "</p>" + text(n.get("content"))));
        }
        return page(name);
    }

    // ---- HomeActivity ----

    /**
     * POST JSON: os, version_code, build_num, account_phonenum. Answers the latest build
     * (home.latestBuild, or what /stub/version set) and bl_lasted 1 when the app's build is at
     * least that, else 0 with the download address and the update text.
     */
    static Object versionCheck(Req req) {
        long latest = latestBuild;
        long build = req.longParam("build_num", 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("os", req.param("os", "android"));
        m.put("build_num", latest);
        m.put("version_code", text(home().get("latestVersion")));
        m.put("bl_lasted", build >= latest ? 1 : 0);
        m.put("v_url", abs(req, home().get("apkUrl")));
        m.put("Msg_Android", text(home().get("updateMsg")));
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
        String since = text(a.get("detail_check_pass_date"));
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
            String t = text(r.get("time"));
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
     * above it Status 1 (already seen).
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
        return status(0, "", data);
    }

    /** GET ?account_phonenum=: the home page's exhibition entry (home.expoMain). */
    @SuppressWarnings("unchecked")
    static Object expoMain(Req req) {
        Map<String, Object> e = (Map<String, Object>) home().getOrDefault("expoMain", new LinkedHashMap<>());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("MainPageVisible", text(e.getOrDefault("visible", "0")));
        data.put("MainPageImageUrl", abs(req, e.get("image")));
        return status(0, "", data);
    }

    /**
     * GET ?account_phonenum=: the account's waybills with news since it last asked, for the home
     * popup. Waybills are the WayBillList entries (Info_WayBillNumber, Info_LogisticsCompany,
     * Track) of the account's orders in the order group's table "order"; how many tracking steps
     * each was seen with is kept in "home_waybill_seen", so each update shows once.
     */
    static Object logisticsState(Req req) {
        String phone = Store.phoneOf(req);
        List<Object> list = new ArrayList<>();
        Store.Table seen = Store.table("home_waybill_seen");
        for (Map<String, Object> o : myOrders(phone)) {
            for (Map<String, Object> w : listOf(o.get("WayBillList"))) {
                String nu = text(w.get("Info_WayBillNumber"));
                List<Map<String, Object>> track = listOf(w.get("Track"));
                Map<String, Object> mark = seen.select(r -> Store.same(r.get("account_phonenum"), phone)
                        && Store.same(r.get("nu"), nu)).stream().findFirst().orElse(null);
                if (track.isEmpty() || (mark != null && num(mark.get("steps"), 0) >= track.size())) {
                    continue;
                }
                List<Map<String, Object>> steps = new ArrayList<>(track);
                java.util.Collections.reverse(steps);
                Map<String, Object> k = new LinkedHashMap<>();
                k.put("OrderCode", text(o.get("Order_Code")));
                k.put("message", "ok");
                k.put("nu", nu);
                k.put("ischeck", "0");
                k.put("condition", "");
                k.put("com", text(w.get("Info_LogisticsCompany")));
                k.put("status", "200");
                k.put("state", num(o.get("Order_Status"), 0) >= 3 ? "3" : "0");
                k.put("data", steps);
                list.add(k);
                if (mark == null) {
                    mark = new LinkedHashMap<>();
                    mark.put("account_phonenum", phone);
                    mark.put("nu", nu);
                    seen.insert(mark);
                }
                mark.put("steps", (long) track.size());
            }
        }
        Map<String, Object> m = status(0, "", null);
        m.put("Count", list.size());
        m.put("KudiDiList", list);
        return m;
    }

    /** The account's orders in the order group's table "order" (owner PhoneNumber), not hidden, oldest first. */
    static List<Map<String, Object>> myOrders(String phone) {
        return Store.table("order").select(o -> phone != null && num(o.get("Hide"), 0) != 1
                && (Store.same(o.get("PhoneNumber"), phone) || Store.same(o.get("Info_PhoneNumber"), phone)));
    }

    // ---- HomeFragment ----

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
            m.put("Banner_Intro", text(b.get("Banner_Intro")));
            m.put("Banner_Visible", 1);
            banners.add(m);
        }
        List<Object> onSale = new ArrayList<>();
        for (Map<String, Object> s : homeList("onSale")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ShortCode", num(s.get("ShortCode"), 0));
            m.put("Name", text(s.get("Name")));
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
            if (!text(p.get("commodity_classtype")).equals(classtype)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[] {"commodity_classtype", "commodity_serial_number", "commodity_instrumentmodel",
                    "commodity_name", "commodity_picture_url", "commodity_material_number", "commodity_price_company",
                    "commodity_price_individual", "commodity_price_normal", "Remark"}) {
                m.put(k, k.equals("commodity_picture_url") ? abs(req, p.get(k)) : text(p.get(k)));
            }
            groups.computeIfAbsent(text(p.get("group")), g -> new ArrayList<>()).add(m);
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

    // ---- search ----

    /**
     * The products search finds: the mall developer's catalogue (any list under seed "mall" whose
     * items carry commodity_material_number), then the home products not already there.
     */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> products() {
        List<Map<String, Object>> out = new ArrayList<>();
        java.util.Set<String> seen = new java.util.HashSet<>();
        List<Object> lists = new ArrayList<>(Seed.map("mall").values());
        for (int i = 0; i < lists.size(); i++) {
            Object v = lists.get(i);
            if (v instanceof Map) {
                lists.addAll(((Map<String, Object>) v).values());
            } else if (v instanceof List) {
                for (Object o : (List<Object>) v) {
                    if (o instanceof Map && ((Map<String, Object>) o).containsKey("commodity_material_number")) {
                        if (seen.add(text(((Map<String, Object>) o).get("commodity_material_number")))) {
                            out.add((Map<String, Object>) o);
                        }
                    } else if (o instanceof Map || o instanceof List) {
                        lists.add(o);
                    }
                }
            }
        }
        for (Map<String, Object> p : homeList("products")) {
            if (seen.add(text(p.get("commodity_material_number")))) {
                out.add(p);
            }
        }
        return out;
    }

    private static boolean matches(String text, String condition) {
        return text.toLowerCase(java.util.Locale.ROOT).contains(condition.toLowerCase(java.util.Locale.ROOT));
    }

    /**
     * GET ?account_phonenum=&condition=: products whose name, model, serial number or category
     * holds the words (CommodityList, with InUse 1 unless the product says otherwise) and the
     * on-sale entries whose name holds them (OnSaleList). A non-empty condition is kept as a
     * search record of the account.
     */
    static Object search(Req req) {
        String condition = req.param("condition", "").trim();
        List<Object> commodities = new ArrayList<>();
        List<Object> onSale = new ArrayList<>();
        if (!condition.isEmpty()) {
            for (Map<String, Object> p : products()) {
                String text = text(p.get("commodity_name")) + " " + text(p.get("commodity_instrumentmodel")) + " "
                        + text(p.get("commodity_serial_number")) + " " + text(p.get("commodity_classtype"));
                if (!matches(text, condition)) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[] {"Remark", "commodity_classtype", "commodity_serial_number", "commodity_instrumentmodel"}) {
                    m.put(k, text(p.get(k)));
                }
                m.put("InUse", num(p.getOrDefault("InUse", 1), 1));
                for (String k : new String[] {"commodity_name", "commodity_picture_url", "commodity_material_number",
                        "commodity_price_company", "commodity_price_individual", "commodity_price_normal"}) {
                    m.put(k, k.equals("commodity_picture_url") ? abs(req, p.get(k)) : text(p.get(k)));
                }
                commodities.add(m);
            }
            for (Map<String, Object> s : homeList("onSale")) {
                Object l = s.get("Level2List");
                if (!(l instanceof List)) {
                    continue;
                }
                for (Object o : (List<?>) l) {
                    Map<?, ?> e = (Map<?, ?>) o;
                    if (matches(text(e.get("Name")) + " " + text(s.get("Name")), condition)) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("commodity_name", text(e.get("Name")));
                        m.put("commodity_picture_url", abs(req, e.get("ImageUrl")));
                        m.put("commodity_price_normal", text(e.get("PriceIntro")));
                        m.put("OnSaleShortCode", text(e.get("ShortCode")));
                        onSale.add(m);
                    }
                }
            }
            String phone = Store.phoneOf(req);
            if (phone != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("account_phonenum", phone);
                row.put("KeyWord", condition);
                row.put("time", Store.now());
                Store.table("search_record").insert(row);
            }
        }
        Map<String, Object> m = status(0, commodities.isEmpty() && onSale.isEmpty() ? "没有找到相关商品" : "", null);
        m.put("CommodityList", commodities);
        m.put("OnSaleList", onSale);
        return m;
    }

    /**
     * GET ?account_phonenum=: the account's search words, newest first, each once, at most 10.
     * They are the rows of table "search_record" (account_phonenum or PhoneNumber, KeyWord) that
     * the searches add.
     */
    static Object searchRecord(Req req) {
        String phone = Store.phoneOf(req);
        List<Map<String, Object>> rows = Store.table("search_record").select(r ->
                Store.same(r.get("account_phonenum"), phone) || Store.same(r.get("PhoneNumber"), phone));
        java.util.LinkedHashSet<String> words = new java.util.LinkedHashSet<>();
        for (int i = rows.size() - 1; i >= 0 && words.size() < 10; i--) {
            String w = text(rows.get(i).get("KeyWord")).trim();
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        return status(0, "", new ArrayList<>(words));
    }

    // ---- notices and contacts ----

    private static Map<String, Object> notice(String id) {
        for (Map<String, Object> n : homeList("notices")) {
            if (text(n.get("id")).equals(id)) {
                return n;
            }
        }
        return null;
    }

    /** The notices of one type ("normal" or "vip"), newest first, as NoticeModel rows. */
    private static List<Map<String, Object>> noticesOf(Req req, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : homeList("notices")) {
            if (!text(n.get("notice_type")).equals(type)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("notice_url", req.baseUrl() + "/Image/home/notice_" + text(n.get("id")) + ".html");
            m.put("notice_title", text(n.get("notice_title")));
            m.put("notice_create_date", text(n.get("notice_create_date")));
            m.put("notice_code", text(n.get("notice_code")));
            m.put("id", num(n.get("id"), 0));
            m.put("notice_type", type);
            out.add(m);
        }
        out.sort((a, b) -> text(b.get("notice_create_date")).compareTo(text(a.get("notice_create_date"))));
        return out;
    }

    /** GET ?type=normal|vip: a bare JSON array of the notices of that type. */
    static Object notices(Req req) {
        return noticesOf(req, req.param("type", "normal"));
    }

    /** GET ?type=: the newest notice's title and date, or the abstract "暂无公告" when there is none. */
    static Object noticeAbstract(Req req) {
        List<Map<String, Object>> list = noticesOf(req, req.param("type", "normal"));
        Map<String, Object> m = status(0, "", null);
        m.put("Abstract", list.isEmpty() ? "暂无公告" : list.get(0).get("notice_title"));
        m.put("DateTime", list.isEmpty() ? "" : list.get(0).get("notice_create_date"));
        return m;
    }

    /** GET: the ways to contact (home.contacts: Type, Title, Content, IconUrl). */
    static Object contact(Req req) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : homeList("contacts")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Type", text(c.get("Type")));
            m.put("Title", text(c.get("Title")));
            m.put("Content", text(c.get("Type")).contains("Html") ? abs(req, c.get("Content")) : text(c.get("Content")));
            m.put("IconUrl", abs(req, c.get("IconUrl")));
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ContactList", list);
        return status(0, "", data);
    }

    // ---- my page ----

    /**
     * GET ?PhoneNumber=: the account's latest order (table "order"): its Order_* fields, its
     * delivery address (the order's DeliveryInfo_* copies, or its copied DeliveryInfo row) and the
     * first commodity's picture; an empty Commodity when it has none.
     */
    @SuppressWarnings("unchecked")
    static Object orderAbstract(Req req) {
        String phone = Store.phoneOf(req);
        if (Store.account(phone) == null) {
            return status(1, "账号不存在", null);
        }
        List<Map<String, Object>> orders = myOrders(phone);
        Map<String, Object> commodity = new LinkedHashMap<>();
        String picture = "";
        if (!orders.isEmpty()) {
            Map<String, Object> o = orders.get(orders.size() - 1);
            commodity.put("Id", num(o.get("id"), 0));
            for (String k : new String[] {"Order_Code", "Order_Type", "Order_Commit_Date", "Order_TotalPrice",
                    "Order_Status", "Order_PaymentMethod", "Order_PaymentEvidence", "Order_PaymentDate"}) {
                commodity.put(k, text(o.get(k)));
            }
            // the delivery address: the flat DeliveryInfo_* copies, or the copied address row
            Map<String, Object> d = o.get("DeliveryInfo") instanceof Map ? (Map<String, Object>) o.get("DeliveryInfo") : new LinkedHashMap<>();
            String[][] fields = {{"DeliveryInfo_AddressRegion", "addressform_address_region", "receiving_address_region"},
                {"DeliveryInfo_AddressStreet", "addressform_address_street", "receiving_address_street"},
                {"DeliveryInfo_ContactName", "addressform_contact", "receiving_contact"}};
            for (String[] f : fields) {
                String v = text(o.get(f[0]));
                commodity.put(f[0], !v.isEmpty() ? v : !text(d.get(f[1])).isEmpty() ? text(d.get(f[1])) : text(d.get(f[2])));
            }
            commodity.put("DeliveryInfo_AddressDetail", text(commodity.get("DeliveryInfo_AddressRegion")) + commodity.get("DeliveryInfo_AddressStreet"));
            List<Map<String, Object>> lines = listOf(o.get("OrderDetailList"));
            lines.addAll(listOf(o.get("Commodities")));
            for (Map<String, Object> line : lines) {
                if (picture.isEmpty() && !text(line.get("Commodity_PictureUrl")).isEmpty()) {
                    picture = abs(req, text(line.get("Commodity_PictureUrl")).split(";")[0]);
                }
            }
        }
        Map<String, Object> m = status(0, "", null);
        m.put("Commodity", commodity);
        m.put("PictureUrl", picture);
        return m;
    }

    /** A small real PDF: one page per text, Helvetica, ASCII text (other characters become '?'). */
    static final class Pdf {
        private Pdf() {
        }

        static byte[] make(String title, List<?> pages) {
            List<String> texts = new ArrayList<>();
            if (pages != null) {
                for (Object p : pages) {
                    texts.add(text(p));
                }
            }
            if (texts.isEmpty()) {
                texts.add("");
            }
            int n = texts.size();
            // objects: 1 catalog, 2 pages, 3 font, then for each page a page object and its content
            List<String> objects = new ArrayList<>();
            objects.add("<< /Type /Catalog /Pages 2 0 R >>");
            StringBuilder kids = new StringBuilder();
            for (int i = 0; i < n; i++) {
                kids.append(4 + 2 * i).append(" 0 R ");
            }
            objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + n + " >>");
            objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
            for (int i = 0; i < n; i++) {
                String stream = "BT /F1 18 Tf 72 720 Td (" + escape(title) + ") Tj ET\n"
                        + "BT /F1 12 Tf 72 690 Td (" + escape(texts.get(i)) + ") Tj ET\n"
                        + "BT /F1 10 Tf 72 60 Td (Page " + (i + 1) + " / " + n + ") Tj ET\n";
                objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                        + (5 + 2 * i) + " 0 R >>");
                objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "endstream");
            }
            StringBuilder out = new StringBuilder("%PDF-1.4\n");
            List<Integer> offsets = new ArrayList<>();
            for (int i = 0; i < objects.size(); i++) {
                offsets.add(out.length());
                out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
            }
            int xref = out.length();
            out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
            for (int off : offsets) {
                out.append(String.format("%010d 00000 n \n", off));
            }
            out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                    .append(xref).append("\n%%EOF\n");
            return out.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        }

        private static String escape(String s) {
            StringBuilder b = new StringBuilder();
            for (char c : s.toCharArray()) {
                if (c == '(' || c == ')' || c == '\\') {
                    b.append('\\').append(c);
                } else {
                    b.append(c >= 32 && c < 127 ? c : '?');
                }
            }
            return b.toString();
        }
    }
}
