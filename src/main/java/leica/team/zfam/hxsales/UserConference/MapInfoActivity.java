/*
 * Displays an island's name, introduction and image, all taken from intent extras, with a back
 * control that finishes the screen.
 */
package leica.team.zfam.hxsales.UserConference;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import leica.team.zfam.hxsales.R;

public class MapInfoActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rl_back;
    private TextView tv_name, tv_intro;
    private ImageView img_map;

    private String IslandName, IslandImageUrl, IslandIntro;

    private String TAG = "HMall@MapInfoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_info);
        // initView must run first because getIntentValue writes into the views it finds.
        initView();
        getIntentValue();
    }

    private void initView() {
        rl_back = findViewById(R.id.rl_back);
        tv_name = findViewById(R.id.tv_name);
        tv_intro = findViewById(R.id.tv_intro);
        img_map = findViewById(R.id.img_map);
        rl_back.setOnClickListener(this);
    }

    private void getIntentValue() {
        IslandName = getIntent().getStringExtra("IslandName");
        IslandImageUrl = getIntent().getStringExtra("IslandImageUrl");
        IslandIntro = getIntent().getStringExtra("IslandIntro");

        // Each extra is applied only when non-empty, so a missing value leaves the layout's
        // default text or image.
        if (!TextUtils.isEmpty(IslandName)) {
            tv_name.setText(IslandName);
        }

        if (!TextUtils.isEmpty(IslandIntro)) {
            tv_intro.setText(IslandIntro);
        }

        if (!TextUtils.isEmpty(IslandImageUrl)) {
            // The app icon is the placeholder and error image, and dontAnimate shows the loaded
            // picture without Glide's transition.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.app_icon).error(R.drawable.app_icon).dontAnimate();
            Glide.with(MapInfoActivity.this).load(IslandImageUrl).apply(options).into(img_map);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
