/*
 * Shows an agreement page in a WebView and lets the user decline, which closes the screen, or
 * accept, which opens SelectMemberTypeActivity and passes on the phone number, account type and
 * instrument model list taken from the launching intent. When the "help" extra is present the same
 * page is shown as the privacy terms, with the buttons hidden and the title changed. onCreate
 * finds the views before it reads the extras, because the help case changes views found in
 * initView. Tapping either button disables both until onResume runs again. saveFile stands apart
 * from this flow: on a background thread it copies an asset into a file under
 * MyApplication.DATA_PATH.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.custom_view.MyWebView;
import leica.team.zfam.hxsales.selector.MyApplication;

/**
 * 会员用户协议页面
 * 传入help时作为隐私条款显示，没有按钮
 * 选择“不同意”，关闭页面，选择“同意”，点击进入会员用户类型选择
 */
public class AcceptActivity extends Activity {
    private MyWebView myWebView;
    private RelativeLayout rl_return,rl_bottom;
    private TextView tv_centent1, tv_no, tv_yes,tv_top;
    private BufferedOutputStream bufferedOutputStream;
    private BufferedInputStream bufferedInputStream;
    private ProgressBar progress_bar;
    private File file;
    private InputStream inputStream;
    private OutputStream outputStream;
    /**
     * Each field stays null when its extra is missing from the intent.
     */
    private String phoneNum,accountType;//传入的手机号和账户类型
    private ArrayList<String> mList;//仪器型号名字的集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        // requestWindowFeature must come before setContentView, or the platform throws once the
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.accept);
        initView();
        // Runs after initView because the help case changes rl_bottom and tv_top, which are null
        // until findViewById has set them.
        getIntentValue();
    }

    public void changeStatusBarBackground() {
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);
    }

    /**
     * 接收值
     */
    public void getIntentValue(){
        // Only the exact value "help" selects privacy mode. The same URL is still loaded, and only
        // the bottom bar and the title change.
        if (getIntent().getStringExtra("help")!=null&&getIntent().getStringExtra("help").equals("help")){
            rl_bottom.setVisibility(View.GONE);
            tv_top.setText("隐私条款");
        }

        //传过来的手机号
        if (getIntent().getStringExtra("用户手机号")!=null){
            phoneNum=getIntent().getStringExtra("用户手机号");
        }
        //传过来的账户类型
        if (getIntent().getStringExtra("账户类型")!=null){
            accountType=getIntent().getStringExtra("账户类型");
        }
        //传过来的仪器型号的集合
        if (getIntent().getStringArrayListExtra("仪器型号集合")!=null){
            mList=getIntent().getStringArrayListExtra("仪器型号集合");
        }
    }

    public void initView() {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_bottom=(RelativeLayout)findViewById(R.id.rl_bottom);
        progress_bar=(ProgressBar)findViewById(R.id.progress_bar);
        tv_top=(TextView)findViewById(R.id.tv_top);
        tv_no = (TextView) findViewById(R.id.sel_1);
        tv_yes = (TextView) findViewById(R.id.sel_2);

        myWebView = (MyWebView) findViewById(R.id.wv);
        // 获取设置对象
        WebSettings settings = myWebView.getSettings();
        // 不使用缓存：
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 缩放操作
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        // 支持缩放，默认为true。是下面那个的前提。
        settings.setSupportZoom(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        settings.setTextSize(WebSettings.TextSize.LARGEST);
        myWebView.setBackgroundColor(Color.TRANSPARENT);
        // With LOAD_NO_CACHE set above, each visit fetches the page from the network and does not
        // use a cached copy.
        myWebView.loadUrl("https://api.store.example:1203/Image/protocol.html");
        // 显示网页加载进度
        myWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100. A value of 40 shows the bar and fills it to 40, and
                // reaching 100 hides it.
                if(progress == 100){
                    progress_bar.setVisibility(View.GONE);//加载完网页进度条消失
                }else{
                    progress_bar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progress_bar.setProgress(progress);//设置进度值
                }
            }
        });

        myWebView.setOnCustomScroolChangeListener(new MyWebView.ScrollInterface() {
            // Multiplying the content height by the scale puts it in on-screen pixels, the same
            // unit as the view height plus the vertical scroll offset.
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                // WebView的总高度
                float webViewContentHeight = myWebView.getContentHeight()
                        * myWebView.getScale();
                // WebView的现高度
                float webViewCurrentHeight = (myWebView.getHeight() + myWebView
                        .getScrollY());
            }
        });
    }


    /**
     * Dispatches on the view id. rl_return only closes the screen, sel_1 declines and closes it,
     * and sel_2 accepts and moves on to member type selection.
     */
    public void onclick(View v){
        switch (v.getId()){
            case R.id.rl_return:
                back();
                break;
            case R.id.sel_1:
                if (tv_no!=null){
                    // Disabling the button stops a second tap before finish takes effect. onResume
                    // re-enables it.
                    tv_no.setEnabled(false);
                }
                finish();
                break;
            case R.id.sel_2:
                if (tv_yes!=null){
                    tv_yes.setEnabled(false);
                }
                Intent intent=new Intent(AcceptActivity.this,SelectMemberTypeActivity.class);
                // Concatenating with "" turns a null field into the text "null", so both string
                // extras are always present on the next screen.
                intent.putExtra("用户手机号",""+phoneNum);//传过来的手机号
                intent.putExtra("账户类型",""+accountType);//传过来的账户类型
                // The list is attached only when it has at least one entry. For an absent or empty
                // list the next screen sees no extra.
                if (mList!=null&&mList.size()>0){
                    intent.putStringArrayListExtra("仪器型号集合",mList);
                }
                startActivity(intent);
                // Finishing here removes the agreement from the back stack, so going back from
                // member type selection does not return to it.
                finish();
                break;
        }
    }

    private void back(){
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // A back key press is consumed here and closes the screen through back(). Every other key
        // goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN){
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the target as DATA_PATH joined directly to filePath, so filePath must carry its own
     * leading separator. It creates an empty file when none exists and returns early if that
     * creation fails. It then copies the asset c.txt on a new thread, so the method returns before
     * the copy ends.
     */
    public void saveFile(String filePath){
        if (MyApplication.DATA_PATH != null){
            file = new File(MyApplication.DATA_PATH + filePath);
            if (file != null && !file.exists()){
                try{
                    file.createNewFile();
                }catch (IOException e){
                    e.printStackTrace();
                    return;
                }
            }
        }

        new Thread(new Runnable(){
            @Override
            public void run(){
                try{
                    inputStream = getAssets().open("c.txt");
                    outputStream = new FileOutputStream(file);
                    bufferedInputStream = new BufferedInputStream(inputStream);
                    bufferedOutputStream = new BufferedOutputStream(outputStream);
                    byte[] bytes = new byte[1024];
                    int len = 0;
                    // read returns -1 at the end of the asset, and each pass writes only the len
                    // bytes actually read. A 2500-byte asset is written as 1024, 1024 and then 452
                    // bytes.
                    while ((len = bufferedInputStream.read(bytes)) != -1){
                        bufferedOutputStream.write(bytes, 0, len);
                        bufferedOutputStream.flush();
                    }
                }catch (IOException e){
                    e.printStackTrace();
                }finally{// 关闭流
                    if (inputStream != null){
                        try{
                            inputStream.close();
                        }catch (IOException e){
                            e.printStackTrace();
                            return;
                        }
                    }
                    if (outputStream != null){
                        try{
                            outputStream.close();
                        }catch (IOException e){
                            e.printStackTrace();
                            return;
                        }
                    }
                    if (bufferedInputStream != null){
                        try{
                            bufferedInputStream.close();
                        }catch (IOException e){
                            e.printStackTrace();
                            return;
                        }
                    }
                    if (bufferedOutputStream != null){
                        try{
                            bufferedOutputStream.close();
                        }catch (IOException e){
                            e.printStackTrace();
                            return;
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onResume(){
        // Re-enables the yes and no buttons that onclick disabled, each time the screen comes back
        // to the foreground.
        super.onResume();
        if (tv_no!=null){
            tv_no.setEnabled(true);
        }
        if (tv_yes!=null){
            tv_yes.setEnabled(true);
        }
    }

}
