package leica.team.zfam.hxsales.activity_base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.PhotoPagerAdapter;

/**
 * Full-screen zoomable pictures, one PhotoFragment page each; a tap on a picture closes the
 * screen. With the extra "flag" 0 it shows the one picture at "url"; with 1 the pictures of the
 * list "promoUrlList", with "n/count" under them. Nothing to show closes it at once.
 */
public class PhotoActivity extends FragmentActivity {

    private TextView tv_photo_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setStatusBarColor(Color.BLACK);
        setContentView(R.layout.activity_photo);

        int flag = getIntent().getIntExtra("flag", 0);
        final ArrayList<String> urlList = new ArrayList<>();
        if (flag == 1) {
            ArrayList<String> promoUrlList = getIntent().getStringArrayListExtra("promoUrlList");
            if (promoUrlList != null) {
                urlList.addAll(promoUrlList);
            }
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            urlList.add(getIntent().getStringExtra("url"));
        }
        if (urlList.isEmpty()) {
            finish();
            return;
        }

        ViewPager vp_photo = (ViewPager) findViewById(R.id.vp_photo);
        tv_photo_index = (TextView) findViewById(R.id.tv_photo_index);
        vp_photo.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager(), urlList, flag));
        if (urlList.size() > 1) {
            tv_photo_index.setVisibility(View.VISIBLE);
            tv_photo_index.setText("1/" + urlList.size());
            vp_photo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    tv_photo_index.setText((position + 1) + "/" + urlList.size());
                }
            });
        }
    }
}
