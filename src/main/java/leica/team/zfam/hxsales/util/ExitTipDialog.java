/*
 * Tip dialog from dialog_address_no with a title, a message and one or two buttons. Setters store
 * the texts, labels, listeners and button-count flag, and these are applied once, in onCreate, on
 * first show. There initView finds the views, initData fills in non-null text and may hide the
 * cancel button, and initEvent forwards clicks to the listeners.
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
 * 功能：提示用的dialog
 */

public class ExitTipDialog extends Dialog {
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
     * 设置1表示一个按钮，不设置默认为0两个按钮
     * */
    private int hideCancel;

    /**
     * A null label keeps the current cancel text; the listener is replaced even with null, and
     * then a click does nothing.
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

    public ExitTipDialog(@NonNull Context context) {
        super(context);
    }

    public ExitTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ExitTipDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view looked up in initView has to exist in this layout, or a null field fails
        // later in initData.
        setContentView(R.layout.dialog_address_no);
        //点击dialog之外区域不消失
        this.setCanceledOnTouchOutside(false);
        // Views must be found before initData and initEvent use them, so this order is required.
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
     * The stored fields are read once here, so later setter calls do not reach the screen. With
     * hideCancel 1, the cancel view becomes GONE and the sure button is the only button left,
     * since touches outside are ignored.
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

        //hideCancel为1时只显示一个按钮
        if(hideCancel==1){
            //设置无显示
            tv_dialog_cancel.setVisibility(View.GONE);
        }
    }

    private void initEvent(){
        //确定按钮点击事件
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler only forwards the click; closing the dialog is up to the callback.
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
     * This String overload is chosen over Dialog.setTitle(CharSequence) for String arguments, and
     * it only stores the text for initData.
     */
    public void setTitle(String title) {
        this.dialogTitle = title;
    }

    /**
     * 如果设置为1,就只有一个按钮！！！
     * @param hideCancel
     */
    public void setFlag(int hideCancel) {
        // Only the value 1 hides the cancel button; 0, the default, and any other value keep both
        // buttons. The value is read in initData, so set it before the first show.
        this.hideCancel = hideCancel;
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
