/*
 * Checks the dashboard's weight card: the last weight and its unit, the weight line chart and its
 * date labels, and the trend text. Weights go into the local database through WeightDAO, and the
 * unit and goal go into the default shared preferences. Each test then opens the dashboard and
 * reads the views after its background tasks end.
 */
package com.ixrimex.mysilhouette;

import android.preference.PreferenceManager;

import com.github.mikephil.charting.charts.LineChart;
import com.ixrimex.mysilhouette.model.DAO.WeightDAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.ixrimex.mysilhouette.AppTestSupport.app;
import static com.ixrimex.mysilhouette.AppTestSupport.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DashboardWeightTest {

    private static final long DAY = 86400000L;
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signIn();
    }

    @Test
    public void showsLastWeightAndItsChart() throws Exception {
        long day = 86400000L;
        long now = System.currentTimeMillis();
        WeightDAO weights = new WeightDAO(app());
        weights.insert(80.0, now - 20 * day);
        weights.insert(79.0, now - 10 * day);
        // 78.44 shows as 78.4, with one decimal; with no unit setting, the unit is kg.
        weights.insert(78.44, now);

        Main2Activity main = AppTestSupport.openDashboard();

        assertEquals("78.4", text(main, R.id.value_weight));
        assertEquals("kg", text(main, R.id.unit_weight));
        LineChart chart = (LineChart) main.findViewById(R.id.line_chart_weight);
        assertEquals(3, chart.getData().getDataSetByIndex(0).getEntryCount());
    }

    private static void pref(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString(key, value).commit();
    }

    /**
     * The English locale keeps month names fixed whatever the default locale is, so they match the
     * chart's labels.
     */
    private static List<String> labels(String pattern, long... times) {
        List<String> list = new ArrayList<String>();
        for (long t : times) {
            list.add(new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(t)));
        }
        return list;
    }

    private static List<String> xVals(Main2Activity main) {
        return ((LineChart) main.findViewById(R.id.line_chart_weight)).getData().getXVals();
    }

    @Test
    public void risingWeightsInLbsShowTrendAndDates() throws Exception {
        pref("pref_key_metric_weight", "lbs");
        // The weights span 20 days in all, and the x labels then show day and month.
        long[] t = {now - 20 * DAY, now - 10 * DAY, now};
        WeightDAO weights = new WeightDAO(app());
        weights.insert(170.0, t[0]);
        weights.insert(172.0, t[1]);
        weights.insert(175.0, t[2]);

        Main2Activity main = AppTestSupport.openDashboard();

        assertEquals("lbs", text(main, R.id.unit_weight));
        // The last-weighing date shows the day, month and year of the newest entry.
        assertEquals(labels("dd/MM/yyyy", now).get(0), text(main, R.id.last_date_weigh));
        // Rising weights show the trendline text rather than a lateness or an advance.
        assertEquals(app().getString(R.string.trendline), text(main, R.id.txt_weigth_delay));
        assertEquals(labels("dd/MM", t), xVals(main));
    }

    @Test
    public void fallingWeightsAreLateOrAheadOfGoal() throws Exception {
        pref("pref_key_weight_goal", "74.5");
        // Four weights spread over 119 days; the x labels then show month names only.
        long[] t = {now - 120 * DAY, now - 80 * DAY, now - 40 * DAY, now - DAY};
        WeightDAO weights = new WeightDAO(app());
        weights.insert(90.0, t[0]);
        weights.insert(88.0, t[1]);
        weights.insert(87.0, t[2]);
        weights.insert(86.0, t[3]);
        String days = " " + app().getString(R.string.days_initial_schedule);

        Main2Activity main = AppTestSupport.openDashboard();
        // At 86 kg against a 74.5 goal, the text reports 63 days late.
        assertEquals(app().getString(R.string.late_of) + " 63" + days, text(main, R.id.txt_weigth_delay));
        assertEquals(labels("MMM", t), xVals(main));

        // Reaching the goal weight now turns the text into 97 days ahead.
        weights.insert(74.5, now);
        main = AppTestSupport.openDashboard();
        assertEquals(app().getString(R.string.ahead_of) + " 97" + days, text(main, R.id.txt_weigth_delay));
    }

    @Test
    public void oneWeightHasNoTrend() throws Exception {
        // A single weight cannot make a trend, so the no-data text shows.
        new WeightDAO(app()).insert(80.0, now);

        Main2Activity main = AppTestSupport.openDashboard();

        assertEquals(app().getString(R.string.no_trendline_data), text(main, R.id.txt_weigth_delay));
    }
}
