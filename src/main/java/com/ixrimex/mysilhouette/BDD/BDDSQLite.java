/*
 * Defines the app's SQLite schema and its migrations through SQLiteOpenHelper. A fresh database
 * gets only the weight table and the combined body measurement table from onCreate. onUpgrade
 * picks its steps from the old schema version: it drops tables from earlier versions, rebuilds
 * table_poids while keeping its rows, and merges the separate chest, thigh, waist, hip and biceps
 * tables into table_body_measurement. The other public methods each create more tables when a
 * caller invokes them; onCreate and onUpgrade do not call them, and each uses plain CREATE TABLE,
 * so calling one twice throws.
 */
package com.ixrimex.mysilhouette.BDD;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BDDSQLite extends SQLiteOpenHelper {

	// Table Name
	public static final String TABLE_EVOL_POIDS = "table_poids";
	private static final String TABLE_USER_NAME= "table_username";
	private static final String TABLE_EVOL_IMC= "table_imc";
    private static final String TABLE_RTH = "table_rth"; //TABLE RTH
    private static final String TABLE_TREND = "table_trend";
    private static final String TABLE_BODY_FAT = "table_body_fat";
    private static final String TABLE_PROFIL = "table_profil";
    private static final String TABLE_GOAL_WEIGHT = "table_goal_weight";
    private static final String TABLE_SILHOUETTE = "table_silhouette";
    private static final String TABLE_CALORIE = "table_calorie";
    private static final String TABLE_FOLLOW_SPORT = "table_follow_sport";
    private static final String TABLE_SPORT = "table_sport";
    private static final String TABLE_TIME_SPENT = "table_time_spent";
    public static final String TABLE_WATER_CONSUMPTION = "table_water_consumption";
    private static final String TABLE_FOOD = "table_food";
    private static final String TABLE_MENU = "table_menu";
    private static final String TABLE_MENU_FOOD = "table_menu_food";
    private static final String TABLE_CATEGORY_FOOD = "table_category_food";
    private static final String TABLE_CATEGORYFOOD_FOOD = "table_categoryfood_food";
    public static final String TABLE_CHALLENGE = "table_challenge";
    public static final String TABLE_CATEGORIE_CHALLENGE = "table_categorie_challenge";
    public static final String TABLE_MYCHALLENGE = "table_mychallenge";
    public static final String TABLE_SUM_PTS_WIN = "table_sum_pts_win";
    private static final String TABLE_ACTIVITY_FACTOR = "table_activity_factor";
    public static final String TABLE_POPULATION_PINGOUIN = "table_population_pingouin";
    private static final String TABLE_CHEST = "table_chest";
    private static final String TABLE_BICEPS = "table_biceps";
    private static final String TABLE_TIGHT = "table_tight";
    private static final String TABLE_WAIST = "table_waist";
    private static final String TABLE_HIP = "table_hip";
    public static final String TABLE_BODY_MEASUREMENT = "table_body_measurement";

    private static final String TABLE_MEAT = "table_meat"; //OLD TABLE to DROP
    private static final String TABLE_CHICKEN = "table_chicken"; //OLD TABLE to DROP
    private static final String TABLE_FISH = "table_fish"; //OLD TABLE to DROP
    private static final String TABLE_VEGETABLE = "table_vegetable"; //OLD TABLE to DROP
    private static final String TABLE_FRUITS = "table_fruits"; //OLD TABLE to DROP
    private static final String TABLE_MILK = "table_milk"; //OLD TABLE to DROP
    private static final String TABLE_BREAD = "table_bread"; //OLD TABLE to DROP
    private static final String TABLE_SHELL = "table_shell"; //OLD TABLE to DROP
    private static final String TABLE_DRINK = "table_drink"; //OLD TABLE to DROP
    private static final String TABLE_CANDY = "table_candy"; //OLD TABLE to DROP
    private static final String TABLE_APERITIF = "table_aperitif"; //OLD TABLE to DROP
    private static final String TABLE_FAT = "table_fat"; //OLD TABLE to DROP

    // Table Columns names

    public static final String COL_ID = "ID"; //COMMUN
	/**
	 * Declared TEXT NOT NULL in table_poids, so SQLite stores weights with text affinity.
	 */
	public static final String COL_POIDS = "Poids";
    /**
     * One column name with different declared types: TEXT in table_poids and
     * table_water_consumption, INTEGER in table_body_measurement.
     */
    public static final String COL_DATE_MS = "Date_ms";
    private static final String COL_DATE = "Date"; //FOR TABLE(CHEST,TIGHT,BICEPS)
    public static final String COL_NBRE_POPULATION = "col_nbre_population"; //POPULATION_PINGOUIN
    public static final String COL_POP_PINGOUIN_ID = "col_pop_pingouin_id"; //POPULATION_PINGOUIN
    private static final String COL_IMC = "IMC";

    private static final String COL_TAILLEs= "TAILLE"; //for table rth
    private static final String COL_RTH= "rth"; //for table rth
    private static final String COL_TREND= "trend"; //for table trend
    private static final String COL_EPAULE= "EPAULE"; //for table shoulder
    private static final String COL_POITRINE= "POITRINE"; //for table shoulder
    private static final String COL_VENTRE= "VENTRE"; //for table shoulder
    private static final String COL_HANCHE= "HANCHE"; //for table shoulder
    private static final String COL_TIGHT= "TIGHT"; //for table tight
    public static final String COL_CHEST = "CHEST";
    public static final String COL_BICEPS = "BICEPS";
    /**
     * THIGH is the merged table's column; reworkBodyMeasurementTable fills it from the TIGHT
     * column of table_tight.
     */
    public static final String COL_THIGH = "THIGH";
    public static final String COL_WAIST = "waist";
    public static final String COL_HIP = "hip";
    private static final String COL_INT_SIL = "SILHOUETTE"; //for table silhouette
    private static final String FOOD_ID = "col_id_food"; //for table food
    private static final String MENU_ID = "col_id_menu"; //for table menu
    private static final String COL_TIME_SPENT = "time_spent_sport"; //for table follow sport
    private static final String COL_TIME_SPENTPERWEEK = "timespent_per_week"; //for table timespent
    private static final String COL_WEEK = "week"; //for table time_spent
    public static final String COL_WATER_ID = "col_water_id"; //for table water_consumption
    public static final String COL_WATER_CONSUMPTION = "col_water_consumption"; //for table water_consumption
    private static final String COL_WEIGHT_REFERENCE_FOOD = "weight_reference_food"; //for table food
    private static final String COL_QTE = "quantite";
    private static final String COL_CALORIE_IN = "calorie_in";
    private static final String COL_CALORIE_DAY = "calorie_day";
    private static final String COL_NAME_SPORT = "name_sport";
    private static final String ID_SPORT = "ID_SPORT";
    private static final String COL_CALORIE_BURN = "calorie_burn";
    private static final String COL_MET = "met";
    private static final String COL_CALORIE_FOOD = "calorie_food";
    private static final String COL_CATEGORY_NAME = "category_name";
    private static final String COL_NAME_FOOD = "name_food";
    private static final String CATEGORY_ID = "category_id";
    private static final String COL_NAME_MENU = "col_name_menu";
    private static final String COL_MENU_NOTE = "col_menu_note";
    private static final String COL_ACTIVITY_FACTOR = "activity_factor";
    public static final String COL_CHALLENGE_ID = "col_challenge_id";
    public static final String COL_DESC = "col_desc";
    public static final String COL_POINTS_CHALLENGE = "col_points_challenge";
    public static final String COL_OCCURENCE = "col_occurence";
    public static final String COL_OCCURENCE_BE_UPDATED = "col_occurence_be_updated";
    public static final String COL_OCCURENCE_DONE = "col_occurence_done";
    public static final String COL_REPEATITION = "col_repeatition";
    public static final String COL_UNIT_CHALLENGE = "col_unit_challenge";
    public static final String COL_DESC_CATEGORIE = "col_desc_categorie";
    public static final String COL_ISDONE = "col_isdone";
    public static final String COL_POINTS_WIN = "col_points_win";
    public static final String COL_CATEGORIE_CHALLENGE = "col_categorie_challenge";
    public static final String COL_CATEGORIE_ID = "col_categorie_id";

    Context ctx;

	/**
	 * Forwards name, factory and version to SQLiteOpenHelper; when the database is first opened, a
	 * missing file leads to onCreate, and a stored version lower than version leads to onUpgrade
	 * with both numbers.
	 */
	public BDDSQLite(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
        this.ctx = context;
	}

	/**
	 * Runs when no database exists yet and creates the same two tables, with the same columns,
	 * that reworkWeightTable and reworkBodyMeasurementTable produce, so new and upgraded installs
	 * agree on them; IF NOT EXISTS leaves an existing table untouched.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
        // Create Table Table_poids
		String CREATE_POIDS = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_EVOL_POIDS + " (" + COL_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL_POIDS +" TEXT NOT NULL,"+ COL_DATE_MS +" TEXT NOT NULL)";
		db.execSQL(CREATE_POIDS);

        // Create Body Measurement Table

        String CREATE_BODY_MEASUREMENT = "CREATE TABLE IF NOT EXISTS "
                + TABLE_BODY_MEASUREMENT + " (" + COL_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL_DATE_MS +" INTEGER,"+ COL_CHEST + " DOUBLE," + COL_BICEPS + " DOUBLE,"
                + COL_THIGH + " DOUBLE," + COL_WAIST + " DOUBLE,"
                + COL_HIP + " DOUBLE)";
        db.execSQL(CREATE_BODY_MEASUREMENT);
	}

    /**
     * Creates the food, menu and category tables plus the link tables table_menu_food and
     * table_categoryfood_food, which have no primary key, so the same menu and food pair can be
     * stored more than once. Plain CREATE TABLE makes the call throw at the first table that
     * already exists, and the tables after it are not created.
     */
    public void upgradeDB (SQLiteDatabase db) {
        String CREATE_TABLE_FOOD = "CREATE TABLE table_food (col_id_food INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "name_food VARCHAR(255) NOT NULL,category_id INTEGER,calorie_food DOUBLE,weight_reference_food DOUBLE, " +
                "FOREIGN KEY (category_id) REFERENCES table_category_food(category_id))";

        String CREATE_TABLE_MENU   = "CREATE TABLE table_menu (col_id_menu INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "col_name_menu VARCHAR(255),col_menu_note TEXT)";

        String CREATE_TABLE_MENU_FOOD ="CREATE TABLE table_menu_food (col_id_menu INTEGER, col_id_food INTEGER, " +
                "quantite DOUBLE,  FOREIGN KEY (col_id_menu) REFERENCES table_menu(col_id_menu), FOREIGN KEY " +
                "(col_id_food) REFERENCES table_food(col_id_food))";

        String CREATE_TABLE_CATEGORY_FOOD = "CREATE TABLE table_category_food (category_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "category_name VARCHAR(255) NOT NULL)";

        String CREATE_TABLE_CATEGORYFOOD_FOOD = "CREATE TABLE table_categoryfood_food (col_id_food INTEGER, " +
                "category_id INTEGER,  FOREIGN KEY (category_id) REFERENCES table_category_food(category_id), " +
                "FOREIGN KEY (col_id_food) REFERENCES table_food(col_id_food))";

        // SQLite accepts a REFERENCES clause that names a table not created yet, so table_food can
        // be created before table_category_food.
        db.execSQL(CREATE_TABLE_FOOD);
        db.execSQL(CREATE_TABLE_MENU);
        db.execSQL(CREATE_TABLE_MENU_FOOD);
        db.execSQL(CREATE_TABLE_CATEGORY_FOOD);
        db.execSQL(CREATE_TABLE_CATEGORYFOOD_FOOD);
    }

	/**
	 * Migration depends on oldVersion only; newVersion is not read. For example, oldVersion 1 runs
	 * the legacy drops and then the shared block, oldVersion 5 runs only the shared block, and
	 * oldVersion 8 or higher reaches default and changes nothing.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch(oldVersion) {
            case 1:
                this.dropTablefromVersionOne(db);
                // falls through: version 1 also needs the later migrations
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                db.execSQL("DROP TABLE IF EXISTS table_population_pingouin;");
                db.execSQL("DROP TABLE IF EXISTS table_rth;");
                reworkWeightTable(db);
                db.execSQL("DROP TABLE IF EXISTS table_imc;");
                // Without IF EXISTS this drop throws when table_username is absent and ends the
                // upgrade here, so the table must exist for any oldVersion from 1 to 7.
                db.execSQL("DROP TABLE table_username;");
                db.execSQL("DROP TABLE IF EXISTS table_body_fat;");
                db.execSQL("DROP TABLE IF EXISTS table_profil;");
                db.execSQL("DROP TABLE IF EXISTS table_goal_weight;");
                db.execSQL("DROP TABLE IF EXISTS  table_trend;");
                db.execSQL("DROP TABLE IF EXISTS table_silhouette;");
                db.execSQL("DROP TABLE IF EXISTS table_calorie;");
                db.execSQL("DROP TABLE IF EXISTS table_categorie_challenge;");
                db.execSQL("DROP TABLE IF EXISTS table_challenge;");
                db.execSQL("DROP TABLE IF EXISTS table_food;");
                db.execSQL("DROP TABLE IF EXISTS table_categoryfood_food;");
                db.execSQL("DROP TABLE IF EXISTS table_category_food;");
                db.execSQL("DROP TABLE IF EXISTS table_follow_sport;");
                db.execSQL("DROP TABLE IF EXISTS table_menu;");
                db.execSQL("DROP TABLE IF EXISTS table_menu_food;");
                db.execSQL("DROP TABLE IF EXISTS table_mychallenge;");
                db.execSQL("DROP TABLE IF EXISTS table_sport;");
                db.execSQL("DROP TABLE IF EXISTS table_sum_pts_win;");
                db.execSQL("DROP TABLE IF EXISTS table_time_spent;");
                db.execSQL("DROP TABLE IF EXISTS table_water_consumption;");
                db.execSQL("DROP TABLE IF EXISTS table_activity_factor;");
                // Runs last, after the drops; the five per-measure tables it reads are not among
                // the dropped tables, so their rows are still there to merge.
                reworkBodyMeasurementTable(db);
            break;
            default:
                break;
            }
        }


    /**
     * Rebuilds table_poids with the same columns: it copies the rows to a temporary table, drops
     * and recreates table_poids, then copies the rows back with their IDs. Because the IDs are
     * inserted explicitly, AUTOINCREMENT resumes after the largest restored one: rows 1, 2 and 5
     * come back as 1, 2 and 5, and the next insert gets 6. Requires table_poids to have columns
     * ID, Poids and Date_ms.
     */
    public void reworkWeightTable(SQLiteDatabase db) {
        db.execSQL("BEGIN TRANSACTION;");
        db.execSQL("CREATE TEMPORARY TABLE weight_backup(ID INTEGER,Poids TEXT NOT NULL,Date_ms TEXT NOT NULL);");
        // Runs before the drop, so if this copy fails, for example on a NULL Poids or Date_ms
        // rejected by the backup's NOT NULL rules, table_poids is still in place.
        db.execSQL("INSERT INTO weight_backup SELECT ID,Poids,Date_ms FROM table_poids;");
        db.execSQL("DROP TABLE table_poids;");

        String CREATE_POIDS = "CREATE TABLE IF NOT EXISTS "
                + TABLE_EVOL_POIDS + " (" + COL_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL_POIDS +" TEXT NOT NULL,"+ COL_DATE_MS +" TEXT NOT NULL)";
        db.execSQL(CREATE_POIDS);

        // No target columns are listed, so values go by position; the backup's ID, Poids, Date_ms
        // order must match the recreated table's declaration.
        db.execSQL("INSERT INTO table_poids SELECT ID,Poids,Date_ms FROM weight_backup;");
        db.execSQL("DROP TABLE weight_backup;");
        db.execSQL("COMMIT;");
    }

    /**
     * Creates table_body_measurement if needed and fills it from the five per-measure tables,
     * matching rows by ID rather than by date and dropping each source table right after its data
     * is copied. All five source tables must exist, or the statement that reads the missing one
     * throws. If table_body_measurement already holds a row whose ID equals a table_chest ID, the
     * insert fails on the primary key.
     */
    public void reworkBodyMeasurementTable(SQLiteDatabase db) {
        db.execSQL("BEGIN TRANSACTION;");

        String CREATE_BODY_MEASUREMENT = "CREATE TABLE IF NOT EXISTS "
                + TABLE_BODY_MEASUREMENT + " (" + COL_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL_DATE_MS +" INTEGER,"+ COL_CHEST + " DOUBLE," + COL_BICEPS + " DOUBLE,"
                + COL_THIGH + " DOUBLE," + COL_WAIST + " DOUBLE,"
                + COL_HIP + " DOUBLE)";
        db.execSQL(CREATE_BODY_MEASUREMENT);

        // SQLite names are case-insensitive, so TABLE_BODY_MEASUREMENT resolves to
        // table_body_measurement. One row is inserted per table_chest row, with its ID, its date and
        // CHEST set. For example, 3 chest rows give 3 rows whose other measures stay NULL until the
        // updates below.
        String copyChest= "INSERT INTO TABLE_BODY_MEASUREMENT(ID, Date_ms, CHEST) SELECT ID, Date, CHEST from table_chest;";
        // Each UPDATE gives a row the value of the source row with the same ID, or NULL when there
        // is none.
        String copyThigh= "UPDATE TABLE_BODY_MEASUREMENT SET THIGH = (SELECT TIGHT FROM table_tight WHERE table_tight.ID = TABLE_BODY_MEASUREMENT.ID);";
        String copyWaist= "UPDATE TABLE_BODY_MEASUREMENT SET waist = (SELECT waist FROM table_waist WHERE table_waist.ID = TABLE_BODY_MEASUREMENT.ID);";
        String copyHip= "UPDATE TABLE_BODY_MEASUREMENT SET hip = (SELECT hip FROM table_hip WHERE table_hip.ID = TABLE_BODY_MEASUREMENT.ID);";
        String copyBiceps= "UPDATE TABLE_BODY_MEASUREMENT SET BICEPS = (SELECT BICEPS FROM table_biceps WHERE table_biceps.ID = TABLE_BODY_MEASUREMENT.ID);";

        // The chest rows decide which IDs exist. With chest IDs 1 and 2 and thigh IDs 1, 2 and 3,
        // thigh row 3 has no target row and is lost when table_tight is dropped. The TEXT Date
        // values go into the INTEGER Date_ms column, where SQLite's type affinity stores
        // numeric-looking text as integers.
        db.execSQL(copyChest);
        db.execSQL("DROP TABLE IF EXISTS table_chest;");
        // Each update must run before its source table is dropped on the following line; in the
        // reverse order its subquery would name a dropped table and fail.
        db.execSQL(copyThigh);
        db.execSQL("DROP TABLE IF EXISTS table_tight;");
        db.execSQL(copyWaist);
        db.execSQL("DROP TABLE IF EXISTS table_waist;");
        db.execSQL(copyHip);
        db.execSQL("DROP TABLE IF EXISTS table_hip;");
        db.execSQL(copyBiceps);
        db.execSQL("DROP TABLE IF EXISTS table_biceps;");

        db.execSQL("COMMIT;");
    }

      /**
       * table_follow_sport has no primary key, so identical rows can repeat; table_time_spent
       * pairs an integer week with an integer time under an autoincrement ID.
       */
      public void addFollowSport(SQLiteDatabase db) {
         String CREATE_FOLLOW_SPORT = "CREATE TABLE "+ TABLE_FOLLOW_SPORT + " (" + ID_SPORT+ " INTEGER, "
                 + COL_DATE+" INTEGER,"+COL_TIME_SPENT +" INTEGER,"+COL_CALORIE_BURN+ " DOUBLE)";

         String CREATE_TIME_SPENT = "CREATE TABLE "+ TABLE_TIME_SPENT + " (" + COL_ID
                 + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL_WEEK +" INTEGER,"+COL_TIME_SPENTPERWEEK+ " INTEGER)";
         db.execSQL(CREATE_FOLLOW_SPORT);
         db.execSQL(CREATE_TIME_SPENT);
      }

      /**
       * Creates the chest, biceps and thigh tables in the layout that reworkBodyMeasurementTable
       * reads: ID, a TEXT Date and a measure column, which for thigh is named TIGHT. table_waist
       * and table_hip are not created here.
       */
      public void addOtherMensuration(SQLiteDatabase db) {
         //Create table_CHEST
         String CREATE_TABLE_CHEST = "CREATE TABLE "
                 + TABLE_CHEST + " (" + COL_ID
                 + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL_DATE +" TEXT NOT NULL,"+ COL_CHEST +" DOUBLE)";

         //Create table_BICEPS
         String CREATE_TABLE_BICEPS= "CREATE TABLE "
                 + TABLE_BICEPS + " (" + COL_ID
                 + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL_DATE +" TEXT NOT NULL,"+ COL_BICEPS +" DOUBLE)";

         //Create table_TIGHT
         String CREATE_TABLE_TIGHT = "CREATE TABLE "
                 + TABLE_TIGHT + " (" + COL_ID
                 + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL_DATE +" TEXT NOT NULL,"+ COL_TIGHT +" DOUBLE)";

         db.execSQL(CREATE_TABLE_CHEST);
         db.execSQL(CREATE_TABLE_BICEPS);
         db.execSQL(CREATE_TABLE_TIGHT);
      }

    /**
     * table_challenge stores its category as a plain INTEGER col_categorie_challenge with no
     * foreign key, and table_mychallenge and table_sum_pts_win have no primary key, so duplicate
     * rows are accepted.
     */
    public void createChallengeTable(SQLiteDatabase db) {
        String CREATE_TABLE_CHALLENGE = "CREATE TABLE table_challenge (col_challenge_id INTEGER PRIMARY KEY AUTOINCREMENT, col_desc TEXT NOT NULL,col_points_challenge INTEGER,col_occurence INTEGER,col_occurence_be_updated INTEGER,col_categorie_challenge INTEGER)";
        String CREATE_TABLE_CATEGORIE_CHALLENGE = "CREATE TABLE table_categorie_challenge (col_categorie_id INTEGER PRIMARY KEY AUTOINCREMENT, col_desc_categorie TEXT NOT NULL)";
        String CREATE_TABLE_CATEGORIE_MYCHALLENGE = "CREATE TABLE table_mychallenge (col_challenge_id INTEGER,col_occurence INTEGER,col_points_win INTEGER)";
        String CREATE_TABLE_SUM_PTS_WIN = "CREATE TABLE table_sum_pts_win (col_points_win INTEGER)";
        db.execSQL(CREATE_TABLE_CHALLENGE);
        db.execSQL(CREATE_TABLE_CATEGORIE_CHALLENGE);
        db.execSQL(CREATE_TABLE_CATEGORIE_MYCHALLENGE);
        db.execSQL(CREATE_TABLE_SUM_PTS_WIN);

    }

    /**
     * col_nbre_population is stored as TEXT NOT NULL under an autoincrement ID.
     */
    public void createPopulationPingouinTable(SQLiteDatabase db) {
        String CREATE_TABLE_PINGOUIN = "CREATE TABLE table_population_pingouin (col_pop_pingouin_id INTEGER PRIMARY KEY AUTOINCREMENT, col_nbre_population TEXT NOT NULL)";
        db.execSQL(CREATE_TABLE_PINGOUIN);
    }

    /**
     * Both Date_ms and the consumption value are stored as TEXT NOT NULL, keyed by col_water_id.
     */
    public void createWaterConsumptionTable(SQLiteDatabase db) {
        String CREATE_TABLE_WATER_CONSUMPTION = "CREATE TABLE table_water_consumption (col_water_id INTEGER PRIMARY KEY AUTOINCREMENT, Date_ms TEXT NOT NULL,col_water_consumption TEXT NOT NULL)";
        db.execSQL(CREATE_TABLE_WATER_CONSUMPTION);
    }


    /**
     * Drops the twelve version-1 tables without IF EXISTS, so each must be present: the first
     * missing one throws and the tables after it remain. onUpgrade calls it only for oldVersion 1.
     */
    public void dropTablefromVersionOne(SQLiteDatabase db) {

        db.execSQL("DROP TABLE table_meat;");
        db.execSQL("DROP TABLE table_chicken;");
        db.execSQL("DROP TABLE table_fish;");
        db.execSQL("DROP TABLE table_vegetable;");
        db.execSQL("DROP TABLE table_fruits;");
        db.execSQL("DROP TABLE table_milk;");
        db.execSQL("DROP TABLE table_bread;");
        db.execSQL("DROP TABLE table_shell;");
        db.execSQL("DROP TABLE table_drink;");
        db.execSQL("DROP TABLE table_candy;");
        db.execSQL("DROP TABLE table_aperitif;");
        db.execSQL("DROP TABLE table_fat;");

    }


}
