/*
 * Shows a fixed list of five sales activity types in a RecyclerView and passes a result back up
 * when a child screen finishes. onCreate reads the account phone and a string list from the
 * intent, fills sellTypeList with the five names, then creates the adapter and attaches it
 * together with the layout manager. When a screen started with request code 2 returns 200, this
 * activity sets result 100 and closes.
 */
package leica.team.zfam.hxsales.activity_list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.AdapterSellType;
import leica.team.zfam.hxsales.model.ModelSellType;
import leica.team.zfam.hxsales.util.Util;

public class SellTypeActivity extends Activity {

    //统一资源变量
    public String accountPhone;
    /**
     * Set from the string list extra only when it is present; otherwise it stays null.
     */
    public ArrayList<String> mList;

    //控件变量
    private RecyclerView rlv;

    //其他变量
    private LinearLayoutManager linearLayoutManager;
    private List<ModelSellType> sellTypeList = new ArrayList<>();
    private AdapterSellType adapterSellType;

    /**
     * initData must fill sellTypeList before initVariable hands that list to the adapter, and
     * requestWindowFeature must come before setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改状态栏背景颜色
        changeStatusBarBackground();
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //切入主题布局
        setContentView(R.layout.sell_type);
        //接收信息
        getIntentValue();

        initView();
        //设置布局管理器
        initLayoutManager();
        //初始化数据
        initData();

        initVariable();

        setLayoutManager();

        bindData();

    }

    //修改状态栏背景颜色
    public void changeStatusBarBackground(){
        getWindow().setStatusBarColor(Color.BLACK);
    }

    public void initView(){
        rlv = (RecyclerView)findViewById(R.id.rlv);
    }

    public void getIntentValue(){
        if(getIntent().getStringExtra("账户手机号") != null){
            accountPhone = getIntent().getStringExtra("账户手机号");
        }

        if(getIntent().getStringArrayListExtra("仪器型号集合") != null){
            mList = getIntent().getStringArrayListExtra("仪器型号集合");
        }
    }

    public void initLayoutManager(){
        linearLayoutManager = new LinearLayoutManager(SellTypeActivity.this);
    }

    /**
     * The order of the adds sets the row order, so the five names appear top to bottom as listed.
     */
    public void initData(){
        ModelSellType modelSellType1 = new ModelSellType();
        modelSellType1.setSellName("拜访客户");
        ModelSellType modelSellType2 = new ModelSellType();
        modelSellType2.setSellName("仪器展示");
        ModelSellType modelSellType3 = new ModelSellType();
        modelSellType3.setSellName("仪器演示");
        ModelSellType modelSellType4 = new ModelSellType();
        modelSellType4.setSellName("仪器培训");
        ModelSellType modelSellType5 = new ModelSellType();
        modelSellType5.setSellName("推荐新业务人员注册");

        sellTypeList.add(modelSellType1);
        sellTypeList.add(modelSellType2);
        sellTypeList.add(modelSellType3);
        sellTypeList.add(modelSellType4);
        sellTypeList.add(modelSellType5);
    }

    public void initVariable(){
        adapterSellType = new AdapterSellType(sellTypeList,SellTypeActivity.this);
    }

    public void setLayoutManager(){
        rlv.setLayoutManager(linearLayoutManager);

    }

    public void bindData(){
        rlv.setAdapter(adapterSellType);
    }

    public void onclick(View view){
        switch (view.getId()){
            case R.id.rl_return:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with result 200 is handled; any other result leaves this screen
        // open.
        switch (requestCode){
            case 2:
                if(resultCode == 200){
                    //返回结果并关闭页面
                    setResult(100);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The static row view in Util is enabled again every time this screen returns to the
        // foreground.
        if(Util.view_sell_type_row !=null){
            Util.view_sell_type_row.setEnabled(true);
        }

    }
}
