/*
 * Confirmation dialog with a message, a confirm button and a cancel button from a fixed layout.
 * Callers set the message, button texts, listeners and type before showing it. onCreate finds the
 * three TextViews, copies the stored texts into them and attaches click handlers that forward to
 * the listeners. A click does not dismiss the dialog by itself, so the listener must do that if
 * needed.
 */
package com.tencent.liteav.demo.player.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.tencent.liteav.demo.player.R;

public class TipDialog extends Dialog {

    private String dialogTitle;//标题内容
    private String dialogContent;//提示内容
    private String dialogNo;//取消按钮内容
    private String dialogYes;//确定按钮内容
    private TextView tv_dialog_sure,tv_dialog_cancel,tv_dialog_content;//确定、取消按钮及内容控件
    private onYesOnclickListener yesOnclickListener;//确定按钮监听事件
    private onNoOnclickListener noOnclickListener;//取消按钮监听事件
    /**
     * Type 1 hides the cancel button. Any other value, including the default 0, shows it.
     */
    private int mType;
    /**
     * A null text keeps the earlier label, but the listener is always replaced, even by null.
     */
    public void setNoOnclickListener(String dialogNo,onNoOnclickListener noOnclickListener) {
        if (dialogNo != null) {
            this.dialogNo = dialogNo;
        }
        this.noOnclickListener = noOnclickListener;
    }

    /**
     * The rule matches setNoOnclickListener: null text keeps the earlier label, and the listener
     * is replaced in every case.
     */
    public void setYesOnclickListener(String dialogYes,onYesOnclickListener yesOnclickListener) {
        if (dialogYes != null) {
            this.dialogYes = dialogYes;
        }
        this.yesOnclickListener = yesOnclickListener;
    }
    public TipDialog(@NonNull Context context) {
        super(context);
    }

    public TipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TipDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_cart);
        // Touching outside does not close the dialog, so only the buttons, back key or caller code
        // end it.
        setCanceledOnTouchOutside(false);
        // The order matters because initData and initEvent use the TextViews that initView looks
        // up.
        initView();
        initData();
        initEvent();
    }
    private void initView() {
        tv_dialog_sure= (TextView) findViewById(R.id.tv_dialog_sure);
        tv_dialog_cancel= (TextView) findViewById(R.id.tv_dialog_cancel);
        tv_dialog_content= (TextView) findViewById(R.id.tv_dialog_content);
    }
    /**
     * A null field leaves the layout's own default text in that view.
     */
    private void initData(){
        if (dialogContent!=null){
            tv_dialog_content.setText(dialogContent);
        }
        if (dialogYes!=null){
            tv_dialog_sure.setText(dialogYes);
        }
        if (dialogNo!=null){
            tv_dialog_cancel.setText(dialogNo);
        }
        if (mType==1){
            tv_dialog_cancel.setVisibility(View.GONE);
        }else {
            tv_dialog_cancel.setVisibility(View.VISIBLE);
        }
    }
    private void initEvent(){
        //点击事件交由外部设置的监听处理
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click does nothing.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }
    public interface onNoOnclickListener{
        public void onNoClick();
    }
    public interface onYesOnclickListener{
        public void onYesOnclick();
    }
    public void setTitle(String title){
        this.dialogTitle=title;
    }
    /**
     * The setters only store values, which reach the views when onCreate runs on first show. Calls
     * made after that do not change the displayed texts.
     */
    public void setMessage(String content){
        this.dialogContent=content;
    }
    /**
     * Read once in initData, so it must be set before the dialog is first shown.
     */
    public void setScreen(int type){
        this.mType=type;
    }
}
