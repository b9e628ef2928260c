/*
 * Collects an exhibition record, made of a meeting name, an instrument model picked on a wheel and
 * up to six photos, and posts it as JSON. Photos live in selImageList: addresses passed in through
 * the intent become sign 2 items at the front, and picker results become sign 1 items appended
 * after them. On submit, sign 2 items are downloaded concurrently and compressed into imageUrlOne
 * to imageUrlSix by index. When the last download returns, a Handler message whose what equals the
 * download count compresses the local items into the following slots and calls
 * sendRequestSubmitRecord; with no sign 2 items every slot is compressed at once. A Timer ticking
 * every 10 ms copies the text fields into the *_inputValue strings that the submit check reads.
 */
package leica.team.zfam.hxsales.activity_base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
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
import leica.team.zfam.hxsales.selector.OnWheelChangedListener;
import leica.team.zfam.hxsales.selector.WheelView;
import leica.team.zfam.hxsales.selector.adapters.ArrayWheelAdapter;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Serves as the photo grid's click listener, as the touch listener of the lock overlay and as the
 * model wheel's change listener, so all three callbacks land here. The submit button and progress
 * bar double as a busy flag. While a submission runs, the button is disabled and the bar shown.
 * Failure paths restore both, and onResume reads the bar's visibility to decide whether the button
 * may be re-enabled.
 */
