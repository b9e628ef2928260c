package leica.team.zfam.hxsales;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import leica.team.zfam.hxsales.UserConference.MapInfoActivity;
import leica.team.zfam.hxsales.UserConference.SiteMapActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The site map; a finger moved over a hall opens that hall's page. */
public class SiteMapTest extends AppTestBase {

    @Test
    public void aFingerOnTheMapOpensTheHallUnderIt() throws Exception {
        login();
        // As the tools tab's map item opens it.
        SiteMapActivity map = start(new Intent(RuntimeEnvironment.getApplication(), SiteMapActivity.class));
        ImageView image = view(map, R.id.img_map);
        // A finger moved before the picture is there does nothing.
        assertNull(image.getDrawable());
        long early = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(early, early, MotionEvent.ACTION_MOVE, 10, 10, 0));
        assertNull(shadowOf(map).peekNextStartedActivity());
        idleUntil("the map image", () -> image.getDrawable() != null);
        // The app's double-tap guard keeps the last tap's uptime in a static field, which outlives
        // the clock of earlier tests in this JVM; an hour later no tap is recent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));

        // The point at 75% of the width and 25% of the height of the picture: hall B.
        Drawable picture = image.getDrawable();
        float[] point = {picture.getIntrinsicWidth() * 0.75f, picture.getIntrinsicHeight() * 0.25f};
        image.getImageMatrix().mapPoints(point);
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, point[0], point[1], 0));
        idleUntil("the hall's page", () -> shadowOf(map).peekNextStartedActivity() != null);
        assertEquals("B馆 显微展区", lastToast());

        MapInfoActivity hall = next(map, MapInfoActivity.class);
        assertEquals("B馆 显微展区", text(hall, R.id.tv_name));
        assertEquals("显微镜与成像系统展示。", text(hall, R.id.tv_intro));
    }
}
