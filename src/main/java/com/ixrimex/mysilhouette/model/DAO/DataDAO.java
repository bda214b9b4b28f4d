/*
 * Base class for the DAOs: its constructor builds a BDDSQLite helper for the profil.db file at
 * version 8 and opens a writable database that subclasses use through the bdd field. Each DAO
 * instance therefore holds its own helper and connection.
 */
package com.ixrimex.mysilhouette.model.DAO;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixrimex.mysilhouette.BDD.BDDSQLite;

import java.util.ArrayList;

public abstract class DataDAO<T> {
    //SQLite
    public BDDSQLite maBaseSQLite;

    public SQLiteDatabase bdd;
    //Informations qui vont faire varier différemment la bdd
    private static final int VERSION_BDD = 8;
    private static final String NOM_BDD = "profil.db";

    public DataDAO(Context context) throws SQLException {
        //Creer la base de données avec les paramètres ci-dessus.
        maBaseSQLite = new BDDSQLite(context, NOM_BDD, null, VERSION_BDD);
        bdd = maBaseSQLite.getWritableDatabase();

    }

    public abstract long insert(Double data,long time);


    /**
     * Subclasses treat limit as a window size over the newest rows and return the oldest row in
     * it, or null when empty.
     */
    public abstract T select(int limit);

    public abstract T delete(int id);
    public abstract T update(int id);
    public abstract int dataCount();
    public abstract ArrayList<T> selectAll();
}
