package leica.team.zfam.hxsales.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class CreateCode {
    /**
     * Returns null when encoding throws WriterException.
     */
    public static Bitmap getMyQCode(String id) {
        Bitmap center = null;
        try {
           Bitmap code = Create2DCode(id);
           center = createCenterBitmap(matrix, code);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return center;

    }
    private static BitMatrix matrix;
    private static Bitmap createCenterBitmap(BitMatrix matrix, Bitmap bitmap) {
        try {
            int[] topLeftOfCode = matrix.getTopLeftOnBit();
            int[] bottomRightOfCode = matrix.getBottomRightOnBit();

            int pixelsLeft = topLeftOfCode[0];
            int pixelsTop = topLeftOfCode[1];

            int pixelsRight = bottomRightOfCode[0];
            int pixelsBottom = bottomRightOfCode[1];

            // A crop happens only with a positive left and top offset and a nonzero dark area.
            // Otherwise, or on any exception, the bitmap passed in is returned as is.
            if ((pixelsLeft > 0) && (pixelsTop > 0) && (pixelsLeft < pixelsRight) && (pixelsTop < pixelsBottom)) {
                int srcWidth = pixelsRight - pixelsLeft;
                int srcHeight = pixelsBottom - pixelsTop;

                //长宽一致，避免变形
                int resultWidth = Math.max(srcWidth, srcHeight) + 1;
                // The square starts at the top-left of the dark area; both corners are inclusive,
                // so 380 by 372 between them gives a 381 by 381 crop. If that runs past the bitmap
                // edge, createBitmap throws and the original is returned.
                int resultHeight = resultWidth;

                return Bitmap.createBitmap(bitmap, pixelsLeft, pixelsTop, resultWidth, resultHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //返回原bitmap
        return bitmap;
    }


    /**
     * Encodes content as a 400x400 QR code with UTF-8 text and zero margin, and stores the result in
     * the static matrix as a side effect.
     */
    public static Bitmap Create2DCode(String content) throws WriterException {
        //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);
        matrix = new MultiFormatWriter().encode(content,
                BarcodeFormat.QR_CODE, 400, 400, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        //二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Set modules become opaque black and the rest opaque white, in row-major
                    // order, so (x, y) maps to y * width + x.
                    pixels[y * width + x] = 0xff000000;
                } else pixels[y * width + x] = 0xffffffff;
            }
        }
        //生成二维码图片的格式
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;

    }
}
