/*
 * Deletes a file, or a directory together with everything under it, removing the deepest entries
 * first.
 */
package com.sellatro.safelytaxi.utils;

import java.io.File;

/**
 * FileUtil 文件操作
 */
public class FileUtil {

    /**
     * 删除文件, 文件夹连同其中的内容一并删除
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, so only directories recurse. Children go first
        // because a directory that still has entries cannot be deleted. The result of delete is
        // ignored, so failures pass silently.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
