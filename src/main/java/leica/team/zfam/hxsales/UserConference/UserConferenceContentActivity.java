/*
 * Hosts four tab fragments in one container and switches between them with hide/show transactions,
 * so each fragment is created once and then kept. setSelected builds a single transaction that
 * hides every existing fragment, adds the chosen one if it is missing, shows it, and tints its
 * icon and label. selectedTab is static and is written by clicks and by onResume. onCreate
 * re-binds fragments the FragmentManager restored after recreation, then selects tab 2. onResume
 * switches to tab 0 once when the stored "scanType" flag is "video". The static instance field
 * exposes the live activity to other code.
 */
package leica.team.zfam.hxsales.UserConference;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.UserMarketing.MarketingFragment;
import leica.team.zfam.hxsales.UserMarketing.MyMarketingFragment;
import leica.team.zfam.hxsales.fragment.ExhibitionFragment;
import leica.team.zfam.hxsales.fragment.ToolsFragment;
import leica.team.zfam.hxsales.util.SPUtil;

/**
 * 我的专属会议主页面(登陆后主页面）
 */
public class UserConferenceContentActivity extends AppCompatActivity implements View.OnClickListener {

    private String TAG = "HMall@UserConferenceContentActivity";

    private RelativeLayout rl_return, rl_exhibition, rl_tools, rl_marketing, rl_my_marketing; //返回、展位、服务点、市场营销分会场、我的营销计划
    private ImageView img_exhibition, img_tools, img_marketing, img_my_marketing;// 展位、服务点、市场营销分会场、我的营销计划
    private TextView tv_exhibition, tv_tools, tv_marketing, tv_my_marketing; //展位、服务点、市场营销分会场、我的营销计划
    private ExhibitionFragment exhibitionFragment; //展位
    private ToolsFragment toolsFragment; //服务点
    private MarketingFragment marketingFragment; //市场营销分会场
    private MyMarketingFragment myMarketingFragment; //我的营销计划
    private FragmentTransaction transaction;
    /**
     * Static, so its value outlives any single activity instance for the life of the process;
     * onCreate never reads it.
     */
    private static int selectedTab = 2; //选择fragment标志 0展位 1服务点 2市场营销分会场 3我的营销计划
    /**
     * Set in onCreate to the newest instance and reset in onDestroy.
     */
    public static UserConferenceContentActivity instance = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground(); // 更改状态栏背景颜色
        setContentView(R.layout.activity_user_conference_content);
        instance = this;
        initView();
        // After recreation, the FragmentManager re-attaches the old fragments. Binding them back
        // to the fields stops setSelected from adding a second copy of a tab into lay_frame.
        if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ExhibitionFragment) {
                    exhibitionFragment = (ExhibitionFragment) fragment;
                } else if (fragment instanceof ToolsFragment) {
                    toolsFragment = (ToolsFragment) fragment;
                } else if (fragment instanceof MyMarketingFragment) {
                    myMarketingFragment = (MyMarketingFragment) fragment;
                } else if (fragment instanceof MarketingFragment) {
                    marketingFragment = (MarketingFragment) fragment;
                }
            }
        }
        // Every new instance opens on tab 2, whatever selectedTab still holds from before. This call
        // does not write selectedTab.
        setSelected(2);
    }

    /**
     * 更改状态栏背景颜色
     */
    public void changeStatusBarBackground() {
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.black));
    }

    /**
     * 初始化控件和数据
     */
    private void initView() {

        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_marketing = (RelativeLayout) findViewById(R.id.rl_marketing);
        rl_exhibition = (RelativeLayout) findViewById(R.id.rl_exhibition);
        rl_tools = (RelativeLayout) findViewById(R.id.rl_tools);
        rl_my_marketing = (RelativeLayout) findViewById(R.id.rl_my_marketing);
        img_exhibition = (ImageView) findViewById(R.id.img_exhibition);
        img_tools = (ImageView) findViewById(R.id.img_tools);
        img_marketing = (ImageView) findViewById(R.id.img_marketing);
        img_my_marketing = (ImageView) findViewById(R.id.img_my_marketing);
        tv_exhibition = (TextView) findViewById(R.id.tv_exhibition);
        tv_tools = (TextView) findViewById(R.id.tv_tools);
        tv_marketing = (TextView) findViewById(R.id.tv_marketing);
        tv_my_marketing = (TextView) findViewById(R.id.tv_my_marketing);

        rl_return.setOnClickListener(this);
        rl_marketing.setOnClickListener(this);
        rl_exhibition.setOnClickListener(this);
        rl_tools.setOnClickListener(this);
        rl_my_marketing.setOnClickListener(this);

        // Hiding the tools entry means no click can select tab 1, though setSelected still handles
        // it.
        rl_tools.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read each time the activity comes back to the foreground, so a flag set elsewhere while
        // this page was hidden takes effect on return.
        String scanType = SPUtil.getStringByKey(UserConferenceContentActivity.this, "scanType");
        Log.d(TAG, " scanType == " + scanType);
        if (!TextUtils.isEmpty(scanType)) {
            // Only "video" changes the tab; any other non-empty value is simply cleared below.
            if (scanType.equals("video")) {
                // resetImg must come first, because setSelected tints only the chosen tab and
                // never grays the others.
                resetImg();
                selectedTab = 0;
                setSelected(selectedTab);
            }
        }
        // The flag is cleared on every resume, so one stored "video" causes at most one switch to
        // tab 0.
        SPUtil.putStringContent(this, "scanType", "");
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only if it still points to this activity, so a newer instance
        // created before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // All tabs are grayed before the switch, even for rl_return, where the activity then
        // finishes.
        resetImg();
        switch (v.getId()) {
            case R.id.rl_exhibition: //展位
                selectedTab = 0;
                setSelected(selectedTab);
                break;
            case R.id.rl_tools: //服务点
                selectedTab = 1;
                setSelected(selectedTab);
                break;
            case R.id.rl_marketing: //市场营销分会场
                selectedTab = 2;
                setSelected(selectedTab);
                break;
            case R.id.rl_my_marketing: //我的营销计划
                selectedTab = 3;
                setSelected(selectedTab);
                break;
            case R.id.rl_return: //返回
                finish();
                break;
        }
    }

    /**
     * 底部按钮选择
     *
     * @param tab 0展位 1服务点 2市场营销分会场 3我的营销计划
     */
    private void setSelected(int tab) {
        // A new transaction is started on each call; the field holds only the most recent one.
        transaction = getSupportFragmentManager().beginTransaction();
        // Hiding every existing fragment first leaves only the chosen one visible after commit.
        hideTransaction(transaction);
        switch (tab) {
            case 0: // 展位
                // The fragment is created lazily, and adding it only when the field is null keeps
                // one instance per tab in lay_frame.
                if (exhibitionFragment == null) {
                    exhibitionFragment = new ExhibitionFragment();
                    transaction.add(R.id.lay_frame, exhibitionFragment);
                }
                transaction.show(exhibitionFragment);
                img_exhibition.setColorFilter(getResources().getColor(R.color.little_green_theme));
                tv_exhibition.setTextColor(getResources().getColor(R.color.little_green_theme));
                break;
            case 1: // 服务点
                if (toolsFragment == null) {
                    toolsFragment = new ToolsFragment();
                    transaction.add(R.id.lay_frame, toolsFragment);
                }
                transaction.show(toolsFragment);
                img_tools.setColorFilter(getResources().getColor(R.color.little_green_theme));
                tv_tools.setTextColor(getResources().getColor(R.color.little_green_theme));
                break;
            case 2: // 市场营销分会场
                if (marketingFragment == null) {
                    marketingFragment = new MarketingFragment();
                    transaction.add(R.id.lay_frame, marketingFragment);
                }
                transaction.show(marketingFragment);
                img_marketing.setColorFilter(getResources().getColor(R.color.little_green_theme));
                tv_marketing.setTextColor(getResources().getColor(R.color.little_green_theme));
                break;
            case 3: // 我的营销计划
                if (myMarketingFragment == null) {
                    myMarketingFragment = new MyMarketingFragment();
                    transaction.add(R.id.lay_frame, myMarketingFragment);
                }
                transaction.show(myMarketingFragment);
                img_my_marketing.setColorFilter(getResources().getColor(R.color.little_green_theme));
                tv_my_marketing.setTextColor(getResources().getColor(R.color.little_green_theme));
                break;
        }
        // commit is asynchronous, so the hide, add and show steps take effect after the current
        // main-thread work finishes.
        transaction.commit();
    }

    /**
     * 隐藏Fragment
     */
    private void hideTransaction(FragmentTransaction transaction) {
        // Each null check skips a tab whose fragment has not been created or restored yet.
        if (exhibitionFragment != null) {
            transaction.hide(exhibitionFragment);
        }
        if (toolsFragment != null) {
            transaction.hide(toolsFragment);
        }
        if (marketingFragment != null) {
            transaction.hide(marketingFragment);
        }
        if (myMarketingFragment != null) {
            transaction.hide(myMarketingFragment);
        }
    }

    /**
     * 重置tab的状态
     */
    private void resetImg() {
        // Grays all four icons and labels, so that setSelected's tint marks exactly one tab.
        img_exhibition.setColorFilter(getResources().getColor(R.color.gray));
        img_tools.setColorFilter(getResources().getColor(R.color.gray));
        img_marketing.setColorFilter(getResources().getColor(R.color.gray));
        img_my_marketing.setColorFilter(getResources().getColor(R.color.gray));
        tv_exhibition.setTextColor(getResources().getColor(R.color.gray));
        tv_tools.setTextColor(getResources().getColor(R.color.gray));
        tv_marketing.setTextColor(getResources().getColor(R.color.gray));
        tv_my_marketing.setTextColor(getResources().getColor(R.color.gray));
    }

}
