/*
 * Number-entry dialog built from dialog_edit_num. Callers set the starting value, an optional
 * title with a mode flag, button labels and listeners, then show it. On first show, onCreate finds
 * the views, initData picks the input mode and starting text, and initEvent forwards the two
 * button clicks. The typed text is read back through getMessage, and setInput can focus the field
 * and bring up the keyboard.
 */
package leica.team.zfam.hxsales.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import leica.team.zfam.hxsales.R;

/**
 * 功能：可编辑数字的弹窗，仅限数字
 */

public class EditNumDialog extends Dialog {
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    private TextView tv_dialog_sure;
    private TextView tv_dialog_cancel;
    private TextView tv_dialog_title;
    private EditText et_dialog_content;
    /**
     * This is the starting number put in the field; it defaults to 1, so without setMessage the
     * field reads "1".
     */
    private int dialogContent=1;
    private String dialogNo;
    private String dialogYes;
    private String title;
    /**
     * initData reads this mode switch; only the exact value "OH" selects the masked, blank entry
     * mode.
     */
    private String flag;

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

    public EditNumDialog(@NonNull Context context) {
        super(context);
    }

    public EditNumDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected EditNumDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_num);
        //点击dialog之外区域不消失
        this.setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    private void initView(){
        tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_dialog_sure = (TextView) findViewById(R.id.tv_dialog_sure);
        tv_dialog_cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        et_dialog_content = (EditText)findViewById(R.id.et_dialog_content);

    }

    private void initData(){


        // A null or empty flag falls through to the plain number mode in the outer else.
        if(!TextUtils.isEmpty(flag)){
            // For "OH", the title is applied and the field starts empty with its digits masked;
            // for example, setTitle("PIN", "OH") shows PIN above a blank hidden field. The other
            // branches never apply the title, so the layout's own title text stays.
            if(flag.equals("OH")){
                tv_dialog_title.setText(title);
                et_dialog_content.setText("");
                et_dialog_content.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);

            }else {
                // For any other flag, the int is turned into text by concatenation, so
                // setMessage(3) shows "3".
                et_dialog_content.setText(dialogContent+"");
                //仅限数字
                et_dialog_content.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }else {
            et_dialog_content.setText(dialogContent+"");
            //仅限数字
            et_dialog_content.setInputType(InputType.TYPE_CLASS_NUMBER);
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
     * This returns the raw, unparsed text, which may be empty. It reads the EditText found in
     * initView, so it needs the dialog to have been shown once.
     */
    public String getMessage() {
        return et_dialog_content.getText().toString();
    }

    /**
     * Only the stored value changes; it reaches the field in initData, and only outside the "OH"
     * mode.
     */
    public void setMessage(int n) {
        this.dialogContent = n;
    }


    /**
     * Both values are only stored and take effect in initData, so call this before the dialog is
     * first shown.
     */
    public void setTitle(String title,String flag) {
        this.title = title;
        this.flag = flag;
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






    /**
     * It uses the EditText from onCreate, so call it after show. toggleSoftInput flips the
     * keyboard state, so a call while the keyboard is already up hides it.
     */
    public void setInput() {
        et_dialog_content.setFocusable(true);
        et_dialog_content.requestFocus();
        //打开软键盘
        InputMethodManager imm = (InputMethodManager) et_dialog_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //第二个参数表示可以为键盘添加一些附加状态。
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }
}
