/*
 * The player part's solution, voice group, appraise, gift, prize and luck-draw endpoints.
 *
 * Catalogue (seed.json "player"): the exhibition background image, solutions (with their video,
 * PDF, compere and scan rule; their ids are the compere passwords of the expo codes), the
 * comperes' groups, the prizes and their rule, the large-scale surveys (by LSOHCode) and the QR
 * questions (by QuestionCode, the text after "LSOHQSCODE_"). Seeded solutions and prizes are
 * copied into the Store, where the compere's start/mute state and the prize stock change.
 *
 * Replies carry "Status" (a number; 0 is done) and "Msg", as the player's models read them:
 *   bgimage:             0, the background image of the exhibition and voice screens
 *   solution:            0 (an unknown id answers 0 with an empty solution, which the screens
 *                        show as "no video" / "unknown video code"); the account's scan of a
 *                        known solution is counted, ScanCount = distinct solutions scanned
 *   mygroup:             0, 1 no such group (GroupId, or account_phonenum for the account's own
 *                        group; an account's GroupId is its phone, its AgoraUid 100000 + its id)
 *   mygroup/control:     0, 1 no such group, 2 BLMute not 0/1
 *   solution/explain, polling: 0, 1 no such solution
 *   solution/control:    0, 1 no such solution, 2 BLStart/BLMute not 0/1
 *   appraise:            0 (one per account and solution; again replaces it), 1 no account,
 *                        2 no solution, 3 a mark out of range
 *   gift:                0 (again updates the application), 1 no account, 2 no solution,
 *                        3 name or email missing
 *   gift/record:         0 with the application, 1 none yet (Data.intExist 0)
 *   solution/count:      0, 1 no account
 *   solution/exchange:   0, 1 no account, 2 a prize had already (by post or on site: Store.prizeOf),
 *                        3 no such prize, 4 still locked, 5 out of stock, 6 contact details missing
 *   surveys, questions:  0 the questions, 1 answered already (shown as a message), 2 unknown
 *                        code or account; submit: 0, 1 answered already, 2 an answer missing or
 *                        not one of the options, 3 unknown code
 *
 * Files under /Image/player/: a small PNG for any .png, each solution's PDF and HTML page.
 * For testers: GET /stub/player/appraise?account_phonenum= lists that account's appraisals.
 */
package stubserver;

