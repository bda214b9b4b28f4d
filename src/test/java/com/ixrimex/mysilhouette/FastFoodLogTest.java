/*
 * Exercises the fast food log, which lists the week's logged foods under meal headers and logs a
 * tapped food again at a typed quantity. setUp seeds four nutrition points, one per meal type and
 * up to three days old, through the FoodListTest helpers. open then builds the screen and unfolds
 * every meal. relog types a quantity, taps a food row and waits for one more nutrition point in
 * the store, and the tests check that point for its scaled values.
 */
package com.ixrimex.mysilhouette;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.ixrimex.mysilhouette.ui.FastFoodLog;
import com.ixrimex.mysilhouette.ui.FoodList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.ixrimex.mysilhouette.AppTestSupport.app;
import static com.ixrimex.mysilhouette.FoodListTest.layout;
import static com.ixrimex.mysilhouette.FoodListTest.showRows;
import static com.ixrimex.mysilhouette.FoodListTest.nutrition;
import static com.ixrimex.mysilhouette.FoodListTest.seed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FastFoodLogTest {

    /**
     * Kept so that tests can cycle the screen through stop and restart.
     */
    private ActivityController<FastFoodLog> controller;
    private FastFoodLog screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signIn();
        long now = System.currentTimeMillis();
        // The arguments after the name read as meal type, calories, fat and time, as the checks
        // below bear out.
        seed("Apple/100", 1, 52f, 0.2f, now - 3600000L);
        seed("Salmon/250.0", 2, 520f, 32.5f, now - FoodListTest.DAY);
        seed("Rice/100", 3, 130f, 0.3f, now - 2 * FoodListTest.DAY);
        seed("Cola/2.0", 4, 278f, 0f, now - 3 * FoodListTest.DAY);
        open();
    }

    /** Opens the fast log and unfolds its four meals. */
    private void open() throws Exception {
        controller = Robolectric.buildActivity(FastFoodLog.class).setup();
        screen = controller.get();
        list = (RecyclerView) screen.findViewById(R.id.cardList);
        unfold();
    }

    private void unfold() throws Exception {
        showRows(list);
        // Unfolding from the last header upward keeps the lower indexes on headers, since a meal's
        // rows appear below the header that was tapped.
        for (int i = 3; i >= 0; i--) {
            list.getChildAt(i).performClick();
            // Idling and laying out after each click makes the new rows exist before the next
            // getChildAt.
            shadowOf(Looper.getMainLooper()).idle();
            layout(list);
        }
    }

    private TextView text(int row) {
        return (TextView) ((ViewGroup) list.getChildAt(row)).getChildAt(0);
    }

    /** Logs the named food again with that quantity and gives the point logged. */
    private DataPoint relog(String name, String quantity) throws Exception {
        // The count taken before tapping lets the wait detect one new point, which is then read at
        // that index.
        final int count = nutrition().size();
        ((EditText) screen.findViewById(R.id.qte_food)).setText(quantity);
        // Each row whose text matches the name is tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(i).getText().toString().equals(name)) {
                text(i).performClick();
            }
        }
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nutrition().size() == count + 1;
            }
        });
        return nutrition().get(count);
    }

    @Test
    public void groupsWeekFoodsByMeal() {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(text(i).getText()).append('|');
        }
        // Meal types 1 to 4 give breakfast, lunch, dinner and snack, each header followed by its
        // one food.
        assertEquals(app().getString(R.string.breakfast) + "|Apple/100|" + app().getString(R.string.lunch) + "|Salmon/250.0|"
                + app().getString(R.string.dinner) + "|Rice/100|" + app().getString(R.string.snack) + "|Cola/2.0|", rows.toString());
    }

    @Test
    public void logsFoodAgainScaledToQuantityKeepingItsFat() throws Exception {
        // 250 gave 520 kcal and 32.5 fat, so 50 gives 520 × 50 / 250 = 104 and 6.5; the meal type
        // stays 2.
        DataPoint p = relog("Salmon/250.0", "50");
        assertEquals("Salmon/50.0", p.getValue(Field.FIELD_FOOD_ITEM).asString());
        assertEquals(2, p.getValue(Field.FIELD_MEAL_TYPE).asInt());
        assertEquals(104f, p.getValue(Field.FIELD_NUTRIENTS).getKeyValue(Field.NUTRIENT_CALORIES), 0.01f);
        assertEquals(6.5f, p.getValue(Field.FIELD_NUTRIENTS).getKeyValue(Field.NUTRIENT_TOTAL_FAT), 0.01f);

        open();
        // Reopening lists the new point: 104 kcal for 50 scales to 208 for 100, and Cola/2.0 at
        // 278 gives 139 for 1.
        p = relog("Salmon/50.0", "100");
        assertEquals("Salmon/100.0", p.getValue(Field.FIELD_FOOD_ITEM).asString());
        assertEquals(208f, p.getValue(Field.FIELD_NUTRIENTS).getKeyValue(Field.NUTRIENT_CALORIES), 0.01f);
        assertEquals(139f, relog("Cola/2.0", "1").getValue(Field.FIELD_NUTRIENTS).getKeyValue(Field.NUTRIENT_CALORIES), 0.01f);
    }

    @Test
    public void logsAnotherAppsFoodWithoutQuantityOrSugarAsOnePortion() throws Exception {
        DataSource source = new DataSource.Builder().setAppPackageName("other.app")
                .setType(DataSource.TYPE_RAW).setDataType(DataType.TYPE_NUTRITION).build();
        // A point from another package, with no quantity in its name and no sugar.
        DataPoint pear = DataPoint.create(source).setTimestamp(System.currentTimeMillis() - 7200000L, TimeUnit.MILLISECONDS);
        pear.getValue(Field.FIELD_FOOD_ITEM).setString("Pear");
        pear.getValue(Field.FIELD_MEAL_TYPE).setInt(4);
        pear.getValue(Field.FIELD_NUTRIENTS).setKeyValue(Field.NUTRIENT_CALORIES, 57f);
        DataSet set = DataSet.create(source);
        set.add(pear);
        Fitness.HistoryApi.insertData(FoodListTest.CLIENT, set).await();
        open();

        // Without a quantity, the food counts as one portion: 57 × 2 = 114, and the missing sugar
        // is written as 0.
        DataPoint p = relog("Pear", "2");
        assertEquals("Pear/2.0", p.getValue(Field.FIELD_FOOD_ITEM).asString());
        assertEquals(114f, p.getValue(Field.FIELD_NUTRIENTS).getKeyValue(Field.NUTRIENT_CALORIES), 0.01f);
        assertEquals(0f, p.getValue(Field.FIELD_NUTRIENTS).getKeyValue(Field.NUTRIENT_SUGAR), 0f);
    }

    @Test
    public void mealsShowNoFoodsOnceTheyAreDeleted() throws Exception {
        // The food list, opened with position 4, runs its delete-all menu item before the fast log
        // is restarted.
        FoodList foods = Robolectric.buildActivity(FoodList.class,
                new Intent(app(), FoodList.class).putExtra("position", 4)).setup().get();
        shadowOf(foods).clickMenuItem(R.id.delete_alldata);
        // A new adapter signals that the restarted screen has finished reloading.
        final RecyclerView.Adapter before = list.getAdapter();
        controller.pause().stop().restart().start().resume();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != before;
            }
        });
        unfold();
        // Only the four meal headers remain.
        assertEquals(4, list.getChildCount());
    }

    @Test
    public void emptyQuantityIsRefused() {
        // Row 1 is the food under breakfast; with the quantity empty, the field gets an error and
        // no point joins the four seeded ones.
        text(1).performClick();
        assertNotNull(((EditText) screen.findViewById(R.id.qte_food)).getError());
        assertEquals(4, nutrition().size());
    }
}
