/*
 * Lets a user create or edit a training record (instrument model, date and time, region and
 * street, head count and up to six site photos) and posts it as JSON to the training endpoint.
 * onCreate binds the views and starts two things: a background parse of the bundled province
 * table, and a 10 ms timer that copies the form's text into the *_inputValue strings that the
 * submit button reads. Intent extras can preload an existing record, including photo URLs marked
 * as network images, and a check value of "1" or "2" lays a touch-swallowing overlay over the
 * form. On submit, network photos are downloaded in parallel; when the last one finishes, the
 * handler from parseNetImageSuccess compresses the local photos and calls sendRequestAddTrain. A
 * reply status of "0" returns result code 200 and closes the screen.
 */
package leica.team.zfam.hxsales.activity_base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

import okhttp3.Call;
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
 * Implements three listeners. The wheel's change callback tracks the selected model. The image
 * adapter's item click opens the camera or album chooser. View.OnTouchListener serves the
 * read-only overlay rl_tuCen.
 */
public class AddTrainRecordActivity extends Activity implements OnWheelChangedListener, ImagePickerAdapter.OnRecyclerViewItemClickListener,View.OnTouchListener {

    /**
     * Main-thread handler fed by MyTimerTaskTwo every 10 ms; each message refreshes the cached
     * input strings and the clear icons. It is created in initTimerTwo, so sendTimerTaskTwo must
     * run after that.
     */
    private Handler handlerTwo;
    private DatePicker datePicker;
    private TimePicker timePicker;
    /**
     * Panel holding datePicker and timePicker. Tapping the time value shows it; cancel, confirm,
     * the photo area or touching a text field hides it.
     */
    private RelativeLayout rl_time_selector;
    /**
     * Overlay inflated from tu_cen in initView. For locked records, getIntentValue inserts it into
     * fl at child index 1, and its onTouch consumes every touch.
     */
    private RelativeLayout rl_tuCen;
    private RecyclerView recyclerView;
    private ImagePickerAdapter adapter;
    /**
     * Container that receives the overlay; the overlay's child index decides which siblings it
     * covers.
     */
    private FrameLayout fl;
    private EditText et_company_phone;
    private EditText et_select_city;
    private EditText et_more_street;
    /**
     * Head count shown as text. The plus and minus handlers parse it with Integer.valueOf, so it
     * must hold digits only.
     */
    private TextView tv_num;
    /**
     * Plus and minus controls for tv_num; their clicks reach onclick by view id.
     */
    private TextView tv_add_code;
    private TextView tv_des_code;
    private TextView tv_select_city;

    private TextView tv_title;
    private TextView tv_return;
    /**
     * Shows the chosen training time as year-month-day hour:minute. The confirm button writes it,
     * or getIntentValue when editing; the timer copies it into tv_train_time_value_inputValue.
     */
    private TextView tv_train_time_value;
    private TextView tv_sure;
    private TextView tv_cancel;
    /**
     * Shows the selected instrument model; the wheel's confirm button fills it from
     * mCurrentBusinessType.
     */
    private TextView tv_train_machi_type_value;

    private String et_company_phone_inputValue;
    /**
     * Disabled while a submission is in flight. Every failure path re-enables it, and so does
     * onResume when the progress bar is not visible.
     */
    private Button btn_submi;
    private Button btn_false;
    private Button btn_true;
    private WheelView wheelView;
    /**
     * Model names shown on the wheel, copied from mList in initData. Stays null when no models
     * were passed in, and onChanged then ignores wheel changes.
     */
    private String[] data;
    private Bitmap bitmap;
    private LinearLayout ll_selector1;

    //进入此界面的原因
    private String judge = null;
    /**
     * Record code sent back with an edit. It is only included when judge is non-empty, and goes
     * out as the text null if the extra was missing.
     */
    private String sale_code=null;
    /**
     * Read from the intent only in edit mode; getIntentValue compares it with "1" and "2" to
     * decide whether to install the overlay.
     */
    private String checkValue;//值为1或者2时,不允许修改


    /**
     * Passed to ImageGridActivity; onActivityResult accepts results only with this request code
     * and result code 1004.
     */
    public static final int REQUEST_CODE_SELECT = 100;//调用相机 或者 图库
    public static final int REQUEST_CODE_PREVIEW = 101;//调用预览
    /**
     * photo1 to photo6 hold the network photo URLs from the intent's site-photo extras. Each
     * non-empty one also becomes an ImageItem with sign 2 in selImageList.
     */
    private String photo1=null;
    private String photo2;
    private String photo3;
    private String photo4;
    private String photo5;
    private String photo6;
    /**
     * Instrument models from the intent with repeats removed, in first-seen order; initData turns
     * it into the wheel's data array.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Raw model list from the intent, which may contain repeats.
     */
    private ArrayList<String> mListPre;
    /**
     * Read from SPUtil in getIntentValue; the value 1 makes onCreate query the bound phone number.
     */
    private int inBlackList;
    private String accountPhone;
    /**
     * Stored company phone; used as the account number when no bound number is available.
     */
    private String company_PhoneNumber;
    /**
     * Bound phone number returned by getBinDingNumber. When set and not the text null, it takes
     * precedence over the other numbers in the request.
     */
    private String BindingPhonenum;
    /**
     * Shared Util obtained in init. It provides decodeImageFile and compressBitmap2 and carries
     * the BengDiOrNet flag.
     */
    private Util utilInstance;
    private String imageString = "";
    /**
     * Drives MyTimerTaskTwo; created in initTimerTwo and cancelled in onDestroy.
     */
    private Timer timerTwo;

    //声明数据变量跟集合变量
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * options1Items, options2Items and options3Items are parallel. Index i is a province,
     * options2Items.get(i) holds its city names, and options3Items.get(i).get(c) holds the
     * district names of city c. initJsonData fills them on a worker thread.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Last province, city and district picked in showPickerView; joined together into
     * et_select_city.
     */
    private String mCurrentProvince;
    private String mCurrentCity;
    private String mCurrentDistrict;
    /**
     * Model currently under the wheel's centre. initData seeds it with the middle entry, onChanged
     * updates it, and the wheel's confirm button copies it into the model field.
     */
    private String mCurrentBusinessType;
    private boolean isLoaded = false;//省市区表是否加载完成


    /**
     * Visible while a submission runs; onResume checks its visibility before re-enabling the
     * submit button.
     */
    private ProgressBar progressBar;
    /**
     * Built by parseNetImageSuccess. getImageUrlBitmap messages it once all network photos are
     * converted, with what set to the network photo count.
     */
    private Handler handler;
    /**
     * status and msg are written by the network callback from the reply's status and Msg fields,
     * then read in the UI runnables it posts.
     */
    private String status;
    private String msg;
    /**
     * Created once in init and reused for every submission.
     */
    private OkHttpClient client;


    /**
     * Last chooser dialog shown by showDialog.
     */
    private SelectDialog dialog;
    /**
     * Position the image adapter reports for its add cell; only this position opens the camera or
     * album chooser.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Order matters. Network photos from the intent come first and local picks are appended after
     * them; both submit paths read photo i from position i.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * The limit of six matches the six photo slots and the six train_photo fields.
     */
    private int maxImgCount = 6;               //允许选择图片最大数
    /**
     * Latest batch returned by the image picker, before it is appended to selImageList.
     */
    private ArrayList<ImageItem> images = null;   //已经选中的所有图片

    /**
     * Recomputed on each submit. netImageCount and localImageCount split selImageList by sign 2
     * and sign 1, netImageLoaded counts finished downloads, and collectLen is the list size.
     */
    private int netImageCount=0;
    private int localImageCount=0;
    private int netImageLoaded=0;
    private int collectLen = 0;
    /**
     * imageUrlOne to imageUrlSix are the six photo slots, each holding a compressBitmap2 string
     * with every double slash rewritten. Slot n carries the photo at position n - 1 of
     * selImageList, and setEmpty blanks them before each submit.
     */
    private String imageUrlOne = "";    //post提交


    private String imageUrlTwo = "";
    private String imageUrlThree = "";
    private String imageUrlFour = "";
    private String imageUrlFive = "";
    private String imageUrlSix = "";
    /**
     * Scratch list that sendRequestAddTrain uses to index its varargs.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    /**
     * Grey clear icon drawn at the right of a focused, non-empty street or region field; prepared
     * by getDeleteDrawable.
     */
    private Drawable drawable_delete_two;
    /**
     * Side length of the clear icon in pixels. The same 45 sizes the drawable bounds and the tap
     * area in editTextOnTouchEvent, so changing one without the other misaligns the hit box.
     */
    private final int DELETE_PICTURE_HEIGHT_TWO = 45;

