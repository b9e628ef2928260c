/*
 * Shows a full-screen wheel picker over the strings passed in the "AddInfoList" extra. On confirm
 * it stores the chosen entry in the static IsLinkedCompanyDialog.mCurrentType and posts a sticky
 * EventInfo("addInfo") through EventBus, then closes. The selection starts at the first entry and
 * follows every wheel change. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.EventInfo;
import leica.team.zfam.hxsales.selector.OnWheelChangedListener;
import leica.team.zfam.hxsales.selector.WheelView;
import leica.team.zfam.hxsales.selector.adapters.ArrayWheelAdapter;
import leica.team.zfam.hxsales.util.IsLinkedCompanyDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddInfoActivity extends Activity implements View.OnClickListener{

    private WheelView wheelView;
    private TextView tv_cancel,tv_sure;
    /**
     * Stays null when the extra is missing or empty. initData then skips wheel setup and
     * mCurrentType stays null.
     */
    private String[] data;
    private List<String> addInfoList = new ArrayList<>();
    private String mCurrentType;
    private String TAG="HMall@AddInfoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_info);
        EventBus.getDefault().register(this);
        setScreen();
        getIntentValue();
        initView();
        initData();
    }

    private void initView() {
        wheelView = (WheelView) findViewById(R.id.wv1);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure=(TextView)findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    private void getIntentValue(){
        // An unchecked cast of the serialized extra. The entries are assumed to be strings.
        addInfoList = (List<String>) this.getIntent().getSerializableExtra("AddInfoList");
        if(addInfoList!=null && addInfoList.size()>0){
            data = addInfoList.toArray(new String[]{});
        }
    }

    private void initData() {
        if (data != null) {
            // The default is the first entry, so confirming without scrolling yields data[0].
            mCurrentType=data[0];
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, data);
            adapter.setTextSize(16);
            wheelView.setViewAdapter(adapter);
            wheelView.setCurrentItem(0);
            // Shows seven rows of the wheel at once.
            wheelView.setVisibleItems(7);
            wheelView.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if(wheel==wheelView){
                        if(data!=null&&data.length>0){
                            // newValue is an index into data. Scrolling to the third row sets
                            // mCurrentType to data[2].
                            mCurrentType=data[newValue];
                        }
                    }
                }
            });
        }
    }

    private void setScreen() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // FILL_PARENT is the older name for MATCH_PARENT, so the window fills the screen in both
        // directions.
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.FILL_PARENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                this.finish();
                break;
            case R.id.tv_sure:
                // The static field is written before the event is posted, so a subscriber reading
                // it on "addInfo" sees the new choice. Because the event is sticky, it also
                // reaches subscribers that register later.
                IsLinkedCompanyDialog.mCurrentType=mCurrentType;
                EventBus.getDefault().postSticky(new EventInfo("addInfo"));
                this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further deliveries to this instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventInfo event) {
    }



}
