/*
 * Shows a one-page guide inside the AbsGuideActivity pager, or skips it and opens LogonActivity
 * when the stored "GuideShow" preference equals "first". The pager's only page wraps a
 * GuideShowFragment, and page dots are switched off. On create and on each new intent, a stored
 * "isPrivacyTip" value of 2 makes the activity run setMobclickLink on a background thread.
 */
package leica.team.zfam.hxsales.activity_base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.chechezhi.ui.guide.AbsGuideActivity;
import com.chechezhi.ui.guide.SinglePage;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.fragment.GuideShowFragment;
import leica.team.zfam.hxsales.util.SPUtil;

public class GuideShowActivity extends AbsGuideActivity {

    private String TAG = "HMall@GuideShowActivity";
    private String guideShow;//"GuideShow"
    private String accountPhone;//phoneNum
    private String account_type;//account_type


    /**
     * Gives the base class the layout id of the container that holds the guide pager.
     */
    @Override
    public int getPagerId() {
        return R.id.guide_content;
    }

    @Override
    public Bitmap dotSelected() {
        return null;
    }

    @Override
    public Bitmap dotDefault() {
        return null;
    }

    /**
     * Returning false asks the base class not to draw page dots, which matches the two dot bitmaps
     * above being null.
     */
    @Override
    public boolean drawDot() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG," onCreate ");
        int agreed = SPUtil.getIntegerByKey(GuideShowActivity.this,"isPrivacyTip");
        // Only the exact stored value 2 starts the background call. Any other value skips it.
        if(agreed==2){
            Log.d(TAG, "  agreed == "+agreed);
            // A new thread is started, so the call runs off the main thread and does not delay
            // onCreate.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    setMobclickLink(getApplicationContext());
                }
            }).start();
        }
    }

    private void setMobclickLink(Context context){
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG," onNewIntent ");
        // Reloads the phone number and account type from preferences each time the activity
        // receives a new intent.
        accountPhone = SPUtil.getStringByKey(GuideShowActivity.this,"phoneNum");
        account_type = SPUtil.getStringByKey(GuideShowActivity.this, "account_type");
        int agreed = SPUtil.getIntegerByKey(GuideShowActivity.this,"isPrivacyTip");
        if(agreed==2){
            Log.d(TAG, "  agreed == "+agreed);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    setMobclickLink(getApplicationContext());
                }
            }).start();
        }
    }

    @Override
    public List<SinglePage> buildGuideContent() {

        Log.d(TAG," buildGuideContent ");
        guideShow = SPUtil.getStringByKey(GuideShowActivity.this,"GuideShow");
        // TextUtils.isEmpty already rejects null, so only the exact text "first" redirects to
        // login. An unset or different value shows the guide.
        if (!TextUtils.isEmpty(guideShow) && guideShow != null && guideShow.equals("first")){
            entryAPP();
        }
        // The page list is still built and returned after entryAPP has finished the activity.
        List<SinglePage> list = new ArrayList<>();
        SinglePage guidePage = new SinglePage();
        guidePage.mCustomFragment = new GuideShowFragment();
        list.add(guidePage);
        return list;
    }


    /**
     * Finishing after starting LogonActivity takes the guide off the back stack, so pressing back
     * from login does not return here.
     */
    public void entryAPP(){
        startActivity(new Intent(GuideShowActivity.this,LogonActivity.class));
        finish();
    }
}
