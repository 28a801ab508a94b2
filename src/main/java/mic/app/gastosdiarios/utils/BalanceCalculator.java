/*
 * Computes income and expense totals for a selected period, and the balance carried in before it,
 * by building SQL WHERE clauses and summing through Database.getSumMultiCurrency. setDates or
 * setToday must run first to fill period, date and the week, fortnight, month and year numbers;
 * date starts null otherwise. getBalancePrevious combines sums from earlier years with the earlier
 * parts of the current year and adds the database's initial balance, while getTotal sums only the
 * selected period. getSum chooses whether to append the transfer filter from Functions according
 * to the stored account selection.
 */
package mic.app.gastosdiarios.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import mic.app.gastosdiarios.files.Database;

public class BalanceCalculator {
    private final Database database;
    private final Functions functions;
    private final SharedPreferences preferences;
    /**
     * Period codes used by both switches: 0 day, 1 week, 2 fortnight, 3 month, 4 year; the default
     * of 3 selects monthly.
     */
    private int period = 3;
    private String date;
    private int week = 1;
    private int month = 1;
    private int year = 2023;
    private int biweek = 1;
    private static final String TAG = "BALANCE_CALCULATOR";
    /**
     * Values of the "account_selection" preference; only SELECTION_ALL_ACCOUNTS skips the transfer
     * filter in getSum.
     */
    private static final int SELECTION_ONE_ACCOUNT = 1;
    private static final int SELECTION_ALL_ACCOUNTS = 3;


    public BalanceCalculator(Context context) {
        this.database = new Database(context);
        this.functions = new Functions(context);
        this.preferences = functions.getSharedPreferences();
    }

    /**
     * Returns incomes minus expenses before the selected period plus the initial balance.
     * Fortnight, month and year come from date here, but the weekly case uses the week field
     * directly.
     */
    public double getBalancePrevious() {
        Log.i(TAG, "=======================================");
        Log.i(TAG, "getBalancePrevious()");

        long startTime = System.currentTimeMillis();
        double incomes = 0.0, expenses = 0.0;
        int valueBiweek = functions.getBiweekInteger(date);
        int valueMonth = functions.getMonthInteger(date);
        int valueYear = functions.getYearInteger(date);
        StringBuilder monthlySelection = new StringBuilder();
        // Everything in earlier years counts toward the previous balance in every period case.
        String whereCondition = "year<'" + valueYear + "'";
        double incomesPrevious = getSum("+", whereCondition);
        double expensesPrevious = getSum("-", whereCondition);

        switch (period) {
            // Sums from January 1 through the end of the selected date, then subtracts that date's
            // own sums, leaving only earlier days of the year.
            case 0 -> {     // day
                // Range from the start of the year up to the end of the selected date
                String dateIdxStart = functions.getDateIdx("01/01/" + valueYear, "00:00:00");
                String dateIdxEnd = functions.getDateIdx(date, "23:59:59");

                double incomesDate = getSum("+", "date='" + date + "'");
                double expensesDate = getSum("-", "date='" + date + "'");
                double incomesDateIdx = getSum("+", "date_idx BETWEEN '" + dateIdxStart + "' AND '" + dateIdxEnd + "'");
                double expensesDateIdx = getSum("-", "date_idx BETWEEN '" + dateIdxStart + "' AND '" + dateIdxEnd + "'");

                incomes = (incomesDateIdx - incomesDate) + incomesPrevious;
                expenses = (expensesDateIdx - expensesDate) + expensesPrevious;
            }
            case 1 -> {     // weekly
                // Collects every week number below the selected week as OR-ed equality tests on
                // the week column.
                for (int i = 1; i <= 52; i++) {
                    if (i < week) monthlySelection.append("week='").append(i).append("' OR ");
                }

                // Each term ends in " OR " (four characters), which is cut off before wrapping the
                // list in parentheses; when week is 1 the builder is empty and only earlier years
                // count.
                if (monthlySelection.length() > 4) {
                    StringBuilder strMonths = new StringBuilder();
                    strMonths.append("(");
                    strMonths.append(monthlySelection.substring(0, monthlySelection.length() - 4));
                    strMonths.append(")");
                    whereCondition = "year=" + valueYear + " AND " + strMonths;
                    incomes = getSum("+", whereCondition);
                    expenses = getSum("-", whereCondition);
                }
                incomes = incomes + incomesPrevious;
                expenses = expenses + expensesPrevious;
            }
            // Same scheme over fortnight numbers 1 to 24, using the fortnight derived from date.
            case 2 -> {     // fortnightly
                for (int i = 1; i <= 24; i++) {
                    if (i < valueBiweek) monthlySelection.append("fortnight='").append(i).append("' OR ");
                }

                if (monthlySelection.length() > 4) {
                    StringBuilder strMonths = new StringBuilder();
                    strMonths.append("(");
                    strMonths.append(monthlySelection.substring(0, monthlySelection.length() - 4));
                    strMonths.append(")");
                    whereCondition = "year=" + valueYear + " AND " + strMonths;
                    incomes = getSum("+", whereCondition);
                    expenses = getSum("-", whereCondition);
                }
                incomes = incomes + incomesPrevious;
                expenses = expenses + expensesPrevious;
            }
            // For example, a date in month 4 gives "(month='1' OR month='2' OR month='3')" with
            // the year, so January to March are added to earlier years; January alone adds
            // nothing.
            case 3 -> {     // monthly
                for (int i = 1; i <= 12; i++) {
                    if (i < valueMonth) monthlySelection.append("month='").append(i).append("' OR ");
                }

                if (monthlySelection.length() > 4) {
                    StringBuilder strMonths = new StringBuilder();
                    strMonths.append("(");
                    strMonths.append(monthlySelection.substring(0, monthlySelection.length() - 4));
                    strMonths.append(")");
                    whereCondition = "year='" + valueYear + "' AND " + strMonths;
                    incomes = getSum("+", whereCondition);
                    expenses = getSum("-", whereCondition);
                }
                incomes = incomes + incomesPrevious;
                expenses = expenses + expensesPrevious;
            }
            // Reached for the annual period 4 and any unknown code, where only earlier years make
            // up the previous balance.
            default -> {
                incomes = incomesPrevious;
                expenses = expensesPrevious;
            }
        }
        double totalTimeSeconds = (System.currentTimeMillis() - startTime) / 1000.0;
        Log.i(TAG, "getRemaining() -> time: (" + totalTimeSeconds + " seconds)");
        return incomes - expenses + database.getInitialBalance();
    }