    //EditText_InputValue
    private String tv_num_inputValue;
    /**
     * These snapshots, along with tv_num_inputValue, are refreshed from the views every 10 ms by
     * handlerTwo. Submit validation and the request body read them instead of the views, so they
     * lag the screen by at most one tick.
     */
    private String et_select_city_inputValue;
    private String et_more_street_inputValue;
    private String tv_train_machi_type_value_inputValue;
    private String tv_train_time_value_inputValue;


    /**
     * Drives the province table load. MSG_LOAD_DATA spawns the parser thread, MSG_LOAD_SUCCESS
     * sets isLoaded and MSG_LOAD_FAILED shows a toast. The handler runs on the main thread, so the
     * worker thread reports here instead of touching that state directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage( Message msg) {
            switch (msg.what) {
                // Posted once from onCreate; the parse itself runs off the main thread.
                case JudgeUtil.MSG_LOAD_DATA:
                    //开启子线程，初始化城市数据，因为数据量大，防止ANR
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initJsonData();
                        }
                    }).start();
                    break;
                case JudgeUtil.MSG_LOAD_SUCCESS:
                    // Also reached after a parse failure, because initJsonData sends this message
                    // after parseData returns whatever it decoded; the picker then shows that
                    // partial table.
                    isLoaded = true;
                    break;
                case JudgeUtil.MSG_LOAD_FAILED:
                    Toast.makeText(AddTrainRecordActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    //发送post_请求
    public void sendRequestAddTrain(String accountPhone, String... imageUrls_Post_todo) {
        // Builds the JSON body from the cached form strings and the given photo strings, posts it,
        // and restores the submit button on any failure. The varargs count decides the photo
        // fields: one to six strings fill train_photo1 through train_photoN in order, while zero
        // or more than six add none. The accountPhone parameter becomes sale_action_uploader.
        if (arrayList != null && arrayList.size() > 0) {
            // The list survives between submissions, and the index reads below assume it starts
            // empty.
            arrayList.clear();
        }

        JSONObject json_train = new JSONObject();
        Date dt = new Date();//当前系统时间
        // sale_action_date is the device's local time at submit, formatted as year-month-day
        // hour:minute:second.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置显示格式
        String nowTime = df.format(dt);
        try {
                // account_phonenum is chosen in priority order: the bound number, then the stored
                // company number, then the account phone. A value that is empty or the literal
                // text null counts as absent.
                if (!TextUtils.isEmpty(BindingPhonenum)&&!BindingPhonenum.equals("null")){
                    json_train.put("account_phonenum", "" + BindingPhonenum);
                }
                else{
                    if(!TextUtils.isEmpty(company_PhoneNumber)&&!company_PhoneNumber.equals("null")){
                        json_train.put("account_phonenum", "" + company_PhoneNumber);
                    }
                    else{
                        // Falls back to accountPhone, which is sent as the text null if the intent
                        // had no account extra.
                        json_train.put("account_phonenum", "" + accountPhone);
                    }
                }
            json_train.put("sale_action_uploader", "" + accountPhone);
            json_train.put("sale_action_date", "" + nowTime);
            // Each cached string is concatenated onto an empty string, so a null snapshot is sent
            // as the text null rather than omitted.
            json_train.put("train_date", "" + tv_train_time_value_inputValue);
            json_train.put("train_address_region", "" + et_select_city_inputValue);
            json_train.put("train_address_street", "" + et_more_street_inputValue);
            json_train.put("train_people_number", "" + tv_num_inputValue);
            // Edit mode: a non-empty judge marks the request as an edit of the record named by
            // sale_code. A new record carries neither field.
            if(judge!=null&&judge.length()>0){
                json_train.put("purpose","2");//2代表为编辑培训
                json_train.put("sale_code", "" + sale_code);
            }

            json_train.put("train_instrumentmodel", "" + tv_train_machi_type_value_inputValue);
            // A single photo is written straight from the loop. Longer batches are first copied
            // into arrayList and read by index; three strings, for example, produce train_photo1
            // to train_photo3 from positions 0 to 2.
            if (imageUrls_Post_todo != null && imageUrls_Post_todo.length == 1) {
                for (String item_url : imageUrls_Post_todo) {
                    json_train.put("train_photo1", "" + item_url);
                }

            } else if (imageUrls_Post_todo != null && imageUrls_Post_todo.length == 2) {
                for (String item_url : imageUrls_Post_todo) {
                    arrayList.add(item_url);
                }
                json_train.put("train_photo1", "" + arrayList.get(0));
                json_train.put("train_photo2", "" + arrayList.get(1));

            } else if (imageUrls_Post_todo != null && imageUrls_Post_todo.length == 3) {

                for (String item_url : imageUrls_Post_todo) {
                    arrayList.add(item_url);
                }
                json_train.put("train_photo1", "" + arrayList.get(0));
                json_train.put("train_photo2", "" + arrayList.get(1));
                json_train.put("train_photo3", "" + arrayList.get(2));

            } else if (imageUrls_Post_todo != null && imageUrls_Post_todo.length == 4) {

                for (String item_url : imageUrls_Post_todo) {
                    arrayList.add(item_url);
                }
                json_train.put("train_photo1", "" + arrayList.get(0));
                json_train.put("train_photo2", "" + arrayList.get(1));
                json_train.put("train_photo3", "" + arrayList.get(2));
                json_train.put("train_photo4", "" + arrayList.get(3));
            } else if (imageUrls_Post_todo != null && imageUrls_Post_todo.length == 5) {

                for (String item_url : imageUrls_Post_todo) {
                    arrayList.add(item_url);
                }
                json_train.put("train_photo1", "" + arrayList.get(0));
                json_train.put("train_photo2", "" + arrayList.get(1));
                json_train.put("train_photo3", "" + arrayList.get(2));
                json_train.put("train_photo4", "" + arrayList.get(3));
                json_train.put("train_photo5", "" + arrayList.get(4));
            } else if (imageUrls_Post_todo != null && imageUrls_Post_todo.length == 6) {

                for (String item_url : imageUrls_Post_todo) {
                    arrayList.add(item_url);
                }
                json_train.put("train_photo1", "" + arrayList.get(0));
                json_train.put("train_photo2", "" + arrayList.get(1));
                json_train.put("train_photo3", "" + arrayList.get(2));
                json_train.put("train_photo4", "" + arrayList.get(3));
                json_train.put("train_photo5", "" + arrayList.get(4));
                json_train.put("train_photo6", "" + arrayList.get(5));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is sent with the application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json_train.toString());

        String url = "https://api.salesapp.example:1203/api/sale/train";
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // enqueue runs the call on OkHttp's thread pool, so every UI change in these callbacks
        // goes through runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Handles network and protocol failures, and also the non-2xx branch below, which
                // calls this method directly. It restores the button, hides the spinner and shows
                // the retry message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (btn_submi != null) {
                            btn_submi.setEnabled(true);
                        }
                        if(progressBar!=null){
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        Util.showText(AddTrainRecordActivity.this, "推荐注册失败，请重新请求");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body can be read only once; it is parsed as JSON that must contain both
                    // status and Msg keys.
                    String responseData = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        status = jsonObject.getString("status");
                        msg = jsonObject.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (btn_submi != null) {
                                    btn_submi.setEnabled(true);
                                }
                                if(progressBar!=null){
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        return;
                    }
                    // Status "0" means success: close the keyboard, report result code 200 to the
                    // caller and finish, then toast the server's Msg. Any other status keeps the
                    // screen open, re-enables the button and shows Msg.
                    if (status.equals("0")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(progressBar!=null){
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                shutUpSoftKeyBoard();
                                AddTrainRecordActivity.this.setResult(200);
                                finish();
                                Util.showText(AddTrainRecordActivity.this, "" + msg);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (btn_submi != null) {
                                    btn_submi.setEnabled(true);
                                }
                                if(progressBar!=null){
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                Util.showText(AddTrainRecordActivity.this, "" + msg);
                            }
                        });

                    }
                } else {
                    // Closes the unread body before reusing the failure path with an IOException
                    // that carries the HTTP code.
                    response.close();
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    //网络图片转换完成后,压缩其余的本地图片并调用接口
    public void parseNetImageSuccess() {
        // Only installs the handler; nothing runs until getImageUrlBitmap sends a message. The
        // message's what is the number n of network photos, which already fill slots one to n.
        // Each branch compresses the localImageCount local photos that follow, from selImageList
        // position n onward, into the next slots, then sends all the strings. Example: what 2 with
        // localImageCount 2 fills slots three and four from positions 2 and 3 and sends four
        // strings.
        handler = new Handler() {
            @Override
            public void handleMessage( Message msg) {
                super.handleMessage(msg);
                // Within each case, the local counts handled stop where the total reaches six
                // photos, matching maxImgCount; a combination with no branch sends nothing.
                switch (msg.what) {
                    case 1:
                        // No local photos, so the downloaded slots are sent as they are.
                        if (localImageCount == 0) {
                            sendRequestAddTrain(accountPhone, imageUrlOne);
                        }else if (localImageCount == 1) {
                            // Decoding and compression run on the main thread inside
                            // handleMessage, so large local files hold up the UI until the request
                            // is sent.
                            Bitmap bitmapTwo = utilInstance.decodeImageFile(selImageList.get(1).path);
                            if (bitmapTwo != null) {
                                imageUrlTwo = utilInstance.compressBitmap2(bitmapTwo);
                            }
                            // If decoding fails, the slot keeps the empty string set by setEmpty;
                            // the rewrite only runs on a non-null compression result.
                            if (imageUrlTwo != null) {
                                // Every double slash in the compressed string is rewritten as the
                                // literal digits 1234567. Every slot gets the same rewrite before
                                // sending, on both the handler and the all-local paths.
                                imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                            }
                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo);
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

                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree);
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
                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour);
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
                                imageUrlFive= utilInstance.compressBitmap2(bitmapFive);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }
                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);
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
                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive,imageUrlSix);
                        }
                        break;
                    // Two network photos already fill slots one and two, so local photos start at
                    // position 2.
                    case 2:
                        if (localImageCount == 0) {
                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo);
                        } else if (localImageCount == 1) {
                            Bitmap bitmapThree = utilInstance.decodeImageFile(selImageList.get(2).path);
                            if (bitmapThree != null) {
                                imageUrlThree = utilInstance.compressBitmap2(bitmapThree);
                            }
                            if (imageUrlThree != null) {
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                            }
                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree);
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

                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour);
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
                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);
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
                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive,imageUrlSix);
                        }
                        break;
                    // Three network photos fill slots one to three; local photos start at position
                    // 3.
                    case 3:
                        if (localImageCount == 0) {
                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree);
                        } else if (localImageCount == 1) {
                            Bitmap bitmapFour = utilInstance.decodeImageFile(selImageList.get(3).path);
                            if (bitmapFour != null) {
                                imageUrlFour = utilInstance.compressBitmap2(bitmapFour);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }
                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour);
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
                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);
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
                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive,imageUrlSix);
                        }
                        break;
                    // Four network photos leave room for at most two local photos, at positions 4
                    // and 5.
                    case 4:
                        if (localImageCount == 0) {
                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour);
                        } else if (localImageCount == 1) {
                            Bitmap bitmapFive = utilInstance.decodeImageFile(selImageList.get(4).path);
                            if (bitmapFive != null) {
                                imageUrlFive = utilInstance.compressBitmap2(bitmapFive);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }
                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);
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
                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive,imageUrlSix);
                        }
                        break;
                    // Five network photos leave room for one local photo, at position 5.
                    case 5:
                        if (localImageCount == 0) {
                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);
                        } else if (localImageCount == 1) {
                            Bitmap bitmapSix = utilInstance.decodeImageFile(selImageList.get(5).path);
                            if (bitmapSix != null) {
                                imageUrlSix = utilInstance.compressBitmap2(bitmapSix);
                            }
                            if (imageUrlSix != null) {
                                imageUrlSix = imageUrlSix.replaceAll("//", "1234567");
                            }
                            sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive,imageUrlSix);
                        }
                        break;
                    // Six network photos fill every slot, so no local decoding is needed.
                    case 6:
                        sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive,imageUrlSix);
                        break;
                }
            }
        };
    }

    /**
     * 网络图片转成bitmap
     */
    public synchronized void getImageUrlBitmap(String return_url, int netImageCount, int index) {
        // Downloads one network photo, with 20 s connect, read and write timeouts, and stores its
        // compressed string in the slot chosen by index. netImageCount is the number of downloads
        // started for this submit; it selects the switch branch and is the target the shared
        // netImageLoaded counter must reach before the handler is told. A null URL returns before
        // any request, so that photo never counts toward the target.
        if (return_url == null) {
            return;
        }
        OkHttpUtils
                .get()
                .url(return_url)
                .tag(this)
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util.showText(AddTrainRecordActivity.this, "提交失败,请重新提交");
                                if (btn_submi != null) {
                                    btn_submi.setEnabled(true);
                                }
                                if(progressBar!=null){
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                    }

                    @Override
                    public synchronized void onResponse(Bitmap bitmap, int id) {

                        // A null bitmap, or a missing Util, is reported the same way as a download
                        // error.
                        if (bitmap == null || utilInstance == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Util.showText(AddTrainRecordActivity.this, "提交失败,请重新提交");
                                    if (btn_submi != null) {
                                        btn_submi.setEnabled(true);
                                    }
                                    if(progressBar!=null){
                                        progressBar.setVisibility(View.INVISIBLE);
                                    }
                                }
                            });
                            return;
                        }
                        // Each callback fills its slot. The callback that completes the last
                        // outstanding slot sends the message.
                        switch (netImageCount) {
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
                                }else if (index == 5) {
                                    imageUrlSix = utilInstance.compressBitmap2(bitmap);
                                    if (imageUrlSix != null) {
                                        imageUrlSix = imageUrlSix.replaceAll("//", "1234567");
                                    }
                                }
                                break;
                        }
                        // The count is raised after the slot is written, so once it reaches
                        // netImageCount every network slot holds its string.
                        netImageLoaded++;
                        if (netImageLoaded == netImageCount && handler != null) {
                            Message msg = new Message();
                            // what carries the network count, which selects the matching case in
                            // the handler built by parseNetImageSuccess.
                            msg.what = netImageCount;
                            handler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * Shows seven rows on the wheel and registers this activity for its change events; onCreate
     * calls it after initView has found wheelView.
     */
    public void setSelecor() {
        wheelView.setVisibleItems(7);
        wheelView.addChangingListener(this);
    }

    @Override
    public void onChanged(final WheelView wheel, int oldValue, final int newValue) {

        // Only the model wheel is handled. newValue indexes data, the same array initData handed
        // to the wheel's adapter.
        if (wheel == wheelView) {
            if (data != null && data.length > 0) {
                mCurrentBusinessType = data[newValue];
            }
        }
    }

    /**
     * 循环遍历NumberPicker，调整其布局参数
     *
     * @param view
     */
    private void resizePikcer(FrameLayout view) {
        // Gives every NumberPicker found inside the date or time picker a fixed width, so the
        // columns fit side by side.
        List<NumberPicker> Pickers = findNumberPicker(view);
        for (NumberPicker picker : Pickers) {
            resizeNumberPicker(picker);
        }
    }

    /**
     * 得到viewGroup里面的numberpicker组件
     *
     * @param viewGroup
     * @return
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        // Searches depth-first but descends only into LinearLayout children. The first nested
        // LinearLayout that yields any picker returns its list immediately, which drops pickers
        // already collected at the current level.
        List<NumberPicker> npList = new ArrayList<>();
        View child = null;
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    /*
     * 遍历NumberPikcer设置属性
     */
    private void resizeNumberPicker(NumberPicker np) {
        /*设置宽度和左右间距*/
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(120, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Width is 120 pixels, not density-independent units, with 35 pixels on each side, so the
        // on-screen size changes with screen density.
        params.setMargins(35, 0, 35, 0);
        np.setLayoutParams(params);
    }


    public void excuteNumberPickerDivider() {
        // Looks up the framework's own view ids for the hour, minute, month, day and year spinners
        // by name in the android package, then finds those spinners inside the two pickers.
        Resources systemResources = Resources.getSystem();
        int idhour = systemResources.getIdentifier("hour", "id",
                "android");
        int idminute = systemResources.getIdentifier("minute", "id",
                "android");

        NumberPicker numberPickerHour = ((NumberPicker) timePicker
                .findViewById(idhour));
        NumberPicker numberPickerMinute = ((NumberPicker) timePicker
                .findViewById(idminute));


        int idmonth = systemResources.getIdentifier("month", "id",
                "android");
        int idday = systemResources.getIdentifier("day", "id",
                "android");
        int idyear = systemResources.getIdentifier("year", "id",
                "android");

        NumberPicker numberPickerMonth = ((NumberPicker) datePicker
                .findViewById(idmonth));
        NumberPicker numberPickerDay = ((NumberPicker) datePicker
                .findViewById(idday));
        NumberPicker numberPickerYear = ((NumberPicker) datePicker
                .findViewById(idyear));


        // The same grey divider goes on all five spinners so the date and time columns match.
        setNumberPickerDivider(numberPickerHour);
        setNumberPickerDivider(numberPickerMinute);
        setNumberPickerDivider(numberPickerMonth);
        setNumberPickerDivider(numberPickerDay);
        setNumberPickerDivider(numberPickerYear);


    }

    @SuppressWarnings("all")
    private void setNumberPickerDivider(NumberPicker numberPicker) {
        // Replaces the picker's private mSelectionDivider drawable, through reflection, with a
        // plain grey ColorDrawable and redraws. The loop body does not use i, so the same
        // assignment repeats once per child, and a picker with no children is left as it is. A
        // reflection failure is only logged, which keeps the default divider.
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                Field dividerField = numberPicker.getClass().getDeclaredField("mSelectionDivider");//反射获取变量mSelectionDivider
                dividerField.setAccessible(true);
                ColorDrawable colorDrawable = new ColorDrawable(Color.GRAY);//自定义一个颜色为此色的drawable
                dividerField.set(numberPicker, colorDrawable);//设置mSelectionDivider的值为指定的drawable
                numberPicker.invalidate();//重绘控件
            } catch (NoSuchFieldException e) {
                Log.w("setNumberPickerTxtClr", e);
            } catch (IllegalAccessException e) {
                Log.w("setNumberPickerTxtClr", e);
            } catch (IllegalArgumentException e) {
                Log.w("setNumberPickerTxtClr", e);
            }
        }
    }

    private void initImagePicker() {
        // Configures the shared ImagePicker singleton: a camera shortcut, a rectangular 800 by 800
        // pixel crop frame, and output saved at 1000 by 1000 pixels. The select limit set here is
        // the full six; onItemClick narrows it to the free slots before each pick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);//裁剪后保存的长宽是否是裁剪框的大小
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> strings) {
        // Shows the two-choice dialog unless the activity is finishing, and re-enables the add
        // cell stored in Util when the dialog is dismissed. onItemClick sets which_add to 2, so on
        // this screen the view_add_two branch is the one that runs.
        dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, strings);
        if (!isFinishing()) {
            dialog.show();
        }
        //监听dialog取消
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogData) {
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
    public void onItemClick(View view, int position) {
        // The tapped cell is disabled at once to block a second tap. It stays disabled until the
        // dialog is dismissed or onResume runs, and its reference goes into the static
        // Util.view_add_two so those paths can find it.
        view.setEnabled(false);
        Util.view_add_two = view;
        Util.which_add = 2;

        // Only the add cell opens the chooser; a tap on an existing photo just leaves that cell
        // disabled until onResume.
        if (position == IMAGE_ITEM_ADD) {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                    switch (postion) {
                        case 0: // 直接调起相机
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            // Example: with four photos already chosen, the limit becomes 6 - 4 =
                            // 2, so the grid allows two more. The TAKE extra asks
                            // ImageGridActivity to open the camera straight away; both choices
                            // return through onActivityResult with REQUEST_CODE_SELECT.
                            Intent intent = new Intent(AddTrainRecordActivity.this, ImageGridActivity.class);
                            intent.putExtra("TAKE", true);  //标识立即执行拍照
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intentone = new Intent(AddTrainRecordActivity.this, ImageGridActivity.class);
                            startActivityForResult(intentone, REQUEST_CODE_SELECT);
                            break;
                        default:
                            break;
                    }
                }
            }, names);
        }
    }

    public int getScreenWidth() {
        // Reads the default display's width in physical pixels.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;  // 屏幕宽度（像素）
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour and the no-title feature are set before setContentView, which
        // requestWindowFeature requires.
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.add_train_record);

        // Only queued, so the province parse thread starts after onCreate returns.
        mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_DATA);
        company_PhoneNumber = SPUtil.getStringByKey(this, "company_PhoneNumber");
        // init must run before getIntentValue, which sets BengDiOrNet on utilInstance, and before
        // any submit, which needs client.
        init();
        // Installs the handler that the download callbacks report to.
        parseNetImageSuccess();
        initImagePicker();
        // initView must come before getIntentValue, which writes into the views and into the
        // selImageList and adapter created here.
        initView();


        getIntentValue();
        // inBlackList is read inside getIntentValue, so this check must follow it; the bound
        // number then arrives asynchronously.
        if (inBlackList == 1) {
            getBinDingNumber();
        }

        setSelecor();
        // initData depends on mList, which getIntentValue fills.
        initData();
        // The drawable must exist before the timer starts, because handlerTwo may draw it on the
        // first tick.
        getDeleteDrawable();
        editTextOnTouchEvent(et_more_street);
        editTextOnTouchEvent(et_select_city);
        // initTimerTwo creates handlerTwo, which MyTimerTaskTwo needs as soon as sendTimerTaskTwo
        // schedules it with zero delay.
        initTimerTwo();
        sendTimerTaskTwo();
    }


    //解析assets本地Json文件
    private void initJsonData() {//解析数据

        // Runs on the worker thread started by mHandler. Reads province.json from assets, decodes
        // it into province beans and builds the three parallel lists the picker needs.
        // options1Items is replaced, while options2Items and options3Items are appended to.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份城市联动数据
         */
        options1Items = jsonBean;
        // Example: for province i with cities c0 and c1, options2Items gains [c0, c1] and
        // options3Items gains [[districts of c0], [districts of c1]], which keeps the indexes of
        // all three levels aligned.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCitylist().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCitylist().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                for (int d = 0; d < jsonBean.get(i).getCitylist().get(c).getArealist().size(); d++) {//该城市对应地区所有数据
                    String AreaName = jsonBean.get(i).getCitylist().get(c).getArealist().get(d).getName();

                    City_AreaList.add(AreaName);//添加该城市所有地区数据
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Sent even when parseData failed and returned a partial or empty list.
        mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_SUCCESS);

    }

    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        // Decodes a JSON array of provinces one element at a time with Gson. On any exception it
        // posts MSG_LOAD_FAILED and returns the provinces decoded before the failure, possibly
        // none.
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

    private void getBinDingNumber(){
        // Asks the bound-number endpoint for the number tied to accountPhone, using Retrofit with
        // a Gson converter. Only a successful reply with status 0 sets BindingPhonenum. Errors and
        // other statuses leave it null, and sendRequestAddTrain then falls back to the other
        // numbers, as it also does for any submit made before the reply arrives.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.salesapp.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore;
        apiStore = retrofit.create(ApiStore.class);
        retrofit2.Call<BinDingModel> call = apiStore.getBinDingNumber(accountPhone);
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
            public void onFailure(retrofit2.Call<BinDingModel> call, Throwable throwable) {
            }
        });
    }




    /*
     *向Wheelview 填充数据
     */
    public void initData() {

        // Builds the wheel from the model list with repeats removed. With no models, the wheel
        // gets no adapter and mCurrentBusinessType stays null.
        if (mList != null && mList.size() > 0) {
            data = mList.toArray(new String[0]);
        }

        if (data != null && data.length > 0) {
            // Preselects the middle model: with five models, 5 / 2 = 2 picks the third, both as
            // the stored value and as the wheel position.
            mCurrentBusinessType = data[data.length / 2];
            ArrayWheelAdapter adapter = new ArrayWheelAdapter<>(this, data);
            adapter.setTextSize(17);
            wheelView.setViewAdapter(adapter);
            wheelView.setCurrentItem(0);
            wheelView.setCurrentItem(data.length / 2);
        }
    }

    //设置状态栏背景色
    public void changeStatusBarBackground(){
        // Window.setStatusBarColor needs API level 21 or later.
        Window window = getWindow();
        // 设置状态栏颜色
        window.setStatusBarColor(Color.BLACK);
    }

    public void init() {
        // Creates the HTTP client and obtains the shared Util instance if it is not set yet.
        client = new OkHttpClient();
        if (utilInstance == null) {
            utilInstance = Util.getInstance();
        }
    }

    public void getIntentValue() {

        // Reads the launch extras. The account phone and instrument model list are read in every
        // case. The rest applies only when the display extra is present, which turns the screen
        // into an edit of an existing record: it fills the fields, adds up to six network photos
        // and may lock the form with the overlay. A missing extra leaves its view or field
        // untouched.
        inBlackList = SPUtil.getIntegerByKey(this, "inBlackList");


        if (getIntent().getStringExtra("账户手机号") != null) {//注册用户的  手机号
            accountPhone = getIntent().getStringExtra("账户手机号");
        }

        if (getIntent().getStringArrayListExtra("仪器型号集合") != null) {
            mListPre = getIntent().getStringArrayListExtra("仪器型号集合");
        }

        // Copies models into mList while skipping repeats, so a list of A, B, A yields A, B.
        if (mListPre != null && mListPre.size() > 0) {
            for (int i = 0; i < mListPre.size(); i++) {
                if (mList != null && !mList.contains(mListPre.get(i))) {
                    mList.add(mListPre.get(i));
                }
            }
        }



        //展示
        if (getIntent().getStringExtra("展示") != null) {
            // Any non-null value enables edit mode here; sendRequestAddTrain also requires it to
            // be non-empty before sending purpose 2.
            judge = getIntent().getStringExtra("展示");

            if (getIntent().getStringExtra("编码") != null) {
                sale_code = getIntent().getStringExtra("编码");
            }

            // In edit mode the back label is changed to the return text.
            if (tv_return != null) {
                tv_return.setText("返回");
            }

            if (getIntent().getStringExtra("仪器类型") != null) {
                if (tv_train_machi_type_value != null) {
                    tv_train_machi_type_value.setText(getIntent().getStringExtra("仪器类型"));
                }
            }

            // The stored time must be longer than 15 characters. The display keeps characters 0 to
            // 9, puts a space, then keeps everything from index 11, replacing the single character
            // at index 10. A 16-character value therefore shows as its first ten characters, a
            // space and its last five.
            if (getIntent().getStringExtra("培训时间") != null &&getIntent().getStringExtra("培训时间").length() > 15) {
                if (tv_train_time_value != null) {
                    tv_train_time_value.setText(getIntent().getStringExtra("培训时间").substring(0, 10) + " " + getIntent().getStringExtra("培训时间").substring(11, getIntent().getStringExtra("培训时间").length()));
                }
            }

            if (getIntent().getStringExtra("省市区") != null) {
                if (et_select_city != null) {
                    et_select_city.setText(getIntent().getStringExtra("省市区"));
                }
            }

            if (getIntent().getStringExtra("街道") != null) {
                if (et_more_street != null) {
                    et_more_street.setText(getIntent().getStringExtra("街道"));
                }
            }

            if (getIntent().getStringExtra("参与人数") != null) {
                if (tv_num != null) {
                    tv_num.setText(getIntent().getStringExtra("参与人数"));
                }
            }
            if (utilInstance != null) {
                // Marks the shared Util as holding network images; onActivityResult switches it to
                // 1 when local photos are added.
                utilInstance.BengDiOrNet = 2;//2是网络图片
            }


            // Each non-empty site-photo extra becomes an ImageItem with sign 2, appended in order,
            // so network photos occupy the front of selImageList. The submit path relies on that
            // order when it downloads positions 0 to netImageCount - 1.
            if (getIntent().getStringExtra("现场照片1") != null && getIntent().getStringExtra("现场照片1").length() > 0) {
                photo1 = getIntent().getStringExtra("现场照片1");

                if(photo1!=null&&photo1.length()>0){
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = photo1;
                    imageItem.setSign(2);
                    if(selImageList!=null){
                        // The adapter is refreshed after each addition; selImageList exists
                        // because initView ran earlier in onCreate.
                        selImageList.add(imageItem);
                        adapter.setImages(selImageList);
                    }
                }
            }


            if (getIntent().getStringExtra("现场照片2") != null && getIntent().getStringExtra("现场照片2").length() > 0) {
                photo2 = getIntent().getStringExtra("现场照片2");

                if(photo2!=null&&photo2.length()>0){
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = photo2;
                    imageItem.setSign(2);
                    if(selImageList!=null){
                        selImageList.add(imageItem);
                        adapter.setImages(selImageList);
                    }
                }
            }
            if (getIntent().getStringExtra("现场照片3") != null && getIntent().getStringExtra("现场照片3").length() > 0) {
                photo3 = getIntent().getStringExtra("现场照片3");

                if(photo3!=null&&photo3.length()>0){
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = photo3;
                    imageItem.setSign(2);
                    if(selImageList!=null){
                        selImageList.add(imageItem);
                        adapter.setImages(selImageList);
                    }
                }
            }
            if (getIntent().getStringExtra("现场照片4") != null && getIntent().getStringExtra("现场照片4").length() > 0) {
                photo4 = getIntent().getStringExtra("现场照片4");

                if(photo4!=null&&photo4.length()>0){
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = photo4;
                    imageItem.setSign(2);
                    if(selImageList!=null){
                        selImageList.add(imageItem);
                        adapter.setImages(selImageList);
                    }
                }
            }
            if (getIntent().getStringExtra("现场照片5") != null && getIntent().getStringExtra("现场照片5").length() > 0) {
                photo5 = getIntent().getStringExtra("现场照片5");

                if(photo5!=null&&photo5.length()>0){
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = photo5;
                    imageItem.setSign(2);
                    if(selImageList!=null){
                        selImageList.add(imageItem);
                        adapter.setImages(selImageList);
                    }
                }
            }
            if (getIntent().getStringExtra("现场照片6") != null && getIntent().getStringExtra("现场照片6").length() > 0) {
                photo6 = getIntent().getStringExtra("现场照片6");

                if(photo6!=null&&photo6.length()>0){
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = photo6;
                    imageItem.setSign(2);
                    if(selImageList!=null){
                        selImageList.add(imageItem);
                        adapter.setImages(selImageList);
                    }
                }
            }


            if (getIntent().getStringExtra("检查值") != null) {
                checkValue = getIntent().getStringExtra("检查值");

            }
            //值为1或2时用遮罩层拦截编辑
            if (checkValue != null && checkValue.equals("1")) {

                // Both lock values install the same overlay. It is moved to the origin and
                // inserted at child index 1 of fl at full size, covering the views drawn before
                // it, and its touch listener rejects every touch with a message.
                if (fl != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                    if (rl_tuCen != null) {
                        rl_tuCen.setX(0);
                        rl_tuCen.setY(0);
                    }
                    fl.addView(rl_tuCen, 1, layoutParams);
                }

            } else if (checkValue != null && checkValue.equals("2")) {
                if (fl != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                    if (rl_tuCen != null) {
                        rl_tuCen.setX(0);
                        rl_tuCen.setY(0);
                    }
                    fl.addView(rl_tuCen, 1, layoutParams);
                }
            }
        }


    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Serves only the overlay. Returning true consumes the touch, so nothing beneath the
        // overlay receives taps or scrolls.
        Util.showText(this, "审核通过或驳回状态不能提交修改");
        return true;
    }

    public void initView() {
        // Binds the views from add_train_record and builds the overlay and the photo grid. The
        // overlay is inflated without a parent and is only attached later, by getIntentValue.
        fl = (FrameLayout) findViewById(R.id.fl);
        rl_tuCen = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tu_cen, null);
        rl_tuCen.setOnTouchListener(this);
        tv_title = (TextView) findViewById(R.id.tv_top);
        tv_return = (TextView) findViewById(R.id.tv_return);
        tv_train_machi_type_value = (TextView) findViewById(R.id.tv_train_machi_type_value);
        tv_train_time_value = (TextView) findViewById(R.id.tv_train_time_value);
        tv_select_city = (TextView) findViewById(R.id.tv_select_city);
        et_select_city = (EditText) findViewById(R.id.et_select_city);
        et_more_street = (EditText) findViewById(R.id.et_rec_addr);
        tv_des_code = (TextView) findViewById(R.id.tv_train_person_num2);
        tv_num = (TextView) findViewById(R.id.tv_num_value);
        tv_add_code = (TextView) findViewById(R.id.tv_num_add);
        et_company_phone = (EditText) findViewById(R.id.et_company_phone);
        btn_submi = (Button) findViewById(R.id.btn_sub);
        progressBar =(ProgressBar)findViewById(R.id.progressbar_circle);
        rl_time_selector = (RelativeLayout) findViewById(R.id.rl_selector);
        datePicker = (DatePicker) findViewById(R.id.date_picker);
        timePicker = (TimePicker) findViewById(R.id.time_picker);
        btn_false = (Button) findViewById(R.id.cancel);
        btn_true = (Button) findViewById(R.id.is_true);

        // Pickers are resized and given grey dividers before use. The time picker shows 24-hour
        // values, which the confirm button reads directly.
        resizePikcer(datePicker);
        resizePikcer(timePicker);
        timePicker.setIs24HourView(true);


        excuteNumberPickerDivider();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // selImageList is shared with the adapter, so later additions appear once setImages is
        // called.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Lays the photo grid out four cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        ll_selector1 = (LinearLayout) findViewById(R.id.ll_selector_business_type);
        wheelView = (WheelView) findViewById(R.id.wv1);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
    }


    public void onclick(View view) {
        // Dispatches clicks from the layout's views by id.
        switch (view.getId()) {
            case R.id.cancel:

                // Cancel hides the time panel without changing the shown time.
                if (rl_time_selector != null && rl_time_selector.getVisibility() == View.VISIBLE) {
                    rl_time_selector.setVisibility(View.INVISIBLE);
                }

                if (tv_train_time_value != null) {
                    tv_train_time_value.setEnabled(true);
                }

                break;

            case R.id.is_true:

                // Confirm reads the pickers and raises the choice to the current time if it is
                // earlier. Each field is compared only when all larger fields equal the current
                // ones, so a past pick is corrected field by field. Example at 14:30 today: a pick
                // of 09:45 today has its hour raised to 14, then 45 stays because it is not below
                // 30, giving 14:45.
                Calendar calendarNow = Calendar.getInstance();  //当前日期
                int yearNow = calendarNow.get(Calendar.YEAR);  //获取年
                int monthOfYearNow = calendarNow.get(Calendar.MONTH) + 1;   //获取月
                int dayOfMonthNow = calendarNow.get(Calendar.DATE);  //获取当前天数
                int hourOfDayNow = calendarNow.get(Calendar.HOUR_OF_DAY);  //小时
                int minuteNow = calendarNow.get(Calendar.MINUTE); // 分


                int year = datePicker.getYear();
                int monthOfYear = datePicker.getMonth() + 1;
                int dayOfMonth = datePicker.getDayOfMonth();
                int hourOfDay = timePicker.getCurrentHour();
                int minute = timePicker.getCurrentMinute();

                // A past year is replaced by the current year; the picked month, day and time are
                // kept and then compared in turn.
                if (year < yearNow) {
                    year = yearNow;
                }
                if (year == yearNow && monthOfYear < monthOfYearNow) {
                    monthOfYear = monthOfYearNow;
                }
                if (year == yearNow && monthOfYear == monthOfYearNow && dayOfMonth < dayOfMonthNow) {
                    dayOfMonth = dayOfMonthNow;
                }
                if (year == yearNow && monthOfYear == monthOfYearNow && dayOfMonth == dayOfMonthNow && hourOfDay < hourOfDayNow) {
                    hourOfDay = hourOfDayNow;
                }
                if (year == yearNow && monthOfYear == monthOfYearNow && dayOfMonth == dayOfMonthNow && hourOfDay == hourOfDayNow && minute < minuteNow) {
                    minute = minuteNow;
                }

                // Only the minute is zero-padded; month, day and hour are written without padding,
                // so nine past seven shows as 7:09.
                if (minute < 10) {
                    tv_train_time_value.setText(year + "-" + monthOfYear + "-" + dayOfMonth + " " + hourOfDay + ":" + "0" + minute);
                } else {
                    tv_train_time_value.setText(year + "-" + monthOfYear + "-" + dayOfMonth + " " + hourOfDay + ":" + minute);
                }

                if (rl_time_selector != null && rl_time_selector.getVisibility() == View.VISIBLE) {
                    rl_time_selector.setVisibility(View.INVISIBLE);
                }
                if (tv_train_time_value != null) {
                    tv_train_time_value.setEnabled(true);
                }
                break;
            case R.id.tv_cancel:

                if (ll_selector1 != null && ll_selector1.getVisibility() == View.VISIBLE) {
                    ll_selector1.setVisibility(View.INVISIBLE);
                }
                break;

            // Tapping the photo area closes the keyboard and both selectors and re-enables their
            // trigger fields.
            case R.id.rl_field_image:

                shutUpSoftKeyBoard();

                if (rl_time_selector != null && rl_time_selector.getVisibility() == View.VISIBLE) {
                    rl_time_selector.setVisibility(View.INVISIBLE);
                }

                if (ll_selector1 != null && ll_selector1.getVisibility() == View.VISIBLE) {
                    ll_selector1.setVisibility(View.INVISIBLE);
                }


                if (tv_train_time_value != null) {
                    tv_train_time_value.setEnabled(true);
                }
                if (tv_train_machi_type_value != null) {
                    tv_train_machi_type_value.setEnabled(true);
                }

                break;

            // Disables the button and shows the spinner first, then validates. Each empty field
            // restores both and shows its own message, but the checks do not stop early, so
            // several messages can appear. Submission only proceeds when all five cached inputs
            // are non-empty.
            case R.id.btn_sub:
                if (btn_submi != null) {
                    btn_submi.setEnabled(false);
                }
                if(progressBar!=null){
                    progressBar.setVisibility(View.VISIBLE);
                }



                // The checks read the timer snapshots, not the views, so text typed in the last 10
                // ms may not be counted yet.
                if (TextUtils.isEmpty(tv_num_inputValue)) {
                    Util.showText(this, "产品数量不能为空");
                    if (btn_submi != null) {
                        btn_submi.setEnabled(true);
                    }
                    if(progressBar!=null){
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                if (TextUtils.isEmpty(et_more_street_inputValue)) {
                    Util.showText(this, "街道等地址不能为空");
                    if (btn_submi != null) {
                        btn_submi.setEnabled(true);
                    }
                    if(progressBar!=null){
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                if (TextUtils.isEmpty(et_select_city_inputValue)) {
                    Util.showText(this, "省市区地址不能为空");
                    if (btn_submi != null) {
                        btn_submi.setEnabled(true);
                    }
                    if(progressBar!=null){
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                if (TextUtils.isEmpty(tv_train_time_value_inputValue)) {
                    Util.showText(this, "培训时间不能为空");
                    if (btn_submi != null) {
                        btn_submi.setEnabled(true);
                    }
                    if(progressBar!=null){
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                if (TextUtils.isEmpty(tv_train_machi_type_value_inputValue)) {
                    Util.showText(this, "培训仪器类型不能为空");
                    if (btn_submi != null) {
                        btn_submi.setEnabled(true);
                    }
                    if(progressBar!=null){
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }


                if (TextUtils.isEmpty(tv_train_machi_type_value_inputValue) == false && TextUtils.isEmpty(tv_train_time_value_inputValue) == false && TextUtils.isEmpty(et_select_city_inputValue) == false
                        && TextUtils.isEmpty(et_more_street_inputValue) == false && TextUtils.isEmpty(tv_num_inputValue) == false) {


                    // Upload needs an account number and at least one photo.
                    if (accountPhone != null && selImageList != null && selImageList.size() > 0) {

                        // Counters are reset for this submit, and photos are classified by sign: 2
                        // for network, 1 for local.
                        netImageCount = 0;
                        localImageCount = 0;
                        netImageLoaded = 0;
                        collectLen = selImageList.size();

                        for (ImageItem imageItem : selImageList) {
                            if (imageItem.getSign() == 2) {//网络数据
                                netImageCount++;
                            } else if (imageItem.getSign() == 1) {
                                localImageCount++;
                            }
                        }
                        // Blanks all six slots, so values from an earlier submit cannot fill a
                        // slot that this one leaves empty.
                        setEmpty();

                        if (netImageCount > 0) {
                            // Starts one download per network photo, and the downloads run
                            // concurrently. The second argument is the network count, which
                            // getImageUrlBitmap uses to tell when all downloads are done. The local photos are
                            // handled later, by the handler.
                            for (int index = 0; index < netImageCount; index++) {
                                getImageUrlBitmap(selImageList.get(index).path, netImageCount, index);
                            }
                        } else {
                            // All-local path: photos are decoded and compressed synchronously on
                            // the main thread into slots one to collectLen, then sent in one
                            // request. A collectLen above six matches no case and sends nothing.
                            switch (collectLen) {
                                case 1:
                                    Bitmap bitmapOne = utilInstance.decodeImageFile(selImageList.get(0).path);
                                    if (bitmapOne != null) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmapOne);
                                    }
                                    imageUrlOne = imageUrlOne.replaceAll("//", "1234567");
                                    sendRequestAddTrain(accountPhone, imageUrlOne);
                                    break;
                                case 2:
                                    Bitmap bitmapTwo = utilInstance.decodeImageFile(selImageList.get(0).path);
                                    if (bitmapTwo != null) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmapTwo);
                                    }
                                    imageUrlOne = imageUrlOne.replaceAll("//", "1234567");

                                    Bitmap bitmapTwo_1 = utilInstance.decodeImageFile(selImageList.get(1).path);
                                    if (bitmapTwo_1 != null) {
                                        imageUrlTwo = utilInstance.compressBitmap2(bitmapTwo_1);
                                    }
                                    imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                                    sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo);
                                    break;

                                case 3:
                                    Bitmap bitmapThree = utilInstance.decodeImageFile(selImageList.get(0).path);
                                    if (bitmapThree != null) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmapThree);
                                    }
                                    imageUrlOne = imageUrlOne.replaceAll("//", "1234567");

                                    Bitmap bitmapThree_1 = utilInstance.decodeImageFile(selImageList.get(1).path);
                                    if (bitmapThree_1 != null) {
                                        imageUrlTwo = utilInstance.compressBitmap2(bitmapThree_1);
                                    }
                                    imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");

                                    Bitmap bitmapThree_2 = utilInstance.decodeImageFile(selImageList.get(2).path);
                                    if (bitmapThree_2 != null) {
                                        imageUrlThree = utilInstance.compressBitmap2(bitmapThree_2);
                                    }
                                    imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                                    sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree);
                                    break;

                                case 4:
                                    Bitmap bitmapFour = utilInstance.decodeImageFile(selImageList.get(0).path);
                                    if (bitmapFour != null) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmapFour);
                                    }

                                    imageUrlOne = imageUrlOne.replaceAll("//", "1234567");

                                    Bitmap bitmapFour_2 = utilInstance.decodeImageFile(selImageList.get(1).path);
                                    if (bitmapFour_2 != null) {
                                        imageUrlTwo = utilInstance.compressBitmap2(bitmapFour_2);
                                    }

                                    imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");

                                    Bitmap bitmapFour_3 = utilInstance.decodeImageFile(selImageList.get(2).path);
                                    if (bitmapFour_3 != null) {
                                        imageUrlThree = utilInstance.compressBitmap2(bitmapFour_3);
                                    }

                                    imageUrlThree = imageUrlThree.replaceAll("//", "1234567");

                                    Bitmap bitmapFour_4 = utilInstance.decodeImageFile(selImageList.get(3).path);
                                    if (bitmapFour_4 != null) {
                                        imageUrlFour = utilInstance.compressBitmap2(bitmapFour_4);
                                    }

                                    imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                                    sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour);
                                    break;

                                case 5:
                                    Bitmap bitmapFive = utilInstance.decodeImageFile(selImageList.get(0).path);
                                    if (bitmapFive != null) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmapFive);
                                    }
                                    imageUrlOne = imageUrlOne.replaceAll("//", "1234567");
                                    Bitmap bitmapFive_1 = utilInstance.decodeImageFile(selImageList.get(1).path);
                                    if (bitmapFive_1 != null) {
                                        imageUrlTwo = utilInstance.compressBitmap2(bitmapFive_1);
                                    }
                                    imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                                    Bitmap bitmapFive_2 = utilInstance.decodeImageFile(selImageList.get(2).path);
                                    if (bitmapFive_2 != null) {
                                        imageUrlThree = utilInstance.compressBitmap2(bitmapFive_2);
                                    }
                                    imageUrlThree = imageUrlThree.replaceAll("//", "1234567");

                                    Bitmap bitmapFive_3 = utilInstance.decodeImageFile(selImageList.get(3).path);
                                    if (bitmapFive_3 != null) {
                                        imageUrlFour = utilInstance.compressBitmap2(bitmapFive_3);
                                    }
                                    imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                                    Bitmap bitmapFive_4 = utilInstance.decodeImageFile(selImageList.get(4).path);
                                    if (bitmapFive_4 != null) {
                                        imageUrlFive = utilInstance.compressBitmap2(bitmapFive_4);
                                    }
                                    imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                                    sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);
                                    break;
                                case 6:
                                    Bitmap bitmapSix = utilInstance.decodeImageFile(selImageList.get(0).path);
                                    if (bitmapSix != null) {
                                        imageUrlOne = utilInstance.compressBitmap2(bitmapSix);
                                    }

                                    imageUrlOne = imageUrlOne.replaceAll("//", "1234567");
                                    Bitmap bitmapSix_1 = utilInstance.decodeImageFile(selImageList.get(1).path);
                                    if (bitmapSix_1 != null) {
                                        imageUrlTwo = utilInstance.compressBitmap2(bitmapSix_1);
                                    }

                                    imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                                    Bitmap bitmapSix_2 = utilInstance.decodeImageFile(selImageList.get(2).path);
                                    if (bitmapSix_2 != null) {
                                        imageUrlThree = utilInstance.compressBitmap2(bitmapSix_2);
                                    }
                                    imageUrlThree = imageUrlThree.replaceAll("//", "1234567");

                                    Bitmap bitmapSix_3 = utilInstance.decodeImageFile(selImageList.get(3).path);
                                    if (bitmapSix_3 != null) {
                                        imageUrlFour = utilInstance.compressBitmap2(bitmapSix_3);
                                    }

                                    imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                                    Bitmap bitmapSix_4 = utilInstance.decodeImageFile(selImageList.get(4).path);
                                    if (bitmapSix_4 != null) {
                                        imageUrlFive = utilInstance.compressBitmap2(bitmapSix_4);
                                    }
                                    imageUrlFive = imageUrlFive.replaceAll("//", "1234567");

                                    Bitmap bitmapSix_5 = utilInstance.decodeImageFile(selImageList.get(5).path);
                                    if (bitmapSix_5 != null) {
                                        imageUrlSix = utilInstance.compressBitmap2(bitmapSix_5);
                                    }

                                    imageUrlSix = imageUrlSix.replaceAll("//", "1234567");
                                    sendRequestAddTrain(accountPhone, imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive,imageUrlSix);
                                    break;

                            }
                        }
                    } else{
                        // Nothing to upload: an empty photo list restores the button and tells the
                        // user why.
                        if(selImageList!=null&&selImageList.size()==0){
                            Util.showText(this, "未获取现场图片或者获取的图片资源地址为空");
                            if (btn_submi != null) {
                                btn_submi.setEnabled(true);
                            }
                            if(progressBar!=null){
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        }else if(selImageList==null){
                            Util.showText(this, "未获取现场图片或者获取的图片资源地址为空");
                            if (btn_submi != null) {
                                btn_submi.setEnabled(true);
                            }
                            if(progressBar!=null){
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                break;

            // Leaves without saving; the caller gets the default cancelled result.
            case R.id.rl_return:
                shutUpSoftKeyBoard();
                finish();
                break;
            case R.id.tv_select_city:

                // The region picker needs the parsed table; until MSG_LOAD_SUCCESS arrives, only a
                // wait message appears.
                if (isLoaded) {
                    showPickerView();
                } else {
                    Toast.makeText(AddTrainRecordActivity.this, "数据加载中，请稍后", Toast.LENGTH_SHORT).show();

                }
                shutUpSoftKeyBoard();

                break;

            case R.id.tv_sure:
                if (ll_selector1 != null && ll_selector1.getVisibility() == View.VISIBLE) {
                    ll_selector1.setVisibility(View.INVISIBLE);
                }
                if (tv_train_machi_type_value != null) {
                    // Copies the wheel's current model; if no models were passed in, this writes
                    // the text null.
                    tv_train_machi_type_value.setText("" + mCurrentBusinessType);
                }
                break;

            case R.id.tv_train_time_value:

                // Opens the time panel and closes the model wheel, so only one selector shows at a
                // time.
                if (rl_time_selector != null && rl_time_selector.getVisibility() == View.INVISIBLE) {
                    rl_time_selector.setVisibility(View.VISIBLE);
                }

                if (ll_selector1 != null && ll_selector1.getVisibility() == View.VISIBLE) {
                    ll_selector1.setVisibility(View.INVISIBLE);
                }

                if (tv_train_machi_type_value != null) {
                    tv_train_machi_type_value.setEnabled(true);
                }

                shutUpSoftKeyBoard();

                break;

            case R.id.tv_train_machi_type_value:

                // Opens the model wheel and closes the time panel, so only one selector shows at a
                // time.
                if (ll_selector1 != null && ll_selector1.getVisibility() == View.INVISIBLE) {
                    ll_selector1.setVisibility(View.VISIBLE);
                }

                if (rl_time_selector != null && rl_time_selector.getVisibility() == View.VISIBLE) {
                    rl_time_selector.setVisibility(View.INVISIBLE);
                }
                if (tv_train_time_value != null) {
                    tv_train_time_value.setEnabled(true);
                }
                shutUpSoftKeyBoard();

                break;


            case R.id.tv_num_add:

                if (tv_num != null && tv_num.getText() != null) {
                    // Integer.valueOf throws NumberFormatException on non-digit text, so tv_num
                    // must start as a number, from the layout or the edit extra.
                    tv_num.setText(String.valueOf(Integer.valueOf(tv_num.getText().toString()) + 1));
                }

                break;

            case R.id.tv_train_person_num2:

                // Decrements only while the count is above 1, so this button never takes it below
                // 1.
                if (tv_num != null && tv_num.getText() != null && Integer.valueOf(tv_num.getText().toString()) > 1) {
                    tv_num.setText(String.valueOf(Integer.valueOf(tv_num.getText().toString()) - 1));
                }

                break;


        }
    }

    /**
     * 显示地址拾取器dialog
     * 通过解析数据设置三级联动效果
     */
    private void showPickerView() {// 弹出选择器
        // Builds a new three-level picker on each open, fed by the parallel lists from
        // initJsonData. On selection, the chosen province, city and district names are joined
        // without separators into et_select_city. The ternaries substitute empty text where a
        // level has no entries; for example, a city with no districts leaves the district part
        // empty.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(AddTrainRecordActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mCurrentProvince = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";
                mCurrentCity = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                mCurrentDistrict = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";

                String address = mCurrentProvince + mCurrentCity + mCurrentDistrict;
                et_select_city.setText(address);
            }
        })

                .setTitleText("")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();


        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    /*
     *初始化参数
     */
    public void setEmpty() {

        // Resets each non-empty photo slot to the empty string; a slot that is null stays null.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts picks only when the picker returns result code 1004 for REQUEST_CODE_SELECT.
        // Returned items are marked with sign 1 as local and appended after the existing photos,
        // which keeps network photos at the front. The shared Util is switched to local mode.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                if (utilInstance != null) {
                    utilInstance.BengDiOrNet = 1;//1是本地图片
                }
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                for (ImageItem imageItem : images) {
                    imageItem.setSign(1);
                }


                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }


    //设置定时器任务刷新画面
    public void initTimerTwo() {
        // Creates the timer and the main-thread handler it feeds. Each message copies the current
        // text of the five form fields and the phone field into the cached strings. It then shows
        // the grey clear icon on the street and region fields only while they have text and focus.
        timerTwo = new Timer();
        handlerTwo = new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage( Message msg) {
                super.handleMessage(msg);
                tv_train_machi_type_value_inputValue = tv_train_machi_type_value.getText().toString();
                tv_train_time_value_inputValue = tv_train_time_value.getText().toString();
                et_select_city_inputValue = et_select_city.getText().toString();
                et_more_street_inputValue = et_more_street.getText().toString();
                tv_num_inputValue = tv_num.getText().toString();

                et_company_phone_inputValue = et_company_phone.getText().toString();

                if (TextUtils.isEmpty(et_more_street_inputValue)) {
                    et_more_street.setCompoundDrawables(null, null, null, null);
                } else if (TextUtils.isEmpty(et_more_street_inputValue) == false && et_more_street.isFocused() == true) {
                    et_more_street.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (TextUtils.isEmpty(et_more_street_inputValue) == false && et_more_street.isFocused() == false) {
                    et_more_street.setCompoundDrawables(null, null, null, null);
                }

                if (TextUtils.isEmpty(et_select_city_inputValue)) {
                    et_select_city.setCompoundDrawables(null, null, null, null);
                } else if (TextUtils.isEmpty(et_select_city_inputValue) == false && et_select_city.isFocused() == true) {
                    et_select_city.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (TextUtils.isEmpty(et_select_city_inputValue) == false && et_select_city.isFocused() == false) {
                    et_select_city.setCompoundDrawables(null, null, null, null);
                }

            }
        };
    }

    //发送定时器来刷新UI
    public void sendTimerTaskTwo() {
        // Starts at once and repeats every 10 ms, about 100 messages a second on the main thread,
        // until onDestroy cancels the timer.
        timerTwo.schedule(new MyTimerTaskTwo(), 0, 10);
    }

    /**
     * A class created to make a timer task.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public class MyTimerTaskTwo extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's own thread, so it only posts to handlerTwo, which does the view
            // work on the main thread.
            handlerTwo.sendEmptyMessage(0);
        }
    }

    public void getDeleteDrawable() {
        // Loads the clear icon and tints it grey. Bounds from -5 to 45 horizontally and 0 to 45
        // vertically make it 50 by 45 pixels, shifted 5 pixels left.
        drawable_delete_two = getResources().getDrawable(R.drawable.denglu_cha_two, getTheme());
        drawable_delete_two.setTint(Color.GRAY);
        drawable_delete_two.setBounds(-5, 0, DELETE_PICTURE_HEIGHT_TWO, DELETE_PICTURE_HEIGHT_TWO);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void editTextOnTouchEvent(EditText editText) {


        // On finger down, tests whether the touch falls in a 45-pixel square that is vertically
        // centred at the right edge, inside the right padding, and clears the text if so. Example:
        // width 600, right padding 20 and height 100 give x from 535 to 580 and y from 27 to 72,
        // since (100 - 45) / 2 uses integer division.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch( View v,  MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int editWidth = editText.getWidth();
                    int editHeight = editText.getHeight();
                    float clearLeft;
                    float clearRight;
                    float eventX = event.getX();
                    float eventY = event.getY();
                    clearLeft = editWidth - DELETE_PICTURE_HEIGHT_TWO - editText.getPaddingRight();
                    clearRight = clearLeft + DELETE_PICTURE_HEIGHT_TWO;
                    float clearTop = (editHeight - DELETE_PICTURE_HEIGHT_TWO) / 2;
                    float clearBottom = clearTop + DELETE_PICTURE_HEIGHT_TWO;
                    boolean isInnerWidth = (eventX >= clearLeft) && (eventX <= clearRight);  //是否在删除图标的宽度范围内
                    boolean isInnerHeight = (eventY >= clearTop) && (eventY <= clearBottom);

                    if (isInnerWidth && isInnerHeight) {
                        editText.setText("");
                    }
                    // Every touch also shows the cursor, closes both selectors and re-enables the
                    // model field.
                    editText.setCursorVisible(true);


                    if (rl_time_selector != null && rl_time_selector.getVisibility() == View.VISIBLE) {
                        rl_time_selector.setVisibility(View.INVISIBLE);
                    }

                    if (ll_selector1 != null && ll_selector1.getVisibility() == View.VISIBLE) {
                        ll_selector1.setVisibility(View.INVISIBLE);
                    }

                    if (tv_train_machi_type_value != null) {
                        tv_train_machi_type_value.setEnabled(true);
                    }

                }
                // Returning false lets the EditText handle the touch normally, so focus and cursor
                // placement still happen.
                return false;
            }
        });
    }


    /*
     *关闭软键盘
     */
    public void shutUpSoftKeyBoard() {
        // Hides the keyboard using the decor view's window token, which works whichever view has
        // focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables controls that were disabled while a dialog, selector or picker was open. The
        // submit button stays disabled while the spinner is visible, so a submission in flight
        // cannot be sent twice.
        if (btn_submi != null && (progressBar == null || progressBar.getVisibility() != View.VISIBLE)) {
            btn_submi.setEnabled(true);
        }
        if (tv_train_time_value != null) {
            tv_train_time_value.setEnabled(true);
        }
        if (tv_train_machi_type_value != null) {
            tv_train_machi_type_value.setEnabled(true);
        }
        // Restores the add cell if the image picker returned without the dialog's dismiss listener
        // having re-enabled it.
        if (Util.view_add_two != null) {
            Util.view_add_two.setEnabled(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further posts to handlerTwo once the views are gone; purge
        // removes the cancelled task from the timer's queue.
        if (timerTwo != null) {
            timerTwo.cancel();
            timerTwo.purge();
            timerTwo = null;
        }
        if(mHandler!=null){
            // Drops any pending load message so none is handled after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }


}
