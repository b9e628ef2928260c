/*
 * Displays a venue map image and turns touches on it into lookups of the map area under the
 * finger. getMapUrl fetches the image URL and loads it with Glide into img_map. A one-finger drag
 * maps the touch point through the inverse of the image matrix into drawable coordinates, converts
 * them to whole percentages of the drawable's width and height, and sends them to mapInfo. On
 * success mapInfo opens MapInfoActivity with the returned area's name, introduction and image URL.
 * A multi-finger drag opens PhotoActivity on the same URL for zooming.
 */
package leica.team.zfam.hxsales.UserConference;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.PhotoActivity;
import leica.team.zfam.hxsales.model.MapInfoModel;
import leica.team.zfam.hxsales.model.MapUrlModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.CheckCodeUtil;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SiteMapActivity extends AppCompatActivity implements View.OnClickListener,View.OnTouchListener{
    private RelativeLayout rl_back;
    private ImageView img_map;
    /**
     * Set only by a successful getMapUrl; until then the multi-finger path passes null as the URL.
     */
    private String mapUrl;



    private String TAG  = "HMall@SiteMapActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_map);
        initView();
        getMapUrl();
    }

    /**
     * 初始化控件
     */
    private void initView(){
        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        img_map = (ImageView)findViewById(R.id.img_map);
        rl_back.setOnClickListener(this);
        img_map.setOnClickListener(this);
        img_map.setOnTouchListener(this);
    }

    /**
     * 获取地图URL
     */
    private void getMapUrl(){
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<MapUrlModel> call = apiStore.mapUrl();
        call.enqueue(new Callback<MapUrlModel>() {
            @Override
            public void onResponse(Call<MapUrlModel> call, Response<MapUrlModel> response) {
                if (null != response){
                    WaitDialog.cancel();
                    if (null != response.body() && response.body().getStatus() == 0){
                        mapUrl = response.body().getData().getImageUrl();
                        // The map is only loaded for a non-empty URL; otherwise img_map has no
                        // drawable and touches are ignored.
                        if (null != mapUrl && !TextUtils.isEmpty(mapUrl)){
                            Glide.with(SiteMapActivity.this).load(mapUrl).into(img_map);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MapUrlModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(SiteMapActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;

            case R.id.img_map:

                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){
            case R.id.img_map:
                // Only ACTION_MOVE is acted on; down, up and other actions fall through and return
                // false.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // When CheckCodeUtil.checkDoubleClick() returns true, the move is consumed
                        // and no request is made.
                        if (CheckCodeUtil.checkDoubleClick()){
                            return true;
                        }else {
                            if (event.getPointerCount() == 1){
                                // Without a drawable there are no intrinsic sizes to scale by, so
                                // the touch is left unhandled.
                                if (null == img_map.getDrawable()){
                                    return false;
                                }
                                float x = event.getX();
                                float y = event.getY();
                                float[] invertMatrixValues = new float[2];
                                // The image matrix maps drawable pixels to view pixels, so its
                                // inverse takes the view-space touch back into drawable pixels,
                                // whatever scaling and offset the ImageView applied.
                                Matrix matrix = img_map.getImageMatrix();
                                Matrix invertMatrix = new Matrix();
                                matrix.invert(invertMatrix);
                                invertMatrix.mapPoints(invertMatrixValues, new float[]{x, y});
                                float inImageX = invertMatrixValues[0];
                                float inImageY = invertMatrixValues[1];
                                int intrinsicWidth = img_map.getDrawable().getIntrinsicWidth();
                                int intrinsicHeight = img_map.getDrawable().getIntrinsicHeight();
                                // For a 1000x500 drawable, a touch mapped to (249.9, 125) gives
                                // 24.99 and 25.0, which are truncated to "24" and "25". A touch
                                // outside the drawn image can give values below 0 or above 100.
                                mapInfo(String.valueOf((int) ((inImageX/intrinsicWidth)*100)),String.valueOf((int) ((inImageY/intrinsicHeight)*100)));
                            }else {
                                //双指放大图片
                                Intent intent = new Intent(SiteMapActivity.this,PhotoActivity.class);
                                // flag 0 is passed through unchanged to PhotoActivity.
                                intent.putExtra("url",mapUrl);
                                intent.putExtra("flag",0);
                                startActivity(intent);
                            }
                        }
                        break;
                }
                break;
        }
        // Every handled path except the consumed one returns false, so the view's own touch
        // handling, including its click listener, still runs.
        return false;
    }

    /**
     * 点击地图获取地图信息
     * @param x 横向位置(图片宽度的百分比)
     * @param y 纵向位置(图片高度的百分比)
     */
    private void mapInfo(String x,String y){
        // Called for each qualifying move event, and each call shows a wait dialog and sends its
        // own request.
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<MapInfoModel> call = apiStore.mapInfo(x,y);
        call.enqueue(new Callback<MapInfoModel>() {
            @Override
            public void onResponse(Call<MapInfoModel> call, Response<MapInfoModel> response) {
                if (null != response){
                    WaitDialog.cancel();
                    // On success the server message is shown as a toast before the detail screen
                    // opens with the three area fields.
                    if (null != response.body() && response.body().getStatus() == 0){
                        Toast.makeText(SiteMapActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(SiteMapActivity.this,MapInfoActivity.class);
                        intent.putExtra("IslandName",response.body().getData().getIslandName());
                        intent.putExtra("IslandIntro",response.body().getData().getIslandIntro());
                        intent.putExtra("IslandImageUrl",response.body().getData().getIslandImageUrl());
                        startActivity(intent);
                    }else if (null != response.body()){
                        Toast.makeText(SiteMapActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MapInfoModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(SiteMapActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
