package leica.team.zfam.hxsales.ima_multi_sele.picker;

import leica.team.zfam.hxsales.ima_multi_sele.imageloader.GlideImageLoader;
import leica.team.zfam.hxsales.ima_multi_sele.imageloader.ImageLoader;
import leica.team.zfam.hxsales.ima_multi_sele.view.CropImageView;

/**
 * The picker's settings, shared by every screen that opens ImageGridActivity: how many pictures
 * may be chosen, whether the grid offers the camera, and the crop applied when one picture is
 * chosen. The grid returns its choice with RESULT_CODE_ITEMS and the ArrayList of ImageItem under
 * EXTRA_RESULT_ITEMS.
 */
public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker mInstance;

    private ImageLoader imageLoader;
    private boolean showCamera = true;
    private boolean crop = true;
    private boolean saveRectangle = false;
    private int selectLimit = 9;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outPutX = 800;
    private int outPutY = 800;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new ImagePicker();
        }
        return mInstance;
    }

    /**
     * The loader set with setImageLoader, or a GlideImageLoader when none was set.
     */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new GlideImageLoader();
        }
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /**
     * Crops only when a single picture may be chosen.
     */
    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /**
     * Whether a circular crop is saved as its whole square rather than as the circle.
     */
    public boolean isSaveRectangle() {
        return saveRectangle;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    /**
     * Width of the crop frame, in px.
     */
    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public int getOutPutX() {
        return outPutX;
    }

    /**
     * Width of the saved crop, in px.
     */
    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
