package leica.team.zfam.hxsales.verify_code;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Entry of a code of MAX digits, one box per digit. The digits are typed into one hidden-looking
 * EditText laid over the boxes, which show them; when all MAX are there the listener hears
 * inputComplete(), and while fewer are there (after a delete) invalidContent(). getEditContent()
 * gives the digits typed.
 */
public class VerifyCodeView extends RelativeLayout {

    /**
     * Number of digits of a code.
     */
    private static final int MAX = 6;
    private static final int BOX_SIZE_DP = 40;
    private static final int BOX_MARGIN_DP = 4;

    private final EditText editText;
    private final TextView[] textViews = new TextView[MAX];
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int boxSize = Math.round(BOX_SIZE_DP * density);
        int margin = Math.round(BOX_MARGIN_DP * density);

        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        boxes.setGravity(Gravity.CENTER);
        for (int i = 0; i < MAX; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(Math.max(1, Math.round(density)), Color.GRAY);
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(boxSize, boxSize);
            params.setMargins(margin, 0, margin, 0);
            boxes.addView(box, params);
            textViews[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The EditText covers the boxes and takes the touches and the keyboard, but draws nothing:
        // no background, no text colour, no cursor.
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX)});
        editText.setLongClickable(false);
        LayoutParams editParams = new LayoutParams(LayoutParams.MATCH_PARENT, boxSize);
        addView(editText, editParams);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                for (int i = 0; i < MAX; i++) {
                    textViews[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
                }
                if (inputCompleteListener != null) {
                    if (content.length() == MAX) {
                        inputCompleteListener.inputComplete();
                    } else {
                        inputCompleteListener.invalidContent();
                    }
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * The digits typed so far, at most MAX.
     */
    public String getEditContent() {
        return editText.getText().toString();
    }

    public interface InputCompleteListener {

        /**
         * All MAX digits are there.
         */
        void inputComplete();

        /**
         * Fewer than MAX digits are there after a change.
         */
        void invalidContent();
    }
}
