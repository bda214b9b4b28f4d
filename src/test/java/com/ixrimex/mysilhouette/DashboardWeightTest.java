package com.ixrimex.mysilhouette;

import com.github.mikephil.charting.charts.LineChart;
import com.ixrimex.mysilhouette.model.DAO.WeightDAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ixrimex.mysilhouette.AppTestSupport.app;
import static com.ixrimex.mysilhouette.AppTestSupport.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DashboardWeightTest {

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
        weights.insert(78.44, now);

        Main2Activity main = AppTestSupport.openDashboard();

        assertEquals("78.4", text(main, R.id.value_weight));
        assertEquals("kg", text(main, R.id.unit_weight));
        LineChart chart = (LineChart) main.findViewById(R.id.line_chart_weight);
        assertEquals(3, chart.getData().getDataSetByIndex(0).getEntryCount());
    }
}
