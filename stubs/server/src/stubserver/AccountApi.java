/*
 * Accounts: verification codes, register, login, account info, and the privacy and agreement
 * pages the start screens load.
 *
 * No SMS can be sent, so the code a phone was sent is readable for a tester or a test:
 *
 *     GET /stub/code?phone=13912345678
 *     -> {"phone":"13912345678","code":"402913","purpose":"1","sent":"2024-05-01 10:00:00","used":false}
 *     (404 {"error":...} when no code was sent to that phone)
 *
 * Codes: six random digits, one live code per phone (a new request replaces it), good for ten
 * minutes and for one use. purpose "1" is register (refused for a phone that has an account),
 * "2" is login (refused for a phone that has none); register takes only a purpose-1 code and
 * login only a purpose-2 code.
 *
 * Replies carry "status" as a string the app parses as an int, and "Msg" it shows:
 *   verification code: 0 sent, 1 refused for that phone (registered / not registered),
 *                       2 not a valid phone number
 *   register:           0 done, 1 phone already registered, 2 code not good, 3 field missing
 *   login:              0 done, -1 no such account, -2 code does not match, -3 no code given
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AccountApi {

    private AccountApi() {
    }

    static void register(Router router) {
        for (Map<String, Object> seeded : Seed.list("accounts")) {
            String phone = String.valueOf(seeded.get("account_phonenum"));
            Map<String, Object> a = Store.createAccount(phone, String.valueOf(seeded.get("account_name")));
            for (Map.Entry<String, Object> e : seeded.entrySet()) {
                if (!e.getKey().equals("id")) {
                    a.put(e.getKey(), e.getValue());
                }
            }
        }

        router.post("/api/verificationcode", AccountApi::sendCode);
        router.post("/api/account/register", AccountApi::register);
        router.post("/api/account/login", AccountApi::login);
        router.get("/api/account", AccountApi::info);
        router.get("/stub/code", AccountApi::lastCode);
        router.get("/Image/text/privacyTip_Android.html", req -> Reply.html(PRIVACY_TIP));
        router.get("/Image/protocol.html", req -> Reply.html(PROTOCOL));
    }

    private static Map<String, Object> status(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", String.valueOf(status));
        m.put("Msg", msg);
        return m;
    }

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** POST form: phonenum, purpose. */
    static Object sendCode(Req req) {
        String phone = req.param("phonenum", "").trim();
        String purpose = req.param("purpose", "").trim();
        if (!validPhone(phone)) {
            return status(2, "请输入正确的手机号");
        }
        boolean exists = Store.account(phone) != null;
        if (purpose.equals("1") && exists) {
            return status(1, "该手机号已注册，请直接登录");
        }
        if (purpose.equals("2") && !exists) {
            return status(1, "该手机号尚未注册，请先注册");
        }
        Store.newCode(phone, purpose);
        return status(0, "验证码已发送，10分钟内有效");
    }

    private static String codeRefusal(String why) {
        switch (why) {
            case "none": return "请先获取验证码";
            case "used": return "验证码已使用，请重新获取";
            case "expired": return "验证码已过期，请重新获取";
            default: return "验证码错误";
        }
    }

    /** POST JSON: account_phonenum, code, account_name, devicetype, Location. */
    static Object register(Req req) {
        String phone = req.param("account_phonenum", "").trim();
        String name = req.param("account_name", "").trim();
        String code = req.param("code", "").trim();
        if (!validPhone(phone)) {
            return status(3, "请输入正确的手机号");
        }
        if (name.isEmpty()) {
            return status(3, "请输入姓名");
        }
        if (code.isEmpty()) {
            return status(3, "请输入验证码");
        }
        if (Store.account(phone) != null) {
            return status(1, "该手机号已注册，请直接登录");
        }
        String refused = Store.useCode(phone, "1", code);
        if (refused != null) {
            return status(2, codeRefusal(refused));
        }
        Map<String, Object> a = Store.createAccount(phone, name);
        a.put("devicetype", req.param("devicetype"));
        a.put("Location", req.param("Location"));
        a.put("account_latest_login_date", Store.now());
        return status(0, "注册成功");
    }

    /** POST JSON: account_phonenum, code, devicetype. */
    static Object login(Req req) {
        String phone = req.param("account_phonenum", "").trim();
        Map<String, Object> a = Store.account(phone);
        if (a == null) {
            return status(-1, "该手机号尚未注册，请先注册");
        }
        if (req.has("code")) {
            String refused = Store.useCode(phone, "2", req.param("code"));
            if (refused != null) {
                return status(-2, "手机号与验证码不匹配：" + codeRefusal(refused));
            }
        } else {
            return status(-3, "请输入验证码");
        }
        a.put("account_latest_login_date", Store.now());
        if (req.has("devicetype")) {
            a.put("devicetype", req.param("devicetype"));
        }
        Map<String, Object> m = status(0, "登录成功");
        m.put("account_phonenum", phone);
        m.put("account_type", a.get("account_type"));
        return m;
    }

    /**
     * GET ?account_phonenum=: the account's fields, or JSON null for an unknown phone (the login
     * screen takes a body of five characters or fewer as "no such account").
     */
    static Object info(Req req) {
        Map<String, Object> a = Store.accountOf(req);
        return a == null ? null : new LinkedHashMap<>(a);
    }

    /** GET ?phone=: the last code sent to that phone (for testers; no SMS is sent). */
    static Object lastCode(Req req) {
        String phone = Store.phoneOf(req);
        Map<String, Object> c = phone == null ? null : Store.lastCode(phone);
        if (c == null) {
            return Reply.error(404, "no code was sent to " + phone);
        }
        c.remove("expiresAt");
        return c;
    }

    private static final String PRIVACY_TIP = """
            <!DOCTYPE html>
            <html lang="zh-CN">
            <head>
            <meta charset="utf-8">
            <meta name="viewport" content="width=device-width, initial-scale=1">
            <title>隐私政策提示</title>
            <style>body{font-family:sans-serif;font-size:15px;line-height:1.6;margin:12px;color:#333}h3{text-align:center}</style>
            </head>
            <body>
            <h3>隐私政策提示</h3>
            <p>欢迎使用本应用。在您使用前，请仔细阅读并充分理解《用户协议》与《隐私政策》的各项条款。</p>
            <p>1. 为向您提供注册登录、商品购买、订单配送、积分兑换、展会及活动报名等服务，我们会在您同意后收集您的手机号码、姓名及您主动填写的收货与开票信息。</p>
            <p>2. 为保障账号安全，我们会收集设备型号与系统版本；在您使用扫码、上传图片等功能时，会在您授权后使用相机与相册权限，您可以随时在系统设置中关闭。</p>
            <p>3. 未经您的同意，我们不会向第三方共享、转让或公开披露您的个人信息，法律法规另有规定的除外。</p>
            <p>4. 您可以查询、更正、删除您的个人信息，也可以注销账号。</p>
            <p>如您同意以上内容，请点击“同意”开始使用我们的服务。</p>
            </body>
            </html>
            """;

    private static final String PROTOCOL = """
            <!DOCTYPE html>
            <html lang="zh-CN">
            <head>
            <meta charset="utf-8">
            <meta name="viewport" content="width=device-width, initial-scale=1">
            <title>用户协议</title>
            <style>body{font-family:sans-serif;font-size:15px;line-height:1.6;margin:12px;color:#333}h3{text-align:center}</style>
            </head>
            <body>
            <h3>用户协议</h3>
            <p>一、协议的范围：本协议是您与本应用运营方之间关于您注册、登录及使用本应用各项服务所订立的协议。</p>
            <p>二、账号注册：您应使用本人手机号码注册，并保证所填写的姓名、公司等信息真实、准确。账号仅限本人使用，不得转让或出借。</p>
            <p>三、会员与积分：会员资格经审核后生效；积分可在积分商城兑换商品，积分的获取、使用及过期规则以应用内公布为准。</p>
            <p>四、订单与支付：商品价格、库存以下单时页面显示为准；线下转账的订单在上传付款凭证并经确认后生效。</p>
            <p>五、个人信息保护：我们按照《隐私政策》收集、使用和保护您的个人信息。</p>
            <p>六、协议的变更：本协议内容变更时将在应用内公布，您继续使用即视为接受变更后的协议。</p>
            </body>
            </html>
            """;
}
