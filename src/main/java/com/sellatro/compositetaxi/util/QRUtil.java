/*
 * Draws a string as a QR code bitmap with ZXing in three variants: black on white, a chosen color
 * on white, and black on white with a logo drawn in the centre. Each variant encodes directly at
 * the requested pixel size with UTF-8 and zero margin. It then copies the BitMatrix row by row
 * into an ARGB int array and loads that array into a new ARGB_8888 bitmap. An encoding failure is
 * printed and returns null, so callers must handle a null bitmap.
 */
package com.sellatro.compositetaxi.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRUtil {
    public static Bitmap createQRImage(String url, final int width, final int height) {
        try {
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 0);
            QRCodeWriter writer = new QRCodeWriter();
            // If the code needs more modules than the requested size can hold, ZXing returns a
            // larger matrix, and the loops below read only its top-left width by height part.
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            // 二维矩阵转为一维像素数组,也就是一直横着排了

            int[] pixels = new int[width * height];

            // The index y*width+x lays the rows end to end, so for width 200 the pixel at x=3, y=2
            // lands at index 403.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // A set module becomes opaque black and an unset one becomes opaque white
                        // below.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The color is written unchanged into ARGB pixels, so it needs its alpha byte set. A value
     * such as 0x336699, with 0x00 as its top byte, would draw fully transparent modules.
     */
    public static Bitmap createQRImage(String url, final int width, final int height,int color) {
        try {
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 0);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            // 二维矩阵转为一维像素数组,也就是一直横着排了

            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = color;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap createQRImage(String url, final int width, final int height, Bitmap logo) {
        try {
            // 中间绘制logo会遮挡部分二维码,使用最高容错级别保证仍可识别
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 0);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hints);

            int[] pixels = new int[width * height];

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
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            // logo缩放为二维码宽高的1/5,居中绘制
            if (logo != null) {
                // For a 500 by 500 code the logo box is 100 by 100, at Rect(200, 200, 300, 300).
                int logoWidth = width / 5;
                int logoHeight = height / 5;
                // A null source rect draws the whole logo stretched to the destination box,
                // whatever the logo's own aspect ratio.
                new Canvas(bitmap).drawBitmap(logo, null, new Rect((width - logoWidth) / 2, (height - logoHeight) / 2,
                        (width + logoWidth) / 2, (height + logoHeight) / 2), null);
            }

            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
