/*
 * Shows a dialog with a code input field, a confirm button and a cancel image, and hands each
 * click to a caller-supplied listener. The caller registers the listeners and shows the dialog,
 * and can read the typed text through getCode when confirm fires. The dialog itself neither
 * validates the text nor dismisses itself on either click.
 */
package leica.team.zfam.hxsales.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import leica.team.zfam.hxsales.R;

public class UserVerificationDialog extends Dialog {
    private EditText et_code;
    private Button btn_sure;
    private ImageView img_cancel;
    /**
     * Both listeners stay null until their setters run, and a click made while a listener is null
     * is ignored.
     */
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    public UserVerificationDialog(@NonNull Context context) {
        super(context);
    }

    public UserVerificationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UserVerificationDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 设置取消按钮的监听
     *
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的监听
     *
     * @param onYesOnclickListener
     */
    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }


    /**
     * The layout must be set before initView so that findViewById can find the views. initView
     * must also run before initEvent, which calls methods on btn_sure and img_cancel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_verification);
        //按空白处不能取消
        setCanceledOnTouchOutside(false);
        //初始化界面控件
        initView();
        //初始化界面控件的事件
        initEvent();
    }

    /**
     * 初始化布局控件
     */
    private void initView() {
        et_code = (EditText) findViewById(R.id.et_code);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        img_cancel = (ImageView) findViewById(R.id.img_cancel);
    }

    /**
     * 此对话框不显示标题和内容
     */
    public void setTitle(String title) {
    }

    /**
     * Like setTitle above, this takes a String and does nothing. Because setTitle(String)
     * overloads Dialog.setTitle(CharSequence) rather than overriding it, only String-typed calls
     * are swallowed.
     */
    public void setMessage(String message) {
    }

    /**
     * 初始化界面的确定和取消监听器
     */
    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
        //设置取消按钮被点击后，向外界提供监听
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * et_code is assigned in onCreate, so this works only once the dialog has been created; it
     * returns the raw text without trimming.
     */
    public String getCode() {
        return et_code.getText().toString();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public interface onYesOnclickListener {
        public void onYesOnclick();
    }
}
