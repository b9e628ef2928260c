/*
 * Turns a string into a QR code Bitmap with ZXing. Create2DCode encodes the text into a 400x400
 * BitMatrix, keeps that matrix in a static field and paints it as black and white pixels.
 * getMyQCode then crops the bitmap to the box around the dark modules. The static field links the
 * two steps, so Create2DCode must run first. getMyQCode returns null when encoding throws
 * WriterException.
 */
package com.tencent.liteav.demo.player.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class CreateCode {
    /**
     * Holds the matrix from the latest Create2DCode call, which getMyQCode reads right after
     * encoding.
     */
    private static BitMatrix matrix;

    /**
     * 生成二维码Bitmap
     *
     * @param content   内容
     */
    public static Bitmap getMyQCode(String content) {

        Bitmap bitmap = null;
        try {
            // 先生成二维码，使 matrix 对应本次内容
            Bitmap code = Create2DCode(content);
            bitmap = createCenterBitmap(matrix, code);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Crops only when the first dark bit lies strictly right of and below the origin and the box
     * has positive width and height. Otherwise, or if anything throws, it returns the input bitmap
     * unchanged.
     */
    private static Bitmap createCenterBitmap(BitMatrix matrix, Bitmap bitmap) {
        try {
            // getTopLeftOnBit returns {x, y} of the first set bit, or null when no bit is set. A
            // null array makes the indexing below throw, and the catch then returns the input
            // bitmap.
            int[] topLeftOfCode = matrix.getTopLeftOnBit();
            int[] bottomRightOfCode = matrix.getBottomRightOnBit();

            int left = topLeftOfCode[0];
            int right = bottomRightOfCode[0];
            int top = topLeftOfCode[1];
            int bottom = bottomRightOfCode[1];

            if (left > 0) {
                if (top > 0) {
                    if (left < right) {
                        if (top < bottom) {

                            // Example: left 10, right 390, top 10, bottom 380 gives side 381. If
                            // left+side or top+side goes past the bitmap, createBitmap throws and
                            // the catch returns the full bitmap.
                            int side = Math.max(right - left, bottom - top) + 1; // 取两边中较长的一边
                            return Bitmap.createBitmap(bitmap, left, top, side, side);
                        }
                    }
                }
            }
        } catch (Exception e) { // 避免意外情况出现
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Encodes str as UTF-8 with a zero margin into a 400x400 matrix and saves it in the static
     * field. It then converts the matrix to an ARGB_8888 bitmap of the same size, and encoding
     * failures propagate as WriterException.
     */
    public static Bitmap Create2DCode(String str) throws WriterException {

        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //二维码内容的编码
        hints.put(EncodeHintType.MARGIN, 0); //二维码边距
        matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 400, 400, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        //二维矩阵转为一维像素数组（也就是一直横着排了）
        int[] pixels = new int[width * height];
        // Fills row by row: pixel (x, y) goes to index y * width + x, set bits become opaque black
        // and unset bits opaque white.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }

            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the pixels array stores the rows back to back with no
        // padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
