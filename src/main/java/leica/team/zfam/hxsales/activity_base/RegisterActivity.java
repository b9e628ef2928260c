/*
 * Drives a registration screen where the user enters a name, an 11-digit phone number and an SMS
 * code, requests the code, then submits all three to a server. Both requests run on one
 * OkHttpClient, and their background callbacks store results in fields such as statusYanZhengMa,
 * statusZhuCe and the Msg strings. A 10 ms timer posts to a main-thread Handler that copies the
 * edit-box text into the *_input fields, toasts any stored result once, and updates button
 * backgrounds and delete icons. A second timer runs the one-second countdown on the code label.
 * onCreate fixes the order: the client, views and handler exist before any timer or request uses
 * them.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.util.SystemUtil;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 */
public class RegisterActivity extends Activity {
	private EditText editText_zhu_ce_name;//姓名
	private EditText editText_zhu_ce_phone;//手机号
	private EditText editText_zhu_ce_yan_zheng_ma;//验证码
	private Button btn_zhu_ce;//注册按钮
	private ImageView iv_zhu_ce_top;//注册页面头部背景图
	private TextView tv_zhu_ce_version;//注册版本号
	private Drawable drawable_delete;//编辑框删除图标
	/**
	 * Pixel size used both for the delete icon's bounds and for the touch hit-box in
	 * editTextOnTouchEvent, so the drawn icon and its tappable area stay the same size.
	 */
	private final int DELETE_PICTURE_HEIGHT=45;//编辑框删除图标的大小
	private String editText_zhu_ce_name_input;//姓名
	/**
	 * Filled only by the polling handler from the phone box, so validation in onclick reads text
	 * that is at most one 10 ms tick old.
	 */
	private String editText_zhu_ce_phone_input;
	private String editText_zhu_ce_yan_zheng_ma_input;
	private TextView tv_register_yan_zheng_ma;//获取验证码
	/**
	 * -1 means no pending result. It is written on OkHttp's thread and read, then reset to -1, by
	 * the polling handler on the main thread. volatile makes the write visible there.
	 */
	private volatile int statusYanZhengMa=-1;//验证码请求结果状态
	/**
	 * 12 is the idle value. 0 means success, and any other value is a server failure that the
	 * polling handler toasts once before resetting it to 12.
	 */
	private int statusZhuCe=12;//注册请求结果状态
	private ProgressBar progressBar;//请求注册时显示进度条
	private String msg_zhu_ce_yanzhengma_return;
	/**
	 * Starts at 61 because the countdown's first tick fires immediately and decrements first, so
	 * the label shows 60s.
	 */
	private int yanzhengmaTextStartValue=61;
	private Timer timer,timer2;//编辑框轮询定时器、验证码倒计时定时器
	/**
	 * True while no countdown runs. It stops a second timer2 from starting and lets onResume
	 * re-enable the code label.
	 */
	private Boolean isGetYanZhengMaTime=true;
	/**
	 * Both are created on the main thread, so messages sent from the Timer threads are handled
	 * there and may touch views.
	 */
	private Handler handler,handler2;
	private OkHttpClient client;
	private String systemModel;
	private String systemVersion;
	/**
	 * Sent as the Location field. Nothing in this class assigns it, so it stays empty.
	 */
	private String address="";//定位点
	private String msg_ZhuCeReturn;//注册成功与否返回
	private String TAG="HMall@"+RegisterActivity.class.getSimpleName();

