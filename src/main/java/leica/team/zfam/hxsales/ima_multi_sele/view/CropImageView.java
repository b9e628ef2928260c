/*
 * Keeps one Matrix that maps the bitmap onto the view and a focusRect for the crop frame.
 * resetMatrix rebuilds both whenever the bitmap, the view size or the frame size changes. Drags
 * and pinches post changes to the matrix, and fitToFocus then pulls the picture back over the
 * frame. onDraw paints the mask with a hole over focusRect, and getCropBitmap maps focusRect back
 * through the inverse matrix to read the matching bitmap pixels. The bitmap must come through
 * setImageBitmap, since only that stores it for these calculations.
 */
package leica.team.zfam.hxsales.ima_multi_sele.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Shows a picture under a crop frame of focusWidth x focusHeight px (a rectangle or a circle) in
 * the middle of the view, the rest dimmed. The picture always covers the frame: it starts scaled
 * to cover it and can be dragged and pinched. getCropBitmap gives the part inside the frame.
 */
public class CropImageView extends AppCompatImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    /**
     * Drawn over everything outside the frame.
     */
    private static final int MASK_COLOR = 0xAF000000;
    /**
     * Pinch zoom stops at four times the covering scale from minScale, not four times the bitmap's
     * own size.
     */
    private static final float MAX_SCALE = 4f;

    private Style style = Style.RECTANGLE;
    private int focusWidth = 250;
    private int focusHeight = 250;
    private Bitmap bitmap;

    private final Matrix matrix = new Matrix();
    private final RectF focusRect = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Last point of the dragging finger, so each move translates by the difference.
     */
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX makes the ImageView draw through the matrix passed to setImageMatrix; other scale
        // types would ignore it.
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(MASK_COLOR);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // At least 1 px, one dp on denser screens.
        borderPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the gesture's factor so the resulting scale stays between minScale and
                // MAX_SCALE times it. Example: minScale 0.5, scale 1.8, gesture 1.3; the upper
                // bound is 4 × 0.5 / 1.8 ≈ 1.11, so the factor is 1.11 and the scale becomes 2.0.
                float factor = Math.max(minScale() / scale, Math.min(MAX_SCALE * minScale() / scale, detector.getScaleFactor()));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scaling about the fingers' focus can uncover an edge of the frame, so the
                // picture is pushed back.
                fitToFocus();
                return true;
            }
        });
    }

    public void setFocusStyle(Style style) {
        this.style = style;
        invalidate();
    }

    /**
     * Sets the frame's size in px; it is kept inside the view.
     */
    public void setFocusWidth(int width) {
        focusWidth = width;
        // Recentres and rescales the picture, so any drag or zoom is lost.
        resetMatrix();
    }

    public void setFocusHeight(int height) {
        focusHeight = height;
        resetMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /**
     * Centres the frame in the view and the picture on the frame, scaled just to cover it.
     */
    private void resetMatrix() {
        // Before layout the view has no size; onSizeChanged calls this again once it has one.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: focusWidth 280 in a view 250 px wide gives a frame 250 px wide.
        float width = Math.min(focusWidth, getWidth());
        float height = Math.min(focusHeight, getHeight());
        if (style == Style.CIRCLE) {
            // A circle needs a square frame, so the shorter side wins.
            width = height = Math.min(width, height);
        }
        focusRect.set((getWidth() - width) / 2f, (getHeight() - height) / 2f,
                (getWidth() + width) / 2f, (getHeight() + height) / 2f);
        matrix.reset();
        if (bitmap != null) {
            // Example: a 1000x500 bitmap and a 250x250 frame give max(0.25, 0.5) = 0.5, so the
            // picture shows at 500x250 and is shifted until its centre meets the frame's.
            float scale = minScale();
            matrix.postScale(scale, scale);
            matrix.postTranslate(focusRect.centerX() - bitmap.getWidth() * scale / 2f,
                    focusRect.centerY() - bitmap.getHeight() * scale / 2f);
        }
        setImageMatrix(matrix);
        invalidate();
    }

    private float minScale() {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            // 1 keeps the scaling neutral when there is no usable bitmap.
            return 1f;
        }
        // The larger ratio makes both sides at least as big as the frame, so the picture covers it
        // and the longer side is cropped.
        return Math.max(focusRect.width() / bitmap.getWidth(), focusRect.height() / bitmap.getHeight());
    }

    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Reads only the x scale; the matrix is only ever scaled uniformly and translated, so this
        // equals the y scale.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the picture back so that it covers the whole frame.
     */
    private void fitToFocus() {
        if (bitmap == null) {
            return;
        }
        // The bitmap's bounds in view coordinates after the matrix.
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(shown);
        float dx = 0, dy = 0;
        // Each axis is corrected on one side only: with the scale kept at or above minScale the
        // picture is at least as large as the frame, so fixing one edge cannot expose the other.
        if (shown.left > focusRect.left) {
            dx = focusRect.left - shown.left;
        } else if (shown.right < focusRect.right) {
            dx = focusRect.right - shown.right;
        }
        if (shown.top > focusRect.top) {
            dy = focusRect.top - shown.top;
        } else if (shown.bottom < focusRect.bottom) {
            dy = focusRect.bottom - shown.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap, touches get the normal ImageView handling.
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event first, so the isInProgress check below is current.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and outside a pinch, so a pinch does not also pan.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    fitToFocus();
                }
                // Updated even when not dragging, so the next move does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the other of the first two pointers becomes the reference,
                // so the remaining finger's next move starts from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        maskPath.reset();
        // EVEN_ODD leaves the area inside both the view rectangle and the frame unfilled, which
        // makes the clear hole.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (style == Style.CIRCLE) {
            maskPath.addCircle(focusRect.centerX(), focusRect.centerY(), focusRect.width() / 2f, Path.Direction.CW);
        } else {
            maskPath.addRect(focusRect, Path.Direction.CW);
        }
        canvas.drawPath(maskPath, maskPaint);
        if (style == Style.CIRCLE) {
            canvas.drawCircle(focusRect.centerX(), focusRect.centerY(), focusRect.width() / 2f, borderPaint);
        } else {
            canvas.drawRect(focusRect, borderPaint);
        }
    }

    /**
     * The part of the picture inside the frame, scaled to outX x outY px. A circle frame gives a
     * round picture on transparent corners unless saveRectangle. Null before a picture or a size.
     */
    public Bitmap getCropBitmap(int outX, int outY, boolean saveRectangle) {
        if (bitmap == null || focusRect.isEmpty() || outX <= 0 || outY <= 0) {
            return null;
        }
        Matrix inverse = new Matrix();
        // A matrix with zero scale cannot be inverted, and then there is nothing to crop.
        if (!matrix.invert(inverse)) {
            return null;
        }
        RectF source = new RectF(focusRect);
        // Maps the frame from view pixels to bitmap pixels; at scale 0.5, a frame 250 px wide
        // covers 500 bitmap pixels.
        inverse.mapRect(source);
        // Rounded and clamped to the bitmap, so rounding cannot read past an edge.
        Rect src = new Rect(Math.max(0, Math.round(source.left)), Math.max(0, Math.round(source.top)),
                Math.min(bitmap.getWidth(), Math.round(source.right)), Math.min(bitmap.getHeight(), Math.round(source.bottom)));
        if (src.isEmpty()) {
            return null;
        }
        // ARGB_8888 keeps the alpha channel the transparent circle corners need.
        Bitmap out = Bitmap.createBitmap(outX, outY, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF dst = new RectF(0, 0, outX, outY);
        if (style == Style.CIRCLE && !saveRectangle) {
            // The oval is drawn first, and SRC_IN then keeps the bitmap only where the oval is.
            canvas.drawOval(dst, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        // The source is stretched to outX x outY, so the crop keeps its shape only when these
        // match the frame's aspect.
        canvas.drawBitmap(bitmap, src, dst, paint);
        return out;
    }
}
