package mic.app.gastosdiarios.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers. Every date is a dd/MM/yyyy string.
 */
public class Functions {
    private final Context context;

    public Functions(Context context) {
        this.context = context;
    }

    /**
     * The app's one preferences file.
     */
    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Two digits with a leading zero: 5 gives "05".
     */
    public String doubleDigit(int number) {
        return (number < 10 ? "0" : "") + number;
    }

    public String getDate() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
    }

    /**
     * Date and time (HH:mm:ss) as "yyyy-MM-dd HH:mm:ss", which sorts in time order as text. The
     * movements store this key in date_idx.
     */
    public String getDateIdx(String date, String time) {
        return date.substring(6) + "-" + date.substring(3, 5) + "-" + date.substring(0, 2) + " " + time;
    }

    private Calendar getCalendar(String date) {
        String[] parts = date.split("/");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[0]));
        return calendar;
    }

    public int getYearInteger(String date) {
        return getCalendar(date).get(Calendar.YEAR);
    }

    /**
     * Month from 1 to 12.
     */
    public int getMonthInteger(String date) {
        return getCalendar(date).get(Calendar.MONTH) + 1;
    }

    public int getWeekInteger(String date) {
        return getCalendar(date).get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Fortnight from 1 to 24: days 1 to 15 are the month's first, the 16th to its end the second.
     */
    public int getBiweekInteger(String date) {
        Calendar calendar = getCalendar(date);
        return (calendar.get(Calendar.MONTH) + 1) * 2 - (calendar.get(Calendar.DATE) <= 15 ? 1 : 0);
    }

    /**
     * While the boolean setting named by key is off (the default), a condition that leaves
     * transfer movements out; when it is on, an empty string.
     */
    public String getSqlTransfer(String key) {
        return getSharedPreferences().getBoolean(key, false) ? "" : "AND transfer=0";
    }
}
