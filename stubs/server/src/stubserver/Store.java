package stubserver;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * All state, in memory, lost on restart. Handlers already run one at a time under LOCK (the
 * router takes it); the methods here take it too, so other threads may call them safely.
 *
 * - Accounts: one map per phone number, holding exactly the fields GET /api/account answers
 *   (account_name, account_type, integral_active, ...). Groups change those fields in place.
 * - Verification codes: the last one per phone, with its purpose and expiry.
 * - Tables: Store.table("address") is a list of maps with auto ids, for any group's entities.
 * - Files: uploaded bytes served back under /Image/upload/.
 * - Prizes: one per winner, whichever way it was given (prizeOf).
 */
public final class Store {
    public static final Object LOCK = new Object();

    /** Request keys under which callers send the account's phone number, in lookup order. */
    public static final String[] PHONE_KEYS = {
        "account_phonenum", "PhoneNumber", "phonenum", "account_phone", "accountPhone", "phoneNum", "phone"
    };

    public static final long CODE_LIFETIME_MILLIS = 10 * 60 * 1000;

    private static final Map<String, Table> TABLES = new HashMap<>();
    private static final Map<String, Map<String, Object>> CODES = new HashMap<>();
    private static final Map<String, byte[]> FILES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long fileCounter;

    private Store() {
    }

    // ---- tables ----

    /** The table of this name, created empty on first use, with ids under "id". */
    public static Table table(String name) {
        return table(name, "id");
    }

    /** The table of this name; idKey names the id field (only used when the table is created). */
    public static Table table(String name, String idKey) {
        synchronized (LOCK) {
            return TABLES.computeIfAbsent(name, n -> new Table(idKey));
        }
    }

    /** A list of maps; insert gives each row the next whole-number id (Long) unless it has one. */
    public static final class Table {
        public final String idKey;
        private final List<Map<String, Object>> rows = new ArrayList<>();
        private long lastId;

        Table(String idKey) {
            this.idKey = idKey;
        }

        /** Adds the row (kept as given, not copied) and returns it with its id set. */
        public Map<String, Object> insert(Map<String, Object> row) {
            synchronized (LOCK) {
                Object id = row.get(idKey);
                if (id == null) {
                    row.put(idKey, ++lastId);
                } else {
                    try {
                        lastId = Math.max(lastId, Long.parseLong(id.toString()));
                    } catch (NumberFormatException ignored) {
                        // a non-numeric id is kept as it is
                    }
                }
                rows.add(row);
                return row;
            }
        }

        /** A snapshot list of the live rows, in insertion order. */
        public List<Map<String, Object>> all() {
            synchronized (LOCK) {
                return new ArrayList<>(rows);
            }
        }

