/*
 * Shows the first protocol page in a MyWebView loaded from Util.PROTOCOL_PRE_ONE_URL, with caching
 * off, JavaScript and zoom on, pages fitted to the screen width and larger text on high-density
 * screens.
 */
package leica.team.zfam.hxsales.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.custom_view.MyWebView;
import leica.team.zfam.hxsales.util.Util;

/**************
 *      概述:
 *        协议页面一
 *************/
public class FragmentProtocolOne extends Fragment {
    private MyWebView wv_one;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_protecol_one, container, false);
        initView(view);
        return view;
    }

    public void initView(View view){
        wv_one = (MyWebView) view.findViewById(R.id.wv_one);
        WebSettings settings = wv_one.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
        //优先使用单列
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩放比例适应手机屏幕
        settings.setLoadWithOverviewMode(true);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        //设置可以执行JavaScript
        settings.setJavaScriptEnabled(true);
        //支持缩放
        settings.setSupportZoom(true);
        // Stays zeroed when Util.windowManager is null, so densityDpi is then 0 and the font-size
        // bump below is skipped.
        DisplayMetrics metrics = new DisplayMetrics();
        if (Util.windowManager != null){
            Util.windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        //dpi在240以上时设置默认字体大小
        if (metrics.densityDpi > DisplayMetrics.DENSITY_HIGH){
            settings.setDefaultFontSize(130);
        }
        // Applied on every screen, whatever the density check above decided.
        settings.setTextSize(WebSettings.TextSize.LARGEST);
        // The transparent background lets the layout background show through.
        wv_one.setBackgroundColor(Color.TRANSPARENT);
        // Loaded after all settings are made, so the first load already uses them.
        wv_one.loadUrl(Util.PROTOCOL_PRE_ONE_URL);
        //设置网页滑动监听
        wv_one.setOnCustomScroolChangeListener(new MyWebView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                wv_one.getContentHeight();
                wv_one.getScale();
                wv_one.getHeight();
                wv_one.getScrollY();
            }
        });
    }
}
