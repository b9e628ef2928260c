/*
 * Stand-in for the guide-page library's AbsGuideActivity, written from this app's calls
 * (GuideShowActivity, the launcher). In onCreate it asks the subclass for its pages
 * (buildGuideContent) and, unless that already finished the activity, shows them in a ViewPager
 * whose id is getPagerId(), one page per SinglePage fragment. It draws no page dots: the one
 * subclass asks for none.
 */
package com.chechezhi.ui.guide;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsGuideActivity extends FragmentActivity {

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
    }
}
