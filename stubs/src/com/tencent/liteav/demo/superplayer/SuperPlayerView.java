/*
 * Plain stand-in for the video player kit's SuperPlayerView (a video renderer), written from this
 * app's calls (SuperPlayerActivity). It only lets the code run and plays nothing: it is a
 * FrameLayout showing a dark panel with the video's id, keeps the state and mode the activity
 * reads, and calls the OnSuperPlayerViewCallback as a player would:
 *   playWithModel -> PLAYING; onPause -> PAUSE (when playing); onResume -> PLAYING (when paused);
 *   resetPlayer -> INIT; each state change -> onUpdatePlayState;
 *   switchPlayMode(FULLSCREEN) -> onStartFullScreenPlay, leaving FULLSCREEN -> onStopFullScreenPlay,
 *   switchPlayMode(FLOAT) -> onStartFloatWindowPlay (no floating window is shown).
 * Its panel has plain controls: the panel toggles play / pause, "全屏" toggles full screen, and
 * "返回" is the small back button (onClickSmallReturnBtn; in full screen it leaves full screen).
 */
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperPlayerView extends FrameLayout {

    public interface OnSuperPlayerViewCallback {

        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onUpdatePlayState(SuperPlayerDef.PlayerState playState);
    }

    private OnSuperPlayerViewCallback callback;
    private SuperPlayerModel model;
    private SuperPlayerDef.PlayerState state = SuperPlayerDef.PlayerState.INIT;
    private SuperPlayerDef.PlayerMode mode = SuperPlayerDef.PlayerMode.WINDOW;
    private final TextView label;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);

        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == SuperPlayerDef.PlayerState.PLAYING) {
                    setState(SuperPlayerDef.PlayerState.PAUSE);
                } else if (state == SuperPlayerDef.PlayerState.PAUSE) {
                    setState(SuperPlayerDef.PlayerState.PLAYING);
                }
            }
        });
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView back = control("返回", Gravity.TOP | Gravity.START);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
                    switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
                } else if (callback != null) {
                    callback.onClickSmallReturnBtn();
                }
            }
        });
        TextView fullScreen = control("全屏", Gravity.BOTTOM | Gravity.END);
        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPlayMode(mode == SuperPlayerDef.PlayerMode.FULLSCREEN
                        ? SuperPlayerDef.PlayerMode.WINDOW : SuperPlayerDef.PlayerMode.FULLSCREEN);
            }
        });
        showLabel();
    }

    private TextView control(String text, int gravity) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return tv;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void playWithModel(SuperPlayerModel model) {
        this.model = model;
        setState(SuperPlayerDef.PlayerState.PLAYING);
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return state;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mode;
    }

    public void onPause() {
        if (state == SuperPlayerDef.PlayerState.PLAYING) {
            setState(SuperPlayerDef.PlayerState.PAUSE);
        }
    }

    public void onResume() {
        if (state == SuperPlayerDef.PlayerState.PAUSE) {
            setState(SuperPlayerDef.PlayerState.PLAYING);
        }
    }

    public void switchPlayMode(SuperPlayerDef.PlayerMode newMode) {
        if (newMode == null || newMode == mode) {
            return;
        }
        SuperPlayerDef.PlayerMode old = mode;
        mode = newMode;
        if (callback == null) {
            return;
        }
        if (old == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            callback.onStopFullScreenPlay();
        }
        if (newMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            callback.onStartFullScreenPlay();
        } else if (newMode == SuperPlayerDef.PlayerMode.FLOAT) {
            callback.onStartFloatWindowPlay();
        }
    }

    /** Lets go of the (absent) decoder; the state stays as it is. */
    public void release() {
    }

    /** Forgets the video: state INIT (the mode stays). */
    public void resetPlayer() {
        model = null;
        setState(SuperPlayerDef.PlayerState.INIT);
    }

    private void setState(SuperPlayerDef.PlayerState newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        showLabel();
        if (callback != null) {
            callback.onUpdatePlayState(newState);
        }
    }

    private void showLabel() {
        String id = model != null && model.videoId != null ? model.videoId.fileId : null;
        if (id == null) {
            label.setText("");
        } else {
            label.setText("视频 " + id + (state == SuperPlayerDef.PlayerState.PAUSE ? "  (暂停)" : ""));
        }
    }
}
