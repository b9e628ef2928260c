/*
 * Keeps a single loading dialog in a static field that every caller shares. show replaces it,
 * cancel dismisses it and forgets it, and getInstance reuses it.
 */
package com.tencent.liteav.demo.player.util;

import android.content.Context;

import com.tencent.liteav.demo.player.R;

/**
 * 管理等待状态的Dialog
 */
public class WaitDialog {
    public static CustomDialog dialog;

    /**
     * dialog是否正在显示
     *
     * @return true为显示中，false为未显示
     */
    public static boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 显示dialog
     */
    public static void show(Context context) {
        if (context == null) {
            return;
        }
        // An older dialog that is still showing is dismissed before the field is overwritten, so
        // it is not left on screen with no reference to it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CustomDialog(context, R.style.MyDialogStyle,
                R.layout.include_dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 取消Dialog
     */
    public static void cancel() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes isShow return false and lets getInstance build a new
            // dialog.
            dialog = null;
        }
    }

    private WaitDialog() {
    }

    public static CustomDialog getInstance(Context context) {
        if (dialog == null) {
            synchronized (CustomDialog.class) {
                if (dialog == null) {
                    // Unlike show, this path leaves the dialog cancelable with the back key; only
                    // outside touches are blocked.
                    dialog = new CustomDialog(context, R.style.MyDialogStyle, R.layout.include_dialog_loading);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }
        }
        if (dialog != null) {
            // The context is applied again on every call, including to a dialog that an earlier
            // call created with another context.
            dialog.setContext(context);
        }
        return dialog;
    }
}