import static stubserver.Json.listOf;
import static stubserver.Json.map;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PlayerApi {

    private static final long AGORA_BASE = 100000;

    private PlayerApi() {
    }

    static void register(Router router) {
        Map<String, Object> seed = Seed.map("player");
        for (Map<String, Object> s : listOf(seed.get("solutions"))) {
            solutions().insert(new LinkedHashMap<>(s));
        }
        for (Map<String, Object> p : listOf(seed.get("prizes"))) {
            prizes().insert(new LinkedHashMap<>(p));
        }

        router.get("/api/expo/bgimage", req -> status(0, "获取成功", map("ImageUrl", url(req, seed.get("backgroundImage")), "ImageVersion", "1")));
        router.get("/api/expo/solution", PlayerApi::solution);
        router.get("/api/expo/solution/explain", PlayerApi::explain);
        router.get("/api/expo/solution/polling", PlayerApi::polling);
        router.post("/api/expo/solution/control", PlayerApi::control);
        router.get("/api/expo/mygroup", PlayerApi::group);
        router.get("/api/expo/mygroup/control", PlayerApi::groupMute);
        router.get("/api/expo/AgoraUid", PlayerApi::agoraUid);
        router.post("/api/expo/appraise", PlayerApi::appraise);
        router.post("/api/expo/gift", PlayerApi::gift);
        router.post("/api/expo/gift/record", PlayerApi::giftRecord);
        router.post("/api/expo/solution/count", PlayerApi::prizeCount);
        router.post("/api/expo/solution/exchange", PlayerApi::exchange);
        router.post("/api/oh/largescale/survey", req -> questions(req, "surveys", "LSOHCode", req.param("LSOHCode", ""),
                Store.accountOf(req), req.param("TrolleyId", "")));
        router.post("/api/oh/largescale/survey/submit", req -> submit(req, "surveys", "LSOHCode", req.param("LSOHCode", ""),
                Store.accountOf(req), req.param("TrolleyId", "")));
        router.post("/api/oh/qrcode/question", req -> questions(req, "qrQuestions", "QuestionCode",
                afterUnderscore(req.param("QRCodeContent", "")), Store.accountOf(req), ""));
        router.post("/api/oh/qrcode/question/submit", req -> submit(req, "qrQuestions", "QuestionCode",
                req.param("QuestionCode", ""), Store.accountOf(req), ""));
        router.prefix("GET", "/Image/player/", PlayerApi::file);
        router.get("/stub/player/appraise", req -> Store.table("player_appraise").where("account_phonenum", Store.phoneOf(req)));
    }

    // ---- helpers ----

    private static Store.Table solutions() {
        return Store.table("player_solution", "SolutionId");
    }

    private static Store.Table prizes() {
        return Store.table("player_prize", "Name");
    }

    private static Map<String, Object> status(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", status);
        m.put("Msg", msg);
        return m;
    }

    private static Map<String, Object> status(int status, String msg, Object data) {
        Map<String, Object> m = status(status, msg);
        m.put("Data", data);
        return m;
    }

    /** A seeded path ("/Image/...") made absolute for the host the client used; "" stays "". */
    private static String url(Req req, Object path) {
        String p = path == null ? "" : path.toString();
        return p.startsWith("/") ? req.baseUrl() + p : p;
    }

    private static String afterUnderscore(String text) {
        return text.substring(text.indexOf('_') + 1);
    }

    private static String phone(Map<String, Object> account) {
        return String.valueOf(account.get("account_phonenum"));
    }

    private static boolean zeroOrOne(String v) {
        return "0".equals(v) || "1".equals(v);
    }

    // ---- solutions ----

    /** Distinct solutions this account has scanned. */
    private static int scanCount(String phone) {
        Set<Object> ids = new LinkedHashSet<>();
        for (Map<String, Object> r : Store.table("player_scan").where("account_phonenum", phone)) {
            ids.add(r.get("SolutionId"));
        }
        return ids.size();
    }

    /** GET ?SolutionId=&account_phonenum=: the solution, counting the account's scan of it. */
    static Object solution(Req req) {
        Map<String, Object> s = solutions().get(req.param("SolutionId", ""));
        Map<String, Object> account = Store.accountOf(req);
        Map<String, Object> d = new LinkedHashMap<>();
        if (s == null) {
            // Unknown code: an empty solution, which the screens tell as "no such video".
            d.put("SolutionId", "");
            d.put("Title", "");
            d.put("VideoList", new ArrayList<>());
            d.put("ScanCount", account == null ? 0 : scanCount(phone(account)));
            return status(0, "方案不存在", d);
        }
        if (account != null && Store.table("player_scan").select(r -> Store.same(r.get("account_phonenum"), phone(account))
                && Store.same(r.get("SolutionId"), s.get("SolutionId"))).isEmpty()) {
            Map<String, Object> scan = new LinkedHashMap<>();
            scan.put("account_phonenum", phone(account));
            scan.put("SolutionId", s.get("SolutionId"));
            scan.put("date", Store.now());
            Store.table("player_scan").insert(scan);
        }
        for (String k : new String[] {"RemarkName", "SolutionId", "Title", "Intro", "BLStart", "BLMute", "VideoAppid"}) {
            d.put(k, s.get(k));
        }
        d.put("ImageUrl", url(req, s.get("ImageUrl")));
        d.put("HtmlUrl", url(req, s.get("HtmlUrl")));
        d.put("PdfUrl", url(req, s.get("PdfUrl")));
        d.put("FloatWindow", s.get("FloatWindow"));
        d.put("ScanCount", account == null ? 0 : scanCount(phone(account)));
        d.put("Rule", s.get("Rule"));
        List<Map<String, Object>> videos = new ArrayList<>();
        for (Map<String, Object> v : listOf(s.get("VideoList"))) {
            Map<String, Object> copy = new LinkedHashMap<>(v);
            copy.put("VideoFirstFrame", url(req, v.get("VideoFirstFrame")));
            videos.add(copy);
        }
        d.put("VideoList", videos);
        return status(0, "获取成功", d);
    }

    /** GET ?SolutionId=: the solution with its compere and live state. */
    static Object explain(Req req) {
        Map<String, Object> s = solutions().get(req.param("SolutionId", ""));
        if (s == null) {
            return status(1, "方案不存在");
        }
        Map<String, Object> g = groupOf(req, String.valueOf(s.get("CompereId")));
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[] {"RemarkName", "SolutionId", "Title", "Intro", "CompereId"}) {
            d.put(k, s.get(k));
        }
        d.put("CompereName", g == null ? "" : g.get("CompereName"));
        d.put("CompereHeadImage", g == null ? "" : g.get("HeadImage"));
        d.put("BLStart", s.get("BLStart"));
        d.put("BLMute", s.get("BLMute"));
        return status(0, "获取成功", d);
    }

    /** GET ?SolutionId=: whether the compere has started, and whether all are muted. */
    static Object polling(Req req) {
        Map<String, Object> s = solutions().get(req.param("SolutionId", ""));
        if (s == null) {
            return status(1, "方案不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("BLMute", s.get("BLMute"));
        d.put("BLStart", s.get("BLStart"));
        return status(0, "获取成功", d);
    }

    /** POST form SolutionId, BLStart, BLMute, MemberUidList: the compere starts/ends, mutes. */
    static Object control(Req req) {
        Map<String, Object> s = solutions().get(req.param("SolutionId", ""));
        String start = req.param("BLStart", "");
        String mute = req.param("BLMute", "");
        if (s == null) {
            return status(1, "方案不存在");
        }
        if (!zeroOrOne(start) || !zeroOrOne(mute)) {
            return status(2, "参数错误");
        }
        s.put("BLStart", start);
        s.put("BLMute", mute);
        s.put("MemberUidList", req.param("MemberUidList", ""));
        return status(0, "操作成功");
    }

    // ---- groups ----

    /** The group named by id: a seeded compere's, or an account's (id = its phone); or null. */
    private static Map<String, Object> groupOf(Req req, String id) {
        Map<String, Object> g = null;
        for (Map<String, Object> seeded : listOf(Seed.map("player").get("groups"))) {
            if (Store.same(seeded.get("GroupId"), id)) {
                g = new LinkedHashMap<>(seeded);
                g.put("HeadImage", url(req, seeded.get("HeadImage")));
            }
        }
        Map<String, Object> a = Store.account(id);
        if (g == null && a != null) {
            g = new LinkedHashMap<>();
            g.put("GroupId", id);
            g.put("HeadImage", url(req, a.get("account_head_image_url")));
            g.put("AgoraUid", String.valueOf(AGORA_BASE + ((Number) a.get("id")).longValue()));
            g.put("CompereName", a.get("account_name"));
        }
        if (g != null) {
            Map<String, Object> state = Store.table("player_group", "GroupId").get(id);
            g.put("BLMute", state == null ? "1" : state.get("BLMute"));
        }
        return g;
    }

    /** GET ?GroupId= (the player) or ?account_phonenum= (the app: the account's own group). */
    static Object group(Req req) {
        String id = req.has("GroupId") ? req.param("GroupId") : Store.phoneOf(req);
        Map<String, Object> g = id == null ? null : groupOf(req, id);
        return g == null ? status(1, "分组不存在") : status(0, "获取成功", g);
    }

    /** GET ?GroupId=&BLMute=: mute ("1") or unmute ("0") everyone in the group. */
    static Object groupMute(Req req) {
        String id = req.param("GroupId", "");
        String mute = req.param("BLMute", "");
        if (groupOf(req, id) == null) {
            return status(1, "分组不存在");
        }
        if (!zeroOrOne(mute)) {
            return status(2, "参数错误");
        }
        Store.Table t = Store.table("player_group", "GroupId");
        if (t.get(id) == null) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("GroupId", id);
            t.insert(row);
        }
        t.get(id).put("BLMute", mute);
        return status(0, mute.equals("1") ? "已开启全员禁言" : "已关闭全员禁言");
    }

    /** GET ?AgoraUid=: who speaks under this voice uid. */
    static Object agoraUid(Req req) {
        String uid = req.param("AgoraUid", "");
        Map<String, Object> g = null;
        for (Map<String, Object> seeded : listOf(Seed.map("player").get("groups"))) {
            if (Store.same(seeded.get("AgoraUid"), uid)) {
                g = groupOf(req, String.valueOf(seeded.get("GroupId")));
            }
        }
        try {
            Map<String, Object> a = Store.accounts().get(Long.parseLong(uid) - AGORA_BASE);
            if (g == null && a != null) {
                g = groupOf(req, phone(a));
            }
        } catch (NumberFormatException ignored) {
            // not an account's uid
        }
        if (g == null) {
            return status(1, "用户不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("AgoraUid", g.get("AgoraUid"));
        d.put("Name", g.get("CompereName"));
        d.put("HeadImage", g.get("HeadImage"));
        return status(0, "获取成功", d);
    }

    // ---- appraise, gift ----

    /** POST form: account_phonenum, Name, CompereName, CompereComment, ComereMarkLevel, SolutionId, SolutionComment, SolutionMarkLevel. */
    static Object appraise(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        if (a == null) {
            return status(1, "账号不存在");
        }
        Map<String, Object> s = solutions().get(req.param("SolutionId", ""));
        if (s == null) {
            return status(2, "方案不存在");
        }
        int solutionMark = req.intParam("SolutionMarkLevel", -1);
        int compereMark = req.intParam("ComereMarkLevel", -1);
        if (solutionMark < 1 || solutionMark > 5 || compereMark < 0 || compereMark > 5) {
            return status(3, "请为方案打1-5星");
        }
        Store.Table t = Store.table("player_appraise");
        t.deleteWhere(r -> Store.same(r.get("account_phonenum"), phone(a)) && Store.same(r.get("SolutionId"), s.get("SolutionId")));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("account_phonenum", phone(a));
        row.put("Name", req.param("Name"));
        row.put("SolutionId", s.get("SolutionId"));
        row.put("SolutionMarkLevel", solutionMark);
        row.put("SolutionComment", req.param("SolutionComment", ""));
        row.put("CompereName", req.param("CompereName", ""));
        row.put("ComereMarkLevel", compereMark);
        row.put("CompereComment", req.param("CompereComment", ""));
        row.put("date", Store.now());
        t.insert(row);
        return status(0, "评价成功，感谢您的反馈");
    }

    private static Map<String, Object> giftOf(String phone, Object solutionId) {
        List<Map<String, Object>> found = Store.table("player_gift").select(r -> Store.same(r.get("PhoneNumber"), phone)
                && Store.same(r.get("SolutionId"), solutionId));
        return found.isEmpty() ? null : found.get(0);
    }

    /** POST form: PhoneNumber, SolutionId, Name, Email, CompanyName, ReceiveAddressArea, ReceiveAddress. */
    static Object gift(Req req) {
        Map<String, Object> a = Store.account(req.param("PhoneNumber"));
        if (a == null) {
            return status(1, "账号不存在");
        }
        Map<String, Object> s = solutions().get(req.param("SolutionId", ""));
        if (s == null) {
            return status(2, "方案不存在");
        }
        if (!req.has("Name") || !req.has("Email")) {
            return status(3, "请补全必填信息");
        }
        Map<String, Object> row = giftOf(phone(a), s.get("SolutionId"));
        boolean again = row != null;
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("PhoneNumber", phone(a));
            row.put("SolutionId", s.get("SolutionId"));
            Store.table("player_gift").insert(row);
        }
        for (String k : new String[] {"Name", "Email", "CompanyName", "ReceiveAddressArea", "ReceiveAddress"}) {
            row.put(k, req.param(k, ""));
        }
        row.put("date", Store.now());
        return status(0, again ? "申请信息已更新" : "申请成功，我们会尽快为您寄出");
    }

    /** POST form: account_phonenum, SolutionId: the account's application for this solution. */
    static Object giftRecord(Req req) {
        Map<String, Object> d = new LinkedHashMap<>();
        Map<String, Object> row = giftOf(Store.phoneOf(req), req.param("SolutionId", ""));
        d.put("intExist", row == null ? 0 : 1);
        if (row == null) {
            d.put("GiftData", null);
            return status(1, "暂无申请记录", d);
        }
        Map<String, Object> g = new LinkedHashMap<>();
        for (String k : new String[] {"Name", "PhoneNumber", "Email", "CompanyName", "ReceiveAddressArea", "ReceiveAddress", "SolutionId"}) {
            g.put(k, row.get(k));
        }
        d.put("GiftData", g);
        return status(0, "获取成功", d);
    }

    // ---- prizes ----

    /** POST form account_phonenum: the exchanged prize, or the prizes and how far they unlock. */
    static Object prizeCount(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        if (a == null) {
            return status(1, "账号不存在");
        }
        Map<String, Object> seed = Seed.map("player");
        int count = scanCount(phone(a));
        Map<String, Object> d = new LinkedHashMap<>();
        Map<String, Object> done = Store.table("player_exchange").find("account_phonenum", phone(a));
        d.put("ExchangeType", done == null ? 0 : 1);
        if (done != null) {
            Map<String, Object> info = new LinkedHashMap<>(done);
            info.remove("id");
            info.remove("account_phonenum");
            info.put("PrizeImageUrl", url(req, done.get("PrizeImageUrl")));
            d.put("ExchangeInfo", info);
        }
        d.put("ScanCount", count);
        d.put("Rule", seed.get("prizeRule"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : prizes().all()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("Name", p.get("Name"));
            item.put("ImageUrl", url(req, p.get("ImageUrl")));
            item.put("Locked", count < ((Number) p.get("UnlockCount")).intValue() ? 1 : 0);
            item.put("UnlockCount", p.get("UnlockCount"));
            item.put("StockNum", p.get("StockNum"));
            list.add(item);
        }
        d.put("PrizeList", list);
        List<Map<String, Object>> cases = new ArrayList<>();
        for (Map<String, Object> s : solutions().all()) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("SolutionId", s.get("SolutionId"));
            c.put("Name", s.get("Title"));
            cases.add(c);
        }
        d.put("SolutionList", cases);
        return status(0, "获取成功", d);
    }

    /** POST form: account_phonenum, ContactPhoneNumber, Name, Address, PrizeName, HopeContact, SolutionId. */
    static Object exchange(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        if (a == null) {
            return status(1, "账号不存在");
        }
        Map<String, Object> had = Store.prizeOf(phone(a));
        if (had != null) {
            return status(2, Boolean.TRUE.equals(had.get("OnSite"))
                    ? "您已于" + had.get("Date") + "现场领取过" + had.get("PrizeName") + "，每人限领一份奖品"
                    : "您已兑换过奖品");
        }
        Map<String, Object> p = prizes().get(req.param("PrizeName", ""));
        if (p == null) {
            return status(3, "奖品不存在");
        }
        if (scanCount(phone(a)) < ((Number) p.get("UnlockCount")).intValue()) {
            return status(4, "扫码次数不足，该奖品尚未解锁");
        }
        long stock = ((Number) p.get("StockNum")).longValue();
        if (stock <= 0) {
            return status(5, "该奖品库存不足");
        }
        if (!req.has("ContactPhoneNumber") || !req.has("Name") || !req.has("Address")) {
            return status(6, "请补全信息");
        }
        p.put("StockNum", stock - 1);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("account_phonenum", phone(a));
        row.put("PrizeName", p.get("Name"));
        row.put("PrizeImageUrl", p.get("ImageUrl"));
        row.put("Name", req.param("Name"));
        row.put("ContactPhoneNumber", req.param("ContactPhoneNumber"));
        row.put("Address", req.param("Address"));
        row.put("ExchangeDate", Store.now());
        row.put("Remark", Seed.map("player").get("prizeRemark"));
        row.put("HopeContact", req.intParam("HopeContact", 0));
        row.put("SolutionId", req.param("SolutionId"));
        Store.table("player_exchange").insert(row);
        return status(0, "兑换成功");
    }

    // ---- surveys and QR questions ----

    private static Map<String, Object> questionnaire(String kind, String key, String code) {
        for (Map<String, Object> q : listOf(Seed.map("player").get(kind))) {
            if (Store.same(q.get(key), code)) {
                return q;
            }
        }
        return null;
    }

    private static boolean answered(String kind, String code, String phone, String trolley) {
        return !Store.table("player_answer").select(r -> Store.same(r.get("kind"), kind) && Store.same(r.get("code"), code)
                && Store.same(r.get("phone"), phone) && Store.same(r.get("TrolleyId"), trolley)).isEmpty();
    }

    /** The questions of a survey (by LSOHCode) or a QR question (by QuestionCode). */
    static Object questions(Req req, String kind, String key, String code, Map<String, Object> account, String trolley) {
        Map<String, Object> q = questionnaire(kind, key, code);
        if (q == null) {
            return status(2, "问卷不存在，请扫描正确的二维码");
        }
        if (account == null) {
            return status(2, "账号不存在");
        }
        if (answered(kind, code, phone(account), trolley)) {
            return status(1, "您已完成本次答题，感谢参与");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ClassList", Json.parse(Json.write(q.get("ClassList"))));
        return status(0, "获取成功", d);
    }

    /** POST JSON {ClassList, ...}: every question answered, each choice one of its options. */
    static Object submit(Req req, String kind, String key, String code, Map<String, Object> account, String trolley) {
        Map<String, Object> q = questionnaire(kind, key, code);
        if (q == null || account == null) {
            return status(3, q == null ? "问卷不存在" : "账号不存在");
        }
        if (answered(kind, code, phone(account), trolley)) {
            return status(1, "您已提交过本次问卷");
        }
        List<Map<String, Object>> answers = listOf(req.jsonMap().get("ClassList"));
        for (Map<String, Object> question : listOf(q.get("ClassList"))) {
            Map<String, Object> answer = null;
            for (Map<String, Object> x : answers) {
                if (Store.same(x.get("LevelId"), question.get("LevelId"))) {
                    answer = x;
                }
            }
            String why = answer == null ? "请完成所有题目" : refusal(question, answer);
            if (why != null) {
                return status(2, why + "：" + question.get("Description"));
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("kind", kind);
        row.put("code", code);
        row.put("phone", phone(account));
        row.put("TrolleyId", trolley);
        row.put("ClassList", answers);
        row.put("date", Store.now());
        Store.table("player_answer").insert(row);
        return status(0, "提交成功，感谢您的参与！");
    }

    /** Why this answer does not fit its question, or null. */
    private static String refusal(Map<String, Object> question, Map<String, Object> answer) {
        String type = String.valueOf(question.get("Type"));
        String select = answer.get("SelectContent") == null ? "" : answer.get("SelectContent").toString();
        List<?> options = question.get("SelectList") instanceof List ? (List<?>) question.get("SelectList") : null;
        if (type.equals("Mix") && question.get("MutlipleContent") instanceof Map) {
            options = (List<?>) ((Map<?, ?>) question.get("MutlipleContent")).get("SelectList");
        }
        switch (type) {
            case "Mark":
                for (Map<String, Object> m : listOf(answer.get("MarkContentList"))) {
                    int mark;
                    try {
                        mark = Integer.parseInt(String.valueOf(m.get("Mark")));
                    } catch (NumberFormatException e) {
                        mark = 0;
                    }
                    if (mark < 1 || mark > 5) {
                        return "评分应为1-5星";
                    }
                }
                return listOf(answer.get("MarkContentList")).size() == listOf(question.get("MarkContentList")).size() ? null : "请完成所有评分";
            case "Select":
                return options != null && options.contains(select) ? null : "请选择一个选项";
            case "Mutliple":
            case "Mix":
                if (select.isEmpty()) {
                    return "请选择选项";
                }
                for (String one : select.split(",")) {
                    if (options == null || !options.contains(one)) {
                        return "选项无效";
                    }
                }
                return null;
            default:
                return null;
        }
    }

    // ---- files ----

    /** GET /Image/player/<name>: a small PNG for images, a solution's PDF or HTML page. */
    static Object file(Req req) {
        String name = req.path().substring("/Image/player/".length());
        if (name.endsWith(".png")) {
            return Reply.raw(200, "image/png", PNG);
        }
        String id = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        Map<String, Object> s = solutions().get(id);
        if (s == null) {
            return Reply.error(404, "no file " + req.path());
        }
        if (name.endsWith(".pdf") && req.path().equals(s.get("PdfUrl"))) {
            return Reply.raw(200, "application/pdf", pdf(s.get("Title") + " - " + s.get("RemarkName")));
        }
        if (name.endsWith(".html")) {
            return Reply.html("<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\"><title>" + s.get("Title")
                    + "</title></head><body><h3>" + s.get("Title") + "</h3><p>" + s.get("Intro") + "</p></body></html>");
        }
        return Reply.error(404, "no file " + req.path());
    }

    /** A one-page PDF with one line of (ASCII-safe) text. */
    private static byte[] pdf(String title) {
        String text = title.replaceAll("[^\\x20-\\x7E]", "").replace("(", "").replace(")", "").trim();
        String stream = "BT /F1 18 Tf 72 720 Td (" + (text.isEmpty() ? "Solution manual" : text) + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            sb.append(String.format("%010d 00000 n \n", off));
        }
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
}
