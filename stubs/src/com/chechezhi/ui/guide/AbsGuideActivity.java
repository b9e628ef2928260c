/*
 * Stand-in for the guide-page library's AbsGuideActivity, written from this app's calls
 * (GuideShowActivity, the launcher). In onCreate it asks the subclass for its pages
 * (buildGuideContent) and, unless that already finished the activity, shows them in a ViewPager
 * whose id is getPagerId(), one page per SinglePage fragment. When drawDot() is true, a row of
 * dots under the pages marks the current one (dotSelected / dotDefault bitmaps, or plain round
 * dots when those are null).
 */
package com.chechezhi.ui.guide;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsGuideActivity extends FragmentActivity {

    private final List<ImageView> dots = new ArrayList<>();

    /** The guide's pages, in order. */
    public abstract List<SinglePage> buildGuideContent();

    /** Whether to draw the row of page dots. */
    public abstract boolean drawDot();

    /** The dot of the current page, or null for a plain one. */
    public abstract Bitmap dotSelected();

    /** The dot of the other pages, or null for a plain one. */
    public abstract Bitmap dotDefault();

    /** The view id to give the pager. */
    public abstract int getPagerId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<SinglePage> content = buildGuideContent();
        if (isFinishing()) {
            return;
        }
        final List<SinglePage> pages = content == null ? new ArrayList<SinglePage>() : content;

        FrameLayout root = new FrameLayout(this);
        ViewPager pager = new ViewPager(this);
        int pagerId = getPagerId();
        pager.setId(pagerId != 0 && pagerId != View.NO_ID ? pagerId : View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        if (drawDot() && pages.size() > 1) {
            LinearLayout dotRow = new LinearLayout(this);
            dotRow.setOrientation(LinearLayout.HORIZONTAL);
            int size = dp(8);
            for (int i = 0; i < pages.size(); i++) {
                ImageView dot = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(size / 2, 0, size / 2, 0);
                dotRow.addView(dot, lp);
                dots.add(dot);
            }
            FrameLayout.LayoutParams rowLp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            rowLp.bottomMargin = dp(24);
            root.addView(dotRow, rowLp);
            markDot(0);
        }

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment f = pages.get(position).mCustomFragment;
                return f != null ? f : new Fragment();
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    private void markDot(int current) {
        for (int i = 0; i < dots.size(); i++) {
            ImageView dot = dots.get(i);
            boolean selected = i == current;
            Bitmap bitmap = selected ? dotSelected() : dotDefault();
            if (bitmap != null) {
                dot.setImageBitmap(bitmap);
            } else {
                GradientDrawable round = new GradientDrawable();
                round.setShape(GradientDrawable.OVAL);
                round.setColor(selected ? Color.WHITE : 0x80FFFFFF);
                dot.setImageDrawable(round);
            }
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
