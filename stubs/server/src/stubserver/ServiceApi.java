/*
 * After-sales service. Repair progress, the service platform's login and its orders,
 * and consultations (messages to the service staff). (The contact list, /api/service/contact,
 * is HomeApi's.)
 *
 * Repairs, service platform users and service orders are the service system's data:
 * seed.json "service": "repairs", "users", "orders".
 *
 *   GET  /api/service/repair/percent ?NotificationNumber&FuselageNumber  one repair, both numbers
 *        must match the same repair: {"Status":0,"Msg":"","RepairInfo":{...,"RepairPhases":[...]}}
 *        or Status 1 with a message
 *   POST /api/service/login (form UserName, Password)  Status 0 with UserInfo, or 1
 *   GET  /api/service ?CompanyNum&OrderNumber&ContractNumber&InvoiceNumber  the company's order
 *        that matches every number given (at least one): Status 0 with ServiceOrder, or 1
 *   GET  /api/service/message ?account_phonenum   the account's consultations, newest first
 *   POST /api/service/message (form account_phonenum, Message)   a new consultation
 *   POST /api/service/message/review (form Id)   the account has seen the reply
 *
 * The staff reply to a consultation; a tester does it here:
 *
 *     POST /stub/service/reply {"Id":3,"ReplyMessage":"..."}
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ServiceApi {

    private ServiceApi() {
    }

    static void register(Router router) {
        router.get("/api/service/repair/percent", ServiceApi::repairPercent);
        router.post("/api/service/login", ServiceApi::login);
        router.get("/api/service", ServiceApi::order);
        router.get("/api/service/message", ServiceApi::messages);
        router.post("/api/service/message", ServiceApi::leaveMessage);
        router.post("/api/service/message/review", ServiceApi::review);
        router.post("/stub/service/reply", ServiceApi::reply);
    }

    private static List<Map<String, Object>> seeded(String key) {
        Object v = Seed.map("service").get(key);
        List<Map<String, Object>> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                if (o instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> m = (Map<String, Object>) o;
                    out.add(m);
                }
            }
        }
        return out;
    }

    private static Map<String, Object> status(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", status);
        m.put("Msg", msg);
        return m;
    }

    private static boolean matches(Object value, String given) {
        return value != null && value.toString().trim().equalsIgnoreCase(given.trim());
    }

    static Object repairPercent(Req req) {
        String notice = req.param("NotificationNumber", "");
        String serial = req.param("FuselageNumber", "");
        if (notice.trim().isEmpty() || serial.trim().isEmpty()) {
            return status(1, "请填写完整信息");
        }
        for (Map<String, Object> r : seeded("repairs")) {
            if (matches(r.get("Notice"), notice) && matches(r.get("SerialNo"), serial)) {
                Map<String, Object> m = status(0, "");
                m.put("RepairInfo", r);
                return m;
            }
        }
        return status(1, "未查询到维修信息，请核对通知单号和机身号");
    }

    static Object login(Req req) {
        String name = req.param("UserName", "").trim();
        String password = req.param("Password", "");
        for (Map<String, Object> u : seeded("users")) {
            if (matches(u.get("Userphone"), name) || matches(u.get("Name"), name)) {
                if (!password.equals(String.valueOf(u.get("Userpwd")))) {
                    return status(1, "密码错误");
                }
                Map<String, Object> info = new LinkedHashMap<>(u);
                info.put("Userpwd", "");
                Map<String, Object> m = status(0, "登录成功");
                m.put("UserInfo", info);
                return m;
            }
        }
        return status(1, "用户不存在");
    }

    static Object order(Req req) {
        String company = req.param("CompanyNum", "");
        String[][] given = {{"OrderNumber", req.param("OrderNumber", "")},
            {"ContractNumber", req.param("ContractNumber", "")}, {"InvoiceNumber", req.param("InvoiceNumber", "")}};
        boolean any = false;
        for (String[] g : given) {
            any |= !g[1].trim().isEmpty();
        }
        if (!any) {
            return status(1, "请填写订单号、合同号或发票号");
        }
        for (Map<String, Object> o : seeded("orders")) {
            if (!matches(o.get("CompanyNum"), company)) {
                continue;
            }
            boolean all = true;
            for (String[] g : given) {
                all &= g[1].trim().isEmpty() || matches(o.get(g[0]), g[1]);
            }
            if (all) {
                Map<String, Object> order = new LinkedHashMap<>(o);
                order.remove("CompanyNum");
                Map<String, Object> m = status(0, "");
                m.put("ServiceOrder", order);
                return m;
            }
        }
        return status(1, "未查询到订单");
    }

    static Object messages(Req req) {
        String phone = Store.phoneOf(req);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : Store.table("service_message", "Id").where("PhoneNumber", phone)) {
            list.add(0, new LinkedHashMap<>(r));
        }
        Map<String, Object> m = status(0, "");
        m.put("MessageList", list);
        return m;
    }

    static Object leaveMessage(Req req) {
        if (Store.accountOf(req) == null) {
            return status(1, "账户不存在，请重新登录");
        }
        String text = req.param("Message", "").trim();
        if (text.isEmpty()) {
            return status(1, "请描述你遇到的问题");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("Id", null);
        r.put("PhoneNumber", Store.phoneOf(req));
        r.put("LeaveMessage", text);
        r.put("LeaveDatetime", Store.now());
        r.put("IsRead", 0L);
        r.put("ReplyMessage", null);
        r.put("IsReply", 0L);
        r.put("IsReview", 0L);
        Store.table("service_message", "Id").insert(r);
        return status(0, "提交成功，我们会尽快回复您");
    }

    static Object review(Req req) {
        Map<String, Object> r = Store.table("service_message", "Id").get(req.param("Id", ""));
        if (r == null) {
            return status(1, "留言不存在");
        }
        r.put("IsRead", 1L);
        if (Store.same(r.get("IsReply"), 1)) {
            r.put("IsReview", 1L);
        }
        return status(0, "");
    }

    /** Tester: the staff's reply to a consultation. */
    static Object reply(Req req) {
        Map<String, Object> r = Store.table("service_message", "Id").get(req.param("Id", ""));
        if (r == null) {
            throw Reply.fail(404, "no consultation " + req.param("Id"));
        }
        r.put("ReplyMessage", req.param("ReplyMessage", ""));
        r.put("IsReply", 1L);
        r.put("IsReview", 0L);
        return new LinkedHashMap<>(r);
    }
}
