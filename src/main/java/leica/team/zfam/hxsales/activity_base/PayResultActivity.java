/*
 * Shows the outcome of a payment and, on creation, starts two background requests over one shared
 * OkHttpClient. One request checks commission info for the account phone that was passed in, and
 * its answer may open a dialog that leads to AppliCommissionInfoActivity. For payment methods that
 * do not contain 转账, the other request posts the order code and payment method as a payment
 * confirmation. onCreate builds the client, finds the views and reads the intent extras before
 * either request starts, and UI changes from the OkHttp worker threads are posted back with
 * runOnUiThread. Leaving sets a result code, chosen by whether an offline-payment extra was given,
 * and finishes.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.EventInfo;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PayResultActivity extends Activity {

	public static PayResultActivity instance;
	private String TAG = "ShopApp@PayResultActivity";
	/**
	 * Order_Type through seller_id are filled from intent extras by getIntentValue, and each stays
	 * null when its extra is absent.
	 */
	private String Order_Type;
	private String Payment_Method;
	private String order_code;
	private String code;
	private String timestamp;
	private String out_trade_no;
	private String trade_no;
	private String seller_id;
	private TextView tv_pay_money,tv_pay_status;
	private TextView tv_return,tv_watch_order;
	private OkHttpClient client;
	/**
	 * Written on an OkHttp worker thread from the Status field of the payment confirmation answer.
	 */
	private String status;
	/**
	 * Non-empty only when the offline-payment extra was passed; both the status text and back()
	 * read it.
	 */
	private String offLinePayJudge;
	private String accountPhone;
	/**
	 * Replaced by each call to initAlertDialogTwo and set to null once one of its buttons
	 * dismisses it.
	 */
	private Dialog commissionDialog;
	private Dialog dialog;
	private String accountType;

	/**
	 * Asks the commission-check endpoint about the given phone. Only a JSON status of "1" on an
	 * order of type "1-1" opens the dialog; a status of "0", or "1" with any other order type,
	 * leaves the screen unchanged. A network failure, a non-2xx code or a body without a string
	 * status all end in the same toast.
	 */
	public void sendReqCheckUserCommissionInfo(String phone){
		Request request=new Request.Builder()
				.url("https://api.shop.example:1203/api/account/commission/check?account_phonenum="+phone)
				.get()
				.build();
		// Needs client to have been built by init(), and enqueue delivers the callback on an
		// OkHttp thread rather than the main thread.
		Call call=client.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Util.showText(PayResultActivity.this,"检查佣金信息失败，请重新获取");
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (response.isSuccessful()){
					// The body can be read only once, so it is copied to a string before the
					// response is closed.
					String rspString=response.body().string();
					response.close();
					try {
						JSONObject jsonObject=new JSONObject(rspString);
						// getString throws JSONException when status is missing or not
						// convertible, which sends control to the catch that shows the failure
						// toast.
						final String status=jsonObject.getString("status");

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (status!=null&&status.equals("0")){

								}else if (status!=null&&status.equals("1")){
									if (Order_Type!=null&&Order_Type.equals("1-1")){
										initAlertDialogTwo();
									}else if (Order_Type!=null&& Order_Type.equals("2-1")){

									}
								}
							}
						});

					} catch (JSONException e) {
						e.printStackTrace();
						response.close();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Util.showText(PayResultActivity.this,"检查佣金信息失败，请重新获取");
							}
						});
					}


				}else {
					response.close();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Util.showText(PayResultActivity.this,"检查佣金信息失败，请重新获取");
						}
					});
				}
			}
		});
	}

	/**
	 * Builds a dialog that Back and outside touches cannot cancel; btn_sure opens
	 * AppliCommissionInfoActivity with the account phone, and btn_deploy only closes the dialog.
	 */
	public void initAlertDialogTwo(){
		commissionDialog = new AlertDialog.Builder(PayResultActivity.this)
				.create();
		commissionDialog.setCancelable(false);
		commissionDialog.setCanceledOnTouchOutside(false);
		// Consumes Back on key-down and Search on any non-down action, so neither closes the
		// dialog, while other keys fall through with false.
		commissionDialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (event.getAction()==KeyEvent.ACTION_DOWN){
					if (keyCode==KeyEvent.KEYCODE_BACK){
						return true;
					}
				}else if (keyCode==KeyEvent.KEYCODE_SEARCH){
					return true;
				}
				return false;
			}
		});
		// When Util.isLiving reports false, the dialog is built but never shown and its buttons
		// are never wired.
		if (!Util.isLiving(PayResultActivity.this))
			return;
		commissionDialog.show();
		final View view = LayoutInflater.from(PayResultActivity.this).inflate(R.layout.appli_commission_info_dialog_layout_two, null);
		// The content view is set after show(), because AlertDialog installs its own layout when
		// first shown, which would replace a view set earlier.
		commissionDialog.getWindow().setContentView(view);
		// Fixed size of 220 by 90 dp; at density 2.0 dip_to_px gives 440 by 180 px.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip_to_px(PayResultActivity.this,220),dip_to_px(PayResultActivity.this,90));

		commissionDialog.getWindow().setLayout(params.width, params.height);
		commissionDialog.getWindow().setBackgroundDrawableResource(R.drawable.defined_dialog_background_two);
		commissionDialog.getWindow().setGravity(Gravity.CENTER);

		final Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
		Button btn_deploy = (Button) view.findViewById(R.id.btn_deploy);

		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (btn_sure!=null){
					// Disabling the button right away keeps a quick second tap from starting the
					// next activity twice.
					btn_sure.setEnabled(false);
				}
				// Dismisses only while the dialog is showing and the activity is alive, then
				// clears the field so the next call builds a new dialog.
				if (Util.isShowing(commissionDialog)&&Util.isLiving(PayResultActivity.this)){
					commissionDialog.dismiss();
					commissionDialog=null;
				}

				Intent intent = new Intent(PayResultActivity.this, AppliCommissionInfoActivity.class);
				// The phone goes out under the same extra key this activity received it with.
				intent.putExtra("账户手机号",""+accountPhone);
                startActivity(intent);
			}
		});

        btn_deploy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Util.isShowing(commissionDialog)&&Util.isLiving(PayResultActivity.this)){
					commissionDialog.dismiss();
					commissionDialog=null;
				}
			}
		});
	}




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView. init and initView must run before
		// getIntentValue and the requests, because those use the client and the views.
		super.onCreate(savedInstanceState);
		changeStatusBarBackground();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_result);
		EventBus.getDefault().register(this);
		init();
		initView();
		getIntentValue();
		sendReqCheckUserCommissionInfo(""+accountPhone);
		// The commission check always runs; the payment confirmation runs only for a non-empty
		// payment method that does not contain 转账.
		if (!TextUtils.isEmpty(Payment_Method)&&!Payment_Method.contains("转账")){
			sendRequestOkPay();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so the bus holds no reference to the destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Sticky subscription: an EventInfo already posted with postSticky is delivered as soon as
	 * this activity registers, and every delivery comes on the main thread.
	 */
	@Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
	public void onEvent(EventInfo info){
		info.getmMsg();
	}

	/**
	 * Posts Order_Code and Payment_Method as JSON to the third-party pay endpoint and stores the
	 * returned Status in the status field. A non-2xx answer is closed without its body being read.
	 */
	public void sendRequestOkPay(){
        final JSONObject jsonobject=new JSONObject();

            try {
				// The empty-string prefix turns order_code into a String, so a null code is sent
				// as the text null.
				jsonobject.put("Order_Code",""+order_code);
                jsonobject.put("Payment_Method",Payment_Method);
            } catch (JSONException e) {
                e.printStackTrace();
            }

		RequestBody requestBody=RequestBody.create(MediaType.parse("application/json"),jsonobject.toString());
		Request request=new Request.Builder()
				.url("https://api.shop.example:1203/api/order/hmall/3rdpay")
				.post(requestBody)
				.build();
		Call call=client.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (response.isSuccessful()){
					String rspString=response.body().string();
					try {
						JSONObject jsonObject=new JSONObject(rspString);
						// This endpoint answers with "Status", while the commission check uses
						// "status".
						status = jsonObject.getString("Status");
					} catch (JSONException e) {
						e.printStackTrace();
						// A body without a string Status ends handling here and leaves the status
						// field as it was.
						return;
					}
					if (status.equals("0")){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
							}
						});

					}else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
							}
						});


					}
				}else {
					response.close();
				}
			}
		});
	}
	/**
	 * 将系统状态栏颜色设置为黑色
	 */
	public void changeStatusBarBackground(){
		getWindow().setStatusBarColor(Color.BLACK);

	}

	public void init(){
		// This one client serves both requests made by this screen.
		client=new OkHttpClient();
	}
	/**
	 * Copies each extra into its field only when the extra is present, so missing extras leave
	 * fields null. Must follow initView because it writes the amount and the status text into
	 * views.
	 */
	public void getIntentValue(){
		if (getIntent().getStringExtra("Order_Type")!=null){
			Order_Type = getIntent().getStringExtra("Order_Type");
		}
		if (getIntent().getStringExtra("Payment_Method")!=null){
			Payment_Method = getIntent().getStringExtra("Payment_Method");
		}
		if (getIntent().getStringExtra("order_code")!=null){
			order_code = getIntent().getStringExtra("order_code");
		}
		if (getIntent().getStringExtra("交易码")!=null){
			code = getIntent().getStringExtra("交易码");
		}
		if (getIntent().getStringExtra("付款时间")!=null){
			timestamp = getIntent().getStringExtra("付款时间");
		}
		if (getIntent().getStringExtra("订单编码号")!=null){
			out_trade_no = getIntent().getStringExtra("订单编码号");
		}
		if (getIntent().getStringExtra("订单编号")!=null){
			trade_no = getIntent().getStringExtra("订单编号");
		}
		if (getIntent().getStringExtra("商家身份号")!=null){
			seller_id = getIntent().getStringExtra("商家身份号");
		}
		if (getIntent().getStringExtra("订单金额")!=null){
			// The amount is only displayed, not kept in a field.
			if (tv_pay_money!=null){
				tv_pay_money.setText(""+getIntent().getStringExtra("订单金额"));
			}
		}
		if (getIntent().getStringExtra("账户手机号")!=null){
			accountPhone=getIntent().getStringExtra("账户手机号");
		}


		if (getIntent().getStringExtra("线下支付")!=null){
			offLinePayJudge=getIntent().getStringExtra("线下支付");
		}
		// Only the exact value 线下支付 selects the pending-review text; any other value, or none,
		// shows the success text.
		if (!TextUtils.isEmpty(offLinePayJudge)&&offLinePayJudge.equals("线下支付")){
			tv_pay_status.setText("结果已提交，请等待审核");
		}else {
			tv_pay_status.setText("支付成功");
		}
	}
	public void initView(){
		tv_pay_money=(TextView) findViewById(R.id.tv_pay_money_value);
		tv_return=(TextView) findViewById(R.id.tv_return);
		tv_watch_order=(TextView) findViewById(R.id.tv_watch_order);
		tv_pay_status=(TextView) findViewById(R.id.tv_pay_status);
	}
	/**
	 * Dispatches clicks by view id: tv_return leaves the same way the Back key does, and
	 * tv_watch_order opens HistoryOrderBaseInfoActivity with the stored payment details.
	 */
	public void onclick(View view){
		switch (view.getId()){
			case R.id.tv_return:
				back();
				break;
			case R.id.tv_watch_order:
				if (tv_watch_order!=null){
					// Disabled to stop repeat taps, and enabled again by onResume when the user
					// comes back.
					tv_watch_order.setEnabled(false);
				}
				Intent intent=new Intent(this,HistoryOrderBaseInfoActivity.class);
				// The details screen checks the commission info of the account it is handed.
				intent.putExtra("账户手机号",""+accountPhone);
				intent.putExtra("已付款","已付款");
				intent.putExtra("交易码",""+code);
				intent.putExtra("付款时间",""+timestamp);
				intent.putExtra("订单编号",""+trade_no);
				intent.putExtra("商家身份号",""+seller_id);
				startActivity(intent);
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key-down is consumed and routed through back(), so a result code is always set
		// before finishing.
		if (keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Any non-empty offline extra gives result 41, whatever its text, even when the status text
	 * showed success. Otherwise a sticky PAYRESULT event is posted and result 4 is set. A sticky
	 * post reaches subscribers that register later, and this still-registered activity receives it
	 * too.
	 */
	private void back(){
		if (offLinePayJudge!=null&&offLinePayJudge.length()>0){
			setResult(41);
		}else {
			EventBus.getDefault().postSticky(new EventInfo("PAYRESULT"));
			setResult(4);
		}
		finish();
	}
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public int dip_to_px(Context context, float dpValue) {
		// Rounds to the nearest pixel: 220 dp at density 1.5 gives 220 * 1.5 + 0.5 = 330.5, which
		// the cast turns into 330.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Undoes the disabling done in onclick, so the order button works again after returning
		// from the details screen.
		if (tv_watch_order!=null){
			tv_watch_order.setEnabled(true);
		}
	}
}
