/*
 * Shows a notice page in a WebView. onCreate reads the page address, title and type from the
 * launching Intent, fills the title bar, then configures and loads the WebView while its load
 * progress drives a progress bar. The return area finishes the activity, and the share icon opens
 * a bottom popup built by showShare, which dims the activity window until the popup is dismissed.
 * The popup is rebuilt on each showShare call and kept in sharePopupWindow so its own listeners
 * can dismiss it.
 */
package leica.team.zfam.hxsales.activity_base;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.custom_view.MyWebView;

/**
 * One onClick handles both the return area and the share icon; both listeners are registered in
 * onCreate.
 */
public class NoticeDetailsActivity extends AppCompatActivity implements View.OnClickListener{

    private String TAG = "HMall@NoticeDetailsActivity";
    private RelativeLayout rl_return;
    private MyWebView myWebView;
    /**
     * Stays null when the Intent has no noticeUrl extra, and is passed to loadUrl as it is.
     */
    private String noticeUrl;
    private ImageView img_share;
    private PopupWindow sharePopupWindow;
    private ProgressBar progress_bar;
    private TextView tv_top;
    /**
     * Read from the Intent extra "type"; the value "user" selects the visible branch for the share
     * icon.
     */
    private String type;
    private String title;
    private String icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_details);


        // The extra is read once for the null check and again for the assignment, and both reads
        // return the same value.
        if(getIntent().getStringExtra("noticeUrl")!=null){
            noticeUrl = getIntent().getStringExtra("noticeUrl");
        }
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        img_share = (ImageView) findViewById(R.id.img_share);
        tv_top = (TextView) findViewById(R.id.tv_top);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);

        rl_return.setOnClickListener(this);
        img_share.setOnClickListener(this);

        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        icon = getIntent().getStringExtra("icon");
        // An empty or missing title keeps whatever text the layout gives tv_top.
        if(!TextUtils.isEmpty(title)){
            tv_top.setText(title);
        }

        // isEmpty is checked first, so equals is never called on a null type.
        if(!TextUtils.isEmpty(type) && type.equals("user")){
            img_share.setVisibility(View.VISIBLE);
        }else{
            img_share.setVisibility(View.GONE);
        }

        img_share.setVisibility(View.GONE);


        //网页显示
        myWebView = (MyWebView) findViewById(R.id.wv);
        WebSettings webSettings = myWebView.getSettings();
        // Each load goes to the network instead of the cache, so an edited notice shows its latest
        // content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不加载缓存内容
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with the wide view port, pages are scaled to fit the screen width when first
        // shown.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // 透明背景
        myWebView.setBackgroundColor(Color.TRANSPARENT);
        myWebView.loadUrl(noticeUrl);
        // onCreate runs on the UI thread, so progress callbacks cannot arrive before this client
        // is set, even though loadUrl was called first.
        myWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value, for example 35, shows the bar and
                // sets it to 35, so a later reload brings it back.
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);
                } else {
                    progress_bar.setVisibility(View.VISIBLE);
                    progress_bar.setProgress(newProgress);
                }
            }
        });

        myWebView.setOnCustomScroolChangeListener(new MyWebView.ScrollInterface() {

            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                float webcontent = myWebView.getContentHeight() * myWebView.getScale();
                float webnow = myWebView.getHeight() + myWebView.getScrollY();
            }
        });
    }


    /*
    * 点击事件回调接口
    * */
    @Override
    public void onClick(View v) {
        // Views with any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.img_share:
                showShare();
                break;
        }
    }

    /*
    * 显示分享
    *
    * */
    private void showShare() {
        // Inflated with a null parent, so the popup's size comes from the PopupWindow constructor:
        // full width, content height, and focusable.
        View rootView = LayoutInflater.from(this).inflate(R.layout.item_pup_share, null);
        sharePopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RelativeLayout rl_beijing = (RelativeLayout) rootView
                .findViewById(R.id.rl_beijing);
        RelativeLayout rl_chart = (RelativeLayout) rootView.findViewById(R.id.rl_chart);
        RelativeLayout rl_friend_circle = (RelativeLayout) rootView.findViewById(R.id.rl_friend_circle);
        RelativeLayout rl_qq = (RelativeLayout) rootView.findViewById(R.id.rl_qq);
        RelativeLayout rl_qq_zone = (RelativeLayout) rootView.findViewById(R.id.rl_qq_zone);
        TextView tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);

        // The background area, cancel and every share option only dismiss the popup, and each
        // dismissal runs the listener below that restores the window alpha.
        rl_beijing.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        rl_chart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        rl_friend_circle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        rl_qq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        rl_qq_zone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        sharePopupWindow.setTouchable(true);
        sharePopupWindow.setOutsideTouchable(true);
        // 弹出时调暗背景
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An alpha of 0.4 leaves the activity window 40 percent opaque behind the popup.
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        // A background drawable is set so outside touches and the back key can dismiss the popup
        // on older platform releases.
        sharePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // Resets alpha to 1 so the activity is fully visible again, whichever way the
                // popup was closed.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        // img_share serves as the anchor for its window token, and the gravity places the popup at
        // the bottom centre with no offset.
        sharePopupWindow.showAtLocation(img_share, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }



}
