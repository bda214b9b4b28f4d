/*
 * Robolectric tests for the food list screen, opened for one food category by the "position"
 * extra. Each test lays the RecyclerView out at a fixed size so its rows exist as child views,
 * reads their text, and can log a row's food through the meal dialog. What was logged is then read
 * back from the Fitness History API through the shared client. setUp resets the app and signs in
 * first, and FormsTest reuses the static client, reader and layout helpers.
 */
package com.ixrimex.mysilhouette;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.ixrimex.mysilhouette.ui.FoodList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static com.ixrimex.mysilhouette.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FoodListTest {

    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000), used to stamp seeded points a number of days
     * before now.
     */
    static final long DAY = 86400000L;
    /**
     * One client for the whole class, built with the History API; seed, points and FormsTest all
     * go through it.
     */
    static final GoogleApiClient CLIENT = new GoogleApiClient.Builder(app()).addApi(Fitness.HISTORY_API).build();

    private FoodList screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signIn();
    }

    /**
     * Reads every point of the type from time zero to one second past now, so a point stamped at
     * the current instant still falls inside the range; await blocks until the answer is in.
     */
    static List<DataPoint> points(DataType type) {
        return Fitness.HistoryApi.readData(CLIENT, new DataReadRequest.Builder().read(type)
                .setTimeRange(0, System.currentTimeMillis() + 1000, TimeUnit.MILLISECONDS).build())
                .await().getDataSet(type).getDataPoints();
    }

    static List<DataPoint> nutrition() {
        return points(DataType.TYPE_NUTRITION);
    }

    /**
     * Inserts one nutrition point credited to the app's own package, with sugar fixed at 1 and
     * protein at 2, and blocks until the insert returns.
     */
    static void seed(String name, int mealType, float calories, float fat, long time) {
        DataSource source = new DataSource.Builder().setAppPackageName(app().getPackageName())
                .setType(DataSource.TYPE_RAW).setDataType(DataType.TYPE_NUTRITION).build();
        DataPoint p = DataPoint.create(source).setTimestamp(time, TimeUnit.MILLISECONDS);
        p.getValue(Field.FIELD_FOOD_ITEM).setString(name);
        p.getValue(Field.FIELD_MEAL_TYPE).setInt(mealType);
        p.getValue(Field.FIELD_NUTRIENTS).setKeyValue(Field.NUTRIENT_CALORIES, calories);
        p.getValue(Field.FIELD_NUTRIENTS).setKeyValue(Field.NUTRIENT_TOTAL_FAT, fat);
        p.getValue(Field.FIELD_NUTRIENTS).setKeyValue(Field.NUTRIENT_SUGAR, 1f);
        p.getValue(Field.FIELD_NUTRIENTS).setKeyValue(Field.NUTRIENT_PROTEIN, 2f);
        DataSet set = DataSet.create(source);
        set.add(p);
        Fitness.HistoryApi.insertData(CLIENT, set).await();
    }

    /** Waits until the list has its adapter, then lays its rows out. */
    static void showRows(final RecyclerView list) throws Exception {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        // Without measure and layout the RecyclerView creates no child views, and getChildAt would
        // return null.
        layout(list);
    }

    static void layout(RecyclerView view) {
        // The 20000 px height lets every row of a category fit, so getChildCount equals the number
        // of items shown.
        view.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(20000, EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    private void open(int position) throws Exception {
        screen = Robolectric.buildActivity(FoodList.class,
                new Intent(app(), FoodList.class).putExtra("position", position)).setup().get();
        list = (RecyclerView) screen.findViewById(R.id.cardList);
        // The adapter can arrive after setup returns, so rows are read only once showRows has seen
        // it.
        showRows(list);
    }

    /**
     * Joins the text of the given views in one row with single spaces. For example, row(0,
     * R.id.title, R.id.calorie_value) gives "Salmon 208" for category 2.
     */
    private String row(int index, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(((TextView) list.getChildAt(index).findViewById(id)).getText()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void showsCategoryFoodsInGramsAndFiltersThem() throws Exception {
        open(2);
        assertEquals(4, list.getChildCount());
        assertEquals("Salmon 208 13 g 100 g", row(0, R.id.title, R.id.calorie_value, R.id.fat_value, R.id.unit_fat, R.id.qte_unit_value, R.id.unit_qte));
        ((EditText) screen.findViewById(R.id.search_food)).setText("SA");
        // Changing the search text rebinds the list, so it must be laid out again before its
        // children are counted.
        layout(list);
        // "SA" keeps two of the four rows, "Salmon" and "Sardines in oil", so the filter does not
        // depend on case.
        assertEquals(2, list.getChildCount());
        assertEquals("Sardines in oil", row(1, R.id.title));
    }

    @Test
    public void showsOuncesWhenPreferredAndLogsGrams() throws Exception {
        // Stored before the screen opens so that the screen reads ounces when it is created.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("pref_key_metric_weight_food", "oz").commit();
        open(2);
        // With ounces chosen, the 100 g reference shows as 3.5 oz and the 13 g of fat as 0.46 oz.
        assertEquals("Salmon 208 0.46 0.71 oz 3.5 oz", row(0, R.id.title, R.id.calorie_value, R.id.fat_value, R.id.protein_value, R.id.unit_fat, R.id.qte_unit_value, R.id.unit_qte));
        DataPoint p = log(0, "7", 2);
        // 7 oz is about 198.45 g, which is 1.9845 times the 100 g reference, and 208 × 1.9845 ≈
        // 412.77 calories. Logged values are scaled in grams even though the quantity was typed in
        // ounces.
        assertEquals(412.77f, p.getValue(Field.FIELD_NUTRIENTS).getKeyValue(Field.NUTRIENT_CALORIES), 0.01f);
        assertEquals(25.88f, p.getValue(Field.FIELD_NUTRIENTS).getKeyValue(Field.NUTRIENT_TOTAL_FAT), 0.01f);
        assertEquals(39.94f, p.getValue(Field.FIELD_NUTRIENTS).getKeyValue(Field.NUTRIENT_PROTEIN), 0.01f);
    }

    /** Logs the row's food with that quantity and the meal at that position of the dialog. */
    private DataPoint log(int row, String quantity, int meal) throws Exception {
        ((EditText) screen.findViewById(R.id.qte_food)).setText(quantity);
        // With a quantity entered, clicking the row opens the meal choice dialog instead of
        // setting an error.
        list.getChildAt(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView meals = dialog.getListView();
        // performItemClick selects the meal at that index, just as a tap on the row would.
        meals.performItemClick(meals.getAdapter().getView(meal, null, meals), meal, meal);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // setUp's reset is what makes the count start at zero, so exactly one point means this log
        // has been stored.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nutrition().size() == 1;
            }
        });
        return nutrition().get(0);
    }

    @Test
    public void logsPerServingFoodInOunces() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("pref_key_metric_weight_food", "oz").commit();
        open(9);
        // A food counted per serving keeps "serving" as its unit even when ounces are preferred.
        assertEquals("Croissant, one 1 serving", row(1, R.id.title, R.id.qte_unit_value, R.id.unit_qte));
        // Two servings with the first meal: meal type 1 and 462 calories, that is 2 × 231.
        DataPoint p = log(1, "2", 0);
        // The stored food name is the row's name, a slash, then the quantity as a float.
        assertEquals("Croissant, one/2.0", p.getValue(Field.FIELD_FOOD_ITEM).asString());
        assertEquals(1, p.getValue(Field.FIELD_MEAL_TYPE).asInt());
        assertEquals(462f, p.getValue(Field.FIELD_NUTRIENTS).getKeyValue(Field.NUTRIENT_CALORIES), 0.01f);
    }

    @Test
    public void logsChosenFoodScaledToQuantityWithMeal() throws Exception {
        open(2);
        // 150 g with the meal at index 1 gives meal type 2. The values are scaled by 1.5: 208 ×
        // 1.5 = 312 calories and 13 × 1.5 = 19.5 g of fat.
        DataPoint p = log(0, "150", 1);
        assertEquals("Salmon/150.0", p.getValue(Field.FIELD_FOOD_ITEM).asString());
        assertEquals(2, p.getValue(Field.FIELD_MEAL_TYPE).asInt());
        assertEquals(312f, p.getValue(Field.FIELD_NUTRIENTS).getKeyValue(Field.NUTRIENT_CALORIES), 0.01f);
        assertEquals(19.5f, p.getValue(Field.FIELD_NUTRIENTS).getKeyValue(Field.NUTRIENT_TOTAL_FAT), 0.01f);
    }

    @Test
    public void emptyQuantityIsRefused() throws Exception {
        open(2);
        // Holds whatever dialog was last shown before the click, so an unchanged latest dialog
        // proves the meal dialog never opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        list.getChildAt(0).performClick();
        assertNotNull(((EditText) screen.findViewById(R.id.qte_food)).getError());
        assertTrue(progress == ShadowDialog.getLatestDialog());
        assertTrue(nutrition().isEmpty());
    }

    @Test
    public void menuDeletesLastTwoWeeksOfNutrition() throws Exception {
        long now = System.currentTimeMillis();
        // One point 3 days old and one 20 days old. Only the older one may survive the menu's
        // deletion.
        seed("Apple/100", 1, 52f, 0.2f, now - 3 * DAY);
        seed("Old/100", 1, 10f, 1f, now - 20 * DAY);
        open(4);
        shadowOf(screen).clickMenuItem(R.id.delete_alldata);
        // Read straight after the click with no waiting, so the deletion must already be done when
        // clickMenuItem returns.
        List<DataPoint> left = nutrition();
        assertEquals(1, left.size());
        assertEquals("Old/100", left.get(0).getValue(Field.FIELD_FOOD_ITEM).asString());
    }
}
