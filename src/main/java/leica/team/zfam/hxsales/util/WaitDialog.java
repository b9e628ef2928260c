/*
 * Keeps one shared loading dialog in a static field and shows, reuses or discards it. getInstance
 * creates and shows a dialog only when none exists, show always replaces it, and cancel dismisses
 * it and clears the field so that the next call builds a new one.
 */
package leica.team.zfam.hxsales.util;

import android.content.Context;

import leica.team.zfam.hxsales.R;

/**
 *             进度条等待
 */
public class WaitDialog {
    public static CustomDialog dialog;
    private WaitDialog() {
    }

    /**
     * The null check is repeated inside the lock so that two threads passing the first check do
     * not both create a dialog. An existing dialog is not shown again; it is only given the new
     * context.
     */
    public static CustomDialog getInstance(Context mContext){
        if (dialog == null){
            synchronized (CustomDialog.class){
                if (dialog == null){
                    dialog = new CustomDialog(mContext, R.style.MyDialogStyle,R.layout.include_dialog_loading);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }
        }
        if (dialog != null){
            dialog.setContext(mContext);
        }
        return dialog;
    }

    public static boolean isShow(){
        return dialog != null && dialog.isShowing();
    }

    /**
     * Any dialog that is showing is dismissed first, and then a fresh, non-cancelable one replaces
     * it in the field.
     */
    public static void show(Context mContext){
        if (mContext == null)
            return;
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = new CustomDialog(mContext, R.style.MyDialogStyle,R.layout.include_dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void cancel(){
        if (dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }
}
