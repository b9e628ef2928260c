/*
 * Categories, products, favourites, cart, check order.
 *
 * Catalogue (seed.json "mall"): "products" (every field the level-2 detail answers, plus
 * TypeTitle: Hardware / LocalSoftware / Software / Add_ons within its family of
 * commodity_basic_material_number, InUse, Remark, NeedExtraInfo, ExtraInfoHint, and AddInfo: the
 * extra-info rows per kind, the first kind being the default), "industries" (solutions per
 * industry code) and "onsale" (the machines of each on-sale entry, by the entry's ShortCode).
 * The home page's lists (HomeApi: commodity level-1 lite list, on-sale entries) name these
 * material numbers and entry short codes. Products and on-sale machines are copied into the
 * Store tables "product" and "onsale" so that orders change their stock.
 *
 * State: "collect" (account_phonenum, commodity_material_number), "cart" (ids under "Id", the
 * fields of CartNewModel.TrolleyListBean plus AddInfoDetail as sent) and "order" (one row per
 * created order, which the order group lists, details and pays: Order_Code, PhoneNumber,
 * Order_Type, Order_Status 0 = unpaid, Order_TotalPrice, Order_TotalCount, Order_PaymentMethod,
 * Info_CheckType "0", Order_Commit_Date, Order_Message, the three template codes with copies of
 * the rows they name (DeliveryInfo, InvoiceInfo, UserInfo), ChangeInvoiceType, AddInfoDetail,
 * Commodities (Commodity_* per line), Hide 0). Orders read the order group's tables "address"
 * (addressform_code), "invoice" (invoiceform_code), "usercompany" (userform_code) and
 * "linkedcompany" (related_id, check_type 1 = approved), each row keyed to its owner by
 * account_phonenum.
 *
 * Replies carry Status (0 done) and Msg as the Gson models read them. Prices follow the order
 * type: "1-1" retail (commodity_price_normal), "1-2" personal member, "2-1" company member.
 */
package stubserver;

