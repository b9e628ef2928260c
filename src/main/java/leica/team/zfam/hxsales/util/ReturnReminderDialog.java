/*
 * Shows a two-button confirmation dialog with a title, a message, and yes and no labels that the
 * caller may replace. The caller stores text through setTitle, setMessage and the listener
 * setters. onCreate then looks up the four text views, copies each non-null value onto them and
 * wires the two buttons to the matching callbacks. Values are copied only at creation, so they
 * must be set before the dialog is first shown.
 */
package leica.team.zfam.hxsales.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import leica.team.zfam.hxsales.R;

/**
 * 归还提示
 */
public class ReturnReminderDialog extends Dialog {

    /** no点击回调 */
    private onNoOnclickListener noOnclickListener;
    /** yes点击回调 */
    private onYesOnclickListener yesOnclickListener;
    /** 标题 */
    private String dialogTitle;
    /** no显示内容 */
    private String dialogNo;
    /** yes显示内容 */
    private String dialogYes;
    /** 显示内容 */
    private String dialogContent;

    /** 标题  内容 */
    private TextView tv_dialog_title,tv_dialog_content;

    /** 确定  取消*/
    private TextView tv_dialog_sure,tv_dialog_cancel;

    public ReturnReminderDialog(@NonNull Context context) {
        super(context);
    }

    public ReturnReminderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ReturnReminderDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * A null label keeps the earlier label or the layout default, but the listener is always
     * overwritten, even with null.
     */
    public void setNoOnclickListener(String dialogNo, onNoOnclickListener noOnclickListener){
        if (dialogNo !=null){
            this.dialogNo = dialogNo;
        }
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(String dialogYes, onYesOnclickListener yesOnclickListener){
        if (dialogYes != null){
            this.dialogYes = dialogYes;
        }
        this.yesOnclickListener = yesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_return_reminder);
        //点击外部不可以Dismiss
        setCanceledOnTouchOutside(false);

        // initView has to run first because initData and initEvent use the views it finds.
        initView();
        initData();
        initEvent();
    }

    private void initView(){
        tv_dialog_title = findViewById(R.id.tv_dialog_title);
        tv_dialog_content = findViewById(R.id.tv_dialog_content);
        tv_dialog_sure = findViewById(R.id.tv_dialog_sure);
        tv_dialog_cancel = findViewById(R.id.tv_dialog_cancel);
    }

    private void initData(){
        // Each text is applied only when set, so a null leaves the layout's own text in place.
        if (dialogTitle!= null){
            tv_dialog_title.setText(dialogTitle);
        }

        if (dialogContent!= null){
            tv_dialog_content.setText(dialogContent);
        }

        if (dialogYes != null){
            tv_dialog_sure.setText(dialogYes);
        }

        if (dialogNo != null){
            tv_dialog_cancel.setText(dialogNo);
        }
    }

    private void initEvent(){
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only forwards to the listener and does not close the dialog.
                if (yesOnclickListener != null){
                    yesOnclickListener.onYesOnclick();
                }
            }
        });

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the confirm button, dismissing the dialog is up to the no listener.
                if (noOnclickListener != null){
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

    /**
     * Because it takes a String, this overloads Dialog's setTitle(CharSequence) and stores text
     * for the custom title view instead of the window title.
     */
    public void setTitle(String title) {
        dialogTitle = title;
    }
    /**
     * Stored for initData; later calls do not update a dialog that is already created.
     */
    public void setMessage(String message) {
        dialogContent = message;
    }
}
