/*
 * Builds a bottom sheet from a plain list of strings. The constructor only stores the activity,
 * listener and names, while onCreate, run when the dialog is first shown, places the window at the
 * bottom at full width and fills a ListView with the names. Row taps go through onItemClick, which
 * closes the sheet before passing the row on; the cancel button goes through onClick.
 */
package leica.team.zfam.hxsales.ima_multi_sele.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.List;

import leica.team.zfam.hxsales.R;

/**
 * Sheet at the bottom of the screen listing choices (拍照, 相册...) over a 取消 button. A tap on a
 * choice closes the sheet and reports the choice's position to the listener; 取消 only closes it.
 */
public class SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private final Activity mActivity;
    private final SelectDialogListener mListener;
    private final List<String> mNames;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.mActivity = activity;
        this.mListener = listener;
        this.mNames = names;
        // A touch outside the sheet also closes it, without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width, and only as tall as the list and the button need.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        ListView listView = (ListView) findViewById(R.id.lv_select_dialog);
        // Row positions match indexes in mNames, so position 0 reported to the listener is the
        // first name.
        listView.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, mNames));
        listView.setOnItemClickListener(this);
        Button btnCancel = (Button) findViewById(R.id.btn_select_dialog_cancel);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissing before the callback closes the sheet even when the listener is null or
        // throws.
        dismiss();
        if (mListener != null) {
            mListener.onItemClick(parent, view, position, id);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