    /**
     * With all accounts selected the condition is passed unchanged; otherwise the transfer clause
     * from getSqlTransfer is appended after a space. The third argument is a label made from the
     * class name.
     */
    public double getSum(String type, String whereCondition) {
        int accountSelection = preferences.getInt("account_selection", SELECTION_ONE_ACCOUNT);
        String sqlTransfer = functions.getSqlTransfer("transfers_summaries");
        return accountSelection == SELECTION_ALL_ACCOUNTS
                ? database.getSumMultiCurrency(type, whereCondition, getClass().getSimpleName() + " (632)")
                : database.getSumMultiCurrency(type, whereCondition + " " + sqlTransfer, getClass().getSimpleName() + " (634)");
    }

    /**
     * Uses the year, week, biweek and month fields, not values derived from date; an unknown
     * period leaves the condition empty so only the transfer clause is passed. The logged time
     * covers only building the condition.
     */
    public double getTotal(String type) {
        Log.i(TAG, "=======================================");
        Log.i(TAG, "getTotal(" + type + ")");

        final long startTime = System.currentTimeMillis();
        String whereCondition = "";

        switch (period) {
            case 0 -> whereCondition = "date='" + date + "'";           // daily
            case 1 -> whereCondition = "year='" + year + "' AND week='" + week + "'";          // weekly
            case 2 -> whereCondition = "year='" + year + "' AND fortnight='" + biweek + "'";          // fortnightly
            case 3 -> whereCondition = "year='" + year + "' AND month='" + month + "'";        // monthly
            case 4 -> whereCondition = "year='" + year + "'";                 // annual
        }

        final long totalTime = System.currentTimeMillis();
        final String sqlTransfer = " " + functions.getSqlTransfer("transfers_summaries");
        final double totalTimeSeconds = (totalTime - startTime) / 1000.0;
        Log.i(TAG, "getTotal(" + type + ") -> " + "time: (" + totalTimeSeconds + " seconds)");
        Log.i(TAG, whereCondition + sqlTransfer);

        return database.getSumMultiCurrency(type, whereCondition + sqlTransfer, getClass().getSimpleName() + " (670)");
    }

    /**
     * Stores the selection used by later getTotal and getBalancePrevious calls; no values are
     * checked.
     */
    public void setDates(int period, int week, int biweek, int month, int year, String date) {
        this.period = period;
        this.week = week;
        this.biweek = biweek;
        this.month = month;
        this.year = year;
        this.date = date;
    }

    /**
     * Selects the monthly period and derives every date field from the current date returned by
     * Functions.
     */
    public void setToday() {
        this.period = 3;
        this.date = functions.getDate();
        this.month = functions.getMonthInteger(date);
        this.week = functions.getWeekInteger(date);
        this.biweek = functions.getBiweekInteger(date);
        this.year = functions.getYearInteger(date);
    }

}
