/*
 * Starts MainActivity over a seeded database and saved reminder settings, then checks the summary
 * text and that an alarm was scheduled. MovementsFixture writes through the same Database the
 * activity reads, and it is closed before the activity starts.
 */
package mic.app.gastosdiarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import mic.app.gastosdiarios.utils.AlarmNotification;
import mic.app.gastosdiarios.utils.Functions;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsThisMonthAndRearmsTheReminder() {
        Application application = RuntimeEnvironment.getApplication();
        String today = new Functions(application).getDate();
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        MovementsFixture fixture = new MovementsFixture(application);
        fixture.movement(100, "+", today);
        fixture.movement(30, "-", today);
        // June of last year lies before the current month whatever today is, so this income counts
        // only in the carried balance: 50 plus the account's 10 gives 60, and 60 + 100 - 30 = 130.
        fixture.movement(50, "+", "10/06/" + lastYear);
        fixture.account(10);
        fixture.close();
        // Without this permission, set asks for it in a dialog and schedules nothing, as
        // AlarmNotificationTest shows.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        new AlarmNotification(application, false).save(8, 30, true);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        TextView text = activity.findViewById(R.id.textBalance);
        assertEquals("Incomes: 100.00\nExpenses: 30.00\nBalance: 130.00", text.getText().toString());
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarmManager).peekNextScheduledAlarm());
    }
}
