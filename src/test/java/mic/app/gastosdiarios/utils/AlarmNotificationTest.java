/*
 * Drives AlarmNotification against Robolectric's alarm, dialog and notification shadows. Each test
 * starts from a fresh activity with exact alarms allowed. The cases cover where set places the
 * alarm, the permission dialog and its two buttons, and cancel. They also check that save writes
 * only preferences, and that a fired alarm posts a reminder and re-arms only while enabled.
 */
package mic.app.gastosdiarios.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import mic.app.gastosdiarios.R;

@RunWith(RobolectricTestRunner.class)
public class AlarmNotificationTest {
    private Activity activity;
    private ShadowAlarmManager alarms;
    private AlarmNotification alarmNotification;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // Built on an activity rather than the application, since the permission case has to show
        // a dialog.
        alarmNotification = new AlarmNotification(activity, true);
        // This shadow flag is static, so it is set before every test; the permission test turns it
        // off itself.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    /** The alarm is the next hour:minutes:00 from now: today, or tomorrow once that has passed. */
    private void assertNextOccurrence(int hour, int minutes) {
        // Taken before set, so the time window checked below covers the whole call.
        long before = System.currentTimeMillis();
        alarmNotification.set(hour, minutes);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(minutes, trigger.get(Calendar.MINUTE));
        assertEquals(0, trigger.get(Calendar.SECOND));
        // With the one-second slack and the 24-hour bound, the alarm can be neither long past nor
        // a day late: it must be the coming occurrence.
        assertTrue(alarm.getTriggerAtMs() >= before - 1000);
        assertTrue(alarm.getTriggerAtMs() < before + 24 * 3600 * 1000);
    }

    @Test
    public void setSchedulesOneAlarmAtTheNextOccurrence() {
        // Midnight and 23:59 sit at the two ends of the day, so at most times one lands tomorrow
        // and the other today.
        assertNextOccurrence(0, 0);
        assertNextOccurrence(23, 59);
        // The second set replaced the first instead of adding a second alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertTrue(alarmNotification.isSetAlarm());
    }

    @Test
    public void withoutExactAlarmPermissionSetAsksForIt() {
        // From here the shadow reports exact alarms as not allowed, so set should show the request
        // dialog instead.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        alarmNotification.set(8, 0);
        // Runs whatever set posted to the main thread before the dialog is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(alarms.peekNextScheduledAlarm());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.message_information_19),
                ((TextView) dialog.findViewById(R.id.textLine1)).getText().toString());
        assertEquals(activity.getString(R.string.message_information_20),
                ((TextView) dialog.findViewById(R.id.textLine2)).getText().toString());

        // Resolve must open the system page for this package's exact-alarm permission and dismiss
        // the dialog.
        dialog.findViewById(R.id.buttonResolve).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, settings.getAction());
        assertEquals("package:mic.app.gastosdiarios", settings.getDataString());
        assertFalse(dialog.isShowing());

        // A second request shows a new dialog, and its close button dismisses it without starting
        // any activity.
        alarmNotification.set(8, 0);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonClose).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelRemovesTheAlarm() {
        // Cancel with no alarm set must not fail.
        alarmNotification.cancel();
        alarmNotification.set(8, 0);
        alarmNotification.cancel();

        assertFalse(alarmNotification.isSetAlarm());
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void saveWritesSettingsOnly() {
        alarmNotification.save(7, 45, true);

        SharedPreferences preferences = new Functions(activity).getSharedPreferences();
        assertEquals(7, preferences.getInt("notification_hours", -1));
        assertEquals(45, preferences.getInt("notification_minutes", -1));
        assertTrue(preferences.getBoolean("notifications_enabled", false));
        // Saving arms nothing; only set schedules.
        assertFalse(alarmNotification.isSetAlarm());
    }

    /** Delivers the alarm's own broadcast after taking the alarm off the schedule. */
    private void fireAlarm() throws Exception {
        alarmNotification.set(8, 0);
        // The alarm is taken off the schedule before its broadcast is sent, as a fired one-shot
        // alarm would be, so any alarm seen afterwards was set by the receiver.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        // Sending the alarm's own pending intent delivers its broadcast, and idling the main
        // looper lets the receiver run.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firedAlarmPostsTheReminderAndRearmsWhenEnabled() throws Exception {
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        alarmNotification.save(8, 0, true);
        fireAlarm();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // With reminders enabled, the receiver has scheduled the alarm again.
        assertNotNull(alarms.peekNextScheduledAlarm());

        // Once reminders are disabled, the same fire leaves no alarm behind.
        alarmNotification.save(8, 0, false);
        fireAlarm();
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
