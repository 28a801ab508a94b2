/*
 * Inserts rows the way the app stores them, filling each movement's derived columns from the same
 * Functions helpers at a fixed time of day. Accounts get only an initial balance. Tests call close
 * when done to release the helper's connection.
 */
package mic.app.gastosdiarios;

import android.content.ContentValues;
import android.content.Context;

import mic.app.gastosdiarios.files.Database;
import mic.app.gastosdiarios.utils.Functions;

/**
 * Stores movements and accounts the way the app's schema holds them.
 */
public class MovementsFixture {
    private final Functions functions;
    private final Database database;

    public MovementsFixture(Context context) {
        functions = new Functions(context);
        database = new Database(context);
    }

    public void movement(double amount, String sign, String date, int transfer, double rate) {
        ContentValues values = new ContentValues();
        values.put("amount", amount);
        values.put("sign", sign);
        values.put("date", date);
        // Noon is fixed, so movements on one date share a date_idx; 15/03/2024 gives "2024-03-15
        // 12:00:00".
        values.put("date_idx", functions.getDateIdx(date, "12:00:00"));
        values.put("year", functions.getYearInteger(date));
        values.put("month", functions.getMonthInteger(date));
        values.put("week", functions.getWeekInteger(date));
        values.put("fortnight", functions.getBiweekInteger(date));
        values.put("transfer", transfer);
        values.put("rate", rate);
        database.getWritableDatabase().insert("movements", null, values);
    }

    public void movement(double amount, String sign, String date) {
        // The common case: not a transfer, and in the main currency at rate 1.
        movement(amount, sign, date, 0, 1);
    }

    public void account(double initialBalance) {
        ContentValues values = new ContentValues();
        values.put("initial_balance", initialBalance);
        database.getWritableDatabase().insert("accounts", null, values);
    }

    public void close() {
        database.close();
    }
}
