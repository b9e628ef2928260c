/*
 * Exhibition and conference. Catalogue data is seed.json "expo"; what users add lives in
 * Store tables. Replies carry "Status" (0 = done) and "Msg", with the payload under "Data" except
 * where the model classes say otherwise (QAMainModel is flat).
 *
 * Expo identity (table expo_member): an account starts at AccountLevel 0 (not signed up). The
 * invitation code of the conference screen (POST /api/mainpage/expo/icode) takes any seeded code
 * and raises the account to that code's Level (1 signed up, 2 verified); the verification of the
 * tools tab (POST /api/mainpage/expo/icode/register) takes only Level 2 codes. A code that lists
 * "Compere" solutions makes the account their compere (compere check and compere password, the
 * password being a solution id of that list). Each signed-up account gets an ExpoId (EXPO00001...).
 *
 * Forums: joins and praises per account (tables forum_join, forum_praise). A forum whose date and
 * end time are past is ended (JoinType 2, can't be joined or left); a full forum (Capacity) refuses
 * joins; a join overlapping another joined forum on the same day answers Status 2 unless
 * CheckCrash is "1". LeftCount is the new count of joins or praises.
 *
 * Hotels: only signed-up accounts (level >= 1) see them. Each reserved room is a row of hotel_room
 * with its RoomCode and two guests (A, B). The booking stage is global, seeded "hotelStage": at
 * stage 1 rooms are booked directly (room/reserve); at stage 2 changes are applied for
 * (room/reserve/apply) and stay pending (room/reserve/apply/info). A tester switches the stage:
 *     POST /stub/expo/hotel/stage {"Stage":2}   -> {"Stage":2}
 * and reads an account's survey answers: GET /stub/expo/survey?account_phonenum= (404 when none).
 *
 * Site map: islands are rectangles in percent of the map image; GET /api/expo/map?X=&Y= finds the
 * one under the point. Survey: one submission per account. Q&A: questions by SerialNumber ("" is
 * the general board), seeded ones plus those users ask; any known account may answer; agrees
 * toggle per account. Images and pages the seed names are served under /Image/expo/ (PNG drawn
 * here, small HTML pages).
 */
package stubserver;

