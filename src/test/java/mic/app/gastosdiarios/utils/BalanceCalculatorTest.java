/*
 * Checks BalanceCalculator's period totals and carried balance around one fixed day, selected
 * through setDates with the week, fortnight, month and year that Functions derives. The
 * expectations show period 0 as the day, 1 the week, 2 the fortnight, 3 the month and 4 the year.
 * Two preference keys bring transfers back in.
 */
package mic.app.gastosdiarios.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mic.app.gastosdiarios.MovementsFixture;

@RunWith(RobolectricTestRunner.class)
public class BalanceCalculatorTest {
    private static final String DATE = "15/03/2024";
    private Functions functions;
    private MovementsFixture fixture;
    private BalanceCalculator calculator;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        functions = new Functions(application);
        fixture = new MovementsFixture(application);
        calculator = new BalanceCalculator(application);
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    private void select(int period) {
        calculator.setDates(period, functions.getWeekInteger(DATE), functions.getBiweekInteger(DATE),
                functions.getMonthInteger(DATE), functions.getYearInteger(DATE), DATE);
    }

    private void assertTotals(int period, double incomes, double expenses) {
        select(period);
        assertEquals(incomes, calculator.getTotal("+"), 0.001);
        assertEquals(expenses, calculator.getTotal("-"), 0.001);
    }

    @Test
    public void totalsOfEachPeriod() {
        fixture.movement(100, "+", DATE);
        fixture.movement(20, "-", DATE, 0, 2);        // second currency, worth 40
        fixture.movement(500, "+", DATE, 1, 1);       // transfer
        fixture.movement(40, "-", "16/03/2024");      // next fortnight, same week
        fixture.movement(7, "+", "02/03/2024");       // same fortnight, earlier week
        fixture.movement(9, "+", "01/01/2024");
        fixture.movement(1000, "-", "15/03/2023");

        // The day gives 100 in, and the 20 at rate 2 gives 40 out; the 500 transfer is left out by
        // default.
        assertTotals(0, 100, 40);
        assertTotals(1, 100, 80);
        // The fortnight runs from the 1st to the 15th, so the 2nd's 7 joins and the 16th's 40
        // drops out: 107 in, 40 out.
        assertTotals(2, 107, 40);
        assertTotals(3, 107, 80);
        // The year adds January's 9 to give 116 in, while the 2023 expense of 1000 stays out.
        assertTotals(4, 116, 80);

        // Turning transfers_summaries on drops the transfer filter, so the day's incomes become
        // 100 + 500.
        functions.getSharedPreferences().edit().putBoolean("transfers_summaries", true).apply();
        assertTotals(0, 600, 40);
    }

    @Test
    public void balanceBeforeTheMonth() {
        fixture.movement(300, "+", "20/12/2023");
        fixture.movement(50, "-", "10/01/2024");
        fixture.movement(80, "+", "10/02/2024");
        fixture.movement(1000, "+", "11/02/2024", 1, 1);    // transfer
        fixture.movement(999, "+", "05/03/2024");
        fixture.account(25);
        select(3);

        // Before March: 300 - 50 + 80 from movements, plus the account's 25, gives 355; March's
        // 999 and the transfer are left out.
        assertEquals(355, calculator.getBalancePrevious(), 0.001);

        // With account_selection at 3, the 1000 transfer is counted as well, giving 1355.
        functions.getSharedPreferences().edit().putInt("account_selection", 3).apply();
        assertEquals(1355, calculator.getBalancePrevious(), 0.001);
    }

    @Test
    public void balanceBeforeTheDayStopsAtTheDayBefore() {
        fixture.movement(300, "+", "31/12/2023");
        fixture.movement(60, "+", "01/01/2024");
        fixture.movement(10, "-", "14/03/2024");
        fixture.movement(999, "+", DATE);
        fixture.movement(999, "-", "16/03/2024");
        select(0);

        // Carried up to the 14th: 300 + 60 - 10 = 350, with no account row; the 15th and 16th stay
        // out.
        assertEquals(350, calculator.getBalancePrevious(), 0.001);
    }
}
