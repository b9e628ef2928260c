package com.tencent.liteav.demo.player.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image cropped to a circle: the largest circle that fits inside the
 * padding, centred, with the image scaled to cover it (centre crop). Any drawable works, so
 * placeholders and images loaded by Glide show round as well.
 */
public class CircleImageView extends ImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    /**
     * The drawable last turned into a bitmap, with that bitmap and its shader. Rebuilt when the
     * view shows another drawable.
     */
    private Drawable cachedDrawable;
    private Bitmap cachedBitmap;
    private BitmapShader cachedShader;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        clearCache();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        clearCache();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        clearCache();
    }

    private void clearCache() {
        cachedDrawable = null;
        cachedBitmap = null;
        cachedShader = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = getBitmap(drawable, width, height);
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            super.onDraw(canvas);
            return;
        }
        if (cachedShader == null || bitmap != cachedBitmap) {
            cachedBitmap = bitmap;
            cachedShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }

        float radius = Math.min(width, height) / 2f;
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        // Scale so the bitmap covers the circle's square, then centre it on the circle.
        float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(centerX - bitmap.getWidth() * scale / 2f,
                centerY - bitmap.getHeight() * scale / 2f);
        cachedShader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(cachedShader);
        canvas.drawCircle(centerX, centerY, radius, bitmapPaint);
    }

    /**
     * The bitmap of a BitmapDrawable, or the drawable rendered once into a bitmap of its own size
     * (the view's content size when it has none).
     */
    private Bitmap getBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable == cachedDrawable && cachedBitmap != null) {
            return cachedBitmap;
        }
        int bitmapWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int bitmapHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            return null;
        }
        Canvas bitmapCanvas = new Canvas(bitmap);
        Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
        drawable.draw(bitmapCanvas);
        drawable.setBounds(oldBounds);
        cachedDrawable = drawable;
        return bitmap;
    }
}
