package leica.team.zfam.hxsales;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.LogonActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher runs, then the screen it opens; prints what each one shows. */
public class StartTest extends AppTestBase {

    @Test
    public void startsAtTheLauncherAndGoesOnToLogOn() {
        Activity guide = startApp();
        print(guide);
        idleUntil("the guide to open the log-on screen", () -> shadowOf(guide).peekNextStartedActivity() != null);
        Activity logon = next(guide, LogonActivity.class);
        settle(1000);
        print(logon);
        assertEquals(LogonActivity.class, logon.getClass());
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
