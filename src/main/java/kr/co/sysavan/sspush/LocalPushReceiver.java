/*
 * Posts the notification for a local push when the alarm that SSLocalPush set delivers its
 * broadcast. The push id and message come from the intent extras that SSLocalPush puts there, and
 * the title is the app's label.
 */
package kr.co.sysavan.sspush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Posts a local push's message as a notification when its alarm fires. */
public class LocalPushReceiver extends BroadcastReceiver {
    static final String CHANNEL_ID = "sslocalpush";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Notification.Builder builder;
        // From Android O a notification needs a channel; creating an existing channel id again
        // does not fail, so the channel is simply created on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName,
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(appName)
                .setContentText(intent.getStringExtra(SSLocalPush.EXTRA_MESSAGE))
                .setAutoCancel(true);
        // The push id is also the notification id, so a later push with the same id replaces the
        // shown notification; a missing id gives 0.
        manager.notify(intent.getIntExtra(SSLocalPush.EXTRA_ID, 0), builder.build());
    }
}
