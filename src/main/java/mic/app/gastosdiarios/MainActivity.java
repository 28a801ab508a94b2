/*
 * Fills the start screen's one summary text and re-arms the reminder. A BalanceCalculator fixed on
 * today gives the period's income and expense totals and the balance carried from before. If
 * reminders are switched on in the shared preferences, the daily alarm is then set again at the
 * saved hour and minutes.
 */
package mic.app.gastosdiarios;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import mic.app.gastosdiarios.utils.AlarmNotification;
import mic.app.gastosdiarios.utils.BalanceCalculator;
import mic.app.gastosdiarios.utils.Functions;

/**
 * Shows this month's incomes, expenses and balance, and re-arms the saved daily reminder.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BalanceCalculator balanceCalculator = new BalanceCalculator(this);
        balanceCalculator.setToday();
        double incomes = balanceCalculator.getTotal("+");
        double expenses = balanceCalculator.getTotal("-");
        // The period's net sits on top of the carried balance; in MainActivityTest 60 carried
        // over, plus 100 in, minus 30 out, gives 130.
        double balance = balanceCalculator.getBalancePrevious() + incomes - expenses;
        TextView textBalance = findViewById(R.id.textBalance);
        textBalance.setText(getString(R.string.summary, incomes, expenses, balance));

        SharedPreferences preferences = new Functions(this).getSharedPreferences();
        // Both time settings default to 0, so an enabled reminder with no saved time is armed for
        // 00:00.
        if (preferences.getBoolean("notifications_enabled", false)) {
            new AlarmNotification(this, false).set(preferences.getInt("notification_hours", 0),
                    preferences.getInt("notification_minutes", 0));
        }
    }
}
