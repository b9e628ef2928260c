/*
 * Picking ends in finishWith along three paths: ticks in the grid, a single picture passed through
 * choose (a tap with a limit of 1 or a photo taken), or that picture's crop saved by finishCrop.
 * loadImages fills images; the ticks live in selectedImages; GridAdapter shifts every position by
 * one when the camera tile is shown. cameraPath carries the photo file from takePicture to
 * onActivityResult and is kept in the instance state across recreation. Denied permissions return
 * through onRequestPermissionsResult, which calls loadImages or takePicture again.
 */
package leica.team.zfam.hxsales.ima_multi_sele.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.ima_multi_sele.bean.ImageItem;
import leica.team.zfam.hxsales.ima_multi_sele.picker.ImagePicker;
import leica.team.zfam.hxsales.ima_multi_sele.view.CropImageView;

/**
 * Grid of the phone's pictures (MediaStore, newest first), with a camera tile first when the
 * picker shows the camera. Up to ImagePicker's select limit can be ticked; 完成 returns them. With
 * a limit of 1 a tap chooses the picture at once, through the crop frame when the picker crops.
 * Started with the extra "TAKE" true it opens the camera at once and returns the photo taken.
 * The choice goes back with ImagePicker.RESULT_CODE_ITEMS and the ArrayList of ImageItem under
 * ImagePicker.EXTRA_RESULT_ITEMS; leaving without a choice gives RESULT_CANCELED.
 */
