/*
 * Hint dialog built from dialog_extra_info, with a title, a message and two text buttons. Callers
 * first store the texts, labels and listeners through setters; showing the dialog then runs
 * onCreate once. onCreate finds the four views, copies each non-null string into them and attaches
 * handlers that forward clicks to whichever listener is set at click time.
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
 * 功能：extra info的提示dialog
 */

public class ExtraInfoHintDialog extends Dialog {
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
     * Passing a null label leaves the cancel text as it was, while the listener is overwritten
     * even by null, which silences the button.
     */
    public void setNoOnclickListener(String label, onNoOnclickListener onNoOnclickListener ) {
        if(label!=null) {
            dialogNo = label;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * This follows the same rule as the cancel setter: a null label keeps the old text, but the
     * listener is always replaced.
     */
    public void setYesOnclickListener(String label, onYesOnclickListener onYesOnclickListener ) {
        if(label!=null) {
            dialogYes = label;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public ExtraInfoHintDialog(@NonNull Context context) {
        super(context);
    }

    public ExtraInfoHintDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ExtraInfoHintDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each view id looked up in initView must be present in this layout.
        setContentView(R.layout.dialog_extra_info);
        //点击dialog之外区域不消失
        this.setCanceledOnTouchOutside(false);
        // Views are looked up first because initData and initEvent both dereference them.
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
     * This runs once per dialog, on first show, so set the texts before showing; a null field
     * keeps the layout's default text.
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
                // The click is only passed to the callback; it does not dismiss the dialog.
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
     * This String overload wins over Dialog.setTitle(CharSequence) for String arguments, and it
     * only stores the value for initData.
     */
    public void setTitle(String title) {
        this.dialogTitle = title;
    }

    /**
     * The message is only stored and reaches the screen in initData on first show.
     */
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
