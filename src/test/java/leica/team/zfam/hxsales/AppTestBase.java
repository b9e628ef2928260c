package leica.team.zfam.hxsales;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Assert;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.LogonActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does: the manifest's launcher first, then the screens each one
 * starts, against the server stand-in (stubs/server), which the build starts before the tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String STUB = "https://api.mall.example:1203";
    private static final AtomicInteger PHONES = new AtomicInteger();
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    @BeforeClass
    public static void waitForStandIn() throws Exception {
        InetAddress address = InetAddress.getByName("api.mall.example");
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(address, 1203), 1000);
                return;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(250);
            }
        }
    }

    /**
     * Each test is a new start of the app's process, so it gets a new EventBus: the default one
     * is static and would still hold the screens of earlier tests, which answer its sticky events.
     */
    @Before
    public void newEventBus() throws Exception {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * The screens a test opened end with it, as when the process goes: finished ones too, whose
     * timers and listeners would otherwise run on into the next test. Answers still on their way
     * come in first, while their screens are there. No scanned text is left for the next test.
     */
    @After
    public void closeScreens() {
        System.clearProperty("mnscan.result");
        settle(300);
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            SCREENS.get(i).close();
        }
        SCREENS.clear();
    }

    /**
     * Likewise the double-tap guard starts afresh: it keeps the last tap's uptime in a static
     * field, and each test's clock starts again from the beginning.
     */
    @Before
    public void newTapGuard() throws Exception {
        java.lang.reflect.Field last = leica.team.zfam.hxsales.util.CheckCodeUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /**
     * Runs the main looper, its clock going on with the real one, until the condition holds:
     * network answers arrive on other threads, and screens post delayed work.
     */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) Assert.fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending network calls come back before the test reads the screen. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the manifest names as launcher, created as Android creates it. */
    protected static Activity startApp() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** From the start, the log-on screen the launcher goes on to. */
    protected static LogonActivity logOnScreen() {
        Activity guide = startApp();
        idleUntil("the log-on screen", () -> shadowOf(guide).peekNextStartedActivity() != null);
        return next(guide, LogonActivity.class);
    }

    protected static <T extends Activity> T start(Intent intent) {
        return AppTestBase.<T>build(intent).setup().get();
    }

    /**
     * The screen is opened and left at once (the back key). Nothing runs on the main looper in
     * between, so no answer that the screen asked for has come in before it is gone.
     */
    protected static <T extends Activity> T openAndLeave(Intent intent) {
        return AppTestBase.<T>build(intent).create().start().postCreate(null).resume().pause().stop().destroy().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> build(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            SCREENS.add(controller);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen is left (the back key): it goes through pause and stop to destroyed at once. */
    protected static void leave(Activity activity) {
        for (ActivityController<?> screen : SCREENS) {
            if (screen.get() == activity) screen.pause().stop().destroy();
        }
    }

    /** Starts the activity that {@code from} asked for last, with the intent it gave. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Assert.assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    protected static <T extends View> T view(Activity activity, int id) {
        T v = activity.findViewById(id);
        Assert.assertNotNull("no view " + id, v);
        return v;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        Assert.assertTrue(view(activity, id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** A phone number no earlier run has used: 11 digits, starting with 1. */
    protected static String newPhone() {
        long n = (System.currentTimeMillis() % 100_000_000L) * 10 + PHONES.incrementAndGet() % 10;
        return String.format("13%09d", n % 1_000_000_000L);
    }

    /** A request to the stand-in outside the app, for what a tester reads (the code sent). */
    protected static String stub(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(STUB + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }

    /** Makes an account the way the register screen does: a code, then the register call. */
    protected static String newAccount() throws Exception {
        String phone = newPhone();
        stub("POST", "/api/verificationcode", "{\"phonenum\":\"" + phone + "\",\"purpose\":\"1\"}");
        stub("POST", "/api/account/register", "{\"account_phonenum\":\"" + phone
                + "\",\"account_name\":\"Tester\",\"code\":\"" + code(phone) + "\"}");
        return phone;
    }

    /** The code the stand-in sent to a phone (no SMS here: it tells a tester). */
    protected static String code(String phone) throws Exception {
        String answer = stub("GET", "/stub/code?phone=" + phone, null);
        return new org.json.JSONObject(answer).getString("code");
    }

    /** From the start, logs a new account in on the log-on screen; returns the home screen. */
    protected static HomeActivity login() throws Exception {
        return login(newAccount());
    }

    /** From the start, logs this account in on the log-on screen; returns the home screen. */
    protected static HomeActivity login(String phone) throws Exception {
        return login(logOnScreen(), phone, AppTestBase::click);
    }

    /** Logs this account in on a log-on screen, each button pressed by the given tap; returns the home screen. */
    protected static HomeActivity login(LogonActivity logon, String phone, BiConsumer<Activity, Integer> tap) throws Exception {
        ((TextView) view(logon, R.id.et_denglu_1)).setText(phone);
        polled(logon, "editText_phoneInputValue", phone);
        tap.accept(logon, R.id.tv_yan_zheng_ma);
        idleUntil("the log-on code", () -> {
            try {
                return stub("GET", "/stub/code?phone=" + phone, null).contains("\"purpose\":\"2\"");
            } catch (Exception e) {
                return false;
            }
        });
        String code = code(phone);
        ((TextView) view(logon, R.id.et_denglu_2)).setText(code);
        polled(logon, "editText_deng_lu_yan_zheng_maInputValue", code);
        tap.accept(logon, R.id.btn_deng_lu);
        idleUntil("the home screen", () -> shadowOf(logon).peekNextStartedActivity() != null);
        return next(logon, HomeActivity.class);
    }

    /** Waits until the log-on screen's 10 ms poll has copied a field's text into the value its taps read. */
    private static void polled(LogonActivity logon, String field, String text) {
        idleUntil("the screen to read " + field, () -> {
            try {
                java.lang.reflect.Field value = LogonActivity.class.getDeclaredField(field);
                value.setAccessible(true);
                return text.equals(value.get(logon));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The visible texts and web pages of a screen, one a line. */
    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            System.out.println(indent + "page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup && view.getClass().getSimpleName().endsWith("Pager")) {
            System.out.println(indent + view.getClass().getSimpleName() + ": "
                    + ((android.support.v4.view.ViewPager) view).getAdapter().getCount() + " page(s)");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
