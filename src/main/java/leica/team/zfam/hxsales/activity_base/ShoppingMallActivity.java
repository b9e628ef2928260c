/*
 * Shows the points-exchange mall, where a RadioGroup switches between three tabs (all, physical,
 * electronic coupon), each shown in the same container. Each tab's fragment is created lazily on
 * first selection: changeFragment writes the tab type (0, 1 or 2) under "integralType" in SPUtil,
 * creates an AllFragment, adds it and hides the others. Later selections only show the chosen
 * fragment and hide the rest. The back button closes the screen, and the details link opens
 * IntegralDetailsActivity.
 */
package leica.team.zfam.hxsales.activity_base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.fragment.AllFragment;
import leica.team.zfam.hxsales.util.SPUtil;

/**
 * 积分兑换主页面
 */
public class ShoppingMallActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * 获取控件
     */
    private RadioGroup radioGroup;
    /**
     * 设置Fragment
     */
    private Fragment allFragment, giftFragment, enclosureFragment;
    /**
     * Holds every fragment added so far, in creation order; changeFragment walks it to hide or
     * show fragments, and a fragment enters it only once because its field is set when it is
     * created.
     */
    private List<Fragment> fraList;
    /**
     * 获取View
     */
    private View line_all, line_gift, line_enclosure;
    /**
     * 获取点击按钮
     */
    private RelativeLayout rl_return;//返回按钮
    private TextView tv_integral_details;//积分明细

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null means the fragment manager restores no fragments from an earlier instance,
        // so the only fragments present are those changeFragment adds to fraList.
        super.onCreate(null);
        setContentView(R.layout.activity_shopping_mall);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_integral_details = (TextView) findViewById(R.id.tv_integral_details);

        fraList = new ArrayList<>();

        //获取RadioGroup控件
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        //设置默认选中效果
        changeFragment(allFragment, 0);
        rl_return.setOnClickListener(this);
        tv_integral_details.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //切换Fragment
                switch (checkedId) {
                    case R.id.rb_all://全部
                        changeFragment(allFragment, checkedId);
                        break;
                    case R.id.rb_gift://实物
                        changeFragment(giftFragment, checkedId);
                        break;
                    case R.id.rb_enclosure://电子券
                        changeFragment(enclosureFragment, checkedId);
                        break;
                }
            }
        });
    }

    /**
     * 切换Fragment
     *
     * @param fragment
     * @param checkedId
     */
    private void changeFragment(Fragment fragment, int checkedId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        //判断Fragment是否为空
        if (fragment == null) {
            //存储跳转页面类型：全部 - 0；实物 - 1；电子券 - 2；
            switch (checkedId) {
                // Id 0 shares the rb_all branch so the first call in onCreate, which has no radio
                // id, still builds the "all" fragment.
                case 0:
                case R.id.rb_all:
                    // The type is stored before the fragment is built; all three tabs use
                    // AllFragment and differ only in the integralType value saved just before each
                    // one is created.
                    SPUtil.putIntegerContent(getApplicationContext(), "integralType", 0);
                    allFragment = new AllFragment();
                    fragment = allFragment;
                    break;
                case R.id.rb_gift:
                    SPUtil.putIntegerContent(getApplicationContext(), "integralType", 1);
                    giftFragment = new AllFragment();
                    fragment = giftFragment;
                    break;
                case R.id.rb_enclosure:
                    SPUtil.putIntegerContent(getApplicationContext(), "integralType", 2);
                    enclosureFragment = new AllFragment();
                    fragment = enclosureFragment;
                    break;
            }
            //添加frag
            transaction.add(R.id.content_view, fragment);
            // After the new fragment is added, every earlier one is hidden in the same
            // transaction. For example, choosing the physical tab first sets integralType to 1,
            // and fraList becomes [all, gift] with "all" hidden.
            fraList.add(fragment);
            for (Fragment f : fraList) {
                if (f != fragment) {
                    transaction.hide(f);
                }
            }
        } else {
            // Already created: show the chosen fragment and hide the others without re-adding it.
            // For example, tapping "all" after the physical tab shows allFragment and hides
            // giftFragment, and integralType is not rewritten.
            for (Fragment f : fraList) {
                if (f == fragment) {
                    transaction.show(f);
                } else {
                    transaction.hide(f);
                }
            }
        }
        transaction.commit();
    }

    /**
     * 点击处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return://返回
                finish();
                break;
            case R.id.tv_integral_details://积分明细
                startActivity(new Intent(ShoppingMallActivity.this, IntegralDetailsActivity.class));
                break;
        }
    }
}
