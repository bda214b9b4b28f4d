/*
 * Checks the two local-database DAOs against a store that AppTestSupport.reset empties before each
 * test. The weight test shows the access order: select(n) counts back from the newest entry,
 * selectFirst gives the oldest, and selectAll lists entries oldest first. The measurement test
 * shows how a five-value array maps onto the body fields, and that its rows stay apart from the
 * weight table.
 */
package com.ixrimex.mysilhouette;

import com.ixrimex.mysilhouette.model.DAO.BodyMeasurementDAO;
import com.ixrimex.mysilhouette.model.DAO.WeightDAO;
import com.ixrimex.mysilhouette.model.POJO.BodyMeasurement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ixrimex.mysilhouette.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void weightsSelectNewestAllCountAndFirst() {
        WeightDAO dao = new WeightDAO(app());
        // On an empty table, select and selectFirst give null rather than throwing, and selectAll
        // gives an empty list.
        assertNull(dao.select(1));
        assertNull(dao.selectFirst());
        assertEquals(0, dao.selectAll().size());

        dao.insert(80.0, 1000L);
        dao.insert(79.5, 2000L);
        dao.insert(78.25, 3000L);

        // select(1) is the newest by insertion, 78.25 at 3000; a zero delta works because 78.25 is
        // exact as a float.
        assertEquals(78.25f, dao.select(1).getValue_weight(), 0f);
        assertEquals(3000L, dao.select(1).getTime());
        assertEquals(79.5f, dao.select(2).getValue_weight(), 0f);
        assertEquals(3, dao.dataCount());
        assertEquals(3, dao.selectAll().size());
        assertEquals(2000L, dao.selectAll().get(1).getTime());
        assertEquals(80f, dao.selectFirst().getValue_weight(), 0f);
        assertEquals(1000L, dao.selectFirst().getTime());
    }

    @Test
    public void bodyMeasuresComeBackInTheirPlaces() {
        BodyMeasurementDAO dao = new BodyMeasurementDAO(app());
        // The array order is chest, biceps, thigh, waist, hip, as the getters below confirm for
        // both rows.
        dao.insertData(new Double[]{100.0, 30.0, 50.0, 85.0, 95.0}, 1000L);
        dao.insertData(new Double[]{99.0, 31.0, 51.0, 84.0, 94.0}, 2000L);

        BodyMeasurement newest = dao.select(1);
        assertEquals(99.0, newest.getChest(), 0);
        assertEquals(31.0, newest.getBiceps(), 0);
        assertEquals(51.0, newest.getThigh(), 0);
        assertEquals(84.0, newest.getWaist(), 0);
        assertEquals(94.0, newest.getHip(), 0);
        assertEquals(100.0, dao.select(2).getChest(), 0);
        assertEquals(2, dao.dataCount());
        assertEquals(95.0, dao.selectAll().get(0).getHip(), 0);
        assertEquals(0, new WeightDAO(app()).dataCount());
    }
}
