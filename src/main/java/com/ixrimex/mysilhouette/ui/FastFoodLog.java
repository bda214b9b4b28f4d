/*
 * Shows the past week's nutrition entries from the Google Fit history, grouped under four meal
 * headings, and logs a chosen food again at a quantity the user types. onCreate logs analytics,
 * builds the fitness client and the list view, and onStart connects the client. Each connection
 * runs ReadFoodItemWeekTask, which reads the week off the UI thread and then turns the result into
 * a name-keyed map (kept in foodItemList) and into MealType parents for MealExpandableAdapter.
 * Tapping a food row scales that food's stored nutrients by the entered quantity and hands them to
 * InsertAndVerifyNutritionTask. That task writes one data point built by insertNutritionData and
 * reports the outcome in a toast.
 */
package com.ixrimex.mysilhouette.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrimex.mysilhouette.R;
import com.ixrimex.mysilhouette.adapter.MealTypeLogFast.MealChildViewHolder;
import com.ixrimex.mysilhouette.adapter.MealTypeLogFast.MealParentViewHolder;
import com.ixrimex.mysilhouette.adapter.MealTypeLogFast.MealType;
import com.ixrimex.mysilhouette.model.NutritionInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FastFoodLog extends AppCompatActivity {

    public enum TrackerName {
        APP_TRACKER, // Tracker used only in this app.
        GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
        ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a company.
    }
    /**
     * Google Analytics configuration values.
     */
    // Google Analytics property id.
    private static final String PROPERTY_ID = "UA-00000000-0";

    /**
     * Key under which onSaveInstanceState stores authInProgress.
     */
    private static final String AUTH_PENDING = "auth_state_pending";
    /**
     * Request code that onActivityResult compares against; results carrying any other code are
     * ignored.
     */
    private static final int REQUEST_OAUTH = 1;

    /**
     * Null until onCreate calls buildFitnessClient, which is why onStart and onStop check for null
     * before using it.
     */
    private GoogleApiClient mClient = null;
    private boolean authInProgress = false;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Lazily filled cache: getTracker creates at most one Tracker per key and hands back that same
     * instance afterwards.
     */
    HashMap<FoodList.TrackerName, Tracker> mTrackers = new HashMap<FoodList.TrackerName, Tracker>();
    /**
     * The week's entries keyed by food name, each value holding meal_type, calories, fat.total,
     * sugar and protein; null until the first read has finished.
     */
    Map<String, HashMap<String, Object>> foodItemList;

    /**
     * Built once when the activity object is created, so the same four MealType objects serve as
     * parents on every reload of the list.
     */
    private List<MealType> mealTypeList = generateMealType();
    /**
     * Quantity field that every child row's click handler reads at the moment of the tap.
     */
    EditText food_qte;
    RecyclerView recList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // One Firebase select-content event is logged for each onCreate, tagged with this
        // section's content type.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "fast_log_section");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Building the client here, before onStart, guarantees mClient exists when onStart calls
        // connect.
        buildFitnessClient();


        setContentView(R.layout.activity_fast_log_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        food_qte = (EditText) findViewById(R.id.qte_food);

        // Has no adapter until ReadFoodItemWeekTask finishes; each completed read then sets a new
        // MealExpandableAdapter.
        recList = (RecyclerView) findViewById(R.id.cardList);
        recList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);



        // Add our activity to the the app view for the tracker
        Tracker t = getTracker(FoodList.TrackerName.APP_TRACKER);
        // One app-view hit is sent for each onCreate, under the screen name set here.
        t.setScreenName("Food List");
        t.enableAdvertisingIdCollection(true);
        t.send(new HitBuilders.AppViewBuilder().build());
    }



    /**
     * Synchronized so that the check and the put happen as one step and two threads cannot each
     * create a tracker for the same key.
     */
    synchronized public Tracker getTracker(FoodList.TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if (trackerId == FoodList.TrackerName.APP_TRACKER) {
                // App tracker : per app
                t = analytics.newTracker(PROPERTY_ID);

            } else if (trackerId == FoodList.TrackerName.GLOBAL_TRACKER) {
                // Global tracker (profile) : all apps for a company. eg : roll-up tracking
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                // Ecommerce tracker: used by all ecomm transactions from a company.
                t = analytics.newTracker(R.xml.global_tracker);
            }
            // Cached so that later calls for the same key return this instance instead of creating
            // another.
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }

    /**
     * Registers the History, Recording, Config and Sessions APIs with the fitness read and write
     * scopes; the connection itself is only started in onStart.
     */
    private void buildFitnessClient() {
        // Create the Google API Client
        mClient = new GoogleApiClient.Builder(this)
                .addApi(Fitness.HISTORY_API)
                .addApi(Fitness.RECORDING_API)
                .addApi(Fitness.CONFIG_API)
                .addApi(Fitness.SESSIONS_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.read"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.write"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.nutrition.write"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"))
                .addConnectionCallbacks(
                        new GoogleApiClient.ConnectionCallbacks() {

                            @Override
                            public void onConnected(Bundle bundle) {
                                Log.i("connected", "Connected to Fitness API in Log Fast!!!");



                                // A read is started on every successful connection, including the
                                // reconnect done by each onStart, so the list is rebuilt each time
                                // the activity comes back to the foreground.
                                new ReadFoodItemWeekTask().execute();

                            }
                            @Override
                            public void onConnectionSuspended(int i) {
                            }
                        }
                )
                .addOnConnectionFailedListener(
                        new GoogleApiClient.OnConnectionFailedListener() {

                            @Override
                            public void onConnectionFailed(ConnectionResult result) {
                            }
                        }
                )
                .build();
    }




    /**
     * Builds, but does not send, a DataSet holding one point stamped with the current time;
     * InsertAndVerifyNutritionTask writes it. The four nutrients go under the calories, sugar,
     * total-fat and protein keys that dumpDataSetFoodItemWeek reads back, and meal_type uses the
     * same numbering as MealType.
     */
    private DataSet insertNutritionData(String name_food, Float calorie_food, Float fat_food, Float sugar_food, Float protein_food, int meal_type) {
        long now = System.currentTimeMillis();

        // A raw source tagged with this app's package name, so every inserted point is attributed
        // to this app.
        DataSource nutritionSource = new DataSource.Builder()
                .setAppPackageName(getApplicationContext().getPackageName())
                .setType(DataSource.TYPE_RAW)
                .setDataType(DataType.TYPE_NUTRITION)
                .build();

        DataSet dataSet = DataSet.create(nutritionSource);
        DataPoint dataPoint = DataPoint.create(nutritionSource);
        dataPoint.setTimestamp(now, TimeUnit.MILLISECONDS);
        dataPoint.getValue(Field.FIELD_FOOD_ITEM).setString(name_food);
        dataPoint.getValue(Field.FIELD_NUTRIENTS).setKeyValue(Field.NUTRIENT_CALORIES,calorie_food);
        dataPoint.getValue(Field.FIELD_NUTRIENTS).setKeyValue(Field.NUTRIENT_SUGAR,sugar_food);
        dataPoint.getValue(Field.FIELD_NUTRIENTS).setKeyValue(Field.NUTRIENT_TOTAL_FAT,fat_food);
        dataPoint.getValue(Field.FIELD_NUTRIENTS).setKeyValue(Field.NUTRIENT_PROTEIN,protein_food);

        // breakfast is 1
        dataPoint.getValue(Field.FIELD_MEAL_TYPE).setInt(meal_type);
        dataSet.add(dataPoint);

        return dataSet;
    }


    /**
     * Written by printFoodItemWeek on the UI thread after each read, and read back by
     * onBindChildViewHolder when rows are bound.
     */
    public void setFoodItemList( Map<String, HashMap<String, Object>> foodItems ) {
        this.foodItemList = foodItems;
    }
    public Map<String, HashMap<String, Object>> getFoodItemList () {
        return this.foodItemList;
    }


    /**
     * Blocks for up to one minute on await, so it must run off the UI thread; ReadFoodItemWeekTask
     * calls it from doInBackground. The range runs from exactly one week before now up to now, so
     * a call at noon on a Wednesday covers from noon on the previous Wednesday.
     */
    public DataReadResult RequestFoodItemWeek() {
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        // Stepping the calendar back one week moves the same clock time seven days earlier to give
        // the range start.
        cal.add(Calendar.WEEK_OF_YEAR, -1);
        long startTime = cal.getTimeInMillis();
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .read(DataType.TYPE_NUTRITION)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();


        PendingResult<DataReadResult> dataReadResult = Fitness.HistoryApi.readData(mClient, readRequest);

        // Synchronous blocking request, runs on a non-UI thread
        DataReadResult fitnessData = dataReadResult.await(1, TimeUnit.MINUTES);
        Log.i("dataReadResultFood", "\t dataReadResult: " + fitnessData );

        return fitnessData;
    }

    /**
     * Accepts both result shapes, bucketed and plain. The request built in RequestFoodItemWeek
     * reads raw data without aggregation, so for it the plain data-set branch applies. When both
     * lists are empty, an empty map is stored, and the list shows four meals with no foods.
     */
    private Map<String, HashMap<String, Object>> printFoodItemWeek(DataReadResult dataReadResult) {

        Map<String, HashMap<String, Object>> foodItemWeek = new HashMap<String, HashMap<String, Object>>();

        //If the DataReadRequest object specified aggregated data, dataReadResult will be returned
        //as buckets containing DataSets, instead of just DataSets.


        if (dataReadResult.getBuckets().size() > 0) {
            for (Bucket bucket : dataReadResult.getBuckets()) {
                List<DataSet> dataSets = bucket.getDataSets();
                for (DataSet dataSet : dataSets) {
                    foodItemWeek = dumpDataSetFoodItemWeek(dataSet);
                }
            }
        }
        else if (dataReadResult.getDataSets().size() > 0) {
            for (DataSet dataSet : dataReadResult.getDataSets()) {
                foodItemWeek = dumpDataSetFoodItemWeek(dataSet);
            }
        }
        Log.i("globalMap", "" + foodItemWeek);

        // Stored before createList runs, so the click handlers bound afterwards find the same map.
        setFoodItemList(foodItemWeek);
        return  foodItemWeek;
    }


    /**
     * Keys the result by food name. A food that appears twice is kept once, with the meal type and
     * nutrients of whichever point comes later in the DataSet's order, because put replaces the
     * earlier value.
     */
    private Map<String, HashMap<String, Object>> dumpDataSetFoodItemWeek(DataSet dataSet) {
        Map<String, HashMap<String, Object>> globalMap = new HashMap<String, HashMap<String, Object>>();

        for (DataPoint dp : dataSet.getDataPoints()) {
            HashMap<String, Object> map = new HashMap<String, Object>();

            String name_food = dp.getValue(Field.FIELD_FOOD_ITEM).asString();
            int meal_type = dp.getValue(Field.FIELD_MEAL_TYPE).asInt();
            Float calorie_value = dp.getValue(Field.FIELD_NUTRIENTS).getKeyValue(Field.NUTRIENT_CALORIES);
            Float fat_value = dp.getValue(Field.FIELD_NUTRIENTS).getKeyValue(Field.NUTRIENT_TOTAL_FAT);
            Float sugar_value = dp.getValue(Field.FIELD_NUTRIENTS).getKeyValue(Field.NUTRIENT_SUGAR);
            Float protein_value = dp.getValue(Field.FIELD_NUTRIENTS).getKeyValue(Field.NUTRIENT_PROTEIN);
            // A nutrient that the entry lacks counts as 0.
            if (calorie_value == null) calorie_value = 0f;
            if (fat_value == null) fat_value = 0f;
            if (sugar_value == null) sugar_value = 0f;
            if (protein_value == null) protein_value = 0f;


            Log.i("dumpDataSetFoodItemWeek", name_food + "\t meal_type: " + meal_type);



            // These keys must match those read back in onBindChildViewHolder; createList finds
            // "meal_type" by a case-insensitive compare.
            map.put("meal_type", meal_type);
            map.put("calories", calorie_value);
            map.put("fat.total", fat_value);
            map.put("sugar", sugar_value);
            map.put("protein", protein_value);
            Log.i("dumpDataSetFoodItemWeek", "map:\t" + map);



            globalMap.put(name_food, map);
            Log.i("dumpDataSetFoodItemWeek", "globalmap:\t" + globalMap);
        }

        return globalMap;
    }


    /**
     * Does the blocking read in doInBackground and builds the adapter in onPostExecute, which runs
     * on the UI thread and may therefore touch recList.
     */
    private class ReadFoodItemWeekTask extends AsyncTask<Void, Void, DataReadResult> {
        @Override
        protected DataReadResult doInBackground(Void... params) {
            return RequestFoodItemWeek();
        }

        @Override
        protected void onPostExecute(DataReadResult result) {
            super.onPostExecute(result);
            // createList returns a raw List that holds only MealType parents, so it fits the
            // adapter's List<ParentListItem> parameter.
            FastFoodLog.MealExpandableAdapter adapter = new FastFoodLog.MealExpandableAdapter(getApplicationContext(), createList(printFoodItemWeek(result)));

            recList.setAdapter(adapter);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the sign-in request code is handled; the flag is cleared whatever the result, and a
        // connection is attempted only when the user accepted.
        if (requestCode == REQUEST_OAUTH) {
            authInProgress = false;
            if (resultCode == RESULT_OK) {
                // Make sure the app is not already connected or attempting to connect
                if (!mClient.isConnecting() && !mClient.isConnected()) {
                    mClient.connect();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The connection starts each time the activity becomes visible; onConnected then starts
        // the week's read.
        if (mClient != null)
            mClient.connect();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // A client still connecting is stopped too; onStart connects again.
        if (mClient != null && (mClient.isConnected() || mClient.isConnecting()))
            mClient.disconnect();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(AUTH_PENDING, authInProgress);
    }


    /**
     * For each of the four meal types it scans the whole map and keeps the entries whose meal_type
     * equals that type, so it makes four passes over the week's foods. For example,
     * {"Rice/cup/200": meal_type 2} becomes the only child of MealType(2), while types 1, 3 and 4
     * get empty lists. An entry whose meal_type lies outside 1 to 4 appears under no heading.
     */
    private List createList(Map<String, HashMap<String, Object>> list) {
        List<ParentListItem> parentListItems = new ArrayList<>();

        for (MealType mealType : mealTypeList) {
            List<NutritionInfo> result = new ArrayList<>();
            NutritionInfo ci;

            //Add sub item to parent
            for (Map.Entry<String, HashMap<String, Object>> entry : list.entrySet()) {
                // A fresh NutritionInfo is made for every entry on every pass, so a food object is
                // never shared between two parents.
                ci = new NutritionInfo();
                ci.name = entry.getKey();

                HashMap<String, Object> map = entry.getValue();
                for(Map.Entry<String, Object> entry1 : map.entrySet()){

                    if(entry1.getKey().equalsIgnoreCase("meal_type")) {
                        ci.meal_type = (Integer) entry1.getValue();

                        // check if the type of meal
                        if (mealType.getMealType() == ci.meal_type) {
                            result.add(ci);
                        }
                    }
                }
            }
            // Assigned to parent, empty or not, so that a meal keeps no foods of an earlier load.
            mealType.setChildItemList(result);
            parentListItems.add(mealType);
        }

        return parentListItems;
    }

    /**
     * The insertion order is the display order. onBindParentViewHolder titles these as breakfast,
     * lunch, dinner and snack.
     */
    private List<MealType> generateMealType() {
        List<MealType> mealTypeList = new ArrayList<>();
        mealTypeList.add(new MealType(1));
        mealTypeList.add(new MealType(2));
        mealTypeList.add(new MealType(3));
        mealTypeList.add(new MealType(4));
        return mealTypeList;
    }


    /**
     * Parents are MealType headings and children are NutritionInfo foods. The class is an inner,
     * non-static class so that it can reach the activity's resources, food_qte and foodItemList.
     */
    public class MealExpandableAdapter extends ExpandableRecyclerAdapter<MealParentViewHolder, MealChildViewHolder> {
        private LayoutInflater mInflator;
        private Context _context;

        /**
         * The context passed in is the application context from onPostExecute, and it is used only
         * to get the inflater.
         */
        public MealExpandableAdapter(Context context, List<ParentListItem> itemList) {
            super(itemList);
            this.mInflator = LayoutInflater.from(context);
            this._context = context;
        }


        @Override
        public MealParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
            View mealView = mInflator.inflate(R.layout.list_item_meal_parent, parentViewGroup, false);
            return new MealParentViewHolder(mealView);
        }

        @Override
        public MealChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
            View foodView = mInflator.inflate(R.layout.list_item_meal_child, childViewGroup, false);
            return new MealChildViewHolder(foodView);
        }

        @Override
        public void onBindParentViewHolder(MealParentViewHolder mealViewHolder, int position, ParentListItem parentListItem) {

            // Any value other than 1, 2 or 3 gets the snack title; generateMealType creates only 1
            // to 4, so type 4 is shown as snack.
            MealType mealLogFast = (MealType) parentListItem;
            if(mealLogFast.getMealType() == 1){
                mealViewHolder.mMealTitleTextView.setText(getResources().getString(R.string.breakfast));
            }
            else if(mealLogFast.getMealType() == 2){
                mealViewHolder.mMealTitleTextView.setText(getResources().getString(R.string.lunch));
            }else if(mealLogFast.getMealType() == 3){
                mealViewHolder.mMealTitleTextView.setText(getResources().getString(R.string.dinner));
            }else{
                mealViewHolder.mMealTitleTextView.setText(getResources().getString(R.string.snack));}

        }

        @Override
        public void onBindChildViewHolder(final MealChildViewHolder foodViewHolder, int position, Object childListItem) {
            final NutritionInfo food_item = (NutritionInfo) childListItem;
            foodViewHolder.mChildMealText.setText(food_item.name);
            // Read at bind time; rows are bound only after printFoodItemWeek has stored the map
            // that this row's name came from.
            final Map<String, HashMap<String, Object>> map = getFoodItemList();

            foodViewHolder.mChildMealText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // An empty field shows an error on the field itself, and nothing is logged.
                    if(!"".equalsIgnoreCase(food_qte.getText().toString())){
                        // The quantity is taken as being in the same unit as the reference
                        // quantity after the last '/'.
                        Float f_qte = Float.parseFloat(food_qte.getText().toString());

                        // The quantity the stored values are for is the part of the food name
                        // after the last '/'. A name without one, logged by another app, is one
                        // portion.
                        String qref = "1";
                        String food = food_item.name;
                        // The greedy first group makes group 3 the text after the last '/'. For
                        // "Rice/cup/200", food is "Rice/cup" and qref is "200".
                        Pattern p = Pattern.compile("(.*)(/)(.*)");
                        Matcher m = p.matcher(food_item.name);
                        while (m.find()) {
                            food = m.group(1);
                            qref = m.group(3);
                        }

                        // Lookup uses the shown text, which was set from food_item.name, so it
                        // hits the same key that dumpDataSetFoodItemWeek stored.
                        HashMap<String, Object> childMap = map.get(foodViewHolder.mChildMealText.getText());

                        // A new task is created for every click, because an AsyncTask instance can
                        // be executed only once.
                        InsertAndVerifyNutritionTask task = new InsertAndVerifyNutritionTask();
                        // The four scaled values are nutrient × entered quantity ÷ reference
                        // quantity. For "Burger/150" with 75 entered and 500 stored calories, 500
                        // × 75 / 150 = 250 is logged as "Burger/75.0". Argument order must match
                        // the casts in InsertAndVerifyNutritionTask.
                        task.execute(food + "/" + String.valueOf(f_qte), (Float) childMap.get("calories") * f_qte / Float.parseFloat(qref), (Float) childMap.get("fat.total") * f_qte / Float.parseFloat(qref),
                                (Float) childMap.get("sugar") * f_qte / Float.parseFloat(qref), (Float) childMap.get("protein") * f_qte / Float.parseFloat(qref), childMap.get("meal_type"));

                    }else{
                        food_qte.setError(getResources().getString(R.string.enter_a_quantity));
                    }
                }
            });
        }
    }

    /**
     * Expects the parameters in this order: name, calories, fat, sugar, protein, meal type. The
     * casts unbox the Float and Integer objects that the click handler passes.
     */
    private class InsertAndVerifyNutritionTask extends AsyncTask<Object, Void, Void> {
        @Override
        protected Void doInBackground(Object ... params) {


            String name = (String) params[0];
            float calorie = (float) params[1];
            float fat =(float) params[2];
            float sugar =(float) params[3];
            float protein =(float) params[4];

            int meal_type = (int) params[5];

            DataSet dataSet = insertNutritionData(name, calorie, fat, sugar, protein, meal_type);
            // Waits for up to one minute on the background thread for the insert to finish.
            com.google.android.gms.common.api.Status insertStatus =
                    Fitness.HistoryApi.insertData(mClient, dataSet).await(1, TimeUnit.MINUTES);

            // Toasts must be shown on the UI thread, which is why both branches post through
            // runOnUiThread.
            if (!insertStatus.isSuccess()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FastFoodLog.this, getResources().getString(R.string.data_insert_fail), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FastFoodLog.this, getResources().getString(R.string.data_insert_success), Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }
    }


}
