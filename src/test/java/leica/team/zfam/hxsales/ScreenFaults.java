package leica.team.zfam.hxsales;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a phone's user can't use on a laid-out window: a control or text of the code's (a view
 * with an id) that is 0 px, off the window, under another control where a finger lands on it,
 * a button with no word or picture, or text in its background's colour.
 */
final class ScreenFaults {
    /** What {@link #background} gives for no background at all, and for one that is not a plain colour. */
    private static final int CLEAR = Color.TRANSPARENT;
    private static final int PICTURE = 1;

    private ScreenFaults() {
    }

    static List<String> of(View root) {
        List<String> faults = new ArrayList<>();
        check(root, root, false, false, faults);
        return faults;
    }

    /** across, down: whether the view lies in something that scrolls that way, so may lie beyond the window. */
    private static void check(View root, View v, boolean across, boolean down, List<String> faults) {
        if (v.getVisibility() != View.VISIBLE || v instanceof WebView) return;
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        boolean list = v instanceof AdapterView || v.getClass().getName().contains("Recycler");
        if (v.getId() != View.NO_ID && (v.isClickable() && !list || text)) {
            String name = name(v);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            Rect r = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
            Rect seen = new Rect();
            if (r.width() == 0 || r.height() == 0) {
                faults.add(name + " is 0 px");
            } else if (!across && (r.left < 0 || r.right > root.getWidth() + 1)
                    || !down && (r.top < 0 || r.bottom > root.getHeight() + 1)) {
                faults.add(name + " is off the screen at " + r.toShortString());
            } else if (v.isClickable() && v.getGlobalVisibleRect(seen)) {
                View hit = hit(root, seen.centerX(), seen.centerY());
                if (hit != null && !related(hit, v)) faults.add(name + " is under " + name(hit));
                if (!v.isEnabled() || v instanceof EditText) {
                    // a field or a control switched off: its word is its hint or its state
                } else if (!shows(v)) {
                    faults.add(name + " has no word or picture");
                }
            }
            int back = text ? background(v) : PICTURE;
            if (back == CLEAR) {
                faults.add(name + " has nothing drawn behind it");
            } else if (back != PICTURE && alike(back, ((TextView) v).getCurrentTextColor())) {
                faults.add(name + " is in its background's colour");
            }
        }
        if (v instanceof ViewGroup) {
            String type = v.getClass().getName();
            boolean both = type.contains("Recycler") || type.contains("Pager") || type.contains("Banner");
            boolean x = across || both || v instanceof HorizontalScrollView || type.contains("HorizontalListView");
            boolean y = down || both || v instanceof ScrollView || v instanceof AbsListView
                    || type.contains("Scroll") && !(v instanceof HorizontalScrollView);
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (!underCover(g, i)) check(root, g.getChildAt(i), x, y, faults);
            }
        }
    }

    /** Whether a finger on the middle of the control's shown part lands on it. */
    static boolean reached(View root, View control) {
        Rect seen = new Rect();
        if (!control.getGlobalVisibleRect(seen)) return false;
        View hit = hit(root, seen.centerX(), seen.centerY());
        return hit != null && related(hit, control);
    }

    /** Whether a later child, with a face of its own that takes touches, covers the whole child (an overlay shown). */
    private static boolean underCover(ViewGroup g, int i) {
        Rect r = rect(g.getChildAt(i));
        for (int j = i + 1; j < g.getChildCount(); j++) {
            View c = g.getChildAt(j);
            if (c.getVisibility() == View.VISIBLE && c.isClickable() && c.getBackground() != null
                    && rect(c).contains(r)) return true;
        }
        return false;
    }

    /** The window rect a view shows in, cut by the views it lies in. */
    private static Rect rect(View v) {
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r)) r.setEmpty();
        if (v.getWidth() == 0 || v.getHeight() == 0) r.setEmpty();
        return r;
    }

    /** The clickable view that a finger at x, y reaches first, as the window hands a touch on. */
    private static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE) return null;
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View h = hit(g.getChildAt(i), x, y);
                if (h != null) return h;
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static boolean related(View a, View b) {
        for (View p = a; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == b) return true;
        for (View p = b; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == a) return true;
        return false;
    }

    /** Whether a control shows a word, a picture or a filled shape of its own or in a child. */
    private static boolean shows(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (!(v instanceof ViewGroup || v instanceof TextView || v instanceof ImageView)) return true; // draws itself
        if (v.getBackground() != null || v instanceof TextView && ((TextView) v).getText().length() > 0
                || v instanceof TextView && ((TextView) v).getHint() != null
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null
                || v instanceof android.widget.CompoundButton) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i))) return true;
        }
        return false;
    }

    /** The colour drawn behind a view: the nearest background's, CLEAR where all are clear, PICTURE for a picture. */
    private static int background(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getBackground() instanceof ColorDrawable && ((ColorDrawable) p.getBackground()).getAlpha() == 0) continue;
            if (p.getBackground() instanceof ColorDrawable) return ((ColorDrawable) p.getBackground()).getColor();
            if (p.getBackground() instanceof GradientDrawable && ((GradientDrawable) p.getBackground()).getColor() != null) {
                return ((GradientDrawable) p.getBackground()).getColor().getDefaultColor();
            }
            if (p.getBackground() != null) return PICTURE;
        }
        return CLEAR;
    }

    /** Two colours too near in lightness for text on the one to be read on the other. */
    private static boolean alike(int a, int b) {
        return Math.abs(light(a) - light(b)) < 0.25;
    }

    private static double light(int c) {
        return (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)) / 255;
    }

    static String name(View v) {
        String id;
        try {
            id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            id = "#" + v.getId();
        }
        return v.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id);
    }
}
