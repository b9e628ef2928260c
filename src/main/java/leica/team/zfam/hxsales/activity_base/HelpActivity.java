/*
 * Full-screen help page with a black status bar and no title, which loads a remote Q&A HTML page
 * into a MyWebView. JavaScript is on, pinch zoom works without on-screen controls, and caching is
 * off. Tapping the agreement text opens AcceptActivity with a "help" extra. A scroll listener
 * compares the page's content height with the zoomed view height.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.TextView;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.custom_view.MyWebView;

public class HelpActivity extends Activity{

    private MyWebView myWebView;
    private TextView tv_agreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android rejects feature
        // requests once content has been added.
        changeStatusBarBackground();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.help);
        initView();
    }
    //修改状态栏背景色
    public void changeStatusBarBackground(){
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);
    }

    //初始化
    public void initView() {
        tv_agreement = findViewById(R.id.tv_agreement);
        // Forces the agreement link visible whatever the layout's default is.
        tv_agreement.setVisibility(View.VISIBLE);
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(view.getContext(), AcceptActivity.class);
                // Sends the extra key "help" with the value "help" to AcceptActivity.
                intent.putExtra("help","help");
                startActivity(intent);
            }
        });
        myWebView = findViewById(R.id.wv);
        // With LOAD_NO_CACHE, every visit fetches the page from the network. Wide viewport
        // together with overview mode scales the page to the screen width.
        WebSettings webSettings = myWebView.getSettings();
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置自适应屏幕，两者合用

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕大小
        webSettings.setJavaScriptEnabled(true);//设置使用够执行JS脚本
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件,实现页面的缩放

        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        DisplayMetrics dm=new DisplayMetrics();
        //取得窗口属性
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // A transparent background lets the layout's background show behind the page while it
        // loads.
        myWebView.setBackgroundColor(Color.TRANSPARENT);

        //加载需要显示的网页
       myWebView.loadUrl("https://api.shop.example:1203/Image/text/QA.html");

        //监听webview的滚动
        myWebView.setOnCustomScroolChangeListener(new MyWebView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {

                // webcontent is the content height, webnow is the view height times the current
                // zoom scale, and now is the scroll offset plus the view height. A gap under 2
                // counts as equal, to absorb rounding.
                float webcontent=myWebView.getContentHeight();//webview的高度
                float webnow=myWebView.getScale()*myWebView.getHeight();//当前webview的高度
                float now = myWebView.getScrollY()+myWebView.getHeight();//当前的browser的滚动位置

                if(Math.abs(webcontent-webnow)<2){
                    //特殊处理的,由于二舍三入的原因，有时候会差一两个像素点，但是这里给他放宽到两个像素点,这样就不会有极端情况出现
                    //到达底部给用户的提示
                }else if(webcontent < now){
                    //给用户的提示
                }
            }
        });



    }

    /**
     * Closes the screen when the rl_return view is clicked. Other view ids are ignored.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;
        }

    }
    public void getIntentValue() {

    }
    @Override
    protected void onResume() {
        super.onResume();
    }


}
