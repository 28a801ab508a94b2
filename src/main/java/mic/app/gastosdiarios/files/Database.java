package mic.app.gastosdiarios.files;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The app's SQLite database. A movement's date is dd/MM/yyyy text and date_idx the key that
 * Functions.getDateIdx makes; year, month, week and fortnight are integers as Functions gives them.
 * sign is "+" for an income and "-" for an expense, transfer is 1 for a transfer between accounts,
 * and rate converts the movement's currency to the main one (1 for the main currency).
 */
public class Database extends SQLiteOpenHelper {
    private static final String TAG = "DATABASE";
    private static final String NAME = "gastosdiarios.db";
    private static final int VERSION = 1;

    public Database(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE movements (_id INTEGER PRIMARY KEY AUTOINCREMENT, amount REAL NOT NULL,"
                + " sign TEXT NOT NULL, date TEXT NOT NULL, date_idx TEXT NOT NULL, year INTEGER,"
                + " month INTEGER, week INTEGER, fortnight INTEGER, transfer INTEGER NOT NULL DEFAULT 0,"
                + " rate REAL NOT NULL DEFAULT 1)");
        db.execSQL("CREATE TABLE accounts (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " initial_balance REAL NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private double getDouble(String sql, String... args) {
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            cursor.moveToFirst();
            return cursor.getDouble(0);
        }
    }

    /**
     * Sum of amount times rate over the movements of sign type that match the where condition;
     * 0 when none match. tag names the caller in the log.
     */
    public double getSumMultiCurrency(String type, String where, String tag) {
        Log.i(TAG, tag + ": " + where);
        return getDouble("SELECT TOTAL(amount * rate) FROM movements WHERE sign=? AND (" + where + ")", type);
    }

    public double getInitialBalance() {
        return getDouble("SELECT TOTAL(initial_balance) FROM accounts");
    }
}
