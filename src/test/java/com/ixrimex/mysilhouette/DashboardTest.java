/*
 * Drives the dashboard activity end to end against the in-process Fit store and the local
 * database, filling both through small helpers before opening the screen. point builds a
 * one-millisecond raw data point, and store inserts each point as its own data set. eat and burn
 * wrap the nutrition points and the activity-plus-calories points that the dashboard reads. setUp
 * fixes the default time zone to UTC and signs a user in; each test then asserts on the text views
 * and chart data once the activity's background tasks finish.
 */
package com.ixrimex.mysilhouette;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CheckedTextView;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessStore;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.ixrimex.mysilhouette.model.DAO.WeightDAO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import static com.google.android.gms.fitness.data.DataType.TYPE_WEIGHT;
import static com.google.android.gms.fitness.data.Field.FIELD_WEIGHT;
import static com.ixrimex.mysilhouette.AppTestSupport.app;
import static com.ixrimex.mysilhouette.AppTestSupport.text;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * One hour in milliseconds; 60 * H puts data before today, and 2400 * H is 100 days back.
     */
    private static final long H = 3600000L;
    private final TimeZone zone = TimeZone.getDefault();
    private long now;
    private long midnight;

    @Before
    public void setUp() throws Exception {
        // UTC gives the Calendar below and the app the same day boundary; tearDown restores the
        // zone saved in the field.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        AppTestSupport.reset();
        AppTestSupport.signIn();
        Calendar cal = Calendar.getInstance();
        now = cal.getTimeInMillis();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        // Setting the seconds to 2 puts the start point a little past midnight, so points from
        // today(i) fall inside today; milliseconds are left as they were.
        cal.set(Calendar.SECOND, 2);
        midnight = cal.getTimeInMillis();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Spreads points over today: with midnight at 00:00:02 and now at 10:00:02, today(3) is
     * 03:00:02.
     */
    private long today(int i) {
        return midnight + (now - midnight) * i / 10;
    }

    private static void pref(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString(key, value).commit();
    }

    private static DataPoint point(DataType type, long t) {
        return DataPoint.create(new DataSource.Builder().setAppPackageName("test")
                .setType(DataSource.TYPE_RAW).setDataType(type).build()).setTimeInterval(t, t + 1, MILLISECONDS);
    }

    private static DataPoint point(DataType type, long t, Field f, float v) {
        DataPoint p = point(type, t);
        p.getValue(f).setFloat(v);
        return p;
    }

    /**
     * Each point goes into its own data set, and await blocks until the store holds it, so a
     * dashboard opened afterwards sees every point.
     */
    private static void store(DataPoint... points) {
        for (DataPoint p : points) {
            DataSet set = DataSet.create(new DataSource.Builder().setDataType(p.getDataType()).build());
            set.add(p);
            Fitness.HistoryApi.insertData(null, set).await();
        }
    }

    private static void eat(long t, float kcal, float fat, float sugar, float protein) {
        DataPoint p = point(DataType.TYPE_NUTRITION, t);
        Value v = p.getValue(Field.FIELD_NUTRIENTS);
        v.setKeyValue(Field.NUTRIENT_CALORIES, kcal);
        v.setKeyValue(Field.NUTRIENT_TOTAL_FAT, fat);
        v.setKeyValue(Field.NUTRIENT_SUGAR, sugar);
        v.setKeyValue(Field.NUTRIENT_PROTEIN, protein);
        store(p);
    }

    /**
     * Stores an activity segment and a calories point at the same instant; the first test shows
     * that only the calories of some activity codes count toward the day.
     */
    private static void burn(long t, int activity, float kcal) {
        DataPoint segment = point(DataType.TYPE_ACTIVITY_SEGMENT, t);
        segment.getValue(Field.FIELD_ACTIVITY).setInt(activity);
        store(segment, point(DataType.TYPE_CALORIES_EXPENDED, t, Field.FIELD_CALORIES, kcal));
    }

    private static List<Float> vals(List<Entry> entries) {
        List<Float> list = new ArrayList<Float>();
        for (Entry e : entries) {
            list.add(e.getVal());
        }
        return list;
    }

    @Test
    public void todaysFiguresAndWeeklyAdviceFromSettingsAndFit() throws Exception {
        pref("pref_key_age", "40");
        pref("pref_key_height", "180");
        pref("pref_key_factor_choice", app().getString(R.string.level2));
        new WeightDAO(app()).insert(70.0, now - 24 * H);
        eat(today(1), 800, 20, 10, 25);
        eat(today(2), 700, 30, 15, 35);
        // Sixty hours back falls before today, so this meal and the 400 kcal burn below stay out
        // of the day's totals.
        eat(now - 60 * H, 1000, 0, 0, 0);
        // Only the burns of activities 7 and 8 make up the 300 kcal shown (200 + 100); the 50, 40
        // and 30 kcal of activities 3, 0 and 4 are left out.
        burn(today(3), 7, 200);
        burn(today(4), 8, 100);
        burn(today(5), 3, 50);
        burn(today(6), 0, 40);
        burn(today(7), 4, 30);
        burn(now - 60 * H, 7, 400);
        // Three Fit weights over the week: 80 − 78.5 gives the 1.5 kg weekly loss asserted below.
        store(point(TYPE_WEIGHT, now - 132 * H, FIELD_WEIGHT, 80), point(TYPE_WEIGHT, now - 84 * H, FIELD_WEIGHT, 79),
                point(TYPE_WEIGHT, now - 36 * H, FIELD_WEIGHT, 78.5f));

        Main2Activity main = AppTestSupport.openDashboard();

        // The 1500 consumed is 800 + 700; 781 is 2281 − 1500, the amount left to eat, and 1081
        // adds the 300 burnt to it.
        assertEquals("2281", text(main, R.id.calorie_needed_value));
        assertEquals("300", text(main, R.id.calorie_expended_value));
        assertEquals("1500", text(main, R.id.calorie_consumed_value));
        assertEquals("781", text(main, R.id.calorie_value));
        assertEquals("1081", text(main, R.id.calorie_deficit_value));
        PieChart pie = (PieChart) main.findViewById(R.id.calorie_pie_chart);
        // The slices are fat, sugar and protein summed over today's two meals: 20 + 30, 10 + 15
        // and 25 + 35.
        assertEquals(Arrays.asList(50f, 25f, 60f), vals(pie.getData().getDataSetByIndex(0).getYVals()));

        assertEquals(app().getString(R.string.calorie_deficit) + " : 2274 kcal", text(main, R.id.calorie_deficit_week));
        assertEquals(app().getString(R.string.weekly_weight_loss) + " : 1.5 kg", text(main, R.id.weight_loss_week));
    }

    @Test
    public void pieChartsTheNewReadAfterReconnecting() throws Exception {
        new WeightDAO(app()).insert(70.0, now);
        eat(today(1), 800, 20, 10, 25);
        // The controller is kept so that the same activity can later be cycled through stop and
        // restart.
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        waitForPie(controller.get(), 20f, 10f, 25f);

        eat(today(2), 700, 30, 15, 35);
        // Coming back to the foreground rereads the store, and the pie then sums both meals.
        controller.pause().stop().restart().start().resume();
        waitForPie(controller.get(), 50f, 25f, 60f);
    }

    /**
     * Polls because the pie fills from a background read; it succeeds only once every slice equals
     * the expected list, in order.
     */
    private static void waitForPie(final Main2Activity main, final Float... expected) throws Exception {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PieChart pie = (PieChart) main.findViewById(R.id.calorie_pie_chart);
                return pie.getData() != null
                        && vals(pie.getData().getDataSetByIndex(0).getYVals()).equals(Arrays.asList(expected));
            }
        });
    }

    @Test
    public void calorieNeedOfWomanInLbsOrKgWithHeightInInchesAndWithoutWeight() throws Exception {
        // With no weight stored, the need is 0, before any setting is changed.
        assertEquals("0", text(AppTestSupport.openDashboard(), R.id.calorie_needed_value));

        pref("pref_key_gender_choice", app().getString(R.string.woman));
        pref("pref_key_metric_weight", "lbs");
        pref("pref_key_metric_length", "in");
        pref("pref_key_height", "67");
        pref("pref_key_factor_choice", app().getString(R.string.level3));
        // 154 is read as pounds because of the unit setting and gives 2386; after 70 is inserted
        // and the unit switched to kg, the figure becomes 2323.
        new WeightDAO(app()).insert(154.0, now);
        assertEquals("2386", text(AppTestSupport.openDashboard(), R.id.calorie_needed_value));

        pref("pref_key_metric_weight", "kg");
        new WeightDAO(app()).insert(70.0, now);
        assertEquals("2323", text(AppTestSupport.openDashboard(), R.id.calorie_needed_value));
    }

    @Test
    public void foodWithoutNutrientsAndMeasuresWithoutTheirTypeShowEmpty() throws Exception {
        // The first opening happens before the reset, so the store this test reads holds only the
        // calorie-only meal below.
        AppTestSupport.openDashboard();
        FitnessStore.reset();
        DataPoint p = point(DataType.TYPE_NUTRITION, today(1));
        p.getValue(Field.FIELD_NUTRIENTS).setKeyValue(Field.NUTRIENT_CALORIES, 600);
        store(p);

        Main2Activity main = AppTestSupport.openDashboard();
        assertEquals("600", text(main, R.id.calorie_consumed_value));
        PieChart pie = (PieChart) main.findViewById(R.id.calorie_pie_chart);
        // A meal with calories but no fat, sugar or protein still counts its 600 kcal and gives
        // three zero slices.
        assertEquals(Arrays.asList(0f, 0f, 0f), vals(pie.getData().getDataSetByIndex(0).getYVals()));
        LineChart chart = (LineChart) main.findViewById(R.id.bm_linechart);
        // The measurement chart has data even with no points, but its first set is empty.
        assertNotNull(chart.getData());
        assertTrue(vals(chart.getData().getDataSetByIndex(0).getYVals()).isEmpty());
    }

    @Test
    public void bodyMeasurementChartFollowsSpinners() throws Exception {
        final Main2Activity main = AppTestSupport.openDashboard();
        // The waist type is looked up by a name built from the waist string, and its first field
        // carries the measured value.
        DataType type = Fitness.ConfigApi.readDataType(null, "com.ixrimex.mysilhouette.body_measurement_"
                + app().getString(R.string.waist)).await().getDataType();
        Field waist = type.getFields().get(0);
        // Points 100, 40 and 10 days back, so the period choice decides how many of them are
        // charted.
        store(point(type, now - 2400 * H, waist, 71), point(type, now - 960 * H, waist, 70),
                point(type, now - 240 * H, waist, 72));
        Spinner period = (Spinner) main.findViewById(R.id.spinner_period);
        // The period spinner's drop-down rows are checkable views.
        assertTrue(period.getAdapter().getDropDownView(0, null, period) instanceof CheckedTextView);

        // Period 1 keeps only the 72 from 10 days ago; period 3 reaches all three points, oldest
        // first.
        period.setSelection(1);
        ((Spinner) main.findViewById(R.id.spinner_bm)).setSelection(3);
        waitForMeasures(main, 72f);
        period.setSelection(3);
        waitForMeasures(main, 71f, 70f, 72f);
    }

    /**
     * Package-visible polling helper that reads the first set of the measurement chart until its
     * values match the expected ones in order.
     */
    static void waitForMeasures(final Main2Activity main, final Float... expected) throws Exception {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                LineChart chart = (LineChart) main.findViewById(R.id.bm_linechart);
                return vals(chart.getData().getDataSetByIndex(0).getYVals()).equals(Arrays.asList(expected));
            }
        });
    }

    @Test
    public void buttonsOpenFormsAndBackFinishes() throws Exception {
        Main2Activity main = AppTestSupport.openDashboard();
        ShadowActivity shadow = shadowOf(main);

        // The food form receives the signed-in name and e-mail as extras, matching what
        // AppTestSupport.signIn set.
        main.findViewById(R.id.add_calorie_food).performClick();
        Intent food = shadow.getNextStartedActivity();
        assertEquals(Add_Calorie.class.getName(), food.getComponent().getClassName());
        assertEquals("Alex Martin", food.getStringExtra("user_name"));
        assertEquals("alex.martin@example.com", food.getStringExtra("user_mail"));
        main.findViewById(R.id.add_weight).performClick();
        assertEquals(Add_Weight.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.add_body_measurement).performClick();
        assertEquals(AddBodyMeasurement.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());

        // Back on the dashboard finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
