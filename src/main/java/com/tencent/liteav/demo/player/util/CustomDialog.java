/*
 * Dialog whose content is a layout inflated in the constructor. Because the view exists before
 * show, callers can get it through getCustomView to find and wire child views. onCreate later
 * installs it as the content with no title bar.
 */
package com.tencent.liteav.demo.player.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class CustomDialog extends Dialog {

    Context context;
    private View customView;
    private int layouId;

    public CustomDialog(Context context, int layouId) {
        super(context);
        this.context = context;
        this.layouId = layouId;
        getContentView();
    }

    public CustomDialog(Context context, int theme, int layouId) {
        super(context, theme);
        this.context = context;
        this.layouId = layouId;
        getContentView();
    }
    public CustomDialog(Context context, int theme, int layouId,String state) {
        super(context, theme);
        this.context = context;
        this.layouId = layouId;
        getContentView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws when the feature
        // is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(customView);
    }

    private void getContentView() {
        // Inflating with a null parent means the layout's root layout parameters are not applied.
        customView = LayoutInflater.from(context).inflate(layouId, null);
    }

    public View getCustomView() {
        return customView;
    }

    /**
     * A replacement view only takes effect if it is set before the dialog is first created,
     * because onCreate reads customView once.
     */
    public void setCustomView(View view) {
        customView = view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
