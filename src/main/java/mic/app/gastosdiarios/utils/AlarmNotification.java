/*
 * Schedules a single exact daily-reminder alarm that fires a broadcast to NotificationReceiver,
 * and can cancel it, check whether it is pending, or save the chosen time to shared preferences.
 * Every operation builds the same broadcast intent through getIntent and getPendingIntent, so the
 * pending intent itself is the shared state: its existence is what isSetAlarm reports and what
 * cancel removes. On Android 12 and later, set first checks the exact-alarm permission and, if
 * missing, posts a dialog to the main thread that can open the system settings instead of
 * scheduling.
 */
package mic.app.gastosdiarios.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import mic.app.gastosdiarios.R;

/**
 * The lint suppression concerns PendingIntent mutability flags, which getPendingIntent adds at
 * runtime only from API 23 on.
 */
@SuppressLint("UnspecifiedImmutableFlag")
public class AlarmNotification {
    private static final String TAG = "NOTIFICATIONS";
    private final AlarmManager alarmManager;
    private final Context context;
    private final Functions functions;
    /**
     * When false, confirmAlarm still logs the confirmation but shows no Toast, so callers running
     * without visible UI can pass false.
     */
    private final boolean isConfirmationVisible;


    public AlarmNotification(Context context, boolean isConfirmationVisible) {
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.context = context;
        this.functions = new Functions(context);
        this.isConfirmationVisible = isConfirmationVisible;
    }

    /**
     * Builds day/month/year separated by slashes; Calendar.MONTH is zero-based, so one is added to
     * get January as 1.
     */
    private String calendarToString(Calendar calendar) {
        int day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);

