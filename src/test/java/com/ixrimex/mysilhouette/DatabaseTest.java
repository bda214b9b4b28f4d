/*
 * Checks the SQLite helper behind the DAOs, both for a fresh database and for the upgrade from
 * each older version. The first test opens the database through WeightDAO, then calls the helper's
 * table builders directly to show that they add their tables. The second writes an old-style
 * profil.db by hand for versions 1 to 7 and reopens it through both DAOs so the helper upgrades
 * it. It then checks that the weights survive and that the five per-measure tables end up as one
 * body-measurement table.
 */
package com.ixrimex.mysilhouette;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrimex.mysilhouette.BDD.BDDSQLite;
import com.ixrimex.mysilhouette.model.DAO.BodyMeasurementDAO;
import com.ixrimex.mysilhouette.model.DAO.WeightDAO;
import com.ixrimex.mysilhouette.model.POJO.BodyMeasurement;
import com.ixrimex.mysilhouette.model.POJO.Weight;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.ixrimex.mysilhouette.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    private static Set<String> tables(SQLiteDatabase db) {
        Set<String> names = new HashSet<String>();
        // sqlite_master lists every table; a set lets the assertions ignore order and any extra
        // tables.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        return names;
    }

    @Test
    public void freshDatabaseIsAtVersionEightAndBuildersAddTheirTables() {
        WeightDAO dao = new WeightDAO(app());
        // The DAO exposes its open database and its helper, and the test uses both directly.
        SQLiteDatabase db = dao.bdd;
        assertEquals(8, db.getVersion());
        assertTrue(tables(db).containsAll(Arrays.asList("table_poids", "table_body_measurement")));

        BDDSQLite helper = dao.maBaseSQLite;
        // The builders run on the database that is already current and still create their tables.
        helper.upgradeDB(db);
        helper.addFollowSport(db);
        helper.addOtherMensuration(db);
        helper.createChallengeTable(db);
        helper.createPopulationPingouinTable(db);
        helper.createWaterConsumptionTable(db);
        assertTrue(tables(db).containsAll(Arrays.asList("table_food", "table_menu", "table_menu_food",
                "table_category_food", "table_categoryfood_food", "table_follow_sport", "table_time_spent",
                "table_chest", "table_biceps", "table_tight", "table_challenge", "table_categorie_challenge",
                "table_mychallenge", "table_sum_pts_win", "table_population_pingouin",
                "table_water_consumption")));
    }

    @Test
    public void olderVersionsUpgradeKeepingWeightsAndMergingMeasures() {
        List<String> foodTables = Arrays.asList("meat", "chicken", "fish", "vegetable", "fruits", "milk",
                "bread", "shell", "drink", "candy", "aperitif", "fat");
        for (int version = 1; version <= 7; version++) {
            // Deleting the file first makes each version start from an empty file.
            app().deleteDatabase("profil.db");
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath("profil.db"), null);
            // The old weight table keeps its values and dates as text; after the upgrade they read
            // back as numbers.
            old.execSQL("CREATE TABLE table_poids (ID INTEGER PRIMARY KEY AUTOINCREMENT, Poids TEXT, Date_ms TEXT)");
            old.execSQL("INSERT INTO table_poids (Poids, Date_ms) VALUES ('82.5', '1000'), ('81.0', '2000')");
            old.execSQL("CREATE TABLE table_username (name TEXT)");
            // Each row holds the table suffix, the value column, the value dated 1000 and the
            // value dated 5000; the column case differs between measures.
            String[][] measures = {{"chest", "CHEST", "101", "100"}, {"tight", "TIGHT", "55", "54"},
                    {"waist", "waist", "88", "86"}, {"hip", "hip", "97", "96"}, {"biceps", "BICEPS", "33", "34"}};
            for (String[] m : measures) {
                old.execSQL("CREATE TABLE table_" + m[0] + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, Date TEXT, "
                        + m[1] + " DOUBLE)");
                old.execSQL("INSERT INTO table_" + m[0] + " (Date, " + m[1] + ") VALUES ('1000', " + m[2] + "), ('5000', "
                        + m[3] + ")");
            }
            // Only the version 1 file has the food tables, and the assertions after the upgrade
            // expect them gone.
            if (version == 1) {
                for (String food : foodTables) {
                    old.execSQL("CREATE TABLE table_" + food + " (ID INTEGER)");
                }
            }
            // Setting the user version makes the helper upgrade from that version when a DAO opens
            // the file.
            old.setVersion(version);
            old.close();

            WeightDAO weights = new WeightDAO(app());
            BodyMeasurementDAO body = new BodyMeasurementDAO(app());
            String at = "version " + version;
            assertEquals(at, 8, weights.bdd.getVersion());
            ArrayList<Weight> all = weights.selectAll();
            assertEquals(at, 2, all.size());
            assertEquals(at, 82.5f, all.get(0).getValue_weight(), 0.001f);
            assertEquals(at, 2000L, all.get(1).getTime());
            // select(2) is the older merged row, dated 1000, holding the first value of every
            // measure; the tight table's value comes back as thigh.
            BodyMeasurement bm = body.select(2);
            assertEquals(at, 101.0, bm.getChest(), 0.001);
            assertEquals(at, 55.0, bm.getThigh(), 0.001);
            assertEquals(at, 88.0, bm.getWaist(), 0.001);
            assertEquals(at, 97.0, bm.getHip(), 0.001);
            assertEquals(at, 33.0, bm.getBiceps(), 0.001);
            bm = body.select(1);
            assertEquals(at, 100.0, bm.getChest(), 0.001);
            assertEquals(at, 54.0, bm.getThigh(), 0.001);
            assertEquals(at, 86.0, bm.getWaist(), 0.001);
            assertEquals(at, 96.0, bm.getHip(), 0.001);
            assertEquals(at, 34.0, bm.getBiceps(), 0.001);
            // The merged rows keep the old dates as numbers in Date_ms, in date order.
            Cursor dates = body.bdd.rawQuery("SELECT Date_ms FROM table_body_measurement ORDER BY ID", null);
            assertTrue(at, dates.moveToFirst());
            assertEquals(at, 1000L, dates.getLong(0));
            assertTrue(at, dates.moveToNext());
            assertEquals(at, 5000L, dates.getLong(0));
            dates.close();
            assertFalse(at, tables(weights.bdd).contains("table_chest"));
            assertFalse(at, tables(weights.bdd).contains("table_meat"));
            // Closing both helpers lets the next pass delete and recreate the file.
            weights.maBaseSQLite.close();
            body.maBaseSQLite.close();
        }
    }
}