import static stubserver.Json.listOf;
import static stubserver.Json.map;
import static stubserver.Json.text;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class MallApi {
    private static final String[] TYPE_ORDER = {"Hardware", "LocalSoftware", "Software", "Add_ons"};
    private static long orderCounter;

    private MallApi() {
    }

    static void register(Router router) {
        Map<String, Object> seed = Seed.map("mall");
        for (Map<String, Object> p : listOf(seed.get("products"))) {
            products().insert(new LinkedHashMap<>(p));
        }
        for (Map<String, Object> entry : listOf(seed.get("onsale"))) {
            for (Map<String, Object> item : listOf(entry.get("Items"))) {
                Map<String, Object> row = new LinkedHashMap<>(item);
                row.put("EntryShortCode", entry.get("EntryShortCode"));
                onSale().insert(row);
            }
        }

        router.get("/api/order/hmall/commodity/level2/detail/Instrumentmodel", MallApi::detail);
        router.get("/api/order/hmall/commodity/level2/type", MallApi::types);
        router.get("/api/order/hmall/commodity/level2/detail/addinfoChange", MallApi::productAddInfo);
        router.get("/api/order/hmall/industrylist", MallApi::industry);
        router.get("/api/order/hmall/onsalel/detail", MallApi::onSaleDetail);
        router.prefix("GET", "/Image/mall/", MallApi::file);

        router.post("/api/collect/set", MallApi::setCollect);
        router.get("/api/collect/check", MallApi::collectCheck);
        router.get("/api/collect/list", MallApi::collectList);

        router.post("/api/trolley/add/addinfo", MallApi::cartAdd);
        router.get("/api/trolley/list/addinfo", MallApi::cartList);
        router.post("/api/trolley/update", MallApi::cartCount);
        router.post("/api/trolley/update/addinfo", MallApi::cartUpdateAddInfo);
        router.post("/api/trolley/delete", MallApi::cartDelete);
        router.get("/api/trolley/list/addinfoChange", MallApi::cartAddInfo);

        router.post("/api/order/hmall/createorder/addinfo/pre", MallApi::createOrder);
    }

    // ---- helpers ----

    static Store.Table products() {
        return Store.table("product", "commodity_material_number");
    }

    static Store.Table onSale() {
        return Store.table("onsale", "ShortCode");
    }

    static Store.Table cart() {
        return Store.table("cart", "Id");
    }

    private static Map<String, Object> status(int status, String msg) {
        return map("Status", status, "Msg", msg);
    }

    private static long number(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return Long.parseLong(text(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double money(Object o) {
        try {
            return Double.parseDouble(text(o).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    private static Map<String, Object> product(String material) {
        return material == null ? null : products().get(material);
    }

    private static boolean inUse(Map<String, Object> p) {
        return p != null && number(p.get("InUse")) == 1;
    }

    /** The unit price of a product or on-sale machine for an order type. */
    private static String priceFor(Map<String, Object> p, String orderType, boolean onSaleItem) {
        String company = onSaleItem ? "PriceCompany" : "commodity_price_company";
        String personal = onSaleItem ? "PriceIndividual" : "commodity_price_individual";
        String normal = onSaleItem ? "PriceNormal" : "commodity_price_normal";
        if ("2-1".equals(orderType)) {
            return text(p.get(company));
        }
        if ("1-2".equals(orderType)) {
            return text(p.get(personal));
        }
        return text(p.get(normal));
    }

    /** Refuses an order type the account may not buy at: 1-2 is for personal, 2-1 for company members. */
    private static String orderTypeRefusal(Map<String, Object> account, String orderType) {
        long type = number(account.get("account_type"));
        if ("1-2".equals(orderType) && type != 1) {
            return "仅个人会员可按个人会员价购买";
        }
        if ("2-1".equals(orderType) && type != 2) {
            return "仅单位会员可按单位会员价购买";
        }
        if (!"1-1".equals(orderType) && !"1-2".equals(orderType) && !"2-1".equals(orderType)) {
            return "订单类型有误";
        }
        return null;
    }

    // ---- extra info ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> addInfoKinds(Map<String, Object> p) {
        Object v = p == null ? null : p.get("AddInfo");
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    /**
     * The extra-info rows of one kind ("" = the default, the first kind), copied, with contents
     * from the "title$content;" text where titles match; null for an unknown kind.
     */
    private static List<Map<String, Object>> addInfoRows(Map<String, Object> p, String kind, String detail) {
        Map<String, Object> kinds = addInfoKinds(p);
        if (kinds.isEmpty()) {
            return kind == null || kind.isEmpty() ? new ArrayList<>() : null;
        }
        Map<String, String> values = parseDetail(detail);
        if (kind == null || kind.isEmpty()) {
            kind = kinds.keySet().iterator().next();
            List<Map<String, Object>> first = listOf(kinds.get(kind));
            // the kind already chosen, as the first (list) row's content
            if (!first.isEmpty() && values.containsKey(text(first.get(0).get("AddInfoTitle")))
                    && kinds.containsKey(values.get(text(first.get(0).get("AddInfoTitle"))))) {
                kind = values.get(text(first.get(0).get("AddInfoTitle")));
            }
        } else if (!kinds.containsKey(kind)) {
            return null;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> template = listOf(kinds.get(kind));
        for (int i = 0; i < template.size(); i++) {
            Map<String, Object> row = new LinkedHashMap<>(template.get(i));
            String title = text(row.get("AddInfoTitle"));
            if (i > 0 && values.containsKey(title)) {
                row.put("AddInfoContent", values.get(title));
            }
            rows.add(row);
        }
        return rows;
    }

    /** "title$content;title$content;" as a map. */
    private static Map<String, String> parseDetail(String detail) {
        Map<String, String> out = new LinkedHashMap<>();
        if (detail == null) {
            return out;
        }
        for (String pair : detail.split(";")) {
            int at = pair.indexOf('$');
            if (at > 0) {
                out.put(pair.substring(0, at), pair.substring(at + 1));
            }
        }
        return out;
    }

    // ---- catalogue ----

    /** GET account_phonenum, material_number, instrumentmodel: one product's level-2 details. */
    static Object detail(Req req) {
        Map<String, Object> p = product(req.param("material_number"));
        if (p == null && req.has("instrumentmodel")) {
            p = products().find("commodity_instrumentmodel", req.param("instrumentmodel"));
        }
        if (p == null) {
            return status(1, "没有找到该商品");
        }
        if (!inUse(p)) {
            return status(2, "商品已下架");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        Object titles = Seed.map("mall").get("titles");
        if (titles instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) titles).entrySet()) {
                data.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        for (Map.Entry<String, Object> e : p.entrySet()) {
            switch (e.getKey()) {
                case "TypeTitle":
                case "InUse":
                case "Remark":
                case "NeedExtraInfo":
                case "ExtraInfoHint":
                case "AddInfo":
                    break;
                default:
                    data.put(e.getKey(), e.getValue());
            }
        }
        data.put("commodity_commission", null);
        data.put("CountAddInfo", (long) addInfoKinds(p).size());
        Map<String, Object> m = status(0, "");
        m.put("Data", data);
        return m;
    }

    /** GET account_phonenum, material_number (the family's base): the family by type. */
    static Object types(Req req) {
        String base = req.param("material_number", "");
        List<Map<String, Object>> data = new ArrayList<>();
        for (String type : TYPE_ORDER) {
            List<Map<String, Object>> info = new ArrayList<>();
            for (Map<String, Object> p : products().all()) {
                if (inUse(p) && base.equals(text(p.get("commodity_basic_material_number")))
                        && type.equals(text(p.get("TypeTitle")))) {
                    info.add(map("commodity_material_number", p.get("commodity_material_number"),
                            "commodity_name", p.get("commodity_name"),
                            "check", base.equals(text(p.get("commodity_material_number")))));
                }
            }
            data.add(map("TypeTitle", type, "TypeInfo", info));
        }
        Map<String, Object> m = status(0, "");
        m.put("Data", data);
        return m;
    }

    /** GET material_number, Content: the extra-info rows of that kind ("" the default). */
    static Object productAddInfo(Req req) {
        Map<String, Object> p = product(req.param("material_number"));
        if (p == null) {
            return status(1, "没有找到该商品");
        }
        List<Map<String, Object>> rows = addInfoRows(p, req.param("Content", ""), null);
        if (rows == null) {
            return status(1, "没有该类别的补充信息");
        }
        Map<String, Object> m = status(0, "");
        m.put("Data", rows);
        return m;
    }

    /** GET industry_code: the solutions of one industry. */
    static Object industry(Req req) {
        Object industries = Seed.map("mall").get("industries");
        String code = req.param("industry_code", "");
        if (!(industries instanceof Map) || !((Map<?, ?>) industries).containsKey(code)) {
            return status(1, "暂无该行业的方案");
        }
        Map<String, Object> m = status(0, "");
        m.put("IndustrySolutionList", ((Map<?, ?>) industries).get(code));
        return m;
    }

    /** GET VersionName, PhoneNumber, ShortCode (an entry of a sale): its machines, with their stock. */
    static Object onSaleDetail(Req req) {
        long code = req.longParam("ShortCode", 0);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> item : onSale().all()) {
            if (number(item.get("EntryShortCode")) == code) {
                Map<String, Object> row = new LinkedHashMap<>(item);
                row.remove("EntryShortCode");
                data.add(row);
            }
        }
        if (data.isEmpty()) {
            return status(1, "该活动已结束");
        }
        Map<String, Object> m = status(0, "");
        m.put("Data", data);
        return m;
    }

    /** The pictures and pages the catalogue links to. */
    static Object file(Req req) throws IOException {
        String path = req.path();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            int rgb = name.hashCode() & 0xffffff;
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Reply.raw(200, "image/png", out.toByteArray());
        }
        if (name.endsWith(".html")) {
            String title = null;
            for (Map<String, Object> p : products().all()) {
                if (text(p.get("commodity_introduction_url")).endsWith(path)) {
                    title = text(p.get("commodity_page_name")) + "：" + text(p.get("commodity_name"));
                }
            }
            Object industries = Seed.map("mall").get("industries");
            if (industries instanceof Map) {
                for (Object list : ((Map<?, ?>) industries).values()) {
                    for (Map<String, Object> s : listOf(list)) {
                        if (text(s.get("Solution_ContentUrl")).endsWith(path)) {
                            title = text(s.get("Solution_Title")) + "：" + text(s.get("Solution_Abstract"));
                        }
                    }
                }
            }
            if (title == null) {
                return Reply.error(404, "no page " + path);
            }
            return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1></body></html>");
        }
        return Reply.error(404, "no file " + path);
    }

    // ---- favourites ----

    /** POST form material_number, account_phonenum, status: 1 follows, anything else unfollows. */
    static Object setCollect(Req req) {
        Map<String, Object> account = Store.accountOf(req);
        if (account == null) {
            return status(1, "请先登录");
        }
        String phone = text(account.get("account_phonenum"));
        String material = req.param("material_number", "");
        Map<String, Object> p = product(material);
        if (p == null) {
            return status(1, "没有找到该商品");
        }
        Store.Table collect = Store.table("collect");
        collect.deleteWhere(r -> Store.same(r.get("account_phonenum"), phone)
                && Store.same(r.get("commodity_material_number"), material));
        if (req.intParam("status", 0) == 1) {
            collect.insert(map("id", null, "account_phonenum", phone, "commodity_material_number", material,
                    "collect_date", Store.now()));
            return status(0, "关注成功");
        }
        return status(0, "已取消关注");
    }

    /** GET material_number, account_phonenum. */
    static Object collectCheck(Req req) {
        String phone = Store.phoneOf(req);
        String material = req.param("material_number", "");
        boolean collected = Store.table("collect").select(r -> Store.same(r.get("account_phonenum"), phone)
                && Store.same(r.get("commodity_material_number"), material)).size() > 0;
        Map<String, Object> m = status(0, "");
        m.put("BlCollected", collected ? 1 : 0);
        return m;
    }

    /** GET account_phonenum: the followed products, latest first. */
    static Object collectList(Req req) {
        String phone = Store.phoneOf(req);
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> rows = Store.table("collect").where("account_phonenum", phone);
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, Object> p = product(text(rows.get(i).get("commodity_material_number")));
            if (p != null) {
                list.add(map("InUse", p.get("InUse"),
                        "commodity_name", p.get("commodity_name"),
                        "commodity_picture_url", p.get("commodity_picture_url"),
                        "commodity_material_number", p.get("commodity_material_number"),
                        "commodity_basic_material_number", p.get("commodity_basic_material_number"),
                        "commodity_price_company", p.get("commodity_price_company"),
                        "commodity_price_individual", p.get("commodity_price_individual"),
                        "commodity_price_normal", p.get("commodity_price_normal"),
                        "Remark", p.get("Remark"),
                        "commodity_classtype", p.get("commodity_classtype"),
                        "commodity_serial_number", p.get("commodity_serial_number"),
                        "commodity_instrumentmodel", p.get("commodity_instrumentmodel")));
            }
        }
        Map<String, Object> m = status(0, "");
        m.put("CollectList", list);
        return m;
    }

    // ---- cart ----

    /**
     * POST form PhoneNumber, Order_Type, Commodity_Name, Commodity_Instrumentmodel,
     * Commodity_MaterialNumber, Commodity_PictureUrl, Commodity_UnitPrice, Commodity_SerialNumber,
     * Commodity_Count, AddInfoDetail. The price is the catalogue's for the order type; the same
     * product with the same type and extra info adds to its line.
     */
    static Object cartAdd(Req req) {
        Map<String, Object> account = Store.accountOf(req);
        if (account == null) {
            return status(1, "请先登录");
        }
        String phone = text(account.get("account_phonenum"));
        Map<String, Object> p = product(req.param("Commodity_MaterialNumber"));
        if (p == null) {
            return status(1, "没有找到该商品");
        }
        if (!inUse(p)) {
            return status(2, "商品已下架");
        }
        String orderType = req.param("Order_Type", "");
        String refused = orderTypeRefusal(account, orderType);
        if (refused != null) {
            return status(3, refused);
        }
        long count = req.longParam("Commodity_Count", 0);
        if (count < Math.max(1, number(p.get("MinPurchase")))) {
            return status(4, "不能低于最低起购数量" + number(p.get("MinPurchase")) + "件");
        }
        String detail = req.param("AddInfoDetail", "");
        String material = text(p.get("commodity_material_number"));
        for (Map<String, Object> line : cart().where("Account_PhoneNumer", phone)) {
            if (material.equals(line.get("Commodity_MaterialNumber")) && orderType.equals(line.get("Order_Type"))
                    && detail.equals(line.get("AddInfoDetail"))) {
                line.put("Commodity_Count", number(line.get("Commodity_Count")) + count);
                return status(0, "已加入购物车");
            }
        }
        cart().insert(map("Id", null,
                "Account_PhoneNumer", phone,
                "Order_Type", orderType,
                "Commodity_Name", p.get("commodity_name"),
                "Commodity_Name_Lite", p.get("commodity_name_lite"),
                "Commodity_Instrumentmodel", p.get("commodity_instrumentmodel"),
                "Commodity_MaterialNumber", material,
                "Commodity_PictureUrl", p.get("commodity_picture_url"),
                "Commodity_UnitPrice", priceFor(p, orderType, false),
                "Commodity_SerialNumber", p.get("commodity_serial_number"),
                "Commodity_Count", count,
                "AddInfoDetail", detail,
                "Add_Date", Store.now()));
        return status(0, "已加入购物车");
    }

    /** GET PhoneNumber: the cart lines, with the product's state and their extra-info rows. */
    static Object cartList(Req req) {
        String phone = Store.phoneOf(req);
        if (Store.account(phone) == null) {
            return status(1, "请先登录");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> line : cart().where("Account_PhoneNumer", phone)) {
            Map<String, Object> p = product(text(line.get("Commodity_MaterialNumber")));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("PaymentInfo", p == null ? "" : p.get("PaymentInfo"));
            for (String key : new String[] {"Id", "Account_PhoneNumer", "Order_Type", "Commodity_Name",
                    "Commodity_Name_Lite", "Commodity_Instrumentmodel", "Commodity_MaterialNumber",
                    "Commodity_PictureUrl", "Commodity_UnitPrice", "Commodity_SerialNumber", "Commodity_Count"}) {
                row.put(key, line.get(key));
            }
            row.put("InUse", inUse(p) ? 1 : 0);
            row.put("MinPurchase", p == null ? 1 : p.get("MinPurchase"));
            List<Map<String, Object>> rows = addInfoRows(p, "", text(line.get("AddInfoDetail")));
            row.put("AddInfoList", rows == null ? new ArrayList<>() : rows);
            row.put("isChoose", false);
            row.put("NeedExtraInfo", p == null ? 0 : p.get("NeedExtraInfo"));
            row.put("ExtraInfoHint", p == null ? "" : p.get("ExtraInfoHint"));
            list.add(row);
        }
        Map<String, Object> m = status(0, "");
        m.put("TrolleyList", list);
        m.put("TrolleyList_Lowercase", new ArrayList<>());
        return m;
    }

    private static Map<String, Object> line(Req req) {
        return cart().get(req.param("Id", ""));
    }

    /** POST form Commodity_Count, Id. */
    static Object cartCount(Req req) {
        Map<String, Object> line = line(req);
        if (line == null) {
            return status(1, "购物车中没有该商品");
        }
        Map<String, Object> p = product(text(line.get("Commodity_MaterialNumber")));
        long min = p == null ? 1 : Math.max(1, number(p.get("MinPurchase")));
        long count = req.longParam("Commodity_Count", 0);
        if (count < min) {
            return status(2, "不能低于最低起购数量" + min + "件");
        }
        line.put("Commodity_Count", count);
        return status(0, "修改成功");
    }

    /** POST form Id, AddInfoDetail ("title$content;..."). */
    static Object cartUpdateAddInfo(Req req) {
        Map<String, Object> line = line(req);
        if (line == null) {
            return status(1, "购物车中没有该商品");
        }
        line.put("AddInfoDetail", req.param("AddInfoDetail", ""));
        return status(0, "补充信息已保存");
    }

    /** POST form Id. */
    static Object cartDelete(Req req) {
        if (!cart().delete(req.param("Id", ""))) {
            return status(1, "购物车中没有该商品");
        }
        return status(0, "已删除");
    }

    /** GET Id, Content: the extra-info rows of that kind for a cart line, keeping what it holds. */
    static Object cartAddInfo(Req req) {
        Map<String, Object> line = line(req);
        if (line == null) {
            return status(1, "购物车中没有该商品");
        }
        Map<String, Object> p = product(text(line.get("Commodity_MaterialNumber")));
        List<Map<String, Object>> rows = addInfoRows(p, req.param("Content", ""), text(line.get("AddInfoDetail")));
        if (rows == null) {
            return status(1, "没有该类别的补充信息");
        }
        Map<String, Object> m = status(0, "");
        m.put("Data", rows);
        return m;
    }

    // ---- orders ----

    /** A row of the order group's table that this account owns, by its code field. */
    private static Map<String, Object> owned(String table, String codeKey, String code, String phone) {
        if (code == null || code.isEmpty() || code.equals("null")) {
            return null;
        }
        for (Map<String, Object> r : Store.table(table).where(codeKey, code)) {
            if (Store.same(r.get("account_phonenum"), phone)) {
                return r;
            }
        }
        return null;
    }

    /** An approved linked company of this account, by related_id. */
    private static Map<String, Object> linkedCompany(String code, String phone) {
        Map<String, Object> c = owned("linkedcompany", "related_id", code, phone);
        return c != null && number(c.get("check_type")) == 1 ? c : null;
    }

    /**
     * POST form PhoneNumber, Order_Type, Order_TotalPrice, Order_PaymentMethod, UserInfo_Code,
     * DeliveryInfo_Code, InvoiceInfo_Code, OrderDetail ("material,count,price,model;..."),
     * TrolleyIDList ("id,id,"), Order_Message, AddInfoDetail, OnSale, OnSaleShortCode,
     * ChangeInvoiceType, VirtualStatus. Status 0 with the new Order_Code; the ordered cart lines
     * go, stock goes down.
     */
    static Object createOrder(Req req) {
        Map<String, Object> account = Store.accountOf(req);
        if (account == null) {
            return status(1, "请先登录");
        }
        String phone = text(account.get("account_phonenum"));
        String orderType = req.param("Order_Type", "");
        String refused = orderTypeRefusal(account, orderType);
        if (refused != null) {
            return status(2, refused);
        }
        String payment = req.param("Order_PaymentMethod", "");
        if (!payment.equals("在线支付") && !payment.equals("对公转账")) {
            return status(3, "请选择支付方式");
        }
        Map<String, Object> delivery = owned("address", "addressform_code", req.param("DeliveryInfo_Code"), phone);
        Map<String, Object> invoice = owned("invoice", "invoiceform_code", req.param("InvoiceInfo_Code"), phone);
        Map<String, Object> user = owned("usercompany", "userform_code", req.param("UserInfo_Code"), phone);
        if (delivery == null) {
            delivery = linkedCompany(req.param("DeliveryInfo_Code"), phone);
        }
        if (invoice == null) {
            invoice = linkedCompany(req.param("InvoiceInfo_Code"), phone);
        }
        if (user == null) {
            user = linkedCompany(req.param("UserInfo_Code"), phone);
        }
        if (delivery == null) {
            return status(4, "请选择收货地址");
        }
        if (invoice == null) {
            return status(4, "请选择发票");
        }
        if (user == null) {
            return status(4, "请选择用户单位");
        }
        if ("在线支付".equals(payment) && "2".equals(req.param("ChangeInvoiceType"))) {
            return status(5, "在线支付不支持开专票，如需要开专票请选择对公转账");
        }

        boolean onSale = req.intParam("OnSale", 0) == 1;
        Map<String, Object> onSaleItem = onSale ? onSale().get(req.param("OnSaleShortCode", "")) : null;
        if (onSale && onSaleItem == null) {
            return status(6, "该活动已结束");
        }
        List<Map<String, Object>> commodities = new ArrayList<>();
        List<Object[]> stock = new ArrayList<>();
        double total = 0;
        long totalCount = 0;
        for (String entry : req.param("OrderDetail", "").split(";")) {
            if (entry.trim().isEmpty()) {
                continue;
            }
            String[] f = entry.split(",");
            long count = f.length > 1 ? number(f[1]) : 0;
            Map<String, Object> p = product(f[0]);
            if (p == null || !inUse(p)) {
                return status(7, "商品已下架：" + f[0]);
            }
            if (count < (onSale ? 1 : Math.max(1, number(p.get("MinPurchase"))))) {
                return status(8, "商品数量有误：" + p.get("commodity_name"));
            }
            String price = onSale ? priceFor(onSaleItem, orderType, true) : priceFor(p, orderType, false);
            if (onSale && number(onSaleItem.get("Count")) < count) {
                return status(9, "库存不足");
            }
            total += money(price) * count;
            totalCount += count;
            stock.add(new Object[] {onSale ? onSaleItem : p, count});
            commodities.add(map("Commodity_MaterialNumber", p.get("commodity_material_number"),
                    "Commodity_Name", onSale ? onSaleItem.get("Name") : p.get("commodity_name"),
                    "Commodity_Instrumentmodel", p.get("commodity_instrumentmodel"),
                    "Commodity_SerialNumber", onSale ? onSaleItem.get("SerialNo") : p.get("commodity_serial_number"),
                    "Commodity_PictureUrl", text(onSale ? onSaleItem.get("ImageUrl") : p.get("commodity_picture_url")).split(";")[0],
                    "Commodity_UnitPrice", price,
                    "Commodity_Count", count));
        }
        if (commodities.isEmpty()) {
            return status(8, "请选择商品");
        }
        if (Math.abs(total - money(req.param("Order_TotalPrice"))) > 0.005) {
            return status(10, "订单金额有误（应为" + money(total) + "），请重新下单");
        }

        for (Object[] s : stock) {
            @SuppressWarnings("unchecked")
            Map<String, Object> row = (Map<String, Object>) s[0];
            long count = (Long) s[1];
            if (onSale) {
                row.put("Count", number(row.get("Count")) - count);
            } else {
                row.put("stock_number", Math.max(0, number(row.get("stock_number")) - count));
                row.put("sales_number", number(row.get("sales_number")) + count);
            }
        }
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        for (String id : req.param("TrolleyIDList", "").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        cart().deleteWhere(r -> ids.contains(text(r.get("Id"))) && Store.same(r.get("Account_PhoneNumer"), phone));

        String code = "HM" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%03d", ++orderCounter % 1000);
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> c : commodities) {
            names.add(c.get("Commodity_Name"));
        }
        Map<String, Object> order = map("id", null,
                "Order_Code", code,
                "PhoneNumber", phone,
                "Order_Type", orderType,
                "Order_Status", 0L,
                "Order_TotalPrice", money(total),
                "Order_TotalCount", totalCount,
                "Order_PaymentMethod", payment,
                "Info_CheckType", "0",
                "Order_Commit_Date", Store.now(),
                "Order_Message", req.param("Order_Message", ""),
                "UserInfo_Code", req.param("UserInfo_Code"),
                "DeliveryInfo_Code", req.param("DeliveryInfo_Code"),
                "InvoiceInfo_Code", req.param("InvoiceInfo_Code"),
                "UserInfo", new LinkedHashMap<>(user),
                "DeliveryInfo", new LinkedHashMap<>(delivery),
                "InvoiceInfo", new LinkedHashMap<>(invoice),
                "ChangeInvoiceType", req.param("ChangeInvoiceType", ""),
                "AddInfoDetail", req.param("AddInfoDetail", ""),
                "OnSale", onSale ? 1L : 0L,
                "OnSaleShortCode", onSale ? number(onSaleItem.get("ShortCode")) : 0L,
                "VirtualStatus", req.longParam("VirtualStatus", 0),
                "OrderDetail", req.param("OrderDetail"),
                "Commodities", commodities,
                "OnlyCommodity_Title", names.get(0) + (names.size() > 1 ? " 等" + names.size() + "件商品" : ""),
                "OnlyCommodity_Intro", "共" + totalCount + "件",
                "OnlinePay_Title", "在线支付".equals(payment) ? "请在24小时内完成支付" : "请按收款信息转账并上传凭证",
                "Hide", 0L);
        Store.table("order").insert(order);
        Map<String, Object> m = status(0, "下单成功");
        m.put("Order_Code", code);
        return m;
    }
}
