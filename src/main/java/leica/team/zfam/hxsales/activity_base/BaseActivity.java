/*
 * Fixes the setup order for subclasses: onCreate sets the layout from getLayoutID, then calls
 * initView, initData and initListener in that order, so data and listeners can rely on views
 * already found.
 */
package leica.team.zfam.hxsales.activity_base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity act;
    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        setContentView(getLayoutID());

        initView();
        initData();
        initListener();
    }

    @LayoutRes
    protected abstract int getLayoutID();

    protected abstract void initView();
    protected abstract void initData();
    protected abstract void initListener();

    @SuppressWarnings("unchecked")
    protected <E> E f(int id) {
        return (E)findViewById(id);
    }

}
