package com.ixrimex.mysilhouette.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrimex.mysilhouette.API.ServiceHandler;
import com.ixrimex.mysilhouette.R;
import com.ixrimex.mysilhouette.Utils.Utils;
import com.ixrimex.mysilhouette.adapter.FoodAdapter;
import com.ixrimex.mysilhouette.model.ItemClickSupport;
import com.ixrimex.mysilhouette.model.NutritionInfo;
import com.ixrimex.mysilhouette.parser.jsonFoodParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Screen that lists foods fetched from the server, filters them by the search box, and writes a
 * chosen food and quantity to Google Fit as nutrition data.
 */
public class FoodList extends AppCompatActivity {
    //Google Analytics
    private static final String PROPERTY_ID = "UA-00000000-0";
    private static final String TAG = "LogSessionActivity";
    private FirebaseAnalytics mFirebaseAnalytics;
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();



    private ProgressDialog pDialog;
    private static final String url_request_list_food = "http://food-service.example/script_php/request_list_food.php";
    RecyclerView recList;
    EditText search;
    EditText food_qte;
    int meal_type;
    SharedPreferences sharedPreferences;

    //Android Fit Permissions
    private static final int REQUEST_OAUTH = 1;
    // Controls whether or not an auth process is in progress or not. Indicates if the user has already given consent, an error has occurred, etc
    private static final String AUTH_PENDING = "auth_state_pending";
    /**
     * Saved under AUTH_PENDING in onSaveInstanceState and cleared when the REQUEST_OAUTH result
     * comes back.
     */
    private boolean authInProgress = false;
    // Object used to communication with Google Play Services Activiy Recognition API
    private GoogleApiClient mClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "food_list_section");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Built before onStart runs, so onStart finds a non-null client to connect.
        buildFitnessClient();
        setContentView(R.layout.activity_list_food);
        Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        search = (EditText) findViewById(R.id.search_food);
        food_qte=(EditText)findViewById(R.id.qte_food);

        recList = (RecyclerView) findViewById(R.id.cardList);
        recList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);
        Intent i = getIntent();
        // Defaults to 1 when the launching intent has no "position" extra; it is sent to the
        // server to pick which list to return.
        int position = i.getIntExtra("position", 1);
        //Execute the Request in background
        new GetFoodList().execute(position);

        // Values are read back from the row's text, in the units createList displayed (oz or g);
        // oz are turned back into grams before logging. Calories are never converted.
        ItemClickSupport.addTo(recList).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                        TextView name_food = (TextView) v.findViewById(R.id.title);
                        TextView calorie_food = (TextView) v.findViewById(R.id.calorie_value);
                        float calorie_value = Float.parseFloat(calorie_food.getText().toString());
                        TextView fat_food = (TextView) v.findViewById(R.id.fat_value);
                        float fat_value = Float.parseFloat(fat_food.getText().toString());
                        TextView sugar_food = (TextView) v.findViewById(R.id.sugar_value);
                        float sugar_value = Float.parseFloat(sugar_food.getText().toString());
                        TextView protein_food = (TextView) v.findViewById(R.id.protein_value);
                        float protein_value = Float.parseFloat(protein_food.getText().toString());
                        TextView qte_ref = (TextView) v.findViewById(R.id.qte_unit_value);
                        float qte_ref_value=Float.parseFloat(qte_ref.getText().toString());

                        // An empty quantity only flags the field; no dialog opens and nothing is
                        // written.
                        if ("".equalsIgnoreCase(food_qte.getText().toString())) {
                            food_qte.setError(getResources().getString(R.string.enter_a_quantity));
                        } else {
                            Float qte = Float.parseFloat(food_qte.getText().toString());
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(FoodList.this);
                            // Rows show fat, sugar and protein in oz when the user prefers it, and
                            // Google Fit takes them in grams.
                            if (sharedPreferences.getString("pref_key_metric_weight_food", "g").equalsIgnoreCase("oz")) {
                                fat_value = fat_value / 0.035274F;
                                sugar_value = sugar_value / 0.035274F;
                                protein_value = protein_value / 0.035274F;
                            }
                            openAlertDialog(sharedPreferences, qte_ref_value, name_food, qte, calorie_value, fat_value, sugar_value, protein_value);
                        }

                    }

                });
        // The tracker is created once per name and reused from mTrackers.
        Tracker t = getTracker(TrackerName.APP_TRACKER);
        t.setScreenName("Food List");
        t.enableAdvertisingIdCollection(true);
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * Fetches the food list JSON from the server and parses it into an ArrayList
     */
    private class GetFoodList extends AsyncTask<Integer, Void, ArrayList<HashMap<String, String>>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the screen stays blocked until onPostExecute dismisses it.
            pDialog = new ProgressDialog(FoodList.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Integer... params) {
            ServiceHandler sh = new ServiceHandler();
            //Passe the JSON Link ID with the Posted Data
            String jsonStr = sh.makePostServiceCall(url_request_list_food, params[0], Locale.getDefault().getLanguage());
            ArrayList<HashMap<String, String>> nutrition = new ArrayList<HashMap<String, String>>();
            // On a JSONException the empty list is returned, so the screen shows no rows and the
            // search finds nothing.
            try {
                // Getting converted JSON into an ArryList
                nutrition = jsonFoodParser.getNutrient(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return nutrition;
        }

        @Override
        protected void onPostExecute(final ArrayList<HashMap<String, String>> result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // Registered only once the data has arrived, so every filter pass runs over the full
            // fetched list.
            search.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // When user changed the Text
                    String search_string = search.getText().toString();
                    ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
                    // Case-insensitive substring match on FOOD_NAME; an empty search matches every
                    // item. Each keystroke builds a new adapter.
                    try {
                        for (int i = 0; i < result.size(); i++) {
                            if (result.get(i).get("FOOD_NAME").toLowerCase().contains(search_string.toLowerCase())) {
                                list.add(result.get(i));
                            }
                        }
                    } catch (NullPointerException e) {
                        Log.e("exception", e.toString());
                    }
                    FoodAdapter adapter = new FoodAdapter(createList(list), getApplicationContext());
                    recList.setAdapter(adapter);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            //Adapter
            FoodAdapter adapter = new FoodAdapter(createList(result), getApplicationContext());
            recList.setAdapter(adapter);
        }
    }

    /**
     * Convert ArrayList<HashMap<String,String>> to Object so it can pass easier to Adapter
     *
     * @param result nutrition JSON Data
     * @return the nutrition facts, converted to oz if the user prefers it
     */
    private List<NutritionInfo> createList(ArrayList<HashMap<String, String>> result) {
        List<NutritionInfo> result_NutritionFacts = new ArrayList<NutritionInfo>();
        //Get the User Unit Preference
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(FoodList.this);
        // Defaults to grams when the user has never set a weight unit.
        String foodWeightUnit = sharedPreferences.getString("pref_key_metric_weight_food", "g");
        //If the JSON Nutrition Fact is Equal to the user Pref don't Convert
        // But If you are in Need to Convert the JSON_NUTRITION
        if (foodWeightUnit.equalsIgnoreCase("oz")) {
            for (int i = 0; i < result.size(); i++) {
                NutritionInfo ci = new NutritionInfo();
                //Put the JSON_Nutrition in an Object Class class for simplicity
                ci.calorie = result.get(i).get("CALORIE");
                ci.name = result.get(i).get("FOOD_NAME");
                // grams to ounces
                ci.protein = String.valueOf(Utils.round(Float.parseFloat(result.get(i).get("PROTEIN")) * 0.035274F, 2));
                ci.fat = String.valueOf(Utils.round(Float.parseFloat(result.get(i).get("FAT")) * 0.035274F, 2));
                ci.sugar = String.valueOf(Utils.round(Float.parseFloat(result.get(i).get("SUGAR")) * 0.035274F, 2));
                ci.qte_ref = result.get(i).get("QTE_UNIT");
                // Only a reference whose text equals "1" is shown per serving; a per-100 g
                // reference is converted to oz.
                if (ci.qte_ref.equalsIgnoreCase(String.valueOf(1))) {
                    ci.qte_ref_unit = "serving";
                } else{
                    ci.qte_ref = String.valueOf(Utils.round(Float.parseFloat(ci.qte_ref) * 0.035274F, 1));
                    ci.qte_ref_unit = "oz";
                }
                ci.fat_unit = "oz";
                ci.sugar_unit = "oz";
                ci.protein_unit = "oz";
                result_NutritionFacts.add(ci);
            }
        } else {
            for (int i = 0; i < result.size(); i++) {
                NutritionInfo ci = new NutritionInfo();
                //Put the JSON in an Object Class class for simplicity
                ci.calorie = result.get(i).get("CALORIE");
                ci.name = result.get(i).get("FOOD_NAME");
                ci.protein = result.get(i).get("PROTEIN");
                ci.fat = result.get(i).get("FAT");
                ci.sugar = result.get(i).get("SUGAR");
                ci.qte_ref= result.get(i).get("QTE_UNIT");
                // Only the exact text "1" marks a per-portion reference; any other value is
                // treated as grams.
                if (ci.qte_ref.equalsIgnoreCase(String.valueOf(1))) {
                    ci.qte_ref_unit = "portion";
                } else{
                    ci.qte_ref_unit = "g";
                }
                ci.fat_unit = "g";
                ci.sugar_unit = "g";
                ci.protein_unit = "g";
                //NutritionInfo and its parameters added to Container Object
                result_NutritionFacts.add(ci);
            }
        }
        return result_NutritionFacts;
    }

    /**
     * Build a {@link GoogleApiClient} that will authenticate the user and allow the application
     * to connect to Fitness APIs. Connection state changes and failures are only logged.
     */
    private void buildFitnessClient() {
        // Create the Google API Client
        mClient = new GoogleApiClient.Builder(this)
                .addApi(Fitness.HISTORY_API)
                .addApi(Fitness.RECORDING_API)
                .addApi(Fitness.CONFIG_API)
                .addApi(Fitness.SESSIONS_API)
                .addScope(new Scope(Scopes.FITNESS_ACTIVITY_READ))
                .addScope(new Scope(Scopes.FITNESS_ACTIVITY_WRITE))
                .addScope(new Scope(Scopes.FITNESS_LOCATION_WRITE))
                .addScope(new Scope(Scopes.FITNESS_NUTRITION_WRITE))
                .addScope(new Scope(Scopes.FITNESS_BODY_WRITE))
                .addConnectionCallbacks(
                        new GoogleApiClient.ConnectionCallbacks() {
                            @Override
                            public void onConnected(Bundle bundle) {
                                Log.i(TAG, "Connected to Fitness API!!!");
                            }

                            @Override
                            public void onConnectionSuspended(int i) {
                                // If your connection to the sensor gets lost at some point,
                                // you'll be able to determine the reason and react to it here.
                                if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
                                    Log.i(TAG, "Connection lost.  Cause: Network Lost.");
                                } else if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
                                    Log.i(TAG, "Connection lost.  Reason: Service Disconnected");
                                }
                            }
                        }
                )
                .addOnConnectionFailedListener(
                        new GoogleApiClient.OnConnectionFailedListener() {
                            // Called whenever the API client fails to connect.
                            @Override
                            public void onConnectionFailed(@NonNull ConnectionResult result) {
                                Log.i(TAG, "Connection failed. Cause: " + result.toString());
                            }
                        }
                )
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "Processing onActivityResult...");
        // Only the OAuth request is handled here, and it always ends the pending auth state.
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
        Log.i(TAG, "Connecting...");
        // Paired with onStop, so the client is connected only while the activity is visible.
        if(mClient != null){
            mClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A client still connecting is stopped too; onStart connects again.
        if (mClient != null && (mClient.isConnected() || mClient.isConnecting())) {
            mClient.disconnect();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(AUTH_PENDING, authInProgress);
    }

    /**
     * Build a nutrition data set for this application holding a single data point
     * with the given food, nutrients and meal type.
     */
    private DataSet insertNutritionData(String name_food, Float calorie_food, Float fat_food, Float sugar_food, Float protein_food, int meal_type) {
        // Begin by creating the data source
        long now = System.currentTimeMillis();
        DataSource nutritionSource = new DataSource.Builder()
                .setAppPackageName(getApplicationContext().getPackageName())
                .setType(DataSource.TYPE_RAW)
                .setDataType(DataType.TYPE_NUTRITION)
                .build();
        DataSet dataSet = DataSet.create(nutritionSource);
        // Create the data point.
        DataPoint dataPoint = DataPoint.create(nutritionSource);
        dataPoint.setTimestamp(now, TimeUnit.MILLISECONDS);
        dataPoint.getValue(Field.FIELD_FOOD_ITEM).setString(name_food);
        dataPoint.getValue(Field.FIELD_NUTRIENTS).setKeyValue(Field.NUTRIENT_CALORIES, calorie_food);
        dataPoint.getValue(Field.FIELD_NUTRIENTS).setKeyValue(Field.NUTRIENT_SUGAR, sugar_food);
        dataPoint.getValue(Field.FIELD_NUTRIENTS).setKeyValue(Field.NUTRIENT_TOTAL_FAT, fat_food);
        dataPoint.getValue(Field.FIELD_NUTRIENTS).setKeyValue(Field.NUTRIENT_PROTEIN, protein_food);
        // Google Fit reads 1 as breakfast, 2 as lunch, 3 as dinner and 4 as snack, with 0 meaning
        // unknown. The dialog's position + 1 matches these only if R.array.meal_type lists the
        // meals in that order.
        dataPoint.getValue(Field.FIELD_MEAL_TYPE).setInt(meal_type);
        // Create a data set
        dataSet.add(dataPoint);
        return dataSet;
    }


    /**
     * Deletes the nutrition data of the last two weeks from Google Fit
     */
    public void deleteAllDataFromFit() {
        //First, create a new TimeInterval object
        //Crate a new calendar instance
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        //Subtract 2 weeks from the end time
        cal.add(Calendar.WEEK_OF_YEAR, -2);
        long startTime = cal.getTimeInMillis();
        //Create a delete request object, providing a data type and a time interval
        DataDeleteRequest request = new DataDeleteRequest.Builder()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                .addDataType(DataType.TYPE_NUTRITION)
                .build();
        //invoke the History API with the Google API client object and delete request
        PendingResult<Status> pendingResult =
                Fitness.HistoryApi.deleteData(mClient, request);
        //check that the data was successfully deleted
        pendingResult.setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                if (status.isSuccess()) {
                    Log.i(TAG, "Successfully deleted today's step count data");
                } else {
                    //the deletion was unsuccessful
                    Log.i(TAG, "Failed to delete today's step count data");
                }
            }
        });
    }

    /**
     * Params must be, in order: a String name, boxed Float calorie, fat, sugar and protein values,
     * and an Integer meal type. Any other boxed type fails the casts.
     */
    private class InsertAndVerifyNutritionTask extends AsyncTask<Object, Void, Void> {

        protected Void doInBackground(Object... params) {
            // Put the data creation in this method
            String name = (String) params[0];
            float calorie = (float) params[1];
            float fat = (float) params[2];
            float sugar = (float) params[3];
            float protein = (float) params[4];
            int meal_type = (int) params[5];
            DataSet dataSet = insertNutritionData(name, calorie, fat, sugar, protein, meal_type);
            Log.i(TAG, "dataSet : " + dataSet);
            // Invoke the History API to insert the data and await the result, which is
            // possible here because of the {@link AsyncTask}. Always include a timeout when
            // calling await() to prevent hanging that can occur from the service being shutdown
            // because of low memory or other conditions.
            Log.i("jArr", "Inserting the dataset in the History API");
            // await() blocks, so this must stay off the main thread. The one-minute limit keeps
            // the task from waiting forever.
            com.google.android.gms.common.api.Status insertStatus =
                    Fitness.HistoryApi.insertData(mClient, dataSet).await(1, TimeUnit.MINUTES);
            // Before querying the data, check to see if the insertion succeeded.
            if (!insertStatus.isSuccess()) {
                Log.i("jArr", "There was a problem inserting the dataset.");
                // Toasts must be shown on the UI thread, not on this background thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FoodList.this, getResources().getString(R.string.data_insert_fail), Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                Log.i("jArr", "Data insert was successful!");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FoodList.this, getResources().getString(R.string.data_insert_success), Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }
    }


    /**
     * Create an AlertDialog to have the type of the Food Consumed
     */
    public void openAlertDialog(SharedPreferences sharedPreferences, final Float qte_ref_value, final TextView name_food, final Float qte, final Float calorie_value, final Float fat_value, final Float sugar_value, final Float protein_value) {
        // No item is checked at first (-1). If OK is pressed without a choice, the previous
        // meal_type is reused, which starts at 0.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setSingleChoiceItems(R.array.meal_type, -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Position + 1, so the first list entry is stored as 1.
                        setMealType(which + 1);
                    }
                });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //1. If servings for that food
                if(qte_ref_value == 1){
                    new InsertAndVerifyNutritionTask().execute(name_food.getText().toString()+"/"+String.valueOf(qte), qte * calorie_value, qte * fat_value, qte * sugar_value,
                            qte * protein_value, getMealType());

                }
                //2. Reference quantity is 100 g (or its oz equivalent)
                else if(qte_ref_value == 100 || qte_ref_value ==Utils.round(3.5274f,1)){
                    //If the USER pref is oz but the Food nutrition is in g (need to convert)
                    if(sharedPreferences.getString("pref_key_metric_weight_food", "g").equalsIgnoreCase("oz")){
                        // Scales per ounce of the 3.5274 oz reference. For example, 7 oz of a 200
                        // kcal food gives 7 × 200 / 3.5274 ≈ 396.9 kcal.
                        new InsertAndVerifyNutritionTask().execute(name_food.getText().toString()+"/"+String.valueOf(qte), qte * calorie_value / 3.5274f, qte * fat_value / 3.5274f, qte * sugar_value / 3.5274f,
                                qte * protein_value / 3.5274f, getMealType());
                    }else {
                        // Per-100 g values scaled to the entered grams. For example, 150 g of a
                        // 200 kcal food gives 300 kcal.
                        new InsertAndVerifyNutritionTask().execute(name_food.getText().toString()+"/"+String.valueOf(qte), qte * calorie_value / 100, qte * fat_value / 100, qte * sugar_value / 100,
                                qte * protein_value / 100, getMealType());
                    }
                }

            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    /**
     * Store the meal type chosen in the dialog (list position + 1)
     */
    public void setMealType(int meal_type) {
        this.meal_type = meal_type;
    }

    public int getMealType() {
        return this.meal_type;
    }

    /**
     * Method to inflated the app bar with a list of menu item
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_category_food, menu);
        return true;
    }

    /**
     * Method to handle the functionality of the item click from the app bar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // After the delete runs, the item still reaches the superclass handler.
            case R.id.delete_alldata:
                deleteAllDataFromFit();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Synchronized so two callers cannot each create a tracker for the same name. GLOBAL_TRACKER
     * and ECOMMERCE_TRACKER share one configuration file but get separate instances.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker tracker ;
            if(trackerId == TrackerName.APP_TRACKER){
                tracker= analytics.newTracker(PROPERTY_ID);
            }else if(trackerId == TrackerName.GLOBAL_TRACKER) {
                tracker= analytics.newTracker(R.xml.global_tracker);
            } else {
                tracker= analytics.newTracker(R.xml.global_tracker);
            }
            mTrackers.put(trackerId,tracker);
        }
        return mTrackers.get(trackerId);
    }

}
