/*
 * Wraps any layout resource in a Dialog. Each constructor stores the context and layout id and
 * inflates the layout at once, so the view exists before the dialog is shown. On first show,
 * onCreate drops the title bar and installs that view as content.
 */
package leica.team.zfam.hxsales.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * 功能：自定义dialog的view
 */

public class CustomDialog extends Dialog {
    private int layouId;
    private View customView;
    Context context;


    public CustomDialog(Context context, int layouId) {
        super(context);
        this.context=context;
        this.layouId = layouId;
        // Inflating here rather than in onCreate lets getCustomView hand callers a view they can
        // fill in before the first show.
        inflateCustomView();
    }

    public CustomDialog(Context context, int themeResId,
                        int layouId) {
        super(context, themeResId);
        this.context=context;
        this.layouId = layouId;
        inflateCustomView();
    }

    public CustomDialog(Context context, int themeResId, int layouId,String title) {
        super(context, themeResId);
        this.context=context;
        this.layouId = layouId;
        inflateCustomView();
    }

    /**
     * Runs on first show, and whatever customView holds then becomes the content, so setCustomView
     * only takes effect if called before that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(customView);
    }

    private void inflateCustomView(){
        // The layout is inflated with a null parent, so its root's layout params are not resolved
        // against any container.
        customView= LayoutInflater.from(context).inflate(layouId,null);
    }

    public View getCustomView() {
        return customView;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }


    public void setContext(Context context) {
        this.context = context;
    }


}
