/*
 * Shows the after-sales repair page as web content. onCreate colours the status bar black, drops
 * the title bar and inflates the shared help layout, and then initView sets the heading and loads
 * a fixed HTML page into the custom web view. The web view is set up for fit-to-width reading with
 * JavaScript and zoom enabled and caching turned off.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.TextView;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.custom_view.MyWebView;

public class MaintenanceServiceActivity extends Activity {
    private MyWebView myWebView;
    private TextView tv_setting_top;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        // requestWindowFeature must be called before setContentView, because Android throws if it
        // comes afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.help);
        initView();
    }

    public void changeStatusBarBackground(){
        getWindow().setStatusBarColor(Color.BLACK);
    }

    public void initView() {
        tv_setting_top = (TextView)findViewById(R.id.tv_setting_top);
        tv_setting_top.setText("维修服务");
        myWebView = (MyWebView) this.findViewById(R.id.wv);
        WebSettings webSettings = myWebView.getSettings();

        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Together with the wide viewport and overview mode below, this scales the page to the
        // screen width and keeps text from running off the side.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // A fully transparent colour, so the layout background shows until the page paints.
        myWebView.setBackgroundColor(Color.TRANSPARENT);

        // Because of LOAD_NO_CACHE above, every visit fetches this page from the server again
        // instead of reusing a stored copy.
        myWebView.loadUrl("https://api.mall.example:1203/Image/text/shouhouweixiu.html");
        myWebView.setOnCustomScroolChangeListener(new MyWebView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                final float webviewContentHeight = myWebView.getContentHeight() * myWebView.getScale();
                final int webViewHeight = myWebView.getHeight();
                final int scrollY = myWebView.getScrollY();

            }
        });



    }

    /**
     * Handles a click on the back row by closing the screen; other ids fall through and do
     * nothing.
     */
    public void onclick(View view) {
        switch (view.getId()){
            case R.id.rl_return:
                finish();
                break;
            
        }
    }

   
    @Override
    protected void onResume() {
        super.onResume();
    }

    public void getIntentValue(){

    }
}
