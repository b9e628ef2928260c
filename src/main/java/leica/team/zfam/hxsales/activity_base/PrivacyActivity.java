/*
 * Privacy-notice screen that colours the bracketed title in its link text blue. Clicks, dispatched
 * by view id, finish the screen, open the fixed protocol page, or open whatever URL tv_link
 * displays, each through an ACTION_VIEW intent.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import leica.team.zfam.hxsales.R;

public class PrivacyActivity extends Activity {

	private TextView tv_link,tv_privacy_link;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		changeStatusBarBackground();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_privacy);
		initView();
		getIntentValue();
	}

	/**
	 * 将系统状态栏颜色设置为黑色
	 */
	public void changeStatusBarBackground(){
		getWindow().setStatusBarColor(Color.BLACK);

	}
	public void initView(){
		tv_link=(TextView) findViewById(R.id.tv_link);
		tv_privacy_link=(TextView) findViewById(R.id.tv_privacy_link);
		SpannableString spannableString=new SpannableString("详细版本请查看《示例隐私条款》");
		// The span from 7 to 15 covers characters 7 through 14 of the 15-character string: the
		// bracketed title 《示例隐私条款》 up to the end.
		spannableString.setSpan(new ForegroundColorSpan(Color.BLUE),7,15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_privacy_link.setText(spannableString);
	}
	public void getIntentValue(){
	}
	public void onclick(View view){
		switch (view.getId()){
			case R.id.rl_return:
				back();
				break;
			case R.id.tv_link:
				goTOLink();
				break;
			case R.id.tv_privacy_link:
				goTOPrivacyLink();
				break;
		}
	}

	private void goTOPrivacyLink(){
		Uri uri=Uri.parse("https://api.shop.example:1203/Image/protocol.html");
		// ACTION_VIEW passes the URI to whichever installed app handles it, normally a browser.
		Intent it=new Intent(Intent.ACTION_VIEW,uri);
		startActivity(it);
	}


	private void goTOLink(){
		// The target URL is the text tv_link displays, so changing that text changes where the
		// link goes.
		Uri uri=Uri.parse(tv_link.getText().toString());
		Intent it=new Intent(Intent.ACTION_VIEW,uri);
		startActivity(it);
	}
	private void back(){
		finish();
	}
}
