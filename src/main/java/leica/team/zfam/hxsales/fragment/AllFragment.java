/*
 * Loads a list of first-level shop entries for a stored integral type and shows it in a list, or
 * shows an empty-state layout when there are none. onCreateView reads the type from preferences,
 * binds the views, starts the refresh spinner and fires the first request, and onResume requests
 * again. Each request shows a wait dialog and calls ApiStore.IntegralLevel1 asynchronously. Both
 * callbacks close the dialog and stop the spinner before touching the views.
 */
package leica.team.zfam.hxsales.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.IntegralLevel1Adapter;
import leica.team.zfam.hxsales.model.IntegralLevelModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.WaitDialog;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AllFragment extends Fragment implements View.OnClickListener {

    private OkHttpClient client;
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout rl_shopping_mall_no;
    /**
     * Replaced with the server's list on each successful response, so it only ever holds the
     * latest result.
     */
    private List<IntegralLevelModel.DataBean> levelModels = new ArrayList<>();
    /**
     * Read once in onCreateView, so a later change to the stored value is only picked up when the
     * view is created again.
     */
    private int integralType;
    private ListView lv_exchange_list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_fragment, null);
        // Must be read before getAllShoppingNew below, because the request sends this value.
        integralType = SPUtil.getIntegerByKey(getContext(), "integralType");

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        rl_shopping_mall_no = (RelativeLayout) view.findViewById(R.id.rl_shopping_mall_no);
        lv_exchange_list = (ListView) view.findViewById(R.id.lv_exchange_list);

        client = new OkHttpClient();
        initRefreshView();
        getAllShoppingNew();
        return view;
    }

    private void initRefreshView() {
        refreshLayout.setColorSchemeColors(0xff349af0);
        // Disabling the layout turns off swipe-to-refresh, so the refresh listener below only
        // matters if the layout is enabled again elsewhere.
        refreshLayout.setEnabled(false);
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);//加载动画显示
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#228FC1"));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAllShoppingNew();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground. On first display this comes right after the
        // request from onCreateView, so two loads are started.
        getAllShoppingNew();
    }

    /**
     * 获取一级全部商城
     */
    private void getAllShoppingNew() {
        // Shown before a new Retrofit instance is built for each call. Both callbacks cancel it.
        WaitDialog.show(getContext());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore service = retrofit.create(ApiStore.class);
        retrofit2.Call<IntegralLevelModel> task = service.IntegralLevel1(integralType);
        task.enqueue(new retrofit2.Callback<IntegralLevelModel>() {
            @Override
            public void onResponse(Call<IntegralLevelModel> call, Response<IntegralLevelModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Stops here if the fragment is no longer attached, because the adapter needs
                    // a context. The dialog and spinner were already cleared above.
                    if (getContext() == null) {
                        return;
                    }
                    // A non-null body with status 0 counts as success. Any other status closes the
                    // dialog but leaves the list and empty-state view unchanged.
                    if (response.body() != null && response.body().getStatus() == 0) {
                        levelModels = response.body().getData();
                        // A null or zero-size data list both count as empty and switch to the
                        // empty-state layout, keeping the old adapter in place.
                        if (levelModels != null && levelModels.size() != 0) {
                            rl_shopping_mall_no.setVisibility(View.GONE);
                            IntegralLevel1Adapter adapter = new IntegralLevel1Adapter(getContext(), levelModels);
                            lv_exchange_list.setAdapter(adapter);
                        } else {
                            rl_shopping_mall_no.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<IntegralLevelModel> call, Throwable t) {
                // The failure path clears the dialog and spinner just like the success path, so a
                // failed request never leaves the loading UI on screen.
                WaitDialog.cancel();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // Skips the toast when the fragment is detached, since there is no context to show
                // it in.
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
