/*
 * Answers questions about this app's place among running processes and tasks by querying the
 * ActivityManager system service, and can bring a task to the front. Each method fetches the
 * service itself, so no state is shared and the methods can be called in any order. isInBackground
 * checks process importance on newer SDKs and the top task's package on older ones. The two stack
 * checks scan the base activity of every running task the system returns.
 */
package com.sellatro.commonlib.utils.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * 应用状态辅助类
 */

public class ApplicationUtil {
    /**
     * 判断是否在后台
     *
     * @param context
     * @return
     */
    public static boolean isInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // KITKAT_WATCH is API 20, so this branch covers API 21 and up, where the process list is
        // checked instead of the task list.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) { // 5.0及以上版本
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Processes are matched by the app's uid, not its package name. The method returns
                // false, meaning not in background, as soon as one matching process has
                // IMPORTANCE_FOREGROUND.
                if (appProcess.uid == context.getApplicationInfo().uid
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return false;
                }
            }
        } else {
            // Only the top task is requested here. The app counts as foreground when that task's
            // top activity belongs to this context's package.
            if (activityManager.getRunningTasks(1).get(0).topActivity.getPackageName()
                    .equals(context.getPackageName())) {
                return false;
            }
        }
        // Reached when no foreground match was found, for example when the app's only process has
        // a lower importance than foreground.
        return true;
    }

    /**
     * 判断栈是否存在
     * @param context
     * @return
     */
    public static boolean isAppStackExists(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for as many tasks as the system is willing to return.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo info : list) {
            // Tasks without a base activity are skipped so getPackageName is never called on null.
            if (info.baseActivity != null) {
                if (info.baseActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否为栈底Activity
     * @param context
     * @param className
     * @return
     */
    public static boolean isBaseActivity(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.baseActivity != null) {
                // Both the package and the class name must match. className is compared with
                // equals against ComponentName.getClassName, so it must be spelled the same way.
                if (info.baseActivity.getPackageName().equals(context.getPackageName()) &&
                    info.baseActivity.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 调到前台
     *
     * @param context
     * @param taskId
     */
    public static void moveTaskToFront(Context context, int taskId) {
        ActivityManager activeManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // MOVE_TASK_WITH_HOME also brings the home activity along, placing it directly behind the
        // task.
        activeManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME);
    }
}
