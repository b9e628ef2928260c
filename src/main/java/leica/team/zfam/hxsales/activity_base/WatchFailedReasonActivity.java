/*
 * Shows a rejection reason passed in the intent extra 驳回原因 (rejection reason) on a title-less
 * screen with a black status bar. Two transparent leading characters indent the first line.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import leica.team.zfam.hxsales.R;

public class WatchFailedReasonActivity extends Activity {

	private TextView tv_reason;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        changeStatusBarBackground();
		// requestWindowFeature has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.watch_failed_reason);
		// initView runs before getIntentValue because getIntentValue writes into tv_reason and
		// skips the text when the view is null.
		initView();
		getIntentValue();
	}

    public void changeStatusBarBackground() {
        getWindow().setStatusBarColor(Color.BLACK);
    }

	public void getIntentValue() {
		// Without the extra, the text view keeps its layout text.
		if (getIntent().getStringExtra("驳回原因") != null) {
			if (tv_reason != null) {
				// 前两个字透明显示，用作首行缩进
				SpannableStringBuilder spanStr = new SpannableStringBuilder(
						"缩进" + getIntent().getStringExtra("驳回原因"));
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
				// The span covers indices 0 to 2, exactly the two prefix characters 缩进. With an
				// exclusive end, the reason text after them keeps its normal color.
				spanStr.setSpan(colorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				tv_reason.setText(spanStr);
			}
		}
	}

	public void initView() {

		tv_reason = (TextView) findViewById(R.id.tv_reason);
	}

	/**
	 * Closes the screen for the rl_return view; any other view id is ignored.
	 */
	public void onclick(View v) {
		switch (v.getId()) {

		case R.id.rl_return:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
