/*
 * Stores and reads weight entries in table_poids using the database opened by DataDAO. insert
 * writes one weight with its time; select, selectFirst and selectAll turn cursor rows into Weight
 * objects, and dataCount sizes the table. By the positions read here, the table columns run ID,
 * Poids, Date_ms.
 */
package com.ixrimex.mysilhouette.model.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixrimex.mysilhouette.Interface.weightInterface;
import com.ixrimex.mysilhouette.model.POJO.Weight;

import java.util.ArrayList;

public class WeightDAO extends DataDAO<Weight> implements weightInterface {


    public WeightDAO(Context context) {
        super(context);

    }

    /**
     * Returns the new row id, or -1 if SQLite rejects the row.
     */
    @Override
    public long insert(Double data, long time) {
        ContentValues values = new ContentValues();
        values.put("Poids", data);
        values.put("Date_ms", time);
        return bdd.insert("table_poids", null, values);
    }

    @Override
    public Weight delete(int id) {
        return null;
    }
    @Override
    public Weight update(int id){
        return  null;
    }
    /**
     * Same window logic as the body measurement DAO: with IDs 1 to 4 and limit 3 the rows kept are
     * 4, 3, 2 and row 2 is returned; an empty result gives null.
     */
    public Weight select(int limit) {
        //Requete SQL

        String query = "SELECT * from table_poids order by ID DESC limit " + limit;
        Cursor c = bdd.rawQuery(query, null);
        Weight new_poids = null;
        if (c.getCount() != 0) {

            c.moveToLast();
            new_poids = new Weight();
            new_poids.setId_weight(c.getInt(0));
            // Poids is read as a float, so the Double stored by insert comes back narrowed.
            new_poids.setValue_weight(c.getFloat(1));
            new_poids.setTime(c.getLong(2));

        }
        c.close();

        return new_poids;

    }

    @Override
    public int dataCount() {
        String CountQuery = "SELECT * FROM table_poids";
        Cursor c = bdd.rawQuery(CountQuery, null);
        int cnt = c.getCount();
        c.close();
        return cnt;

    }

    /**
     * Selects only Date_ms then Poids, so the indexes here differ from select; the id is not read
     * and stays 0.
     */
    public ArrayList<Weight> selectAll() {

        Weight p;

        String query = "SELECT Date_ms,Poids FROM table_poids";
        Cursor c = bdd.rawQuery(query, null);
        ArrayList<Weight> list = new ArrayList<Weight>();

        if (c.moveToFirst()) {
            do {
                p = new Weight();

                p.setTime(c.getLong(0));
                p.setValue_weight(c.getFloat(1));
                list.add(p);
            } while (c.moveToNext());
        }
        c.close();
        return list;

    }

    /**
     * Looks up the row whose ID is 1 rather than the oldest row, so it returns null when no row
     * has ID 1 even if other rows exist.
     */
    @Override
    public Weight selectFirst() {
        String query = "SELECT * from table_poids WHERE ID = 1";
        Cursor c = bdd.rawQuery(query, null);
        Weight new_poids = null;
        if (c.getCount() != 0) {

            c.moveToLast();
            new_poids = new Weight();
            new_poids.setId_weight(c.getInt(0));
            new_poids.setValue_weight(c.getFloat(1));
            new_poids.setTime(c.getLong(2));

        }
        c.close();

        return new_poids;
    }


}
