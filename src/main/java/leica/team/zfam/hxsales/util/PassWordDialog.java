/*
 * Shows a password-entry dialog with an editable field, a title, a confirm text button and a close
 * image, each click forwarded to a caller-supplied listener. Setters store the title and confirm
 * text, which are applied once in onCreate after initView has found the views. The typed password
 * is pulled on demand through getPassWord, normally from inside the confirm listener. Neither
 * click dismisses the dialog, and outside taps are disabled.
 */
package leica.team.zfam.hxsales.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import leica.team.zfam.hxsales.R;

public class PassWordDialog extends Dialog {
    private TextView tv_dialog_sure,tv_dialog_title;
    private EditText et_dialog_content;
    private ImageView img_close;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private String dialogYes,dialogNo;
    private String dialogTitle,passWord;

    public PassWordDialog(@NonNull Context context) {
        super(context);
    }

    public PassWordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PassWordDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public void setNoOnclickListener(String dialogNo, onNoOnclickListener onNoOnclickListener) {
        if (dialogNo != null) {
            this.dialogNo = dialogNo;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * Null text keeps the previous label. The label reaches the button only in initData, so set it
     * before the first show.
     */
    public void setYesOnclickListener(String dialogYes, onYesOnclickListener onYesOnclickListener) {
        if (dialogYes != null) {
            this.dialogYes = dialogYes;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_password);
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
        // The close image plays the cancel role and is wired to the no listener in initEvent.
        img_close = findViewById(R.id.img_close);
        tv_dialog_title = findViewById(R.id.tv_dialog_title);
        et_dialog_content = findViewById(R.id.et_dialog_content);
    }

    private void initData() {
        //如果用户自定了title
        if (dialogTitle != null) {
            tv_dialog_title.setText(dialogTitle);
        }
        //如果设置按钮的文字
        if (dialogYes != null) {
            tv_dialog_sure.setText(dialogYes);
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
        //设置关闭按钮被点击后，向外界提供监听
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded so that a dialog with no close listener ignores the tap instead of
                // throwing; it does not close itself either.
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    public String getPassWord(){
        // Reads the field live on each call, so it returns whatever is typed right now. Call it
        // only after the dialog has been shown, since the field is found in onCreate.
        passWord = et_dialog_content.getText().toString();
        return passWord;
    }

    /**
     * 从外界Activity为Dialog设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // Kept for initData. Being a String overload, it is picked over
        // Dialog.setTitle(CharSequence) and does not touch the window title.
        dialogTitle = title;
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
