/*
 * Marketing events. Open-house events ("OH", seed marketing.events), large-scale events
 * with forums and lotteries ("LS", marketing.largeEvents), their praises, joins, sign-ins, the
 * organiser's name list, the event survey, and the prize QR code scan.
 *
 * Replies are {"Status": n, "Msg": text, "Data": ...} as the OH models read them; Status 0 is
 * success, anything else is a refusal whose Msg the screens show. The account goes as
 * "PhoneNumber" on /api/oh paths and "account_phonenum" on the large-scale ones.
 *
 * QR codes and codes a person types:
 *   LSOHSIGNIN_<OHCode>   the sign-in code shown at an event; a joined account scans it to sign in
 *   <JoinCode>            a participant's own code (GET /api/oh/list/joined gives it); the organiser
 *                         scans it on the name list to sign that participant in
 *   event SignInCode      the digits a joined account types to sign in without scanning
 *   event Password        opens the organiser's name list of that event
 *   OHPrize_<phone>_<prize name>_<0|1>_<SolutionId>   a winner's on-site prize code (prize names
 *                         are the player group's); scanning it redeems it, one prize per winner
 *
 * A large-scale event's lotteries (titles and states seeded) are entered by answering its survey,
 * which the player group's handlers take (their LSOHCode "LS2024" is seeded here too).
 */
package stubserver;

import static stubserver.Json.map;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ThreadLocalRandom;

public final class MarketingApi {

    private static final int PAGE_SIZE = 100;
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private MarketingApi() {
    }

    static void register(Router router) {
        router.get("/api/oh/list", MarketingApi::list);
        router.get("/api/oh/detail/app", MarketingApi::detail);
        router.post("/api/oh/praise", MarketingApi::praise);
        router.post("/api/oh/join", MarketingApi::join);
        router.get("/api/oh/join/info", MarketingApi::joinInfo);
        router.get("/api/oh/join/industry", req -> ok("", map("IndustryList", seed().get("industries"))));
        router.post("/api/oh/qrcode/signin", MarketingApi::qrSignIn);
        router.post("/api/oh/signin", MarketingApi::codeSignIn);
        router.get("/api/oh/list/joined", MarketingApi::joined);
        router.post("/api/oh/password", MarketingApi::password);
        router.get("/api/oh/joined/list", MarketingApi::nameList);
        router.post("/api/oh/qrcode/scan", MarketingApi::scanParticipant);
        router.get("/api/oh/survey", MarketingApi::survey);
        router.post("/api/oh/survey/submit", MarketingApi::surveySubmit);
        router.get("/api/oh/largescale/forum", MarketingApi::forumList);
        router.get("/api/oh/largescale/forum/detail", MarketingApi::forumDetail);
        router.post("/api/oh/largescale/forum/praise", MarketingApi::forumPraise);
        router.post("/api/oh/largescale/forum/join", MarketingApi::forumJoin);
        router.get("/api/oh/largescale/Lottery/joined", MarketingApi::lotteries);
        router.post("/api/expo/scan/prize", MarketingApi::scanPrize);
        router.prefix("GET", "/Image/oh/", MarketingApi::file);
    }

    // ---- helpers ----

