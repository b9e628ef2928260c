/*
 * Shows the dialog_privacy_tip_no layout with a title, a message, and confirm and cancel buttons,
 * each click forwarded to a caller-supplied listener. The setters store title, message and button
 * texts. initData copies them into the views once, after initView has looked the views up in
 * onCreate, so later setter calls do not change a dialog already created. Clicks do not dismiss
 * the dialog and outside taps are disabled, so the caller closes it from the listeners.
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
 * 自定义dialog
 */
public class MyPrivacyTipNoDialog extends Dialog {
    private TextView tv_dialog_cancel,tv_dialog_sure,tv_dialog_title,tv_dialog_content;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private String dialogYes,dialogNo;
    private String dialogTitle,dialogContent;
    public MyPrivacyTipNoDialog(@NonNull Context context) {
        super(context);
    }

    public MyPrivacyTipNoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MyPrivacyTipNoDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Null text keeps the prior value, letting a caller swap only the listener. The listener
     * itself may be null, in which case the click does nothing.
     */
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
        setContentView(R.layout.dialog_privacy_tip_no);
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
        tv_dialog_cancel = findViewById(R.id.tv_dialog_cancel);
        tv_dialog_title = findViewById(R.id.tv_dialog_title);
        tv_dialog_content = findViewById(R.id.tv_dialog_content);
    }

    private void initData() {
        //如果用户自定了title和message
        if (dialogTitle != null) {
            tv_dialog_title.setText(dialogTitle);
        }
        if (dialogContent != null) {
            tv_dialog_content.setText(dialogContent);
        }

        //如果设置按钮的文字
        if (dialogYes != null) {
            tv_dialog_sure.setText(dialogYes);
        }
        if (dialogNo != null) {
            tv_dialog_cancel.setText(dialogNo);
        }
    }

    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
        //设置取消按钮被点击后，向外界提供监听
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * 从外界Activity为Dialog设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // Stores the title for initData rather than setting the window title. As a String overload
        // it is chosen over Dialog.setTitle(CharSequence) whenever the argument is typed as
        // String.
        dialogTitle = title;
    }

    /**
     * 从外界Activity为Dialog设置dialog的message
     *
     * @param message
     */
    public void setMessage(String message) {
        // Read only in initData, which runs once per instance, so a message set after the dialog
        // is created stays unseen on that instance.
        dialogContent = message;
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


}