	/**
	 * Asks the server to send an SMS code for the cached phone number with purpose 1. Only a
	 * network failure is shown here; a parsed reply is left in fields for the polling handler to
	 * toast.
	 */
	public void sendRequestWithokHttp_post(){
		RequestBody formBody=new FormBody.Builder()
				.add("phonenum",""+editText_zhu_ce_phone_input)
				.add("purpose",""+1)
				.build();
		Request request=new Request.Builder()
				.url("https://api.store.example:1203/api/verificationcode")
				.post(formBody)
				.build();
		// enqueue runs callbacks on an OkHttp worker thread, which is why the toast is posted with
		// runOnUiThread.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(RegisterActivity.this, R.string.failed_get_register_sms,Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if(response.isSuccessful()){
					String yanZhengMaReturn=response.body().string();
					JSONObject jsonObject;
					try {
						jsonObject=new JSONObject(yanZhengMaReturn);
						int newStatus=Integer.valueOf(jsonObject.getString("status"));
						// Msg is stored before the volatile status write, so when the handler sees
						// the new status the matching message is already visible.
						msg_zhu_ce_yanzhengma_return=jsonObject.getString("Msg");
						statusYanZhengMa=newStatus;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// A non-2xx reply is only closed: no toast appears and the status stays -1.
				response.close();
			}
		});
	}
	/**
	 * Submits the registration as JSON. The phone is read from the view here, while the code and
	 * name come from the polling copies.
	 */
	public void sendRequestWithokHttp_post_zhu_ce_button_onclick(){
		JSONObject parameter=new JSONObject();
		try {
			parameter.put("account_phonenum",""+editText_zhu_ce_phone.getText());
			parameter.put("code",""+editText_zhu_ce_yan_zheng_ma_input);
			parameter.put("account_name",""+editText_zhu_ce_name_input);
			// The device type is the model and the system version joined by two spaces.
			parameter.put("devicetype",""+systemModel+"  "+systemVersion);
			parameter.put("Location",""+address);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestBody requestBody=RequestBody.create(MediaType.parse("application/json"),parameter.toString());
		Request request=new Request.Builder()
				.url("https://api.store.example:1203/api/account/register")
				.post(requestBody)
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Re-enables the button that onclick disabled, so the user can retry.
						if(btn_zhu_ce!=null)
							btn_zhu_ce.setEnabled(true);
						Toast.makeText(RegisterActivity.this,R.string.failed_register,Toast.LENGTH_SHORT).show();
						if(progressBar!=null)
							progressBar.setVisibility(View.INVISIBLE);
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if(response.isSuccessful()){
					String zhuCeReturn=response.body().string();
					JSONObject jsonObject;
					try {
						jsonObject=new JSONObject(zhuCeReturn);
						// If the status is non-zero, the polling handler will also toast Msg and
						// reset it to 12.
						statusZhuCe=Integer.valueOf(jsonObject.getString("status"));
						msg_ZhuCeReturn=jsonObject.getString("Msg");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The body has already been read into a string, so the response can be closed
					// before switching to the main thread.
					response.close();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(progressBar!=null)
								progressBar.setVisibility(View.INVISIBLE);
							// Only status 0 counts as success. Otherwise the button is re-enabled
							// for another attempt.
							if(statusZhuCe==0){
								btn_zhu_ce.setEnabled(false);
								//注册成功 跳转实名认证页面
								closeSoftKeyboard();
								Toast.makeText(RegisterActivity.this,msg_ZhuCeReturn,Toast.LENGTH_SHORT).show();
								Intent intent=new Intent(RegisterActivity.this, IdentityActivity.class);
								intent.putExtra("手机号",""+editText_zhu_ce_phone_input);
								startActivity(intent);
								// Resets to the idle value before the screen closes.
								statusZhuCe=12;
								finish();
								// Also finishes the activity held in LogonActivity.instance when
								// it is set, so that screen closes along with this one.
								if(LogonActivity.instance!=null)
									LogonActivity.instance.finish();
								// Removes any stored accountInfo file from the app's files
								// directory after a successful registration.
								if(new File(getFilesDir()+"/accountInfo").exists())
									new File(getFilesDir()+"/accountInfo").delete();
							}else {
								btn_zhu_ce.setEnabled(true);
							}
						}
					});
				}else {
					response.close();
					// A non-2xx reply goes through the same failure path, which re-enables the
					// button, hides the progress bar and toasts failed_register.
					onFailure(call, new IOException("Unexpected code " + response.code()));
				}
			}
		});
	}
	public void changeStatusBarBackground(){
		// 设置状态栏颜色
		getWindow().setStatusBarColor(Color.BLACK);
	}
	//隐藏软键盘
	public void closeSoftKeyboard(){
		View view=this.getWindow().peekDecorView();
		InputMethodManager imm=(InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(),0);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, which is why it sits between the
		// status-bar call and the layout.
		changeStatusBarBackground();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zhu_ce);
		// init must precede any request, and initView must precede getAppVersionName and the
		// handler. The first polling message is queued on the main thread and runs only after
		// onCreate returns, so drawable_delete is set by then.
		init();
		initView();
		//获取手机型号及系统版本
		getPhone();
		getAppVersionName();
		initVariable();//初始是编辑框里面内容
		sendTimerTask();//启动编辑框轮询任务
		getDeleteDrawable();
		editTextOnTouchEvent(editText_zhu_ce_name);
		editTextOnTouchEvent(editText_zhu_ce_phone);
	}

	private void getPhone() {
		systemModel=SystemUtil.getSystemModel();
		systemVersion=SystemUtil.getSystemVersion();
	}

	public void init(){
		client=new OkHttpClient();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// This enables the code label again after coming back to the screen, unless a countdown
		// is still running.
		if(tv_register_yan_zheng_ma!=null&&isGetYanZhengMaTime){
			tv_register_yan_zheng_ma.setEnabled(true);
		}
	}

	public void initView(){
		tv_zhu_ce_version=(TextView) findViewById(R.id.tv_zhu_ce_1);
		iv_zhu_ce_top=(ImageView)findViewById(R.id.iv_zhu_ce_top);
		editText_zhu_ce_name=(EditText)findViewById(R.id.et_zhu_ce_name);
		editText_zhu_ce_phone=(EditText)findViewById(R.id.et_zhu_ce_phone);
		editText_zhu_ce_yan_zheng_ma=(EditText)findViewById(R.id.et_zhu_ce_yan_zheng_ma);
		btn_zhu_ce=(Button)findViewById(R.id.btn_zhu_ce);
		btn_zhu_ce.setBackgroundResource(R.drawable.zhu_ce_button_background);
		tv_register_yan_zheng_ma=(TextView)findViewById(R.id.tv_zhu_ce_get_yan_zheng_ma);
		progressBar=(ProgressBar)findViewById(R.id.progressbar_circle);
	}

	public void getAppVersionName() {
		// ---get the package info---
		PackageManager pm=getApplicationContext().getPackageManager();
		PackageInfo pi=null;
		try {
			pi=pm.getPackageInfo(getApplicationContext().getPackageName(),0);
		} catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		// Appends the version name to the label's existing text.
		String versionName=pi.versionName;
		tv_zhu_ce_version.setText(tv_zhu_ce_version.getText().toString()+versionName);
	}

	/**
	 * The checks are not exclusive, so an empty name and a bad phone toast separately. Example:
	 * phone "1380013" (7 chars) toasts tel_false, re-enables the label and sends nothing. A
	 * request goes out only with a non-empty name and an exactly 11-character phone.
	 */
	public void judgeNameAndPhoneInputContent() {
		if(TextUtils.isEmpty(editText_zhu_ce_phone_input)){
			Util.showText(this,getString(R.string.input_your_phone_number));
			// onclick disabled this label before validating, so every failed check enables it
			// again. On success it stays disabled until the countdown ends.
			if(tv_register_yan_zheng_ma!=null)
				tv_register_yan_zheng_ma.setEnabled(true);
		}else if(!TextUtils.isEmpty(editText_zhu_ce_phone_input)&&editText_zhu_ce_phone_input.length()!=11){
			Util.showText(this,getString(R.string.tel_false));
			if(tv_register_yan_zheng_ma!=null)
				tv_register_yan_zheng_ma.setEnabled(true);
		}
		if(TextUtils.isEmpty(editText_zhu_ce_name_input)){
			Util.showText(this,getString(R.string.input_your_name));
			if(tv_register_yan_zheng_ma!=null)
				tv_register_yan_zheng_ma.setEnabled(true);
		}
		if(!TextUtils.isEmpty(editText_zhu_ce_name_input)&&
				!TextUtils.isEmpty(editText_zhu_ce_phone_input)
				&&editText_zhu_ce_phone_input.length()==11){
			// The countdown starts only when none is running, but the request below is sent in
			// either case.
			if(isGetYanZhengMaTime){
				isGetYanZhengMaTime=false;
				excuteTimer2();
			}
			sendRequestWithokHttp_post();
		}
	}

	/**
	 * Each tick runs on the main thread. From 61 it shows 60s through 0s, one per second, and on
	 * the 62nd tick it toasts, restores the label, cancels the timer and resets the start value
	 * and flag.
	 */
	public void excuteTimer2() {
		timer2=new Timer();
		handler2=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(yanzhengmaTextStartValue>0){
					yanzhengmaTextStartValue--;
					tv_register_yan_zheng_ma.setText(yanzhengmaTextStartValue+"s");
				}else {
					Toast.makeText(RegisterActivity.this,R.string.get_sms_anew,Toast.LENGTH_SHORT).show();
					tv_register_yan_zheng_ma.setText(R.string.get_sms);
					timer2.cancel();
					timer2.purge();
					timer2=null;
					yanzhengmaTextStartValue=61;
					isGetYanZhengMaTime=true;
					if(tv_register_yan_zheng_ma!=null){
						tv_register_yan_zheng_ma.setEnabled(true);
					}
				}
			}
		};
		// No initial delay and a 1000 ms period, so 60s appears at once.
		timer2.schedule(new MyTimerTask2(),0,1000);
	}

	/**
	 * Dispatches clicks by view id.
	 */
	public void onclick(View view) {
		switch(view.getId()){
			case R.id.rl_return:
				closeSoftKeyboard();
				finish();
				break;
			case R.id.tv_zhu_ce_get_yan_zheng_ma://获取验证码
				if(tv_register_yan_zheng_ma!=null){
					tv_register_yan_zheng_ma.setEnabled(false);
				}
				// Moves focus to the code box so the user can type the SMS code next.
				editText_zhu_ce_yan_zheng_ma.setFocusable(true);
				editText_zhu_ce_yan_zheng_ma.setFocusableInTouchMode(true);
				editText_zhu_ce_yan_zheng_ma.requestFocus();
				judgeNameAndPhoneInputContent();//先 获取验证码
				break;
			case R.id.btn_zhu_ce://注册
				// Each failed check toasts separately, so several toasts can queue for one click.
				if(TextUtils.isEmpty(editText_zhu_ce_yan_zheng_ma_input))
					Util.showText(this,getResources().getString(R.string.zhuce_one));
				if(TextUtils.isEmpty(editText_zhu_ce_phone_input)){
					Util.showText(this,getResources().getString(R.string.zhuce_two));
				}else if(!TextUtils.isEmpty(editText_zhu_ce_phone_input)&&editText_zhu_ce_phone_input.length()!=11){
					Util.showText(this,getResources().getString(R.string.tel_false));
				}
				if(TextUtils.isEmpty(editText_zhu_ce_name_input)){
					Util.showText(this,getResources().getString(R.string.zhuce_three));
				}
				if(!TextUtils.isEmpty(editText_zhu_ce_yan_zheng_ma_input)&&!TextUtils.isEmpty(editText_zhu_ce_phone_input)&&!TextUtils.isEmpty(editText_zhu_ce_name_input)){
					// Length is checked on the live view text rather than the cached copy, and
					// setSelection moves the cursor to the end.
					if(editText_zhu_ce_phone!=null&&editText_zhu_ce_phone.getText().length()==11&&editText_zhu_ce_phone!=null){
						editText_zhu_ce_phone.setSelection(editText_zhu_ce_phone.getText().length());
					}
					if(editText_zhu_ce_phone!=null&&editText_zhu_ce_phone.getText().length()==11){
						// Stays disabled until the request callback re-enables it on failure or on
						// a non-zero status, blocking repeat submissions meanwhile.
						btn_zhu_ce.setEnabled(false);
						if(progressBar!=null)
							progressBar.setVisibility(View.VISIBLE);
						sendRequestWithokHttp_post_zhu_ce_button_onclick();
					}
				}
				break;
		}
	}

	public void initVariable() {//初始是编辑框里面内容
		timer=new Timer();
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Refreshes the cached inputs that onclick and the request methods read.
				editText_zhu_ce_name_input=editText_zhu_ce_name.getText().toString();
				editText_zhu_ce_phone_input=editText_zhu_ce_phone.getText().toString();
				editText_zhu_ce_yan_zheng_ma_input=editText_zhu_ce_yan_zheng_ma.getText().toString();

				// The delete icon shows only on a non-empty box that has focus.
				if(TextUtils.isEmpty(editText_zhu_ce_name_input)){
					editText_zhu_ce_name.setCompoundDrawables(null,null,null,null);
				}else if(!TextUtils.isEmpty(editText_zhu_ce_name_input)&&editText_zhu_ce_name.isFocused()){
					editText_zhu_ce_name.setCompoundDrawables(null,null,drawable_delete,null);
				}else if(!TextUtils.isEmpty(editText_zhu_ce_name_input)&&!editText_zhu_ce_name.isFocused()){
					editText_zhu_ce_name.setCompoundDrawables(null,null,null,null);
				}
				if(TextUtils.isEmpty(editText_zhu_ce_phone_input)){
					editText_zhu_ce_phone.setCompoundDrawables(null,null,null,null);
				}else if(!TextUtils.isEmpty(editText_zhu_ce_phone_input)&&editText_zhu_ce_phone.isFocused()){
					editText_zhu_ce_phone.setCompoundDrawables(null,null,drawable_delete,null);
				}else if(!TextUtils.isEmpty(editText_zhu_ce_phone_input)&&!editText_zhu_ce_phone.isFocused()){
					editText_zhu_ce_phone.setCompoundDrawables(null,null,null,null);
				}
				// Any status other than -1 is toasted once, then reset so the next 10 ms tick does
				// not repeat it.
				if(statusYanZhengMa==0){//获得注册验证码请求结果
					Toast.makeText(RegisterActivity.this,msg_zhu_ce_yanzhengma_return,Toast.LENGTH_SHORT).show();
					statusYanZhengMa=-1;
				}else if(statusYanZhengMa!=-1&&statusYanZhengMa!=0){
					Toast.makeText(RegisterActivity.this,msg_zhu_ce_yanzhengma_return,Toast.LENGTH_SHORT).show();
					statusYanZhengMa=-1;
				}
				// A failed registration is toasted once, then returned to the idle value 12.
				if(statusZhuCe!=12&&statusZhuCe!=0){
					btn_zhu_ce.setBackgroundResource(R.drawable.zhu_ce_button_background_two);
					Toast.makeText(RegisterActivity.this,msg_ZhuCeReturn,Toast.LENGTH_SHORT).show();
					statusZhuCe=12;
				}
				// The button background shows whether a name and an 11-digit phone are present.
				// The cursor is pushed to the end of the phone box on every tick.
				if (!TextUtils.isEmpty(editText_zhu_ce_name_input)&&!TextUtils.isEmpty(editText_zhu_ce_phone_input) && editText_zhu_ce_phone_input.length()==11) {
					if(editText_zhu_ce_phone!=null){
						editText_zhu_ce_phone.setSelection(editText_zhu_ce_phone.getText().length());
					}
					btn_zhu_ce.setBackgroundResource(R.drawable.zhu_ce_button_background_two);
				} else {
					btn_zhu_ce.setBackgroundResource(R.drawable.zhu_ce_button_background);
				}
			}

		};
	}

	public void sendTimerTask() {
		// A 10 ms period means about a hundred handler messages per second while the screen
		// exists.
		timer.schedule(new MyTimerTask(),0,10);
	}

	public void getDeleteDrawable() {
		drawable_delete=getResources().getDrawable(R.drawable.denglu_cha_two,getTheme());
		drawable_delete.setTint(Color.GRAY);
		// The left edge at -5 makes the icon 50 px wide and 45 px tall inside the edit box's right
		// drawable slot.
		drawable_delete.setBounds(-5,0,DELETE_PICTURE_HEIGHT,DELETE_PICTURE_HEIGHT);
	}


	//点击编辑框右侧删除图标区域时清空内容
	public void editTextOnTouchEvent(final EditText editText) {
		editText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v,MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					int width=editText.getWidth();
					int height=editText.getHeight();
					float x=event.getX();
					float y=event.getY();
					// The hit-box covers the last 45 px before the right padding and a vertically
					// centred 45 px band. Example: width 600, paddingRight 20, height 120 gives x
					// 535–580 and y 37–82.
					int rangeMinX=width-DELETE_PICTURE_HEIGHT-editText.getPaddingRight();
					int rangeMinY=(height-DELETE_PICTURE_HEIGHT)/2;
					int rangeMaxY=rangeMinY+DELETE_PICTURE_HEIGHT;
					if(x>=rangeMinX&&x<=(width-editText.getPaddingRight())&&y>=rangeMinY&&y<=rangeMaxY){
						editText.setText("");
					}
				}
				// Returning false lets the EditText still handle the touch for focus and cursor
				// placement.
				return false;
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels both timers so no messages reach the handlers after the activity is destroyed.
		if(timer!=null){
			timer.cancel();
			timer.purge();
			timer=null;
		}
		if(timer2!=null){
			timer2.cancel();
			timer2.purge();
			timer2=null;
		}
	}

	public class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer thread and only posts a message; all view work happens in the
			// handler.
			handler.sendEmptyMessage(0);
		}
	}

	public class MyTimerTask2 extends TimerTask {
		@Override
		public void run() {
			handler2.sendEmptyMessage(0);
		}
	}
}
