/*
 * Collects a demonstration-visit record (instrument model, customer, region and street address,
 * contact, phone, feedback and up to six photos) and posts it as JSON, either as a new record or
 * as an edit of an existing one when the launching intent carries "展示". A 10 ms timer copies every
 * field's text into cached strings and toggles clear icons, and submit validates those cached
 * strings rather than the views. Photos already stored remotely arrive as intent addresses (sign
 * 2) and are downloaded and compressed first. When the last download finishes, a message reaches
 * the handler built in parseNetImageSuccess, which compresses the remaining local photos (sign 1)
 * and sends the request. The region picker's province, city and district lists are parsed from an
 * assets JSON on a worker thread and unlocked through mHandler.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.data_model.BinDingModel;
import leica.team.zfam.hxsales.ima_multi_sele.activity.ImageGridActivity;
import leica.team.zfam.hxsales.ima_multi_sele.adapter.ImagePickerAdapter;
import leica.team.zfam.hxsales.ima_multi_sele.bean.ImageItem;
import leica.team.zfam.hxsales.ima_multi_sele.dialog.SelectDialog;
import leica.team.zfam.hxsales.ima_multi_sele.imageloader.GlideImageLoader;
import leica.team.zfam.hxsales.ima_multi_sele.picker.ImagePicker;
import leica.team.zfam.hxsales.ima_multi_sele.view.CropImageView;
import leica.team.zfam.hxsales.model.JsonBean;
import leica.team.zfam.hxsales.selector.OnWheelChangedListener;
import leica.team.zfam.hxsales.selector.WheelView;
import leica.team.zfam.hxsales.selector.adapters.ArrayWheelAdapter;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.GetJsonDataUtil;
import leica.team.zfam.hxsales.util.JudgeUtil;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is itself the listener for the model wheel (OnWheelChangedListener), for the
 * touch-blocking overlay used in locked edit mode (View.OnTouchListener) and for taps on the photo
 * grid (OnRecyclerViewItemClickListener), so those callbacks all share the fields below.
 */
