/*
 * Collects name, email and company for a member application, suggesting company names from the
 * server as the user types. Edits to all three fields pass through one TextWatcher. It shows a
 * clear icon on the company field while that field is focused and non-empty. While isKeyWord is
 * true, any change to the company field runs a fuzzy search, and the results appear in a drop-down
 * under the field. Picking a suggestion turns isKeyWord off, and the next touch on the company
 * field turns it back on. Applying sends the Intent's phone and the company text to a check
 * endpoint; status 0 opens HomeActivity, sets result 18 and closes.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.NameAdapter;
import leica.team.zfam.hxsales.data_model.FuzzySearchModel;
import leica.team.zfam.hxsales.model.FollowModel;
import leica.team.zfam.hxsales.util.ApiStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MemberHexagonActivity extends Activity implements View.OnTouchListener {
    /**
     * Pixel size used both for the clear icon's bounds and for its tap hit box in onTouch.
     */
    private final int DELETE_PICTURE_HEIGHT_TWO = 45;
    private Drawable drawable_delete_two;
    private EditText et_name, et_company, et_email;
    private Button btn_apply;
    private String et_company_inputValue; //公司名称
    private String phoneNum;
    private PopupWindow popupWindow;
    /**
     * Replaced by each non-empty search result. The popup's adapter and its click handler both
     * read from this list.
     */
    private List<String> keywordList = new ArrayList<>(); //模糊查询得到的匹配关键字
    private ListView lv_pup_name;
    /**
     * Stays false from picking a suggestion until the next touch on the company field.
     */
    private boolean isKeyWord = true; //默认控制可以模糊查询
    private String TAG = "HMall@MemberHexagonActivity";

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        changeStatusBarBackground();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mem_hexagon);
        getIntentValue();
        initView();
    }

    public void getIntentValue() {
        // If the extra is absent, phoneNum stays null and is sent as is to getBlackList.
        if (getIntent().getStringExtra("用户手机号") != null) {
            phoneNum = getIntent().getStringExtra("用户手机号");
        }
    }

    public void changeStatusBarBackground() {
        getWindow().setStatusBarColor(Color.BLACK);
    }

    public void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_email = (EditText) findViewById(R.id.et_email);
        et_company = (EditText) findViewById(R.id.et_company);
        btn_apply = (Button) findViewById(R.id.btn_apply);
        getDeleteDrawable();

        // All three fields share one watcher. afterTextChanged tells the company field apart by
        // the Editable it receives.
        et_name.addTextChangedListener(editWatcher);
        et_email.addTextChangedListener(editWatcher);
        et_company.addTextChangedListener(editWatcher);

        // Only the company field gets this activity as its touch listener here.
        et_company.setOnTouchListener(this);
    }

    /**
     * Apply first requires a non-empty company, then hides the keyboard and runs the check. Return
     * hides the keyboard and closes.
     */
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                if (TextUtils.isEmpty(et_company.getText().toString())) {
                    Toast.makeText(this, "所属公司不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    shutUpSoftKeyBoard();
                    getBlackList();
                }
                break;
            case R.id.rl_return:
                shutUpSoftKeyBoard();
                finish();
                break;
        }
    }

    /**
     * 模糊搜索 所有输入框事件监听器
     */
    private TextWatcher editWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on edits to any of the three fields and re-evaluates only the company icon. The
            // icon shows only when that field is non-empty and focused; in every other case it is
            // removed.
            if (TextUtils.isEmpty(et_company.getText().toString())) {
                et_company.setCompoundDrawables(null, null, null, null);
            } else if (!TextUtils.isEmpty(et_company.getText().toString()) && et_company.isFocused()) {
                et_company.setCompoundDrawables(null, null, drawable_delete_two, null);
            } else if (!TextUtils.isEmpty(et_company.getText().toString()) && !et_company.isFocused()) {
                et_company.setCompoundDrawables(null, null, null, null);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Identity comparison: the Editable passed in is the company field's own buffer only
            // when that field changed, so edits to name or email never search.
            if (isKeyWord && s == et_company.getText()) {
                fuzzySearch(s.toString());
            }
        }
    };


    /*公司+模糊搜索*/
    private void fuzzySearch(String companyKey) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.store.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        apiStore.getFuzzySearch(companyKey).enqueue(new Callback<FuzzySearchModel>() {
            @Override
            public void onResponse(Call<FuzzySearchModel> call, Response<FuzzySearchModel> response) {
                if (response.isSuccessful()) {
                    // A non-empty result replaces keywordList. Any open popup is dismissed and a
                    // new one is built, so at most one shows and it holds the latest list.
                    if (response.body().getLength() > 0) {
                        keywordList = response.body().getCompanyNameList();
                        //判断当前 popup window 是否已经弹出
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        showPopupWindow();
                    } else {
                        //判断当前 popup window 是否已经弹出
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        Toast.makeText(MemberHexagonActivity.this, "没有符合要求的公司", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<FuzzySearchModel> call, Throwable t) {
                Toast.makeText(MemberHexagonActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new full-width popup each time, anchored just below the company field, listing
     * keywordList.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pup_name, null);
        popupWindow = new PopupWindow(contentView,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        lv_pup_name = (ListView) contentView.findViewById(R.id.lv_pup_name);
        NameAdapter nameAdapter = new NameAdapter(this, keywordList);
        lv_pup_name.setAdapter(nameAdapter);
        lv_pup_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cleared before setText so the resulting afterTextChanged skips the search for
                // the picked name.
                isKeyWord = false;
                et_company_inputValue = keywordList.get(position);
                et_company.setText(et_company_inputValue);
                popupWindow.dismiss();
            }
        });

        // 设置window可点击
        popupWindow.setTouchable(true);
        // Being non-focusable leaves input focus in the company field, so typing continues while
        // suggestions show. INPUT_METHOD_NEEDED places the popup so it can work alongside the
        // keyboard.
        popupWindow.setFocusable(false);
        // 当点击window以外的区域是否关闭该window
        popupWindow.setOutsideTouchable(false);
        //设置输入法模式
        int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(softInputMode);
        //对popupWindow的所有触摸事件，处理父View正常响应，就返回false
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // 设置背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.mipmap.beijing));

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown directly below the company field, which is the anchor.
        popupWindow.showAsDropDown(et_company);

    }

    /*判断是否是黑名单*/
    private void getBlackList() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.store.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // Sends the phone and the current company text, not the last picked suggestion. Any
        // non-zero status only toasts the server message and keeps the form open.
        apiStore.getBlackList(phoneNum, et_company.getText().toString()).enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 0) {
                        Toast.makeText(MemberHexagonActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(MemberHexagonActivity.this, HomeActivity.class);
                        // Concatenating with "" turns a null phoneNum into the text "null".
                        intent.putExtra("手机号", phoneNum + "");
                        startActivity(intent);
                        // Set before finish so the launching screen receives result code 18.
                        setResult(18);
                        finish();
                    } else {
                        Toast.makeText(MemberHexagonActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                Toast.makeText(MemberHexagonActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //隐藏软键盘
    public void shutUpSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's token, so the keyboard hides whichever field holds it.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void getDeleteDrawable() {
        // Bounds from -5 to 45 make the icon 50 px wide and 45 px tall. It is tinted gray.
        drawable_delete_two = getResources().getDrawable(R.drawable.denglu_cha_two, getTheme());
        drawable_delete_two.setTint(Color.GRAY);
        drawable_delete_two.setBounds(-5, 0, DELETE_PICTURE_HEIGHT_TWO, DELETE_PICTURE_HEIGHT_TWO);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_name:
                //点击图片
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int actualWidth = et_name.getWidth();
                    int actualHeight = et_name.getHeight();
                    float x = event.getX();
                    float y = event.getY();
                    int DrawableY = (actualHeight - DELETE_PICTURE_HEIGHT_TWO) / 2;
                    if (x >= actualWidth - DELETE_PICTURE_HEIGHT_TWO - et_name.getPaddingRight() && x <= actualWidth - et_name.getPaddingRight() && y >= DrawableY && y <= DrawableY + DELETE_PICTURE_HEIGHT_TWO) {
                        et_name.setText("");
                    }
                    et_name.setCursorVisible(true);
                }
                break;
            case R.id.et_email:

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //点击图片
                    int actualWidth = et_email.getWidth();
                    int actualHeight = et_email.getHeight();
                    float x = event.getX();
                    float y = event.getY();
                    int DrawableY = (actualHeight - DELETE_PICTURE_HEIGHT_TWO) / 2;
                    if (x >= actualWidth - DELETE_PICTURE_HEIGHT_TWO - et_email.getPaddingRight() && x <= actualWidth - et_email.getPaddingRight() && y >= DrawableY && y <= DrawableY + DELETE_PICTURE_HEIGHT_TWO) {
                        et_email.setText("");
                    }
                    et_email.setCursorVisible(true);
                }
                break;
            case R.id.et_company:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //点击图片
                    int actualWidth = et_company.getWidth();
                    int actualHeight = et_company.getHeight();
                    float x = event.getX();
                    float y = event.getY();
                    int DrawableY = (actualHeight - DELETE_PICTURE_HEIGHT_TWO) / 2;
                    if (x >= actualWidth - DELETE_PICTURE_HEIGHT_TWO - et_company.getPaddingRight() && x <= actualWidth - et_company.getPaddingRight() && y >= DrawableY && y <= DrawableY + DELETE_PICTURE_HEIGHT_TWO) {
                        et_company.setText("");
                    }
                    et_company.setCursorVisible(true);
                    // Any press on the company field re-enables search, so after a suggestion is
                    // picked, the next edit searches again.
                    isKeyWord = true; //控制可以模糊查询
                }
                break;
        }
        // Returning false lets the EditText still handle the touch, placing the cursor and taking
        // focus.
        return false;
    }
}
