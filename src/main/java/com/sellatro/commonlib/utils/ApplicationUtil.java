/*
 * Queries ActivityManager about this app's processes and tasks. It can tell whether the app is in
 * the foreground, whether any task is rooted in one of its activities, and whether a named
 * activity is such a root, and it can bring a task forward by id. Each method fetches the service
 * from the given context on every call and keeps no state.
 */
package com.sellatro.commonlib.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * 有关Application的工具类
 */
public class ApplicationUtil {
    /**
     * 判断应用是否处于后台
     */
    public static boolean isInBackground(Context context){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isInBackground = true;
        // From API 21 on, the check scans running processes: any process with this app's uid at
        // foreground importance marks the app as not in the background. Earlier versions compare
        // the package of the top activity in the most recent task.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.uid == context.getApplicationInfo().uid
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isInBackground = false;
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            ComponentName componentInfo = runningTasks.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }
        return isInBackground;
    }

    /**
     * 判断任务栈中是否存在本应用的BaseActivity
     */
    public static boolean isAppStackExists(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every task the system reports; a task counts when its root
        // activity belongs to this package.
        List<ActivityManager.RunningTaskInfo> taskInfos = mActivityManager.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
            if (taskInfo.baseActivity != null && taskInfo.baseActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断某个Activity是否为本应用任务栈的BaseActivity
     */
    public static boolean isBaseActivity(Context context, String activityName) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfos = mActivityManager.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
            // activityName must be the fully qualified class name, because it is compared with
            // getClassName, e.g. com.example.MainActivity rather than MainActivity.
            if (taskInfo.baseActivity != null && taskInfo.baseActivity.getPackageName().equals(context.getPackageName())
                    && taskInfo.baseActivity.getClassName().equals(activityName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过taskid将任务栈移到前台
     */
    public static void moveTaskToFront(Context context, int taskId) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // MOVE_TASK_WITH_HOME places the home screen behind the task, so backing out of it returns
        // home. The call requires the REORDER_TASKS permission.
        mActivityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME);
    }
}
