/*
 * Shrinks an image file by decoding it at a reduced sample size and writing the result as JPEG.
 * compressAndSaveBitmap chains getSmallBitmap with saveBitmap; getSmallBitmap reads the source
 * bounds, then decodes using calculateInSampleSize.
 */
package com.sellatro.commonlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap压缩工具
 */
public class BitmapUtil {

    /**
     * 根据指定的路径生成压缩后的图片
     *
     * @param out       目标文件路径
     */
    public static boolean compressAndSaveBitmap(File in, File out, int width, int height, int quality) {
        // A source that cannot be decoded gives no bitmap: nothing is saved, and the target is kept.
        Bitmap bitmap = getSmallBitmap(in.getAbsolutePath(), width, height);
        // width and height only pick the sample factor; the output is the source scaled down by
        // that factor, not resized to exactly these dimensions.
        return bitmap != null && saveBitmap(bitmap, out.getAbsolutePath(), quality);
    }

    public static boolean saveBitmap(Bitmap bitmap, String savePath, int quality) {
        boolean saveFlag = false;
        FileOutputStream fos = null;
        try {
            File file = new File(savePath);
            // Any existing file at the path is deleted first. The image is written as JPEG
            // whatever the extension, with quality from 0 to 100.
            if (file.exists())
                file.delete();

            fos = new FileOutputStream(file);
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            // Set only after flush succeeds, to whether the bitmap was written; failures return
            // false without reporting why.
            saveFlag = compressed;
        } catch (IOException e) {

        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
        return saveFlag;
    }

    public static Bitmap getSmallBitmap(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight without allocating pixels, so the
        // factor can be chosen before the full decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // 计算缩放比
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Example: a 4000×3000 source with a 1000×1000 target gives ratios 3 (height) and 4
        // (width), so 3 is returned, which the decoder rounds down to the power of two 2. A source
        // no larger than the target keeps factor 1.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = (heightRatio < widthRatio) ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
}