public class AddShowRecordActivity extends AppCompatActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnTouchListener,
        OnWheelChangedListener {

    /**
     * Grid adapter built in initView over the same selImageList object; setImages is called again
     * after each addition so the grid shows the new items.
     */
    private ImagePickerAdapter adapter;
    /**
     * Camera/album chooser most recently built by showDialog; a new one replaces it on each tap of
     * the add tile.
     */
    private SelectDialog dialog;
    /**
     * Request code used to start ImageGridActivity; onActivityResult accepts picked images only
     * under this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * HTTP client created in init and used by sendRequestSubmitRecord; init must run before any
     * submit reaches it.
     */
    private OkHttpClient client;
    /**
     * Server message of the last submit response, written on the OkHttp callback thread and then
     * shown from a runnable posted to the UI thread.
     */
    private String msg;
    /**
     * Status text of the last submit response; only the value "0" is treated as success.
     */
    private String status;
    /**
     * Adapter position reported for the add tile; onItemClick answers only this position with the
     * camera/album chooser.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private TextView tv_return, tv_title;
    /**
     * Model wheel; initData gives it its adapter and onChanged tracks its selection.
     */
    private WheelView wheelView;
    private TextView tv_machi_type_value,tv_cancel,tv_sure;
    /**
     * Panel holding the wheel with its cancel and confirm buttons. Tapping the model field shows
     * it. Cancel, confirm or a touch on the meeting name field hides it.
     */
    private LinearLayout ll_selector1;
    /**
     * Preference flag read in getIntentValue; only the value 1 makes onCreate ask the server for
     * the bound phone number.
     */
    private int inBlackList;
    /**
     * Account phone from the intent. It is sent as the uploader, is the last fallback for
     * account_phonenum and keys the bound number lookup; the submit branch proceeds only when it
     * is non-null.
     */
    private String accountPhone;
    /**
     * judge is set only when the intent carries the 展示 extra. When it is non-empty, the submission
     * adds purpose "2" and this sale_code.
     */
    private String judge, sale_code;
    /**
     * Photo addresses read from the intent; each non-empty one is turned into a sign 2 grid item
     * in getIntentValue.
     */
    private String photo1, photo2, photo3, photo4, photo5, photo6;
    /**
     * Model list exactly as passed in the intent, which may contain repeats; getIntentValue copies
     * its distinct entries into mList.
     */
    private ArrayList<String> mListPre;
    /**
     * Intent value that locks the form: "1" and "2" both lay the touch-consuming overlay over fl.
     */
    private String checkValue;
    /**
     * Overlay inflated in initView without a parent. It is attached to fl only when checkValue
     * locks the form, and this activity's onTouch handles its touches.
     */
    private RelativeLayout rl_tuCen;
    private FrameLayout fl;
    /**
     * Number of sign 2 (network) items counted at submit. Because those items sit at the front of
     * selImageList, they occupy indices 0 to netImageCount - 1.
     */
    private int netImageCount;
    /**
     * Number of sign 1 (picked) items counted at submit. They follow the network ones, so they
     * occupy indices netImageCount to netImageCount + localImageCount - 1.
     */
    private int localImageCount;
    /**
     * Total size of selImageList at submit; it picks the branch when no network photos exist.
     */
    private int collectLen;
    /**
     * Count of downloads in the current batch that returned a bitmap. It is reset to 0 before the
     * batch starts and compared against the batch size to detect the final one; failed downloads
     * do not add to it.
     */
    private int netImageDone;
    /**
     * Compressed photo strings in submission order: slot n holds item n - 1 of selImageList.
     * setEmpty resets them before each submission, so a slot whose decode returns null is sent as
     * an empty string.
     */
    private String imageUrlOne = "", imageUrlTwo = "", imageUrlThree = "", imageUrlFour = "", imageUrlFive = "", imageUrlSix = "";
    /**
     * Handler created on the main thread by parseNetImageSuccess. It receives one message per
     * fully downloaded batch and finishes the submission from there.
     */
    private Handler handler;
    private String BindingPhonenum;   //绑定手机账号
    private String company_PhoneNumber;   //公司手机号
    /**
     * Shared Util instance fetched in init; it supplies image decoding and compression and holds
     * the BengDiOrNet flag written by this activity.
     */
    private Util utilInstance;
    private ArrayList<String> arrayList = new ArrayList<>();  //所有图片数据的存储列表
    private ProgressBar progressBar;
    private EditText et_meet_name,et_company_phone;  //输入框
    private Button btn_submi;
    /**
     * Snapshots of the model field, meeting name and company phone text, refreshed on every timer
     * tick. The submit check reads these rather than the views, so they stay null until the first
     * tick has run.
     */
    private String et_meet_name_inputValue,tv_machi_type_value_inputValue,et_company_phone_inputValue; //输入框字符串
    /**
     * Timer driving the 10 ms refresh; it is cancelled and cleared in onDestroy.
     */
    private Timer timerTwo;
    /**
     * Main-thread handler that performs each refresh tick, so the views are read on the UI thread
     * even though the timer fires on its own thread.
     */
    private Handler handlerTwo;
    private Drawable drawable_delete_two;  //输入框的删除按钮图片
    /**
     * The same size also bounds the clear icon's tap area in editTextOnTouchEvent, so changing it
     * moves both the drawn icon and the region that clears the text.
     */
    private final int DELETE_PICTURE_HEIGHT_TWO = 45; //图片删除按钮的长和宽设定为45像素
    private RecyclerView recyclerView;
    private String imageString = "";
    /**
     * Also the adapter's capacity and the base of each picker limit, which is this value minus the
     * photos already in the grid.
     */
    private int maxImgCount = 6;               //允许选择图片最大数
    /**
     * Items from the latest picker result, held before they are tagged sign 1 and appended.
     */
    private ArrayList<ImageItem> images = null;
    /**
     * Ordered photo list shown by the grid and read at submit. An item's sign is 2 for an
     * intent-supplied address and 1 for a picked local file, and the submit logic relies on sign 2
     * items coming first.
     */
    private ArrayList<ImageItem> selImageList;
    /**
     * Distinct model names in the order received; initData turns them into the wheel's data.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Model currently under the wheel. It reaches the model field only when the confirm button is
     * tapped, not on every scroll.
     */
    private String mCurrentBusinessType;
    /**
     * Array form of mList that the wheel adapter is built from; it stays null when no models were
     * supplied, and onChanged indexes into it.
     */
    private String[] data;
    private final int TEXTSIZE=17;   //数组的每项字体设置为17号
    private Bitmap bitmap;


    /**
     * Builds the exhibition record JSON and posts it. photos holds the encoded photos in slot
     * order: 1 to 6 values map to exhibition_photo1 through exhibition_photoN. Any other count,
     * including none, adds no photo fields.
     */
    public void sendRequestSubmitRecord(String uploader, final String... photos) {
        // arrayList is a scratch copy of photos shared across calls. It is emptied first so that
        // indices 0 to N-1 match only this call's photos.
        if (arrayList != null && arrayList.size() > 0) {       //清除列表信息
            arrayList.clear();
        }
        // A JSONException thrown by any put below is only logged. The request is still sent with
        // whatever fields were added before the exception.
        JSONObject jsonObject = new JSONObject();
        // 创建一个Date对象，获取当前时间
        Date date = new Date();
        // 创建一个SimpleDateFormat对象，定于一个匹配模式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 使用SimpleDateFormat对象的format方法格式化时间对象date
        String formatDate = simpleDateFormat.format(date);
        // Chooses account_phonenum by priority: the bound number fetched by getBinDingNumber, then
        // the stored company number, then the uploader. Empty values and the literal text "null"
        // are skipped. For example, with no bound number yet and an empty company number, the
        // uploader's number is sent.
        try {
            if (!TextUtils.isEmpty(BindingPhonenum) && !BindingPhonenum.equals("null")) {       //判断绑定手机号是否不为空
                jsonObject.put("account_phonenum", "" + BindingPhonenum);
            } else if (!TextUtils.isEmpty(company_PhoneNumber) && !company_PhoneNumber.equals("null")) {       //判断公司手机号是否不为空
                jsonObject.put("account_phonenum", "" + company_PhoneNumber);
            } else {
                jsonObject.put("account_phonenum", "" + uploader);
            }

            // Prefixing "" turns each value into a String, so a null field is sent as the text
            // "null" rather than left out of the object.
            jsonObject.put("sale_action_uploader", "" + uploader);
            // The timestamp is the device's local time when this call runs, in the pattern built
            // above, not the time the user opened the form.
            jsonObject.put("sale_action_date", "" + formatDate);
            jsonObject.put("exhibition_meeting_name", "" + et_meet_name_inputValue);
            // Model and meeting name come from the timer snapshots, so they reflect the views as
            // of the last 10 ms tick.
            jsonObject.put("exhibition_instrumentmodel", "" + tv_machi_type_value_inputValue);
            jsonObject.put("exhibition_instrumentmodel", "" + tv_machi_type_value_inputValue);
            // A non-empty judge means the screen was opened with the 展示 extra; the record then
            // carries purpose "2" and the sale_code received with the intent.
            if (judge != null && judge.length() > 0) {
                jsonObject.put("purpose", "2");
                jsonObject.put("sale_code", "" + sale_code);
            }


            // A single photo is put directly without using arrayList. The longer branches copy
            // into arrayList first and read it back by index, so two arguments A and B give
            // exhibition_photo1 = A and exhibition_photo2 = B.
            if (photos != null && photos.length == 1) {
                for (String photo : photos) {
                    jsonObject.put("exhibition_photo1", "" + photo);
                }
            } else if (photos != null && photos.length == 2) {
                for (String photo : photos) {
                    arrayList.add(photo);
                }
                jsonObject.put("exhibition_photo1", "" + arrayList.get(0));
                jsonObject.put("exhibition_photo2", "" + arrayList.get(1));
            } else if (photos != null && photos.length == 3) {
                for (String photo : photos) {
                    arrayList.add(photo);
                }
                jsonObject.put("exhibition_photo1", "" + arrayList.get(0));
                jsonObject.put("exhibition_photo2", "" + arrayList.get(1));
                jsonObject.put("exhibition_photo3", "" + arrayList.get(2));
            } else if (photos != null && photos.length == 4) {
                for (String photo : photos) {
                    arrayList.add(photo);
                }
                jsonObject.put("exhibition_photo1", "" + arrayList.get(0));
                jsonObject.put("exhibition_photo2", "" + arrayList.get(1));
                jsonObject.put("exhibition_photo3", "" + arrayList.get(2));
                jsonObject.put("exhibition_photo4", "" + arrayList.get(3));
            } else if (photos != null && photos.length == 5) {
                for (String photo : photos) {
                    arrayList.add(photo);
                }
                jsonObject.put("exhibition_photo1", "" + arrayList.get(0));
                jsonObject.put("exhibition_photo2", "" + arrayList.get(1));
                jsonObject.put("exhibition_photo3", "" + arrayList.get(2));
                jsonObject.put("exhibition_photo4", "" + arrayList.get(3));
                jsonObject.put("exhibition_photo5", "" + arrayList.get(4));
            } else if (photos != null && photos.length == 6) {
                for (String photo : photos) {
                    arrayList.add(photo);
                }
                jsonObject.put("exhibition_photo1", "" + arrayList.get(0));
                jsonObject.put("exhibition_photo2", "" + arrayList.get(1));
                jsonObject.put("exhibition_photo3", "" + arrayList.get(2));
                jsonObject.put("exhibition_photo4", "" + arrayList.get(3));
                jsonObject.put("exhibition_photo5", "" + arrayList.get(4));
                jsonObject.put("exhibition_photo6", "" + arrayList.get(5));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //创建request
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The JSON text is posted with content type application/json. OkHttp runs the callbacks
        // below on a worker thread, so each view change inside them is wrapped in runOnUiThread.
        Request request = new Request.Builder()
                .url("https://api.salesapp.example:1203/api/sale/exhibition")
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            // Network failure, and also any non-2xx response routed here below, restores the
            // submit button and hides the progress bar so the user can submit again; the form
            // stays open.
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (btn_submi != null) {
                            btn_submi.setEnabled(true);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        Util.showText(AddShowRecordActivity.this, "提交失败,请重新请求");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx response is parsed. Any other code closes the response and reuses
                // onFailure, with the code placed in the exception message.
                if (response.isSuccessful()) {
                    // string() consumes the body, so it is read exactly once and kept in
                    // responseText.
                    String responseText = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(responseText);
                        // getString throws when a key is missing, so a body without status or Msg
                        // takes the recovery path instead of reaching the status check.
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
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        // Returning here keeps the code from comparing a status that was not set
                        // by this response.
                        return;
                    }

                    // On success the progress bar is hidden but the button stays disabled, since
                    // the activity is about to finish. setResult(200) gives the caller the result
                    // code before finish closes the screen.
                    if (status.equals("0")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }

                                // The keyboard is hidden while this window is still attached,
                                // before finish removes it.
                                shutUpSoftKeyBoard();
                                setResult(200);
                                finish();

                                //提交成功
                                Util.showText(AddShowRecordActivity.this, "" + msg);
                            }
                        });
                    } else {
                        // Any status other than "0" is a rejection: the button and progress bar
                        // are restored and the server's message is shown, leaving the form as it
                        // was.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (btn_submi != null) {
                                    btn_submi.setEnabled(true);
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }

                                Util.showText(AddShowRecordActivity.this, "" + msg);
                            }
                        });
                    }
                } else {
                    // Closing releases the unread body before the failure path takes over.
                    response.close();
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    /**
     * Creates the handler that completes a submission once its network photos are in. onCreate
     * calls it on the main thread, so handleMessage, and every decode and compress it triggers,
     * runs on the UI thread. The handler must exist before any download finishes, because a null
     * handler means no completion message is posted.
     */
    public void parseNetImageSuccess() {
        handler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                // what is the number of network photos, already compressed into the first what
                // slots. localImageCount tells how many picked photos follow them in selImageList.
                // For example, what 2 with localImageCount 3 compresses items 2, 3 and 4 into
                // imageUrlThree, Four and Five and sends five photos.
                switch (msg.what) {
                    // One network photo sits in imageUrlOne, so picked photos start at index 1;
                    // the branches cover zero to five of them, at most six photos in total.
                    case 1:
                        //表示存在一张网络图片
                        if (localImageCount == 0) {
                            sendRequestSubmitRecord(accountPhone, imageUrlOne);
                        } else if (localImageCount == 1) {    //存在两张图片(一张网络图片、一张本地图片)
                            // decodeImageFile loads the picked file and compressBitmap2 encodes it
                            // as a string. A null bitmap skips compression, leaving the slot as
                            // setEmpty left it.
                            Bitmap decodeBitmap_two = utilInstance.decodeImageFile(selImageList.get(1).path);  //基于原图的压缩
                            if (decodeBitmap_two != null) {
                                imageUrlTwo = utilInstance.compressBitmap2(decodeBitmap_two);
                            }
                            if (imageUrlTwo != null) {
                                // Every "//" in the encoded text is replaced by the literal
                                // 1234567; each slot goes through this same replacement before it
                                // is sent.
                                imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                            }

                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo);
                        } else if (localImageCount == 2) {    //存在三张图片(一张网络图片、两张本地图片)
                            Bitmap decodeBitmap_two = utilInstance.decodeImageFile(selImageList.get(1).path);  //基于原图的压缩
                            if (decodeBitmap_two != null) {
                                imageUrlTwo = utilInstance.compressBitmap2(decodeBitmap_two);
                            }
                            if (imageUrlTwo != null) {
                                imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_three = utilInstance.decodeImageFile(selImageList.get(2).path);  //基于原图的压缩
                            if (decodeBitmap_three != null) {
                                imageUrlThree = utilInstance.compressBitmap2(decodeBitmap_three);
                            }
                            if (imageUrlThree != null) {
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                            }

                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree);
                        } else if (localImageCount == 3) {    //存在四张图片(一张网络图片、三张本地图片)
                            Bitmap decodeBitmap_two = utilInstance.decodeImageFile(selImageList.get(1).path);  //基于原图的压缩
                            if (decodeBitmap_two != null) {
                                imageUrlTwo = utilInstance.compressBitmap2(decodeBitmap_two);
                            }
                            if (imageUrlTwo != null) {
                                imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_three = utilInstance.decodeImageFile(selImageList.get(2).path);  //基于原图的压缩
                            if (decodeBitmap_three != null) {
                                imageUrlThree = utilInstance.compressBitmap2(decodeBitmap_three);
                            }
                            if (imageUrlThree != null) {
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_four = utilInstance.decodeImageFile(selImageList.get(3).path);  //基于原图的压缩
                            if (decodeBitmap_four != null) {
                                imageUrlFour = utilInstance.compressBitmap2(decodeBitmap_four);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }

                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour);
                        } else if (localImageCount == 4) {    //存在五张图片(一张网络图片、四张本地图片)
                            Bitmap decodeBitmap_two = utilInstance.decodeImageFile(selImageList.get(1).path);  //基于原图的压缩
                            if (decodeBitmap_two != null) {
                                imageUrlTwo = utilInstance.compressBitmap2(decodeBitmap_two);
                            }
                            if (imageUrlTwo != null) {
                                imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_three = utilInstance.decodeImageFile(selImageList.get(2).path);  //基于原图的压缩
                            if (decodeBitmap_three != null) {
                                imageUrlThree = utilInstance.compressBitmap2(decodeBitmap_three);
                            }
                            if (imageUrlThree != null) {
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_four = utilInstance.decodeImageFile(selImageList.get(3).path);  //基于原图的压缩
                            if (decodeBitmap_four != null) {
                                imageUrlFour = utilInstance.compressBitmap2(decodeBitmap_four);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_five = utilInstance.decodeImageFile(selImageList.get(4).path);  //基于原图的压缩
                            if (decodeBitmap_five != null) {
                                imageUrlFive = utilInstance.compressBitmap2(decodeBitmap_five);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }

                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);
                        } else if (localImageCount == 5) {    //存在六张图片(一张网络图片、五张本地图片)
                            Bitmap decodeBitmap_two = utilInstance.decodeImageFile(selImageList.get(1).path);  //基于原图的压缩
                            if (decodeBitmap_two != null) {
                                imageUrlTwo = utilInstance.compressBitmap2(decodeBitmap_two);
                            }
                            if (imageUrlTwo != null) {
                                imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_three = utilInstance.decodeImageFile(selImageList.get(2).path);  //基于原图的压缩
                            if (decodeBitmap_three != null) {
                                imageUrlThree = utilInstance.compressBitmap2(decodeBitmap_three);
                            }
                            if (imageUrlThree != null) {
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_four = utilInstance.decodeImageFile(selImageList.get(3).path);  //基于原图的压缩
                            if (decodeBitmap_four != null) {
                                imageUrlFour = utilInstance.compressBitmap2(decodeBitmap_four);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_five = utilInstance.decodeImageFile(selImageList.get(4).path);  //基于原图的压缩
                            if (decodeBitmap_five != null) {
                                imageUrlFive = utilInstance.compressBitmap2(decodeBitmap_five);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_six = utilInstance.decodeImageFile(selImageList.get(5).path);  //基于原图的压缩
                            if (decodeBitmap_six != null) {
                                imageUrlSix = utilInstance.compressBitmap2(decodeBitmap_six);
                            }
                            if (imageUrlSix != null) {
                                imageUrlSix = imageUrlSix.replaceAll("//", "1234567");
                            }

                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive, imageUrlSix);

                        }
                        break;
                    // Two network photos fill imageUrlOne and Two, so picked photos start at index
                    // 2; the branches cover zero to four of them.
                    case 2:
                        //表示存在两张网络图片
                        if (localImageCount == 0) {
                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo);
                        } else if (localImageCount == 1) {
                            Bitmap decodeBitmap_three =utilInstance.decodeImageFile(selImageList.get(2).path);  //基于原图的压缩
                            if (decodeBitmap_three != null) {
                                imageUrlThree = utilInstance.compressBitmap2(decodeBitmap_three);
                            }
                            if (imageUrlThree != null) {
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                            }

                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree);
                        } else if (localImageCount == 2) {
                            Bitmap decodeBitmap_three = utilInstance.decodeImageFile(selImageList.get(2).path);  //基于原图的压缩
                            if (decodeBitmap_three != null) {
                                imageUrlThree = utilInstance.compressBitmap2(decodeBitmap_three);
                            }
                            if (imageUrlThree != null) {
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_four = utilInstance.decodeImageFile(selImageList.get(3).path);  //基于原图的压缩
                            if (decodeBitmap_four != null) {
                                imageUrlFour = utilInstance.compressBitmap2(decodeBitmap_four);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }

                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour);
                        } else if (localImageCount == 3) {
                            Bitmap decodeBitmap_three = utilInstance.decodeImageFile(selImageList.get(2).path);  //基于原图的压缩
                            if (decodeBitmap_three != null) {
                                imageUrlThree = utilInstance.compressBitmap2(decodeBitmap_three);
                            }
                            if (imageUrlThree != null) {
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_four = utilInstance.decodeImageFile(selImageList.get(3).path);  //基于原图的压缩
                            if (decodeBitmap_four != null) {
                                imageUrlFour = utilInstance.compressBitmap2(decodeBitmap_four);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_five = utilInstance.decodeImageFile(selImageList.get(4).path);  //基于原图的压缩
                            if (decodeBitmap_five != null) {
                                imageUrlFive = utilInstance.compressBitmap2(decodeBitmap_five);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }

                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);
                        } else if (localImageCount == 4) {
                            Bitmap decodeBitmap_three = utilInstance.decodeImageFile(selImageList.get(2).path);  //基于原图的压缩
                            if (decodeBitmap_three != null) {
                                imageUrlThree = utilInstance.compressBitmap2(decodeBitmap_three);
                            }
                            if (imageUrlThree != null) {
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_four = utilInstance.decodeImageFile(selImageList.get(3).path);  //基于原图的压缩
                            if (decodeBitmap_four != null) {
                                imageUrlFour = utilInstance.compressBitmap2(decodeBitmap_four);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_five = utilInstance.decodeImageFile(selImageList.get(4).path);  //基于原图的压缩
                            if (decodeBitmap_five != null) {
                                imageUrlFive = utilInstance.compressBitmap2(decodeBitmap_five);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_six = utilInstance.decodeImageFile(selImageList.get(5).path);  //基于原图的压缩
                            if (decodeBitmap_six != null) {
                                imageUrlSix = utilInstance.compressBitmap2(decodeBitmap_six);
                            }
                            if (imageUrlSix != null) {
                                imageUrlSix = imageUrlSix.replaceAll("//", "1234567");
                            }

                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive, imageUrlSix);
                        }
                        break;
                    // Three network photos fill the first three slots, so picked photos start at
                    // index 3; the branches cover zero to three of them.
                    case 3:
                        //表示存在三张网络图片
                        if (localImageCount == 0) {
                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree);
                        } else if (localImageCount == 1) {
                            Bitmap decodeBitmap_four = utilInstance.decodeImageFile(selImageList.get(3).path);  //基于原图的压缩
                            if (decodeBitmap_four != null) {
                                imageUrlFour = utilInstance.compressBitmap2(decodeBitmap_four);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }

                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour);
                        } else if (localImageCount == 2) {
                            Bitmap decodeBitmap_four = utilInstance.decodeImageFile(selImageList.get(3).path);  //基于原图的压缩
                            if (decodeBitmap_four != null) {
                                imageUrlFour = utilInstance.compressBitmap2(decodeBitmap_four);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_five = utilInstance.decodeImageFile(selImageList.get(4).path);  //基于原图的压缩
                            if (decodeBitmap_five != null) {
                                imageUrlFive = utilInstance.compressBitmap2(decodeBitmap_five);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }

                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);
                        } else if (localImageCount == 3) {
                            Bitmap decodeBitmap_four = utilInstance.decodeImageFile(selImageList.get(3).path);  //基于原图的压缩
                            if (decodeBitmap_four != null) {
                                imageUrlFour = utilInstance.compressBitmap2(decodeBitmap_four);
                            }
                            if (imageUrlFour != null) {
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_five = utilInstance.decodeImageFile(selImageList.get(4).path);  //基于原图的压缩
                            if (decodeBitmap_five != null) {
                                imageUrlFive = utilInstance.compressBitmap2(decodeBitmap_five);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_six = utilInstance.decodeImageFile(selImageList.get(5).path);  //基于原图的压缩
                            if (decodeBitmap_six != null) {
                                imageUrlSix = utilInstance.compressBitmap2(decodeBitmap_six);
                            }
                            if (imageUrlSix != null) {
                                imageUrlSix = imageUrlSix.replaceAll("//", "1234567");
                            }

                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive, imageUrlSix);
                        }
                        break;
                    // Four network photos fill the first four slots, so picked photos start at
                    // index 4; the branches cover zero to two of them.
                    case 4:
                        //表示存在四张网络图片
                        if (localImageCount == 0) {
                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour);
                        } else if (localImageCount == 1) {
                            Bitmap decodeBitmap_five = utilInstance.decodeImageFile(selImageList.get(4).path);  //基于原图的压缩
                            if (decodeBitmap_five != null) {
                                imageUrlFive = utilInstance.compressBitmap2(decodeBitmap_five);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }

                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);
                        } else if (localImageCount == 2) {
                            Bitmap decodeBitmap_five = utilInstance.decodeImageFile(selImageList.get(4).path);  //基于原图的压缩
                            if (decodeBitmap_five != null) {
                                imageUrlFive = utilInstance.compressBitmap2(decodeBitmap_five);
                            }
                            if (imageUrlFive != null) {
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                            }

                            Bitmap decodeBitmap_six = utilInstance.decodeImageFile(selImageList.get(5).path);  //基于原图的压缩
                            if (decodeBitmap_six != null) {
                                imageUrlSix = utilInstance.compressBitmap2(decodeBitmap_six);
                            }
                            if (imageUrlSix != null) {
                                imageUrlSix = imageUrlSix.replaceAll("//", "1234567");
                            }

                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive, imageUrlSix);
                        }
                        break;
                    // Five network photos fill the first five slots; at most one picked photo
                    // follows, at index 5.
                    case 5:
                        //表示存在五张网络图片
                        if (localImageCount == 0) {
                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);
                        } else if (localImageCount == 1) {    //五张网络图片、一张本地图片
                            Bitmap decodeBitmap_six = utilInstance.decodeImageFile(selImageList.get(5).path);  //基于原图的压缩
                            if (decodeBitmap_six != null) {
                                imageUrlSix = utilInstance.compressBitmap2(decodeBitmap_six);
                            }
                            if (imageUrlSix != null) {
                                imageUrlSix = imageUrlSix.replaceAll("//", "1234567");
                            }

                            sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive, imageUrlSix);
                        }
                        break;
                    // All six slots were filled by downloads, so nothing remains to decode and the
                    // record is sent as is.
                    case 6:
                        //表示存在六张网络图片
                        sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive, imageUrlSix);

                        break;
                }
            }
        };
    }


    /**
     * Downloads one network photo as a Bitmap. conut is the batch size and index is the photo's
     * position in selImageList and its slot. The submit loop calls this once per network photo
     * with indices 0 to conut - 1. A null url returns without any callback, so netImageDone cannot
     * reach conut and that batch posts no completion message.
     */
    public synchronized void getImageUrlBitmap(String url, final int conut, final int index) {
        if (url == null) {
            return;
        }

        // Connect, read and write timeouts are each 20 seconds, and the request is tagged with
        // this activity.
        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .build()
                .connTimeOut(20000)  // 服务器连接超时
                .readTimeOut(20000)  //服务器读取信息超时
                .writeTimeOut(20000)  //服务器写信息超时
                .execute(new BitmapCallback() {
                    // A failed download shows the failure toast and restores the button and
                    // progress bar. netImageDone is not increased, so the completion message for
                    // this batch is not posted and nothing is submitted.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util.showText(AddShowRecordActivity.this, "提交失败,请重新提交");
                                if (btn_submi != null) {
                                    btn_submi.setEnabled(true);
                                }

                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                    }

                    // On success, the bitmap is compressed into the slot matching index, then the
                    // code checks whether this download completed the batch.
                    @Override
                    public void onResponse(Bitmap response, int id) {
                        //获取压缩编码后的图片数据
                        synchronized (this) {
                            // A null bitmap or a missing util instance stores nothing, posts no
                            // message and restores submit.
                            if (response != null && utilInstance != null){
                                netImageDone += 1;
                                // conut is the network image count. Only the callback that
                                // completes the last of the conut downloads posts a message, and
                                // its what equals conut. Example: conut 3 means the third finished
                                // download posts what = 3, and that message triggers the submission.
                                switch (conut) {
                                    // With a single photo, index 0 is also the last index, so this
                                    // branch stores imageUrlOne and posts what = 1 itself.
                                    case 1:
                                        if (index == 0) {
                                            imageUrlOne = utilInstance.compressBitmap2(response);
                                        if (imageUrlOne != null) {
                                            imageUrlOne = imageUrlOne.replaceAll("//", "1234567");
                                         }
                                            if (handler != null && netImageDone == conut){
                                                Message message = new Message();
                                                message.what = 1;
                                                handler.sendMessage(message);
                                            }
                                    }
                                    break;
                                // For two photos, index 0 fills imageUrlOne and index 1 fills
                                // imageUrlTwo; only index 1 may post from inside the switch.
                                case 2:
                                    if (index == 0) {
                                        imageUrlOne = utilInstance.compressBitmap2(response);
                                        if (imageUrlOne != null) {
                                            imageUrlOne = imageUrlOne.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 1) {
                                        imageUrlTwo = utilInstance.compressBitmap2(response);
                                        if (imageUrlTwo != null) {
                                            imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                                        }
                                        if (handler != null && netImageDone == conut) {
                                            Message msg = new Message();
                                            msg.what = 2;
                                            handler.sendMessage(msg);
                                        }
                                    }
                                    break;
                                // For three photos, indices 0 to 2 fill the first three slots;
                                // only index 2 posts from here.
                                case 3:
                                    if (index == 0) {
                                        imageUrlOne = utilInstance.compressBitmap2(response);
                                        if (imageUrlOne != null) {
                                            imageUrlOne = imageUrlOne.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 1) {
                                        imageUrlTwo = utilInstance.compressBitmap2(response);
                                        if (imageUrlTwo != null) {
                                            imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 2) {
                                        imageUrlThree = utilInstance.compressBitmap2(response);
                                        if (imageUrlThree != null) {
                                            imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                                        }

                                        if (handler != null && netImageDone == conut) {
                                            Message msg = new Message();
                                            msg.what = 3;
                                            handler.sendMessage(msg);
                                        }
                                    }
                                    break;
                                // For four photos, indices 0 to 3 fill the first four slots; only
                                // index 3 posts from here.
                                case 4:
                                    if (index == 0) {
                                        imageUrlOne = utilInstance.compressBitmap2(response);
                                        if (imageUrlOne != null) {
                                            imageUrlOne = imageUrlOne.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 1) {
                                        imageUrlTwo = utilInstance.compressBitmap2(response);
                                        if (imageUrlTwo != null) {
                                            imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");

                                        }
                                    } else if (index == 2) {
                                        imageUrlThree = utilInstance.compressBitmap2(response);
                                        if (imageUrlThree != null) {
                                            imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                                        }
                                    } else if (index == 3) {
                                        imageUrlFour = utilInstance.compressBitmap2(response);
                                        if (imageUrlFour != null) {
                                            imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                                    }


                                    //发送网络请求
                                    if (handler != null && netImageDone == conut) {
                                        Message message = new Message();
                                        message.what = 4;
                                        handler.sendMessage(message);
                                    }
                                }
                                break;
                            // For five photos, indices 0 to 4 fill the first five slots; only
                            // index 4 posts from here.
                            case 5:
                                    if (index == 0) {
                                imageUrlOne = utilInstance.compressBitmap2(response);
                                if (imageUrlOne != null) {
                                    imageUrlOne = imageUrlOne.replaceAll("//", "1234567");

                                }
                            } else if (index == 1) {
                                imageUrlTwo = utilInstance.compressBitmap2(response);
                                if (imageUrlTwo != null) {
                                    imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");

                                }
                            } else if (index == 2) {
                                imageUrlThree = utilInstance.compressBitmap2(response);
                                if (imageUrlThree != null) {
                                    imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                                }
                            } else if (index == 3) {
                                imageUrlFour = utilInstance.compressBitmap2(response);
                                if (imageUrlFour != null) {
                                    imageUrlFour = imageUrlFour.replaceAll("//", "1234567");

                                }
                            } else if (index == 4) {
                                imageUrlFive = utilInstance.compressBitmap2(response);
                                if (imageUrlFive != null) {
                                    imageUrlFive = imageUrlFive.replaceAll("//", "1234567");
                                }

                                //发送网络请求
                                if (handler != null && netImageDone == conut) {
                                    Message message = new Message();
                                    message.what = 5;
                                    handler.sendMessage(message);
                                }
                            }
                            break;
                        // For six photos, every slot is filled from the network; only index 5
                        // posts from here.
                        case 6:
                            if (index == 0) {
                                imageUrlOne = utilInstance.compressBitmap2(response);
                                if (imageUrlOne != null){
                                    imageUrlOne = imageUrlOne.replaceAll("//", "1234567");
                                }
                            } else if (index == 1) {
                                imageUrlTwo = utilInstance.compressBitmap2(response);
                                if (imageUrlTwo != null) {
                                    imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");
                                }
                            } else if (index == 2) {
                                imageUrlThree = utilInstance.compressBitmap2(response);
                                if (imageUrlThree != null) {
                                    imageUrlThree = imageUrlThree.replaceAll("//", "1234567");
                                }
                            } else if (index == 3) {
                                imageUrlFour = utilInstance.compressBitmap2(response);
                                if (imageUrlFour != null) {
                                    imageUrlFour = imageUrlFour.replaceAll("//", "1234567");
                                }
                            } else if (index == 4) {
                                imageUrlFive = utilInstance.compressBitmap2(response);
                                if (imageUrlFive != null) {
                                    imageUrlFive = imageUrlFive.replaceAll("//", "1234567");

                                }
                            } else if (index == 5) {
                                imageUrlSix = utilInstance.compressBitmap2(response);
                                if (imageUrlSix != null) {
                                    imageUrlSix = imageUrlSix.replaceAll("//", "1234567");
                                }

                                //发送网络请求
                                if (handler != null && netImageDone == conut) {
                                    Message message = new Message();
                                    message.what = 6;
                                    handler.sendMessage(message);
                                }

                            }
                            break;
                    }
                    // Covers a final download that is not the last index. The switch posts only
                    // from index conut - 1, so if index 0 of a two-photo batch returns after index
                    // 1, this line posts what = 2. When index conut - 1 finishes last, the switch
                    // has already posted and this test is false, so one message goes out per
                    // completed batch.
                    if (netImageDone == conut && index != conut - 1 && handler != null) {
                        Message message = new Message();
                        message.what = conut;
                        handler.sendMessage(message);
                    }
                } else {
                    Util.showText(AddShowRecordActivity.this, "提交失败,请重新提交");
                    if (btn_submi != null) {
                        btn_submi.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            }
            }
                });

    }


    /**
     * Configures the shared picker: camera tile shown, cropping on, and a rectangular 800 by 800
     * pixel frame saved as a 1000 by 1000 pixel file. The select limit set here is overwritten
     * before each pick in onItemClick with the room still left.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                          //允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }


    /**
     * Builds the camera/album chooser, keeps it in the dialog field and shows it unless the
     * activity is finishing. Its dismiss listener re-enables the view recorded in Util.view_add,
     * view_add_two or view_add_three, chosen by Util.which_add. This undoes the disable applied
     * when the tile was tapped, whether or not an option was picked.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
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

    /**
     * Disables the tapped view at once so quick repeat taps cannot open a second chooser. The view
     * is recorded in Util with which_add 1, so the dialog's dismiss listener or onResume can
     * enable it again.
     */
    @Override
    public void onItemClick(View view, int position) {
        view.setEnabled(false);
        Util.view_add = view;
        Util.which_add = 1;
        // Only the add tile opens the chooser. A tap on any other position leaves that view
        // disabled until onResume re-enables Util.view_add.
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Both options first cap the picker at the room left in the grid, for
                        // example 6 - 2 = 4 when two photos are already shown, so the grid cannot
                        // exceed maxImgCount.
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(AddShowRecordActivity.this, ImageGridActivity.class);
                                // The TAKE extra makes ImageGridActivity go straight to the
                                // camera; option 1 starts it without the extra, on the album grid.
                                intent.putExtra("TAKE", true);
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(AddShowRecordActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                            default:
                                break;
                        }
                    }
                }, names);

                break;
            default:
                break;
        }

    }


    /**
     * Keeps mCurrentBusinessType in step with the wheel position. newValue indexes data, so data
     * must still be the array the wheel adapter was built from.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == wheelView) {
            if (data != null && data.length > 0) {
                mCurrentBusinessType = data[newValue];
            }
        }

    }

    /**
     * Shows seven rows at a time and subscribes this activity to wheel changes; without the
     * listener, scrolling would not update mCurrentBusinessType.
     */
    public void setSelecor() {
        wheelView.setVisibleItems(7);
        wheelView.addChangingListener(this);
    }

    /**
     * Copies mList into data and, when at least one model exists, binds the wheel with 17-size
     * text and starts it on the middle entry, which also becomes the current type. Five models
     * select index 5 / 2 = 2, and four models also select index 2. With no models the wheel gets
     * no adapter and the current type stays null. It must run after getIntentValue has filled
     * mList.
     */
    public void initData() {

        if (mList != null && mList.size() > 0) {
            data = mList.toArray(new String[0]);
        }

        if (data != null && data.length > 0) {
            mCurrentBusinessType = data[data.length / 2];
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, data);
            adapter.setTextSize(TEXTSIZE);
            wheelView.setViewAdapter(adapter);
            wheelView.setCurrentItem(data.length / 2);
        }
    }


    /**
     * The order of the setup calls below matters, because later steps use fields that earlier
     * steps create.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the status bar color before the content view exists; setStatusBarColor needs API
        // level 21 or later.
        changeStatusBarBackground();
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_show_record);

        // The stored company number is the second choice for account_phonenum in
        // sendRequestSubmitRecord.
        company_PhoneNumber = SPUtil.getStringByKey(this, "company_PhoneNumber");        //获取公司手机号

        // init must precede getIntentValue, which writes utilInstance.BengDiOrNet, and any submit,
        // which uses client.
        init();

        // The completion handler is ready before any download can be started from the submit
        // button.
        parseNetImageSuccess();
        initImagePicker();

        // initView must precede getIntentValue, which fills selImageList through the adapter,
        // writes the text fields and may attach rl_tuCen to fl.
        initView();
        getIntentValue();

        // Runs after getIntentValue because the lookup needs accountPhone. The answer arrives
        // asynchronously, so a submit made before it returns falls back to the company number or
        // the account phone.
        if (inBlackList == 1) {
            getBinDingNumber();     //获取绑定的手机账号
        }

        // The wheel is filled only after getIntentValue has copied the models into mList.
        setSelecor();
        initData();

        // The clear icon must exist before the refresh ticks start, because the tick handler
        // places drawable_delete_two on the meeting name field.
        getDeleteDrawable();
        editTextOnTouchEvent(et_meet_name);
        // The timer and handler are created before the task is scheduled, and the first tick runs
        // with no delay.
        initTimerTwo();
        sendTimerTaskTwo();
    }


    /**
     * Asks the server for the phone number bound to accountPhone and stores it in BindingPhonenum
     * when the response is 2xx with status 0. Retrofit delivers these callbacks on the main thread
     * on Android. Failures are ignored, which leaves BindingPhonenum unset and makes submission
     * use the other numbers.
     */
    private void getBinDingNumber() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.salesapp.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        retrofit2.Call<BinDingModel> call = apiStore.getBinDingNumber(accountPhone);
        call.enqueue(new retrofit2.Callback<BinDingModel>() {
            @Override
            public void onResponse(retrofit2.Call<BinDingModel> call, retrofit2.Response<BinDingModel> response) {
                // Any other status, or a non-2xx response, leaves BindingPhonenum as it was.
                if (response.isSuccessful() && response.body().getStatus() == 0) {
                    BindingPhonenum = response.body().getBindingPhonenum();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BinDingModel> call, Throwable t) {

            }
        });
    }


    /**
     * Paints the status bar black; onCreate calls it before the layout is set.
     */
    public void changeStatusBarBackground() {
        getWindow().setStatusBarColor(Color.BLACK);

    }

    /**
     * Creates the client for submissions and fetches the Util singleton. The null check keeps an
     * instance that is already held.
     */
    public void init() {
        client = new OkHttpClient();
        if (utilInstance == null) {
            utilInstance = Util.getInstance();
        }
    }

    /**
     * Reads the launch extras. The model list is read in every case. The remaining extras apply
     * only when 展示 is present and fill the form from an existing record: sale code, model, meeting
     * name, up to six network photos and the lock state. tv_return's text is set there too.
     */
    public void getIntentValue() {
        // The blacklist flag comes from shared preferences rather than from the intent.
        inBlackList = SPUtil.getIntegerByKey(this, "inBlackList");
        //获取账户手机号
        if (getIntent().getStringExtra("账户手机号") != null) {
            accountPhone = getIntent().getStringExtra("账户手机号");
        }

        //获取仪器型号集合
        if (getIntent().getStringArrayListExtra("仪器型号集合") != null) {
            mListPre = getIntent().getStringArrayListExtra("仪器型号集合");
        }
        // Keeps the first occurrence of each model in order, so ["A", "B", "A"] becomes ["A", "B"]
        // in mList.
        if (mListPre != null && mListPre.size() > 0) {
            for (int i = 0; i < mListPre.size(); i++) {
                if (mList != null && !mList.contains(mListPre.get(i))) {
                    mList.add(mListPre.get(i));
                }
            }
        }

        if (getIntent().getStringExtra("展示") != null) {
            judge = getIntent().getStringExtra("展示");

            //获取编码
            if (getIntent().getStringExtra("编码") != null) {
                sale_code = getIntent().getStringExtra("编码");
            }

            if (tv_return != null) {
                tv_return.setText("返回");
            }

            getIntent().getStringExtra("标题");
            //获取仪器型号
            if (getIntent().getStringExtra("仪器型号") != null) {
                if (tv_machi_type_value != null) {
                    tv_machi_type_value.setText(getIntent().getStringExtra("仪器型号"));
                }
            }

            //获取会议名称
            if (getIntent().getStringExtra("会议名称") != null) {
                if (et_meet_name != null) {
                    et_meet_name.setText(getIntent().getStringExtra("会议名称"));
                }
            }

            // Sets the shared flag to 2, the same number used as the sign of the intent photos
            // below; onActivityResult later sets it to 1 after a local pick.
            if (utilInstance != null) {
                utilInstance.BengDiOrNet = 2;
            }


            // Each non-empty photo extra becomes a sign 2 item appended in order 1 to 6, so these
            // items lead selImageList ahead of anything picked later. If photo3 is missing and
            // photo4 present, photo4 simply takes the third position.
            if (getIntent().getStringExtra("现场照片1") != null && getIntent().getStringExtra("现场照片1").length() > 0) {
                photo1 = getIntent().getStringExtra("现场照片1");
                if (photo1 != null && photo1.length() > 0) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = photo1;
                    imageItem.setSign(2);
                    if (selImageList != null) {
                        selImageList.add(imageItem);
                        adapter.setImages(selImageList);
                    }
                }
            }

            if (getIntent().getStringExtra("现场照片2") != null && getIntent().getStringExtra("现场照片2").length() > 0) {
                photo2 = getIntent().getStringExtra("现场照片2");
                if (photo2 != null && photo2.length() > 0) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = photo2;
                    imageItem.setSign(2);
                    if (selImageList != null) {
                        selImageList.add(imageItem);
                        adapter.setImages(selImageList);
                    }
                }
            }

            if (getIntent().getStringExtra("现场照片3") != null && getIntent().getStringExtra("现场照片3").length() > 0) {
                photo3 = getIntent().getStringExtra("现场照片3");
                if (photo3 != null && photo3.length() > 0) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = photo3;
                    imageItem.setSign(2);
                    if (selImageList != null) {
                        selImageList.add(imageItem);
                        adapter.setImages(selImageList);
                    }
                }
            }

            if (getIntent().getStringExtra("现场照片4") != null && getIntent().getStringExtra("现场照片4").length() > 0) {
                photo4 = getIntent().getStringExtra("现场照片4");
                if (photo4 != null && photo4.length() > 0) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = photo4;
                    imageItem.setSign(2);
                    if (selImageList != null) {
                        selImageList.add(imageItem);
                        adapter.setImages(selImageList);
                    }
                }
            }

            if (getIntent().getStringExtra("现场照片5") != null && getIntent().getStringExtra("现场照片5").length() > 0) {
                photo5 = getIntent().getStringExtra("现场照片5");
                if (photo5 != null && photo5.length() > 0) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = photo5;
                    imageItem.setSign(2);
                    if (selImageList != null) {
                        selImageList.add(imageItem);
                        adapter.setImages(selImageList);
                    }
                }
            }

            if (getIntent().getStringExtra("现场照片6") != null && getIntent().getStringExtra("现场照片6").length() > 0) {
                photo6 = getIntent().getStringExtra("现场照片6");
                if (photo6 != null && photo6.length() > 0) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = photo6;
                    imageItem.setSign(2);
                    if (selImageList != null) {
                        selImageList.add(imageItem);
                        adapter.setImages(selImageList);
                    }
                }
            }

            // The check value is read only in this branch, so a fresh record has no lock.
            if (getIntent().getStringExtra("检查值") != null) {
                checkValue = getIntent().getStringExtra("检查值");
            }

            // Both lock values add the overlay at child index 1 of fl, filling it, where onTouch
            // consumes every touch so the form beneath cannot be edited.
            if (checkValue != null && checkValue.equals("1")) {   //覆盖遮罩层,禁止修改
                if (fl != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    if (rl_tuCen != null) {
                        // The overlay is placed at fl's top-left so it covers fl's full area from
                        // its origin.
                        rl_tuCen.setX(0);
                        rl_tuCen.setY(0);
                    }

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


    /**
     * Touch handler of the lock overlay. It shows the locked-state toast and returns true,
     * consuming the event so nothing beneath receives it. Because it consumes the press, it is
     * called for each event of the gesture, not only the first.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Util.showText(this, "审核通过或驳回状态不能提交修改");
        return true;
    }

    /**
     * Looks up the views and builds the photo grid, four columns wide with a fixed size. It must
     * run before getIntentValue, which fills the list and may attach rl_tuCen.
     */
    public void initView() {
        fl = (FrameLayout) findViewById(R.id.fl);
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflated with no parent, so the overlay stays detached unless getIntentValue adds it to
        // fl.
        rl_tuCen = (RelativeLayout) mInflater.inflate(R.layout.tu_cen, null);
        rl_tuCen.setOnTouchListener(this);


        tv_title = (TextView) findViewById(R.id.tv_top);
        tv_return = (TextView) findViewById(R.id.tv_return);
        tv_machi_type_value = (TextView) findViewById(R.id.tv_machi_type_value);
        et_meet_name = (EditText) findViewById(R.id.et_meet_name);
        et_company_phone = (EditText) findViewById(R.id.et_company_phone);
        btn_submi = (Button) findViewById(R.id.btn_sub);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_circle);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // selImageList is created here, so it is null until initView runs; the adapter below
        // receives this same list object.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(AddShowRecordActivity.this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        ll_selector1 = (LinearLayout) findViewById(R.id.ll_selector_business_type);
        wheelView = (WheelView) findViewById(R.id.wv1);

        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
    }


    /**
     * Click dispatcher keyed by view id. The submit case disables the button and shows the
     * progress bar before any check, which marks the submission as running and blocks double
     * submits. The validation and empty-photo exits restore both.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            // Back closes the keyboard and finishes without setting a result.
            case R.id.rl_return:   //返回
                shutUpSoftKeyBoard();
                finish();
                break;

            // Tapping the model field opens the wheel panel and hides the keyboard so the panel is
            // not covered.
            case R.id.tv_machi_type_value:  //选择仪器型号
                if (ll_selector1 != null && ll_selector1.getVisibility() == View.INVISIBLE) {
                    ll_selector1.setVisibility(View.VISIBLE);
                }
                shutUpSoftKeyBoard();
                break;

            case R.id.tv_cancel:
                if (ll_selector1 != null && ll_selector1.getVisibility() == View.VISIBLE) {
                    ll_selector1.setVisibility(View.INVISIBLE);
                }
                break;

            // Confirm closes the panel and writes the wheel's current type into the model field;
            // the next tick copies it into tv_machi_type_value_inputValue for validation.
            case R.id.tv_sure:
                if (ll_selector1 != null && ll_selector1.getVisibility() == View.VISIBLE) {
                    ll_selector1.setVisibility(View.INVISIBLE);
                }

                if (tv_machi_type_value != null) {
                    tv_machi_type_value.setText("" + mCurrentBusinessType);
                }
                break;

            // Submit flow: mark busy, validate, split photos into network and local, then either
            // start the downloads or compress and send at once.
            case R.id.btn_sub:    //提交
                if (btn_submi != null) {
                    btn_submi.setEnabled(false);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }


                // Validation reads the timer snapshots. Each empty field shows its own message, so
                // both toasts can appear before the combined check below returns.
                if (TextUtils.isEmpty(et_meet_name_inputValue)) {
                    Util.showText(this, "会议名称不能为空");

                    if (btn_submi != null) {
                        btn_submi.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                if (TextUtils.isEmpty(tv_machi_type_value_inputValue)) {
                    Util.showText(this, "仪器型号不能为空");

                    if (btn_submi != null) {
                        btn_submi.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                if (TextUtils.isEmpty(tv_machi_type_value_inputValue) || TextUtils.isEmpty(et_meet_name_inputValue)) {  //判断输入框内的信息是否为空
                    return;
                }

                // Submission proceeds only with an account phone and at least one photo.
                if (accountPhone != null && selImageList != null && selImageList.size() > 0) {
                    netImageCount = 0;        //网络图片数量
                    localImageCount = 0;
                    collectLen = selImageList.size();

                    // Items with a sign other than 1 or 2 are counted in neither total, though
                    // they still count toward collectLen.
                    for (ImageItem imgitem : selImageList) {
                        if (imgitem.getSign() == 2) {
                            netImageCount += 1;
                        } else if (imgitem.getSign() == 1) {
                            localImageCount += 1;
                        }
                    }

                    // Slots and the download counter are reset before any download starts, so
                    // values from an earlier attempt cannot complete or fill this batch.
                    setEmpty();
                    netImageDone = 0;
                    //存在网络图片
                    if (netImageCount > 0) {
                        // Requests indices 0 to netImageCount - 1, relying on network items being
                        // at the front. The downloads run concurrently, and the handler finishes
                        // the submission when the last one returns.
                        for (int i = 0; i < netImageCount; i++) {
                            String imgUrl = selImageList.get(i).path;
                            getImageUrlBitmap(imgUrl, netImageCount, i);
                        }
                    } else {
                        //不存在网络图片
                        switch (collectLen) {
                            // With no network photos every item is local. collectLen picks how
                            // many slots are filled, item i going into slot i + 1, and the request
                            // is sent immediately on the UI thread. A null decode leaves the slot
                            // as the empty string from setEmpty.
                            case 1:
                                Bitmap decodeBitmap = utilInstance.decodeImageFile(selImageList.get(0).path);  //基于原图的压缩
                                if (decodeBitmap != null) {
                                    imageUrlOne = utilInstance.compressBitmap2(decodeBitmap);
                                }
                                imageUrlOne = imageUrlOne.replaceAll("//", "1234567");
                                sendRequestSubmitRecord(accountPhone,imageUrlOne);
                                break;

                            // Two local photos: items 0 and 1 fill imageUrlOne and imageUrlTwo.
                            case 2:
                                Bitmap decodeBitmap_two = utilInstance.decodeImageFile(selImageList.get(0).path);  //基于原图的压缩
                                if (decodeBitmap_two != null) {
                                    imageUrlOne = utilInstance.compressBitmap2(decodeBitmap_two);
                                }
                                imageUrlOne = imageUrlOne.replaceAll("//", "1234567");

                                Bitmap decodeBitmap_three = utilInstance.decodeImageFile(selImageList.get(1).path);  //基于原图的压缩
                                if (decodeBitmap_three != null) {
                                    imageUrlTwo = utilInstance.compressBitmap2(decodeBitmap_three);
                                }
                                imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");

                                sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo);
                                break;
                            // Three local photos: items 0 to 2 fill the first three slots.
                            case 3:
                                Bitmap decodeBitmap_four = utilInstance.decodeImageFile(selImageList.get(0).path);  //基于原图的压缩
                                if (decodeBitmap_four != null) {
                                    imageUrlOne = utilInstance.compressBitmap2(decodeBitmap_four);
                                }
                                imageUrlOne = imageUrlOne.replaceAll("//", "1234567");


                                Bitmap decodeBitmap_five = utilInstance.decodeImageFile(selImageList.get(1).path);  //基于原图的压缩
                                if (decodeBitmap_five != null) {
                                    imageUrlTwo = utilInstance.compressBitmap2(decodeBitmap_five);
                                }
                                imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");

                                Bitmap decodeBitmap_six = utilInstance.decodeImageFile(selImageList.get(2).path);  //基于原图的压缩
                                if (decodeBitmap_six != null) {
                                    imageUrlThree = utilInstance.compressBitmap2(decodeBitmap_six);
                                }
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");

                                sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree);
                                break;
                            // Four local photos: items 0 to 3 fill the first four slots.
                            case 4:
                                Bitmap decodeBitmap_seven = utilInstance.decodeImageFile(selImageList.get(0).path);  //基于原图的压缩
                                if (decodeBitmap_seven != null) {
                                    imageUrlOne = utilInstance.compressBitmap2(decodeBitmap_seven);
                                }
                                imageUrlOne = imageUrlOne.replaceAll("//", "1234567");


                                Bitmap decodeBitmap_eight = utilInstance.decodeImageFile(selImageList.get(1).path);  //基于原图的压缩
                                if (decodeBitmap_eight != null) {
                                    imageUrlTwo = utilInstance.compressBitmap2(decodeBitmap_eight);
                                }
                                imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");

                                Bitmap decodeBitmap_nine = utilInstance.decodeImageFile(selImageList.get(2).path);  //基于原图的压缩
                                if (decodeBitmap_nine != null) {
                                    imageUrlThree = utilInstance.compressBitmap2(decodeBitmap_nine);
                                }
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");


                                Bitmap decodeBitmap_ten = utilInstance.decodeImageFile(selImageList.get(3).path);  //基于原图的压缩
                                if (decodeBitmap_ten != null) {
                                    imageUrlFour = utilInstance.compressBitmap2(decodeBitmap_ten);
                                }
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");

                                sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour);
                                break;
                            // Five local photos: items 0 to 4 fill the first five slots.
                            case 5:
                                Bitmap decodeBitmap_eleven = utilInstance.decodeImageFile(selImageList.get(0).path);  //基于原图的压缩
                                if (decodeBitmap_eleven != null) {
                                    imageUrlOne = utilInstance.compressBitmap2(decodeBitmap_eleven);
                                }
                                imageUrlOne = imageUrlOne.replaceAll("//", "1234567");


                                Bitmap decodeBitmap_twelve = utilInstance.decodeImageFile(selImageList.get(1).path);  //基于原图的压缩
                                if (decodeBitmap_twelve != null) {
                                    imageUrlTwo = utilInstance.compressBitmap2(decodeBitmap_twelve);
                                }
                                imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");

                                Bitmap decodeBitmap_thirteen = utilInstance.decodeImageFile(selImageList.get(2).path);  //基于原图的压缩
                                if (decodeBitmap_thirteen != null) {
                                    imageUrlThree = utilInstance.compressBitmap2(decodeBitmap_thirteen);
                                }
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");


                                Bitmap decodeBitmap_fourteen = utilInstance.decodeImageFile(selImageList.get(3).path);  //基于原图的压缩
                                if (decodeBitmap_fourteen != null) {
                                    imageUrlFour = utilInstance.compressBitmap2(decodeBitmap_fourteen);
                                }
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");


                                Bitmap decodeBitmap_fifteen = utilInstance.decodeImageFile(selImageList.get(4).path);  //基于原图的压缩
                                if (decodeBitmap_fifteen != null) {
                                    imageUrlFive = utilInstance.compressBitmap2(decodeBitmap_fifteen);
                                }
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");

                                sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive);

                                break;
                            // Six local photos, the grid's maximum: items 0 to 5 fill every slot.
                            case 6:
                                Bitmap decodeBitmap_sixteen = utilInstance.decodeImageFile(selImageList.get(0).path);  //基于原图的压缩
                                if (decodeBitmap_sixteen != null) {
                                    imageUrlOne = utilInstance.compressBitmap2(decodeBitmap_sixteen);
                                }
                                imageUrlOne = imageUrlOne.replaceAll("//", "1234567");


                                Bitmap decodeBitmap_seventeen = utilInstance.decodeImageFile(selImageList.get(1).path);  //基于原图的压缩
                                if (decodeBitmap_seventeen != null) {
                                    imageUrlTwo = utilInstance.compressBitmap2(decodeBitmap_seventeen);
                                }
                                imageUrlTwo = imageUrlTwo.replaceAll("//", "1234567");

                                Bitmap decodeBitmap_eighteen = utilInstance.decodeImageFile(selImageList.get(2).path);  //基于原图的压缩
                                if (decodeBitmap_eighteen != null) {
                                    imageUrlThree = utilInstance.compressBitmap2(decodeBitmap_eighteen);
                                }
                                imageUrlThree = imageUrlThree.replaceAll("//", "1234567");


                                Bitmap decodeBitmap_nineteen = utilInstance.decodeImageFile(selImageList.get(3).path);  //基于原图的压缩
                                if (decodeBitmap_nineteen != null) {
                                    imageUrlFour = utilInstance.compressBitmap2(decodeBitmap_nineteen);
                                }
                                imageUrlFour = imageUrlFour.replaceAll("//", "1234567");


                                Bitmap decodeBitmap_twenty = utilInstance.decodeImageFile(selImageList.get(4).path);  //基于原图的压缩
                                if (decodeBitmap_twenty != null) {
                                    imageUrlFive = utilInstance.compressBitmap2(decodeBitmap_twenty);
                                }
                                imageUrlFive = imageUrlFive.replaceAll("//", "1234567");

                                Bitmap decodeBitmap_twentyOne = utilInstance.decodeImageFile(selImageList.get(5).path);  //基于原图的压缩
                                if (decodeBitmap_twentyOne != null) {
                                    imageUrlSix = utilInstance.compressBitmap2(decodeBitmap_twentyOne);
                                }
                                imageUrlSix = imageUrlSix.replaceAll("//", "1234567");
                                sendRequestSubmitRecord(accountPhone,imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour, imageUrlFive, imageUrlSix);
                                break;
                        }
                    }
                } else if (selImageList != null && selImageList.size() == 0) {
                    //未获取现场图片或者获取的图片资源地址为空
                    Util.showText(this, "未获取现场图片或者获取的图片资源地址为空");
                    // An empty photo list ends the attempt here, restoring the button and hiding
                    // the progress bar so the user can add photos and retry.
                    if (btn_submi != null) {
                        btn_submi.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (selImageList == null) {
                    //未获取现场图片或者获取的图片资源地址为空
                    Util.showText(this, "未获取现场图片或者获取的图片资源地址为空");
                    if (btn_submi != null) {
                        btn_submi.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                break;
        }

    }

    /**
     * Clears each non-empty slot to the empty string before a submission. A slot that is already
     * empty keeps its value, and so does a null one.
     */
    public void setEmpty() {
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


    /**
     * Handles only result code 1004 for REQUEST_CODE_SELECT with data present. Returned items are
     * tagged sign 1 and appended after the existing items, keeping network items at the front, and
     * the grid is refreshed with the same list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                if (utilInstance != null) {
                    utilInstance.BengDiOrNet = 1;
                }

                // The picker returns its chosen items as a serializable list under
                // extra_result_items.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (ImageItem item : images) {
                    item.setSign(1);
                }
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }


    /**
     * Stops the refresh timer so no further ticks reach handlerTwo once the activity is gone.
     * purge drops the cancelled task and the field is cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerTwo != null) {
            timerTwo.cancel();
            timerTwo.purge();
            timerTwo = null;
        }
    }

    /**
     * Creates the timer and the main-thread handler for the polling refresh. It must run before
     * sendTimerTaskTwo schedules the task, and after initView and getDeleteDrawable, because each
     * tick reads the views and uses the icon.
     */
    public void initTimerTwo() {
        timerTwo = new Timer();
        handlerTwo = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each tick refreshes all three snapshots, so a value typed or confirmed reaches
                // the submit check within about 10 ms.
                tv_machi_type_value_inputValue = tv_machi_type_value.getText().toString();//仪器型号
                et_meet_name_inputValue = et_meet_name.getText().toString(); //会议名称
                et_company_phone_inputValue = et_company_phone.getText().toString();

                // The clear icon shows only while the meeting name has text and focus; empty text
                // or lost focus removes it.
                if (TextUtils.isEmpty(et_meet_name_inputValue)) {
                    et_meet_name.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_meet_name_inputValue) && et_meet_name.isFocused()) {
                    et_meet_name.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_meet_name_inputValue) && !et_meet_name.isFocused()) {
                    et_meet_name.setCompoundDrawables(null, null, null, null);
                }
            }
        };
    }

    /**
     * Runs on the Timer's own thread and only posts an empty message, leaving all view access to
     * handlerTwo on the main thread.
     */
    public class MyTimerTaskTwo extends TimerTask {
        @Override
        public void run() {
            handlerTwo.sendEmptyMessage(0);//每隔10毫秒发空消息给handler
        }
    }

    /**
     * Schedules the task with no delay and a 10 ms period, about 100 ticks per second, until
     * onDestroy cancels the timer.
     */
    public void sendTimerTaskTwo() {

        timerTwo.schedule(new MyTimerTaskTwo(), 0, 10);
    }

    /**
     * Loads the clear icon and tints it gray. getDrawable with a theme needs API level 21 or
     * later.
     */
    public void getDeleteDrawable() {
        drawable_delete_two = getResources().getDrawable(R.drawable.denglu_cha_two, getTheme());
        drawable_delete_two.setTint(Color.GRAY);   //设置删除按钮的颜色
        // setCompoundDrawables draws with these bounds as given, so the icon box spans left -5 to
        // right 45 and top 0 to bottom 45, that is 50 by 45 pixels.
        drawable_delete_two.setBounds(-5, 0, DELETE_PICTURE_HEIGHT_TWO, DELETE_PICTURE_HEIGHT_TWO);      //设置显示图标的范围大小（左、上、右、下）
    }

    /**
     * Installs a touch listener on the field. On each press it clears the text if the touch falls
     * in the icon region at the right edge, shows the cursor and hides the model panel. Returning
     * false lets the EditText handle the touch itself, so focus and cursor placement still work.
     */
    public void editTextOnTouchEvent(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int editWidth = editText.getWidth();//控件的宽度
                    int editHeight = editText.getHeight();//控件的高度
                    float x = event.getX();//Gets the distance from the control's left border to where the finger touches the screen
                    float y = event.getY();//Gets the distance from the top of the control to where the finger touches the screen

                    //以控件宽度的右边界为基点来确定右边界图标的可触范围大小
                    int left_x = editWidth - DELETE_PICTURE_HEIGHT_TWO - editText.getPaddingRight();  //删除图标的左边界
                    int right_x = editWidth - editText.getPaddingRight();   //删除图标的右边界

                    int top_y = (editHeight - DELETE_PICTURE_HEIGHT_TWO) / 2;  //删除图标的上边界
                    int bottom_y = top_y + DELETE_PICTURE_HEIGHT_TWO; //删除图标的下边界

                    // Worked example: width 600 and right padding 20 give an icon span of 600 - 45
                    // - 20 = 535 to 580. Height 100 gives top (100 - 45) / 2 = 27 and bottom 72. A
                    // press at (550, 50) lies inside and clears the field.
                    boolean inIconWidth = (x >= left_x && x <= right_x);
                    boolean inIconHeight = (y >= top_y && y <= bottom_y);

                    if (inIconWidth && inIconHeight) {
                        editText.setText("");
                    }

                    editText.setCursorVisible(true);  //光标显示


                    if (ll_selector1 != null && ll_selector1.getVisibility() == View.VISIBLE) {
                        ll_selector1.setVisibility(View.INVISIBLE);
                    }
                }
                // Returning false keeps the event available to the EditText's own handling.
                return false;
            }

        });
    }

    /**
     * Hides the soft keyboard using the decor view's window token, so the call does not depend on
     * which view has focus.
     */
    public void shutUpSoftKeyBoard() {
        //强制隐藏键盘
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    }


    /**
     * Restores controls when the screen comes back, for example from the picker. The submit button
     * is enabled only while the progress bar is hidden, so a running submission stays locked. The
     * last tapped grid view and the model field are enabled again too.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (btn_submi != null && (progressBar == null || progressBar.getVisibility() != View.VISIBLE)) {
            btn_submi.setEnabled(true);
        }
        if (Util.view_add != null) {
            Util.view_add.setEnabled(true);
        }
        if (tv_machi_type_value != null) {
            tv_machi_type_value.setEnabled(true);
        }
    }

}
