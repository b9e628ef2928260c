/*
 * Sales records. A member files records of five kinds, each under its own endpoint
 * (JSON POST), and lists them in one list:
 *
 *   POST /api/sale/visit              VST  customer visit
 *   POST /api/sale/exhibition         EXH  exhibition or conference
 *   POST /api/sale/demonstration      DEM  instrument demonstration (photos)
 *   POST /api/sale/train              TRA  instrument training (photos)
 *   POST /api/sale/recommendregister  RCR  recommended registration of a new user
 *   GET  /api/sale/list?account_phonenum=  the account's records, newest first (bare array)
 *   GET  /api/sale/list?sale_code=         one record with all its fields (JSON null if none)
 *
 * A record gets a sale_code (kind prefix + digits), a title, and sale_action_blcheck "0" (to be
 * checked). "purpose":"2" with a sale_code edits that record, which only its uploader may do and
 * only while it is unchecked. Photos (<kind>_photo1..6) arrive as Base64 JPEG text with every
 * "//" written as "1234567"; they are kept as files and the record holds their addresses.
 * Replies: {"status":"0","Msg":...} saved; "1" refused (a required field missing, a bad photo,
 * an edit not allowed, a phone already registered).
 *
 * The backend's staff check records; a tester does it here:
 *
 *     POST /stub/sale/check {"sale_code":"DEM...","sale_action_blcheck":"2",
 *                            "detail_check_failure_message":"照片不清晰"}
 */
