/*
 * Lets the user enter a search term and either hands it back to the caller or runs a product
 * search here, depending on whether the launching intent carries a non-empty "Marketing" extra. In
 * that mode rl_search is shown and history tags load from searchRecord; tapping a tag or pressing
 * Enter with text returns it as RESULT_OK under "recordContent". Otherwise Enter calls
 * getSearchList, which fills a commodity grid and an on-sale grid, hides either section when it is
 * empty, and opens a detail screen on tap. The TextWatcher shows a clear icon while the field has
 * text and focus, and onTouch clears the text when a touch lands on that icon; both depend on
 * getDeleteDrawable having run and on DELETE_PICTURE_HEIGHT_TWO as the icon size.
 */
package leica.team.zfam.hxsales.activity_base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.Preferential.PreferentialActivity;
import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.SearchAdapter;
import leica.team.zfam.hxsales.adapter.SearchOnsaleAdapter;
import leica.team.zfam.hxsales.model.SearchModel;
import leica.team.zfam.hxsales.model.SearchrRecordModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.MyGridView;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.Util;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener {

    private String TAG = "HMall@" + SearchActivity.class.getSimpleName();
    private TextView tv_cancel;
    private EditText et_search;
    private MyGridView lv_search, lv_onsale;
    private LinearLayout ll_normal, ll_onsale;
    private String accountPhone;
    private String account_type;
    private RelativeLayout rl_search;
    private String recordContent;
    private TagFlowLayout tg_flow_layout;
    private TagAdapter<String> tagAdapter;
    private String[] typeString;
    private String Marketing;
    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Must run before initView, which reads Marketing to choose the mode and uses accountPhone
        // for the history request.
        getInfo();

        initView();

        // The drawable is built after the listeners are attached, but the watcher only uses it
        // once the text changes, so it exists before the first edit.
        getDeleteDrawable();
    }

    private void initView() {

        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        et_search = (EditText) findViewById(R.id.et_search);

        lv_search = (MyGridView) findViewById(R.id.lv_search);
        lv_onsale = (MyGridView) findViewById(R.id.lv_onsale);

        ll_normal = (LinearLayout) findViewById(R.id.ll_normal);
        ll_onsale = (LinearLayout) findViewById(R.id.ll_onsale);
        tg_flow_layout = (TagFlowLayout) findViewById(R.id.tg_flow_layout);

        rl_search = (RelativeLayout) findViewById(R.id.rl_search);


        // Focus matters to the watcher: it shows the clear icon only while the field is focused.
        et_search.requestFocus();

        tv_cancel.setOnClickListener(this);
        et_search.setOnKeyListener(this);

        et_search.setOnTouchListener(this);
        et_search.addTextChangedListener(searchWatcher);

        // An absent extra is null, which TextUtils.isEmpty treats like an empty one, so missing
        // "Marketing" means normal search mode with no history request.
        if (!TextUtils.isEmpty(Marketing)) {
            rl_search.setVisibility(View.VISIBLE);
            getHistory();
        } else {
            rl_search.setVisibility(View.GONE);
        }
    }

    /**
     * 删除图标
     */
    private final int DELETE_PICTURE_HEIGHT_TWO = 45;
    /**
     * The clear icon that the watcher attaches to the field's right side; it stays null until
     * getDeleteDrawable runs.
     */
    private Drawable drawable_delete_two;

    /**
     * setCompoundDrawables draws with the bounds a drawable already has, so the bounds are set
     * here once: left -5, top 0, right and bottom 45. That gives a box 50 wide and 45 high, and
     * onTouch uses the same 45 for its hit area.
     */
    public void getDeleteDrawable() {
        drawable_delete_two = getResources().getDrawable(R.drawable.denglu_cha_two, getTheme());
        drawable_delete_two.setTint(Color.GRAY);
        int width = DELETE_PICTURE_HEIGHT_TWO;
        int height = DELETE_PICTURE_HEIGHT_TWO;
        drawable_delete_two.setBounds(-5, 0, width, height);
    }


    /**
     * getStringExtra returns null for a missing key, so versionName and Marketing may be null.
     */
    private void getInfo() {
        accountPhone = SPUtil.getStringByKey(this, "phoneNum");
        account_type = SPUtil.getStringByKey(this, "account_type");
        versionName = getIntent().getStringExtra("versionName");
        Marketing = getIntent().getStringExtra("Marketing");
    }

    /**
     * Shows the wait dialog, asks searchRecord for this phone's history and binds it as clickable
     * tags. The dialog is closed on every outcome. A failed call shows a toast, but an
     * unsuccessful response, a non-zero status or null data leave the tag area empty with no
     * message.
     */
    private void getHistory() {

        WaitDialog.show(SearchActivity.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<SearchrRecordModel> call = apiStore.searchRecord(accountPhone);
        call.enqueue(new Callback<SearchrRecordModel>() {
            @Override
            public void onResponse(Call<SearchrRecordModel> call, Response<SearchrRecordModel> response) {

                WaitDialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 0) {
                        if (response.body().getData() != null) {
                            // Kept in a field because the tag click listener looks the text up by
                            // position in this array.
                            typeString = response.body().getData().toArray(new String[response.body().getData().size()]);
                            final LayoutInflater mInflater = LayoutInflater.from(SearchActivity.this);
                            tagAdapter = new TagAdapter<String>(typeString) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    // Each tag view is inflated from R.layout.tv with attachToRoot
                                    // false, because TagFlowLayout adds the returned view itself.
                                    TextView tv = (TextView) mInflater.inflate(R.layout.tv, tg_flow_layout, false);
                                    tv.setText(s);
                                    return tv;
                                }
                            };

                            tg_flow_layout.setAdapter(tagAdapter);
                            tg_flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int position, FlowLayout parent) {

                                    // The tag text goes through the EditText and back out as
                                    // RESULT_OK, carried on the launching intent under
                                    // "recordContent".
                                    et_search.setText(typeString[position]);
                                    // Reusing the launching intent sends the caller's own extras
                                    // back along with "recordContent".
                                    Intent intent = getIntent();
                                    intent.putExtra("recordContent", et_search.getText().toString());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                    return false;
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchrRecordModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(SearchActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Hides the keyboard before leaving. No result is set, so a caller waiting for one
            // gets RESULT_CANCELED.
            case R.id.tv_cancel:

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();

                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only the ACTION_DOWN of Enter is handled, so one press triggers one search rather than
        // one on down and one on up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            recordContent = et_search.getText().toString();
            // In history mode an empty field is ignored and the screen stays open. In normal mode
            // the search is sent even when the text is empty.
            if (!TextUtils.isEmpty(Marketing)) {
                if (!TextUtils.isEmpty(recordContent)) {
                    Intent intent = getIntent();
                    intent.putExtra("recordContent", recordContent);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                getSearchList(recordContent);
            }
            // Returning false lets the EditText go on with its default Enter handling.
            return false;
        }

        return false;
    }

    /**
     * Each successful search replaces these lists, and the item listeners read them at click time,
     * so a tap always indexes the latest response.
     */
    private List<SearchModel.CommodityListBean> searchModelList = new ArrayList<>();
    private List<SearchModel.OnSaleListBean> onsaleModelList = new ArrayList<>();

    /**
     * Sends getSearch with the phone and the condition, then sets up each of the two result
     * sections on its own. Each section is either hidden, when its list is null or empty, or given
     * a new adapter and click listener. Apart from the wait dialog, the screen is left unchanged
     * when the response is unsuccessful or its status is non-zero; a failed call shows a toast.
     */
    private void getSearchList(String condition) {

        WaitDialog.show(SearchActivity.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<SearchModel> call = apiStore.getSearch(accountPhone, condition);
        call.enqueue(new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {

                WaitDialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 0) {
                        searchModelList = response.body().getCommodityList();
                        onsaleModelList = response.body().getOnSaleList();

                        if (searchModelList == null || searchModelList.size() == 0) {
                            ll_normal.setVisibility(View.GONE);
                        } else {
                            ll_normal.setVisibility(View.VISIBLE);
                            SearchAdapter searchAdapter = new SearchAdapter(SearchActivity.this, searchModelList);
                            lv_search.setAdapter(searchAdapter);

                            lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    // Only items whose inUse is 1 open the detail screen; any
                                    // other value shows the off-shelf toast instead.
                                    if (searchModelList.get(position).getInUse() == 1) {

                                        Intent intent = new Intent(SearchActivity.this, CommodityLevelDetailsActivity.class);

                                        // Both branches clear Util.PERSONAL_REBUY and pass the
                                        // same four extras. Account types other than "1" and "2"
                                        // also reset the stored "switch_vip_choose" value to 0
                                        // before the launch.
                                        if (account_type.equals("1") || account_type.equals("2")) {
                                            Util.PERSONAL_REBUY = false;
                                            intent.putExtra("material_number", searchModelList.get(position).getCommodity_material_number());
                                            intent.putExtra("product_instrumentmodel", searchModelList.get(position).getCommodity_instrumentmodel());
                                            intent.putExtra("accountPhone", accountPhone);
                                            intent.putExtra("account_type", account_type);
                                            startActivity(intent);
                                        } else {

                                            SPUtil.putIntegerContent(SearchActivity.this, "switch_vip_choose", 0);

                                            Util.PERSONAL_REBUY = false;
                                            intent.putExtra("material_number", searchModelList.get(position).getCommodity_material_number());
                                            intent.putExtra("product_instrumentmodel", searchModelList.get(position).getCommodity_instrumentmodel());
                                            intent.putExtra("accountPhone", accountPhone);
                                            intent.putExtra("account_type", account_type);
                                            startActivity(intent);
                                        }
                                    } else {
                                        Toast.makeText(SearchActivity.this, "商品已下架", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                        }

                        if (onsaleModelList == null || onsaleModelList.size() == 0) {
                            ll_onsale.setVisibility(View.GONE);
                        } else {
                            ll_onsale.setVisibility(View.VISIBLE);
                            SearchOnsaleAdapter searchOnsaleAdapter = new SearchOnsaleAdapter(SearchActivity.this, onsaleModelList);
                            lv_onsale.setAdapter(searchOnsaleAdapter);
                            lv_onsale.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    Intent intent = new Intent(SearchActivity.this, PreferentialActivity.class);
                                    intent.putExtra("versionName", versionName);
                                    intent.putExtra("accountPhone", accountPhone);
                                    intent.putExtra("accountType", account_type);
                                    // The short code is parsed with Integer.valueOf and sent as an
                                    // Integer extra, so it must be a decimal integer string.
                                    intent.putExtra("ShortCode", Integer.valueOf(onsaleModelList.get(position).getOnSaleShortCode()));
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(SearchActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only onTextChanged does work, so the icon is re-evaluated when the text changes, not when
     * focus alone changes. Empty text means no icon. Non-empty text shows the icon only while the
     * field is focused.
     */
    private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (TextUtils.isEmpty(et_search.getText().toString())) {
                et_search.setCompoundDrawables(null, null, null, null);
            } else if (!TextUtils.isEmpty(et_search.getText().toString()) && et_search.isFocused()) {
                et_search.setCompoundDrawables(null, null, drawable_delete_two, null);
            } else if (!TextUtils.isEmpty(et_search.getText().toString()) && !et_search.isFocused()) {
                et_search.setCompoundDrawables(null, null, null, null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };


    /**
     * Treats a press as a tap on the clear icon when it falls inside a 45-by-45 box at the right
     * edge, inside the right padding, and centred vertically. Returning false lets the EditText
     * still place the cursor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {

            case R.id.et_search:

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    int width = et_search.getWidth();

                    int height = et_search.getHeight();

                    float x = event.getX();

                    float y = event.getY();

                    int allheight = height - DELETE_PICTURE_HEIGHT_TWO;

                    // Example: width 600, right padding 20 and height 95 give x from 535 to 580
                    // and h = (95 - 45) / 2 = 25, so y from 25 to 70 counts as a hit.
                    int h = allheight / 2;

                    // 点击删除图标区域时清空输入
                    if (x >= width - DELETE_PICTURE_HEIGHT_TWO - et_search.getPaddingRight() && x <= width - et_search.getPaddingRight()) {
                        if (y >= h && y <= h + DELETE_PICTURE_HEIGHT_TWO) {

                            // Clearing the text fires the watcher, which removes the icon again.
                            et_search.setText("");

                        }
                    }

                    et_search.setCursorVisible(true);

                }

                break;
        }

        return false;
    }
}
