/*
 * Displays one solution's web page in a MyWebView, taking its URL from the Solution_ContentUrl
 * extra that ProductIndustryActivity sends. onCreate reads the URL, sets the web view to skip the
 * cache, run JavaScript, fit the page to the screen width and allow zoom, then loads the page. The
 * return bar closes the screen.
 */
package leica.team.zfam.hxsales.activity_base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.custom_view.MyWebView;

public class ProductIndustryDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rl_return;
    private MyWebView myWebView;
    private String SolutionContentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_industry_details);
        // If the extra is missing, the field stays null and that value is passed to loadUrl.
        if (getIntent().getStringExtra("Solution_ContentUrl") != null) {
            SolutionContentUrl = getIntent().getStringExtra("Solution_ContentUrl");
        }

        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_return.setOnClickListener(this);
        myWebView = (MyWebView) findViewById(R.id.wv);

        WebSettings webSettings = myWebView.getSettings();
        // Always fetches from the network, so reopening the screen shows the current server
        // content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with the wide viewport set next, a page wider than the screen is zoomed out to
        // fit its width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The layout behind shows until the page paints.
        myWebView.setBackgroundColor(Color.TRANSPARENT);//设置背景色
        myWebView.loadUrl(SolutionContentUrl);
        myWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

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

    @Override
    public void onClick(View v) {
        // Only the return bar is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.rl_return:
                finish();
                break;
        }
    }
}
