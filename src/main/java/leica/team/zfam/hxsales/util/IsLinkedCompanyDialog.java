/*
 * Shows a modal dialog with two selectable membership rows, an optional payment row, an optional
 * list of extra-info items and a confirm button, and keeps the user's edits to that list. Callers
 * set it up with setInfoList, setDisplay, setDisplayInfo and setEnable before show(), because
 * onCreate reads these values only once while building the views. setPayment needs those views, so
 * it works only after show(). Tapping an item stores its index in mPosition and opens
 * AddInfoActivity; the caller then sets mCurrentType and calls setInfoType, which either edits
 * that item in place or reloads the list from the server. getInfo and getInfoList read the edited
 * list back.
 */
package leica.team.zfam.hxsales.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.AddInfoActivity;
import leica.team.zfam.hxsales.adapter.AddInfoAdapter;
import leica.team.zfam.hxsales.model.AddInfoModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IsLinkedCompanyDialog extends Dialog {
    private Context mContext;
    /**
     * Sent with the cart request; the four-argument constructor gives it the same value as
     * material_number.
     */
    private String id;
    private String material_number;

    //个人会员、普通会员
    private ImageView img_personal,img_normal;
    //单独显示支付方式
    private LinearLayout ll_payment;
    //关联商品的附加信息
    private ListView lv_add_info;
    private List<AddInfoModel.DataBean> infoList = new ArrayList<>();
    /**
     * setInfoList points both fields at one list object, so an edit made through infoListUpdate
     * also changes infoList.
     */
    private List<AddInfoModel.DataBean> infoListUpdate = new ArrayList<>();
    /**
     * mPosition is the index of the last tapped item; setInfoType and the reload response write
     * the chosen value at this index.
     */
    private int showPayment,showAddInfo,mPosition;
    private RelativeLayout rl_personal,rl_normal,rl_add_info;
    private onPersonalOnclickListener personalOnclickListener;
    private onNormalOnclickListener normalOnclickListener;
    private onSureOnclickListener sureOnclickListener;
    private Button btn_sure;
    private boolean enable;
    private String dialogYes;
    private String dialogNo;
    // 点击选择 单选
    public static String mCurrentType;
    private AddInfoAdapter adapter;
    /**
     * Only written by the constructor and logged in setInfoType; the request choice reads
     * JudgeUtil.ENTER_TYPE_ADD_INFO instead.
     */
    public int mEnterType = 0;

    private String TAG = "HMall@IsLinkedCompanyDialog";

    public IsLinkedCompanyDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Stores id twice, as material_number for the detail request and as id for the cart request,
     * and keeps the context that is used for the adapter, the toasts and starting AddInfoActivity.
     */
    public IsLinkedCompanyDialog(@NonNull Context context, int themeResId, String id,int type) {
        super(context, themeResId);
        this.mContext = context;
        material_number = id;
        this.id = id;
        mEnterType = type;
    }

    protected IsLinkedCompanyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * A null showContent keeps the earlier label; the listener is stored even when null, and a
     * null listener turns the row tap into a no-op.
     */
    public void setNormalOnclickListener(String showContent,onNormalOnclickListener listener) {
        if (showContent != null) {
            this.dialogNo = showContent;
        }
        this.normalOnclickListener = listener;
    }

    /**
     * Same rule as setNormalOnclickListener, here for the personal row and dialogYes.
     */
    public void setPersonalOnclickListener(String showContent,onPersonalOnclickListener listener) {
        if (showContent != null) {
            this.dialogYes = showContent;
        }
        this.personalOnclickListener = listener;
    }
    public void setSureOnclickListener(onSureOnclickListener listener) {
        this.sureOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_is_linked_company);
        //点击外部不可取消
        setCanceledOnTouchOutside(false);
        // Order matters: initView must find the views before initData sets their visibility and
        // before initEvent attaches listeners.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        ll_payment = (LinearLayout) findViewById(R.id.ll_payment);
        rl_add_info = findViewById(R.id.rl_add_info);
        rl_personal = findViewById(R.id.rl_personal);
        rl_normal = findViewById(R.id.rl_normal);
        img_personal = findViewById(R.id.img_personal);
        img_normal = findViewById(R.id.img_normal);
        btn_sure = findViewById(R.id.btn_sure);
        lv_add_info = findViewById(R.id.lv_add_info);
        // Binds whatever list setInfoList supplied before show(); if none was given, this binds
        // the initially empty list.
        addInfo(infoList);
    }

    // 显示附加信息
    private void addInfo(List<AddInfoModel.DataBean> infoList) {
        if (infoList != null) {
            adapter = new AddInfoAdapter(mContext,infoList,enable);
            lv_add_info.setAdapter(adapter);
            adapter.setOnAddInfoClickLister(new AddInfoAdapter.OnAddInfoClickLister() {
                @Override
                public void OnAddInfoClickLister(View view, final int position) {
                    // Saved so that setInfoType knows which item the returned choice belongs to.
                    mPosition = position;
                    Intent intent = new Intent(mContext, AddInfoActivity.class);
                    intent.putExtra("AddInfoList", (Serializable) infoList.get(position).getAddInfoAlternativeOptionList());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    // 设置附加信息的项目内容
    public void setInfoType() {
        if (infoList != null) {
            Log.d(TAG,"  setInfoType infoList == "+infoList.size() + "   mPosition == "+mPosition
                    + "   mCurrentType == "+mCurrentType+ "   mEnterType == "+mEnterType);
            // 修改某个项目的类型时，重新获取项目表
            if (mPosition == 0 && !mCurrentType.equals(infoList.get(mPosition).getAddInfoContent())) {
                commodityLevelDetailAddInfo(mCurrentType);
            }
            else {
                infoListUpdate.get(mPosition).setAddInfoContent(mCurrentType);
                addInfo(infoListUpdate);
            }
        }
    }

    //选择附加信息类别后重新获取附加信息
    private void commodityLevelDetailAddInfo(final String content ) {

        // The wait spinner is closed in both callbacks, including when the response body is null.
        WaitDialog.show(mContext);
        //创建retrofit+OkHttp框架请求网络
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://api.store.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore=retrofit.create(ApiStore.class);
        Call<AddInfoModel> call;
        // The endpoint is chosen by the global JudgeUtil.ENTER_TYPE_ADD_INFO, not by this dialog's
        // mEnterType: 1 uses the cart request with id, and any other value uses the detail request
        // with material_number.
        if (JudgeUtil.ENTER_TYPE_ADD_INFO == 1) {
            call = apiStore.cartAddInfo(id,content);
        }
        else {
            call = apiStore.commodityLevelDetailAddInfo(material_number,content);
        }
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the views and toasts can be touched directly.
        call.enqueue(new Callback<AddInfoModel>() {
            @Override
            public void onResponse(Call<AddInfoModel> call, Response<AddInfoModel> response) {
                if (response != null) {
                    //关闭转动中的圈
                    WaitDialog.cancel();
                    if (response.body() == null) return;
                    Log.d(TAG,"  commodityLevelDetailAddInfo     response.body().getStatus() == "+response.body().getStatus());
                    // Status 0 means success; any other status shows the server's message.
                    if (response.body().getStatus() == 0) {
                        //成功获取数据
                        infoList = response.body().getData();
                        infoListUpdate = response.body().getData();
                        // The fresh list does not hold the user's choice yet, so the choice is
                        // written back at the same index before binding.
                        infoListUpdate.get(mPosition).setAddInfoContent(mCurrentType);
                        //设置附加信息
                        addInfo(infoListUpdate);
                    } else {
                        Toast.makeText(mContext,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<AddInfoModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(mContext,R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }

    //初始化数据，显示内容
    private void initData() {
        // Only the value 1 shows the row, and any other value hides it. The same rule applies to
        // showAddInfo below.
        if (showPayment == 1) {
            ll_payment.setVisibility(View.VISIBLE);
        } else {
            ll_payment.setVisibility(View.GONE);
        }

        if (showAddInfo == 1) {
            rl_add_info.setVisibility(View.VISIBLE);
        } else {
            rl_add_info.setVisibility(View.GONE);
        }
        if (enable) {
            btn_sure.setVisibility(View.VISIBLE);
        } else {
            btn_sure.setVisibility(View.GONE);
        }
     }

    //个人会员、普通会员、确认
    private void initEvent() {
        rl_personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (personalOnclickListener != null) {
                    personalOnclickListener.onPersonalOnclick();
                }
            }
        });
        rl_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (normalOnclickListener != null) {
                    normalOnclickListener.onNormalClick();
                }
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureOnclickListener != null) {
                    sureOnclickListener.onSureOnclick();
                }
            }
        });

    }

    //附加信息
    public String getInfo() {
        // Joins every item as title, dollar sign, content, then a semicolon. For example, items
        // (Size, L) and (Color, Red) give "Size$L;Color$Red;", and an empty list gives an empty
        // string.
        String info = "";
        for (int i = 0 ; i < infoListUpdate.size() ; i++) {
            info = info + infoListUpdate.get(i).getAddInfoTitle() + "$" + infoListUpdate.get(i).getAddInfoContent() + ";";
        }
        Log.d(TAG,"  getInfo   info == "+info);
        return info;
    }

    // 初始化附加信息的内容
    public String setInfo(int position) {
        // Returns the content at position, or an empty string when position is outside the list;
        // the content of every item is logged along the way.
        String info = "";
        for (int i = 0 ; i < infoListUpdate.size() ; i++) {
            if (position == i) {
                info = infoListUpdate.get(i).getAddInfoContent();
            }
            Log.d(TAG,"  setInfo   info == "+infoListUpdate.get(i).getAddInfoContent());
        }
        return info;
    }

    //是否显示支付方式
    public void setDisplay(int showPayment) {
        this.showPayment = showPayment;
    }

    //是否显示附加信息
    public void setDisplayInfo(int showAddInfo) {
        this.showAddInfo = showAddInfo;
    }

    /**
     * Read when the dialog is created and on each rebind: it decides whether the confirm button is
     * shown and is passed to every new adapter.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    //设置选中的支付方式
    public void setPayment(int payment) {
        // 1 marks the personal row as selected, because the selected drawable goes on
        // img_personal; any other value marks the normal row. Works only after show(), since the
        // image views are looked up in onCreate.
        if (payment == 1) {
            img_normal.setBackgroundResource(R.drawable.select);
            img_personal.setBackgroundResource(R.drawable.selected);
        } else {
            img_normal.setBackgroundResource(R.drawable.selected);
            img_personal.setBackgroundResource(R.drawable.select);
        }
    }


    //设置附加信息
    public void setInfoList(List<AddInfoModel.DataBean> infoList) {
        // A null list is ignored and the previous one is kept. Both fields then point at the
        // caller's list object, so later edits made through infoListUpdate show up there too.
        if (infoList != null) {
            this.infoList = infoList;
            infoListUpdate = infoList;
        }
    }

    // 获取更新后的附加信息表格
    public List<AddInfoModel.DataBean> getInfoList() {
        // Returns the field itself rather than a copy, so changes made by the caller affect what
        // getInfo reports.
        return infoListUpdate;
    }

    public interface onPersonalOnclickListener {
        void onPersonalOnclick();
    }
    public interface onNormalOnclickListener {
        void onNormalClick();
    }
    public interface onSureOnclickListener {
        void onSureOnclick();
    }

}
