/*
 * Extends the app-compat text field so that pasting clipboard text that begins with "86" leaves
 * the field holding that text without those two characters. All other editing, cut included, is
 * left to the base class.
 */
package leica.team.zfam.hxsales.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;

/**
 * 重写剪切板
 */

public class MyEditText extends AppCompatEditText implements MenuItem.OnMenuItemClickListener{

    private String TAG = "HMall@MyEditText";

    public MyEditText(Context context){
        super(context);
    }
    public MyEditText(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs,int defStyle){
        super(context, attrs, defStyle);
    }

    /**
     * Lets menu items reuse the text context-menu handling by passing their id to
     * onTextContextMenuItem.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return onTextContextMenuItem(item.getItemId());
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The base class performs the paste first; onTextPaste then overwrites the result, and the
        // return value still reports whether the base class consumed the action.
        boolean consumed = super.onTextContextMenuItem(id);
        switch (id){
            //粘贴后删除开头的86
            case android.R.id.cut:
                break;
            case android.R.id.paste:
                onTextPaste();
         break;

        }
        return consumed;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

    }

    /**
     * Replaces the whole field, not just the pasted part: clipboard "86123" turns any current text
     * into "123", while clipboard "123" leaves the normal paste untouched.
     */
    private void onTextPaste(){
        ClipboardManager clipboardManager = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboardManager != null && clipboardManager.getText() != null && clipboardManager.getText().toString().startsWith("86")) {
                Log.d(TAG,"onTextPaste() clipboardManager   substring == "+clipboardManager.getText().toString().substring(0,2));
                clipboardManager.getText().toString().replace(clipboardManager.getText().toString().substring(0,2), "");
                setText(clipboardManager.getText().toString().substring(2, clipboardManager.getText().length()));
        }
    }
}
