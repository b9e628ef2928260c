/*
 * Addresses, invoices, user companies, pay, orders, commission, linked companies.
 *
 * Templates (one table each, rows kept in the JSON shape the list screens read):
 *   address      GET/POST /api/order/addressform   addressform_code    "AD000001"
 *   invoice      GET/POST /api/order/invoiceform   invoiceform_code    "IV000001"
 *   usercompany  GET/POST /api/order/userform      userform_code       "UF000001"
 *   POST /api/order/update {code, account_phonenum, addressform_*, invoiceform_*, userform_*}
 *   changes the template of that code (only the fields of its own kind). Saving one with
 *   *_bldefault "1" clears that mark on the account's other templates of the kind.
 *   Replies {"status":"0"|"1","Msg":...}; "1" names the refused field.
 *
 * Orders: Store.table("order"), one row per order, created by the mall group (MallApi, from the
 * cart): Order_Code, PhoneNumber, Order_Type, Order_Status (0 unpaid, 1 confirmed, 2 shipped,
 * 3 done), Order_TotalPrice, Order_PaymentMethod ("在线支付" | "对公转账"), Info_CheckType (the
 * transfer audit: "0" not audited, "1" passed, "2" rejected), Order_Commit_Date, copies of the
 * chosen templates (DeliveryInfo, InvoiceInfo, UserInfo: address / invoice / user company or
 * linked company rows), Commodities (Commodity_* per line), AddInfoDetail, Hide. This group lists
 * them (litelist, HistoryModel), details them (orderinfo/waybills, TrolleyOrderModel: the
 * copies flattened into the OrderInfo fields), hides them (delete: Hide 1) and pays them:
 *   - online (3rdpay): the stand-in can't confirm any third-party payment, so the order stays
 *     unpaid and the reply says so;
 *   - transfer (transfer/pre): the evidence image is kept (Order_PaymentEvidence, its URL), the
 *     order becomes a transfer order awaiting the audit, Order_PaymentDate set.
 * What the back office does, for testers (no screen does it):
 *   POST /stub/order/audit {Order_Code, Info_CheckType "1" pass -> Order_Status 1 | "2" reject}
 *   POST /stub/order/ship  {Order_Code, Info_LogisticsCompany, Info_WayBillNumber,
 *                           Info_WayBillRemark, Info_WayBillSelect[]} -> a waybill, Order_Status 2
 *                           (an integral exchange's change_code as Order_Code ships that exchange)
 *
 * Commission (table "commission", one row per phone): get / upload (MemberApi's check reads the
 * same table). Linked companies (table "linkedcompany"): list / check / new / update; the stand-in
 * reviews a company when it is saved: a taxpayer number of 15, 18 or 20 letters and digits
 * passes (check_type 1), anything else is rejected (check_type 2) with the reason.
 */
package stubserver;