public class ImageGridActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final String EXTRA_TAKE = "TAKE";
    private static final int REQUEST_CODE_TAKE = 1001;
    private static final int REQUEST_PERMISSION_STORAGE = 1;
    private static final int REQUEST_PERMISSION_CAMERA = 2;
    /**
     * Bundle key for cameraPath; without it a photo taken while the system recreated this activity
     * would arrive with a null path and be dropped.
     */
    private static final String STATE_CAMERA_PATH = "camera_path";

    private ImagePicker imagePicker;
    private int selectLimit;
    /**
     * Camera-only mode: failures and cancels finish the screen, and back from the crop frame
     * leaves instead of showing an empty grid.
     */
    private boolean directTake;
    /**
     * Gallery pictures only; the camera tile is not in this list, so grid positions are offset by
     * GridAdapter.offset().
     */
    private final List<ImageItem> images = new ArrayList<>();
    /**
     * Ticked pictures in tap order, never more than selectLimit; looked up with contains and
     * remove.
     */
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private String cameraPath;
    /**
     * Picture shown in the crop frame; finishCrop returns it unchanged when the cropped bitmap
     * can't be made or saved.
     */
    private ImageItem cropItem;

    private GridView gv_images;
    private Button btn_ok;
    private TextView tv_title;
    private View fl_crop;
    private CropImageView cv_crop;
    private GridAdapter gridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_grid);

        imagePicker = ImagePicker.getInstance();
        // A picker limit of 0 or less becomes 1, single choice; 9 stays 9.
        selectLimit = Math.max(1, imagePicker.getSelectLimit());
        directTake = getIntent().getBooleanExtra(EXTRA_TAKE, false);
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString(STATE_CAMERA_PATH);
        }

        tv_title = (TextView) findViewById(R.id.tv_grid_title);
        btn_ok = (Button) findViewById(R.id.btn_grid_ok);
        gv_images = (GridView) findViewById(R.id.gv_images);
        fl_crop = findViewById(R.id.fl_crop);
        cv_crop = (CropImageView) findViewById(R.id.cv_crop);
        findViewById(R.id.tv_grid_back).setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        gridAdapter = new GridAdapter();
        gv_images.setAdapter(gridAdapter);
        gv_images.setOnItemClickListener(this);
        // Sets the label before any picture is loaded, e.g. "完成(0/9)" with a limit of 9.
        updateOkButton();

        if (directTake) {
            // The camera is opened only on first creation; after recreation its answer still
            // reaches onActivityResult with the restored path.
            if (savedInstanceState == null) {
                takePicture();
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CAMERA_PATH, cameraPath);
    }

    /**
     * Reads the pictures of the phone's gallery, newest first.
     */
    private void loadImages() {
        // Cleared first so a later call does not add every picture twice.
        images.clear();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};
        // DATE_ADDED descending puts the newest pictures first; a null cursor leaves the grid with
        // only the camera tile.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ImageItem item = new ImageItem();
                    item.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    item.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                    item.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                    item.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
                    item.addTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                    // Rows whose file is gone or empty can't be shown or sent.
                    if (item.path != null && item.size > 0) {
                        images.add(item);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // Redraws even when nothing was found.
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as refused.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (granted) {
                loadImages();
            } else {
                Toast.makeText(this, "未获得读取相册权限", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (granted) {
                takePicture();
            } else {
                Toast.makeText(this, "未获得相机权限", Toast.LENGTH_SHORT).show();
                // In camera-only mode there is no grid to fall back to.
                if (directTake) {
                    finish();
                }
            }
        }
    }

    /**
     * Opens the camera app, which writes the photo to a new file of this app's pictures dir.
     */
    private void takePicture() {
        // Without the camera permission it asks for it; a grant comes back to this method through
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No app can answer ACTION_IMAGE_CAPTURE, so there is nothing to start.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            if (directTake) {
                finish();
            }
            return;
        }
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // dir is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        // Named from the current time to the second, with a .jpg suffix.
        File file = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg");
        cameraPath = file.getAbsolutePath();
        // getUriForFile throws IllegalArgumentException unless this authority and the file's dir
        // are declared for the FileProvider.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo into this app's file through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_TAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera's answer is handled here.
        if (requestCode != REQUEST_CODE_TAKE) {
            return;
        }
        File file = cameraPath == null ? null : new File(cameraPath);
        // A camera that reports OK without writing leaves an empty file, which counts as no photo;
        // the item is built from the file because it is not in MediaStore.
        if (resultCode == RESULT_OK && file != null && file.length() > 0) {
            ImageItem item = new ImageItem();
            item.path = cameraPath;
            item.name = file.getName();
            item.size = file.length();
            item.mimeType = "image/jpeg";
            // Seconds, like the DATE_ADDED values loadImages reads.
            item.addTime = System.currentTimeMillis() / 1000;
            choose(item);
        } else if (directTake) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With the camera tile shown, position 0 is that tile and not a picture.
        if (imagePicker.isShowCamera() && position == 0) {
            takePicture();
            return;
        }
        // getItem subtracts the camera offset, so position 1 with the tile is images[0].
        ImageItem item = (ImageItem) gridAdapter.getItem(position);
        // A single choice needs no ticks; the tap chooses at once.
        if (selectLimit == 1) {
            choose(item);
            return;
        }
        // A second tap on a ticked picture unticks it.
        if (selectedImages.contains(item)) {
            selectedImages.remove(item);
        } else if (selectedImages.size() >= selectLimit) {
            Toast.makeText(this, "最多选择" + selectLimit + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedImages.add(item);
        }
        updateOkButton();
        // Redraws the grid so each cell's checkbox matches selectedImages.
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * A picture chosen alone (a photo taken, or a tap with a limit of 1): cropped first when the
     * picker crops and only one may be chosen, returned at once otherwise.
     */
    private void choose(ImageItem item) {
        // When showCrop can't decode the picture it returns false, and the picture is returned
        // uncropped.
        if (selectLimit == 1 && imagePicker.isCrop() && showCrop(item)) {
            return;
        }
        ArrayList<ImageItem> result = new ArrayList<>();
        result.add(item);
        finishWith(result);
    }

    private boolean showCrop(ImageItem item) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without loading pixels.
        BitmapFactory.decodeFile(item.path, options);
        int sample = 1;
        // Doubles the sample while halving again still leaves a side of at least 2048; a 5000x3000
        // picture stops at 2 (5000/4 is 1250), decoding about 2500x1500.
        while (options.outWidth / (sample * 2) >= 2048 || options.outHeight / (sample * 2) >= 2048) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(item.path, options);
        // Null when the file can't be read or isn't an image.
        if (bitmap == null) {
            return false;
        }
        cropItem = item;
        cv_crop.setFocusStyle(imagePicker.getStyle());
        cv_crop.setFocusWidth(imagePicker.getFocusWidth());
        cv_crop.setFocusHeight(imagePicker.getFocusHeight());
        cv_crop.setImageBitmap(bitmap);
        // A visible fl_crop is the crop-mode state that onClick and onBackPressed test.
        fl_crop.setVisibility(View.VISIBLE);
        tv_title.setText("裁剪");
        btn_ok.setText("完成");
        return true;
    }

    /**
     * Saves the cropped part to the cache dir and returns it in place of the picture.
     */
    private void finishCrop() {
        ImageItem result = cropItem;
        // A circle saved without its rectangle is written as PNG, which keeps the alpha channel
        // that JPEG drops.
        boolean round = imagePicker.getStyle() == CropImageView.Style.CIRCLE && !imagePicker.isSaveRectangle();
        Bitmap bitmap = cv_crop.getCropBitmap(imagePicker.getOutPutX(), imagePicker.getOutPutY(), imagePicker.isSaveRectangle());
        // With a null bitmap, or an IOException below, result stays cropItem, the uncropped
        // picture.
        if (bitmap != null) {
            File dir = new File(getCacheDir(), "crop");
            dir.mkdirs();
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + (round ? ".png" : ".jpg"));
            try {
                FileOutputStream out = new FileOutputStream(file);
                // Quality 90 applies to JPEG; PNG is lossless and ignores it.
                bitmap.compress(round ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                // The result is replaced only after the file has been written.
                result = new ImageItem();
                result.path = file.getAbsolutePath();
                result.name = file.getName();
                result.size = file.length();
                result.mimeType = round ? "image/png" : "image/jpeg";
                result.addTime = System.currentTimeMillis() / 1000;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ArrayList<ImageItem> list = new ArrayList<>();
        list.add(result);
        finishWith(list);
    }

    private void finishWith(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        // The caller finds the list under EXTRA_RESULT_ITEMS when the result code is
        // RESULT_CODE_ITEMS.
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_grid_back) {
            onBackPressed();
        } else if (id == R.id.btn_grid_ok) {
            // In crop mode the same button saves the crop instead of returning the ticks.
            if (fl_crop.getVisibility() == View.VISIBLE) {
                finishCrop();
            } else if (selectedImages.isEmpty()) {
                Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            } else {
                // A copy is sent, so the intent does not hold this activity's list.
                finishWith(new ArrayList<>(selectedImages));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In grid mode back from the crop frame returns to the grid; in camera-only mode it
        // leaves, and with no setResult the caller gets RESULT_CANCELED.
        if (fl_crop.getVisibility() == View.VISIBLE && !directTake) {
            fl_crop.setVisibility(View.GONE);
            tv_title.setText("图片");
            // Restores the label that showCrop changed to "完成".
            updateOkButton();
            return;
        }
        super.onBackPressed();
    }

    private void updateOkButton() {
        // With a limit of 9 and 3 ticked it reads "完成(3/9)"; with a limit of 1 just "完成".
        btn_ok.setText(selectLimit > 1 ? "完成(" + selectedImages.size() + "/" + selectLimit + ")" : "完成");
    }

    /**
     * The camera tile (when shown) and then the gallery's pictures, each with its tick.
     */
    private class GridAdapter extends BaseAdapter {

        /**
         * Read from the picker on each call, so getCount and getItem always agree with
         * onItemClick.
         */
        private int offset() {
            return imagePicker.isShowCamera() ? 1 : 0;
        }

        @Override
        public int getCount() {
            return images.size() + offset();
        }

        @Override
        public Object getItem(int position) {
            // Null marks the camera tile, which getView draws without a checkbox.
            return position < offset() ? null : images.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reused cells get their scale type, image and checkbox state set in both
                // branches, so a recycled camera tile or picture does not keep the other's look.
                convertView = getLayoutInflater().inflate(R.layout.image_grid_item, parent, false);
            }
            ImageView iv_thumb = (ImageView) convertView.findViewById(R.id.iv_thumb);
            CheckBox cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
            ImageItem item = (ImageItem) getItem(position);
            if (item == null) {
                iv_thumb.setScaleType(ImageView.ScaleType.CENTER);
                iv_thumb.setImageResource(android.R.drawable.ic_menu_camera);
                cb_check.setVisibility(View.GONE);
            } else {
                iv_thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, iv_thumb, 0, 0);
                // Checkboxes show only when more than one picture may be chosen.
                cb_check.setVisibility(selectLimit > 1 ? View.VISIBLE : View.GONE);
                cb_check.setChecked(selectedImages.contains(item));
            }
            return convertView;
        }
    }
}
