/*
 * Robolectric tests of the app's calculation and parsing rules, called directly without any
 * screen. They cover the weight trend line and the gap against a weight plan, rounding and month
 * extraction, calorie advice, splitting a duration into slices, and the food and weather JSON
 * parsers. setUp only resets the app; nothing here needs a signed-in user.
 */
package com.ixrimex.mysilhouette;

import com.ixrimex.mysilhouette.API.Weather_API.Weather;
import com.ixrimex.mysilhouette.API.Weather_API.jsonWeatherParser;
import com.ixrimex.mysilhouette.Utils.CalorieAdvise;
import com.ixrimex.mysilhouette.Utils.JodaTime;
import com.ixrimex.mysilhouette.Utils.Utils;
import com.ixrimex.mysilhouette.model.DAO.WeightDAO;
import com.ixrimex.mysilhouette.parser.jsonFoodParser;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static com.ixrimex.mysilhouette.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Milliseconds in one day, used to space the weight readings.
     */
    private static final long DAY = 86400000L;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void trendLineFollowsTheWeights() {
        WeightDAO dao = new WeightDAO(app());
        dao.insert(80.0, 0L);
        dao.insert(81.0, DAY);
        dao.insert(82.0, 2 * DAY);
        // Three rising readings give a positive slope.
        assertTrue(Utils.computeTrendLine(dao) > 0);
        dao.insert(75.0, 3 * DAY);
        dao.insert(70.0, 4 * DAY);
        // Two much lower later readings pull the slope below zero.
        assertTrue(Utils.computeTrendLine(dao) < 0);
    }

    @Test
    public void gapAgainstTheScheduleIsAheadOrLate() {
        WeightDAO dao = new WeightDAO(app());
        // A fixed starting instant, so the 28-day spacing does not depend on the clock.
        long t0 = 1000000000000L;
        dao.insert(90.0, t0);
        dao.insert(87.0, t0 + 28 * DAY);
        // With goal 80, 90 kg then 87 kg four weeks later is ahead ("+") by 14 for plan 1, but
        // late ("-") by 7 for plan 2.
        assertEquals("+", Utils.gapSign(dao, 80f, 1));
        assertEquals(14, Utils.planningGap(dao, 80f, 1));
        assertEquals("-", Utils.gapSign(dao, 80f, 2));
        assertEquals(7, Utils.planningGap(dao, 80f, 2));
        // A second reading at the same instant as 87; the added 89 turns plan 1 from ahead to
        // late.
        dao.insert(89.0, t0 + 28 * DAY);
        assertEquals("-", Utils.gapSign(dao, 80f, 1));
        assertEquals(14, Utils.planningGap(dao, 80f, 1));
        dao.insert(85.0, t0 + 28 * DAY);
        assertEquals("-", Utils.gapSign(dao, 88f, 2));
        assertEquals(14, Utils.planningGap(dao, 88f, 2));
    }

    @Test
    public void roundsHalfUpAndGivesZeroBasedMonth() {
        // A delta of 0 demands exact float results. 0.125 rounds half up to 0.13, and 78.44 rounds
        // to 78.4.
        assertEquals(0.13f, Utils.round(0.125f, 2), 0f);
        assertEquals(78.4f, Utils.round(78.44f, 1), 0f);
        Calendar march = Calendar.getInstance();
        march.set(2020, Calendar.MARCH, 15, 12, 0);
        // March gives 2 because months count from zero, as with Calendar.MARCH.
        assertEquals(2, Utils.getMonthFromMillisecond(march.getTimeInMillis()));
    }

    @Test
    public void calorieAdviceDeficitAndWeightLoss() {
        CalorieAdvise week = new CalorieAdvise(2000f, new ArrayList<Float>(Arrays.asList(300f, 500f)),
                new ArrayList<Float>(Arrays.asList(1800f, 2400f)), new ArrayList<Float>(Arrays.asList(80f, 79.5f, 79f)));
        // The 300 equals 2000 plus the mean of the first list minus the mean of the second: 2000 +
        // 400 − 2100.
        assertEquals(300.0, week.computeAverageDeficit(), 1e-9);
        // The 1 kg equals the first weight minus the last, 80 − 79.
        assertEquals(1f, week.calculateWeightLoss(), 1e-6f);
        CalorieAdvise empty = new CalorieAdvise(2000f, new ArrayList<Float>(), new ArrayList<Float>(),
                new ArrayList<Float>(Arrays.asList(80f)));
        // With both lists empty the deficit is the bare 2000, and a single weight gives no loss.
        assertEquals(2000.0, empty.computeAverageDeficit(), 1e-9);
        assertEquals(0f, empty.calculateWeightLoss(), 0f);
    }

    @Test
    public void splitDurationGivesConsecutiveSlices() {
        // Three slices of 1000 ms starting at 5000 end at 8000, short of the 9000 end. Keys are
        // starts and values are ends, and the map keeps slices in order.
        Map<Long, Long> slices = new JodaTime(5000L, 9000L).splitDuration(3, 1000L);
        assertEquals(Arrays.asList(5000L, 6000L, 7000L), new ArrayList<Long>(slices.keySet()));
        assertEquals(Arrays.asList(6000L, 7000L, 8000L), new ArrayList<Long>(slices.values()));
    }

    @Test
    public void parsersReadAnswersAndRejectBadOnes() throws Exception {
        HashMap<String, String> apple = jsonFoodParser.getNutrient("{\"foods\":[{\"name\":\"Apple\",\"calorie\":52,"
                + "\"protein\":0.3,\"fat\":0.2,\"sugar\":10.4,\"qte_unit\":100}]}").get(0);
        // Every value comes back as a string holding the JSON number's text, under upper-case
        // keys.
        assertEquals("Apple", apple.get("FOOD_NAME"));
        assertEquals("52", apple.get("CALORIE"));
        assertEquals("0.3", apple.get("PROTEIN"));
        assertEquals("0.2", apple.get("FAT"));
        assertEquals("10.4", apple.get("SUGAR"));
        assertEquals("100", apple.get("QTE_UNIT"));
        Weather weather = jsonWeatherParser.getWeather("{\"coord\":{\"lon\":-0.13,\"lat\":51.51},\"weather\":"
                + "[{\"id\":500,\"main\":\"Rain\",\"description\":\"light rain\",\"icon\":\"10d\"}],"
                + "\"main\":{\"temp\":285.4},\"name\":\"London\",\"cod\":200}");
        assertEquals("10d", weather.currentCondition.icon);
        assertEquals("light rain", weather.currentCondition.description);
        // The temperature is kept as given, with no unit conversion.
        assertEquals(285.4f, weather.currentCondition.temperature, 1e-3f);
        // null, truncated JSON and non-JSON text must each make both parsers throw JSONException.
        for (final String bad : new String[]{null, "{\"foods\":[", "<html>"}) {
            assertThrows(JSONException.class, new ThrowingRunnable() {
                @Override
                public void run() throws Throwable {
                    jsonFoodParser.getNutrient(bad);
                }
            });
            assertThrows(JSONException.class, new ThrowingRunnable() {
                @Override
                public void run() throws Throwable {
                    jsonWeatherParser.getWeather(bad);
                }
            });
        }
    }
}
