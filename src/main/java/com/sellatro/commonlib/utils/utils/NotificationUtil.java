/*
 * Builds and posts a notification with a title, text, icons and an optional tap intent. Every call
 * uses the same notification ID, so each new notification replaces the previous one. On Android
 * 8.0 and up, a channel with a fixed ID is registered first and assigned to the builder so the
 * notification is displayed.
 */
package com.sellatro.commonlib.utils.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 通知工具类
  */
public class NotificationUtil {
    /**
     * Used only as the notification channel ID.
     */
    private static final String packageName = "com.sellatro.compositetaxi";

    /**
     * The same ID is used on every call, so posting replaces the earlier notification.
     */
    private static final int NOTIFY_ID = 0x07;

    /**
     * 默认通知
     *
     * @param context 上下文
     * @param title 标题
     * @param content 内容
     * @param iconId 小图标
     * @param largeIcon 大图标
     * @param listener 通知点击监听器
     */
    public static void showDefault(Context context, @NonNull String title, @NonNull String content, int iconId,
                                   @Nullable Bitmap largeIcon, @Nullable final OnGetIntent listener) {

        // 通知属性
        Notification.Builder builder = new Notification.Builder(context);
        //点击后自动取消通知
        builder.setAutoCancel(true);

        builder.setTicker(content);
        builder.setContentTitle(title);
        builder.setContentText(content);
        // 小图标
        builder.setSmallIcon(iconId);
        // DEFAULT_ALL turns on the default sound, vibration and lights.
        builder.setDefaults(Notification.DEFAULT_ALL);
        //优先级顶部通知
        builder.setPriority(Notification.PRIORITY_MAX);

        // 如果大图标不为空，才显示大图标
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }

        // Intent
        if (listener != null) {
            // The PendingIntent is requested once, while the notification is being built.
            builder.setContentIntent(listener.getIntent());
        }

        // 显示通知
        NotificationManager notifyManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an ID that already exists updates it rather than adding a
            // duplicate, so this runs on every call.
            notifyManager.createNotificationChannel(new NotificationChannel(packageName,"TWKJ",NotificationManager.IMPORTANCE_DEFAULT));//这个渠道id 将builder 的id设置一致android 8.0消息通知才会弹出

            builder.setChannelId(packageName);//将渠道id 设置给builder
        }
        // The ID is fixed, so an earlier notification from this method is replaced rather than
        // stacked.
        notifyManager.notify(NOTIFY_ID, builder.build());
    }

    public interface OnGetIntent {
        PendingIntent getIntent();
    }

}
