/*
 * Confirm dialog with a title, a message and two text buttons, whose labels, texts and callbacks
 * are gathered through setters before it is shown. onCreate inflates the commission layout, finds
 * the four views, copies the stored non-null texts into them and wires the clicks. A click only
 * calls that button's listener, so dismissing is up to the listener.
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

public class CommisionInfoDialog extends Dialog {

    private TextView tv_dialog_sure;
    private TextView tv_dialog_cancel;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    private String dialogYes;
    private String dialogNo;
    private String dialogTitle, dialogContent;
    private TextView tv_dialog_title;
    private TextView tv_dialog_content;

    public CommisionInfoDialog(@NonNull Context context) {
        super(context);
    }

    public CommisionInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Lets a subclass choose whether back-press cancels and supply a cancel listener; onCreate
     * still disables cancelling by an outside touch.
     */
    protected CommisionInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * A null label keeps the layout's own label. The listener is replaced even when null, which
     * leaves that button doing nothing.
     */
    public void setNoOnclickListener(String label, onNoOnclickListener onNoOnclickListener) {
        if (label != null) {
            dialogNo = label;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * Same null handling as setNoOnclickListener, for the confirm button.
     */
    public void setYesOnclickListener(String label, onYesOnclickListener onYesOnclickListener) {
        if (label != null) {
            dialogYes = label;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since findViewById searches it; initData and
        // initEvent then use the views that initView found.
        setContentView(R.layout.dialog_commission_info);
        //按空白处不能取消
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        tv_dialog_sure = (TextView) findViewById(R.id.tv_dialog_sure);
        tv_dialog_cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_dialog_content = (TextView) findViewById(R.id.tv_dialog_content);
    }

    /**
     * Each field left null keeps the text the layout already has.
     */
    private void initData() {
        //title
        if (dialogTitle != null) {
            tv_dialog_title.setText(dialogTitle);
        }
        //content
        if (dialogContent != null) {
            tv_dialog_content.setText(dialogContent);
        }
        //sure
        if (dialogYes != null) {
            tv_dialog_sure.setText(dialogYes);
        }
        //cancel
        if (dialogNo != null) {
            tv_dialog_cancel.setText(dialogNo);
        }
    }

    private void initEvent() {
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after showing still
                // takes effect even though its label does not change.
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

    public interface onYesOnclickListener {
        public void onYesOnclick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }


    /**
     * Takes a String, so it overloads Dialog's setTitle(CharSequence), and a String argument lands
     * here; it stores the text for initData instead of setting the window title.
     */
    public void setTitle(String title) {
        dialogTitle = title;
    }

    public void setMessage(String message) {
        dialogContent = message;
    }
}
