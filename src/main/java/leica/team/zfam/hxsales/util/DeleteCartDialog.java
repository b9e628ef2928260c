/*
 * Two-button confirmation dialog built from dialog_delete_cart. Callers store the title, message,
 * button labels and listeners through setters, then show it. On first show, onCreate finds the
 * views, copies any non-null text into them and wires both buttons to the stored listeners. Any
 * text left null keeps what the layout defines.
 */
package leica.team.zfam.hxsales.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import leica.team.zfam.hxsales.R;

/**
 * 功能：删除购物车的dialog
 */

public class DeleteCartDialog extends Dialog {
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    private TextView tv_dialog_sure;
    private TextView tv_dialog_cancel;
    private TextView tv_dialog_title;
    private TextView tv_dialog_content;
    private String dialogTitle;
    private String dialogContent;
    private String dialogNo;
    private String dialogYes;

    /**
     * A null label keeps the current cancel text, but the listener is replaced even when it is
     * null, and then the button does nothing on click.
     */
    public void setNoOnclickListener(String label,onNoOnclickListener onNoOnclickListener ) {
        if(label!=null) {
            dialogNo = label;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String label, onYesOnclickListener onYesOnclickListener ) {
        if(label!=null) {
            dialogYes = label;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public DeleteCartDialog(@NonNull Context context) {
        super(context);
    }

    public DeleteCartDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DeleteCartDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_cart);
        //点击dialog之外区域不消失
        this.setCanceledOnTouchOutside(false);
        // This order matters: views must be found before initData writes text and before initEvent
        // attaches handlers, or both would hit null fields.
        initView();
        initData();
        initEvent();
    }

    private void initView(){
        tv_dialog_sure = (TextView) findViewById(R.id.tv_dialog_sure);
        tv_dialog_cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_dialog_content = (TextView) findViewById(R.id.tv_dialog_content);

    }

    /**
     * The stored fields are read only here, once, so setters called after the dialog has been
     * shown do not change the visible text.
     */
    private void initData(){
        if(dialogTitle!=null){
            tv_dialog_title.setText(dialogTitle);
        }

        if (dialogContent!=null){
            tv_dialog_content.setText(dialogContent);
        }

        if (dialogYes!=null){
            tv_dialog_sure.setText(dialogYes);
        }

        if (dialogNo!=null){
            tv_dialog_cancel.setText(dialogNo);
        }
    }

    private void initEvent(){
        //确定按钮点击事件
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only forwards to the callback; the dialog stays open unless the
                // callback dismisses it.
                if (yesOnclickListener!=null){
                    yesOnclickListener.onYesOnclick();
                }

            }
        });
        //取消按钮点击事件
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noOnclickListener!=null){
                    noOnclickListener.onNoClick();
                }

            }
        });

    }

    /**
     * This overloads Dialog.setTitle with a String parameter, so a String argument lands here and
     * is only kept for initData rather than setting a window title.
     */
    public void setTitle(String title) {
        this.dialogTitle = title;
    }

    public void setMessage(String message) {
        this.dialogContent = message;
    }

    /**
     * 自定义点击事件的接口
     */
    public interface onYesOnclickListener{
        public void onYesOnclick();
    }


    /**
     * 自定义点击事件的接口
     */
    public interface onNoOnclickListener{
        public void onNoClick();
    }
}
