/*
 * Loads an image file at reduced resolution and writes it out as JPEG. compressAndSaveBitmap
 * chains getSmallBitmap, which decodes twice (bounds first, then sampled pixels), with saveBitmap.
 * calculateInSampleSize turns the bounds from the first pass into the sample factor for the
 * second. No state is shared between calls.
 */
package com.sellatro.commonlib.utils.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * bitmap工具类
 */

public class BitmapUtil {

    /**
     * 按目标宽高压缩图片并保存
     * @param srcFile
     * @param destFile
     * @param reqWidth          目标宽度
     * @param reqHeight         目标高度
     * @param quality
     * @return
     */
    public static boolean compressAndSaveBitmap(File srcFile, File destFile, int reqWidth, int reqHeight, int quality) {
        // The decoded size only approximates reqWidth and reqHeight because sampling is done in
        // whole steps. No further scaling happens before saving.
        Bitmap bm = getSmallBitmap(srcFile.getAbsolutePath(), reqWidth, reqHeight);
        // 源文件无法解码时不保存,目标文件保持原样
        return bm != null && saveBitmap(bm, destFile.getAbsolutePath(), quality);
    }

    /**
     * 保存bitmap图片到文件
     * @param bm
     * @param filePath
     * @param quality
     * @return
     */
    public static boolean saveBitmap(Bitmap bm, String filePath, int quality) {
        // Stays false unless compress reports success and no IOException occurs.
        boolean result = false;
        FileOutputStream fileOut = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            fileOut = new FileOutputStream(file);
            // The output is always JPEG, whatever the source format, so any transparency is
            // dropped. quality ranges from 0 to 100.
            boolean compressed = bm.compress(Bitmap.CompressFormat.JPEG, quality, fileOut);
            fileOut.flush();
            result = compressed;
        } catch (IOException e) {
            // do nothing
        } finally {
            // The stream is closed in finally, so it is released even when compress or flush
            // throws.
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
            } catch (IOException e) {
                // do nothing
            }
        }
        return result;
    }

    /**
     * 按目标宽高加载缩小后的图片
     * @param filePath
     * @param reqWidth              目标宽度
     * @param reqHeight             目标高度
     * @return
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        // 首先不加载图片,仅获取图片尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        /*
         * 如果设置为true，解码器将返回null(没有位图)，但是out…字段仍然会被设置，允许调用代码查询位图而不用分配内存。
         */
        options.inJustDecodeBounds = true;
        /*
         * 仅返回大小及格式，不加载Bitmap，这是为了预先知道文件大小，节约内存
         */
        BitmapFactory.decodeFile(filePath, options);
        // Uses outWidth and outHeight filled in by the bounds-only pass.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // This must be reset so the second decode returns pixels. If the file cannot be decoded,
        // it returns null, which compressAndSaveBitmap checks.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 计算压缩率
     * 图片未超出目标宽高时为1，否则取宽、高压缩比中较小的一个
     *
     * @param options
     * @param reqWidth              目标宽度
     * @param reqHeight             目标高度
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Example: a 4000x3000 source with a 1000x1000 target gives heightRatio 3 and widthRatio
        // 4, so 3 is chosen. The decoder rounds that down to a power of two (2) and yields
        // 2000x1500.
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / reqHeight);
            int widthRatio = Math.round((float) width / reqWidth);
            // Taking the smaller ratio keeps the decoded image from falling well below the target
            // on either side.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

}
