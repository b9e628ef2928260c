/*
 * Shows the guide layout, records in SPUtil that the guide has been shown, and one second later
 * asks the hosting GuideShowActivity to enter the app.
 */
package leica.team.zfam.hxsales.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.GuideShowActivity;
import leica.team.zfam.hxsales.util.SPUtil;

/**************
 *      概述:
 *        引导页Fragment
 *************/
public class GuideShowFragment extends Fragment{
    private String TAG = "HMall@GuideShowFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, null);
        // Writes "first" under the "GuideShow" key every time the view is created, before the
        // delay starts.
        SPUtil.putStringContent(getContext(), "GuideShow", "first");
        //延时1秒后进入应用
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached by the time the second has passed; the cast assumes
                // the host is a GuideShowActivity.
                if (getActivity() != null) {
                    ((GuideShowActivity)getActivity()).entryAPP();
                }
            }
        }, 1000);
        return view;
    }
}
