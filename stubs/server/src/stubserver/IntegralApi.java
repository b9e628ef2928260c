/*
 * Integral mall. Goods bought with points (seed.json "integral": "commodities"), the
 * exchange orders, and the account's points and their trading records.
 *
 * Points live on the account (integral_active, integral_expiring, integral_expired, which
 * GET /api/account answers). An exchange spends integral_expiring first, then integral_active,
 * lowers the class's stock, raises its change counts, and writes a negative trading record.
 *
 * Points are credited by the backend when a sale is booked; here a tester does it:
 *
 *     POST /stub/integral {"account_phonenum":"139...","integral_value":800,
 *                          "commodity_instrumentmodel":"TS16","integral_source_phonenum":"138..."}
 *     (optional "integral_expiring", "integral_expired": amounts added to those counters)
 *     -> the account's three counters
 *
 * Exchange replies carry "status" as text and "Msg": 0 done, 1 refused (unknown account or
 * goods, bad count or price, too few points), 2 too little stock (with "NewStockNum").
 */
package stubserver;

import static stubserver.Json.listOf;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IntegralApi {

    /** A small blue PNG served for every goods picture. */
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEUlEQVR4nGMwmfUBjhiI4wAAyVIb4d8hQksAAAAASUVORK5CYII=");

    private static final int PAGE_SIZE = 10;

    private IntegralApi() {
    }

    static void register(Router router) {
        // Seeded goods are copied in, so stock and change counts can change.
        for (Map<String, Object> c : listOf(Seed.map("integral").get("commodities"))) {
            Map<String, Object> row = new LinkedHashMap<>(c);
            List<Map<String, Object>> classes = new ArrayList<>();
            for (Map<String, Object> k : listOf(c.get("classes"))) {
                Map<String, Object> cls = new LinkedHashMap<>(k);
                cls.putIfAbsent("class_change_number", 0L);
                classes.add(cls);
            }
            row.put("classes", classes);
            Store.table("integral_commodity").insert(row);
        }

        router.get("/api/order/hmall/Integral/level1", IntegralApi::level1);
        router.get("/api/order/hmall/Integral/level2", IntegralApi::level2);
        router.post("/api/order/orderform_integral", IntegralApi::exchange);
        router.get("/api/order/orderform_integral", IntegralApi::orders);
        router.post("/api/order/record_integral", IntegralApi::records);
        router.post("/stub/integral", IntegralApi::credit);
        router.prefix("GET", "/Image/integral/", req -> Reply.raw(200, "image/png", PICTURE));
        router.get("/Image/integral_rules.html", req -> Reply.html(RULES));
    }

    private static List<Map<String, Object>> classesOf(Map<String, Object> commodity) {
        return listOf(commodity.get("classes"));
    }

    private static String picture(Req req, Object name) {
        return req.baseUrl() + "/Image/integral/" + name;
    }

    private static long num(Object v) {
        if (v == null) {
            return 0;
        }
        try {
            return (long) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> envelope(int status, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", status);
        m.put("Msg", msg);
        m.put("Data", data);
        return m;
    }

    private static Map<String, Object> status(String status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("Msg", msg);
        return m;
    }

    /** GET ?IntegralType= 0 all, 1 goods (实物), 2 coupons (电子券): one row per commodity. */
    static Object level1(Req req) {
        int type = req.intParam("IntegralType", 0);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> c : Store.table("integral_commodity").all()) {
            if (type != 0 && num(c.get("commodity_type")) != type) {
                continue;
            }
            List<Map<String, Object>> classes = classesOf(c);
            Map<String, Object> first = classes.isEmpty() ? new LinkedHashMap<>() : classes.get(0);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("commodity_name", c.get("commodity_name"));
            row.put("commodity_code", first.get("class_code"));
            row.put("commodity_material_number", c.get("commodity_material_number"));
            row.put("commodity_picture_url", picture(req, first.get("class_picture")));
            row.put("commodity_integral_retail_price", String.valueOf(first.get("class_integral_retail_price")));
            row.put("commodity_integral_price_company", String.valueOf(first.get("class_integral_price_company")));
            row.put("commodity_integral_price_individual", String.valueOf(first.get("class_integral_price_individual")));
            data.add(row);
        }
        return envelope(0, data.isEmpty() ? "暂无商品" : "", data);
    }

    /** GET ?material_number=: the commodity with its classes, stock and change counts. */
    static Object level2(Req req) {
        Map<String, Object> c = Store.table("integral_commodity")
                .find("commodity_material_number", req.param("material_number", ""));
        if (c == null) {
            return envelope(1, "商品已下架", null);
        }
        long stock = 0;
        long changed = 0;
        List<Map<String, Object>> classList = new ArrayList<>();
        List<String> pictures = new ArrayList<>();
        for (Map<String, Object> k : classesOf(c)) {
            stock += num(k.get("class_stock_number"));
            changed += num(k.get("class_change_number"));
            Map<String, Object> cls = new LinkedHashMap<>();
            cls.put("class_name", k.get("class_name"));
            cls.put("class_commodity_name", c.get("commodity_name") + " " + k.get("class_name"));
            cls.put("class_code", k.get("class_code"));
            cls.put("class_material_number", c.get("commodity_material_number"));
            cls.put("class_integral_retail_price", String.valueOf(k.get("class_integral_retail_price")));
            cls.put("class_integral_price_company", String.valueOf(k.get("class_integral_price_company")));
            cls.put("class_integral_price_individual", String.valueOf(k.get("class_integral_price_individual")));
            cls.put("class_picture_url", picture(req, k.get("class_picture")));
            cls.put("class_stock_number", String.valueOf(num(k.get("class_stock_number"))));
            cls.put("class_change_number", String.valueOf(num(k.get("class_change_number"))));
            classList.add(cls);
            pictures.add(picture(req, k.get("class_picture")));
        }
        List<String> intro = new ArrayList<>();
        for (Object p : c.get("introduction") instanceof List ? (List<?>) c.get("introduction") : List.of()) {
            intro.add(picture(req, p));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("class_title", c.get("class_title"));
        d.put("change_number", String.valueOf(changed));
        d.put("stock_number", String.valueOf(stock));
        d.put("commodity_name", c.get("commodity_name"));
        d.put("commodity_picture_List", pictures);
        d.put("commodity_introduction_List", intro);
        d.put("ClassList", classList);
        return envelope(0, "", d);
    }

    /**
     * POST JSON: account_phonenum, commodity_code (a class code), change_count,
     * change_unit_integral, receiving_contact, receiving_contact_phonenum, receiving_address,
     * commodity_name, receiving_region, receiving_street, Order_Message. The unit price must be
     * one the account may pay: the retail price, or the personal (type 1) or company (type 2)
     * member price.
     */
    static Object exchange(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        if (a == null) {
            return status("1", "账户不存在，请重新登录");
        }
        String code = req.param("commodity_code", "");
        Map<String, Object> commodity = null;
        Map<String, Object> cls = null;
        for (Map<String, Object> c : Store.table("integral_commodity").all()) {
            for (Map<String, Object> k : classesOf(c)) {
                if (Store.same(k.get("class_code"), code)) {
                    commodity = c;
                    cls = k;
                }
            }
        }
        if (cls == null) {
            return status("1", "商品已下架");
        }
        long count = req.longParam("change_count", 0);
        long unit = req.longParam("change_unit_integral", -1);
        if (count <= 0) {
            return status("1", "兑换数量有误");
        }
        String type = String.valueOf(a.get("account_type"));
        boolean priceOk = unit == num(cls.get("class_integral_retail_price"))
                || (type.equals("1") && unit == num(cls.get("class_integral_price_individual")))
                || (type.equals("2") && unit == num(cls.get("class_integral_price_company")));
        if (!priceOk) {
            return status("1", "兑换积分与商品价格不符，请刷新后重试");
        }
        long stock = num(cls.get("class_stock_number"));
        if (stock < count) {
            Map<String, Object> m = status("2", "库存不足，当前库存" + stock + "件");
            m.put("NewStockNum", stock);
            return m;
        }
        if (req.param("receiving_address", "").isEmpty() || req.param("receiving_address").equals("null")) {
            return status("1", "请选择收货地址信息");
        }
        long total = count * unit;
        long expiring = num(a.get("integral_expiring"));
        long active = num(a.get("integral_active"));
        if (expiring + active < total) {
            return status("1", "您的积分不足，无法兑换");
        }
        long fromExpiring = Math.min(expiring, total);
        a.put("integral_expiring", expiring - fromExpiring);
        a.put("integral_active", active - (total - fromExpiring));
        cls.put("class_stock_number", stock - count);
        cls.put("class_change_number", num(cls.get("class_change_number")) + count);

        String phone = String.valueOf(a.get("account_phonenum"));
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", null);
        o.put("account_phonenum", phone);
        o.put("commodity_name", req.param("commodity_name", String.valueOf(commodity.get("commodity_name"))));
        o.put("commodity_code", code);
        o.put("change_code", "JF" + System.currentTimeMillis() + (Store.table("integral_order").size() + 1));
        o.put("change_unit_integral", unit);
        o.put("change_count", count);
        o.put("change_date", Store.now());
        o.put("receiving_contact", req.param("receiving_contact"));
        o.put("receiving_contact_phonenum", req.param("receiving_contact_phonenum"));
        o.put("receiving_address", req.param("receiving_address"));
        o.put("receiving_region", req.param("receiving_region"));
        o.put("receiving_street", req.param("receiving_street"));
        o.put("Order_Message", req.param("Order_Message", ""));
        o.put("Info_LogisticsCompany", "");
        o.put("Info_WayBillNumber", "");
        o.put("material_number", commodity.get("commodity_material_number"));
        o.put("class_picture", cls.get("class_picture"));
        Store.table("integral_order").insert(o);
        record(phone, String.valueOf(o.get("commodity_name")), phone, -total);
        return status("0", "兑换成功，共使用" + total + "积分");
    }

    /** GET ?account_phonenum=: the account's exchange orders, newest first, as a bare array. */
    static Object orders(Req req) {
        String phone = Store.phoneOf(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : Store.table("integral_order").where("account_phonenum", phone)) {
            Map<String, Object> commodity = Store.table("integral_commodity")
                    .find("commodity_material_number", o.get("material_number"));
            Map<String, Object> cls = null;
            if (commodity != null) {
                for (Map<String, Object> k : classesOf(commodity)) {
                    if (Store.same(k.get("class_code"), o.get("commodity_code"))) {
                        cls = k;
                    }
                }
            }
            Map<String, Object> m = new LinkedHashMap<>(o);
            m.remove("material_number");
            m.remove("class_picture");
            m.remove("WayBillList");
            m.put("commodity_picture_url", picture(req, o.get("class_picture")));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("commodity_name", o.get("commodity_name"));
            d.put("commodity_code", o.get("commodity_code"));
            d.put("commodity_picture_url", picture(req, o.get("class_picture")));
            d.put("commodity_integral_real_value", String.valueOf(o.get("change_unit_integral")));
            d.put("commodity_retail_price", cls == null ? 0 : num(cls.get("class_integral_retail_price")));
            d.put("commodity_integral_price_company", cls == null ? 0 : num(cls.get("class_integral_price_company")));
            d.put("commodity_integral_price_individual", cls == null ? 0 : num(cls.get("class_integral_price_individual")));
            d.put("commodity_added_date", commodity == null ? "" : commodity.get("commodity_added_date"));
            d.put("commodity_intro", commodity == null ? "" : commodity.get("commodity_intro"));
            d.put("commodity_type", commodity == null ? 0 : num(commodity.get("commodity_type")));
            d.put("change_number", cls == null ? 0 : num(cls.get("class_change_number")));
            d.put("stock_number", cls == null ? 0 : num(cls.get("class_stock_number")));
            // An empty material number tells the app the goods are no longer listed.
            d.put("commodity_material_number", commodity == null ? "" : commodity.get("commodity_material_number"));
            d.put("InUse", cls == null ? "0" : "1");
            m.put("OrderDetail", d);
            out.add(0, m);
        }
        return out;
    }

    /** POST JSON: account_phonenum, page (from 1): ten trading records a page, newest first. */
    static Object records(Req req) {
        String phone = Store.phoneOf(req);
        List<Map<String, Object>> all = Store.table("integral_record").where("account_phonenum", phone);
        List<Map<String, Object>> newest = new ArrayList<>();
        for (Map<String, Object> r : all) {
            newest.add(0, r);
        }
        int page = Math.max(1, req.intParam("page", 1));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(newest.size(), page * PAGE_SIZE); i++) {
            Map<String, Object> r = new LinkedHashMap<>(newest.get(i));
            r.remove("account_phonenum");
            out.add(r);
        }
        return out;
    }

    private static void record(String phone, String model, String source, long value) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", null);
        r.put("account_phonenum", phone);
        r.put("create_date", Store.now());
        r.put("commodity_instrumentmodel", model);
        r.put("integral_source_phonenum", source);
        r.put("integral_value", value);
        Store.table("integral_record").insert(r);
    }

    /** Tester: credits points as the backend does for a booked sale (see the top comment). */
    static Object credit(Req req) {
        Map<String, Object> a = Store.requireAccount(req);
        long value = req.longParam("integral_value", 0);
        if (value != 0) {
            a.put("integral_active", num(a.get("integral_active")) + value);
            record(String.valueOf(a.get("account_phonenum")), req.param("commodity_instrumentmodel", "积分奖励"),
                    req.param("integral_source_phonenum", "系统"), value);
        }
        a.put("integral_expiring", num(a.get("integral_expiring")) + req.longParam("integral_expiring", 0));
        a.put("integral_expired", num(a.get("integral_expired")) + req.longParam("integral_expired", 0));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("integral_active", a.get("integral_active"));
        m.put("integral_expiring", a.get("integral_expiring"));
        m.put("integral_expired", a.get("integral_expired"));
        return m;
    }

    private static final String RULES = """
            <!DOCTYPE html>
            <html lang="zh-CN">
            <head>
            <meta charset="utf-8">
            <meta name="viewport" content="width=device-width, initial-scale=1">
            <title>积分兑换准则</title>
            <style>body{font-family:sans-serif;font-size:15px;line-height:1.6;margin:12px;color:#333}h3{text-align:center}</style>
            </head>
            <body>
            <h3>积分兑换准则</h3>
            <p>1. 积分由会员推荐或采购仪器后由系统发放，可在积分商城兑换实物礼品或电子券。</p>
            <p>2. 兑换时优先使用即将过期的积分，其余从可用积分中扣除。</p>
            <p>3. 个人会员与单位会员按各自的会员积分价兑换，未审核会员按零售积分价兑换。</p>
            <p>4. 兑换成功后积分即时扣减，实物礼品在发货后可查看物流信息。</p>
            </body>
            </html>
            """;
}
