/*
 * Shows the page whose address arrives in the BannerUrl extra inside a MyWebView, with JavaScript
 * and pinch zoom enabled, and closes when the return area is tapped. It reuses the notice details
 * layout and hides that layout's share icon. All settings are applied before loadUrl, so the first
 * load already uses them.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.custom_view.MyWebView;

public class BannerDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private String BannerUrl;
    private TextView tv_top;
    private ImageView img_share;
    private RelativeLayout rl_return;
    private MyWebView myWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_details);

        if (getIntent().getStringExtra("BannerUrl") != null) {
            BannerUrl = getIntent().getStringExtra("BannerUrl");
        }

        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_top = (TextView) findViewById(R.id.tv_top);
        img_share = (ImageView) findViewById(R.id.img_share);
        // The share action is not offered for banners.
        img_share.setVisibility(View.GONE);
        rl_return.setOnClickListener(this);

        myWebView = (MyWebView) findViewById(R.id.wv);
        //支持 js 和图片缩放
        WebSettings webSettings = myWebView.getSettings();
        // Single-column layout together with wide viewport and overview mode fits the page to the
        // screen width when it first shows.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);//可使用js
        webSettings.setUseWideViewPort(true);

        // Zoom works by pinch gesture only: built-in controls are switched on so gestures are
        // handled, but their on-screen buttons are hidden.
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置出现缩放工具
        webSettings.setDisplayZoomControls(false);//隐藏缩放工具

        //获取屏幕参数
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A transparent background lets the layout's background show behind the page.
        myWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        myWebView.loadUrl(BannerUrl); //加载地址
        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
        myWebView.setOnCustomScroolChangeListener(new MyWebView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                myWebView.getContentHeight();
                myWebView.getScale();
                myWebView.getHeight();
                myWebView.getScrollY();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the return area is given this listener, so its click ends the activity.
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;
        }
    }
}
