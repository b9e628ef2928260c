/*
 * Shows a product introduction page in a MyWebView, taking its URL from the launching intent's
 * 产品介绍网址 extra. onCreate colours the status bar black and removes the title bar before
 * setContentView. It then reads the URL and sets up and loads the web view. initView must run
 * after getIntentValue, or the URL it loads is still null.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.custom_view.MyWebView;

public class ProductIntroduceActivity extends Activity {

    private MyWebView myWebView;
    private String product_intro_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使状体栏变色
        changeStatusBarBackground();
        // 去除顶部标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must come before this call, because the framework throws if a
        // window feature is requested after content is added.
        setContentView(R.layout.product_introduce);

        getIntentValue();
        initView();
    }

    public void changeStatusBarBackground() {
        Window window = getWindow();
        // Window.setStatusBarColor is available only from API level 21.
        window.setStatusBarColor(Color.BLACK);

    }

    /**
     * 获取上一个Activity传来的参数值
     */
    public void getIntentValue() {
        // Reads the extra once and leaves the field null when it is absent.
        if (getIntent().getStringExtra("产品介绍网址") != null) {
            product_intro_url = getIntent().getStringExtra("产品介绍网址");
        }
    }

    /**
     * 初始化网页视图
     */
    public void initView() {
        myWebView = (MyWebView) findViewById(R.id.wv);

        WebSettings webSettings = myWebView.getSettings();
        // Always loads from the network rather than the cache, the same as the solution detail
        // screen.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        // Transparent so that the layout behind shows until the page paints.
        myWebView.setBackgroundColor(Color.TRANSPARENT);//设置背景色
        myWebView.loadUrl(product_intro_url);

        // 页面滑动监听
        myWebView.setOnCustomScroolChangeListener(new MyWebView.ScrollInterface() {

            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                float webviewHeight = myWebView.getContentHeight()
                        * myWebView.getScale();// webview的高度

                float contentViewHeight = myWebView.getHeight();// 当前界面可视化高度

                float webviewBottomY = webviewHeight - contentViewHeight;// webview底部Y坐标
                float tempY = myWebView.getScrollY();// 当前webview的坐标

            }
        });

    }

    /**
     * Closes the screen when given a view with the return bar id; any other view falls to the
     * default case and nothing happens.
     */
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
