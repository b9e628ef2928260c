/*
 * Shows the customer-service contact options. On creation it fetches a contact list in the
 * background, binds it to a grid and sends each tapped entry down a path chosen by its type.
 * Phone, message and email entries go through showTip, which asks for confirmation before handing
 * the content to the system dialer, SMS or mail app. Entries of the HTML type open
 * NoticeDetailsActivity with the content as the page address. The list field is shared: the
 * network callback replaces it, and the grid's click listener reads it at tap time.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.ContactAdapter;
import leica.team.zfam.hxsales.model.ContactModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.ExitTipDialog;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *
 * 联系客服
 *
 */

public class CallActivity extends Activity implements View.OnClickListener{
    //返回按钮
    private RelativeLayout rl_return;
    private GridView gv_contact;
    private RelativeLayout rl_phone;
    private RelativeLayout rl_message;
    private RelativeLayout rl_email;
    /**
     * Starts empty and is replaced wholesale in contact(). The click listener indexes into
     * whatever list this field holds when the tap happens, which matches the adapter because both
     * are set from the same response.
     */
    private List<ContactModel.DataBean.ContactListBean> contactListBeans = new ArrayList<>();
    private String TAG = "HMall@CallActivity";

    private ExitTipDialog exitTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content is set. Setting the status bar color only needs the window, so it
        // can go first.
        changeStatusBarBackground();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_call);
        initView();
        contact();


    }


    // 设置状态栏为黑色
    public void changeStatusBarBackground() {
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);

    }

    // 初始化布局资源文件
    public void initView() {

        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        gv_contact = (GridView) findViewById(R.id.gv_contact);
        rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);
        rl_message = (RelativeLayout) findViewById(R.id.rl_message);
        rl_email = (RelativeLayout) findViewById(R.id.rl_email);

        rl_return.setOnClickListener(this);
        rl_phone.setOnClickListener(this);
        rl_email.setOnClickListener(this);
        rl_message.setOnClickListener(this);

    }

    public void getIntentValue() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 获取联系方式列表
     */
    private void contact() {
        // The wait dialog stays up until the request ends. The response path cancels it only when
        // Retrofit passes a non-null response.
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create()).build();
        final ApiStore store = retrofit.create(ApiStore.class);
        Call<ContactModel> call = store.contact();
        call.enqueue(new Callback<ContactModel>() {
            @Override
            public void onResponse(Call<ContactModel> call, Response<ContactModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    // Status 0 is the only success value. Any other status, or a missing body,
                    // leaves the grid without an adapter and shows no message.
                    if (response.body() != null && response.body().getStatus() == 0) {

                        contactListBeans = response.body().getData().getContactList();

                        if (contactListBeans != null) {
                            ContactAdapter adapter = new ContactAdapter(CallActivity.this,contactListBeans);
                            gv_contact.setAdapter(adapter);
                            gv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Types are matched by substring in a fixed order, and the
                                    // first match wins: a type containing both "Phone" and
                                    // "Message" is handled as a phone entry. A type matching none
                                    // of the four checks does nothing on tap.
                                    if (contactListBeans.get(i).getType().contains("Phone")) {

                                        showTip("phone", contactListBeans.get(i).getContent());


                                    } else if (contactListBeans.get(i).getType().contains("Message")) {

                                        showTip("message",contactListBeans.get(i).getContent());


                                    } else if (contactListBeans.get(i).getType().contains("EMail")) {

                                        showTip("email",contactListBeans.get(i).getContent());

                                    } else if (contactListBeans.get(i).getType().contains("Html")) {
                                        Intent intent = new Intent(CallActivity.this, NoticeDetailsActivity.class);
                                        intent.putExtra("noticeUrl", contactListBeans.get(i).getContent());
                                        intent.putExtra("title", " ");
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactModel> call, Throwable throwable) {
                WaitDialog.cancel();
                // A network or conversion failure cancels the wait dialog and shows a retry toast.
                // The grid keeps whatever adapter it had, which on first load is none.
                Toast.makeText(CallActivity.this,"加载失败，请重试",Toast.LENGTH_SHORT).show();

            }
        });
    }


    // 页面事件触发
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_return:
                finish();
                break;

        }
    }

    /**
     * tip picks both the confirmation text and, once the user agrees, which intent is sent with
     * content. Expected values are "phone", "message" or "email"; any other value leaves the
     * message unset, and the yes button then only dismisses.
     */
    private void showTip(final String tip,final String content) {
        exitTipDialog = new ExitTipDialog(this, R.style.MyDialog);
        if(tip.equals("phone")){
            exitTipDialog.setMessage("确认拨打电话吗？");
        }else if(tip.equals("message")){
            exitTipDialog.setMessage("确认发送信息吗？");
        }else if(tip.equals("email")){
            exitTipDialog.setMessage("确认发送邮件吗？");
        }
        exitTipDialog.setYesOnclickListener("确定", new ExitTipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                exitTipDialog.dismiss();
                if(tip.equals("phone")){
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. For example, content "400123" becomes "tel:400123".
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content));
                    startActivity(intent);
                }else if(tip.equals("message")){
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + content));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivity(intent);
                }else if(tip.equals("email")){
                    // The mailto: data makes only email apps match this SENDTO intent, with
                    // content as the recipient.
                    Intent intent=new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + content));
                    startActivity(intent);
                }

            }
        });
        exitTipDialog.setNoOnclickListener("取消", new ExitTipDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                exitTipDialog.dismiss();
            }
        });
        // Back presses and outside taps cannot close the dialog; only its two buttons dismiss it.
        exitTipDialog.setCancelable(false);
        exitTipDialog.show();
    }


}