        public List<Map<String, Object>> select(Predicate<Map<String, Object>> test) {
            synchronized (LOCK) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> r : rows) {
                    if (test.test(r)) {
                        out.add(r);
                    }
                }
                return out;
            }
        }

        /** Rows whose field equals value, compared as text ("5" matches 5L). */
        public List<Map<String, Object>> where(String key, Object value) {
            return select(r -> same(r.get(key), value));
        }

        /** The first row whose field equals value (as text), or null. */
        public Map<String, Object> find(String key, Object value) {
            List<Map<String, Object>> found = where(key, value);
            return found.isEmpty() ? null : found.get(0);
        }

        /** The row with this id (as text), or null. */
        public Map<String, Object> get(Object id) {
            return find(idKey, id);
        }

        /** Puts the changes into the row with this id; returns the row, or null if none. */
        public Map<String, Object> update(Object id, Map<String, Object> changes) {
            synchronized (LOCK) {
                Map<String, Object> row = get(id);
                if (row != null) {
                    Object keep = row.get(idKey);
                    row.putAll(changes);
                    row.put(idKey, keep);
                }
                return row;
            }
        }

        /** Removes the row with this id; true if there was one. */
        public boolean delete(Object id) {
            return deleteWhere(r -> same(r.get(idKey), id)) > 0;
        }

        public int deleteWhere(Predicate<Map<String, Object>> test) {
            synchronized (LOCK) {
                int before = rows.size();
                rows.removeIf(test);
                return before - rows.size();
            }
        }

        public int size() {
            synchronized (LOCK) {
                return rows.size();
            }
        }
    }

    /** Equality as text: null only equals null; 5L equals "5". */
    public static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        return Objects.equals(a.toString(), b.toString());
    }

    // ---- accounts ----

    public static Table accounts() {
        return table("account");
    }

    /** The account of this phone number, or null. */
    public static Map<String, Object> account(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        return accounts().find("account_phonenum", phone);
    }

    /** The phone number a request names (see PHONE_KEYS), or null. */
    public static String phoneOf(Req req) {
        for (String key : PHONE_KEYS) {
            if (req.has(key)) {
                return req.param(key).trim();
            }
        }
        return null;
    }

    /** The account a request names by phone number, or null. */
    public static Map<String, Object> accountOf(Req req) {
        return account(phoneOf(req));
    }

    /** Like accountOf, but a request naming no known account gets a 404 reply. */
    public static Map<String, Object> requireAccount(Req req) {
        Map<String, Object> a = accountOf(req);
        if (a == null) {
            throw Reply.fail(404, "no account for phone " + phoneOf(req));
        }
        return a;
    }

    /**
     * Creates an account with every field GET /api/account answers. account_type: 0 ordinary
     * user, 1 personal member, 2..5 other member kinds (see HomeActivity). Unset details are
     * null, which org.json reads back as the text "null", as the screens expect.
     */
    public static Map<String, Object> createAccount(String phone, String name) {
        synchronized (LOCK) {
            if (account(phone) != null) {
                throw new IllegalStateException("account exists: " + phone);
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", null); // set by insert; put first so replies list it first
            a.put("account_phonenum", phone);
            a.put("account_name", name);
            a.put("account_head_image_url", "");
            a.put("account_email", null);
            a.put("account_company", null);
            a.put("account_company_address", null);
            a.put("account_company_address_region", null);
            a.put("account_company_address_street", null);
            a.put("account_register_date", now());
            a.put("account_latest_login_date", null);
            a.put("account_type", 0L);
            a.put("devicetype", null);
            a.put("Location", null);
            a.put("detail_name", null);
            a.put("detail_mail", null);
            a.put("detail_IDnum", null);
            a.put("detail_IDphoto", null);
            a.put("detail_related_company1", null);
            a.put("detail_related_company2", null);
            a.put("detail_related_company3", null);
            a.put("detail_business_type", null);
            a.put("detail_recipient_bank", null);
            a.put("detail_recipient_account", null);
            a.put("detail_recipient_account_number", null);
            a.put("detail_delivery_name", null);
            a.put("detail_delivery_phonenum", null);
            a.put("detail_delivery_address_region", null);
            a.put("detail_delivery_address_street", null);
            a.put("detail_applicate_date", null);
            a.put("detail_latest_check_date", null);
            a.put("detail_check_pass_date", null);
            a.put("detail_check_failure_times", 0L);
            a.put("detail_check_failure_message", null);
            a.put("recommender", null);
            a.put("company_PhoneNumber", null);
            a.put("HexagonCompanyName", null);
            a.put("InBlackList", 0L);
            a.put("integral_active", 0L);
            a.put("integral_expiring", 0L);
            a.put("integral_expired", 0L);
            return accounts().insert(a);
        }
    }

    // ---- verification codes ----

    /** Makes and keeps a new six-digit code for this phone, replacing the last one. */
    public static String newCode(String phone, String purpose) {
        synchronized (LOCK) {
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("phone", phone);
            c.put("code", code);
            c.put("purpose", purpose);
            c.put("sent", now());
            c.put("expiresAt", System.currentTimeMillis() + CODE_LIFETIME_MILLIS);
            c.put("used", Boolean.FALSE);
            CODES.put(phone, c);
            return code;
        }
    }

    /** The last code sent to this phone (phone, code, purpose, sent, expiresAt, used), or null. */
    public static Map<String, Object> lastCode(String phone) {
        synchronized (LOCK) {
            Map<String, Object> c = CODES.get(phone);
            return c == null ? null : new LinkedHashMap<>(c);
        }
    }

    /**
     * Checks a code against the last one sent to this phone for this purpose (null purpose: any)
     * and uses it up. Returns null when it is good, else why not: "none", "wrong", "used" or
     * "expired".
     */
    public static String useCode(String phone, String purpose, String code) {
        synchronized (LOCK) {
            Map<String, Object> c = CODES.get(phone);
            if (c == null || (purpose != null && !purpose.equals(c.get("purpose")))) {
                return "none";
            }
            if (code == null || !code.trim().equals(c.get("code"))) {
                return "wrong";
            }
            if (Boolean.TRUE.equals(c.get("used"))) {
                return "used";
            }
            if (System.currentTimeMillis() > (Long) c.get("expiresAt")) {
                return "expired";
            }
            c.put("used", Boolean.TRUE);
            return null;
        }
    }

    // ---- files ----

    /** Keeps the bytes and returns the path they are served at, e.g. "/Image/upload/3.jpg". */
    public static String putFile(byte[] data, String extension) {
        synchronized (LOCK) {
            String path = "/Image/upload/" + (++fileCounter) + "." + extension;
            FILES.put(path, data);
            return path;
        }
    }

    /** The bytes stored at this path, or null. */
    public static byte[] file(String path) {
        synchronized (LOCK) {
            return FILES.get(path);
        }
    }

    // ---- prizes ----

    /**
     * The prize a winner already has, one per winner either way: on site (the marketing group's
     * scan of an OHPrize_ code, table "oh_prize_claim") or by post (the player group's exchange,
     * table "player_exchange"). Null if none; else OnSite (true or false), PrizeName and Date.
     */
    public static Map<String, Object> prizeOf(String phone) {
        synchronized (LOCK) {
            Map<String, Object> onSite = table("oh_prize_claim").find("Winner", phone);
            Map<String, Object> posted = table("player_exchange").find("account_phonenum", phone);
            if (onSite == null && posted == null) {
                return null;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("OnSite", onSite != null);
            m.put("PrizeName", onSite != null ? onSite.get("PrizeName") : posted.get("PrizeName"));
            m.put("Date", onSite != null ? onSite.get("ChangeDate") : posted.get("ExchangeDate"));
            return m;
        }
    }

    // ---- time ----

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The local time as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    /** The local date as "yyyy-MM-dd". */
    public static String today() {
        return LocalDate.now().toString();
    }
}
