/*
 * Shows a grid of industry solutions for the industry code passed in the launching intent, fetched
 * from a remote service with Retrofit and Gson. onCreate reads the code, wires the views and
 * starts the first load, and a pull-to-refresh gesture repeats the same request through onRefresh.
 * Each successful load with status 0 and a non-null list swaps in a new adapter and click
 * listener. Tapping a cell then opens ProductIndustryDetailsActivity with that item's content URL.
 * Every response or failure clears the refresh spinner, and errors show a short toast.
 */
package leica.team.zfam.hxsales.activity_base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.IndustrySolutionAdapter;
import leica.team.zfam.hxsales.data_model.ProductIndustryModel;
import leica.team.zfam.hxsales.util.ApiStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProductIndustryActivity extends AppCompatActivity implements View.OnClickListener ,
        SwipeRefreshLayout.OnRefreshListener{

    private RelativeLayout rl_return;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GridView gv_product_industry;

    /**
     * Read once in onCreate and sent unchanged with every request, refreshes included; it stays
     * null if the launching intent lacks the extra.
     */
    private String industry_code;
    /**
     * Each successful response that carries a list replaces this list. The item click listener reads the field at
     * click time, so positions follow the most recently loaded list.
     */
    private  List<ProductIndustryModel.IndustrySolutionListBean> solutionListBeanList = new ArrayList<>();
    private String TAG = "HMall@ProductIndustryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_industry);

        industry_code = getIntent().getStringExtra("industry_code");
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        gv_product_industry = (GridView) findViewById(R.id.gv_product_industry);
        rl_return.setOnClickListener(this);
        initSwipeViewAndsetting();
        // The initial load does not turn the spinner on, so only a pull gesture shows it, and the
        // callback clears it either way.
        getProductIndustry();

    }

    /**
     * Builds a new Retrofit client and call on each invocation and enqueues it, so it returns at
     * once. The result arrives in the callback below, which Retrofit runs on the Android main
     * thread, so it can touch views directly.
     */
    private void getProductIndustry(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<ProductIndustryModel> industryCall = apiStore.getProductIndustry(industry_code);
        industryCall.enqueue(new Callback<ProductIndustryModel>() {
            @Override
            public void onResponse(Call<ProductIndustryModel> call, Response<ProductIndustryModel> response) {
                // Cleared before any branching, so the spinner stops whatever the outcome.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (response .isSuccessful()){
                    // A status of 0 counts as success; any other value shows the server's own
                    // message in a toast.
                    if (response.body().getStatus()==0){
                        List<ProductIndustryModel.IndustrySolutionListBean> newList = response.body().getIndustrySolutionList();
                        // A null list leaves the current grid, adapter and list as they were.
                        if( newList!= null) {
                            solutionListBeanList = newList;
                            IndustrySolutionAdapter adapter = new IndustrySolutionAdapter(ProductIndustryActivity.this, solutionListBeanList);
                            gv_product_industry.setAdapter(adapter);
                            gv_product_industry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(ProductIndustryActivity.this,ProductIndustryDetailsActivity.class);
                                    // The position indexes the list assigned just above, which is
                                    // the same list the adapter shows; for example, tapping the
                                    // third cell reads element 2.
                                    intent.putExtra("Solution_ContentUrl",solutionListBeanList.get(position).getSolution_ContentUrl());
                                    startActivity(intent);
                                }
                            });
                        }

                    }else {
                         Toast.makeText(ProductIndustryActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }

                }else {
                    // Reached for a reply outside the 2xx range; transport and parsing errors go
                    // to onFailure instead.
                    Toast.makeText(ProductIndustryActivity.this,"加载失败，请重试",Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onFailure(Call<ProductIndustryModel> call, Throwable t) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Toast.makeText(ProductIndustryActivity.this,"加载失败，请重试",Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initSwipeViewAndsetting() {
        // 以下代码为swipeEefreshLayout下拉刷新的颜色变化
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置手势滑动监听器
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_return:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Only reloads; the spinner that the gesture showed is cleared by the callback.
        if (swipeRefreshLayout != null) {
            getProductIndustry();
        }

    }
}
