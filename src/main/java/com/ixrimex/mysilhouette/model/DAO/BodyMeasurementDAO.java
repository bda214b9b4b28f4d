/*
 * Stores and reads body measurement rows in table_body_measurement through the writable handle bdd
 * that DataDAO opens in its constructor. Writes build ContentValues keyed by column name and
 * return the row id from SQLiteDatabase.insert, which is -1 on failure. Reads run raw SELECT
 * queries and map each cursor row to a BodyMeasurement by column position, closing the cursor
 * before returning. The date column is written but not read back into the objects.
 */
package com.ixrimex.mysilhouette.model.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixrimex.mysilhouette.model.POJO.BodyMeasurement;
import com.ixrimex.mysilhouette.model.POJO.bodymeasurementInterface;

import java.util.ArrayList;

/**
 * Column positions are fixed: ID, Date_ms, chest, biceps, thigh, waist, hip.
 */
public class BodyMeasurementDAO extends DataDAO<BodyMeasurement> implements bodymeasurementInterface {
    public BodyMeasurementDAO(Context context) {
        super(context);
    }


    /**
     * Writes only the chest value with its time; the other measurement columns are left out of the
     * ContentValues, so the database fills them as the table defines.
     */
    @Override
    public long insert(Double data ,long time) {
        ContentValues values = new ContentValues();
        values.put("CHEST", data);
        values.put("Date_ms", time);
        return bdd.insert("table_body_measurement", null, values);
    }

    /**
     * Expects at least five values in the order chest, biceps, thigh, waist, hip; a shorter array
     * throws ArrayIndexOutOfBoundsException before anything is written, and extra values are
     * ignored.
     */
    @Override
    public long insertData(Double[] data, long time) {
        ContentValues values = new ContentValues();
        values.put("CHEST", data[0]);
        values.put("BICEPS", data[1]);
        values.put("THIGH", data[2]);
        values.put("waist", data[3]);
        values.put("hip", data[4]);
        values.put("Date_ms", time);
        return bdd.insert("table_body_measurement", null, values);
    }

    /**
     * Returns the limit-th newest row, not the newest: the query keeps the newest limit rows by
     * descending ID and moveToLast picks the oldest of them. With IDs 1 to 5 and limit 2 the
     * window is 5, 4 and row 4 is returned; limit 1 gives row 5, a limit above the row count gives
     * the oldest row, and an empty result gives null.
     */
    public BodyMeasurement select(int limit) {
        //Requete SQL

        String query = "SELECT * from table_body_measurement order by ID DESC limit " + limit;
        Cursor c = bdd.rawQuery(query, null);
        BodyMeasurement new_bm = null;
        if (c.getCount() != 0) {

            c.moveToLast();
            new_bm = new BodyMeasurement();
            new_bm.setId(c.getInt(0));
            new_bm.setChest(c.getDouble(2));
            new_bm.setBiceps(c.getDouble(3));
            new_bm.setThigh(c.getDouble(4));
            new_bm.setWaist(c.getDouble(5));
            new_bm.setHip(c.getDouble(6));


        }
        c.close();

        return new_bm;

    }

    @Override
    public BodyMeasurement delete(int id) {
        return null;
    }
    @Override
    public BodyMeasurement update(int id){
        return  null;
    }
    /**
     * Counts by loading every row into a cursor and reading its size, so the cost grows with the
     * table.
     */
    @Override
    public int dataCount() {
        String CountQuery = "SELECT * FROM " + "table_body_measurement  ";
        Cursor c = bdd.rawQuery(CountQuery, null);
        int cnt = c.getCount();
        c.close();
        return cnt;

    }

    /**
     * Rows come in whatever order SQLite yields them, as there is no ORDER BY; an empty table
     * gives an empty list, not null.
     */
    @Override
    public ArrayList<BodyMeasurement> selectAll() {
        BodyMeasurement new_bm;
        String query = "SELECT * FROM " + "table_body_measurement ";
        Cursor c = bdd.rawQuery(query, null);
        ArrayList<BodyMeasurement> list = new ArrayList<BodyMeasurement>();
        if (c.moveToFirst()) {
            do {
                new_bm = new BodyMeasurement();
                new_bm.setId(c.getInt(0));
                new_bm.setChest(c.getDouble(2));
                new_bm.setBiceps(c.getDouble(3));
                new_bm.setThigh(c.getDouble(4));
                new_bm.setWaist(c.getDouble(5));
                new_bm.setHip(c.getDouble(6));
                list.add(new_bm);
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }
}
