/*
 * Membership and settings.
 *
 * Membership lives in the account's own fields (GET /api/account answers them):
 *   account_type   0 user, 1 personal member, 2 unit member, 3 / 4 personal / unit application
 *                  under review, 5 / 6 personal / unit application refused
 *   InBlackList    unit member staff: 0 none, 1 staff, 2 application under review, 3 refused;
 *                  BelongTo names the unit, company_PhoneNumber is the unit's account phone
 *   InHexagonList  1 for staff of a group company (HexagonCompanyName; seed.json member.hexagonCompanies)
 * Unit member companies are the account_company of every account of type 2 (seed.json "accounts").
 *
 * Nobody reviews applications here, so a tester (or a test) does what the back office would:
 *
 *     POST /stub/review  account_phonenum=...&pass=1          (pass=0&reason=... refuses)
 *
 * which decides the account's pending application (account_type 3/4, InBlackList 2).
 *
 * Replies: the JSONObject reads take "status" (text) and "Msg"; the Retrofit models
 * (FollowModel, BinDingModel, CancellationAccountModel) take "Status" (number) and "Msg".
 */
package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MemberApi {

    /** The entry the company search answers when nothing matches (the screens look for "没有符合"). */
    static final String NO_MATCH = "没有符合要求的公司";

    private MemberApi() {
    }

    static void register(Router router) {
        router.get("/api/relatedcompany/fuzzysearch", MemberApi::fuzzySearch);
        router.get("/api/account/commission/check", MemberApi::commissionCheck);
        router.post("/api/account/applicate", MemberApi::applicate);
        router.post("/api/account/applicate/blacklist", MemberApi::staff);
        router.post("/api/account/applicate/hexagon", MemberApi::hexagon);
        router.get("/api/account/binding", MemberApi::binding);
        router.post("/api/account/setting", MemberApi::setting);
        router.post("/api/account/headimage", MemberApi::headImage);
        router.post("/api/account/drop", MemberApi::drop);
        router.post("/stub/review", MemberApi::review);
    }

    private static Map<String, Object> status(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", String.valueOf(status));
        m.put("Msg", msg);
        return m;
    }

    private static Map<String, Object> model(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", status);
        m.put("Msg", msg);
        return m;
    }

    private static long number(Object v) {
        try {
            return v == null ? 0 : Long.parseLong(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The unit member companies: name -> the unit's account phone. */
    static Map<String, String> unitCompanies() {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map<String, Object> a : Store.accounts().select(a -> number(a.get("account_type")) == 2)) {
            Object name = a.get("account_company");
            if (name != null && !name.toString().isEmpty()) {
                m.putIfAbsent(name.toString(), String.valueOf(a.get("account_phonenum")));
            }
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<String> hexagonCompanies() {
        Object v = Seed.map("member").get("hexagonCompanies");
        return v instanceof List ? (List<String>) v : new ArrayList<>();
    }

    /** GET ?strCompanyName=: unit member companies whose name contains it (all for ""). */
    static Object fuzzySearch(Req req) {
        String key = req.param("strCompanyName", "").trim().toLowerCase(Locale.ROOT);
        List<String> names = new ArrayList<>();
        for (String name : unitCompanies().keySet()) {
            if (name.toLowerCase(Locale.ROOT).contains(key)) {
                names.add(name);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("length", names.size());
        if (names.isEmpty()) {
            names.add(NO_MATCH);
        }
        m.put("CompanyNameList", names);
        return m;
    }

    /** GET ?account_phonenum=: status 0 when the account has commission info, 1 when not. */
    static Object commissionCheck(Req req) {
        Map<String, Object> a = Store.requireAccount(req);
        Object photo = a.get("commission_agreement_photo");
        boolean has = (photo != null && !photo.toString().isEmpty())
                || Store.table("commission").find("account_phonenum", a.get("account_phonenum")) != null;
        return has ? status(0, "已有佣金信息") : status(1, "尚无佣金信息");
    }

    /** POST JSON: account_phonenum, account_type (3 personal, 4 unit), the detail_* fields, recommender. */
    static Object applicate(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        if (a == null) {
            return status(1, "账号不存在");
        }
        long type = req.longParam("account_type", -1);
        if (type != 3 && type != 4) {
            return status(1, "会员类型不正确");
        }
        String recommender = req.param("recommender", "");
        if (type == 3 && !recommender.isEmpty() && !unitCompanies().containsKey(recommender)) {
            return status(1, NO_MATCH + "，请在列表中选择");
        }
        for (Map.Entry<String, String> e : req.params().entrySet()) {
            String k = e.getKey();
            if (k.startsWith("detail_") || k.equals("recommender")) {
                a.put(k, e.getValue());
            }
        }
        a.put("account_type", type);
        a.put("detail_applicate_date", req.param("detail_applicate_date", Store.now()));
        a.put("detail_check_failure_message", null);
        return status(0, "申请已提交，请等待审核");
    }

    /** POST form: account_phonenum, CompanyName: applies to be staff of a unit member. */
    static Object staff(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        String company = req.param("CompanyName", "").trim();
        if (a == null) {
            return model(1, "账号不存在");
        }
        String unitPhone = unitCompanies().get(company);
        if (unitPhone == null) {
            return model(1, NO_MATCH);
        }
        long state = number(a.get("InBlackList"));
        if (state == 1) {
            return model(1, "您已是" + a.get("BelongTo") + "的单位会员员工");
        }
        if (state == 2) {
            return model(1, "您的申请正在审核中");
        }
        a.put("InBlackList", 2L);
        a.put("BelongTo", company);
        a.put("company_PhoneNumber", unitPhone);
        return model(0, "申请已提交，请等待审核");
    }

    /** POST form: account_phonenum, CompanyName: one of the group companies. */
    static Object hexagon(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        String company = req.param("CompanyName", "").trim();
        if (a == null) {
            return model(1, "账号不存在");
        }
        if (!hexagonCompanies().contains(company)) {
            return model(1, "请选择所属公司");
        }
        a.put("InHexagonList", 1L);
        a.put("HexagonCompanyName", company);
        return model(0, "认证成功");
    }

    /** GET ?account_phonenum=: the unit a staff account is bound to. */
    static Object binding(Req req) {
        Map<String, Object> a = Store.requireAccount(req);
        if (number(a.get("InBlackList")) != 1) {
            return model(1, "未绑定单位");
        }
        Map<String, Object> m = model(0, "已绑定单位");
        m.put("BindingPhonenum", a.get("company_PhoneNumber"));
        m.put("BindingCompanyName", a.get("BelongTo"));
        return m;
    }

    /** POST JSON: account_phonenum, account_name, account_email, account_company, address region and street. */
    static Object setting(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        if (a == null) {
            return status(1, "账号不存在");
        }
        String name = req.param("account_name", "").trim();
        if (name.isEmpty()) {
            return status(1, "昵称不能为空");
        }
        a.put("account_name", name);
        for (String k : new String[] {"account_email", "account_company",
                "account_company_address_region", "account_company_address_street"}) {
            if (req.param(k) != null) {
                a.put(k, req.param(k).trim());
            }
        }
        return status(0, "保存成功");
    }

    /**
     * POST JSON: account_phonenum, head_image_base64 (JPEG in Base64, where the app has written
     * each "//" as "1234567"). Kept under /Image/upload/; account_head_image_url points there.
     */
    static Object headImage(Req req) {
        Map<String, Object> a = Store.requireAccount(req);
        String text = req.param("head_image_base64", "").replace("1234567", "//");
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw Reply.fail(400, "head_image_base64 is not Base64");
        }
        if (image.length == 0) {
            throw Reply.fail(400, "no head image");
        }
        a.put("account_head_image_url", req.baseUrl() + Store.putFile(image, "jpg"));
        return status(0, "上传成功");
    }

    /** POST form: account_phonenum, Reason: the account and its codes are gone. */
    static Object drop(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        if (a == null) {
            return model(1, "账号不存在");
        }
        Store.accounts().delete(a.get("id"));
        return model(0, "账号已注销");
    }

    /** Tester: POST account_phonenum, pass (1 passes, 0 refuses), reason. */
    static Object review(Req req) {
        Map<String, Object> a = Store.requireAccount(req);
        boolean pass = req.param("pass", "1").equals("1");
        long type = number(a.get("account_type"));
        boolean pending = false;
        if (type == 3 || type == 4) {
            a.put("account_type", pass ? type - 2 : type + 2);
            pending = true;
        }
        if (number(a.get("InBlackList")) == 2) {
            a.put("InBlackList", pass ? 1L : 3L);
            pending = true;
        }
        if (!pending) {
            throw Reply.fail(409, "no application to review for " + a.get("account_phonenum"));
        }
        a.put("detail_latest_check_date", Store.now());
        if (pass) {
            a.put("detail_check_pass_date", Store.now());
        } else {
            a.put("detail_check_failure_times", number(a.get("detail_check_failure_times")) + 1);
            a.put("detail_check_failure_message", req.param("reason", "资料不全"));
        }
        return new LinkedHashMap<>(a);
    }
}
