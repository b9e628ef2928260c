/*
 * Sets up a title-less screen with a black status bar and publishes this window's WindowManager in
 * the shared static Util.windowManager for the protocol fragment. The fragment is added only on
 * first creation, and onDestroy clears the shared field only while it still holds this activity's
 * manager, so another screen that set it since keeps its value.
 */
package leica.team.zfam.hxsales.activity_base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.fragment.FragmentProtocolOne;
import leica.team.zfam.hxsales.util.Util;

/**
 * Shows the commission protocol (FragmentProtocolOne, the page at Util.PROTOCOL_PRE_ONE_URL)
 * under a title bar whose return closes the screen.
 */
public class WatchProtocolActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only takes effect before setContentView installs the layout, so
        // this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setStatusBarColor(Color.BLACK);
        setContentView(R.layout.activity_watch_protocol);
        // FragmentProtocolOne sizes the page's font from this window's display.
        Util.windowManager = getWindowManager();
        findViewById(R.id.rl_return).setOnClickListener(this);
        // After recreation the fragment manager restores FragmentProtocolOne itself; adding it
        // again would stack a second copy in fl_protocol.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_protocol, new FragmentProtocolOne())
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_return) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this activity's own manager is cleared, so a newer screen that overwrote
        // Util.windowManager keeps working.
        if (Util.windowManager == getWindowManager()) {
            Util.windowManager = null;
        }
    }
}
