/*
 * Handles the alarm's broadcast by posting one reminder with the app name and a fixed text. It
 * then reads the same preference keys as MainActivity and, if reminders are still enabled, sets
 * the alarm again at the saved hour and minutes. Once that setting is off, the chain stops after
 * the current reminder.
 */
package mic.app.gastosdiarios.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import mic.app.gastosdiarios.R;

/**
 * Receives the daily alarm, posts the reminder and, as the alarm is one-shot, re-arms the next
 * day's one while the saved settings are enabled.
 */
public class NotificationReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "daily_reminder";
    /**
     * A fixed id means a new reminder replaces one still showing instead of stacking beside it.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android O a notification needs a channel; creating one whose id already exists
        // keeps the existing channel, so doing it on each alarm is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else builder = new Notification.Builder(context);

        // Auto-cancel removes the reminder from the shade once it is tapped.
        builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());

        SharedPreferences preferences = new Functions(context).getSharedPreferences();
        if (preferences.getBoolean("notifications_enabled", false)) {
            // A missing time falls back to 0, so the alarm goes to midnight.
            new AlarmNotification(context, false).set(preferences.getInt("notification_hours", 0),
                    preferences.getInt("notification_minutes", 0));
        }
    }
}
