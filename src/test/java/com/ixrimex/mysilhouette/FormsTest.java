package com.ixrimex.mysilhouette;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    private static final int[] FIELDS = {R.id.chest_value, R.id.biceps_value, R.id.thigh_value, R.id.waist_value, R.id.hip_value};
    private static final int[] NAMES = {R.string.chest, R.string.biceps, R.string.thigh, R.string.waist, R.string.hips};

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signIn();
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void addWeightStoresItAndReopensDashboard() {
        Add_Weight form = Robolectric.buildActivity(Add_Weight.class).setup().get();
        ((EditText) form.findViewById(R.id.weight_value)).setText("72.5");
        form.findViewById(R.id.save).performClick();
        assertEquals(72.5f, new WeightDAO(app()).select(1).getValue_weight(), 0.001f);
        assertEquals(Main2Activity.class.getName(), next(form));
        assertTrue(form.isFinishing());
    }

    @Test
    public void emptyWeightIsRefused() {
        Add_Weight form = Robolectric.buildActivity(Add_Weight.class).setup().get();
        form.findViewById(R.id.save).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.weight_value)).getError());
        assertEquals(0, new WeightDAO(app()).dataCount());
    }

    @Test
    public void addBodyMeasurementsStoresThemLocallyAndInFit() throws Exception {
        AppTestSupport.openDashboard();
        final AddBodyMeasurement form = Robolectric.buildActivity(AddBodyMeasurement.class).setup().get();
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(String.valueOf(100 + i));
        }
        form.findViewById(R.id.save).performClick();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
        BodyMeasurement bm = new BodyMeasurementDAO(app()).select(1);
        assertEquals("100.0 101.0 102.0 103.0 104.0",
                bm.getChest() + " " + bm.getBiceps() + " " + bm.getThigh() + " " + bm.getWaist() + " " + bm.getHip());
        for (int i = 0; i < NAMES.length; i++) {
            DataType type = Fitness.ConfigApi.readDataType(FoodListTest.CLIENT,
                    "com.ixrimex.mysilhouette.body_measurement_" + app().getString(NAMES[i])).await().getDataType();
            List<DataPoint> points = FoodListTest.points(type);
            assertEquals(1, points.size());
            assertEquals(100 + i, points.get(0).getValue(type.getFields().get(0)).asFloat(), 0.001f);
        }
        assertEquals(Main2Activity.class.getName(), next(form));
    }

    @Test
    public void emptyBodyMeasurementFormIsRefused() {
        AddBodyMeasurement form = Robolectric.buildActivity(AddBodyMeasurement.class).setup().get();
        form.findViewById(R.id.save).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.chest_value)).getError());
        assertEquals(0, new BodyMeasurementDAO(app()).dataCount());
    }

    @Test
    public void categoriesOpenTheirFoodListAndMenuOpensFastLog() {
        Add_Calorie screen = Robolectric.buildActivity(Add_Calorie.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.cardList);
        FoodListTest.layout(list);
        assertEquals(app().getResources().getStringArray(R.array.category_food).length, list.getChildCount());
        list.getChildAt(2).performClick();
        Intent foods = shadowOf(screen).getNextStartedActivity();
        assertEquals(FoodList.class.getName(), foods.getComponent().getClassName());
        assertEquals(2, foods.getIntExtra("position", -1));
        shadowOf(screen).clickMenuItem(R.id.action_fast_log);
        assertEquals(FastFoodLog.class.getName(), next(screen));
    }
}