import static stubserver.Json.listOf;
import static stubserver.Json.map;
import static stubserver.Json.mapOf;
import static stubserver.Json.num;
import static stubserver.Json.text;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class ExpoApi {

    private ExpoApi() {
    }

    private static int hotelStage;

    static void register(Router router) {
        Map<String, Object> seed = Seed.map("expo");
        hotelStage = (int) num(seed.get("hotelStage"), 1);
        for (Map<String, Object> q : maps(seed, "qa", "questions")) {
            Map<String, Object> row = new LinkedHashMap<>(q);
            row.remove("Answers");
            row.put("account_phonenum", null);
            row.put("Quick", true);
            Store.table("qa_question").insert(row);
            for (Map<String, Object> a : listOf(q.get("Answers"))) {
                Map<String, Object> ans = new LinkedHashMap<>(a);
                ans.put("QuestionCode", q.get("QuestionCode"));
                ans.put("account_phonenum", null);
                Store.table("qa_answer").insert(ans);
            }
        }

        router.get("/api/mainpage/expo/level", ExpoApi::expoLevel);
        router.post("/api/mainpage/expo/icode", req -> inviteCode(req, false));
        router.post("/api/mainpage/expo/icode/register", req -> inviteCode(req, true));
        router.get("/api/expo/solution/compere/check", ExpoApi::compereCheck);
        router.post("/api/expo/solution/compere", ExpoApi::compereSolution);

        router.get("/api/mainpage/expo/schedule", ExpoApi::meetingSchedule);
        router.get("/api/mainpage/expo/intro/schedule", ExpoApi::mySchedule);
        router.get("/api/mainpage/expo/intro/forum", ExpoApi::forumList);
        router.get("/api/mainpage/expo/intro/forum/code", ExpoApi::forumDetail);
        router.post("/api/mainpage/expo/intro/forum/praise", ExpoApi::forumPraise);
        router.post("/api/mainpage/expo/intro/forum/join", ExpoApi::forumJoin);
        router.get("/api/mainpage/expo/intro/forum/accountlist", ExpoApi::forumMembers);
        router.get("/api/mainpage/expo/intro/forum/joined", ExpoApi::forumJoined);

        router.get("/api/mainpage/expo/hotel/info", ExpoApi::hotelInfo);
        router.get("/api/mainpage/expo/hotel/datetype", req -> ok("", seedList("dateTypes")));
        router.get("/api/mainpage/expo/hotel/room/info", ExpoApi::roomInfo);
        router.get("/api/mainpage/expo/hotel/room/info/level1", ExpoApi::bookedRooms);
        router.post("/api/mainpage/expo/hotel/room/reserve", req -> reserve(req, false));
        router.post("/api/mainpage/expo/hotel/room/reserve/apply", req -> reserve(req, true));
        router.get("/api/mainpage/expo/hotel/room/reserve/apply/info", ExpoApi::applyInfo);
        router.get("/api/mainpage/expo/hotel/order", ExpoApi::hotelOrder);
        router.get("/api/mainpage/expo/hotel/room/member-v2", ExpoApi::roomMembers);
        router.post("/api/mainpage/expo/hotel/room/member-v2", ExpoApi::saveRoomMembers);
        router.get("/api/mainpage/expo/hotel/room/member/check", ExpoApi::checkMember);
        router.get("/api/mainpage/expo/hotel/room/member/company", ExpoApi::memberCompany);
        router.get("/api/mainpage/expo/hotel/room/member/codelist", ExpoApi::codeList);
        router.get("/api/mainpage/expo/hotel/room/member/dropdata", ExpoApi::dropData);
        router.post("/stub/expo/hotel/stage", req -> {
            hotelStage = req.intParam("Stage", hotelStage);
            return map("Stage", hotelStage);
        });

        router.get("/api/expo/map/url", ExpoApi::mapUrl);
        router.get("/api/expo/map", ExpoApi::mapInfo);

        router.get("/api/mainpage/expo/survey/get", ExpoApi::surveyGet);
        router.post("/api/mainpage/expo/survey", ExpoApi::surveySubmit);
        router.get("/stub/expo/survey", req -> {
            Map<String, Object> row = Store.table("expo_survey").find("account_phonenum", Store.phoneOf(req));
            return row == null ? Reply.error(404, "no survey from " + Store.phoneOf(req)) : row;
        });

        router.get("/api/qa/main", ExpoApi::qaMain);
        router.get("/api/qa/all", ExpoApi::qaAll);
        router.post("/api/qa/ask", ExpoApi::qaAsk);
        router.get("/api/qa/detail", ExpoApi::qaDetail);
        router.post("/api/qa/answer", ExpoApi::qaAnswer);
        router.post("/api/qa/agree", ExpoApi::qaAgree);

        router.prefix("GET", "/Image/expo/", ExpoApi::asset);
    }

    // ---- helpers ----

    static Map<String, Object> ok(String msg, Object data) {
        return map("Status", 0, "Msg", msg, "Data", data);
    }

    static Map<String, Object> status(int status, String msg) {
        return map("Status", status, "Msg", msg, "Data", null);
    }

    static List<Map<String, Object>> seedList(String key) {
        return listOf(Seed.map("expo").get(key));
    }

    static List<Map<String, Object>> maps(Map<String, Object> seed, String key, String sub) {
        return listOf(mapOf(seed.get(key)).get(sub));
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
        for (Map<String, Object> row : list) {
            if (Store.same(row.get(key), value)) {
                return row;
            }
        }
        return null;
    }

    static String nameOf(Map<String, Object> account) {
        Object n = account == null ? null : account.get("account_name");
        return n == null ? "" : n.toString();
    }

    // ---- expo identity ----

    /** The account's expo row, created at level 0 on first use. */
    static Map<String, Object> member(String phone) {
        Store.Table t = Store.table("expo_member");
        Map<String, Object> row = t.find("account_phonenum", phone);
        if (row == null) {
            row = t.insert(map("account_phonenum", phone, "AccountLevel", 0L, "Company", null, "ExpoId", null,
                    "Compere", new ArrayList<String>()));
        }
        return row;
    }

    static int level(String phone) {
        return (int) num(member(phone).get("AccountLevel"), 0);
    }

    static Object expoLevel(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        if (a == null) {
            return status(1, "账号不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("AccountLevel", level(Store.phoneOf(req)));
        data.putAll(mapOf(Seed.map("expo").get("level")));
        return ok("", data);
    }

    /** Invitation code (any seeded code) or, with verify, the verification of a Level 2 code. */
    @SuppressWarnings("unchecked")
    static Object inviteCode(Req req, boolean verify) {
        Map<String, Object> a = Store.accountOf(req);
        if (a == null) {
            return status(1, "账号不存在");
        }
        String code = req.param("InviteCode", "").trim();
        if (code.isEmpty()) {
            return status(1, "请输入邀请码");
        }
        Map<String, Object> entry = find(seedList("inviteCodes"), "Code", code);
        if (entry == null) {
            return status(1, verify ? "验证码错误，请重新输入" : "邀请码无效，请确认后重新输入");
        }
        int codeLevel = (int) num(entry.get("Level"), 1);
        if (verify && codeLevel < 2) {
            return status(1, "该邀请码不能用于身份验证");
        }
        Map<String, Object> row = member(Store.phoneOf(req));
        row.put("AccountLevel", (long) Math.max(level(Store.phoneOf(req)), codeLevel));
        if (row.get("Company") == null) {
            row.put("Company", entry.get("Company"));
        }
        if (row.get("ExpoId") == null) {
            row.put("ExpoId", String.format("EXPO%05d", num(row.get("id"), 0)));
        }
        List<String> comperes = (List<String>) row.get("Compere");
        for (Object s : entry.get("Compere") instanceof List ? (List<Object>) entry.get("Compere") : List.of()) {
            if (!comperes.contains(s.toString())) {
                comperes.add(s.toString());
            }
        }
        return status(0, verify ? "验证成功" : "欢迎参加大会");
    }

    @SuppressWarnings("unchecked")
    static Object compereCheck(Req req) {
        if (Store.accountOf(req) == null) {
            return status(1, "账号不存在");
        }
        List<String> solutions = (List<String>) member(Store.phoneOf(req)).get("Compere");
        return ok("", map("BLCompere", solutions.isEmpty() ? "0" : "1"));
    }

    /** PassWord is the solution id the compere presents. */
    @SuppressWarnings("unchecked")
    static Object compereSolution(Req req) {
        if (Store.accountOf(req) == null) {
            return status(1, "账号不存在");
        }
        List<String> solutions = (List<String>) member(Store.phoneOf(req)).get("Compere");
        if (solutions.isEmpty()) {
            return status(1, "您不是讲师");
        }
        String password = req.param("PassWord", "").trim();
        if (!solutions.contains(password)) {
            return status(1, "密码错误，请重新输入");
        }
        return status(0, "验证成功");
    }

    // ---- schedules ----

    static Object meetingSchedule(Req req) {
        if (Store.accountOf(req) == null) {
            return status(1, "账号不存在");
        }
        Map<String, Object> meeting = mapOf(Seed.map("expo").get("meeting"));
        return ok("", map("MainImageUrl", meeting.get("MainImageUrl"), "DocumentUrl", meeting.get("DocumentUrl"),
                "Schedule", map("DayList", meeting.get("DayList"))));
    }

    /** The expo days; the personal side lists, for each of those days, the forums joined. */
    static Object mySchedule(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        if (a == null) {
            return status(1, "账号不存在");
        }
        String phone = Store.phoneOf(req);
        List<Map<String, Object>> expoDays = seedList("expoSchedule");
        List<Map<String, Object>> personDays = new ArrayList<>();
        for (Map<String, Object> day : expoDays) {
            List<Map<String, Object>> steps = new ArrayList<>();
            for (Map<String, Object> f : joinedForums(phone)) {
                if (Store.same(f.get("Date"), day.get("Date"))) {
                    steps.add(map("Time", f.get("StartTime") + "-" + f.get("EndTime"), "Title", f.get("Title"),
                            "Content", f.get("Location"), "Important", 0, "StepTypeName", "论坛",
                            "StepCode", f.get("ForumCode"), "MoreInfoTip", ""));
                }
            }
            personDays.add(map("Date", day.get("Date"), "StepList", steps));
        }
        return ok("", map("PersonSchedule", map("DayList", personDays), "ExpoSchedule", map("DayList", expoDays)));
    }

    // ---- forums ----

    static List<Map<String, Object>> forums() {
        return seedList("forums");
    }

    static Map<String, Object> forum(String code) {
        return find(forums(), "ForumCode", code);
    }

    static boolean ended(Map<String, Object> f) {
        LocalDateTime end = LocalDateTime.parse(f.get("Date") + "T" + f.get("EndTime"));
        return end.isBefore(LocalDateTime.now());
    }

    static List<Map<String, Object>> joins(String code) {
        return Store.table("forum_join").where("ForumCode", code);
    }

    static boolean joined(String phone, String code) {
        return Store.table("forum_join").select(r -> Store.same(r.get("ForumCode"), code)
                && Store.same(r.get("account_phonenum"), phone)).size() > 0;
    }

    static boolean praised(String phone, String code) {
        return Store.table("forum_praise").select(r -> Store.same(r.get("ForumCode"), code)
                && Store.same(r.get("account_phonenum"), phone)).size() > 0;
    }

    static List<Map<String, Object>> joinedForums(String phone) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : forums()) {
            if (joined(phone, text(f.get("ForumCode")))) {
                out.add(f);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> f) -> text(f.get("Date"))).thenComparing(f -> text(f.get("StartTime"))));
        return out;
    }

    /** A forum row as the list and the joined list show it, for this account. */
    static Map<String, Object> forumRow(Map<String, Object> f, String phone) {
        String code = text(f.get("ForumCode"));
        return map("ForumCode", code, "Title", f.get("Title"), "SpeakerName", f.get("SpeakerName"),
                "Location", f.get("Location"), "StartTime", f.get("StartTime"), "EndTime", f.get("EndTime"),
                "ParticpationNum", String.valueOf(joins(code).size()),
                "PraiseNum", String.valueOf(Store.table("forum_praise").where("ForumCode", code).size()),
                "JoinType", ended(f) ? 2 : joined(phone, code) ? 1 : 0,
                "PraiseType", praised(phone, code) ? 1 : 0);
    }

    static boolean matchesAny(String choices, Object value) {
        if (choices == null || choices.trim().isEmpty()) {
            return true;
        }
        for (String c : choices.split(",")) {
            if (c.trim().equals(text(value))) {
                return true;
            }
        }
        return false;
    }

    static Object forumList(Req req) {
        if (Store.accountOf(req) == null) {
            return status(1, "账号不存在");
        }
        String phone = Store.phoneOf(req);
        String date = req.param("Date", "");
        String keyWord = req.param("KeyWord", "").trim();
        Set<String> dates = new LinkedHashSet<>();
        Set<String> locations = new LinkedHashSet<>();
        Set<String> industries = new LinkedHashSet<>();
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> sorted = new ArrayList<>(forums());
        sorted.sort(Comparator.comparing((Map<String, Object> f) -> text(f.get("Date"))).thenComparing(f -> text(f.get("StartTime"))));
        for (Map<String, Object> f : sorted) {
            dates.add(text(f.get("Date")));
            locations.add(text(f.get("Location")));
            industries.add(text(f.get("Industry")));
            boolean hit = (date.isEmpty() || date.equals(f.get("Date")))
                    && (keyWord.isEmpty() || (text(f.get("Title")) + text(f.get("SpeakerName")) + text(f.get("ForumIntro"))).contains(keyWord))
                    && matchesAny(req.param("Location"), f.get("Location"))
                    && matchesAny(req.param("Industry"), f.get("Industry"));
            if (hit) {
                list.add(forumRow(f, phone));
            }
        }
        List<Map<String, Object>> calendar = new ArrayList<>();
        for (String d : dates) {
            calendar.add(map("ShowInfo", Integer.parseInt(d.substring(5, 7)) + "月" + Integer.parseInt(d.substring(8)) + "日",
                    "Date", d, "Visible", 1, "Checked", d.equals(date) ? 1 : 0));
        }
        List<Map<String, Object>> rules = new ArrayList<>();
        rules.add(map("SearchTitle", "地点", "ChoiceLise", new ArrayList<>(locations)));
        rules.add(map("SearchTitle", "行业", "ChoiceLise", new ArrayList<>(industries)));
        return ok("", map("SearchRuleList", rules, "ForumCalendar", map("CalendarList", calendar), "ForumList", list));
    }

    static Object forumDetail(Req req) {
        if (Store.accountOf(req) == null) {
            return status(1, "账号不存在");
        }
        Map<String, Object> f = forum(req.param("ForumCode", ""));
        if (f == null) {
            return status(1, "论坛不存在");
        }
        Map<String, Object> row = forumRow(f, Store.phoneOf(req));
        return ok("", map("ForumCode", f.get("ForumCode"), "ForumTitle", f.get("Title"), "ForumIntro", f.get("ForumIntro"),
                "SpeakerName", f.get("SpeakerName"), "SpeakerIntro", f.get("SpeakerIntro"), "SpeakerImage", f.get("SpeakerImage"),
                "StartTime", f.get("StartTime"), "EndTime", f.get("EndTime"), "ParticpationNum", row.get("ParticpationNum"),
                "PraiseNum", row.get("PraiseNum"), "Location", f.get("Location"), "Date", f.get("Date"),
                "JoinType", row.get("JoinType"), "PraiseType", row.get("PraiseType")));
    }

    static Object forumPraise(Req req) {
        if (Store.accountOf(req) == null) {
            return status(1, "账号不存在");
        }
        String phone = Store.phoneOf(req);
        String code = req.param("ForumCode", "");
        if (forum(code) == null) {
            return status(1, "论坛不存在");
        }
        boolean praise = "1".equals(req.param("PraiseType"));
        Store.Table t = Store.table("forum_praise");
        if (praise == praised(phone, code)) {
            return status(1, praise ? "您已点赞" : "您尚未点赞");
        }
        if (praise) {
            t.insert(map("ForumCode", code, "account_phonenum", phone, "Date", Store.now()));
        } else {
            t.deleteWhere(r -> Store.same(r.get("ForumCode"), code) && Store.same(r.get("account_phonenum"), phone));
        }
        return ok(praise ? "点赞成功" : "已取消点赞", map("LeftCount", t.where("ForumCode", code).size()));
    }

    static boolean overlaps(Map<String, Object> a, Map<String, Object> b) {
        return Store.same(a.get("Date"), b.get("Date"))
                && text(a.get("StartTime")).compareTo(text(b.get("EndTime"))) < 0
                && text(b.get("StartTime")).compareTo(text(a.get("EndTime"))) < 0;
    }

    static Object forumJoin(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        if (a == null) {
            return status(1, "账号不存在");
        }
        String phone = Store.phoneOf(req);
        String code = req.param("ForumCode", "");
        Map<String, Object> f = forum(code);
        if (f == null) {
            return status(1, "论坛不存在");
        }
        if (ended(f)) {
            return status(1, "该论坛已结束");
        }
        boolean join = "1".equals(req.param("JoinType"));
        Store.Table t = Store.table("forum_join");
        if (join == joined(phone, code)) {
            return status(1, join ? "您已参加该论坛" : "您尚未参加该论坛");
        }
        if (join) {
            if (joins(code).size() >= num(f.get("Capacity"), Long.MAX_VALUE)) {
                return status(1, "该论坛名额已满");
            }
            if (!"1".equals(req.param("CheckCrash"))) {
                for (Map<String, Object> other : joinedForums(phone)) {
                    if (overlaps(f, other)) {
                        return status(2, "与已参加的论坛《" + other.get("Title") + "》时间冲突，是否继续参加？");
                    }
                }
            }
            t.insert(map("ForumCode", code, "account_phonenum", phone, "Date", Store.now()));
        } else {
            t.deleteWhere(r -> Store.same(r.get("ForumCode"), code) && Store.same(r.get("account_phonenum"), phone));
        }
        return ok(join ? "参加成功" : "已取消参加", map("LeftCount", joins(code).size()));
    }

    static Object forumMembers(Req req) {
        String code = req.param("ForumCode", "");
        if (forum(code) == null) {
            return status(1, "论坛不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> j : joins(code)) {
            Map<String, Object> acc = Store.account(text(j.get("account_phonenum")));
            list.add(map("Name", nameOf(acc), "HeadImage", acc == null ? "" : acc.get("account_head_image_url")));
        }
        return ok("", map("AccountList", list));
    }

    static Object forumJoined(Req req) {
        if (Store.accountOf(req) == null) {
            return status(1, "账号不存在");
        }
        String phone = Store.phoneOf(req);
        Map<String, List<Map<String, Object>>> byDate = new LinkedHashMap<>();
        for (Map<String, Object> f : joinedForums(phone)) {
            byDate.computeIfAbsent(text(f.get("Date")), d -> new ArrayList<>()).add(forumRow(f, phone));
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        byDate.forEach((d, list) -> groups.add(map("Date", d, "ForumList", list)));
        return ok("", map("ForumJoinedList", groups));
    }

    // ---- hotels ----

    static List<Map<String, Object>> hotels() {
        return seedList("hotels");
    }

    static Map<String, Object> intro(Map<String, Object> h) {
        return map("HotelName", h.get("HotelName"), "Phone", h.get("Phone"), "Address", h.get("Address"),
                "Intro1", h.get("Intro1"), "Intro2", h.get("Intro2"), "Intro3", h.get("Intro3"), "Intro4", h.get("Intro4"));
    }

    static List<Map<String, Object>> rooms(String hotelId, String dateType, String styleId, String phone) {
        return Store.table("hotel_room").select(r -> Store.same(r.get("HotelId"), hotelId)
                && (dateType == null || Store.same(r.get("DateType"), dateType))
                && (styleId == null || Store.same(r.get("RoomStyleId"), styleId))
                && (phone == null || Store.same(r.get("account_phonenum"), phone)));
    }

    static int capacity(Map<String, Object> style, String dateType) {
        return (int) num(mapOf(style.get("Rooms")).get(dateType), 0);
    }

    static int remaining(String hotelId, Map<String, Object> style, String dateType) {
        return capacity(style, dateType) - rooms(hotelId, dateType, text(style.get("RoomStyleId")), null).size();
    }

    static String dateName(String choice) {
        Map<String, Object> d = find(seedList("dateTypes"), "Choice", choice);
        return d == null ? choice : text(d.get("ChoiceName"));
    }

    /** Hotel reply checks: unknown account or one not signed up gets the refusal to show. */
    static Map<String, Object> hotelRefusal(Req req) {
        if (Store.accountOf(req) == null) {
            return status(1, "账号不存在");
        }
        if (level(Store.phoneOf(req)) < 1) {
            return status(1, "您尚未报名参会，无法预订酒店");
        }
        return null;
    }

    static Object hotelInfo(Req req) {
        Map<String, Object> refused = hotelRefusal(req);
        if (refused != null) {
            return refused;
        }
        String phone = Store.phoneOf(req);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> h : hotels()) {
            String id = text(h.get("HotelId"));
            boolean full = true;
            for (Map<String, Object> s : listOf(h.get("RoomStyles"))) {
                for (Map<String, Object> d : seedList("dateTypes")) {
                    full &= remaining(id, s, text(d.get("Choice"))) <= 0;
                }
            }
            StringBuilder preview = new StringBuilder();
            for (Map<String, Object> d : seedList("dateTypes")) {
                for (Map<String, Object> s : listOf(h.get("RoomStyles"))) {
                    int n = rooms(id, text(d.get("Choice")), text(s.get("RoomStyleId")), phone).size();
                    if (n > 0) {
                        preview.append(preview.length() > 0 ? "rn" : "").append(d.get("ChoiceName")).append(" ")
                                .append(s.get("RoomStyleName")).append(" ×").append(n);
                    }
                }
            }
            list.add(map("HotelId", id, "HotelName", h.get("HotelName"), "Address", h.get("Address"),
                    "PictureUrl", h.get("PictureUrl"), "Phone", h.get("Phone"), "NoVacancy", full,
                    "ReservePreview", preview.toString()));
        }
        Map<String, Object> seed = Seed.map("expo");
        return ok("", map("Stage", hotelStage, "Tip", seed.get("hotelTip"), "TipCall", seed.get("hotelTipCall"), "HotelList", list));
    }

    static List<Map<String, Object>> pendingApplies(String phone, String hotelId) {
        return Store.table("hotel_apply").select(r -> Store.same(r.get("account_phonenum"), phone)
                && Store.same(r.get("HotelId"), hotelId));
    }

    static Object roomInfo(Req req) {
        Map<String, Object> refused = hotelRefusal(req);
        if (refused != null) {
            return refused;
        }
        String phone = Store.phoneOf(req);
        Map<String, Object> h = find(hotels(), "HotelId", req.param("HotelId", ""));
        if (h == null) {
            return status(1, "酒店不存在");
        }
        String dateType = req.param("DateType", "");
        if (find(seedList("dateTypes"), "Choice", dateType) == null) {
            return status(1, "请选择入住日期");
        }
        String id = text(h.get("HotelId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : listOf(h.get("RoomStyles"))) {
            list.add(map("HotelId", id, "RoomStyleId", s.get("RoomStyleId"), "RoomStyleName", s.get("RoomStyleName"),
                    "RoomStyleIntro", s.get("RoomStyleIntro"), "PictureUrl", s.get("PictureUrl"),
                    "RemainingRooms", Math.max(0, remaining(id, s, dateType)),
                    "ReserveRooms", rooms(id, dateType, text(s.get("RoomStyleId")), phone).size(), "Price", s.get("Price")));
        }
        String apply = hotelStage == 2 && !pendingApplies(phone, id).isEmpty() ? "变更申请审核中，点击查看" : "";
        return ok("", map("Stage", hotelStage, "DateType", dateType, "ChangeApplyType", apply, "Intro", intro(h), "RoomList", list));
    }

    /** ReserveData "styleId,count;..." into style id -> count, or null when malformed. */
    static Map<String, Integer> parseReserve(String data) {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (String part : data.split(";")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            String[] kv = part.split(",");
            try {
                int n = Integer.parseInt(kv[1].trim());
                if (kv.length != 2 || n < 0) {
                    return null;
                }
                out.put(kv[0].trim(), n);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return out;
    }

    static Object reserve(Req req, boolean apply) {
        Map<String, Object> refused = hotelRefusal(req);
        if (refused != null) {
            return refused;
        }
        if (!apply && hotelStage != 1) {
            return status(1, "预订已截止，如需调整请提交变更申请");
        }
        if (apply && hotelStage != 2) {
            return status(1, "当前可直接预订，无需申请");
        }
        String phone = Store.phoneOf(req);
        Map<String, Object> h = find(hotels(), "HotelId", req.param("HotelId", ""));
        if (h == null) {
            return status(1, "酒店不存在");
        }
        String id = text(h.get("HotelId"));
        String dateType = req.param("DateType", "");
        if (find(seedList("dateTypes"), "Choice", dateType) == null) {
            return status(1, "请选择入住日期");
        }
        Map<String, Integer> wanted = parseReserve(req.param("ReserveData", ""));
        if (wanted == null || wanted.isEmpty()) {
            return status(1, "预订信息有误");
        }
        List<Map<String, Object>> changes = new ArrayList<>();
        for (Map.Entry<String, Integer> e : wanted.entrySet()) {
            Map<String, Object> s = find(listOf(h.get("RoomStyles")), "RoomStyleId", e.getKey());
            if (s == null) {
                return status(1, "房型不存在");
            }
            int own = rooms(id, dateType, e.getKey(), phone).size();
            if (e.getValue() - own > remaining(id, s, dateType)) {
                return status(1, s.get("RoomStyleName") + "剩余房间不足");
            }
            if (e.getValue() != own) {
                changes.add(map("RoomStyleId", e.getKey(), "RoomStyleName", s.get("RoomStyleName"),
                        "PictureUrl", s.get("PictureUrl"), "OldCount", own, "newCount", e.getValue()));
            }
        }
        if (changes.isEmpty()) {
            return status(1, "预订数量没有变化");
        }
        if (apply) {
            Store.table("hotel_apply").deleteWhere(r -> Store.same(r.get("account_phonenum"), phone)
                    && Store.same(r.get("HotelId"), id) && Store.same(r.get("DateType"), dateType));
            Store.table("hotel_apply").insert(map("account_phonenum", phone, "HotelId", id, "DateType", dateType,
                    "ChangeList", changes, "Date", Store.now()));
            return ok("变更申请已提交，请等待审核", map());
        }
        for (Map<String, Object> c : changes) {
            String style = text(c.get("RoomStyleId"));
            int diff = (int) num(c.get("newCount"), 0) - (int) num(c.get("OldCount"), 0);
            for (int i = 0; i < diff; i++) {
                Map<String, Object> row = Store.table("hotel_room").insert(map("account_phonenum", phone, "HotelId", id,
                        "DateType", dateType, "RoomStyleId", style, "RoomCode", null, "Guests", List.of(guest(), guest())));
                row.put("RoomCode", id + "-" + dateType + "-" + String.format("%04d", num(row.get("id"), 0)));
            }
            if (diff < 0) {
                // Rooms without guests go first, the newest first.
                List<Map<String, Object>> own = rooms(id, dateType, style, phone);
                own.sort(Comparator.comparing((Map<String, Object> r) -> !text(guests(r).get(0).get("Name")).isEmpty())
                        .thenComparing(r -> -num(r.get("id"), 0)));
                for (int i = 0; i < -diff; i++) {
                    Store.table("hotel_room").delete(own.get(i).get("id"));
                }
            }
        }
        return ok("预订成功", map());
    }

    static Object applyInfo(Req req) {
        Map<String, Object> refused = hotelRefusal(req);
        if (refused != null) {
            return refused;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : pendingApplies(Store.phoneOf(req), req.param("HotelId", ""))) {
            for (Map<String, Object> c : listOf(a.get("ChangeList"))) {
                Map<String, Object> row = new LinkedHashMap<>(c);
                row.put("RoomStyleName", dateName(text(a.get("DateType"))) + " " + c.get("RoomStyleName"));
                list.add(row);
            }
        }
        return ok("", map("ChangeList", list));
    }

    static Map<String, Object> guest() {
        return map("Name", "", "Sex", "", "PhoneNumber", "", "ExpoId", "", "CompanyName", "", "Position", "",
                "OneDayTour", 0, "Forum", "");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> guests(Map<String, Object> room) {
        return (List<Map<String, Object>>) room.get("Guests");
    }

    static String checkIn(Map<String, Object> room) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> g : guests(room)) {
            if (!text(g.get("Name")).isEmpty()) {
                names.add(text(g.get("Name")));
            }
        }
        return names.isEmpty() ? "未填写入住信息" : "入住人：" + String.join("、", names);
    }

    static Object bookedRooms(Req req) {
        Map<String, Object> refused = hotelRefusal(req);
        if (refused != null) {
            return refused;
        }
        String phone = Store.phoneOf(req);
        Map<String, Object> h = find(hotels(), "HotelId", req.param("HotelId", ""));
        if (h == null) {
            return status(1, "酒店不存在");
        }
        String id = text(h.get("HotelId"));
        List<Map<String, Object>> styles = new ArrayList<>();
        for (Map<String, Object> s : listOf(h.get("RoomStyles"))) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : rooms(id, null, text(s.get("RoomStyleId")), phone)) {
                list.add(map("PictureUrl", s.get("PictureUrl"), "RoomCode", r.get("RoomCode"), "CheckIn", checkIn(r)));
            }
            if (!list.isEmpty()) {
                styles.add(map("RoomStyleId", s.get("RoomStyleId"), "RoomStyleName", s.get("RoomStyleName"), "RoomInfoList", list));
            }
        }
        return ok("", map("Stage", hotelStage, "Intro", intro(h), "RoomStyleList", styles));
    }

    static Object hotelOrder(Req req) {
        if (Store.accountOf(req) == null) {
            return status(1, "账号不存在");
        }
        String phone = Store.phoneOf(req);
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> h : hotels()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : rooms(text(h.get("HotelId")), null, null, phone)) {
                Map<String, Object> s = find(listOf(h.get("RoomStyles")), "RoomStyleId", r.get("RoomStyleId"));
                Map<String, Object> a = guests(r).get(0);
                Map<String, Object> b = guests(r).get(1);
                list.add(map("PictureUrl", s.get("PictureUrl"),
                        "Title", s.get("RoomStyleName") + " " + dateName(text(r.get("DateType"))) + " " + r.get("RoomCode"),
                        "Name1", a.get("Name"), "PhoneNumber1", a.get("PhoneNumber"), "ExpoId1", a.get("ExpoId"), "Sex1", a.get("Sex"),
                        "Id", r.get("id"),
                        "Name2", b.get("Name"), "PhoneNumber2", b.get("PhoneNumber"), "ExpoId2", b.get("ExpoId"),
                        "RoomCode", r.get("RoomCode"), "Sex2", b.get("Sex")));
            }
            if (!list.isEmpty()) {
                orders.add(map("HotelName", h.get("HotelName"), "RoomOrderList", list));
            }
        }
        return ok("", map("OrderList", orders));
    }

    static Object roomMembers(Req req) {
        Map<String, Object> r = Store.table("hotel_room").get(req.param("RoomId", ""));
        if (r == null) {
            return status(1, "房间不存在");
        }
        Map<String, Object> d = find(seedList("dateTypes"), "Choice", r.get("DateType"));
        String[] range = text(d == null ? null : d.get("DateRange")).split("~");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : guests(r)) {
            Map<String, Object> row = new LinkedHashMap<>(g);
            row.put("CheckInDate", range[0]);
            row.put("CheckOutDate", range.length > 1 ? range[1] : "");
            row.put("DateList", List.of(range));
            list.add(row);
        }
        return ok("", map("RoomCode", r.get("RoomCode"), "MemberInfoList", list));
    }

    /** A phone given for a guest must be a mobile number that is no guest of another room. */
    static String phoneRefusal(String phone, Object roomCode) {
        if (!AccountApi.validPhone(phone)) {
            return "手机号码不正确";
        }
        for (Map<String, Object> r : Store.table("hotel_room").all()) {
            if (!Store.same(r.get("RoomCode"), roomCode)) {
                for (Map<String, Object> g : guests(r)) {
                    if (phone.equals(g.get("PhoneNumber"))) {
                        return "该手机号已登记在房间" + r.get("RoomCode");
                    }
                }
            }
        }
        return null;
    }

    static Object saveRoomMembers(Req req) {
        Map<String, Object> r = Store.table("hotel_room").get(req.param("RoomId", ""));
        if (r == null) {
            return status(1, "房间不存在");
        }
        List<Map<String, Object>> saved = new ArrayList<>();
        for (String x : new String[] {"A", "B"}) {
            Map<String, Object> g = map("Name", req.param("Name" + x, "").trim(), "Sex", req.param("Sex" + x, ""),
                    "PhoneNumber", req.param("PhoneNumber" + x, "").trim(), "ExpoId", req.param("ExpoId" + x, "").trim(),
                    "CompanyName", req.param("CompanyName" + x, "").trim(), "Position", req.param("Position" + x, "").trim(),
                    "OneDayTour", req.intParam("OneDayTour" + x, 0), "Forum", req.param("Forum" + x, ""));
            boolean empty = text(g.get("Name")).isEmpty() && text(g.get("PhoneNumber")).isEmpty()
                    && text(g.get("CompanyName")).isEmpty() && text(g.get("Position")).isEmpty();
            if (x.equals("B") && empty) {
                saved.add(guest());
                continue;
            }
            if (text(g.get("Name")).isEmpty() || text(g.get("Sex")).isEmpty()) {
                return status(1, "请完整填写入住信息-" + x);
            }
            if (!text(g.get("Sex")).equals("男") && !text(g.get("Sex")).equals("女")) {
                return status(1, "入住信息-" + x + "性别有误");
            }
            String phone = text(g.get("PhoneNumber"));
            String why = phone.isEmpty() ? null : phoneRefusal(phone, r.get("RoomCode"));
            if (why != null) {
                return status(1, "入住信息-" + x + "：" + why);
            }
            String expoId = text(g.get("ExpoId"));
            if (!expoId.isEmpty() && Store.table("expo_member").find("ExpoId", expoId) == null) {
                return status(1, "入住信息-" + x + "：证件号无效");
            }
            saved.add(g);
        }
        if (!saved.get(1).get("Name").toString().isEmpty() && saved.get(0).get("PhoneNumber").toString().length() > 0
                && saved.get(0).get("PhoneNumber").equals(saved.get(1).get("PhoneNumber"))) {
            return status(1, "入住信息-A 与 信息-B 手机号相同");
        }
        r.put("Guests", saved);
        return ok("入住信息已保存", map());
    }

    static Object checkMember(Req req) {
        String type = req.param("Type", "");
        String value = req.param("Value", "").trim();
        if (type.equals("PhoneNumber")) {
            String why = phoneRefusal(value, req.param("MemberInfoId"));
            return why == null ? status(0, "") : status(1, why);
        }
        return status(1, "不支持的校验类型");
    }

    static Object memberCompany(Req req) {
        String keyWord = req.param("KeyWord", "").trim();
        Set<String> names = new LinkedHashSet<>();
        if (!keyWord.isEmpty()) {
            List<Object> all = new ArrayList<>();
            Object seeded = Seed.map("expo").get("companies");
            if (seeded instanceof List) {
                all.addAll((List<?>) seeded);
            }
            for (Map<String, Object> a : Store.accounts().all()) {
                all.add(a.get("account_company"));
            }
            for (Object c : all) {
                if (c != null && c.toString().contains(keyWord)) {
                    names.add(c.toString());
                }
            }
        }
        return ok("", map("CompanyList", new ArrayList<>(names)));
    }

    /** ExpoIds the account may give its guests: its own and those signed up with the same company. */
    static Object codeList(Req req) {
        Map<String, Object> refused = hotelRefusal(req);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> me = member(Store.phoneOf(req));
        String keyWord = req.param("KeyWord", "").trim();
        List<String> codes = new ArrayList<>();
        for (Map<String, Object> row : Store.table("expo_member").all()) {
            String id = text(row.get("ExpoId"));
            boolean mine = row == me || (me.get("Company") != null && Store.same(row.get("Company"), me.get("Company")));
            if (!id.isEmpty() && mine && id.contains(keyWord)) {
                codes.add(id);
            }
        }
        return ok("", map("CodeList", codes));
    }

    static Object dropData(Req req) {
        List<String> list = new ArrayList<>();
        list.add("不参加论坛");
        for (Map<String, Object> f : forums()) {
            if (!ended(f)) {
                list.add(text(f.get("Title")));
            }
        }
        return ok("", list);
    }

    // ---- site map ----

    static Object mapUrl(Req req) {
        Map<String, Object> map = mapOf(Seed.map("expo").get("map"));
        return ok("", map("ImageVersion", map.get("ImageVersion"), "ImageUrl", map.get("ImageUrl")));
    }

    static Object mapInfo(Req req) {
        long x = req.longParam("X", Long.MIN_VALUE);
        long y = req.longParam("Y", Long.MIN_VALUE);
        if (x < 0 || x > 100 || y < 0 || y > 100) {
            return status(1, "请点击地图内的位置");
        }
        for (Map<String, Object> i : listOf(mapOf(Seed.map("expo").get("map")).get("Islands"))) {
            if (x >= num(i.get("Left"), 0) && x < num(i.get("Right"), 0) + (num(i.get("Right"), 0) == 100 ? 1 : 0)
                    && y >= num(i.get("Top"), 0) && y < num(i.get("Bottom"), 0) + (num(i.get("Bottom"), 0) == 100 ? 1 : 0)) {
                return map("Status", 0, "Msg", text(i.get("IslandName")), "Data", map("IslandName", i.get("IslandName"),
                        "IslandImageUrl", i.get("IslandImageUrl"), "IslandIntro", i.get("IslandIntro")));
            }
        }
        return status(1, "该位置没有展区");
    }

    // ---- survey ----

    static Object surveyGet(Req req) {
        if (Store.accountOf(req) == null) {
            return status(2, "账号不存在");
        }
        if (Store.table("expo_survey").find("account_phonenum", Store.phoneOf(req)) != null) {
            return status(1, "您已提交过问卷，感谢参与");
        }
        return ok("", map("ClassList", seedList("survey")));
    }

    @SuppressWarnings("unchecked")
    static Object surveySubmit(Req req) {
        if (Store.accountOf(req) == null) {
            return status(1, "账号不存在");
        }
        String phone = Store.phoneOf(req);
        if (Store.table("expo_survey").find("account_phonenum", phone) != null) {
            return status(1, "您已提交过问卷");
        }
        List<Map<String, Object>> answers = listOf(req.jsonMap().get("ClassList"));
        for (Map<String, Object> q : seedList("survey")) {
            Map<String, Object> a = find(answers, "LevelId", q.get("LevelId"));
            String type = text(q.get("Type"));
            if (a == null || !type.equals(a.get("Type"))) {
                return status(1, "请回答：" + q.get("Description"));
            }
            List<Object> options = (List<Object>) (type.equals("Mix")
                    ? mapOf(q.get("MutlipleContent")).get("SelectList") : q.get("SelectList"));
            String select = text(a.get("SelectContent"));
            if (type.equals("Mark")) {
                for (Map<String, Object> item : listOf(q.get("MarkContentList"))) {
                    Map<String, Object> mark = find(listOf(a.get("MarkContentList")), "LevelId", item.get("LevelId"));
                    long v = mark == null ? 0 : num(mark.get("Mark"), 0);
                    if (v < 1 || v > 5) {
                        return status(1, "请为“" + item.get("Description") + "”打分（1-5星）");
                    }
                }
            } else if (type.equals("Select") && !options.contains(select)) {
                return status(1, "请选择：" + q.get("Description"));
            } else if ((type.equals("Mutliple") || type.equals("Mix")) && !select.isEmpty()) {
                for (String s : select.split(",")) {
                    if (!options.contains(s)) {
                        return status(1, "选项无效：" + s);
                    }
                }
            }
        }
        Store.table("expo_survey").insert(map("account_phonenum", phone, "ClassList", answers, "Date", Store.now()));
        return status(0, "提交成功，感谢您的反馈");
    }

    // ---- Q&A ----

    static Map<String, Object> question(String code) {
        return Store.table("qa_question").find("QuestionCode", code);
    }

    static List<Map<String, Object>> answers(String questionCode) {
        return Store.table("qa_answer").where("QuestionCode", questionCode);
    }

    static List<Map<String, Object>> asked(String serial) {
        List<Map<String, Object>> list = Store.table("qa_question").select(r -> r.get("Quick") == null
                && Store.same(r.get("SerialNumber"), serial));
        list.sort(Comparator.comparing((Map<String, Object> r) -> -num(r.get("id"), 0)));
        return list;
    }

    static boolean mayAnswer(Map<String, Object> account) {
        return account != null && num(account.get("InBlackList"), 0) == 0;
    }

    static Object qaMain(Req req) {
        String serial = req.param("SerialNumber", "");
        List<Map<String, Object>> quick = new ArrayList<>();
        for (Map<String, Object> q : Store.table("qa_question").select(r -> r.get("Quick") != null
                && Store.same(r.get("SerialNumber"), serial))) {
            quick.add(map("QuestionCode", q.get("QuestionCode"), "QuestionContent", q.get("QuestionContent"), "Remark", q.get("Remark")));
        }
        List<Map<String, Object>> lite = new ArrayList<>();
        for (Map<String, Object> q : asked(serial)) {
            if (lite.size() < 3) {
                lite.add(map("QuestionCode", q.get("QuestionCode"), "QuestionContent", q.get("QuestionContent")));
            }
        }
        Map<String, Object> qa = mapOf(Seed.map("expo").get("qa"));
        return map("Status", 0, "Msg", "", "AnswerPermission", mayAnswer(Store.accountOf(req)),
                "ContactInfo", map("ContactList", qa.get("contacts")), "QuickQuestionList", quick, "LiteList", lite);
    }

    static String headOf(Object phone) {
        Map<String, Object> a = phone == null ? null : Store.account(phone.toString());
        return a == null ? "" : text(a.get("account_head_image_url"));
    }

    static Object qaAll(Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> q : asked(req.param("SerialNumber", ""))) {
            List<Map<String, Object>> ans = answers(text(q.get("QuestionCode")));
            Map<String, Object> last = ans.isEmpty() ? null : ans.get(ans.size() - 1);
            list.add(map("QuestionCode", q.get("QuestionCode"), "QuestionContent", q.get("QuestionContent"),
                    "QuestionSource", q.get("QuestionSource"), "QuestionUserName", q.get("QuestionUserName"),
                    "QuestionHeadImage", headOf(q.get("account_phonenum")), "QuestionDate", q.get("QuestionDate"),
                    "AnswerContent", last == null ? "" : last.get("AnswerContent"),
                    "AnswerHeadImage", last == null ? "" : headOf(last.get("account_phonenum"))));
        }
        return ok("", list);
    }

    static Object qaAsk(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        if (a == null) {
            return status(1, "账号不存在");
        }
        String content = req.param("Content", "").trim();
        if (content.isEmpty()) {
            return status(1, "请输入您的问题");
        }
        if (content.length() > 500) {
            return status(1, "问题不能超过500字");
        }
        Map<String, Object> q = Store.table("qa_question").insert(map("QuestionCode", null, "SerialNumber",
                req.param("SerialNumber", ""), "QuestionContent", content, "QuestionSource", "App",
                "QuestionUserName", nameOf(a), "QuestionDate", Store.now(), "account_phonenum", Store.phoneOf(req)));
        q.put("QuestionCode", "Q" + String.format("%05d", num(q.get("id"), 0)));
        return status(0, "提问成功");
    }

    static Object qaDetail(Req req) {
        Map<String, Object> q = question(req.param("QuestionCode", ""));
        if (q == null) {
            return status(1, "问题不存在");
        }
        String phone = Store.phoneOf(req);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> ans : answers(text(q.get("QuestionCode")))) {
            String code = text(ans.get("AnswerCode"));
            List<Map<String, Object>> agrees = Store.table("qa_agree").where("AnswerCode", code);
            list.add(map("AnswerCode", code, "AnswerContent", ans.get("AnswerContent"), "AnswerSource", "App",
                    "UserName", ans.get("UserName"), "AnswerDate", ans.get("AnswerDate"),
                    "HeadImage", headOf(ans.get("account_phonenum")), "AgreeCount", agrees.size(),
                    "Agree", phone != null && find(agrees, "account_phonenum", phone) != null));
        }
        return ok("", map("QuestionCode", q.get("QuestionCode"), "QuestionContent", q.get("QuestionContent"),
                "QuestionSource", q.get("QuestionSource"), "QuestionUserName", q.get("QuestionUserName"),
                "QuestionHeadImage", headOf(q.get("account_phonenum")), "QuestionDate", q.get("QuestionDate"),
                "AnswerList", list));
    }

    static Object qaAnswer(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        if (!mayAnswer(a)) {
            return status(1, "您没有回答权限");
        }
        Map<String, Object> q = question(req.param("QuestionCode", ""));
        if (q == null) {
            return status(1, "问题不存在");
        }
        String content = req.param("Content", "").trim();
        if (content.isEmpty()) {
            return status(1, "请输入您的回答");
        }
        Map<String, Object> ans = Store.table("qa_answer").insert(map("AnswerCode", null, "QuestionCode", q.get("QuestionCode"),
                "AnswerContent", content, "UserName", nameOf(a), "AnswerDate", Store.now(), "account_phonenum", Store.phoneOf(req)));
        ans.put("AnswerCode", "A" + String.format("%05d", num(ans.get("id"), 0)));
        return status(0, "回答成功");
    }

    static Object qaAgree(Req req) {
        if (Store.accountOf(req) == null) {
            return status(1, "账号不存在");
        }
        String phone = Store.phoneOf(req);
        String code = req.param("AnswerCode", "");
        if (Store.table("qa_answer").find("AnswerCode", code) == null) {
            return status(1, "回答不存在");
        }
        Store.Table t = Store.table("qa_agree");
        boolean agree = t.deleteWhere(r -> Store.same(r.get("AnswerCode"), code) && Store.same(r.get("account_phonenum"), phone)) == 0;
        if (agree) {
            t.insert(map("AnswerCode", code, "account_phonenum", phone));
        }
        return ok(agree ? "点赞成功" : "已取消点赞", map("Agree", agree, "AgreeCount", t.where("AnswerCode", code).size()));
    }

    // ---- images and pages ----

    private static final Map<String, byte[]> IMAGES = new LinkedHashMap<>();

    static Object asset(Req req) throws IOException {
        String name = req.path().substring("/Image/expo/".length());
        if (name.endsWith(".html")) {
            String title = name.substring(0, name.length() - 5);
            return Reply.html("<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h3>" + title + "</h3><p>大会资料页面。</p></body></html>");
        }
        if (!name.endsWith(".png")) {
            return Reply.error(404, "no file " + req.path());
        }
        byte[] png = IMAGES.get(name);
        if (png == null) {
            boolean map = name.startsWith("site_map");
            BufferedImage img = new BufferedImage(map ? 800 : 200, map ? 600 : 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x30, 0x90 + (name.hashCode() & 0x3f), 0x70));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            IMAGES.put(name, png);
        }
        return Reply.raw(200, "image/png", png);
    }
}