        StringBuilder date = new StringBuilder();
        date.append(functions.doubleDigit(day));
        date.append("/");
        date.append(functions.doubleDigit(month));
        date.append("/");
        date.append(year);
        return date.toString();
    }

    private void confirmAlarm(Calendar calendar, String strState) {
        String date = calendarToString(calendar);
        String hour = functions.doubleDigit(calendar.get(Calendar.HOUR_OF_DAY)) + ":"
                + functions.doubleDigit(calendar.get(Calendar.MINUTE));

        // Checked after scheduling, so the confirmation appears only if the broadcast pending
        // intent now exists.
        if (isSetAlarm()) {
            String message = context.getString(R.string.notifications_enabled) + "\n"
                    + strState + " " + date + "\n"
                    + hour + " " + context.getString(R.string.hrs);

            if (isConfirmationVisible) Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            Log.i(TAG, message);
        } else Log.i(TAG, "Alarm is not active!");
    }

    /**
     * Peels off whole days, then hours, minutes and seconds, subtracting each part before the
     * next; for example 90061000 ms gives 1 day, leaving 3661000, then 1 hour, leaving 61000, then
     * 1 minute and 1 second. Zero is accepted; only negative values throw.
     */
    private String getDuration(long milliseconds) {
        if (milliseconds < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }

        long days = TimeUnit.MILLISECONDS.toDays(milliseconds);
        milliseconds -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        milliseconds -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        milliseconds -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);

        return days + " Days " + hours + " Hours " + minutes + " Minutes " + seconds + " Seconds";
    }

    /**
     * Component and action together identify the alarm, so every method here that calls this
     * targets the same pending intent.
     */
    private Intent getIntent() {
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction("NOTIFICATION_ALARM");
        return intent;
    }

    /**
     * Request code 0 with the same intent means all callers share one PendingIntent; with
     * FLAG_NO_CREATE the result is null when none exists, and FLAG_UPDATE_CURRENT reuses an
     * existing one.
     */
    private PendingIntent getPendingIntent(Intent intent, int flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = flag | PendingIntent.FLAG_IMMUTABLE;
        }

        return PendingIntent.getBroadcast(context, 0, intent, flag);
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    private void openAlarmPermissionSettings(Dialog dialog) {
        // The context passed to the constructor must be an Activity here, or this cast throws
        // ClassCastException.
        Activity activity = (Activity) context;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
        dialog.dismiss();
    }

    private static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Builds the permission dialog with two message lines; Resolve opens the exact-alarm settings
     * for this package and Close only dismisses.
     */
    private void showPermissionDialog() {
        CustomDialog customDialog = new CustomDialog(context);
        Dialog dialog = customDialog.buildDialog(R.layout.dialog_permissions, true);

        // set text for dialog
        TextView textLine1 = customDialog.setTextDialog(R.id.textLine1);
        textLine1.setText(R.string.message_information_19);

        TextView textLine2 = customDialog.setTextDialog(R.id.textLine2);
        textLine2.setText(R.string.message_information_20);

        // set buttons for dialog
        View buttonResolve = customDialog.setButtonDialog(R.id.buttonResolve);
        View buttonClose = customDialog.setButtonDialog(R.id.buttonClose);

        buttonResolve.setOnClickListener(v -> openAlarmPermissionSettings(dialog));

        buttonClose.setOnClickListener(v -> dismissDialog(dialog));
    }

    /**
     * Now and calendar are epoch milliseconds, so their durations count days since the epoch; only
     * the alarm line is the actual delay until firing.
     */
    private void messageLog(long nowMillis, long calendarMillis) {
        long alarmMillis = calendarMillis - nowMillis;
        Log.i(TAG, "now: " + nowMillis + " = " + getDuration(nowMillis));
        Log.i(TAG, "calendar: " + calendarMillis + " = " + getDuration(calendarMillis));
        Log.i(TAG, "alarm: " + alarmMillis + " = " + getDuration(alarmMillis));
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    private void showDialogPermission() {
        // Posting to the main looper lets set be called from any thread while the dialog views are
        // still built on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            showPermissionDialog();
        });
    }

    public void cancel() {
        PendingIntent pendingIntent = getPendingIntent(getIntent(), PendingIntent.FLAG_NO_CREATE);

        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            // Cancelling the PendingIntent itself, not only the alarm, is what makes a later
            // FLAG_NO_CREATE lookup return null, so isSetAlarm then reports false.
            pendingIntent.cancel();
        }

    }

    public boolean isSetAlarm() {
        PendingIntent pendingIntent = getPendingIntent(getIntent(), PendingIntent.FLAG_NO_CREATE);
        return pendingIntent != null;
    }

    /**
     * Call this method to save the configuration and not set the notification.
     *
     * @param hour    the time in hours (24-hours format).
     * @param minutes the time in minutes (60-minutes format).
     * @param enabled pass true to enable the notification.
     * */
    public void save(int hour, int minutes, boolean enabled) {
        SharedPreferences sharedPreferences = functions.getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("notification_hours", hour);
        editor.putInt("notification_minutes", minutes);
        editor.putBoolean("notifications_enabled", enabled);
        editor.apply();
    }

    /**
     * Call this method to schedule the notification at the given time (today or tomorrow).
     *
     * @param hour    the time in hours (24-hours format).
     * @param minutes the time in minutes (60-minutes format).
     * */
    public void set(int hour, int minutes) {
        // Without exact-alarm permission on Android 12+, nothing is scheduled and any earlier
        // alarm is left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmManager.canScheduleExactAlarms()) {
                showDialogPermission();
                return;
            }
        }

        // Starts from the current instant and overwrites hour, minute and second, so the target is
        // today at the given time with the current millisecond part.
        Calendar calendar = Calendar.getInstance();
        long nowMillis = System.currentTimeMillis();
        calendar.setTimeInMillis(nowMillis);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);

        long calendarMillis = calendar.getTimeInMillis();
        String strState = context.getString(R.string.today);

        // If that time already passed today, the alarm moves to tomorrow; for example, set(8, 0)
        // called at 21:30 fires tomorrow at 08:00, and set(21, 30) called at 21:30:15 also goes to
        // tomorrow.
        if (calendarMillis < nowMillis) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            strState = context.getString(R.string.tomorrow);
            calendarMillis = calendar.getTimeInMillis();
        }

        messageLog(nowMillis, calendarMillis);
        // FLAG_UPDATE_CURRENT reuses the shared pending intent, so calling set again replaces the
        // previous alarm time rather than adding a second alarm.
        PendingIntent pendingIntent = getPendingIntent(getIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendarMillis, pendingIntent);
        confirmAlarm(calendar, strState);
    }

}
