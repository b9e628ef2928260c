/*
 * Shows a dialog whose body is a web view loading a caller-chosen address, with one confirm button
 * whose click is forwarded to a listener. The address must be passed through setMsg before the
 * first show, because onCreate reads it in initView when the page is loaded. Button text is
 * likewise copied only once, in initData. The confirm click does not dismiss the dialog and
 * outside taps are disabled, so the listener is where the caller closes it.
 */
package leica.team.zfam.hxsales.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.custom_view.MyWebView;

/**
 * 自定义dialog
 */
public class MyStyleDialog extends Dialog {
    private TextView tv_dialog_cancel,tv_dialog_sure,tv_dialog_title,tv_dialog_content;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private String dialogYes,dialogNo;
    private String dialogTitle,dialogContent;

    private MyWebView myWebView;

    public MyStyleDialog(@NonNull Context context) {

        super(context);
    }

    public MyStyleDialog(@NonNull Context context, int themeResId) {

        super(context, themeResId);
    }

    protected MyStyleDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {

        super(context, cancelable, cancelListener);
    }

    public void setNoOnclickListener(String dialogNo, onNoOnclickListener onNoOnclickListener) {
        if (dialogNo != null) {
            this.dialogNo = dialogNo;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String dialogYes, onYesOnclickListener onYesOnclickListener) {
        if (dialogYes != null) {
            this.dialogYes = dialogYes;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mystyle);
        // Outside taps are ignored, leaving the confirm listener, or the back key if the dialog is
        // cancelable, to end it.
        setCanceledOnTouchOutside(false);
        //初始化界面控件
        initView();
        //初始化界面数据
        initData();
        //初始化界面控件的事件
        initEvent();
    }

    private void initView() {
        tv_dialog_sure = findViewById(R.id.tv_dialog_sure);
        // findViewById casts to MyWebView here, so the wv element in dialog_mystyle must be that
        // type or a ClassCastException follows.
        myWebView = findViewById(R.id.wv);

        WebSettings webSettings = myWebView.getSettings(); //声明WebSettings子类  
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 自适应屏幕 
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // JavaScript lets pages that rely on scripts run, and single-column layout with zoom
        // support lets long text fit the narrow dialog.
        webSettings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        //设置背景色透明
        myWebView.setBackgroundColor(0);
        //载入外界设置的地址
        myWebView.loadUrl(url);


        myWebView.setOnCustomScroolChangeListener(new MyWebView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                float webcontent = myWebView.getContentHeight() * myWebView.getScale();// webview的高度 
 
                float webnow = myWebView.getHeight() + myWebView.getScrollY();// 当前webview的高度 
 
            }
        });
    }

    private void initData() {
        //如果设置按钮的文字
        if (dialogYes != null) {
            // Button text changes only when the caller supplied one.
            tv_dialog_sure.setText(dialogYes);
        }
    }

    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the dialog be shown with no listener, in which case clicks
                // do nothing.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
    }


    /**
     * 从外界Activity为Dialog设置webview加载的地址
     *
     * @param url
     */
    public void setMsg(String url) {
        // Stores the address read by initView. Calling this after the dialog was first shown does
        // not reload the page.
        this.url = url;
    }

    public void setMessage(String message){
        dialogContent =message;
    }
    /**
     * 设置确定按钮和取消被点击的接口
     */
    public interface onYesOnclickListener {
        public void onYesOnclick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    /**
     * Set by setMsg and consumed once in initView during onCreate.
     */
    private String url;


}
