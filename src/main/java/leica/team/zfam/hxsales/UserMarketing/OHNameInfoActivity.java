/*
 * Displays one person's details in a window stretched to fill the screen. The details come from a
 * single comma-separated string passed in the "nameInfo" extra. onCreate sizes the window, binds
 * the views, reads the extra, then splits it into the text fields. Both the close icon and the
 * confirm button just finish the Activity.
 */
package leica.team.zfam.hxsales.UserMarketing;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import leica.team.zfam.hxsales.R;

public class OHNameInfoActivity extends Activity implements View.OnClickListener {
    private ImageView img_close;
    private TextView tv_name_content;
    private TextView tv_mobile_content;
    private TextView tv_position_content;
    private TextView tv_company_content;
    private TextView tv_time_content;
    private TextView tv_industry_content;
    private Button btn_sure;
    private String nameInfo;
    private String TAG = "HMall@OHNameInfoActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_info_oh);
        setScreen();
        // initView must run before setInfo, because setInfo writes into the TextViews it binds.
        initView();
        getIntentValue();
        setInfo();
    }



    /**
     * Sets the window's layout width and height to MATCH_PARENT so it covers the whole screen.
     */
    private void setScreen() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    private void initView() {
        img_close = this.findViewById(R.id.img_close);
        tv_name_content = this.findViewById(R.id.tv_name_content);
        tv_mobile_content = this.findViewById(R.id.tv_mobile_content);
        tv_position_content = this.findViewById(R.id.tv_position_content);
        tv_company_content = this.findViewById(R.id.tv_company_content);
        tv_time_content = this.findViewById(R.id.tv_time_content);
        tv_industry_content = this.findViewById(R.id.tv_industry_content);
        btn_sure = this.findViewById(R.id.btn_sure);

        img_close.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
    }

    private void getIntentValue() {
        nameInfo = getIntent().getStringExtra("nameInfo");
        Log.d(TAG, " getIntentValue    nameInfo == "+nameInfo);
    }

    private void setInfo() {
        // Precondition: the extra must be present and split into at least nine fields. A null
        // extra throws NullPointerException, and fewer fields throw
        // ArrayIndexOutOfBoundsException. Because String.split drops trailing empty strings, a
        // string whose last fields are empty yields a shorter array and fails the same way. Fields
        // 0, 1 and 6 are not shown.
        String[] split = nameInfo.split(",");
        tv_name_content.setText(split[2]);
        tv_mobile_content.setText(split[7]);
        tv_position_content.setText(split[4]);
        tv_company_content.setText(split[3]);
        tv_time_content.setText(split[5]);
        tv_industry_content.setText(split[8]);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.btn_sure:
                finish();
                break;
        }
    }




}
