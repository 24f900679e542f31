/*
 * Opens the system camera so that it saves a photo into a chosen file, starting from either an
 * Activity or a support Fragment. Both overloads follow the same steps and differ only in which
 * object starts the camera and receives the result. Each one creates the directory if it is
 * missing, builds the file URI through a FileProvider on Android N and later and as a plain file
 * URI before that, and passes that URI as the capture output. The caller then reads the photo at
 * dirPath/fileName in onActivityResult for the same requestCode.
 */
package com.sellatro.compositetaxi.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.sellatro.commonlib.utils.ToastUtil;

import java.io.File;

public class CameraUtil {

    public static void invokeSystemCamera(Activity activity, String authority, String dirPath, String fileName, int requestCode) {
        File imagePath = new File(dirPath);
        if (!imagePath.exists()) {
            // If mkdirs fails, the call ends with a toast and never opens the camera, so no result
            // callback arrives.
            if (!imagePath.mkdirs()) {
                ToastUtil.showToast(activity, "本地文件夹初始化失败，请退出重试");
                return;
            }
        }
        File file = new File(imagePath, fileName);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile throws IllegalArgumentException unless the authority names a
            // FileProvider whose configured paths cover dirPath.
            uri = FileProvider.getUriForFile(activity, authority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Grants the receiving camera app access to the content URI, which is needed only for
            // the content URIs used from N onward.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void invokeSystemCamera(Fragment fragment,String authority,String dirPath, String fileName, int requestCode) {
        File imagePath = new File(dirPath);
        if (!imagePath.exists()) {
            if (!imagePath.mkdirs()) {
                ToastUtil.showToast(fragment.getActivity(), "本地文件夹初始化失败，请退出重试");
                return;
            }
        }
        File file = new File(imagePath, fileName);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(fragment.getActivity(), authority, file);
        } else {
            uri = Uri.fromFile(file);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Starting from the fragment sends the result to the fragment's own onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }
}
