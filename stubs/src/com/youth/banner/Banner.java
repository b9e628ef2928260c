/*
 * Stand-in for the banner 1.x library's Banner view, written from this app's calls
 * (setDelayTime / setImageLoader / setImages / setOnBannerListener / start). It is a ViewPager of
 * ImageViews, one per image, filled through the given ImageLoader, with a "n/N" indicator; it
 * turns to the next page every delay while it is on screen and not touched, and a tap on a page
 * reports that page's position to the OnBannerListener.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager pager;
    private final TextView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private int delayTime = 2000;
    private boolean started;
    private boolean touching;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1 && !touching) {
                // Past the last page this smooth-scrolls back across every page to the first. The
                // library's Banner instead keeps an extra page at each end, so it carries on
                // forward to the first image.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            scheduleTurn();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setBackgroundColor(0x66000000);
        int pad = Math.round(4 * context.getResources().getDisplayMetrics().density);
        indicator.setPadding(2 * pad, pad, 2 * pad, pad);
        indicator.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        lp.setMargins(pad, pad, 2 * pad, 2 * pad);
        addView(indicator, lp);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    /** Time each page stays before the next one, in milliseconds. */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    /** Shows the images given so far, from the first, and starts turning the pages. */
    public Banner start() {
        started = true;
        pager.setAdapter(new ImagePagerAdapter(new ArrayList<>(images)));
        pager.setCurrentItem(0, false);
        showIndicator(0);
        scheduleTurn();
        return this;
    }

    private void showIndicator(int position) {
        int count = images.size();
        if (count > 1) {
            // The stub only has this number indicator, at the bottom end. The library's Banner
            // shows a row of dots by default and offers the number style as a setting
            // (setBannerStyle).
            indicator.setText((position + 1) + "/" + count);
            indicator.setVisibility(VISIBLE);
        } else {
            indicator.setVisibility(GONE);
        }
    }

    private void scheduleTurn() {
        handler.removeCallbacks(turnPage);
        if (started && images.size() > 1 && delayTime > 0 && isAttachedToWindow()) {
            handler.postDelayed(turnPage, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            scheduleTurn();
        }
        return super.dispatchTouchEvent(ev);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        private final List<Object> items;

        ImagePagerAdapter(List<Object> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), items.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
