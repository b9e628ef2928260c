package leica.team.zfam.hxsales.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.liteav.demo.player.util.CheckUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Process-wide state shared between screens (views to re-enable, pay flags, the selected
 * template...) plus helpers for toasts, dialogs, images and saved models. One instance, from
 * getInstance(), serves the instance helpers.
 */
public class Util {

    private static final String TAG = "HMall@Util";

    /**
     * The Alipay app id and RSA2 key of the merchant. They are placeholders: the real values are
     * the merchant's secrets and are not kept in the source.
     */
    public static final String ALI_PAY_APP_ID = "YOUR_ALIPAY_APP_ID";
    public static final String ALI_PAY_RSA2_PRIVATE = "YOUR_ALIPAY_RSA2_PRIVATE_KEY";

    /**
     * The page WatchProtocolActivity (FragmentProtocolOne) shows.
     */
    public static final String PROTOCOL_PRE_ONE_URL = "https://api.store.example:1203/Image/commission_protocol.html";

    //在多个页面之间传递的状态
    public static String selectJudge;
    public static boolean PERSONAL_REBUY = false;
    public static boolean isReturn = false;
    /**
     * 1 while a WeChat payment is under way, 2 otherwise.
     */
    public static int WX_PAY_RESULT = 2;
    public static String WX_TOTAL_MONEY;
    public static String WX_ORDER_CODE;
    /**
     * 1 WeChat app pay, 2 Alipay app pay.
     */
    public static int JUDGE_PAY;
    public static String accountPhone;
    public static String accountType;
    public static String paperCode;
    public static String CurrentOrderRelatedComId;
    /**
     * The tab of the order history: 1 unpaid, 2 paid.
     */
    public static int PayOrNoPay = 1;
    /**
     * Which record screen disabled its add tile: 1 exhibition, 2 training, 3 demonstration.
     */
    public static int which_add;
    public static WindowManager windowManager;

    //我的页面中的控件，HomeActivity根据个人信息刷新
    public static View view_appli;
    public static View view_tv_vip_show;
    public static View tv_account_type;
    public static View tv_name;
    public static View tv_phone;
    public static View iv_touxiang;

    //防止重复点击时被禁用的控件，返回页面时重新启用
    public static View view_home;
    public static View view_home_two;
    public static View view_home_three;
    public static View view_history_order_row;
    public static View view_history_order_two;
    public static View view_sell_row;
    public static View view_sell_failed_reason;
    public static View view_sell_type_row;
    public static View view_edit_link_com;
    public static View view_link_com_row;
    public static View view_link_com_failed_reason;
    public static View view_edit_user_com;
    public static View view_user_com_row;
    public static View view_edit_address;
    public static View view_address_row;
    public static View view_edit_paper;
    public static View view_paper_row;
    public static View view_pay;
    public static View view_fill;
    public static View view_delete_order;
    public static View view_add;
    public static View view_add_two;
    public static View view_add_three;

    /**
     * 1 the record's pictures are local files, 2 they are network addresses.
     */
    public int BengDiOrNet = 1;

    private static Util instance;

    private Util() {
    }

    public static synchronized Util getInstance() {
        if (instance == null) {
            instance = new Util();
        }
        return instance;
    }

    public static void showText(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * True while the activity can still show a dialog: not null, not finishing, not destroyed.
     */
    public static boolean isLiving(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /**
     * The player part's address check, on the text without surrounding spaces.
     */
    public static boolean checkEmail(String email) {
        return email != null && CheckUtil.checkEmail(email.trim());
    }

    /**
     * Bank names offered as suggestions in the bank fields.
     */
    public static List<String> getBanks(Context context) {
        return new ArrayList<>(Arrays.asList("中国工商银行", "中国农业银行", "中国银行", "中国建设银行",
                "交通银行", "中国邮政储蓄银行", "招商银行", "浦发银行", "中信银行", "中国光大银行",
                "华夏银行", "中国民生银行", "广发银行", "兴业银行", "平安银行", "浙商银行", "渤海银行",
                "恒丰银行", "北京银行", "上海银行"));
    }

    //图片转换为Base64字符串-------------------------------------------------------------------------

    /**
     * Shows the bitmap in the view and returns it as Base64 JPEG text, at most 480 px a side
     * (head images).
     */
    public static String compressBitmap(Bitmap bitmap, ImageView imageView) {
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return toBase64(bitmap, 480, 90);
    }

    /**
     * Shows the bitmap in the view and returns it as Base64 JPEG text, at most 1280 px a side.
     */
    public static String compressBitmap2(Bitmap bitmap, ImageView imageView) {
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return compressBitmap2(bitmap);
    }

    public static String compressBitmap2(Bitmap bitmap) {
        return toBase64(bitmap, 1280, 80);
    }

    public static String compressBitmap3(Bitmap bitmap) {
        return toBase64(bitmap, 1280, 90);
    }

    /**
     * Scales the bitmap down so that neither side passes maxSide, then encodes it as JPEG of the
     * given quality in Base64 without line breaks. A null bitmap gives "".
     */
    private static String toBase64(Bitmap bitmap, int maxSide, int quality) {
        if (bitmap == null) {
            return "";
        }
        Bitmap scaled = bitmap;
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxSide) {
            float ratio = (float) maxSide / longest;
            scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Downloads the picture at url and decodes it. Blocks, so call it off the main thread. Null
     * when it can't be had.
     */
    public static Bitmap downloadBitmap(String url, Context context) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            Log.d(TAG, "downloadBitmap failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Decodes a picture file, sampled down so that neither side passes 1280 px. Null when the
     * file is missing or not a picture.
     */
    public Bitmap decodeImageFile(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > 1280 || options.outHeight / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    //本地保存-------------------------------------------------------------------------------------

    /**
     * Serializes the model to the file name under the app's files dir (getFilesDir()/name).
     */
    public void saveModel(Serializable model, Context context, String name) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), name)));
            out.writeObject(model);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Reads back what saveModel wrote under name; null when there is no such file or it can't be
     * read.
     */
    public Object readFileFromLocal(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The directory at path, made if missing.
     */
    public File createFatherFile(String path) {
        File father = new File(path);
        if (!father.exists()) {
            father.mkdirs();
        }
        return father;
    }

    /**
     * Downloads url on a background thread into the app's external files dir fatherName, as
     * fileName (the directory HomeActivity and SettingActivity look in for the head image).
     */
    public void UrlDownLoad(final String url, final String fatherName, final String fileName, Context context) {
        final File dir = context.getApplicationContext().getExternalFilesDir(fatherName);
        if (dir == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                OutputStream out = null;
                File part = new File(dir, fileName + ".part");
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    out = new FileOutputStream(part);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    in.close();
                    out.close();
                    out = null;
                    // Renamed only when complete, so a reader never finds half a picture.
                    part.renameTo(new File(dir, fileName));
                } catch (Exception e) {
                    Log.d(TAG, "UrlDownLoad failed: " + e);
                    part.delete();
                } finally {
                    closeQuietly(out);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
