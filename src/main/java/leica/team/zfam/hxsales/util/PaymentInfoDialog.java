/*
 * Shows a payment-details dialog. The caller stores a semicolon-separated message, plus an
 * optional button label and callback. When the dialog is first created, it inflates its layout,
 * splits the message into three text rows and wires the confirm button to the callback. Values are
 * read only in onCreate, so the setters must run before the dialog is first shown.
 */
package leica.team.zfam.hxsales.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import leica.team.zfam.hxsales.R;

/**
 * 提示信息弹窗
 */
public class PaymentInfoDialog extends Dialog {

    /** yes点击回调 */
    private onYesOnclickListener yesOnclickListener;

    /** yes显示内容 */
    private String dialogYes;

    /**
     * Raw semicolon-separated text set by setMessage and read once in initData.
     */
    private String PaymentInfo;
    /** 显示数据 */
    private TextView tv_com_info,tv_bank_info,tv_account_info;

    /** 确定 */
    private TextView tv_sure;

    public PaymentInfoDialog(@NonNull Context context) {
        super(context);
    }

    public PaymentInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PaymentInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * A null label keeps any earlier label, but the listener is always replaced, so passing null
     * clears the callback.
     */
    public void setYesOnclickListener(String dialogYes, onYesOnclickListener yesOnclickListener){
        if (dialogYes != null){
            this.dialogYes = dialogYes;
        }
        this.yesOnclickListener = yesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment_info);
        //点击外部不可以Dismiss
        setCanceledOnTouchOutside(false);

        // initView must run first because initData and initEvent use the views it looks up.
        initView();
        initData();
        initEvent();
    }

    private void initView(){
        tv_com_info = findViewById(R.id.tv_com_info);
        tv_bank_info = findViewById(R.id.tv_bank_info);
        tv_account_info = findViewById(R.id.tv_account_info);
        tv_sure = findViewById(R.id.tv_sure);
    }

    private void initData(){
        if (!TextUtils.isEmpty(PaymentInfo)){
            // For "x;Company;Bank;123" the split gives four parts, and the rows show Company, Bank
            // and 123; part 0 is never displayed.
            String[] split = PaymentInfo.split(";");
            // With three or fewer parts none of the rows is set, so the layout's own text remains.
            if (split.length>3){
                tv_com_info.setText(split[1]);
                tv_bank_info.setText(split[2]);
                tv_account_info.setText(split[3]);
            }
        }

        if (dialogYes!= null){

            tv_sure.setText(dialogYes);

        }
    }

    private void initEvent(){
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only forwards to the listener and does not dismiss the dialog, so
                // closing it is up to the listener.
                if (yesOnclickListener != null){
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
    }

    public interface onYesOnclickListener{
        public void onYesOnclick();
    }

    /**
     * Only stores the text for initData, so calling it after the dialog is created does not
     * refresh the rows.
     */
    public void setMessage(String message) {
        PaymentInfo = message;
    }

}