import static stubserver.Json.listOf;
import static stubserver.Json.mapOf;
import static stubserver.Json.text;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderApi {

    private OrderApi() {
    }

    private static final String[] ADDRESS = {"addressform_contact", "addressform_contact_phonenum",
        "addressform_address_region", "addressform_address_street", "addressform_bldefault"};
    private static final String[] INVOICE = {"invoiceform_type", "invoiceform_title", "invoiceform_IDnum",
        "invoiceform_address_region", "invoiceform_address_street", "invoiceform_contact_phonenum",
        "invoiceform_account_bank", "invoiceform_account_number", "invoiceform_mail_contact",
        "invoiceform_mail_contact_phonenum", "invoiceform_mail_address_region",
        "invoiceform_mail_address_street", "invoiceform_invocie_type", "invoiceform_bldefault"};
    private static final String[] USERFORM = {"userform_company", "userform_postcode", "userform_contact",
        "userform_contact_phonenum", "userform_paying_account", "userform_paying_bank",
        "userform_paying_account_number", "userform_bldefault"};
    private static final String[] COMPANY = {"company_name", "company_contact", "company_contact_phonenum",
        "company_paying_account", "company_paying_account_bank", "company_paying_account_number",
        "receiving_contact", "receiving_contact_phonenum", "receiving_address_region",
        "receiving_address_street", "invoice_title", "invoice_IDnum", "invoice_address_region",
        "invoice_address_street", "invoice_phonenum", "invoice_account_bank", "invoice_account_number",
        "invocie_postcode", "bl_member_company", "email"};

    /** One kind of template: its table, code field and prefix, and its fields. */
    private static final class Kind {
        final String table;
        final String codeKey;
        final String prefix;
        final String[] fields;

        Kind(String table, String codeKey, String prefix, String[] fields) {
            this.table = table;
            this.codeKey = codeKey;
            this.prefix = prefix;
            this.fields = fields;
        }

        Store.Table rows() {
            return Store.table(table);
        }

        String defaultKey() {
            return fields[fields.length - 1];
        }
    }

    private static final Kind ADDRESS_KIND = new Kind("address", "addressform_code", "AD", ADDRESS);
    private static final Kind INVOICE_KIND = new Kind("invoice", "invoiceform_code", "IV", INVOICE);
    private static final Kind USER_KIND = new Kind("usercompany", "userform_code", "UF", USERFORM);

    static void register(Router router) {
        router.get("/api/order/addressform", req -> list(req, ADDRESS_KIND));
        router.post("/api/order/addressform", req -> create(req, ADDRESS_KIND));
        router.get("/api/order/invoiceform", req -> list(req, INVOICE_KIND));
        router.post("/api/order/invoiceform", req -> create(req, INVOICE_KIND));
        router.get("/api/order/userform", req -> list(req, USER_KIND));
        router.post("/api/order/userform", req -> create(req, USER_KIND));
        router.post("/api/order/update", OrderApi::update);
        router.get("/api/order/Infolist", OrderApi::fillList);

        router.get("/api/order/hmall/litelist", OrderApi::orderList);
        router.get("/api/order/hmall/delete", OrderApi::deleteOrder);
        router.get("/api/order/hmall/orderinfo/waybills", OrderApi::orderInfo);
        router.post("/api/order/hmall/3rdpay", OrderApi::thirdPay);
        router.post("/api/order/hmall/transfer/pre", OrderApi::transfer);
        router.get("/api/account/recipient", OrderApi::recipient);
        router.get("/api/service/kuaidi100", OrderApi::tracking);
        router.post("/stub/order/audit", OrderApi::audit);
        router.post("/stub/order/ship", OrderApi::ship);

        router.get("/api/account/commission/get", OrderApi::commissionGet);
        router.post("/api/account/commission/upload", OrderApi::commissionUpload);
        router.get("/Image/commission_protocol.html", req -> Reply.html(PROTOCOL));

        router.get("/api/relatedcompany/list", OrderApi::companyList);
        router.get("/api/relatedcompany/check", OrderApi::companyCheck);
        router.post("/api/relatedcompany/new", OrderApi::companyNew);
        router.post("/api/relatedcompany/update", OrderApi::companyUpdate);
    }

    private static Map<String, Object> status(String key, int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, String.valueOf(status));
        m.put("Msg", msg);
        return m;
    }

    private static long number(Object v) {
        try {
            return v == null ? 0 : (long) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean validContactPhone(String phone) {
        return phone.matches("1\\d{10}") || phone.matches("0\\d{2,3}-?\\d{7,8}");
    }

    // ---- templates: address, invoice, user company ----

    private static Object list(Req req, Kind kind) {
        String phone = Store.phoneOf(req);
        return kind.rows().where("account_phonenum", phone == null ? "" : phone);
    }

    /** Why these values can't be saved as this kind of template, or null when they can. */
    private static String refusal(Kind kind, Map<String, String> v) {
        if (kind == ADDRESS_KIND) {
            if (v.get("addressform_contact").isEmpty()) {
                return "收货人姓名不能为空";
            }
            if (!validContactPhone(v.get("addressform_contact_phonenum"))) {
                return "手机号格式不正确";
            }
            if (v.get("addressform_address_region").isEmpty() || v.get("addressform_address_street").isEmpty()) {
                return "收货地址不能为空";
            }
        } else if (kind == INVOICE_KIND) {
            String type = v.get("invoiceform_invocie_type");
            if (v.get("invoiceform_title").isEmpty()) {
                return "发票抬头不能为空";
            }
            if (!type.matches("[123]")) {
                return "发票类型不正确";
            }
            if (type.equals("2") && (v.get("invoiceform_IDnum").isEmpty() || v.get("invoiceform_account_bank").isEmpty()
                    || v.get("invoiceform_account_number").isEmpty())) {
                return "专票须填写纳税人识别号及开户银行、账号";
            }
        } else {
            if (v.get("userform_company").isEmpty() || v.get("userform_contact").isEmpty()) {
                return "用户单位和联系人不能为空";
            }
            if (!v.get("userform_postcode").matches("\\d{6}")) {
                return "邮编格式不正确";
            }
        }
        return null;
    }

    private static Map<String, String> values(Req req, Kind kind) {
        Map<String, String> v = new LinkedHashMap<>();
        for (String f : kind.fields) {
            v.put(f, req.param(f, "").trim());
        }
        if (!v.get(kind.defaultKey()).equals("1")) {
            v.put(kind.defaultKey(), "0");
        }
        return v;
    }

    /** Puts the values into the row, with the derived fields, and keeps one default per account. */
    private static void save(Kind kind, Map<String, Object> row, Map<String, String> v) {
        row.putAll(v);
        if (kind == INVOICE_KIND) {
            row.put("invoiceform_mail_address", v.get("invoiceform_mail_address_region") + v.get("invoiceform_mail_address_street"));
        }
        if ("1".equals(v.get(kind.defaultKey()))) {
            for (Map<String, Object> other : kind.rows().where("account_phonenum", row.get("account_phonenum"))) {
                if (other != row) {
                    other.put(kind.defaultKey(), "0");
                }
            }
        }
    }

    /** POST JSON: account_phonenum and the kind's fields. */
    private static Object create(Req req, Kind kind) {
        Map<String, Object> account = Store.accountOf(req);
        if (account == null) {
            return status("status", 1, "账户不存在");
        }
        Map<String, String> v = values(req, kind);
        String refused = refusal(kind, v);
        if (refused != null) {
            return status("status", 1, refused);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", null);
        row.put("account_phonenum", account.get("account_phonenum"));
        row.put(kind.codeKey, "");
        kind.rows().insert(row);
        row.put(kind.codeKey, String.format("%s%06d", kind.prefix, number(row.get("id"))));
        save(kind, row, v);
        return status("status", 0, "创建成功");
    }

    /** POST JSON: code, account_phonenum, the fields of every kind (the others empty). */
    private static Object update(Req req) {
        String code = req.param("code", "");
        String phone = Store.phoneOf(req);
        for (Kind kind : new Kind[] {ADDRESS_KIND, INVOICE_KIND, USER_KIND}) {
            Map<String, Object> row = kind.rows().find(kind.codeKey, code);
            if (row == null) {
                continue;
            }
            if (!Store.same(row.get("account_phonenum"), phone)) {
                return status("status", 1, "无权修改该信息");
            }
            Map<String, String> v = values(req, kind);
            String refused = refusal(kind, v);
            if (refused != null) {
                return status("status", 1, refused);
            }
            save(kind, row, v);
            return status("status", 0, "修改成功");
        }
        return status("status", 1, "未找到该信息");
    }

    /**
     * GET ?account_phonenum=: the client companies of the account's own sales records (SalesApi's
     * table "sale": customer visits and demonstrations), newest first, for filling a user company.
     */
    private static Object fillList(Req req) {
        String phone = Store.phoneOf(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : Store.table("sale").where("account_phonenum", phone == null ? "" : phone)) {
            for (String kind : new String[] {"visit", "demonstration"}) {
                String company = text(r.get(kind + "_client_name"));
                if (!company.isEmpty()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("sale_action_title", text(r.get("sale_action_title")));
                    m.put("company_name", company);
                    m.put("contact", text(r.get(kind + "_client_contact")));
                    m.put("contact_phonenum", text(r.get(kind + "_client_contact_phonenum")));
                    out.add(0, m);
                }
            }
        }
        return out;
    }

    // ---- orders ----

    private static Store.Table orders() {
        return Store.table("order");
    }

    private static String ownerOf(Map<String, Object> order) {
        return pick(order, "PhoneNumber", "Info_PhoneNumber", "account_phonenum");
    }

    /** The first non-empty value of these keys, as text, or "". */
    private static String pick(Map<String, Object> m, String... keys) {
        if (m != null) {
            for (String k : keys) {
                if (!text(m.get(k)).isEmpty()) {
                    return text(m.get(k));
                }
            }
        }
        return "";
    }

    private static Map<String, Object> order(Req req) {
        Map<String, Object> o = orders().find("Order_Code", req.param("Order_Code", ""));
        return o != null && number(o.get("Hide")) != 1 ? o : null;
    }

    private static boolean hasEvidence(Map<String, Object> o) {
        return !text(o.get("Order_PaymentEvidence")).isEmpty();
    }

    /**
     * The order's lines as OrderDetailListBean: the mall's "Commodities" (or an
     * "OrderDetailList"), each with InUse from the product table and its AddInfoList from the
     * order's AddInfoDetail ("material:title$content;...|...").
     */
    private static List<Map<String, Object>> details(Map<String, Object> o) {
        List<Map<String, Object>> lines = listOf(o.get("Commodities"));
        if (lines.isEmpty()) {
            lines = listOf(o.get("OrderDetailList"));
        }
        Map<String, String> addInfo = new LinkedHashMap<>();
        for (String part : text(o.get("AddInfoDetail")).split("\\|")) {
            int at = part.indexOf(':');
            if (at > 0) {
                addInfo.put(part.substring(0, at), part.substring(at + 1));
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : lines) {
            String material = text(c.get("Commodity_MaterialNumber"));
            Map<String, Object> product = Store.table("product").find("commodity_material_number", material);
            List<Map<String, Object>> info = new ArrayList<>();
            for (String pair : addInfo.getOrDefault(material, "").split(";")) {
                int at = pair.indexOf('$');
                if (at > 0) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("AddInfoTitle", pair.substring(0, at));
                    row.put("AddInfoType", "Text");
                    row.put("AddInfoContent", pair.substring(at + 1));
                    row.put("AddInfoSize", 0L);
                    row.put("AddInfoAlternativeOptionList", new ArrayList<>());
                    info.add(row);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("Id", (long) out.size() + 1);
            d.put("Order_Code", text(o.get("Order_Code")));
            d.put("Commodity_Name", text(c.get("Commodity_Name")));
            d.put("Commodity_Instrumentmodel", text(c.get("Commodity_Instrumentmodel")));
            d.put("Commodity_MaterialNumber", material);
            d.put("Commodity_PictureUrl", text(c.get("Commodity_PictureUrl")));
            d.put("Commodity_UnitPrice", text(c.get("Commodity_UnitPrice")));
            d.put("Commodity_Count", number(c.get("Commodity_Count")));
            d.put("Commodity_SerialNoList", new ArrayList<>());
            d.put("InUse", product == null || product.get("InUse") == null ? 1L : number(product.get("InUse")));
            d.put("AddInfoList", info);
            out.add(d);
        }
        return out;
    }

    /** GET ?PhoneNumber=: the account's orders, newest first, as HistoryModel. */
    private static Object orderList(Req req) {
        String phone = Store.phoneOf(req);
        List<Map<String, Object>> mine = orders().select(o -> number(o.get("Hide")) != 1 && ownerOf(o).equals(phone));
        mine.sort(Comparator.comparing((Map<String, Object> o) -> text(o.get("Order_Commit_Date")))
                .thenComparing(o -> number(o.get("id"))).reversed());
        List<Map<String, Object>> lite = new ArrayList<>();
        for (Map<String, Object> o : mine) {
            List<Map<String, Object>> details = details(o);
            List<Object> names = new ArrayList<>();
            List<Object> pictures = new ArrayList<>();
            long count = 0;
            for (Map<String, Object> d : details) {
                names.add(d.get("Commodity_Name"));
                pictures.add(text(d.get("Commodity_PictureUrl")).split(";")[0]);
                count += number(d.get("Commodity_Count"));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Info_CheckType", text(o.get("Info_CheckType")));
            m.put("Order_Code", text(o.get("Order_Code")));
            m.put("Order_TotalCount", count);
            m.put("Order_Status", number(o.get("Order_Status")));
            m.put("Order_TotalPrice", text(o.get("Order_TotalPrice")));
            m.put("Order_Type", text(o.get("Order_Type")));
            m.put("Order_PaymentMethod", text(o.get("Order_PaymentMethod")));
            m.put("Order_Commit_Date", text(o.get("Order_Commit_Date")));
            m.put("OnlyCommodity_Title", o.containsKey("OnlyCommodity_Title") ? text(o.get("OnlyCommodity_Title"))
                    : names.isEmpty() ? "" : text(names.get(0)));
            m.put("OnlyCommodity_Intro", o.containsKey("OnlyCommodity_Intro") ? text(o.get("OnlyCommodity_Intro")) : "共" + count + "件");
            m.put("OnlinePay_Title", text(o.get("OnlinePay_Title")));
            m.put("Commodity_PictureList", pictures);
            m.put("Commodity_NameList", names);
            lite.add(m);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("Status", 0L);
        r.put("Msg", "");
        r.put("OrderListLite", lite);
        return r;
    }

    /** GET ?Order_Code=: unpaid orders without evidence, and finished ones, leave the list. */
    private static Object deleteOrder(Req req) {
        Map<String, Object> o = order(req);
        if (o == null) {
            return status("Status", 1, "订单不存在");
        }
        long st = number(o.get("Order_Status"));
        if (!(st == 3 || st == 0 && !hasEvidence(o))) {
            return status("Status", 1, st == 0 ? "付款凭证审核中，不能删除订单" : "订单正在处理中，不能删除");
        }
        o.put("Hide", 1L);
        return status("Status", 0, "订单已删除");
    }

    /** GET ?Order_Code=: the order as TrolleyOrderModel. */
    private static Object orderInfo(Req req) {
        Map<String, Object> o = order(req);
        if (o == null) {
            return status("Status", 1, "订单不存在");
        }
        Map<String, Object> user = mapOf(o.get("UserInfo"));
        Map<String, Object> delivery = mapOf(o.get("DeliveryInfo"));
        Map<String, Object> invoice = mapOf(o.get("InvoiceInfo"));
        Map<String, Object> account = Store.account(ownerOf(o));
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("Order_Type", text(o.get("Order_Type")));
        i.put("Order_Status", String.valueOf(number(o.get("Order_Status"))));
        i.put("Order_Commit_Date", text(o.get("Order_Commit_Date")));
        i.put("UserInfo_Source", user.containsKey("related_id") ? "关联公司" : "用户单位");
        i.put("UserInfo_CompanyName", pick(user, "userform_company", "company_name"));
        i.put("UserInfo_ContactName", pick(user, "userform_contact", "company_contact"));
        i.put("UserInfo_ContactPhoneNumber", pick(user, "userform_contact_phonenum", "company_contact_phonenum"));
        i.put("UserInfo_PayingAccountName", pick(user, "userform_paying_account", "company_paying_account", "company_name"));
        i.put("UserInfo_PayingAccountBank", pick(user, "userform_paying_bank", "company_paying_account_bank"));
        i.put("UserInfo_PayingAccountNumber", pick(user, "userform_paying_account_number", "company_paying_account_number"));
        i.put("UserInfo_PostCode", pick(user, "userform_postcode", "invocie_postcode"));
        i.put("DeliveryInfo_Source", delivery.containsKey("related_id") ? "关联公司" : "收货地址");
        i.put("DeliveryInfo_AddressRegion", pick(delivery, "addressform_address_region", "receiving_address_region"));
        i.put("DeliveryInfo_AddressStreet", pick(delivery, "addressform_address_street", "receiving_address_street"));
        i.put("DeliveryInfo_AddressDetail", i.get("DeliveryInfo_AddressRegion") + "" + i.get("DeliveryInfo_AddressStreet"));
        i.put("DeliveryInfo_ContactName", pick(delivery, "addressform_contact", "receiving_contact"));
        i.put("DeliveryInfo_ContactPhoneNumber", pick(delivery, "addressform_contact_phonenum", "receiving_contact_phonenum"));
        i.put("InvoiceInfo_Source", invoice.containsKey("related_id") ? "关联公司" : "发票信息");
        i.put("InvoiceInfo_Type", invoice.containsKey("related_id") ? Math.max(1, number(o.get("ChangeInvoiceType")))
                : number(invoice.get("invoiceform_invocie_type")));
        i.put("InvoiceInfo_Title", pick(invoice, "invoiceform_title", "invoice_title"));
        i.put("InvoiceInfo_IDNumber", pick(invoice, "invoiceform_IDnum", "invoice_IDnum"));
        i.put("InvoiceInfo_Address", pick(invoice, "invoice_address") + pick(invoice, "invoiceform_address_region")
                + pick(invoice, "invoiceform_address_street"));
        i.put("InvoiceInfo_PhoneNumber", pick(invoice, "invoiceform_contact_phonenum", "invoice_phonenum"));
        i.put("InvoiceInfo_AccountBank", pick(invoice, "invoiceform_account_bank", "invoice_account_bank"));
        i.put("InvoiceInfo_AccountNumber", pick(invoice, "invoiceform_account_number", "invoice_account_number"));
        i.put("InvoiceRecInfo_ContactName", pick(invoice, "invoiceform_mail_contact", "receiving_contact"));
        i.put("InvoiceRecInfo_ContactPhoneNumber", pick(invoice, "invoiceform_mail_contact_phonenum", "receiving_contact_phonenum"));
        i.put("InvoiceRecInfo_AddressRegion", pick(invoice, "invoiceform_mail_address_region", "receiving_address_region"));
        i.put("InvoiceRecInfo_AddressStreet", pick(invoice, "invoiceform_mail_address_street", "receiving_address_street"));
        i.put("InvoiceRecInfo_AddressDetail", i.get("InvoiceRecInfo_AddressRegion") + "" + i.get("InvoiceRecInfo_AddressStreet"));
        i.put("Info_PhoneNumber", ownerOf(o));
        i.put("Info_AccountName", pick(account, "account_name"));
        i.put("Info_CompanyName", pick(account, "account_company"));
        i.put("Info_BLCommission", number(o.get("Info_BLCommission")));
        i.put("Info_CommissionPrice", o.get("Info_CommissionPrice") instanceof Number ? o.get("Info_CommissionPrice") : 0L);
        i.put("Info_CheckType", text(o.get("Info_CheckType")));
        i.put("Info_AuditorName", text(o.get("Info_AuditorName")));
        i.put("Info_AuditorDate", text(o.get("Info_AuditorDate")));
        i.put("Info_LogisticsCompany", text(o.get("Info_LogisticsCompany")));
        i.put("Info_WayBillNumber", text(o.get("Info_WayBillNumber")));
        i.put("Info_Visible", 1L);
        i.put("Id", number(o.get("id")));
        i.put("Order_Code", text(o.get("Order_Code")));
        i.put("Order_TotalPrice", text(o.get("Order_TotalPrice")));
        i.put("Order_PaymentMethod", text(o.get("Order_PaymentMethod")));
        i.put("Order_PaymentEvidence", text(o.get("Order_PaymentEvidence")));
        i.put("Order_PaymentDate", text(o.get("Order_PaymentDate")));
        i.put("Order_Message", text(o.get("Order_Message")));
        List<Map<String, Object>> waybills = new ArrayList<>();
        for (Map<String, Object> w : listOf(o.get("WayBillList"))) {
            Map<String, Object> m = new LinkedHashMap<>(w);
            m.remove("Track");
            waybills.add(m);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("OrderInfo", i);
        r.put("Msg", "");
        r.put("Status", 0L);
        r.put("OrderDetailList", details(o));
        r.put("WayBillList", waybills);
        return r;
    }

    /**
     * POST JSON: Order_Code, Payment_Method. The confirmation of an online payment: the stand-in
     * reaches no payment provider, so no payment is ever found and the order stays unpaid.
     */
    private static Object thirdPay(Req req) {
        Map<String, Object> o = order(req);
        if (o == null) {
            return status("Status", 1, "订单不存在");
        }
        if (number(o.get("Order_Status")) != 0) {
            return status("Status", 1, "订单已支付");
        }
        return status("Status", 1, "未查询到" + req.param("Payment_Method", "") + "付款，订单仍未支付");
    }

    /** POST JSON: PhoneNumber, Order_Code, Evidence_PhotoBase64 (Base64 with "//" sent as "1234567"). */
    private static Object transfer(Req req) {
        Map<String, Object> o = order(req);
        if (o == null || !ownerOf(o).equals(Store.phoneOf(req))) {
            return status("Status", 1, "订单不存在");
        }
        if (number(o.get("Order_Status")) != 0 || "1".equals(text(o.get("Info_CheckType")))) {
            return status("Status", 1, "订单已支付");
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(req.param("Evidence_PhotoBase64", "").replace("1234567", "//"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            return status("Status", 1, "请上传凭证");
        }
        o.put("Order_PaymentMethod", "对公转账");
        o.put("Order_PaymentEvidence", req.baseUrl() + Store.putFile(image, "jpg"));
        o.put("Order_PaymentDate", Store.now());
        o.put("Info_CheckType", "0");
        return status("Status", 0, "凭证已提交，请等待审核");
    }

    /** GET: the bank account that transfers go to (seed "order"."recipient"), as AccountRecipientModel. */
    private static Object recipient(Req req) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("Status", 0L);
        r.put("Msg", "");
        r.put("RecipientList", Seed.map("order").getOrDefault("recipient", new ArrayList<>()));
        return r;
    }

    /** GET ?com=&num=&Order_Code=: the tracking of one of the order's waybills, in the kuaidi100 shape. */
    private static Object tracking(Req req) {
        Map<String, Object> o = order(req);
        if (o == null) {
            o = exchange(req);
        }
        Map<String, Object> waybill = null;
        for (Map<String, Object> w : o == null ? new ArrayList<Map<String, Object>>() : listOf(o.get("WayBillList"))) {
            if (text(w.get("Info_WayBillNumber")).equals(req.param("num", ""))) {
                waybill = w;
            }
        }
        if (waybill == null) {
            return status("Status", 1, "未查询到该运单");
        }
        List<Map<String, Object>> steps = new ArrayList<>(listOf(waybill.get("Track")));
        java.util.Collections.reverse(steps);
        Map<String, Object> k = new LinkedHashMap<>();
        k.put("message", "ok");
        k.put("nu", req.param("num", ""));
        // In this stub, ischeck and state are fixed at "0" whatever the stored track holds, unlike
        // kuaidi100, whose replies change state as the parcel moves and set ischeck to "1" once it
        // has been signed for.
        k.put("ischeck", "0");
        k.put("condition", "F00");
        k.put("com", text(waybill.get("Info_LogisticsCompany")));
        k.put("status", "200");
        k.put("state", "0");
        k.put("data", steps);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("Status", 0L);
        r.put("Msg", "");
        r.put("Kuaidi100", k);
        return r;
    }

    /** Tester: the back office audits the transfer evidence, "1" pass (the order is confirmed) or "2" reject. */
    private static Object audit(Req req) {
        Map<String, Object> o = order(req);
        String check = req.param("Info_CheckType", "");
        if (o == null || !hasEvidence(o) || !"0".equals(text(o.get("Info_CheckType"))) || !check.matches("[12]")) {
            return Reply.error(409, "no evidence awaiting audit for " + req.param("Order_Code"));
        }
        o.put("Info_CheckType", check);
        o.put("Info_AuditorName", "财务");
        o.put("Info_AuditorDate", Store.now());
        if (check.equals("1")) {
            o.put("Order_Status", 1L);
        }
        return orderInfo(req);
    }

    /** Tester: the back office ships a confirmed order with a waybill; its tracking starts. */
    @SuppressWarnings("unchecked")
    private static Object ship(Req req) {
        Map<String, Object> o = order(req);
        Map<String, Object> exchange = o == null ? exchange(req) : null;
        if (exchange != null) {
            o = exchange;
        }
        if (o == null || (exchange == null && number(o.get("Order_Status")) < 1) || !req.has("Info_WayBillNumber")) {
            return Reply.error(409, "no confirmed order " + req.param("Order_Code") + " or no waybill number");
        }
        String company = req.param("Info_LogisticsCompany", "");
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("Info_LogisticsCompany", company);
        w.put("Info_WayBillNumber", req.param("Info_WayBillNumber"));
        w.put("Info_WayBillRemark", req.param("Info_WayBillRemark", ""));
        Object select = req.jsonMap().get("Info_WayBillSelect");
        w.put("Info_WayBillSelect", select instanceof List ? select : new ArrayList<>());
        List<Map<String, Object>> track = new ArrayList<>();
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("time", Store.now());
        s.put("ftime", Store.now());
        s.put("context", "【" + (exchange != null ? text(exchange.get("receiving_region"))
                : pick(mapOf(o.get("DeliveryInfo")), "addressform_address_region", "receiving_address_region"))
                + "】商家已发货，" + company + "已揽收，运单号 " + req.param("Info_WayBillNumber"));
        track.add(s);
        w.put("Track", track);
        List<Object> list = o.get("WayBillList") instanceof List ? (List<Object>) o.get("WayBillList") : new ArrayList<>();
        list.add(w);
        o.put("WayBillList", list);
        o.put("Info_LogisticsCompany", company);
        o.put("Info_WayBillNumber", w.get("Info_WayBillNumber"));
        if (exchange != null) {
            return w;
        }
        o.put("Order_Status", 2L);
        return orderInfo(req);
    }

    /** The integral exchange whose change_code is the request's Order_Code (IntegralApi's table). */
    private static Map<String, Object> exchange(Req req) {
        return Store.table("integral_order").find("change_code", req.param("Order_Code", ""));
    }

    // ---- commission ----

    private static Store.Table commissions() {
        return Store.table("commission");
    }

    /** GET ?account_phonenum=: the commission info on file, as CommisionInfoModel. */
    private static Object commissionGet(Req req) {
        Map<String, Object> c = commissions().find("account_phonenum", Store.phoneOf(req));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("Status", c == null ? 1L : 0L);
        r.put("Msg", c == null ? "暂无佣金信息" : "");
        if (c != null) {
            Map<String, Object> info = new LinkedHashMap<>(c);
            info.remove("id");
            r.put("CommissionInfo", info);
        }
        return r;
    }

    /** POST JSON: account_phonenum, detail_IDnum, commission_account_number, commission_agreement_photo. */
    private static Object commissionUpload(Req req) {
        Map<String, Object> account = Store.accountOf(req);
        if (account == null) {
            return status("status", 1, "账户不存在");
        }
        String id = req.param("detail_IDnum", "").trim();
        if (!id.matches("\\d{17}[\\dXx]|\\d{15}")) {
            return status("status", 1, "身份证号格式不正确");
        }
        String bank = req.param("commission_account_number", "").trim();
        if (!bank.matches("\\d{12,19}")) {
            return status("status", 1, "银行卡号格式不正确");
        }
        byte[] photo;
        try {
            photo = Base64.getMimeDecoder().decode(req.param("commission_agreement_photo", "").replace("1234567", "//"));
        } catch (IllegalArgumentException e) {
            photo = new byte[0];
        }
        if (photo.length == 0) {
            return status("status", 1, "协议照片不能为空");
        }
        Map<String, Object> c = commissions().find("account_phonenum", account.get("account_phonenum"));
        if (c == null) {
            c = new LinkedHashMap<>();
            c.put("account_phonenum", account.get("account_phonenum"));
            commissions().insert(c);
        }
        c.put("detail_IDnum", id);
        c.put("commission_account_number", bank);
        c.put("commission_agreement_photo", req.baseUrl() + Store.putFile(photo, "jpg"));
        return status("status", 0, "佣金信息已提交");
    }

    // ---- linked companies ----

    private static Store.Table companies() {
        return Store.table("linkedcompany");
    }

    /** GET ?account_phonenum=: {"companylist": [...]} */
    private static Object companyList(Req req) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("companylist", companies().where("account_phonenum", Store.phoneOf(req) == null ? "" : Store.phoneOf(req)));
        return r;
    }

    /**
     * GET ?strCompanyName=: Status "1" when that company is already a member company (a linked
     * company of that name marked bl_member_company, or the related company of an account whose
     * company membership passed, account_type 2), intOwner "1" when some account has already
     * registered it.
     */
    private static Object companyCheck(Req req) {
        String name = req.param("strCompanyName", "").trim();
        List<Map<String, Object>> named = companies().where("company_name", name);
        boolean member = false;
        for (Map<String, Object> c : named) {
            member |= "1".equals(text(c.get("bl_member_company")))
                    || !Store.accounts().select(a -> number(a.get("account_type")) == 2
                            && Store.same(a.get("detail_related_company1"), c.get("related_id"))).isEmpty();
        }
        boolean owned = !named.isEmpty();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("Status", member ? "1" : "0");
        r.put("intOwner", owned ? "1" : "0");
        r.put("Msg", member ? "该公司已是会员公司" : "");
        return r;
    }

    private static Map<String, String> companyValues(Req req) {
        Map<String, String> v = new LinkedHashMap<>();
        for (String f : COMPANY) {
            v.put(f, req.param(f, "").trim());
        }
        if (!v.get("bl_member_company").equals("1")) {
            v.put("bl_member_company", "0");
        }
        return v;
    }

    /** Saves the values and reviews the company: its taxpayer number decides. */
    private static void saveCompany(Map<String, Object> row, Map<String, String> v) {
        row.putAll(v);
        row.put("receiving_address", v.get("receiving_address_region") + v.get("receiving_address_street"));
        row.put("invoice_address", v.get("invoice_address_region") + v.get("invoice_address_street"));
        boolean valid = v.get("invoice_IDnum").matches("[0-9A-Za-z]{15}|[0-9A-Za-z]{18}|[0-9A-Za-z]{20}");
        row.put("check_type", valid ? "1" : "2");
        row.put("check_date", Store.now());
        row.put("detail_check_failure_message", valid ? "" : "纳税人识别号“" + v.get("invoice_IDnum")
                + "”不正确，应为15、18或20位数字或字母，请修改后重新提交");
    }

    /** POST JSON: account_phonenum and the company fields; answers the new related_id. */
    private static Object companyNew(Req req) {
        Map<String, Object> account = Store.accountOf(req);
        if (account == null) {
            return status("status", 1, "账户不存在");
        }
        Map<String, String> v = companyValues(req);
        if (v.get("company_name").isEmpty()) {
            return status("status", 1, "公司名称不能为空");
        }
        String phone = text(account.get("account_phonenum"));
        if (!companies().select(c -> text(c.get("account_phonenum")).equals(phone)
                && text(c.get("company_name")).equals(v.get("company_name"))).isEmpty()) {
            return status("status", 1, "已关联该公司");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", null);
        row.put("account_phonenum", phone);
        row.put("related_id", "");
        companies().insert(row);
        row.put("related_id", String.format("RC%06d", number(row.get("id"))));
        row.put("create_date", Store.now());
        saveCompany(row, v);
        Map<String, Object> r = status("status", 0, "创建成功");
        r.put("related_id", row.get("related_id"));
        return r;
    }

    /** POST JSON: account_phonenum, related_id and the company fields. */
    private static Object companyUpdate(Req req) {
        Map<String, Object> row = companies().find("related_id", req.param("related_id", ""));
        if (row == null || !Store.same(row.get("account_phonenum"), Store.phoneOf(req))) {
            return status("status", 1, "未找到该关联公司");
        }
        Map<String, String> v = companyValues(req);
        if (v.get("company_name").isEmpty()) {
            return status("status", 1, "公司名称不能为空");
        }
        saveCompany(row, v);
        return status("status", 0, "修改成功");
    }

    private static final String PROTOCOL = """
            <!DOCTYPE html>
            <html lang="zh-CN">
            <head>
            <meta charset="utf-8">
            <meta name="viewport" content="width=device-width, initial-scale=1">
            <title>销售代理佣金协议</title>
            <style>body{font-family:sans-serif;font-size:15px;line-height:1.6;margin:12px;color:#333}h3{text-align:center}</style>
            </head>
            <body>
            <h3>销售代理佣金协议</h3>
            <p>一、适用范围：本协议适用于个人会员通过本应用推荐并促成的商品订单。</p>
            <p>二、佣金申请：会员须如实填写本人身份证号、收款银行卡号，并上传签字后的本协议照片，经审核通过后方可获得佣金。</p>
            <p>三、佣金结算：订单完成付款并发货后，佣金按订单约定比例计算，经审核后转入会员提交的银行账户。</p>
            <p>四、信息变更：身份证号或银行卡号变更时，会员应重新提交佣金信息并重新审核。</p>
            <p>五、其他：会员不得以虚假交易骗取佣金，一经发现，取消佣金资格并追回已发放佣金。</p>
            </body>
            </html>
            """;
}