package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SalesApi {

    /** One kind of record: its code prefix, list label, own fields, required fields, photos. */
    private static final class Kind {
        final String prefix;
        final String label;
        final String titleField;
        final String photoField;
        final String[] fields;
        final String[][] required;

        Kind(String prefix, String label, String titleField, String photoField, String[] fields, String[][] required) {
            this.prefix = prefix;
            this.label = label;
            this.titleField = titleField;
            this.photoField = photoField;
            this.fields = fields;
            this.required = required;
        }
    }

    private static final Kind VISIT = new Kind("VST", "拜访客户", "visit_client_name", null,
            new String[] {"visit_client_name", "visit_client_address_region", "visit_client_address_street",
                "visit_client_contact", "visit_client_position", "visit_client_contact_phonenum",
                "visit_purchase_instrumentmodel", "visit_purchase_count", "visit_purchase_date"},
            new String[][] {{"visit_client_name", "客户名称不能为空"}, {"visit_client_contact", "联系人不能为空"},
                {"visit_client_contact_phonenum", "联系人电话不能为空"},
                {"visit_purchase_instrumentmodel", "采购仪器型号不能为空"}});
    private static final Kind EXHIBITION = new Kind("EXH", "仪器展示", "exhibition_meeting_name", "exhibition_photo",
            new String[] {"exhibition_instrumentmodel", "exhibition_meeting_name"},
            new String[][] {{"exhibition_meeting_name", "会议名称不能为空"}, {"exhibition_instrumentmodel", "仪器型号不能为空"}});
    private static final Kind DEMONSTRATION = new Kind("DEM", "仪器演示", "demonstration_client_name", "demonstration_photo",
            new String[] {"demonstration_instrumentmodel", "demonstration_client_name",
                "demonstration_client_address_region", "demonstration_client_address_street",
                "demonstration_client_contact", "demonstration_client_position",
                "demonstration_client_contact_phonenum", "demonstration_response"},
            new String[][] {{"demonstration_instrumentmodel", "演示仪器型号不能为空"},
                {"demonstration_client_name", "客户名称不能为空"}, {"demonstration_client_contact", "联系人不能为空"}});
    private static final Kind TRAIN = new Kind("TRA", "仪器培训", "train_instrumentmodel", "train_photo",
            new String[] {"train_instrumentmodel", "train_date", "train_address_region", "train_address_street",
                "train_people_number"},
            new String[][] {{"train_instrumentmodel", "培训仪器类型不能为空"}, {"train_people_number", "参与人数不能为空"}});
    private static final Kind RECOMMEND = new Kind("RCR", "推荐注册", "recommend_register_contact", null,
            new String[] {"recommend_register_contact", "recommend_register_contact_IDnum",
                "recommend_register_contact_phonenum"},
            new String[][] {{"recommend_register_contact", "推荐用户姓名不能为空"},
                {"recommend_register_contact_phonenum", "手机号码不能为空"}});

    private SalesApi() {
    }

    static void register(Router router) {
        router.post("/api/sale/visit", req -> save(req, VISIT));
        router.post("/api/sale/exhibition", req -> save(req, EXHIBITION));
        router.post("/api/sale/demonstration", req -> save(req, DEMONSTRATION));
        router.post("/api/sale/train", req -> save(req, TRAIN));
        router.post("/api/sale/recommendregister", req -> save(req, RECOMMEND));
        router.get("/api/sale/list", SalesApi::list);
        router.post("/stub/sale/check", SalesApi::check);
    }

    private static Map<String, Object> status(String status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("Msg", msg);
        return m;
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty() || v.trim().equals("null");
    }

    static Object save(Req req, Kind kind) {
        String uploader = req.param("sale_action_uploader", req.param("account_phonenum", ""));
        if (Store.account(uploader) == null) {
            return status("1", "账户不存在，请重新登录");
        }
        for (String[] r : kind.required) {
            if (blank(req.param(r[0]))) {
                return status("1", r[1]);
            }
        }
        if (kind == RECOMMEND) {
            String phone = req.param("recommend_register_contact_phonenum").trim();
            if (!AccountApi.validPhone(phone)) {
                return status("1", "请输入正确的手机号");
            }
            if (Store.account(phone) != null) {
                return status("1", "该手机号已注册，无需推荐");
            }
        }
        Map<String, Object> row;
        boolean edit = "2".equals(req.param("purpose"));
        if (edit) {
            row = Store.table("sale").find("sale_code", req.param("sale_code", ""));
            if (row == null || !row.get("sale_code").toString().startsWith(kind.prefix)) {
                return status("1", "记录不存在");
            }
            if (!Store.same(row.get("sale_action_uploader"), uploader)) {
                return status("1", "只能修改自己提交的记录");
            }
            if (!"0".equals(row.get("sale_action_blcheck"))) {
                return status("1", "审核通过或驳回状态不能提交修改");
            }
        } else {
            row = new LinkedHashMap<>();
            row.put("id", null);
        }
        Map<String, Object> photos = new LinkedHashMap<>();
        if (kind.photoField != null) {
            for (int i = 1; i <= 6; i++) {
                String v = req.param(kind.photoField + i);
                String url = "";
                if (!blank(v)) {
                    byte[] bytes;
                    try {
                        bytes = Base64.getDecoder().decode(v.trim().replace("1234567", "//"));
                    } catch (IllegalArgumentException e) {
                        return status("1", "第" + i + "张现场照片无法识别，请重新选择");
                    }
                    url = req.baseUrl() + Store.putFile(bytes, "jpg");
                }
                photos.put(kind.photoField + i, url);
            }
            if (photos.values().stream().allMatch(v -> v.toString().isEmpty())) {
                return status("1", "未获取现场图片或者获取的图片资源地址为空");
            }
        }
        row.put("account_phonenum", req.param("account_phonenum", uploader));
        row.put("sale_action_uploader", uploader);
        row.put("sale_action_date", blank(req.param("sale_action_date")) ? Store.now() : req.param("sale_action_date"));
        row.put("sale_action_title", kind.label + "：" + req.param(kind.titleField).trim());
        for (String f : kind.fields) {
            row.put(f, blank(req.param(f)) ? "" : req.param(f).trim());
        }
        if (kind == TRAIN) {
            row.put("train_date", dateTime(row.get("train_date").toString()));
        }
        row.putAll(photos);
        if (edit) {
            return status("0", "修改成功，等待审核");
        }
        row.put("sale_code", kind.prefix + System.currentTimeMillis() + (Store.table("sale").size() + 1));
        row.put("sale_action_blcheck", "0");
        row.put("detail_check_failure_message", "");
        Store.table("sale").insert(row);
        return status("0", "提交成功，等待审核");
    }

    /** "2024-5-1 9:05" (as the training form writes it) as "2024-05-01 09:05:00"; else as given. */
    private static String dateTime(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})[ T](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?").matcher(text);
        if (!m.matches()) {
            return text;
        }
        return String.format("%s-%02d-%02d %02d:%02d:%02d", m.group(1), Integer.parseInt(m.group(2)),
                Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)),
                m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
    }

    /** GET ?sale_code= one record, or ?account_phonenum= the records filed by or for it. */
    static Object list(Req req) {
        if (req.has("sale_code")) {
            Map<String, Object> row = Store.table("sale").find("sale_code", req.param("sale_code"));
            return row == null ? null : new LinkedHashMap<>(row);
        }
        String phone = Store.phoneOf(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : Store.table("sale").select(r -> Store.same(r.get("account_phonenum"), phone)
                || Store.same(r.get("sale_action_uploader"), phone))) {
            out.add(0, new LinkedHashMap<>(r));
        }
        return out;
    }

    /** Tester: the staff's check of a record ("1" approved, "2" refused with a reason). */
    static Object check(Req req) {
        Map<String, Object> row = Store.table("sale").find("sale_code", req.param("sale_code", ""));
        if (row == null) {
            throw Reply.fail(404, "no record " + req.param("sale_code"));
        }
        row.put("sale_action_blcheck", req.param("sale_action_blcheck", "1"));
        row.put("detail_check_failure_message", req.param("detail_check_failure_message", ""));
        return new LinkedHashMap<>(row);
    }
}
