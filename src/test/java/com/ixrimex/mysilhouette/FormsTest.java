/*
 * Robolectric tests for the entry forms: weight, body measurements, and the food category screen.
 * Each save test fills a form, clicks save and waits until the form finishes. It then checks that
 * the form started the dashboard and that the values reached local storage, the Fitness store, or
 * both. The Fitness reads reuse FoodListTest's client and reader, and the dashboard checks use
 * DashboardTest and AppTestSupport helpers.
 */
package com.ixrimex.mysilhouette;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.ixrimex.mysilhouette.model.DAO.BodyMeasurementDAO;
import com.ixrimex.mysilhouette.model.DAO.WeightDAO;
import com.ixrimex.mysilhouette.model.POJO.BodyMeasurement;
import com.ixrimex.mysilhouette.ui.FastFoodLog;
import com.ixrimex.mysilhouette.ui.FoodList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static com.ixrimex.mysilhouette.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    /**
     * FIELDS, NAMES and VALUES are parallel arrays: entry i of each refers to the same measure, so
     * their order must stay matched.
     */
    private static final int[] FIELDS = {R.id.chest_value, R.id.biceps_value, R.id.thigh_value, R.id.waist_value, R.id.hip_value, R.id.bust_value, R.id.arm_value};
    private static final int[] NAMES = {R.string.chest, R.string.biceps, R.string.thigh, R.string.waist, R.string.hips, R.string.bust, R.string.arm};
    private static final float[] VALUES = {100, 101, 102, 103, 104, 92, 28.5f};

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signIn();
    }

    /**
     * Gives the class name of the next activity this one started. Robolectric takes that intent
     * off its queue, so a second call sees the following start.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Waits until the form has finished, then gives the activity it started. */
    private static String finished(final Activity form) throws Exception {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
        return next(form);
    }

    @Test
    public void addWeightsStoresThemAndDashboardShowsWeeklyLoss() throws Exception {
        // Each value is saved through a fresh form, and each save must end by finishing and
        // opening the dashboard.
        for (String value : new String[]{"80.0", "79.4"}) {
            Add_Weight form = Robolectric.buildActivity(Add_Weight.class).setup().get();
            ((EditText) form.findViewById(R.id.weight_value)).setText(value);
            form.findViewById(R.id.save).performClick();
            assertEquals(Main2Activity.class.getName(), finished(form));
        }
        // select(1) gives the later reading here, 79.4.
        assertEquals(79.4f, new WeightDAO(app()).select(1).getValue_weight(), 0.001f);
        // The weekly loss is 80.0 − 79.4 = 0.6, shown after the label and " : ".
        assertEquals(app().getString(R.string.weekly_weight_loss) + " : 0.6 kg",
                AppTestSupport.text(AppTestSupport.openDashboard(), R.id.weight_loss_week));
    }

    @Test
    public void emptyWeightIsRefused() {
        Add_Weight form = Robolectric.buildActivity(Add_Weight.class).setup().get();
        form.findViewById(R.id.save).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.weight_value)).getError());
        // A count of zero shows the refused save stored nothing.
        assertEquals(0, new WeightDAO(app()).dataCount());
    }

    @Test
    public void addBodyMeasurementsStoresThemLocallyAndInFit() throws Exception {
        AppTestSupport.openDashboard();
        AddBodyMeasurement form = Robolectric.buildActivity(AddBodyMeasurement.class).setup().get();
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(String.valueOf(VALUES[i]));
        }
        form.findViewById(R.id.save).performClick();
        assertEquals(Main2Activity.class.getName(), finished(form));
        BodyMeasurement bm = new BodyMeasurementDAO(app()).select(1);
        // Local storage is checked only for the first five measures. Bust and arm are checked only
        // in the Fitness store below.
        assertEquals("100.0 101.0 102.0 103.0 104.0",
                bm.getChest() + " " + bm.getBiceps() + " " + bm.getThigh() + " " + bm.getWaist() + " " + bm.getHip());
        for (int i = 0; i < NAMES.length; i++) {
            // Each measure has its own custom data type, named by a fixed prefix plus the
            // measure's localized name. The definition is read first, then its points.
            DataType type = Fitness.ConfigApi.readDataType(FoodListTest.CLIENT,
                    "com.ixrimex.mysilhouette.body_measurement_" + app().getString(NAMES[i])).await().getDataType();
            List<DataPoint> points = FoodListTest.points(type);
            assertEquals(1, points.size());
            // The value sits in the type's first field.
            assertEquals(VALUES[i], points.get(0).getValue(type.getFields().get(0)).asFloat(), 0.001f);
        }
        Main2Activity main = AppTestSupport.openDashboard();
        // The dashboard first shows the bust value, 92. After spinner entry 2 is selected, it
        // shows the arm value, 28.5.
        DashboardTest.waitForMeasures(main, 92f);
        ((Spinner) main.findViewById(R.id.spinner_bm)).setSelection(2);
        DashboardTest.waitForMeasures(main, 28.5f);
    }

    @Test
    public void emptyBodyMeasurementFormIsRefused() {
        AddBodyMeasurement form = Robolectric.buildActivity(AddBodyMeasurement.class).setup().get();
        form.findViewById(R.id.save).performClick();
        // The refusal is shown on the chest field, the first field of the form.
        assertNotNull(((EditText) form.findViewById(R.id.chest_value)).getError());
        assertEquals(0, new BodyMeasurementDAO(app()).dataCount());
    }

    @Test
    public void categoriesOpenTheirFoodListAndMenuOpensFastLog() {
        Add_Calorie screen = Robolectric.buildActivity(Add_Calorie.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.cardList);
        // Layout is needed so that every category gets a child row to count and click.
        FoodListTest.layout(list);
        assertEquals(app().getResources().getStringArray(R.array.category_food).length, list.getChildCount());
        list.getChildAt(2).performClick();
        Intent foods = shadowOf(screen).getNextStartedActivity();
        assertEquals(FoodList.class.getName(), foods.getComponent().getClassName());
        // The category's index travels as the "position" extra, the same extra FoodListTest uses
        // to open a category.
        assertEquals(2, foods.getIntExtra("position", -1));
        shadowOf(screen).clickMenuItem(R.id.action_fast_log);
        assertEquals(FastFoodLog.class.getName(), next(screen));
    }
}