public class AddDemoRecordActivity extends Activity implements OnWheelChangedListener, View.OnTouchListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Size in pixels of the clear icon. It sets the icon's drawable bounds in getDeleteDrawable
     * and also the square hit area that editTextOnTouchEvent tests, so changing it moves both
     * together.
     */
    private final int DELETE_PICTURE_HEIGHT_TWO = 45;
    /**
     * Request code passed to startActivityForResult for the image grid. onActivityResult accepts a
     * result only when it carries this code together with result code 1004.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private WheelView wheelView;
    private TextView tv_select_city, tv_cancel, tv_sure;
    private TextView tv_return;
    private TextView tv_title;
    private EditText et_client_name;
    private EditText et_select_city;
    private EditText et_more_street;//街道地址
    private EditText et_contact_person;//联系人
    private EditText et_contact_person_job;//联系人职务
    private EditText et_contact_tel;//联系电话
    private EditText et_client_idea;//客户想法或意见
    private EditText et_company_phone;//公司内部电话
    private LinearLayout ll_selector1; //选择仪器型号
    private TextView tv_demo_machi_type_value;//选择仪器型号
    private Button btn_save;//保存提交
    private ProgressBar progressBar;
    private FrameLayout fl;
    private RelativeLayout rl_tuCen;
    /**
     * Number returned by getBinDingNumber. When it is set and is not the text "null", it has first
     * priority for account_phonenum in the record request.
     */
    private String BindingPhonenum;
    /**
     * Read from shared preferences in onCreate. It is the second choice for account_phonenum, used
     * when BindingPhonenum is absent and before falling back to accountPhone.
     */
    private String company_PhoneNumber;
    /**
     * Timer whose task posts to handlerTwo every 10 ms. It lives until onDestroy cancels it.
     */
    private Timer timerTwo;
    private Handler handlerTwo;
    /**
     * Clear icon placed at the right end of a focused, non-empty EditText. getDeleteDrawable must
     * build it before the timer's first tick, which may attach it to a field.
     */
    private Drawable drawable_delete_two;

    /**
     * Read from shared preferences in getIntentValue. A value of 1 makes onCreate look up the
     * bound number; any other value skips the lookup.
     */
    private int inBlackList;

    /**
     * Created once in init and reused for every record request.
     */
    private OkHttpClient client;
    /**
     * Phone number taken from the intent. It is always sent as sale_action_uploader, and it is the
     * last fallback for account_phonenum.
     */
    private String accountPhone;//账户手机号
    /**
     * Raw model list from the intent. getIntentValue copies it into mList and drops duplicates
     * along the way.
     */
    private ArrayList<String> mListPre;
    /**
     * Written by the record request's response callback on the OkHttp thread, then read inside the
     * Runnable that callback posts to the UI thread. A status of "0" means the record was saved.
     */
    private String status;
    private String msg;
    /**
     * Non-empty only when the "展示" extra was supplied. It marks edit mode, which adds purpose and
     * sale_code to the request body.
     */
    private String judge;
    /**
     * Deduplicated model names backing the wheel. The newValue passed to onChanged indexes this
     * array to choose the current model.
     */
    private String[] data;
    /**
     * Model currently under the wheel. Tapping the confirm button copies it into the model text
     * view.
     */
    private String mCurrentBusinessType;

    private RecyclerView recyclerView;
    /**
     * Position value the image adapter reports for its add slot, as distinct from the 0-based
     * index of a real photo.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private ImagePickerAdapter adapter;
    /**
     * Shared Util object. It decodes image files into bitmaps and compresses bitmaps into the
     * strings sent as photo fields.
     */
    private Util utilInstance;
    /**
     * Created in parseNetImageSuccess. It receives a single message once every network photo of a
     * submission has been downloaded, with what set to the number of those photos.
     */
    private Handler handler;
    /**
     * Province list for the region picker, filled on a worker thread by initJsonData.
     * options2Items[i] holds the city names of province i, and options3Items[i][c] holds the
     * district names of city c in that province. The three lists must stay index-aligned for the
     * cascading picker to match.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set true on the main thread only after initJsonData reports success. Until then the region
     * button shows a wait message instead of opening the picker.
     */
    private boolean isLoaded = false;
    private String mCurrentProvince;
    private String mCurrentCity;
    private String mCurrentDistrict;
    private SelectDialog dialog;
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Photos shown in the grid, in order. Items from the intent (sign 2, network) come first, and
     * items added through the picker (sign 1, local) follow; the submit path relies on that order.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Upper limit on photos. It also equals the number of photo fields the request can carry and
     * the number of imageUrl slots.
     */
    private int maxImgCount = 6;               //允许选择图片最大数
    private ArrayList<ImageItem> images = null;
    /**
     * Recounted on each submit from the signs in selImageList. For example, two intent photos plus
     * one picked photo give netImageCount 2 and localImageCount 1.
     */
    private int netImageCount = 0;//原有的网络数据大小
    /**
     * Incremented by each successful download. The download that makes it equal the batch size
     * posts to handler; it is reset to 0 before each batch starts.
     */
    private int netImageDone = 0;//已下载完成的网络图片数
    private int localImageCount = 0;//原有的本地新添加的数据大小
    /**
     * Size of selImageList at submit. It picks the case in the all-local branch, where every photo
     * is compressed directly.
     */
    private int collectLen = 0;// 总数
    /**
     * Record code from the intent. It is sent as sale_code only in edit mode.
     */
    private String sale_code;//编号
    /**
     * A value of "1" or "2" from the intent lays the touch-blocking overlay over the form, so the
     * record cannot be changed.
     */
    private String checkValue;//检查值
    /**
     * This and the following cached strings copy the on-screen text and are refreshed every 10 ms
     * by handlerTwo. Validation and the request body read these copies, not the views, so a value
     * can lag its view by up to one tick.
     */
    private String tv_demo_machi_type_value_inputValue;//选择仪器型号
    private String et_client_name_inputValue;//客户名称
    private String et_select_city_inputValue;//省市区地址
    private String et_more_street_inputValue;//街道地址
    private String et_contact_person_inputValue;//联系人
    private String et_contact_person_job_inputValue;//联系人职务
    private String et_contact_tel_inputValue;//联系电话
    private String et_client_idea_inputValue;//客户想法或意见
    private String et_company_phone_inputValue;//公司内部电话


    /**
     * photo1 to photo6 are photo addresses from the intent extras "现场照片1" to "现场照片6". Each
     * non-empty one becomes a sign-2 item in selImageList.
     */
    private String photo1;//从外部传入的图片资源地址
    private String photo2;//从外部传入的图片资源地址
    private String photo3;//从外部传入的图片资源地址
    private String photo4;//从外部传入的图片资源地址
    private String photo5;//从外部传入的图片资源地址
    private String photo6;//从外部传入的图片资源地址

    /**
     * Compressed photo strings, one per request slot in selImageList order: slot N holds the image
     * at position N−1. setEmpty clears them before each submit. Download callbacks fill the
     * network slots and direct decoding fills the local ones.
     */
    private String imageUrlOne = "";
    private String imageUrlTwo = "";
    private String imageUrlThree = "";
    private String imageUrlFour = "";
    private String imageUrlFive = "";
    private String imageUrlSix = "";
    /**
     * Scratch list that sendRequestAddDemoRecord uses to index its varargs. It is cleared at the
     * start of each call because it outlives the call.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    private String TAG = "HMall@AddDemoRecordActivity";

    /**
     * Handler created during field initialization, which happens on the UI thread, so its messages
     * run there. It drives the region data load: MSG_LOAD_DATA starts the parse on a new thread,
     * MSG_LOAD_SUCCESS unlocks the picker, and MSG_LOAD_FAILED shows a toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case JudgeUtil.MSG_LOAD_DATA:
                    // 写子线程中的操作,解析省市区数据
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs off the main thread. initJsonData reports its result
                            // back through this same handler.
                            initJsonData();
                        }
                    }).start();
                    break;

                case JudgeUtil.MSG_LOAD_SUCCESS:
                    // This is the only place the flag is set, on the main thread, after
                    // initJsonData has filled all three option lists.
                    isLoaded = true;
                    break;

                case JudgeUtil.MSG_LOAD_FAILED:
                    Toast.makeText(AddDemoRecordActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /*发送Json请求*/
    public void sendRequestAddDemoRecord(final String accountPhone, String... img_URL_items) {
        // Builds the record body from the cached field values and the given photo strings, then
        // posts it. On success the activity finishes with result 200. Every failure path
        // re-enables save and hides the progress bar.
        if (arrayList != null && arrayList.size() > 0) {
            arrayList.clear();
        }
        // 创建一个JSONObject对象
        JSONObject object = new JSONObject();
        // Timestamp taken when the request is built. It is formatted as year-month-day with
        // 24-hour time and seconds, in the device's default time zone.
        final Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = formatter.format(date);
        // account_phonenum falls through three sources: the bound number (looked up only when
        // inBlackList is 1), then the company number from preferences, then accountPhone. Both an
        // empty value and the literal text "null" count as absent.
        try {
            //给JSONObject对象设置一些值
            if (!TextUtils.isEmpty(BindingPhonenum) && !BindingPhonenum.equals("null")) {//针对黑名单的客户
                object.put("account_phonenum", "" + BindingPhonenum);
            } else if (!TextUtils.isEmpty(company_PhoneNumber) && !company_PhoneNumber.equals("null")) {
                object.put("account_phonenum", "" + company_PhoneNumber);
            } else {
                object.put("account_phonenum", "" + accountPhone);
            }
            // The uploader is always the phone passed in, even when account_phonenum came from
            // another source.
            object.put("sale_action_uploader", "" + accountPhone);
            object.put("sale_action_date", "" + nowTime);
            // Prefixing each value with "" turns a null field into the text "null". Without the
            // prefix, org.json's put with a null value would remove the key instead of storing it.
            object.put("demonstration_instrumentmodel", "" + tv_demo_machi_type_value_inputValue);
            object.put("demonstration_client_name", "" + et_client_name_inputValue);
            object.put("demonstration_client_address_region", "" + et_select_city_inputValue);
            object.put("demonstration_client_address_street", "" + et_more_street_inputValue);
            object.put("demonstration_client_contact", "" + et_contact_person_inputValue);
            object.put("demonstration_client_position", "" + et_contact_person_job_inputValue);
            object.put("demonstration_client_contact_phonenum", "" + et_contact_tel_inputValue);
            object.put("demonstration_response", "" + et_client_idea_inputValue);

            // Edit mode sends purpose "2" together with the record's sale_code. Without judge,
            // neither key appears in the body.
            if (judge != null && judge.length() > 0) {
                object.put("purpose", "2");
                object.put("sale_code", "" + sale_code);
            }
            // Photos map by position: the i-th string becomes demonstration_photo(i+1), so three
            // strings fill photo1 to photo3. A null array, zero strings or more than six strings
            // add no photo keys.
            if (img_URL_items != null && img_URL_items.length == 1) {
                for (String s : img_URL_items) {
                    object.put("demonstration_photo1", "" + s);
                }
            } else if (img_URL_items != null && img_URL_items.length == 2) {
                for (String s : img_URL_items) {
                    arrayList.add(s);
                }
                object.put("demonstration_photo1", arrayList.get(0));
                object.put("demonstration_photo2", arrayList.get(1));
            } else if (img_URL_items != null && img_URL_items.length == 3) {
                for (String s : img_URL_items) {
                    arrayList.add(s);
                }
                object.put("demonstration_photo1", "" + arrayList.get(0));
                object.put("demonstration_photo2", "" + arrayList.get(1));
                object.put("demonstration_photo3", "" + arrayList.get(2));
            } else if (img_URL_items != null && img_URL_items.length == 4) {
                for (String s : img_URL_items) {
                    arrayList.add(s);
                }
                object.put("demonstration_photo1", "" + arrayList.get(0));
                object.put("demonstration_photo2", "" + arrayList.get(1));
                object.put("demonstration_photo3", "" + arrayList.get(2));
                object.put("demonstration_photo4", "" + arrayList.get(3));
            } else if (img_URL_items != null && img_URL_items.length == 5) {
                for (String s : img_URL_items) {
                    arrayList.add(s);
                }
                object.put("demonstration_photo1", "" + arrayList.get(0));
                object.put("demonstration_photo2", "" + arrayList.get(1));
                object.put("demonstration_photo3", "" + arrayList.get(2));
                object.put("demonstration_photo4", "" + arrayList.get(3));
                object.put("demonstration_photo5", "" + arrayList.get(4));
            } else if (img_URL_items != null && img_URL_items.length == 6) {
                for (String s : img_URL_items) {
                    arrayList.add(s);
                }
                object.put("demonstration_photo1", "" + arrayList.get(0));
                object.put("demonstration_photo2", "" + arrayList.get(1));
                object.put("demonstration_photo3", "" + arrayList.get(2));
                object.put("demonstration_photo4", "" + arrayList.get(3));
                object.put("demonstration_photo5", "" + arrayList.get(4));
                object.put("demonstration_photo6", "" + arrayList.get(5));
            }
        } catch (JSONException e) {
            // A JSONException keeps whatever keys were put before it, and the request is still
            // sent with that partial body.
            e.printStackTrace();
        }
        // 设置请求的mediatype
        MediaType mediaType = MediaType.parse("application/json");
        // 设置请求体,拼装
        RequestBody requestBody = RequestBody.create(mediaType, object.toString());
        // Posts the body as application/json. enqueue returns at once, and the callback later runs
        // on an OkHttp worker thread.
        Request request = new Request.Builder()
                .url("https://api.sales-shop.example:1203/api/sale/demonstration")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // Network failure. Because this callback is not on the main thread, the button,
                // progress bar and message are updated through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (btn_save != null) {
                            btn_save.setEnabled(true);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        Util.showText(AddDemoRecordActivity.this, "保存失败，请重新请求");
                    }
                });

            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // Only a 2xx response is parsed. Its body is read once into a string.
                if (response.isSuccessful()) {//回调的方法执行在子线程。
                    String responseText = response.body().string();
                    // A body that is not JSON, or lacks "status" or "Msg", throws here. The UI is
                    // then reset and the method returns without showing any message.
                    try {
                        JSONObject jsonObject = new JSONObject(responseText);
                        status = jsonObject.getString("status");
                        msg = jsonObject.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (btn_save != null) {
                                    btn_save.setEnabled(true);
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        return;
                    }
                    // status is compared as text, and "0" means success. Any other value
                    // re-enables save and shows the returned message.
                    if (status.equals("0")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                shutUpSoftKeyBoard();
                                // Result code 200 tells the calling screen that a record was
                                // saved. finish then closes the form, and the returned message is
                                // still shown using this activity as context.
                                setResult(200);
                                finish();
                                Util.showText(AddDemoRecordActivity.this, "" + msg);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (btn_save != null) {
                                    btn_save.setEnabled(true);
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                Util.showText(AddDemoRecordActivity.this, "" + msg);
                            }
                        });
                    }
                } else {
                    // A non-2xx response is closed and handled exactly like a network failure,
                    // with the HTTP code carried in the exception message.
                    response.close();
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    /*图片全部获取到后再进行接口调用*/
    public void parseNetImageSuccess() {
        // Builds the handler that completes a submission containing network photos; onCreate calls
        // this before any download can finish. msg.what is the number of network photos (1 to 6),
        // already compressed into slots 1..what. Each case compresses the localImageCount local
        // photos at positions what to what+localImageCount−1 into the following slots, then sends
        // every slot. The handler was created on the main thread, so this decoding runs there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // One network photo sits in slot One, and local photos start at position 1.
                    // For example, localImageCount 2 decodes positions 1 and 2 into imageUrlTwo
                    // and imageUrlThree and sends three strings.
                    case 1:
                        // With no local photos, only the downloaded string is sent.
                        if (localImageCount == 0) {
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne);
                        } else if (localImageCount == 1) {
                            // Decodes the file at the local photo's path. A null bitmap leaves the
                            // slot at the value setEmpty gave it.
                            Bitmap bitmapTwo = utilInstance.decodeImageFile(selImageList.get(1).path);
                            if (bitmapTwo != null) {
                                imageUrlTwo = utilInstance.compressBitmap2(bitmapTwo);
                            }
                            if (imageUrlTwo != null) {
                                // Every compressed string has each "//" replaced by "1234567". The
                                // same substitution is applied on every path that fills a slot, so
                                // all photo fields are sent in one form.
                                imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                            }
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo);
                        } else if (localImageCount == 2) {
                            Bitmap bitmapTwo = utilInstance.decodeImageFile(selImageList.get(1).path);
                            if (bitmapTwo != null) {
                                imageUrlTwo = utilInstance.compressBitmap2(bitmapTwo);
                            }
                            if (imageUrlTwo != null) {
                                imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapThree = utilInstance.decodeImageFile(selImageList.get(2).path);
                            if (bitmapThree != null) {
                                imageUrlThree = utilInstance.compressBitmap2(bitmapThree);
                            }
                            if (imageUrlThree != null) {
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                            }
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree);
                        } else if (localImageCount == 3) {
                            Bitmap bitmapTwo = utilInstance.decodeImageFile(selImageList.get(1).path);
                            if (bitmapTwo != null) {
                                imageUrlTwo = utilInstance.compressBitmap2(bitmapTwo);
                            }
                            if (imageUrlTwo != null) {
                                imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapThree = utilInstance.decodeImageFile(selImageList.get(2).path);
                            if (bitmapThree != null) {
                                imageUrlThree = utilInstance.compressBitmap2(bitmapThree);
                            }
                            if (imageUrlThree != null) {
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapFour = utilInstance.decodeImageFile(selImageList.get(3).path);
                            if (bitmapFour != null) {
                                imageUrlFour = utilInstance.compressBitmap2(bitmapFour);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour);
                        } else if (localImageCount == 4) {
                            Bitmap bitmapTwo = utilInstance.decodeImageFile(selImageList.get(1).path);
                            if (bitmapTwo != null) {
                                imageUrlTwo = utilInstance.compressBitmap2(bitmapTwo);
                            }
                            if (imageUrlTwo != null) {
                                imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapThree = utilInstance.decodeImageFile(selImageList.get(2).path);
                            if (bitmapThree != null) {
                                imageUrlThree = utilInstance.compressBitmap2(bitmapThree);
                            }
                            if (imageUrlThree != null) {
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapFour = utilInstance.decodeImageFile(selImageList.get(3).path);
                            if (bitmapFour != null) {
                                imageUrlFour = utilInstance.compressBitmap2(bitmapFour);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapFive = utilInstance.decodeImageFile(selImageList.get(4).path);
                            if (bitmapFive != null) {
                                imageUrlFive = utilInstance.compressBitmap2(bitmapFive);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);
                        } else if (localImageCount == 5) {
                            Bitmap bitmapTwo = utilInstance.decodeImageFile(selImageList.get(1).path);
                            if (bitmapTwo != null) {
                                imageUrlTwo = utilInstance.compressBitmap2(bitmapTwo);
                            }
                            if (imageUrlTwo != null) {
                                imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapThree = utilInstance.decodeImageFile(selImageList.get(2).path);
                            if (bitmapThree != null) {
                                imageUrlThree = utilInstance.compressBitmap2(bitmapThree);
                            }
                            if (imageUrlThree != null) {
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapFour = utilInstance.decodeImageFile(selImageList.get(3).path);
                            if (bitmapFour != null) {
                                imageUrlFour = utilInstance.compressBitmap2(bitmapFour);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapFive = utilInstance.decodeImageFile(selImageList.get(4).path);
                            if (bitmapFive != null) {
                                imageUrlFive = utilInstance.compressBitmap2(bitmapFive);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapSix = utilInstance.decodeImageFile(selImageList.get(5).path);
                            if (bitmapSix != null) {
                                imageUrlSix = utilInstance.compressBitmap2(bitmapSix);
                            }
                            if (imageUrlSix != null) {
                                imageUrlSix = imageUrlSix.replaceAll("//", "1234567");
                            }
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive, imageUrlSix);
                        }
                        break;
                    // Two network photos fill slots One and Two, and local photos start at
                    // position 2. With localImageCount 4 this fills imageUrlThree through
                    // imageUrlSix, six strings in all.
                    case 2:
                        if (localImageCount == 0) {
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo);
                        } else if (localImageCount == 1) {
                            Bitmap bitmapThree = utilInstance.decodeImageFile(selImageList.get(2).path);
                            if (bitmapThree != null) {
                                imageUrlThree = utilInstance.compressBitmap2(bitmapThree);
                            }
                            if (imageUrlThree != null) {
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                            }
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree);
                        } else if (localImageCount == 2) {
                            Bitmap bitmapThree = utilInstance.decodeImageFile(selImageList.get(2).path);
                            if (bitmapThree != null) {
                                imageUrlThree = utilInstance.compressBitmap2(bitmapThree);
                            }
                            if (imageUrlThree != null) {
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapFour = utilInstance.decodeImageFile(selImageList.get(3).path);
                            if (bitmapFour != null) {
                                imageUrlFour = utilInstance.compressBitmap2(bitmapFour);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour);
                        } else if (localImageCount == 3) {
                            Bitmap bitmapThree = utilInstance.decodeImageFile(selImageList.get(2).path);
                            if (bitmapThree != null) {
                                imageUrlThree = utilInstance.compressBitmap2(bitmapThree);
                            }
                            if (imageUrlThree != null) {
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapFour = utilInstance.decodeImageFile(selImageList.get(3).path);
                            if (bitmapFour != null) {
                                imageUrlFour = utilInstance.compressBitmap2(bitmapFour);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapFive = utilInstance.decodeImageFile(selImageList.get(4).path);
                            if (bitmapFive != null) {
                                imageUrlFive = utilInstance.compressBitmap2(bitmapFive);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);
                        } else if (localImageCount == 4) {
                            Bitmap bitmapThree = utilInstance.decodeImageFile(selImageList.get(2).path);
                            if (bitmapThree != null) {
                                imageUrlThree = utilInstance.compressBitmap2(bitmapThree);
                            }
                            if (imageUrlThree != null) {
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapFour = utilInstance.decodeImageFile(selImageList.get(3).path);
                            if (bitmapFour != null) {
                                imageUrlFour = utilInstance.compressBitmap2(bitmapFour);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapFive = utilInstance.decodeImageFile(selImageList.get(4).path);
                            if (bitmapFive != null) {
                                imageUrlFive = utilInstance.compressBitmap2(bitmapFive);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapSix = utilInstance.decodeImageFile(selImageList.get(5).path);
                            if (bitmapSix != null) {
                                imageUrlSix = utilInstance.compressBitmap2(bitmapSix);
                            }
                            if (imageUrlSix != null) {
                                imageUrlSix = imageUrlSix.replaceAll("//", "1234567");
                            }
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive, imageUrlSix);
                        }
                        break;
                    // Three network photos fill slots One to Three, and up to three local photos
                    // follow at positions 3 to 5.
                    case 3:
                        if (localImageCount == 0) {
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree);
                        } else if (localImageCount == 1) {
                            Bitmap bitmapFour = utilInstance.decodeImageFile(selImageList.get(3).path);
                            if (bitmapFour != null) {
                                imageUrlFour = utilInstance.compressBitmap2(bitmapFour);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour);
                        } else if (localImageCount == 2) {
                            Bitmap bitmapFour = utilInstance.decodeImageFile(selImageList.get(3).path);
                            if (bitmapFour != null) {
                                imageUrlFour = utilInstance.compressBitmap2(bitmapFour);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapFive = utilInstance.decodeImageFile(selImageList.get(4).path);
                            if (bitmapFive != null) {
                                imageUrlFive = utilInstance.compressBitmap2(bitmapFive);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);
                        } else if (localImageCount == 3) {
                            Bitmap bitmapFour = utilInstance.decodeImageFile(selImageList.get(3).path);
                            if (bitmapFour != null) {
                                imageUrlFour = utilInstance.compressBitmap2(bitmapFour);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapFive = utilInstance.decodeImageFile(selImageList.get(4).path);
                            if (bitmapFive != null) {
                                imageUrlFive = utilInstance.compressBitmap2(bitmapFive);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapSix = utilInstance.decodeImageFile(selImageList.get(5).path);
                            if (bitmapSix != null) {
                                imageUrlSix = utilInstance.compressBitmap2(bitmapSix);
                            }
                            if (imageUrlSix != null) {
                                imageUrlSix = imageUrlSix.replaceAll("//", "1234567");
                            }
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive, imageUrlSix);
                        }
                        break;
                    // Four network photos fill slots One to Four, and at most two local photos
                    // remain, at positions 4 and 5.
                    case 4:
                        if (localImageCount == 0) {
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour);
                        } else if (localImageCount == 1) {
                            Bitmap bitmapFive = utilInstance.decodeImageFile(selImageList.get(4).path);
                            if (bitmapFive != null) {
                                imageUrlFive = utilInstance.compressBitmap2(bitmapFive);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);
                        } else if (localImageCount == 2) {
                            Bitmap bitmapFive = utilInstance.decodeImageFile(selImageList.get(4).path);
                            if (bitmapFive != null) {
                                imageUrlFive = utilInstance.compressBitmap2(bitmapFive);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }
                            Bitmap bitmapSix = utilInstance.decodeImageFile(selImageList.get(5).path);
                            if (bitmapSix != null) {
                                imageUrlSix = utilInstance.compressBitmap2(bitmapSix);
                            }
                            if (imageUrlSix != null) {
                                imageUrlSix = imageUrlSix.replaceAll("//", "1234567");
                            }
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive, imageUrlSix);
                        }
                        break;
                    // Five network photos fill slots One to Five, and at most one local photo
                    // remains, at position 5.
                    case 5:
                        if (localImageCount == 0) {
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);
                        } else if (localImageCount == 1) {
                            Bitmap bitmapSix = utilInstance.decodeImageFile(selImageList.get(5).path);
                            if (bitmapSix != null) {
                                imageUrlSix = utilInstance.compressBitmap2(bitmapSix);
                            }
                            if (imageUrlSix != null) {
                                imageUrlSix = imageUrlSix.replaceAll("//", "1234567");
                            }
                            sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive, imageUrlSix);
                        }
                        break;
                    // Six network photos fill every slot, so under the six-photo limit there is no
                    // room for a local photo.
                    case 6:
                        sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive, imageUrlSix);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /*网络请求Bitmap生成一个新的local_URL*/
    public synchronized void getImageUrlBitmap(String network_URL, final int conut, final int index) {
        // conut is the number of network photos in this submission, and index is the 0-based slot
        // to fill. A null address returns without starting a download, so it never adds to
        // netImageDone.
        if (network_URL == null) {
            return;
        }
        // Downloads the address as a Bitmap with 20-second connect, read and write timeouts,
        // tagged with this activity. The method's synchronized keyword covers only building and
        // enqueuing the call, not the callback that runs later.
        OkHttpUtils
                .get()
                .url(network_URL)
                .tag(this)
                .build()
                .connTimeOut(20000L)
                .readTimeOut(20000L)
                .writeTimeOut(20000L)
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        // A failed download resets the save button and progress bar. It adds
                        // nothing to netImageDone, so handler gets no message for this batch.
                        AddDemoRecordActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util.showText(AddDemoRecordActivity.this, "保存失败,请重新保存");
                                if (btn_save != null) {
                                    btn_save.setEnabled(true);
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Bitmap bitmap, int id) {
                        // Locks the callback object while the slot is written and the counter is
                        // updated.
                        synchronized (this) {
                            // A null bitmap or a missing Util object aborts the same way as a
                            // download error: the UI is reset and nothing is counted.
                            if (bitmap == null || utilInstance == null) {
                                Util.showText(AddDemoRecordActivity.this, "保存失败,请重新保存");
                                if (btn_save != null) {
                                    btn_save.setEnabled(true);
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                return;
                            }
                            // The outer switch checks the batch size, and the inner branches pick
                            // the slot by index. For example, index 2 writes imageUrlThree in any
                            // batch of three or more.
                            switch (conut) {
                                case 1:
                                    if (index == 0) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlOne != null) {
                                            imageUrlOne = imageUrlOne.replaceAll("//", "1234567");
                                        }
                                    }
                                    break;
                                case 2:
                                    if (index == 0) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlOne != null) {
                                            imageUrlOne = imageUrlOne.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 1) {
                                        imageUrlTwo = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlTwo != null) {
                                            imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                                        }
                                    }
                                    break;
                                case 3:
                                    if (index == 0) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlOne != null) {
                                            imageUrlOne = imageUrlOne.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 1) {
                                        imageUrlTwo = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlTwo != null) {
                                            imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 2) {
                                        imageUrlThree = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlThree != null) {
                                            imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                                        }
                                    }
                                    break;
                                case 4:
                                    if (index == 0) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlOne != null) {
                                            imageUrlOne = imageUrlOne.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 1) {
                                        imageUrlTwo = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlTwo != null) {
                                            imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 2) {
                                        imageUrlThree = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlThree != null) {
                                            imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 3) {
                                        imageUrlFour = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlFour != null) {
                                            imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                                        }
                                    }
                                    break;
                                case 5:
                                    if (index == 0) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlOne != null) {
                                            imageUrlOne = imageUrlOne.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 1) {
                                        imageUrlTwo = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlTwo != null) {
                                            imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 2) {
                                        imageUrlThree = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlThree != null) {
                                            imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 3) {
                                        imageUrlFour = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlFour != null) {
                                            imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 4) {
                                        imageUrlFive = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlFive != null) {
                                            imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                                        }
                                    }
                                    break;
                                case 6:
                                    if (index == 0) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlOne != null) {
                                            imageUrlOne = imageUrlOne.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 1) {
                                        imageUrlTwo = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlTwo != null) {
                                            imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 2) {
                                        imageUrlThree = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlThree != null) {
                                            imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 3) {
                                        imageUrlFour = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlFour != null) {
                                            imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 4) {
                                        imageUrlFive = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlFive != null) {
                                            imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 5) {
                                        imageUrlSix = utilInstance.compressBitmap2(bitmap);
                                        if (imageUrlSix != null) {
                                            imageUrlSix = imageUrlSix.replaceAll("//", "1234567");
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Each finished download is counted; the one that completes the
                            // batch posts to handler, with what equal to the count.
                            netImageDone = netImageDone + 1;
                            // With three downloads, the third completion raises netImageDone to 3
                            // and posts what 3. The first two completions post nothing.
                            if (handler != null && netImageDone == conut) {
                                Message mMessage = new Message();
                                mMessage.what = conut;
                                handler.sendMessage(mMessage);
                            }
                        }
                    }
                });
    }

    /*选择器设置*/
    public void setSelecor() {
        // Shows seven rows and registers this activity so onChanged tracks the selection.
        // wheelView must already have been found by initView.
        wheelView.setVisibleItems(7); // Number of items  可见item的数量
        wheelView.addChangingListener(this);
    }


    /*
    * View 的 Touch监听回调
    * */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Listener for the overlay laid over the form in edit mode when checkValue is "1" or "2".
        // Every touch on it shows a notice that approved or rejected records cannot be changed.
        // Returning true consumes the event, so the fields underneath receive no input.
        Util.showText(this, "审核通过或驳回状态不能提交修改");
        return true;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only the model wheel is handled. newValue indexes data, which initData builds from the
        // same array it gives the wheel adapter.
        if (wheel == wheelView) {
            if (data != null && data.length > 0) {
                mCurrentBusinessType = data[newValue];
            }
        }
    }

    private void initImagePicker() {
        // Configures the shared ImagePicker singleton. The select limit set here is replaced with
        // the remaining capacity each time the add slot opens the grid.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * 显示选择对话框
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // Shows the choice dialog unless the activity is finishing. Its dismiss listener
        // re-enables whichever add view Util.which_add names, because the tapped view was disabled
        // to block repeat taps.
        dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // which_add and the view_add fields are static state held in Util. This screen
                // only ever sets 3, but the listener handles values 1, 2 and 3.
                if (Util.which_add == 1) {
                    if (Util.view_add != null) {
                        Util.view_add.setEnabled(true);
                    }
                } else if (Util.which_add == 2) {
                    if (Util.view_add_two != null) {
                        Util.view_add_two.setEnabled(true);
                    }
                } else if (Util.which_add == 3) {
                    if (Util.view_add_three != null) {
                        Util.view_add_three.setEnabled(true);
                    }
                }
            }
        });

        return dialog;
    }

    @Override
    public void onItemClick(View view_add_three, int position) {
        // The tapped view stays disabled until the dialog is dismissed or the activity resumes,
        // which stops a second tap from opening a second dialog.
        view_add_three.setEnabled(false);
        Util.view_add_three = view_add_three;
        Util.which_add = 3;
        // Only the add slot opens the dialog. Taps on existing photos do nothing beyond disabling
        // the tapped view.
        if (position == IMAGE_ITEM_ADD) {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    switch (position) {
                        case 0: // 直接调起相机
                            // The grid may return at most the remaining capacity, for example 6 −
                            // 4 photos already chosen = 2.
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent = new Intent(AddDemoRecordActivity.this, ImageGridActivity.class);
                            // TAKE set to true opens the camera directly; the album case leaves
                            // the extra out.
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            intent = new Intent(AddDemoRecordActivity.this, ImageGridActivity.class);
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        default:
                            break;
                    }
                }
            }, names);
        }

    }


    /*生命周期-首次*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        // requestWindowFeature must come before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉窗口标题
        setContentView(R.layout.add_demo_record);
        // Starts parsing the region data right away, while the rest of the screen is being set up.
        mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_DATA);

        company_PhoneNumber = SPUtil.getStringByKey(this, "company_PhoneNumber");

        // Order matters here. init creates the client and Util object used later. initView must
        // run before getIntentValue, which fills views and appends intent photos to the list and
        // adapter created there. getIntentValue sets accountPhone and mList, which
        // getBinDingNumber and initData need.
        init();//初始化
        parseNetImageSuccess();//图片处理
        initImagePicker();
        initView();//初始化变量
        getIntentValue();//获取值
        // The bound number is fetched only when inBlackList is 1. Until the answer arrives,
        // requests fall back to the company number or accountPhone.
        if (inBlackList == 1) {
            getBinDingNumber();//获取绑定号码
        }
        setSelecor();//文字选择器
        initData();//初始化数据
        // The drawable must exist before the timer starts, because the first tick may attach it to
        // a focused field.
        getDeleteDrawable();
        editTextOnTouchEvent(et_client_name);
        editTextOnTouchEvent(et_more_street);
        editTextOnTouchEvent(et_contact_person);
        editTextOnTouchEvent(et_contact_person_job);
        editTextOnTouchEvent(et_contact_tel);
        editTextOnTouchEvent(et_client_idea);
        editTextOnTouchEvent(et_select_city);
        // The timer starts last, after every view it reads has been found.
        initTimerTwo();
        sendTimerTaskTwo();
    }

    // 写子线程中的操作,解析省市区数据
    private void initJsonData() {
        // Runs on a worker thread. It reads the bundled province.json asset and flattens it into
        // the three picker lists.
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        //获取assets目录下的json文件数据
        String provinceJson = getJsonDataUtil.getJson(this, "province.json");

        ArrayList<JsonBean> jsonbean = parseData(provinceJson);//用Gson 转成实体

        //添加省数据
        options1Items = jsonbean;

        // For a province with two cities having three and four districts, cityList gets two names
        // and province_AreaList gets two lists of sizes 3 and 4. Both are appended at the
        // province's index.
        for (int i = 0; i < jsonbean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonbean.get(i).getCitylist().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonbean.get(i).getCitylist().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                for (int d = 0; d < jsonbean.get(i).getCitylist().get(c).getArealist().size(); d++) {//该城市对应地区所有数据
                    String AreaName = jsonbean.get(i).getCitylist().get(c).getArealist().get(d).getName();
                    city_AreaList.add(AreaName);//添加该城市所有地区数据
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        // Reported through mHandler so that isLoaded is set on the main thread.
        mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_SUCCESS);
    }

    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        // Parses the top-level JSON array and converts each element to a JsonBean with Gson. On
        // any exception it posts MSG_LOAD_FAILED and returns the provinces converted before the
        // error, or an empty list if the text was not an array.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_FAILED);
        }
        return detail;
    }


    /*
     * 获取BinDing号码
     * */
    private void getBinDingNumber() {
        // Retrofit client with Gson conversion, aimed at the same host as the record request.
        // ApiStore declares the lookup call.
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.sales-shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())//添加Gson解析
                .build();
        // 获取ApiStore.java返回的这个接口类
        ApiStore mApiStore = mRetrofit.create(ApiStore.class);
        retrofit2.Call<BinDingModel> call = mApiStore.getBinDingNumber(accountPhone);
        // Runs asynchronously. On status 0 the bound number is stored for later requests. A
        // failure or any other status leaves BindingPhonenum unchanged, so account_phonenum uses
        // its fallbacks.
        call.enqueue(new retrofit2.Callback<BinDingModel>() {
            @Override
            public void onResponse(retrofit2.Call<BinDingModel> call, retrofit2.Response<BinDingModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 0) {
                        BindingPhonenum = response.body().getBindingPhonenum();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BinDingModel> call, Throwable t) {

            }
        });
    }

    /*初始化显示数据*/
    public void initData() {
        // The wheel uses the deduplicated model list. With no models, data stays null and the
        // wheel gets no adapter.
        if (mList != null && mList.size() > 0) {
            data = mList.toArray(new String[0]);
        }
        if (data != null && data.length > 0) {
            // The selection starts in the middle: five models give index 5/2 = 2, the third; four
            // models also give index 2.
            mCurrentBusinessType = data[data.length / 2]; // 初始状态设置为中间
            // 为WheelView设置适配器
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(this, data);
            adapter.setTextSize(17);
            wheelView.setViewAdapter(adapter);
            // Sets item 0 first, then the middle item, so the wheel ends on the same item that
            // mCurrentBusinessType already holds.
            wheelView.setCurrentItem(0); // 初始化的时候，或者加载第一个值
            wheelView.setCurrentItem(data.length / 2);
        }
    }

    /*
     * 更换状态栏背景色
     * */
    public void changeStatusBarBackground() {
        // Window.setStatusBarColor requires API 21 or later.
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);
    }

    /*
     * 初始化一些变量
     * */
    public void init() {
        // Runs before any view exists. It creates the HTTP client, and takes the Util singleton
        // only if none is held yet.
        client = new OkHttpClient();
        if (utilInstance == null) {
            utilInstance = Util.getInstance();
        }
    }

    /*获取Intent携带的值*/
    public void getIntentValue() {
        // Reads the launch data. Model names are merged into mList without duplicates. If "展示" is
        // present, the form is prefilled for editing, existing photos are added as network items,
        // and checkValue may lock the form.
        inBlackList = SPUtil.getIntegerByKey(this, "inBlackList");
        if (AddDemoRecordActivity.this.getIntent().getStringExtra("账户手机号") != null) {
            accountPhone = AddDemoRecordActivity.this.getIntent().getStringExtra("账户手机号");
        }
        if (AddDemoRecordActivity.this.getIntent().getStringArrayListExtra("仪器型号集合") != null) {
            mListPre = AddDemoRecordActivity.this.getIntent().getStringArrayListExtra("仪器型号集合");//获取传来的值
        }
        if (mListPre != null && mListPre.size() > 0) {
            for (int i = 0; i < mListPre.size(); i++) {
                // Duplicates are skipped, so ["A", "B", "A"] becomes ["A", "B"], keeping
                // first-seen order.
                if (mList != null && !mList.contains(mListPre.get(i))) {//重复的不添加
                    mList.add(mListPre.get(i));
                }
            }
        }

        // Edit mode. Each prefill below sets a view only when both its extra and the view exist.
        if (AddDemoRecordActivity.this.getIntent().getStringExtra("展示") != null) {
            judge = AddDemoRecordActivity.this.getIntent().getStringExtra("展示");
            if (tv_return != null) {
                tv_return.setText("返回");
            }
            AddDemoRecordActivity.this.getIntent().getStringExtra("标题");

            if (AddDemoRecordActivity.this.getIntent().getStringExtra("仪器型号") != null) {
                if (tv_demo_machi_type_value != null) {
                    tv_demo_machi_type_value.setText(AddDemoRecordActivity.this.getIntent().getStringExtra("仪器型号"));
                }
            }

            if (AddDemoRecordActivity.this.getIntent().getStringExtra("客户名称") != null) {
                if (et_client_name != null) {
                    et_client_name.setText(AddDemoRecordActivity.this.getIntent().getStringExtra("客户名称"));
                }
            }

            if (AddDemoRecordActivity.this.getIntent().getStringExtra("省市区") != null) {
                if (et_select_city != null) {
                    et_select_city.setText(AddDemoRecordActivity.this.getIntent().getStringExtra("省市区"));
                }
            }

            if (AddDemoRecordActivity.this.getIntent().getStringExtra("街道") != null) {
                if (et_more_street != null) {
                    et_more_street.setText(AddDemoRecordActivity.this.getIntent().getStringExtra("街道"));
                }
            }

            if (AddDemoRecordActivity.this.getIntent().getStringExtra("联系人") != null) {
                if (et_contact_person != null) {
                    et_contact_person.setText(AddDemoRecordActivity.this.getIntent().getStringExtra("联系人"));
                }
            }

            if (AddDemoRecordActivity.this.getIntent().getStringExtra("联系人职务") != null) {
                if (et_contact_person_job != null) {
                    et_contact_person_job.setText(AddDemoRecordActivity.this.getIntent().getStringExtra("联系人职务"));
                }
            }

            if (AddDemoRecordActivity.this.getIntent().getStringExtra("联系电话") != null) {
                if (et_contact_tel != null) {
                    et_contact_tel.setText(AddDemoRecordActivity.this.getIntent().getStringExtra("联系电话"));
                }
            }

            if (AddDemoRecordActivity.this.getIntent().getStringExtra("客户想法") != null) {
                if (et_client_idea != null) {
                    et_client_idea.setText(AddDemoRecordActivity.this.getIntent().getStringExtra("客户想法"));
                }
            }

            if (utilInstance != null) {
                utilInstance.BengDiOrNet = 2;
            }

            //图片资源-----------------------------------------------------
            if (AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片1") != null && AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片1").length() > 0) {
                // Each of the six photo extras is handled the same way: a non-empty address
                // becomes an ImageItem with sign 2, marking a network photo to download at submit.
                // Adding them here, before any picker result, keeps network photos at the front of
                // selImageList, which the submit loop relies on.
                photo1 = AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片1");
                if (photo1 != null && photo1.length() > 0) {
                    ImageItem photoItem1 = new ImageItem();
                    photoItem1.path = photo1;
                    photoItem1.setSign(2);
                    if (selImageList != null) {
                        selImageList.add(photoItem1);        //选中/拍摄的图片显示到一个地方
                        // The adapter is given the same list after each addition so the grid shows
                        // the new photo.
                        adapter.setImages(selImageList);
                    }
                }
            }
            //--------------------------------------------------------------------------------
            if (AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片2") != null && AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片2").length() > 0) {
                photo2 = AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片2");
                if (photo2 != null && photo2.length() > 0) {
                    ImageItem photoItem2 = new ImageItem();
                    photoItem2.path = photo2;
                    photoItem2.setSign(2);
                    if (selImageList != null) {
                        selImageList.add(photoItem2);        //选中/拍摄的图片显示到一个地方
                        adapter.setImages(selImageList);
                    }
                }
            }
            //--------------------------------------------------------------------------------
            if (AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片3") != null && AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片3").length() > 0) {
                photo3 = AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片3");
                if (photo3 != null && photo3.length() > 0) {
                    ImageItem photoItem3 = new ImageItem();
                    photoItem3.path = photo3;
                    photoItem3.setSign(2);
                    if (selImageList != null) {
                        selImageList.add(photoItem3);        //选中/拍摄的图片显示到一个地方
                        adapter.setImages(selImageList);
                    }
                }
            }
            //--------------------------------------------------------------------------------
            if (AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片4") != null && AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片4").length() > 0) {
                photo4 = AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片4");
                if (photo4 != null && photo4.length() > 0) {
                    ImageItem photoItem4 = new ImageItem();
                    photoItem4.path = photo4;
                    photoItem4.setSign(2);
                    if (selImageList != null) {
                        selImageList.add(photoItem4);        //选中/拍摄的图片显示到一个地方
                        adapter.setImages(selImageList);
                    }
                }
            }
            //--------------------------------------------------------------------------------
            if (AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片5") != null && AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片5").length() > 0) {
                photo5 = AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片5");
                if (photo5 != null && photo5.length() > 0) {
                    ImageItem photoItem5 = new ImageItem();
                    photoItem5.path = photo5;
                    photoItem5.setSign(2);
                    if (selImageList != null) {
                        selImageList.add(photoItem5);        //选中/拍摄的图片显示到一个地方
                        adapter.setImages(selImageList);
                    }
                }
            }
            //--------------------------------------------------------------------------------
            if (AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片6") != null && AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片6").length() > 0) {
                photo6 = AddDemoRecordActivity.this.getIntent().getStringExtra("现场照片6");
                if (photo6 != null && photo6.length() > 0) {
                    ImageItem photoItem6 = new ImageItem();
                    photoItem6.path = photo6;
                    photoItem6.setSign(2);
                    if (selImageList != null) {
                        selImageList.add(photoItem6);        //选中/拍摄的图片显示到一个地方
                        adapter.setImages(selImageList);
                    }
                }
            }
            // Kept for the request, which sends it only when judge is set.
            if (AddDemoRecordActivity.this.getIntent().getStringExtra("编码") != null) {
                sale_code = AddDemoRecordActivity.this.getIntent().getStringExtra("编码");
            }
            if (AddDemoRecordActivity.this.getIntent().getStringExtra("检查值") != null) {
                checkValue = AddDemoRecordActivity.this.getIntent().getStringExtra("检查值");
            }
            // Both "1" and "2" add the same overlay to fl at child index 1, filling it and reset
            // to position 0,0. It therefore draws above the first child, and this activity's
            // onTouch swallows every touch on it.
            if (checkValue != null && checkValue.equals("1")) {
                if (fl != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    if (rl_tuCen != null) {
                        rl_tuCen.setX(0);
                        rl_tuCen.setY(0);
                    }
                    // Without rl_tuCen, addView would receive a null child; both branches check
                    // fl, and initView always inflates rl_tuCen before this runs.
                    fl.addView(rl_tuCen, 1, layoutParams);
                }
            } else if (checkValue != null && checkValue.equals("2")) {
                if (fl != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    if (rl_tuCen != null) {
                        rl_tuCen.setX(0);
                        rl_tuCen.setY(0);
                    }
                    fl.addView(rl_tuCen, 1, layoutParams);
                }
            }
        }
    }

    /*
     * 初始化控件
     * */
    public void initView() {
        fl = findViewById(R.id.fl);
        // Inflated without a parent so getIntentValue can add it to fl later. This activity's
        // onTouch consumes its touches.
        rl_tuCen = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tu_cen, null);//覆盖在EditText上面，用来拦截触摸事件使用
        rl_tuCen.setOnTouchListener(this);


        tv_title = findViewById(R.id.tv_top);
        tv_return = findViewById(R.id.tv_return);
        tv_demo_machi_type_value = findViewById(R.id.tv_demo_machi_type_value);
        et_client_name = findViewById(R.id.et_client_name);//客户名称
        tv_select_city = findViewById(R.id.tv_select_city);
        et_select_city = findViewById(R.id.et_select_city);//省市区地址
        et_more_street = findViewById(R.id.et_rec_addr);//街道地址
        et_contact_person = findViewById(R.id.et_contact_man);//联系人
        et_contact_person_job = findViewById(R.id.et_contact_man_job);//联系人职务
        et_contact_tel = findViewById(R.id.et_contact_tel_1);//联系电话
        et_client_idea = findViewById(R.id.et_comment);//客户想法或意见
        et_company_phone = findViewById(R.id.et_company_phone);//公司内部电话
        btn_save = findViewById(R.id.btn_submi);//保存提交
        progressBar = findViewById(R.id.progressbar_circle);//加载形状
        ll_selector1 = findViewById(R.id.ll_selector_business_type);
        wheelView = findViewById(R.id.wv1);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        recyclerView = findViewById(R.id.recyclerView);
        //图片相关部分--------------------------------------------------------------------------
        selImageList = new ArrayList<>();
        // The adapter holds the same list instance that the rest of the class appends to. It caps
        // the grid at maxImgCount items.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);//选择的图片数
        adapter.setOnItemClickListener(this);
        // Photos are laid out four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /*
     * 方法:        onActivityResult()
     * 功能:        判断下当前是哪个意图，然后在执行相应的操作
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with result code 1004 and the select request code are handled. Each
        // returned image is marked sign 1 (local) and appended after the existing photos.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (ImageItem i : images) {
                    i.setSign(1);
                }
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    /*
     * 方法:        onclick()
     * 功能:        处理点击事件
     * */
    public void onclick(View view) {
        // Handles clicks by view id.
        switch (view.getId()) {
            case R.id.rl_return://返回
                shutUpSoftKeyBoard();
                finish();
                break;

            case R.id.tv_demo_machi_type_value://选择仪器型号

                // Opens the model wheel panel when it is hidden, and closes the keyboard so the
                // keyboard does not cover the panel.
                if (ll_selector1 != null && (ll_selector1.getVisibility() == View.INVISIBLE)) {
                    ll_selector1.setVisibility(View.VISIBLE);
                }
                shutUpSoftKeyBoard();//隐藏键盘
                break;

            case R.id.tv_cancel://选择文本操作的取消
                if (ll_selector1 != null && ll_selector1.getVisibility() == View.VISIBLE) {
                    ll_selector1.setVisibility(View.INVISIBLE);
                }
                break;

            // Confirm hides the panel and copies the wheel's current model into the text view. The
            // timer then picks that text up into the cached value that validation reads.
            case R.id.tv_sure://选择文本操作的确认
                if (ll_selector1 != null && ll_selector1.getVisibility() == View.VISIBLE) {
                    ll_selector1.setVisibility(View.INVISIBLE);
                }
                if (tv_demo_machi_type_value != null) {
                    tv_demo_machi_type_value.setText(mCurrentBusinessType + "");
                }
                break;
            case R.id.tv_select_city://省市区地址

                // 条件选择器初始化
                if (isLoaded) {
                    // The picker opens only once isLoaded is true; before that the user sees a
                    // wait message.
                    showPickerView();
                } else {
                    Toast.makeText(this, "数据加载中，请稍后", Toast.LENGTH_SHORT).show();
                }
                shutUpSoftKeyBoard();
                break;


            case R.id.btn_submi://保存提交

                if (btn_save != null) {
                    // Save is disabled and the progress bar shown at once. Each failure path
                    // below, and each request or download failure, undoes both. onResume
                    // re-enables save only while the progress bar is hidden.
                    btn_save.setEnabled(false);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                // Each check below runs on its own and shows its own message. None of them
                // returns, so one tap can queue several messages. The compound check further down
                // is what actually decides whether anything is sent.
                if (selImageList != null && selImageList.size() == 0) {
                    Util.showText(this, "未获取现场图片或者获取的图片资源地址为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (selImageList == null) {
                    Util.showText(this, "未获取现场图片或者获取的图片资源地址为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                if (TextUtils.isEmpty(et_client_idea_inputValue)) {
                    Util.showText(this, "客户想法不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                if (TextUtils.isEmpty(et_contact_tel_inputValue)) {
                    Util.showText(this, "联系电话不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                if (TextUtils.isEmpty(et_contact_person_job_inputValue)) {
                    Util.showText(this, "联系人职务不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                if (TextUtils.isEmpty(et_contact_person_inputValue)) {
                    Util.showText(this, "联系人不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                if (TextUtils.isEmpty(et_more_street_inputValue)) {
                    Util.showText(this, "街道等地址不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                if (TextUtils.isEmpty(et_select_city_inputValue)) {
                    Util.showText(this, "省市区地址不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                if (TextUtils.isEmpty(et_client_name_inputValue)) {
                    Util.showText(this, "客户名称不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                if (TextUtils.isEmpty(tv_demo_machi_type_value_inputValue)) {
                    Util.showText(this, "演示仪器型号不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                // All eight cached fields must be non-empty. The company phone is not part of this
                // check.
                if (!TextUtils.isEmpty(tv_demo_machi_type_value_inputValue) && !TextUtils.isEmpty(et_client_name_inputValue) && !TextUtils.isEmpty(et_select_city_inputValue) && !TextUtils.isEmpty(et_more_street_inputValue) && !TextUtils.isEmpty(et_contact_person_inputValue) && !TextUtils.isEmpty(et_contact_person_job_inputValue) && !TextUtils.isEmpty(et_contact_tel_inputValue) && !TextUtils.isEmpty(et_client_idea_inputValue)) {
                    // An empty photo list sends nothing, because this requires at least one photo.
                    if (selImageList != null && selImageList.size() > 0) {//根据图片数量进行选择性判断
                        netImageCount = 0;
                        localImageCount = 0;
                        collectLen = selImageList.size();
                        // Counts photos by sign: 2 is network and 1 is local. Any other sign value
                        // counts as neither.
                        for (ImageItem si : selImageList) {
                            if (si.getSign() == 2) {//网络数据
                                netImageCount = netImageCount + 1;
                            } else if (si.getSign() == 1) {//本地
                                localImageCount = localImageCount + 1;
                            }
                        }
                        // Clears the slots so strings from an earlier attempt cannot be sent
                        // again.
                        setEmpty();//各个地址置空
                        // If any photo is a network photo, the request is sent later by handler,
                        // once every download has finished. Downloads start for positions 0 to
                        // netImageCount−1, which is where getIntentValue placed the network
                        // photos.
                        if (netImageCount > 0) {
                            netImageDone = 0;
                            for (int i = 0; i < netImageCount; i++) {
                                getImageUrlBitmap(selImageList.get(i).path, netImageCount, i);//回调语句
                            }
                        } else {//全部是本地数据的情况
                            // All-local path: positions 0 to collectLen−1 are decoded and
                            // compressed into slots One to N on the main thread and sent at once.
                            // For example, collectLen 3 fills imageUrlOne to imageUrlThree.
                            switch (collectLen) {
                                case 1:
                                    Bitmap bitmapOne = utilInstance.decodeImageFile(selImageList.get(0).path);
                                    if (bitmapOne != null) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmapOne);
                                    }
                                    imageUrlOne = imageUrlOne.replaceAll("//", "1234567");
                                    sendRequestAddDemoRecord(accountPhone, imageUrlOne);//请求接口
                                    break;
                                case 2:
                                    Bitmap bitmapOne2 = utilInstance.decodeImageFile(selImageList.get(0).path);
                                    if (bitmapOne2 != null) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmapOne2);
                                    }
                                    imageUrlOne = imageUrlOne.replaceAll("//", "1234567");

                                    Bitmap bitmapTwo2 = utilInstance.decodeImageFile(selImageList.get(1).path);
                                    if (bitmapTwo2 != null) {
                                        imageUrlTwo = utilInstance.compressBitmap2(bitmapTwo2);
                                    }
                                    imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                                    sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo);//请求接口
                                    break;
                                case 3:
                                    Bitmap bitmapOne3 = utilInstance.decodeImageFile(selImageList.get(0).path);
                                    if (bitmapOne3 != null) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmapOne3);
                                    }
                                    imageUrlOne = imageUrlOne.replaceAll("//", "1234567");

                                    Bitmap bitmapTwo3 = utilInstance.decodeImageFile(selImageList.get(1).path);
                                    if (bitmapTwo3 != null) {
                                        imageUrlTwo = utilInstance.compressBitmap2(bitmapTwo3);
                                    }
                                    imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");

                                    Bitmap bitmapThree3 = utilInstance.decodeImageFile(selImageList.get(2).path);
                                    if (bitmapThree3 != null) {
                                        imageUrlThree = utilInstance.compressBitmap2(bitmapThree3);
                                    }
                                    imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                                    sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree);//请求接口
                                    break;
                                case 4:
                                    Bitmap bitmapOne4 = utilInstance.decodeImageFile(selImageList.get(0).path);
                                    if (bitmapOne4 != null) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmapOne4);
                                    }
                                    imageUrlOne = imageUrlOne.replaceAll("//", "1234567");

                                    Bitmap bitmapTwo4 = utilInstance.decodeImageFile(selImageList.get(1).path);
                                    if (bitmapTwo4 != null) {
                                        imageUrlTwo = utilInstance.compressBitmap2(bitmapTwo4);
                                    }
                                    imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");

                                    Bitmap bitmapThree4 = utilInstance.decodeImageFile(selImageList.get(2).path);
                                    if (bitmapThree4 != null) {
                                        imageUrlThree = utilInstance.compressBitmap2(bitmapThree4);
                                    }
                                    imageUrlThree = imageUrlThree.replaceAll("//", "1234567");

                                    Bitmap bitmapFour4 = utilInstance.decodeImageFile(selImageList.get(3).path);
                                    if (bitmapFour4 != null) {
                                        imageUrlFour = utilInstance.compressBitmap2(bitmapFour4);
                                    }
                                    imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                                    sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour);//请求接口
                                    break;
                                case 5:
                                    Bitmap bitmapOne5 = utilInstance.decodeImageFile(selImageList.get(0).path);
                                    if (bitmapOne5 != null) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmapOne5);
                                    }
                                    imageUrlOne = imageUrlOne.replaceAll("//", "1234567");

                                    Bitmap bitmapTwo5 = utilInstance.decodeImageFile(selImageList.get(1).path);
                                    if (bitmapTwo5 != null) {
                                        imageUrlTwo = utilInstance.compressBitmap2(bitmapTwo5);
                                    }
                                    imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");

                                    Bitmap bitmapThree5 = utilInstance.decodeImageFile(selImageList.get(2).path);
                                    if (bitmapThree5 != null) {
                                        imageUrlThree = utilInstance.compressBitmap2(bitmapThree5);
                                    }
                                    imageUrlThree = imageUrlThree.replaceAll("//", "1234567");

                                    Bitmap bitmapFour5 = utilInstance.decodeImageFile(selImageList.get(3).path);
                                    if (bitmapFour5 != null) {
                                        imageUrlFour = utilInstance.compressBitmap2(bitmapFour5);
                                    }
                                    imageUrlFour = imageUrlFour.replaceAll("//", "1234567");

                                    Bitmap bitmapFive5 = utilInstance.decodeImageFile(selImageList.get(4).path);
                                    if (bitmapFive5 != null) {
                                        imageUrlFive = utilInstance.compressBitmap2(bitmapFive5);
                                    }
                                    imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                                    sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);//请求接口
                                    break;
                                case 6:
                                    Bitmap bitmapOne6 = utilInstance.decodeImageFile(selImageList.get(0).path);
                                    if (bitmapOne6 != null) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmapOne6);
                                    }
                                    imageUrlOne = imageUrlOne.replaceAll("//", "1234567");

                                    Bitmap bitmapTwo6 = utilInstance.decodeImageFile(selImageList.get(1).path);
                                    if (bitmapTwo6 != null) {
                                        imageUrlTwo = utilInstance.compressBitmap2(bitmapTwo6);
                                    }
                                    imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");

                                    Bitmap bitmapThree6 = utilInstance.decodeImageFile(selImageList.get(2).path);
                                    if (bitmapThree6 != null) {
                                        imageUrlThree = utilInstance.compressBitmap2(bitmapThree6);
                                    }
                                    imageUrlThree = imageUrlThree.replaceAll("//", "1234567");

                                    Bitmap bitmapFour6 = utilInstance.decodeImageFile(selImageList.get(3).path);
                                    if (bitmapFour6 != null) {
                                        imageUrlFour = utilInstance.compressBitmap2(bitmapFour6);
                                    }
                                    imageUrlFour = imageUrlFour.replaceAll("//", "1234567");

                                    Bitmap bitmapFive6 = utilInstance.decodeImageFile(selImageList.get(4).path);
                                    if (bitmapFive6 != null) {
                                        imageUrlFive = utilInstance.compressBitmap2(bitmapFive6);
                                    }
                                    imageUrlFive = imageUrlFive.replaceAll("//", "1234567");

                                    Bitmap bitmapSix6 = utilInstance.decodeImageFile(selImageList.get(5).path);
                                    if (bitmapSix6 != null) {
                                        imageUrlSix = utilInstance.compressBitmap2(bitmapSix6);
                                    }
                                    imageUrlSix = imageUrlSix.replaceAll("//", "1234567");
                                    sendRequestAddDemoRecord(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive, imageUrlSix);//请求接口
                                    break;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 条件选择器
     */
    private void showPickerView() {
        // Builds a fresh three-level picker on every tap. The selection listener receives one
        // index per level.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mCurrentProvince = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                mCurrentCity = options2Items.size() > 0 &&
                        options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "";
                mCurrentDistrict = options2Items.size() > 0 &&
                        options3Items.get(options1).size() > 0 &&
                        options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3) : "";

                // The three names are joined without separators and written to the region field.
                // The timer then copies the text into the cached value.
                String tx_city = mCurrentProvince + mCurrentCity + mCurrentDistrict;
                et_select_city.setText(tx_city);
            }
        })
                .setTitleText("")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // These are the same three lists initJsonData built, and their index alignment is what
        // makes the cascading levels match.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /*设置当前的地址值的为空*/
    public void setEmpty() {
        // Resets each non-empty slot to "". A null slot stays null.
        if (imageUrlOne != null && imageUrlOne.length() > 0) {
            imageUrlOne = "";
        }
        if (imageUrlTwo != null && imageUrlTwo.length() > 0) {
            imageUrlTwo = "";
        }
        if (imageUrlThree != null && imageUrlThree.length() > 0) {
            imageUrlThree = "";
        }
        if (imageUrlFour != null && imageUrlFour.length() > 0) {
            imageUrlFour = "";
        }
        if (imageUrlFive != null && imageUrlFive.length() > 0) {
            imageUrlFive = "";
        }
        if (imageUrlSix != null && imageUrlSix.length() > 0) {
            imageUrlSix = "";
        }
    }

    /*
     * 方法:        initTimerTwo()
     * 功能:        初始化 timerTwo  handlerTwo
     * */
    public void initTimerTwo() {
        // The timer and the handler are split on purpose: the task on the timer thread only posts
        // a message, and this handler, created on the main thread, does the view work.
        timerTwo = new Timer();
        handlerTwo = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // On every tick, each field's current text is copied into its cached string.
                tv_demo_machi_type_value_inputValue = tv_demo_machi_type_value.getText().toString();
                et_client_name_inputValue = et_client_name.getText().toString();
                et_more_street_inputValue = et_more_street.getText().toString();
                et_select_city_inputValue = et_select_city.getText().toString();
                et_contact_person_inputValue = et_contact_person.getText().toString();
                et_contact_person_job_inputValue = et_contact_person_job.getText().toString();
                et_contact_tel_inputValue = et_contact_tel.getText().toString();
                et_client_idea_inputValue = et_client_idea.getText().toString();
                et_company_phone_inputValue = et_company_phone.getText().toString();

                // Clear-icon rule, applied to seven fields: the icon shows only when the field has
                // text and has focus, and is removed otherwise. The model text view and the
                // company phone never get an icon.
                if (TextUtils.isEmpty(et_client_name_inputValue)) {
                    et_client_name.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_client_name_inputValue) && et_client_name.isFocused()) {
                    et_client_name.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_client_name_inputValue) && !et_client_name.isFocused()) {
                    et_client_name.setCompoundDrawables(null, null, null, null);
                }

                if (TextUtils.isEmpty(et_select_city_inputValue)) {
                    et_select_city.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_select_city_inputValue) && et_select_city.isFocused()) {
                    et_select_city.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_select_city_inputValue) && !et_select_city.isFocused()) {
                    et_select_city.setCompoundDrawables(null, null, null, null);
                }
                if (TextUtils.isEmpty(et_more_street_inputValue)) {
                    et_more_street.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_more_street_inputValue) && et_more_street.isFocused()) {
                    et_more_street.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_more_street_inputValue) && !et_more_street.isFocused()) {
                    et_more_street.setCompoundDrawables(null, null, null, null);
                }
                if (TextUtils.isEmpty(et_contact_person_inputValue)) {
                    et_contact_person.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_contact_person_inputValue) && et_contact_person.isFocused()) {
                    et_contact_person.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_contact_person_inputValue) && !et_contact_person.isFocused()) {
                    et_contact_person.setCompoundDrawables(null, null, null, null);
                }
                if (TextUtils.isEmpty(et_contact_person_job_inputValue)) {
                    et_contact_person_job.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_contact_person_job_inputValue) && et_contact_person_job.isFocused()) {
                    et_contact_person_job.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_contact_person_job_inputValue) && !et_contact_person_job.isFocused()) {
                    et_contact_person_job.setCompoundDrawables(null, null, null, null);
                }
                if (TextUtils.isEmpty(et_contact_tel_inputValue)) {
                    et_contact_tel.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_contact_tel_inputValue) && et_contact_tel.isFocused()) {
                    et_contact_tel.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_contact_tel_inputValue) && !et_contact_tel.isFocused()) {
                    et_contact_tel.setCompoundDrawables(null, null, null, null);
                }
                if (TextUtils.isEmpty(et_client_idea_inputValue)) {
                    et_client_idea.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_client_idea_inputValue) && et_client_idea.isFocused()) {
                    et_client_idea.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_client_idea_inputValue) && !et_client_idea.isFocused()) {
                    et_client_idea.setCompoundDrawables(null, null, null, null);
                }
            }
        };
    }

    /*
     * 方法:        sendTimerTaskTwo()
     * 功能:        发送实时定时器二
     * */
    public void sendTimerTaskTwo() {
        // The first tick runs immediately, then one every 10 ms until onDestroy cancels the timer.
        timerTwo.schedule(new MyTimerTaskTwo(), 0, 10);//10毫秒执行一次
    }

    /*
     * 定时通知handlerTwo刷新输入值
     * */
    public class MyTimerTaskTwo extends TimerTask {
        @Override
        public void run() {
            // Only posts an empty message. All view access happens in handlerTwo on the main
            // thread.
            handlerTwo.sendEmptyMessage(0);
        }
    }

    /*获取删除的图标*/
    public void getDeleteDrawable() {
        // Loads the icon with the activity theme, tints it gray and sets bounds 50 px wide (−5 to
        // 45) and 45 px high. setCompoundDrawables draws nothing useful unless bounds are set
        // explicitly.
        drawable_delete_two = getResources().getDrawable(R.drawable.denglu_cha_two, getTheme());
        drawable_delete_two.setTint(Color.GRAY);
        drawable_delete_two.setBounds(-5, 0, DELETE_PICTURE_HEIGHT_TWO, DELETE_PICTURE_HEIGHT_TWO);
    }

    /*处理原本存在的EditText的触摸事件*/
    public void editTextOnTouchEvent(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press is tested, so a drag that ends over the icon does not
                // clear the field.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//根据MotionEvent中的ACTION_X来判断当前动作是按下抬起还是移动
                    int editWidth = editText.getWidth();
                    int editHeight = editText.getHeight();
                    float eventX = event.getX();
                    float eventY = event.getY();
                    // The icon is assumed to be vertically centered. For a field 100 px high, top
                    // = (100 − 45) / 2 = 27, so presses with y from 27 to 72 qualify.
                    int top = (editHeight - DELETE_PICTURE_HEIGHT_TWO) / 2;//删除图标的上边界
                    // Horizontal hit band for the icon. For width 600 and right padding 20, x from
                    // 535 to 580 clears the text. This holds whether or not the icon is currently
                    // shown.
                    if (eventX >= (editWidth - DELETE_PICTURE_HEIGHT_TWO - editText.getPaddingRight()) && eventX <= (editWidth - editText.getPaddingRight())) {//点击删除图标
                        if (eventY >= top && eventY <= (top + DELETE_PICTURE_HEIGHT_TWO)) {
                            editText.setText("");
                        }
                    }
                    editText.setCursorVisible(true);
                    // Pressing any of these fields also hides the model wheel panel and re-enables
                    // the model view.
                    if (ll_selector1 != null && (ll_selector1.getVisibility() == View.VISIBLE)) {
                        ll_selector1.setVisibility(View.INVISIBLE);
                    }
                    if (tv_demo_machi_type_value != null) {
                        tv_demo_machi_type_value.setEnabled(true);
                    }
                }
                // Returning false lets the EditText handle the touch normally, so focus and cursor
                // still move.
                return false;//不截停
            }
        });
    }

    /*关闭键盘*/
    public void shutUpSoftKeyBoard() {
        //获取软键盘管理类
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //关闭软键盘
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /*生命周期-再次*/
    @Override
    protected void onResume() {
        super.onResume();
        // Save is re-enabled unless the progress bar shows a submission still in flight.
        if (btn_save != null && (progressBar == null || progressBar.getVisibility() != View.VISIBLE)) {
            btn_save.setEnabled(true);
        }
        if (tv_demo_machi_type_value != null) {
            tv_demo_machi_type_value.setEnabled(true);
        }
        // Re-enables the add view that onItemClick disabled, covering a return from the image
        // grid.
        if (Util.view_add_three != null) {
            Util.view_add_three.setEnabled(true);
        }
    }


    /*生命周期-结束*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops future ticks, purge drops the cancelled task from the queue, and nulling
        // the field marks the timer as gone.
        if (timerTwo != null) {
            timerTwo.cancel();
            timerTwo.purge();
            timerTwo = null;
        }
        if (mHandler!=null){
            // Removes any pending region-load messages so none is handled after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