    private static Map<String, Object> seed() {
        return Seed.map("marketing");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> seedList(Map<String, Object> from, String key) {
        Object v = from.get(key);
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
    }

    private static Map<String, Object> event(String code) {
        for (Map<String, Object> e : seedList(seed(), "events")) {
            if (Store.same(e.get("OHCode"), code)) {
                return e;
            }
        }
        return null;
    }

    private static Map<String, Object> largeEvent(String code) {
        for (Map<String, Object> e : seedList(seed(), "largeEvents")) {
            if (Store.same(e.get("LSOHCode"), code)) {
                return e;
            }
        }
        return null;
    }

    private static Map<String, Object> forum(Map<String, Object> ls, String code) {
        for (Map<String, Object> f : seedList(ls, "forums")) {
            if (Store.same(f.get("ForumCode"), code)) {
                return f;
            }
        }
        return null;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return map("Status", 0, "Msg", msg, "Data", data);
    }

    private static Map<String, Object> refuse(int status, String msg) {
        return map("Status", status, "Msg", msg, "Data", null);
    }

    /** A seeded path as a whole URL under the host the app asked. */
    private static String url(Req req, Object path) {
        String p = path == null ? "" : path.toString();
        return p.startsWith("/") ? req.baseUrl() + p : p;
    }

    private static int flag(Object v) {
        return v == null ? 0 : Integer.parseInt(v.toString());
    }

    private static boolean finished(Map<String, Object> e) {
        return flag(e.get("Finished")) == 1;
    }

    private static boolean has(String table, Object... kv) {
        return !rows(table, kv).isEmpty();
    }

    private static List<Map<String, Object>> rows(String table, Object... kv) {
        return Store.table(table).select(r -> {
            for (int i = 0; i < kv.length; i += 2) {
                if (!Store.same(r.get((String) kv[i]), kv[i + 1])) {
                    return false;
                }
            }
            return true;
        });
    }

    // ---- open-house events ----

    private static Map<String, Object> join(String ohCode, String phone) {
        List<Map<String, Object>> r = rows("oh_join", "OHCode", ohCode, "PhoneNumber", phone);
        return r.isEmpty() ? null : r.get(0);
    }

    private static int joinCount(String ohCode) {
        return rows("oh_join", "OHCode", ohCode).size();
    }

    private static int praiseCount(String ohCode) {
        return rows("oh_praise", "OHCode", ohCode).size();
    }

    private static Map<String, Object> ohRow(Map<String, Object> e, String phone) {
        String code = (String) e.get("OHCode");
        Map<String, Object> m = map("OHCode", code, "Title", e.get("Title"), "SubTitle", e.get("SubTitle"),
                "Date", e.get("Date"), "City", e.get("City"), "Address", e.get("Address"),
                "Organizer", e.get("Organizer"));
        m.put("ParticpationNum", joinCount(code));
        m.put("PraiseNum", praiseCount(code));
        m.put("JoinType", join(code, phone) != null ? 1 : 0);
        m.put("PraiseType", has("oh_praise", "OHCode", code, "PhoneNumber", phone) ? 1 : 0);
        return m;
    }

    private static boolean matches(Map<String, Object> e, String keyWord, String province, String... fields) {
        if (!province.isEmpty() && !province.equals(e.get("Province"))) {
            return false;
        }
        if (keyWord.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            Object v = e.get(f);
            if (v != null && v.toString().contains(keyWord)) {
                return true;
            }
        }
        return false;
    }

    /** GET ?PhoneNumber&KeyWord&Province: provinces, open-house events and large-scale events. */
    static Object list(Req req) {
        String phone = Store.phoneOf(req);
        String keyWord = req.param("KeyWord", "").trim();
        String province = req.param("Province", "").trim();
        List<Object> provinces = new ArrayList<>();
        for (Map<String, Object> p : seedList(seed(), "provinces")) {
            provinces.add(map("ProvinceName", p.get("ProvinceName"), "ImageUrl", url(req, p.get("ImageUrl"))));
        }
        List<Object> oh = new ArrayList<>();
        for (Map<String, Object> e : seedList(seed(), "events")) {
            if (matches(e, keyWord, province, "Title", "SubTitle", "City", "Address", "Organizer")) {
                oh.add(ohRow(e, phone));
            }
        }
        List<Object> large = new ArrayList<>();
        for (Map<String, Object> e : seedList(seed(), "largeEvents")) {
            if (matches(e, keyWord, province, "Title", "SubTitle", "City", "Address")) {
                large.add(lsRow(req, e, phone));
            }
        }
        return ok("", map("ProvinceList", provinces, "OHList", oh, "LSOpenHouseList", large));
    }

    /** GET ?OHCode&PhoneNumber. */
    static Object detail(Req req) {
        String code = req.param("OHCode", "");
        Map<String, Object> e = event(code);
        if (e == null) {
            return refuse(1, "该活动不存在");
        }
        Map<String, Object> row = ohRow(e, Store.phoneOf(req));
        Map<String, Object> d = map("Finished", flag(e.get("Finished")), "Title", e.get("Title"), "OHCode", code,
                "ShareHtmlUrl", url(req, "/Image/oh/share/" + code + ".html"),
                "HtmlUrl", url(req, "/Image/oh/" + code + ".html"));
        for (String k : new String[] {"ParticpationNum", "PraiseNum", "JoinType", "PraiseType"}) {
            d.put(k, row.get(k));
        }
        return ok("", d);
    }

    /** POST form OHCode, PhoneNumber, PraiseType ("1" praise, "0" take back). */
    static Object praise(Req req) {
        String phone = Store.phoneOf(req);
        String code = req.param("OHCode", "");
        if (Store.account(phone) == null) {
            return refuse(1, "请先登录");
        }
        if (event(code) == null) {
            return refuse(1, "该活动不存在");
        }
        String type = req.param("PraiseType", "");
        String msg;
        if (type.equals("1")) {
            if (!has("oh_praise", "OHCode", code, "PhoneNumber", phone)) {
                Store.table("oh_praise").insert(map("OHCode", code, "PhoneNumber", phone, "Time", Store.now()));
            }
            msg = "点赞成功";
        } else if (type.equals("0")) {
            Store.table("oh_praise").deleteWhere(r -> Store.same(r.get("OHCode"), code) && Store.same(r.get("PhoneNumber"), phone));
            msg = "已取消点赞";
        } else {
            return refuse(1, "点赞类型错误");
        }
        return ok(msg, map("PraiseNum", praiseCount(code)));
    }

    /**
     * POST form OHCode, PhoneNumber, JoinType ("1" join with Name, CompanyName, Position, Industry;
     * "0" leave, the rest empty).
     */
    static Object join(Req req) {
        String phone = Store.phoneOf(req);
        String code = req.param("OHCode", "");
        if (Store.account(phone) == null) {
            return refuse(1, "请先登录");
        }
        Map<String, Object> e = event(code);
        if (e == null) {
            return refuse(1, "该活动不存在");
        }
        String type = req.param("JoinType", "");
        Map<String, Object> joined = join(code, phone);
        String msg;
        if (type.equals("1")) {
            if (finished(e)) {
                return refuse(1, "活动报名已截止");
            }
            if (joined != null) {
                return refuse(1, "您已报名该活动");
            }
            Map<String, Object> row = map("OHCode", code, "PhoneNumber", phone);
            for (String k : new String[] {"Name", "CompanyName", "Position", "Industry"}) {
                String v = req.param(k, "").trim();
                if (v.isEmpty()) {
                    return refuse(1, "请补全报名信息");
                }
                row.put(k, v);
            }
            String joinCode;
            do {
                joinCode = String.format("%08d", ThreadLocalRandom.current().nextInt(100_000_000));
            } while (has("oh_join", "JoinCode", joinCode));
            row.put("JoinCode", joinCode);
            row.put("JoinTime", Store.now());
            row.put("SignIn", 0);
            Store.table("oh_join").insert(row);
            Map<String, Object> applicant = map("PhoneNumber", phone, "Name", row.get("Name"),
                    "CompanyName", row.get("CompanyName"), "JobPosition", row.get("Position"), "Industry", row.get("Industry"));
            Store.table("oh_applicant").deleteWhere(r -> Store.same(r.get("PhoneNumber"), phone));
            Store.table("oh_applicant").insert(applicant);
            msg = "报名成功";
        } else if (type.equals("0")) {
            if (joined == null) {
                return refuse(1, "您尚未报名该活动");
            }
            if (finished(e)) {
                return refuse(1, "活动已结束，无法取消报名");
            }
            Store.table("oh_join").delete(joined.get("id"));
            msg = "已取消报名";
        } else {
            return refuse(1, "报名类型错误");
        }
        return ok(msg, map("ParticpationNum", joinCount(code)));
    }

    /** GET ?PhoneNumber: the applicant data last given, else the account's own name and company. */
    static Object joinInfo(Req req) {
        String phone = Store.phoneOf(req);
        Map<String, Object> a = Store.account(phone);
        if (a == null) {
            return refuse(1, "请先登录");
        }
        List<Map<String, Object>> saved = rows("oh_applicant", "PhoneNumber", phone);
        Map<String, Object> d = saved.isEmpty()
                ? map("CompanyName", a.get("account_company"), "Industry", "", "Name", a.get("account_name"), "JobPosition", "")
                : new LinkedHashMap<>(saved.get(0));
        d.remove("id");
        List<Map<String, Object>> joins = rows("oh_join", "PhoneNumber", phone);
        Map<String, Object> last = joins.isEmpty() ? null : joins.get(joins.size() - 1);
        d.put("JoinCode", last == null ? null : last.get("JoinCode"));
        d.put("OHCode", last == null ? null : last.get("OHCode"));
        d.put("PhoneNumber", phone);
        return ok("", d);
    }

    private static Object signIn(Map<String, Object> e, String phone) {
        Map<String, Object> joined = join((String) e.get("OHCode"), phone);
        if (joined == null) {
            return refuse(1, "您尚未报名该活动，请先报名");
        }
        if (finished(e)) {
            return refuse(1, "活动已结束");
        }
        if (flag(joined.get("SignIn")) == 1) {
            return refuse(1, "您已签到，无需重复签到");
        }
        joined.put("SignIn", 1);
        joined.put("SignInTime", Store.now());
        return ok("签到成功", map());
    }

    /** POST form PhoneNumber, QRCodeContent "LSOHSIGNIN_<OHCode>". */
    static Object qrSignIn(Req req) {
        String content = req.param("QRCodeContent", "").trim();
        int at = content.indexOf("LSOHSIGNIN_");
        Map<String, Object> e = at < 0 ? null : event(content.substring(at + "LSOHSIGNIN_".length()));
        if (e == null) {
            return refuse(1, "无效的签到二维码");
        }
        return signIn(e, Store.phoneOf(req));
    }

    /** POST form PhoneNumber, QRCodeContent (the sign-in code typed), OHCode. */
    static Object codeSignIn(Req req) {
        Map<String, Object> e = event(req.param("OHCode", ""));
        if (e == null) {
            return refuse(1, "该活动不存在");
        }
        if (!Store.same(e.get("SignInCode"), req.param("QRCodeContent", "").trim())) {
            return refuse(1, "签到码错误");
        }
        return signIn(e, Store.phoneOf(req));
    }

    /** GET ?PhoneNumber: joined events by date, and the forums joined at a large-scale event. */
    static Object joined(Req req) {
        String phone = Store.phoneOf(req);
        if (Store.account(phone) == null) {
            return refuse(1, "请先登录");
        }
        Map<String, List<Object>> byDate = new LinkedHashMap<>();
        for (Map<String, Object> e : seedList(seed(), "events")) {
            Map<String, Object> j = join((String) e.get("OHCode"), phone);
            if (j == null) {
                continue;
            }
            Map<String, Object> row = ohRow(e, phone);
            row.remove("Address");
            row.remove("JoinType");
            row.put("JoinCode", j.get("JoinCode"));
            row.put("Finished", flag(e.get("Finished")));
            row.put("SignInType", flag(j.get("SignIn")));
            byDate.computeIfAbsent((String) e.get("Date"), k -> new ArrayList<>()).add(row);
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Object>> g : byDate.entrySet()) {
            groups.add(map("Date", g.getKey(), "OpenHouseList", g.getValue()));
        }
        Map<String, Object> large = null;
        for (Map<String, Object> ls : seedList(seed(), "largeEvents")) {
            List<Object> forums = new ArrayList<>();
            for (Map<String, Object> f : seedList(ls, "forums")) {
                if (forumJoined(ls, f, phone)) {
                    Map<String, Object> row = forumRow(ls, f, phone);
                    forums.add(map("Title", f.get("Title"), "ForumCode", f.get("ForumCode"),
                            "SpeakerName", f.get("SpeakerName"), "SpeakerIntro", f.get("SpeakerIntro"),
                            "ContentUrl", url(req, f.get("SpeakerImage")), "DateShow", f.get("Date"),
                            "StartTime", f.get("StartTime"), "EndTime", f.get("EndTime"),
                            "ParticpationNum", row.get("count"), "PraiseNum", row.get("praises"), "JoinType", 1,
                            "PraiseType", row.get("PraiseType"), "Finished", flag(f.get("Finished"))));
                }
            }
            if (!forums.isEmpty()) {
                large = map("LSOHCode", ls.get("LSOHCode"), "TimeContent", ls.get("TimeContent"),
                        "Title", ls.get("Title"), "ForumJoinedList", forums);
                break;
            }
        }
        return ok("", map("LargeScaleForum", large, "OpenHouseJoinedList", groups));
    }

    /** POST form Password: the event whose organiser password it is. */
    static Object password(Req req) {
        String pwd = req.param("Password", "").trim();
        if (pwd.isEmpty()) {
            return refuse(1, "请输入展会密码");
        }
        for (Map<String, Object> e : seedList(seed(), "events")) {
            if (Store.same(e.get("Password"), pwd)) {
                return ok("", map("OHCode", e.get("OHCode")));
            }
        }
        return refuse(1, "密码错误，请重新输入");
    }

    private static String field(Object v) {
        return v == null ? "" : v.toString().replace(",", "，");
    }

    /**
     * GET ?Page&OHCode: 100 participants a page, each "number,id,name,company,position,join time,
     * sign-in state,mobile,industry".
     */
    static Object nameList(Req req) {
        String code = req.param("OHCode", "");
        if (event(code) == null) {
            return refuse(1, "该活动不存在");
        }
        List<Map<String, Object>> all = rows("oh_join", "OHCode", code);
        int pages = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.max(1, req.intParam("Page", 1));
        List<String> list = new ArrayList<>();
        int signed = 0;
        for (int i = 0; i < all.size(); i++) {
            Map<String, Object> j = all.get(i);
            boolean in = flag(j.get("SignIn")) == 1;
            signed += in ? 1 : 0;
            if (i >= (page - 1) * PAGE_SIZE && i < page * PAGE_SIZE) {
                list.add(String.join(",", String.valueOf(i + 1), field(j.get("id")), field(j.get("Name")),
                        field(j.get("CompanyName")), field(j.get("Position")), field(j.get("JoinTime")),
                        in ? "已签到" : "", field(j.get("PhoneNumber")), field(j.get("Industry"))));
            }
        }
        return ok("", map("OHCode", code, "SignInCount", String.valueOf(signed), "TotalCount", String.valueOf(all.size()),
                "TotalPage", pages, "Page", page, "JoinedList", list));
    }

    /** POST form OHCode, QRCodeContent (a participant's JoinCode): signs that participant in. */
    static Object scanParticipant(Req req) {
        String code = req.param("OHCode", "");
        if (event(code) == null) {
            return refuse(1, "该活动不存在");
        }
        List<Map<String, Object>> found = rows("oh_join", "OHCode", code, "JoinCode", req.param("QRCodeContent", "").trim());
        if (found.isEmpty()) {
            return refuse(1, "不是本活动的参会二维码");
        }
        Map<String, Object> j = found.get(0);
        if (flag(j.get("SignIn")) == 1) {
            return refuse(1, "该参会人已签到");
        }
        j.put("SignIn", 1);
        j.put("SignInTime", Store.now());
        return ok("签到成功", map("Id", String.valueOf(j.get("id"))));
    }

    // ---- survey ----

    /** GET ?OHCode&PhoneNumber: Status 0 with the questions, 1 when this account already answered. */
    static Object survey(Req req) {
        String phone = Store.phoneOf(req);
        String code = req.param("OHCode", "");
        if (event(code) == null) {
            return refuse(2, "该活动不存在");
        }
        if (join(code, phone) == null) {
            return refuse(2, "请先报名该活动");
        }
        if (has("oh_survey_answer", "OHCode", code, "PhoneNumber", phone)) {
            return refuse(1, "您已提交过问卷，感谢您的反馈");
        }
        return ok("", map("ClassList", Json.parse(Json.write(seed().get("survey")))));
    }

    /** POST JSON {ClassList:[{LevelId, Type, SelectContent, TextContent, MarkContentList}], PhoneNumber, OHCode}. */
    @SuppressWarnings("unchecked")
    static Object surveySubmit(Req req) {
        Map<String, Object> body = req.jsonMap();
        String phone = String.valueOf(body.get("PhoneNumber"));
        String code = String.valueOf(body.get("OHCode"));
        if (event(code) == null) {
            return refuse(2, "该活动不存在");
        }
        if (join(code, phone) == null) {
            return refuse(2, "请先报名该活动");
        }
        if (has("oh_survey_answer", "OHCode", code, "PhoneNumber", phone)) {
            return refuse(1, "您已提交过问卷");
        }
        Map<String, Map<String, Object>> answers = new LinkedHashMap<>();
        if (body.get("ClassList") instanceof List) {
            for (Object o : (List<Object>) body.get("ClassList")) {
                if (o instanceof Map) {
                    answers.put(String.valueOf(((Map<String, Object>) o).get("LevelId")), (Map<String, Object>) o);
                }
            }
        }
        List<Map<String, Object>> questions = seedList(seed(), "survey");
        for (int i = 0; i < questions.size(); i++) {
            Map<String, Object> q = questions.get(i);
            Map<String, Object> a = answers.get(String.valueOf(q.get("LevelId")));
            if (a == null || !answered(q, a)) {
                return refuse(2, "请完成第" + (i + 1) + "题");
            }
        }
        Store.table("oh_survey_answer").insert(map("OHCode", code, "PhoneNumber", phone,
                "ClassList", body.get("ClassList"), "Time", Store.now()));
        return map("Status", 0, "Msg", "提交成功，感谢您的反馈");
    }

    @SuppressWarnings("unchecked")
    private static boolean answered(Map<String, Object> q, Map<String, Object> a) {
        String type = String.valueOf(q.get("Type"));
        if (!type.equals(a.get("Type"))) {
            return false;
        }
        if (type.equals("Mark")) {
            Map<String, Object> marks = new LinkedHashMap<>();
            if (a.get("MarkContentList") instanceof List) {
                for (Object o : (List<Object>) a.get("MarkContentList")) {
                    Map<String, Object> m = (Map<String, Object>) o;
                    marks.put(String.valueOf(m.get("LevelId")), m.get("Mark"));
                }
            }
            for (Map<String, Object> item : seedList(q, "MarkContentList")) {
                Object mark = marks.get(String.valueOf(item.get("LevelId")));
                if (mark == null || !mark.toString().matches("[1-5]")) {
                    return false;
                }
            }
            return true;
        }
        if (type.equals("Select")) {
            Object choices = q.get("SelectList");
            return choices instanceof List && ((List<Object>) choices).contains(a.get("SelectContent"));
        }
        return true; // Text (and the other kinds) may be left empty
    }

    // ---- large-scale events ----

    private static boolean forumJoined(Map<String, Object> ls, Map<String, Object> f, String phone) {
        return has("oh_forum_join", "LSOHCode", ls.get("LSOHCode"), "ForumCode", f.get("ForumCode"), "account_phonenum", phone);
    }

    /** Counts and this account's state of one forum, under "count", "praises", "JoinType", "PraiseType". */
    private static Map<String, Object> forumRow(Map<String, Object> ls, Map<String, Object> f, String phone) {
        Object ls0 = ls.get("LSOHCode");
        Object fc = f.get("ForumCode");
        boolean joined = forumJoined(ls, f, phone);
        return map("count", rows("oh_forum_join", "LSOHCode", ls0, "ForumCode", fc).size(),
                "praises", rows("oh_forum_praise", "LSOHCode", ls0, "ForumCode", fc).size(),
                "JoinType", finished(f) ? 2 : joined ? 1 : 0,
                "PraiseType", has("oh_forum_praise", "LSOHCode", ls0, "ForumCode", fc, "account_phonenum", phone) ? 1 : 0);
    }

    private static Map<String, Object> lsRow(Req req, Map<String, Object> e, String phone) {
        int count = 0;
        int praises = 0;
        boolean joined = false;
        boolean praised = false;
        for (Map<String, Object> f : seedList(e, "forums")) {
            Map<String, Object> r = forumRow(e, f, phone);
            count += (Integer) r.get("count");
            praises += (Integer) r.get("praises");
            joined |= forumJoined(e, f, phone);
            praised |= (Integer) r.get("PraiseType") == 1;
        }
        Map<String, Object> m = map("LSOHCode", e.get("LSOHCode"), "Title", e.get("Title"), "SubTitle", e.get("SubTitle"),
                "Date", e.get("Date"), "City", e.get("City"), "Address", e.get("Address"));
        m.put("ParticpationNum", count);
        m.put("PraiseNum", praises);
        m.put("JoinType", joined ? 1 : 0);
        m.put("PraiseType", praised ? 1 : 0);
        m.put("ContentType", e.get("ContentType"));
        List<String> urls = new ArrayList<>();
        for (String p : String.valueOf(e.get("ContentUrl")).split(";")) {
            if (!p.isEmpty()) {
                urls.add(url(req, p));
            }
        }
        m.put("ContentUrl", String.join(";", urls));
        return m;
    }

    /** GET ?account_phonenum&Date&LSOHCode: the forum days, and the forums of the chosen day (else the first). */
    static Object forumList(Req req) {
        String phone = Store.phoneOf(req);
        Map<String, Object> ls = largeEvent(req.param("LSOHCode", ""));
        if (ls == null) {
            return refuse(1, "该活动不存在");
        }
        TreeSet<String> dates = new TreeSet<>();
        for (Map<String, Object> f : seedList(ls, "forums")) {
            dates.add(String.valueOf(f.get("Date")));
        }
        String day = dates.contains(req.param("Date", "")) ? req.param("Date") : dates.isEmpty() ? "" : dates.first();
        List<Object> calendar = new ArrayList<>();
        for (String d : dates) {
            LocalDate date = LocalDate.parse(d);
            String show = date.getMonthValue() + "月" + date.getDayOfMonth() + "日rn" + WEEK[date.getDayOfWeek().getValue() - 1];
            calendar.add(map("ShowInfo", show, "Date", d, "Visible", 1, "Checked", d.equals(day) ? 1 : 0));
        }
        List<Object> forums = new ArrayList<>();
        for (Map<String, Object> f : seedList(ls, "forums")) {
            if (day.equals(f.get("Date"))) {
                Map<String, Object> r = forumRow(ls, f, phone);
                forums.add(map("Title", f.get("Title"), "ForumCode", f.get("ForumCode"), "SpeakerName", f.get("SpeakerName"),
                        "Location", f.get("Location"), "StartTime", f.get("StartTime"), "EndTime", f.get("EndTime"),
                        "ParticpationNum", String.valueOf(r.get("count")), "PraiseNum", String.valueOf(r.get("praises")),
                        "JoinType", r.get("JoinType"), "PraiseType", r.get("PraiseType")));
            }
        }
        return ok("", map("LSOHCode", ls.get("LSOHCode"), "ForumCalendar", map("CalendarList", calendar), "ForumList", forums));
    }

    /** GET ?account_phonenum&ForumCode&LSOHCode. JoinType 2: the forum has ended. */
    static Object forumDetail(Req req) {
        Map<String, Object> ls = largeEvent(req.param("LSOHCode", ""));
        Map<String, Object> f = ls == null ? null : forum(ls, req.param("ForumCode", ""));
        if (f == null) {
            return refuse(1, "该论坛不存在");
        }
        Map<String, Object> r = forumRow(ls, f, Store.phoneOf(req));
        return ok("", map("ForumCode", f.get("ForumCode"), "ForumTitle", f.get("Title"), "ForumIntro", f.get("ForumIntro"),
                "SpeakerName", f.get("SpeakerName"), "SpeakerIntro", f.get("SpeakerIntro"),
                "SpeakerImage", url(req, f.get("SpeakerImage")), "StartTime", f.get("StartTime"), "EndTime", f.get("EndTime"),
                "ParticpationNum", String.valueOf(r.get("count")), "PraiseNum", String.valueOf(r.get("praises")),
                "Location", f.get("Location"), "Date", f.get("Date"), "JoinType", r.get("JoinType"),
                "PraiseType", r.get("PraiseType")));
    }

    /** POST form account_phonenum, ForumCode, LSOHCode, PraiseType. */
    static Object forumPraise(Req req) {
        String phone = Store.phoneOf(req);
        Map<String, Object> ls = largeEvent(req.param("LSOHCode", ""));
        Map<String, Object> f = ls == null ? null : forum(ls, req.param("ForumCode", ""));
        if (Store.account(phone) == null) {
            return refuse(1, "请先登录");
        }
        if (f == null) {
            return refuse(1, "该论坛不存在");
        }
        Object lc = ls.get("LSOHCode");
        Object fc = f.get("ForumCode");
        String type = req.param("PraiseType", "");
        String msg;
        if (type.equals("1")) {
            if (!has("oh_forum_praise", "LSOHCode", lc, "ForumCode", fc, "account_phonenum", phone)) {
                Store.table("oh_forum_praise").insert(map("LSOHCode", lc, "ForumCode", fc, "account_phonenum", phone));
            }
            msg = "点赞成功";
        } else if (type.equals("0")) {
            Store.table("oh_forum_praise").deleteWhere(r -> Store.same(r.get("LSOHCode"), lc)
                    && Store.same(r.get("ForumCode"), fc) && Store.same(r.get("account_phonenum"), phone));
            msg = "已取消点赞";
        } else {
            return refuse(1, "点赞类型错误");
        }
        return ok(msg, map("PraiseNum", rows("oh_forum_praise", "LSOHCode", lc, "ForumCode", fc).size()));
    }

    /** POST form account_phonenum, ForumCode, LSOHCode, JoinType. */
    static Object forumJoin(Req req) {
        String phone = Store.phoneOf(req);
        Map<String, Object> ls = largeEvent(req.param("LSOHCode", ""));
        Map<String, Object> f = ls == null ? null : forum(ls, req.param("ForumCode", ""));
        if (Store.account(phone) == null) {
            return refuse(1, "请先登录");
        }
        if (f == null) {
            return refuse(1, "该论坛不存在");
        }
        if (finished(f)) {
            return refuse(1, "该论坛已结束");
        }
        Object lc = ls.get("LSOHCode");
        Object fc = f.get("ForumCode");
        boolean joined = forumJoined(ls, f, phone);
        String type = req.param("JoinType", "");
        String msg;
        if (type.equals("1")) {
            if (joined) {
                return refuse(1, "您已报名该论坛");
            }
            Store.table("oh_forum_join").insert(map("LSOHCode", lc, "ForumCode", fc, "account_phonenum", phone, "Time", Store.now()));
            msg = "报名成功";
        } else if (type.equals("0")) {
            if (!joined) {
                return refuse(1, "您尚未报名该论坛");
            }
            Store.table("oh_forum_join").deleteWhere(r -> Store.same(r.get("LSOHCode"), lc)
                    && Store.same(r.get("ForumCode"), fc) && Store.same(r.get("account_phonenum"), phone));
            msg = "已取消报名";
        } else {
            return refuse(1, "报名类型错误");
        }
        return ok(msg, map("ParticpationNum", rows("oh_forum_join", "LSOHCode", lc, "ForumCode", fc).size()));
    }

    /**
     * GET ?account_phonenum&LSOHCode: the lotteries this account entered, which are the LotteryIds
     * of the event survey it answered (the player group's rows in Store table "player_answer":
     * kind "surveys", code the LSOHCode, phone, ClassList).
     */
    static Object lotteries(Req req) {
        String phone = Store.phoneOf(req);
        Map<String, Object> ls = largeEvent(req.param("LSOHCode", ""));
        if (ls == null) {
            return refuse(1, "该活动不存在");
        }
        Set<String> entered = new LinkedHashSet<>();
        for (Map<String, Object> answer : rows("player_answer", "kind", "surveys", "code", ls.get("LSOHCode"), "phone", phone)) {
            for (Map<String, Object> item : seedList(answer, "ClassList")) {
                entered.add(String.valueOf(item.get("LotteryId")));
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> l : seedList(ls, "lotteries")) {
            if (entered.contains(String.valueOf(l.get("LotteryId")))) {
                String state = String.valueOf(l.get("CurrentType"));
                out.add(map("ContentUrl", url(req, l.get("ContentUrl")), "Title", l.get("Title"), "Content", l.get("Content"),
                        "CurrentType", state, "Win", 0, "ResultWord", state.equals("已开奖") ? "很遗憾，未中奖" : "已参与抽奖，等待开奖",
                        "LSOHCode", ls.get("LSOHCode"), "LotteryId", l.get("LotteryId")));
            }
        }
        return ok("", out);
    }

    // ---- prize code ----

    /**
     * POST form account_phonenum (who scans), QRCodeContent "OHPrize_<phone>_<prize>_<0|1>_<SolutionId>",
     * the code a winner shows for an on-site prize: redeems it once. One prize per winner: a winner
     * who already had one here or by post is refused (Store.prizeOf).
     */
    static Object scanPrize(Req req) {
        if (Store.accountOf(req) == null) {
            return refuse(1, "请先登录");
        }
        String content = req.param("QRCodeContent", "").trim();
        String[] parts = content.split("_");
        Map<String, Object> winner = parts.length >= 5 && parts[0].equals("OHPrize") ? Store.account(parts[1]) : null;
        String prize = parts.length >= 5 ? String.join("_", Arrays.copyOfRange(parts, 2, parts.length - 2)) : "";
        boolean known = false;
        for (Map<String, Object> p : seedList(Seed.map("player"), "prizes")) {
            known |= prize.equals(p.get("Name"));
        }
        if (winner == null || !known) {
            return refuse(1, "无效的兑奖二维码");
        }
        Map<String, Object> had = Store.prizeOf(parts[1]);
        if (had != null) {
            return refuse(1, Boolean.TRUE.equals(had.get("OnSite"))
                    ? "该用户已于" + had.get("Date") + "领取过" + had.get("PrizeName") + "，请勿重复兑奖"
                    : "该用户已兑换过奖品");
        }
        String now = Store.now();
        Store.table("oh_prize_claim").insert(map("Content", content, "Winner", parts[1], "PrizeName", prize,
                "ScannedBy", Store.phoneOf(req), "ChangeDate", now));
        return ok("兑奖成功", map("ChangeDate", now, "PrizeName", prize, "Name", winner.get("account_name"), "Result", "兑奖成功"));
    }

    // ---- pages and pictures ----

    /** /Image/oh/<OHCode>.html and /Image/oh/share/<OHCode>.html: the event page; *.png: a picture. */
    static Object file(Req req) {
        String path = req.path();
        if (path.endsWith(".png")) {
            return Reply.raw(200, "image/png", HomeApi.PNG);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, Object> e = name.endsWith(".html") ? event(name.substring(0, name.length() - 5)) : null;
        if (e == null) {
            return Reply.error(404, "no page " + path);
        }
        return Reply.html("<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + e.get("Title")
                + "</title></head><body><h3>" + e.get("Title") + "</h3><p>" + e.get("SubTitle") + "</p><p>时间：" + e.get("Date")
                + "</p><p>地点：" + e.get("City") + " " + e.get("Address") + "</p><p>主办：" + e.get("Organizer") + "</p><p>"
                + e.get("Intro") + "</p></body></html>");
    }
}
