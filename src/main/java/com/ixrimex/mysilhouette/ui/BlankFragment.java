/*
 * Builds a dashboard of weight, schedule and calorie figures from two sources. The first is a
 * local WeightDAO, read on the main thread when the view is built. The second is Google Fit, read
 * once the GoogleApiClient built in onCreate connects in onStart. onConnected queues AsyncTasks
 * that block on await in doInBackground and write shared fields and views in onPostExecute on the
 * main thread. The last task queued combines the expended, consumed and weight lists with the
 * calorie need and reports the advice to the host through OnDataSelectedListener. onStop
 * disconnects, and the next onStart reruns every read.
 */
package com.ixrimex.mysilhouette.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.FillFormatter;
import com.github.mikephil.charting.interfaces.LineDataProvider;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessActivities;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataTypeCreateRequest;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.fitness.result.DataReadResult;
import com.google.android.gms.fitness.result.DataTypeResult;
import com.ixrimex.mysilhouette.AddBodyMeasurement;
import com.ixrimex.mysilhouette.Add_Calorie;
import com.ixrimex.mysilhouette.Add_Weight;
import com.ixrimex.mysilhouette.Interface.BaseBackPressedListener;
import com.ixrimex.mysilhouette.Main2Activity;
import com.ixrimex.mysilhouette.R;
import com.ixrimex.mysilhouette.Utils.CalorieAdvise;
import com.ixrimex.mysilhouette.Utils.JodaTime;
import com.ixrimex.mysilhouette.Utils.Utils;
import com.ixrimex.mysilhouette.model.DAO.WeightDAO;
import com.ixrimex.mysilhouette.model.POJO.Weight;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The host activity must implement OnDataSelectedListener, which onAttach enforces, and must be a
 * Main2Activity, because onCreateView casts to it.
 */
public class BlankFragment extends Fragment {

    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Four ARGB colors with the same CC alpha, handed whole to the pie data set by
     * setPieChartData. The pie always has three slices, so the first three colors apply, one per
     * slice in fat, sugar, protein order.
     */
    public static final int[] COLORS = {
            Color.parseColor("#CCFF9800"), Color.parseColor("#CCB2DFDB"),
            Color.parseColor("#CC5DA5DA"),Color.parseColor("#CC9800ff")
    };
    /**
     * The text views below are bound in onCreateView. The Fit tasks' onPostExecute methods and
     * dumpDataSet write them later, so they must be bound before any connection delivers results.
     */
    AppCompatTextView value_weight;
    AppCompatTextView textview_calorie_value;
    AppCompatTextView textview_calorie_consumed_value;
    AppCompatTextView textview_calorie_needed_value;
    AppCompatTextView textview_calorie_expended_value;
    AppCompatTextView textview_calorie_deficit_value;

    /**
     * Filled only by dumpDataSet. Until then it shows the no-data text set in initPieChart.
     */
    PieChart calorie_pie_chart;
    /**
     * Set in onAttach. The add-food button reads the user name and mail from it, and
     * ReadCalorieConsumedWeekTask reports the deficit and weight loss through it.
     */
    OnDataSelectedListener mCallback;
    /**
     * Nutrient amounts as strings in fat, sugar, protein order. setPieChartData parses them back
     * to floats and treats them as grams.
     */
    ArrayList<String> pie_data = new ArrayList<String>();
    ArrayList<String> name_data = new ArrayList<String>();

    /**
     * Written by getActivityToday with the Fit name of today's activity; left unchanged when the
     * read fails.
     */
    String dailyActivity;

    AppCompatTextView last_day_weigh;
    AppCompatTextView txt_weigth_delay;
    AppCompatTextView unit_weight;

    /**
     * Lazy cache for getTracker, so each TrackerName gets one Tracker for the fragment's life.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();
    /**
     * Indexed by Utils.getMonthFromMillisecond in setLineChartData, so that helper must return 0
     * to 11.
     */
    String[] monthNames = { "Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
    private static final String TAG = "LogSessionActivity";
    private static final int REQUEST_OAUTH = 1;
    private static final String AUTH_PENDING = "auth_state_pending";
    /**
     * Property id passed to newTracker for APP_TRACKER only; the other tracker names use the XML
     * config.
     */
    private static final String PROPERTY_ID = "UA-00000000-0";
    /**
     * Used only to format the range logged by RequestBodyMeasurement.
     */
    private static final String DATE_FORMAT = "dd.MM.yyyy HH:mm:ss";

    /**
     * Built in onCreate, connected in onStart, disconnected in onStop. Every Fit read in this
     * class passes it to an API call from a background thread and waits with await.
     */
    private GoogleApiClient mClient = null;
    private boolean authInProgress = false;

    private LineChart mChart;
    private LineChart mChart_bm;

    /**
     * Either "kg" or "lbs", set in onCreateView from the weight preference and sent with the
     * weekly weight loss.
     */
    String unitWeight;
    SharedPreferences sharedPreferences;

    /**
     * Names used to build the custom body-measurement type names. RequestBodyMeasurement builds
     * its lookup name from the spinner item, so a spinner entry finds a type only if it matches
     * one of these strings exactly.
     */
    ArrayList<String> bm_list = new ArrayList<String>();
    /**
     * Written by each successful creation callback. With several types created, it holds whichever
     * callback answered last.
     */
    DataType customBodyMeasurementType;
    /**
     * Calories expended today, excluding still, in_vehicle and unknown buckets, set by
     * printActivityData. It stays 0 until CalorieActivitiesTask posts, and dumpDataSet adds it
     * into the deficit.
     */
    Float dailyCalories = 0f;
    /**
     * Result of the latest body-measurement history read, written on a worker thread by
     * getDataSet.
     */
    DataReadResult dataReadResult;

    /**
     * Holds an entry for each activity seen in today's buckets. printActivityData only ever stores
     * 0 as the value.
     */
    Map<String, Float> activity_calorie_map = new HashMap<String, Float>();
    /**
     * Nutrient values from the last data point dumpDataSet handled. A key missing from the point
     * becomes 0 there.
     */
    Float fat_value, sugar_value, protein_value, calorie_value;
    /**
     * One list reused for each body-measurement read: cleared, refilled and charted by
     * dumpBodyMeasurementData.
     */
    ArrayList<Float> bm_measurement = new ArrayList<>();
    /**
     * Current spinner selections. onConnected passes both to ReadBodyMeasurementTask, so
     * onCreateView sets them before any connection.
     */
    String bm_name;
    String periodChoosen;

    /**
     * Inputs to CalorieAdvise. weightList and expendedCalorieList stay null until
     * ReadWeightWeekTask and CaloriePerDayPerActivitiesTask post.
     */
    ArrayList<Float> calorieConsumedList = new ArrayList<Float>();
    ArrayList<Float> weightList;
    ArrayList<Float> expendedCalorieList;


    /**
     * Creates the fragment with both strings stored in its arguments bundle under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    public static BlankFragment newInstance(String param1, String param2) {
        BlankFragment fragment = new BlankFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needs an attached activity, since the preferences and the Fit client are built from
        // getActivity().
        super.onCreate(savedInstanceState);

        // Default preferences hold every user setting read here: weight and food units, goal,
        // pace, gender, height, age and activity level.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        // Filled before buildFitnessClient. The client only connects in onStart, so onConnected
        // always sees the full list.
        bm_list.add(getResources().getString(R.string.bust));
        bm_list.add(getResources().getString(R.string.chest));
        bm_list.add(getResources().getString(R.string.arm));
        bm_list.add(getResources().getString(R.string.waist));
        bm_list.add(getResources().getString(R.string.hips));
        bm_list.add(getResources().getString(R.string.biceps));
        bm_list.add(getResources().getString(R.string.thigh));
        // Builds the client only. onStart makes the connection, and the reads follow in
        // onConnected.
        buildFitnessClient() ;

    }

    public void setUnit_weight(String unit_weight) {
        this.unitWeight = unit_weight;
    }

    public String getUnitWeight() {
        return unitWeight;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_blank, container, false);

        FragmentActivity activity = getActivity();
        ((Main2Activity) activity).setOnBackPressedListener(new BaseBackPressedListener(activity));

        unit_weight = (AppCompatTextView) view.findViewById(R.id.unit_weight);

        // Only "kg", in any case, selects kilograms; any other stored value shows and reports
        // "lbs".
        String kg_lbs_useMetric = sharedPreferences.getString("pref_key_metric_weight", "kg");

        if(kg_lbs_useMetric.equalsIgnoreCase("kg")){
            unit_weight.setText("kg");
            setUnit_weight("kg");
        }else {
            unit_weight.setText("lbs");
            setUnit_weight("lbs");
        }

        // Get the ad view.
        NativeExpressAdView nativeAdView = (NativeExpressAdView)
                view.findViewById(R.id.ad_view);

        // Request a Google Advertisement.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Load the request into the ad view.
        nativeAdView.loadAd(adRequest);

        // These three reads hit the local WeightDAO on the main thread before any Fit data exists.
        displayLastWeight(view);
        displayLastDateWeigh(view);
        displayGapPlanning(view);


        textview_calorie_value = (AppCompatTextView) view.findViewById(R.id.calorie_value);
        textview_calorie_consumed_value = (AppCompatTextView) view.findViewById(R.id.calorie_consumed_value);

        // getCalorieNeeded returns 0 when no weight is stored, or when the gender or activity
        // preference matches none of its strings. The remaining-calorie and deficit views are
        // filled later by dumpDataSet.
        Float c = getCalorieNeeded();
        textview_calorie_needed_value = (AppCompatTextView) view.findViewById(R.id.calorie_needed_value);
        textview_calorie_needed_value.setText(String.valueOf(Math.round(c)));

        textview_calorie_expended_value = (AppCompatTextView) view.findViewById(R.id.calorie_expended_value);
        textview_calorie_deficit_value = (AppCompatTextView) view.findViewById(R.id.calorie_deficit_value);

        mChart = (LineChart) view.findViewById(R.id.line_chart_weight);
        initLineChart(mChart);
        // Charts all locally stored weights at once; the Fit reads do not touch this chart.
        setLineChartData();

        mChart_bm = (LineChart) view.findViewById(R.id.bm_linechart);
        // Stays empty until a ReadBodyMeasurementTask posts a data set.
        initLineChartBodyMeasurement(mChart_bm);

        calorie_pie_chart = (PieChart) view.findViewById(R.id.calorie_pie_chart);
        initPieChart(calorie_pie_chart);


        final FloatingActionButton btn_add_calorie_food = (FloatingActionButton) view.findViewById(R.id.add_calorie_food);
        btn_add_calorie_food.setSize(1);
        btn_add_calorie_food.setIcon(R.mipmap.ic_food_white_18dp);
        btn_add_calorie_food.setTitle(getResources().getString(R.string.add_food));
        btn_add_calorie_food.setVisibility(View.VISIBLE);
        btn_add_calorie_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent open_addcalorie_activity = new Intent(getActivity(), Add_Calorie.class);
                Bundle b = new Bundle();
                // mCallback comes from onAttach, which runs before onCreateView, so it is set when
                // the button can be clicked.
                b.putString("user_name", mCallback.getUserName());
                b.putString("user_mail", mCallback.getUserMail());

                open_addcalorie_activity.putExtras(b);
                startActivity(open_addcalorie_activity);


            }
        });

        final FloatingActionButton btn_add_weigth = (FloatingActionButton) view.findViewById(R.id.add_weight);
        btn_add_weigth.setSize(1);
        btn_add_weigth.setIcon(R.mipmap.ic_scale_bathroom_white_18dp);
        btn_add_weigth.setTitle(getResources().getString(R.string.add_weight));
        btn_add_weigth.setVisibility(View.VISIBLE);
        btn_add_weigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent open_addweight_activity = new Intent(getActivity(), Add_Weight.class);
                startActivity(open_addweight_activity);

            }
        });

        final FloatingActionButton btn_add_body_measurement = (FloatingActionButton) view.findViewById(R.id.add_body_measurement);
        btn_add_body_measurement.setSize(1);
        btn_add_body_measurement.setIcon(R.mipmap.ic_ruler_white_18dp);
        btn_add_body_measurement.setTitle(getResources().getString(R.string.add_body_measurement));
        btn_add_body_measurement.setVisibility(View.VISIBLE);
        btn_add_body_measurement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent open_addbodymeasurement_activity = new Intent(getActivity(), AddBodyMeasurement.class);
                startActivity(open_addbodymeasurement_activity);

            }
        });

        Spinner spinner = (Spinner) view.findViewById(R.id.spinner_bm);
// Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.body_measurement_list, android.R.layout.simple_spinner_item);
// Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// Apply the adapter to the spinner
        spinner.setAdapter(adapter);
        // Reads the adapter's first item now, so onConnected has a name even if it runs before the
        // listener first fires.
        bm_name = spinner.getSelectedItem().toString();

        // A Spinner reports its initial selection once laid out, so the read for it runs without
        // any user action. The read only runs if the Fitness client is already connected.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                bm_name = (parent.getItemAtPosition(position)).toString();

                // When the client is not connected, the selection is only stored, and onConnected
                // later reads with it.
                if (mClient != null) {
                    if (mClient.isConnected()) {
                        new ReadBodyMeasurementTask().execute(parent.getItemAtPosition(position).toString(), periodChoosen);

                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Spinner spinner_period = (Spinner) view.findViewById(R.id.spinner_period);
// Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter_period = ArrayAdapter.createFromResource(getActivity(),
                R.array.period_list, android.R.layout.simple_spinner_item);
// Specify the layout to use when the list of choices appears
        adapter_period.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// Apply the adapter to the spinner
        spinner_period.setAdapter(adapter_period);
        // Set before the listener first fires, so a read started by an earlier connection has a
        // period.
        periodChoosen = spinner_period.getSelectedItem().toString();

        spinner_period.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                // A period change rereads with the currently stored measurement name, bm_name.
                periodChoosen = (parent.getItemAtPosition(position)).toString();

                if (mClient != null) {
                    if (mClient.isConnected()) {
                        new ReadBodyMeasurementTask().execute(bm_name, periodChoosen);

                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Builds the APP_TRACKER on first use and reuses it on later view creations.
        Tracker t = getTracker(TrackerName.APP_TRACKER);

        // Set screen name.
        t.setScreenName("Review Board");
        // Advertising id collection is switched on before the screen-view hit is sent, so the hit
        // carries it.
        t.enableAdvertisingIdCollection(true);

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());

        return view;
    }

    /**
     * Synchronized so that concurrent callers cannot both miss the cache and create two trackers
     * for one name. ECOMMERCE_TRACKER falls to the last branch and gets the same XML config as
     * GLOBAL_TRACKER.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(getActivity());
            Tracker tracker;
            if(trackerId == TrackerName.APP_TRACKER) {
                tracker = analytics.newTracker(PROPERTY_ID);
            }
            else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                tracker = analytics.newTracker(R.xml.global_tracker);
            }
            else{
                tracker = analytics.newTracker(R.xml.global_tracker);
            }
            mTrackers.put(trackerId, tracker);

        }
        return mTrackers.get(trackerId);
    }

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Sets up the pie's look once. Data arrives later through setPieChartData.
     */
    public void initPieChart(PieChart pieChart){
        pieChart.setDescription("");
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColorTransparent(true);

        pieChart.getLegend().setEnabled(false);
        pieChart.setDrawCenterText(true);
        pieChart.setDrawSliceText(true);

        pieChart.setNoDataText(getResources().getString(R.string.empty_pie_data));

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setCenterTextTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Black.ttf"));

        String g_oz_usePref = sharedPreferences.getString("pref_key_metric_weight_food", "g");

        // The center text is the raw food-unit preference, "g" by default, so it labels the
        // slices' unit.
        pieChart.setCenterText(g_oz_usePref);

        pieChart.setCenterTextColor(getResources().getColor(R.color.primary_text));

        pieChart.setTransparentCircleAlpha(110);

        // radius of the center hole in percent of maximum radius
        pieChart.setHoleRadius(40f);
        pieChart.setTransparentCircleRadius(46f);


        // enable rotation of the chart by touch
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);

        pieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

    }

    /**
     * count is the last index, not the size: count + 1 entries are read from both lists, so each
     * list needs at least that many items. With count 2, as dumpDataSet passes, there are three
     * slices. Value i is placed at x index i and labelled by name_data at index i.
     */
    private void setPieChartData(int count, ArrayList<String> pie_data,  ArrayList<String> name_data, PieChart pieChart) {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();


        ArrayList<String> xVals = new ArrayList<String>();

        // Only the "g" setting keeps grams. Any other food unit converts each value with 0.035274
        // per gram, so 100 g becomes 3.5274.
        if(sharedPreferences.getString("pref_key_metric_weight_food", "g").equalsIgnoreCase("g")){

            for (int i = 0; i < count + 1; i++) {

                yVals1.add(new Entry(Float.parseFloat(pie_data.get(i)), i));

            }

        }else{

            // grams to ounces
            for (int i = 0; i < count + 1; i++) {

                yVals1.add(new Entry(( Float.parseFloat(pie_data.get(i))*0.035274f), i));

            }
        }

        for (int i = 0; i < count + 1; i++) {


            xVals.add(name_data.get(i));

        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(6f);

        dataSet.setValueTextColor(Color.parseColor("#ffffff"));
        dataSet.setValueTextSize(8f);

        Typeface face = Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Medium.ttf");
        dataSet.setValueTypeface(face);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : COLORS)
            colors.add(c);

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);

        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        pieChart.invalidate();
    }




    /**
     * Weight chart setup: no offsets, hidden y axes and legend, touch off, and a limit line at the
     * goal weight.
     */
    public void initLineChart(LineChart lineChart){


        lineChart.setViewPortOffsets(0, 0, 0, 0);

        // no description text
        lineChart.setDescription("");
        lineChart.setEnabled(false);

        lineChart.setNoDataText(getResources().getString(R.string.add_two_data_chartline));

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(getResources().getColor(R.color.secondary_text));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);

        Typeface face = Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Medium.ttf");
        xAxis.setTypeface(face);


        YAxis LeftAxis = lineChart.getAxisLeft();

        // The goal preference may hold non-numeric characters. The stripping in the next statement
        // handles that, the same way displayGapPlanning does.
        String weight_goal = sharedPreferences.getString("pref_key_weight_goal", "70f");
        // All but digits and the decimal point are stripped before parsing, so the default "70f"
        // becomes 70 and "68.5" stays 68.5. If nothing is left after stripping, parseFloat throws.
        LimitLine limitLine = new LimitLine(Float.parseFloat(weight_goal.replaceAll("[^0-9.]", "")), "");
        limitLine.setTypeface(face);
        limitLine.setTextSize(12f);
        limitLine.setLineWidth(2f);
        limitLine.setLineColor(Color.parseColor("#ffffff"));
        limitLine.setTextColor(Color.WHITE);

        LeftAxis.addLimitLine(limitLine);
        LeftAxis.setStartAtZero(false);
        // The axis minimum is fixed at 40 in either weight unit.
        LeftAxis.setAxisMinValue(40f);
        LeftAxis.setDrawGridLines(true);
        LeftAxis.setDrawAxisLine(false);
        LeftAxis.setEnabled(false);


        YAxis RightAxis = lineChart.getAxisRight();
        RightAxis.setEnabled(false);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);


// disable touch gestures
        lineChart.setTouchEnabled(false);

// enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);

    }


    /**
     * Same setup as initLineChart, but with inner offsets and no goal line, because body
     * measurements have no target here.
     */
    public void initLineChartBodyMeasurement(LineChart lineChart){

        lineChart.setViewPortOffsets(30, 20, 30, 0);

//  no description text
        lineChart.setDescription("");
        lineChart.setEnabled(false);

        lineChart.setNoDataText(getResources().getString(R.string.add_two_data_chartline));

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(getResources().getColor(R.color.secondary_text));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);

        Typeface face = Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Medium.ttf");
        xAxis.setTypeface(face);


        YAxis LeftAxis = lineChart.getAxisLeft();

        LeftAxis.setStartAtZero(false);
        LeftAxis.setAxisMinValue(40f);
        LeftAxis.setDrawGridLines(true);
        LeftAxis.setDrawAxisLine(false);
        LeftAxis.setEnabled(false);

        YAxis RightAxis = lineChart.getAxisRight();
        RightAxis.setEnabled(false);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);


// disable touch gestures
        lineChart.setTouchEnabled(false);

// enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);

    }

    /**
     * Charts the values in list order at x indexes 0 to size-1, with blank labels. An empty list
     * gives a data set with no entries.
     */
    private void setLineChartDataBodyMeasurement(ArrayList<Float> Yvalue) {


        ArrayList<String> xVals = new ArrayList<String>();


        for (int i = 0; i < Yvalue.size(); i++) {

            xVals.add("");

        }

        ArrayList<Entry> vals1 = new ArrayList<Entry>();

        for (int i = 0; i < Yvalue.size(); i++) {
            // coordinate expected for line graph
            vals1.add(new Entry(Yvalue.get(i), i));
        }

// create
        LineDataSet set1 = new LineDataSet(vals1, "");
// setup
        set1.setDrawValues(false);
        set1.setDrawCubic(true);
        set1.setCubicIntensity(0.2f);
        set1.setDrawFilled(true);
        set1.setLineWidth(2f);
        set1.setHighLightColor(Color.parseColor("#FF9800"));
        set1.setColor(Color.parseColor("#FF9800"));
        set1.setFillColor(Color.parseColor("#FF9800"));
        set1.setFillAlpha(100);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setFillFormatter(new FillFormatter() {
            @Override
            public float getFillLinePosition(LineDataSet dataSet, LineDataProvider dataProvider) {
                // Fills down to y = -10, below the axis minimum of 40, so the shaded area reaches
                // the bottom of the chart.
                return -10;
            }
        });
        set1.setDrawCircles(false);

// create a data object with the datasets
        LineData data = new LineData(xVals, set1);
        data.setValueTextSize(7f);
        data.setDrawValues(true);

// set data

        mChart_bm.invalidate();
        mChart_bm.setData(data);

    }


    /**
     * Plots every weight from the local DAO in the order selectAll returns them, with x index i
     * for entry i.
     */
    private void setLineChartData() {


        ArrayList<String> xVals = new ArrayList<String>();

        WeightDAO weightDAO = new WeightDAO(getActivity());
        ArrayList<Weight> weightArrayList = weightDAO.selectAll();


        ArrayList<Integer> list_month = new ArrayList<Integer>();


        for(int i=0;i<weightArrayList.size();i++){

            // Adding at index i on a list of size i simply appends, so the indexes line up with
            // weightArrayList.
            list_month.add(i, Utils.getMonthFromMillisecond(weightArrayList.get(i).getTime()));
        }

        // label by month name when the data spans more than three months
        if(countMonths(list_month)>3){

            for (int i=0;i<weightArrayList.size();i++){
                xVals.add(i, monthNames[Utils.getMonthFromMillisecond(weightArrayList.get(i).getTime())]);
            }

        }else{
            for(int i=0;i<weightArrayList.size();i++){

                xVals.add(i, Utils.returnDate(weightArrayList.get(i).getTime(), 2));
            }

        }


        ArrayList<Entry> vals1 = new ArrayList<Entry>();

        for (int i = 0; i < weightArrayList.size(); i++) {
            // coordinate expected for line graph
            vals1.add(new Entry(weightArrayList.get(i).getValue_weight(), i));
        }

// create
        LineDataSet set1 = new LineDataSet(vals1, "");
// setup
        set1.setDrawValues(false);
        set1.setDrawCubic(true);
        set1.setCubicIntensity(0.2f);
        set1.setDrawFilled(true);
        set1.setLineWidth(2f);
        set1.setHighLightColor(Color.parseColor("#FF9800"));
        set1.setColor(Color.parseColor("#FF9800"));
        set1.setFillColor(Color.parseColor("#FF9800"));
        set1.setFillAlpha(100);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setFillFormatter(new FillFormatter() {
            @Override
            public float getFillLinePosition(LineDataSet dataSet, LineDataProvider dataProvider) {
                return -10;
            }
        });
        set1.setDrawCircles(false);

// create a data object with the datasets
        LineData data = new LineData(xVals, set1);
        data.setValueTextSize(9f);


// set data
        mChart.setData(data);

    }

    /**
     * Creates a fresh WeightDAO for each query. It shows the weight of the record select(1)
     * returns, rounded to one decimal by Utils.round, or N/A on an empty table.
     */
    public void displayLastWeight(View v){

        value_weight = (AppCompatTextView) v.findViewById(R.id.value_weight);

        if(new WeightDAO(getActivity()).dataCount()==0){

            value_weight.setText("N/A");
        }else{

            value_weight.setText(String.valueOf(Utils.round(new WeightDAO(getActivity()).select(1).getValue_weight(),1)));
        }

    }

    /**
     * Uses the same select(1) record as displayLastWeight and formats its time with returnDate
     * format 1.
     */
    public void displayLastDateWeigh(View v){

        last_day_weigh = (AppCompatTextView) v.findViewById(R.id.last_date_weigh);

        if(new WeightDAO(getActivity()).dataCount()==0){

            last_day_weigh.setText(getResources().getString(R.string.no_date));
        }else{

            last_day_weigh.setText(Utils.returnDate(new WeightDAO(getActivity()).select(1).getTime(),1));
        }
    }

    /**
     * Needs at least two stored weights. A positive Utils.computeTrendLine shows the trend-line
     * message. Otherwise gapSign decides ahead ("+") or late, and planningGap gives the day count,
     * both for the parsed goal and the pace from getLooseChoice.
     */
    public void displayGapPlanning(View v){

        txt_weigth_delay = (AppCompatTextView) v.findViewById(R.id.txt_weigth_delay);

        if(new WeightDAO(getActivity()).dataCount()>1){

            if(Utils.computeTrendLine(new WeightDAO(getActivity()))>0){
                txt_weigth_delay.setText(getResources().getString(R.string.trendline));
            }else{

                String weight_goal = sharedPreferences.getString("pref_key_weight_goal", "70f");

                // The goal is stripped to digits and dots as in initLineChart. An empty result
                // makes parseFloat throw and stops view creation.
                if(Utils.gapSign(new WeightDAO(getActivity()), Float.parseFloat(weight_goal.replaceAll("[^0-9.]", "")), getLooseChoice()).equalsIgnoreCase("+")){

                    txt_weigth_delay.setText(getResources().getString(R.string.ahead_of)+" "+Utils.planningGap(new WeightDAO(getActivity()), Float.parseFloat(weight_goal.replaceAll("[^0-9.]","")), getLooseChoice())+" "+getResources().getString(R.string.days_initial_schedule));
                }else{
                    txt_weigth_delay.setText(getResources().getString(R.string.late_of)+" "+Utils.planningGap(new WeightDAO(getActivity()), Float.parseFloat(weight_goal.replaceAll("[^0-9.]","")), getLooseChoice())+" "+getResources().getString(R.string.days_initial_schedule));
                }

            }

        }else{
            txt_weigth_delay.setText(getResources().getString(R.string.no_trendline_data));
        }
    }

    /**
     * Only the exact default string, in any case, gives 1; every other pace setting gives 2.
     */
    public int getLooseChoice(){

        int choice;

        String loose_choice = sharedPreferences.getString("pref_key_loose_weight_choice","500g/1.1lbs");

        if(loose_choice.equalsIgnoreCase("500g/1.1lbs")){
            choice = 1;
        }else{
            choice = 2;
        }

        return choice;
    }

    // counts month changes between consecutive entries
    public int countMonths(ArrayList<Integer> month){
        int c=1;
        for(int i=1;i<month.size();i++){

            if(month.get(i)!=month.get(i-1)){
                c=c+1;
            }

        }
        return c;
    }


    /**
     * Registers the History, Recording, Config and Sessions APIs, plus read and write scopes. The
     * callbacks below start every Fit read, and the client is not connected here.
     */
    private void buildFitnessClient() {
// Create the Google API Client
        mClient = new GoogleApiClient.Builder(getActivity())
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

                                Log.i(TAG, "Connected to Fitness API in the fragment!!!");

                                // With the platform's default serial executor, these tasks run one
                                // after another in queue order, each blocking its worker on await.
                                // CalorieActivitiesTask therefore posts dailyCalories before
                                // ReadNutritionTask uses it in the deficit.
                                new CalorieActivitiesTask().execute(); // async
                                new CaloriePerDayPerActivitiesTask().execute();

                                // false selects today's range and ignores the week count 0.
                                new ReadNutritionTask().execute(false, 0);// async

                                // Returns at once, since the creation results come through
                                // callbacks. A lookup that runs before a type exists gets no type,
                                // and the chart stays empty.
                                createCustomDataTypeBodyMeasurement(bm_list);

                                // Uses the selections stored by onCreateView and its spinner
                                // listeners.
                                new ReadBodyMeasurementTask().execute(bm_name, periodChoosen); // async

                                new ReadWeightWeekTask().execute(); // async
                                new ReadCalorieConsumedWeekTask().execute(); // async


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
                            public void onConnectionFailed(ConnectionResult result) {
                                // The failure is only logged. No resolution is started, so no data
                                // arrives until a later onStart connects.
                                Log.i(TAG, "Connection failed. Cause: " + result.toString());
                            }
                        }
                )
                .build();

    }


    /**
     * Each name gets a type called "com.ixrimex.mysilhouette.body_measurement_" plus the name,
     * with one float field of the same name. All requests go out together, and each callback
     * handles its own result.
     */
    public void createCustomDataTypeBodyMeasurement(ArrayList<String> names) {
        final SharedPreferences createdFlag = getActivity().getSharedPreferences("IsCustomDataTypeCreated", getActivity().MODE_PRIVATE);
        // The check itself sets the flag to true. This block runs only on the call that found it
        // false.
        if(!checkCustomDataTypeBodyMeasurementCreated()) {
            for (int i = 0; i < names.size(); i++) {
// Create a custom data type
                DataTypeCreateRequest request = new DataTypeCreateRequest.Builder()
                        .setName("com.ixrimex.mysilhouette.body_measurement_" + names.get(i))
                        .addField(names.get(i), Field.FORMAT_FLOAT)
                        .build();

                // Invoke the Config API with:
                PendingResult<DataTypeResult> pendingResult = Fitness.ConfigApi.createCustomDataType(mClient, request);



                pendingResult.setResultCallback(new ResultCallback<DataTypeResult>() {
                    @Override
                    public void onResult(DataTypeResult dataTypeResult) {
                        if (dataTypeResult.getStatus().isSuccess()) {



                            Log.d("custom_datatype", " custom_datatype created : " + dataTypeResult.getDataType());

                            customBodyMeasurementType = dataTypeResult.getDataType();

                        } else {

                            Log.d("custom_datatype", " custom_datatype not created");
                            // The next connection requests the types again.
                            createdFlag.edit().putBoolean("isCreated", false).apply();

                        }
                    }
                });
            }
        }
    }

    public boolean checkCustomDataTypeBodyMeasurementCreated(){

        // Returns the stored flag and sets it to true when it was false, so types are requested
        // once, and again only after a creation has failed and cleared the flag.
        boolean isCreated = getActivity().getSharedPreferences("IsCustomDataTypeCreated", getActivity().MODE_PRIVATE).getBoolean("isCreated", false);

        if(!isCreated){

            getActivity().getSharedPreferences("IsCustomDataTypeCreated", getActivity().MODE_PRIVATE).edit().putBoolean("isCreated", true).apply();
        }

        return isCreated;
    }

    /**
     * Must run off the main thread, because it blocks twice for up to a minute each. A period
     * matching none of the five localized strings leaves the start equal to now, an empty range.
     * Example: the one-month string sets the start to this time one month earlier.
     */
    public DataSet RequestBodyMeasurement(String body_measurement, String period) {
        /**
         * Build a {@link DataReadRequest} for calls to the History API.
         */
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();



        // Periods are compared with localized resource strings, so the period spinner array must
        // use the same texts.
        if(period.equalsIgnoreCase(getResources().getString(R.string.one_week))){
            cal.add(Calendar.WEEK_OF_YEAR, -1);

        }else if(period.equalsIgnoreCase(getResources().getString(R.string.one_month))){
            cal.add(Calendar.MONTH, -1);
        }else if(period.equalsIgnoreCase(getResources().getString(R.string.three_month))){
            cal.add(Calendar.MONTH, -3);
        }else if(period.equalsIgnoreCase(getResources().getString(R.string.six_month))){
            cal.add(Calendar.MONTH, -6);
        }else if(period.equalsIgnoreCase(getResources().getString(R.string.one_year))){
            cal.add(Calendar.MONTH, -12);
        }



// Set Range Start

        long startTime = cal.getTimeInMillis();

        SimpleDateFormat dateFormatBM = new SimpleDateFormat(DATE_FORMAT);

        Log.i("dateBM", "Range Start: " + dateFormatBM.format(startTime));
        Log.i("dateBM", "Range End: " + dateFormatBM.format(endTime));


// Start new Read Data Request
        PendingResult<DataTypeResult> pendingResult = Fitness.ConfigApi.readDataType(mClient,"com.ixrimex.mysilhouette.body_measurement_" + body_measurement);
        DataTypeResult dataTypeResult = pendingResult.await(1, TimeUnit.MINUTES);
        // A lookup that failed or timed out has no type to read: the chart is left empty.
        if (dataTypeResult.getDataType() == null) {
            return null;
        }

        DataSet dataSet = getDataSet(dataTypeResult, startTime, endTime);

        return dataSet;

    }

    /**
     * Reads raw points of the found type over the range, keeps the whole result in dataReadResult,
     * and returns the data set for that type.
     */
    public DataSet getDataSet(DataTypeResult dataTypeResult,Long startTime ,Long endTime){
        PendingResult<DataReadResult> pendingResult =
                Fitness.HistoryApi.readData(
                        mClient,
                        new DataReadRequest.Builder()
                                .read(dataTypeResult.getDataType())
                                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                                .build());


        dataReadResult = pendingResult.await(1, TimeUnit.MINUTES);
        return dataReadResult.getDataSet(dataTypeResult.getDataType());

    }

    public void getCalorieToday(){

        PendingResult<DailyTotalResult> result =
                Fitness.HistoryApi.readDailyTotal(mClient, DataType.TYPE_CALORIES_EXPENDED);
        DailyTotalResult totalResult = result.await(1, TimeUnit.MINUTES);
        if (totalResult.getStatus().isSuccess()) {
            DataSet totalSet = totalResult.getTotal();

            float total = totalSet.isEmpty()
                    ? 0
                    : totalSet.getDataPoints().get(0).getValue(Field.FIELD_CALORIES).asFloat();


        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

    }

    /**
     * Called by printActivityData with today's expended total.
     */
    public void setDailyCalories(Float c){

        this.dailyCalories = c;
    }

    public Float getDailyCalories(){

        return dailyCalories;
    }

    /**
     * Mean of the values as a double; an empty list gives 0. Example: 100, 200, 300 sum to 600 and
     * give 200.
     */
    private double calculateAverage(ArrayList <Float> marks) {

        Float sum = 0f;
        double result;
        if(!marks.isEmpty()) {
            for (Float mark : marks) {
                sum += mark;
            }
            result = sum.doubleValue() / marks.size();
        }
        else{
            result = sum;
        }
        return result;
    }

    /**
     * Makes one blocking read per day range, each waiting up to a minute. Each read is aggregated
     * to expended calories and split by activity, and the list follows the map's iteration order.
     * It runs in CaloriePerDayPerActivitiesTask's worker.
     */
    public List<DataReadResult> readWeeklyCalorieExpendedResult() {
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        cal.add(Calendar.WEEK_OF_YEAR, -1);
        long startTime = cal.getTimeInMillis();
        List<DataReadResult> dataReadResultList = new ArrayList<DataReadResult>();

        // split the last week into seven one-day ranges
        JodaTime jodaTime = new JodaTime(startTime,endTime);
        Map<Long, Long> map = jodaTime.splitDuration(7, 86400000);
        jodaTime.splitDurationDateFormat(7,86400000);




        for (Map.Entry<Long, Long> entry : map.entrySet())
        {

            DataReadRequest readRequest = new DataReadRequest.Builder()
                    .aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED)
                    .bucketByActivityType(1, TimeUnit.SECONDS)
                    .setTimeRange(entry.getKey(), entry.getValue(), TimeUnit.MILLISECONDS)
                    .build();

            DataReadResult dataReadResult = Fitness.HistoryApi.readData(mClient, readRequest).await(1, TimeUnit.MINUTES);
            dataReadResultList.add(dataReadResult);
        }

        return dataReadResultList;
    }

    public void setExpendedCalorieList(ArrayList<Float> expendedCalorieList){
        this.expendedCalorieList = expendedCalorieList;
    }

    public ArrayList<Float> getExpendedCalorieList(){
        return this.expendedCalorieList;
    }

    /**
     * Adds one daily total per result that has buckets. Results with no buckets add nothing, so
     * the list can hold fewer than seven days. Example: a day with walking 120 and running 300
     * plus still 50 gives 420. The list is also stored as expendedCalorieList.
     */
    private ArrayList<Float> printcaloriePerDayandPerActivityData(List<DataReadResult> dataReadResult) {
// If the DataReadRequest object specified aggregated data, dataReadResult will be returned
// as buckets containing DataSets, instead of just DataSets.
        Float sum=0f;
        ArrayList<Float> sumList = new ArrayList<Float>();
        for(int i=0; i<dataReadResult.size(); i++){

            sum=0f;
            if (dataReadResult.get(i).getBuckets().size() > 0) {
                Log.i("week_query", "i: "+i);

                for (Bucket bucket : dataReadResult.get(i).getBuckets()) {

                    // Still, in-vehicle and unknown time count as no activity, so their calories
                    // stay out of the daily total.
                    if(!bucket.getActivity().equalsIgnoreCase("still") && !bucket.getActivity().equalsIgnoreCase("in_vehicle") && !bucket.getActivity().equalsIgnoreCase("unknown")) {

                        Log.i("week_query", "Activity: " + bucket.getActivity() + " start_time: " + new Date(bucket.getStartTime(TimeUnit.MILLISECONDS))
                                + " end_time: " + new Date(bucket.getEndTime(TimeUnit.MILLISECONDS)));

                        List<DataSet> dataSets = bucket.getDataSets();
                        for (DataSet dataSet : dataSets) {
                            sum += dumpCaloriePerDayandPerActivityDataSet(dataSet);

                        }
                    }
                }
                Log.i("week_query", "-------------------------------");

                sumList.add(sum);


                Log.i("sum_list", "sum calorie per day : " + sumList);
            } else if (dataReadResult.get(i).getDataSets().size() > 0) {

                Log.i(TAG, "Number of returned DataSets is: "

                        + dataReadResult.get(i).getDataSets().size());
                for (DataSet dataSet : dataReadResult.get(i).getDataSets()) {
                    dumpCaloriePerDayandPerActivityDataSet(dataSet);
                }
            }
        }

        setExpendedCalorieList(sumList);

        return sumList;
    }

    /**
     * Returns the last field value read across all points, or 0 when the set has no points. It
     * does not sum.
     */
    private Float dumpCaloriePerDayandPerActivityDataSet(DataSet dataSet) {
        Float calorie = 0f;



        for (DataPoint dp : dataSet.getDataPoints()) {

            for(Field field : dp.getDataType().getFields()) {

                calorie = dp.getValue(field).asFloat();

                Log.i("week_query", "\tFieldName : " + field.getName() + " Value: " + dp.getValue(field));
            }

        }
        return calorie;
    }

    /**
     * Blocks up to 30 seconds. On success it stores the Fit name of the first point's activity, or
     * of activity 0 when the total is empty. On failure dailyActivity keeps its old value.
     */
    public void getActivityToday(){

        PendingResult<DailyTotalResult> result =
                Fitness.HistoryApi.readDailyTotal(mClient, DataType.TYPE_ACTIVITY_SEGMENT);
        DailyTotalResult totalResult = result.await(30, TimeUnit.SECONDS);
        if (totalResult.getStatus().isSuccess()) {
            DataSet totalSet = totalResult.getTotal();

            int activity = totalSet.isEmpty()
                    ? 0
                    : totalSet.getDataPoints().get(0).getValue(Field.FIELD_ACTIVITY).asInt();

            setDailyActivity(FitnessActivities.getName(activity));

        }

    }

    public void setDailyActivity(String a){

        this.dailyActivity = a;
    }

    public String getDailyActivity(){

        return dailyActivity;
    }

    /**
     * Reads today's expended calories, bucketed per activity, from local midnight to now. It
     * blocks up to a minute, so it runs in CalorieActivitiesTask's worker.
     */
    public DataReadResult getCaloriePerActivity(){

        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        // Milliseconds are not reset, so the start falls between 00:00:01.000 and 00:00:01.999 of
        // today.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 1);
        long startTime = cal.getTimeInMillis();


        DateFormat dateFormat = DateFormat.getDateInstance();
        Log.i("range_date", "Range Start: " + dateFormat.format(startTime));
        Log.i("range_date", "Range End: " + dateFormat.format(endTime));


        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED)
                .bucketByActivityType(1, TimeUnit.SECONDS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        DataReadResult dataReadResult =
                Fitness.HistoryApi.readData(mClient, readRequest).await(1, TimeUnit.MINUTES);


        Log.i("dataReadResultDaily", "\tdataReadResult : "+dataReadResult);
        return dataReadResult;
    }

    public class ActivitiesTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            getActivityToday();

            return getDailyActivity();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    public class CaloriesTask extends AsyncTask<Void, Void, Float> {

        @Override
        protected Float doInBackground(Void... params) {
            getCalorieToday();

            return getDailyCalories();
        }

        @Override
        protected void onPostExecute(Float s) {
            super.onPostExecute(s);

        }
    }

    /**
     * Queued first in onConnected, so its dailyCalories is in place before the nutrition figures
     * use it.
     */
    public class CalorieActivitiesTask extends AsyncTask<Void, Void, DataReadResult> {



        @Override
        protected DataReadResult doInBackground(Void... params) {

            return getCaloriePerActivity();
        }

        @Override
        protected void onPostExecute(DataReadResult s) {
            super.onPostExecute(s);

            // printActivityData also stores the sum through setDailyCalories. The view shows the
            // rounded value.
            textview_calorie_expended_value.setText(String.valueOf(Math.round(printActivityData(s))));
        }
    }

    /**
     * Each log line calls printcaloriePerDayandPerActivityData, and each call also stores its
     * list. This is where expendedCalorieList gets filled before ReadCalorieConsumedWeekTask needs
     * it.
     */
    private class CaloriePerDayPerActivitiesTask extends AsyncTask<DataReadResult, Void, List<DataReadResult>> {
        @Override
        protected List<DataReadResult> doInBackground(DataReadResult... params) {
            return readWeeklyCalorieExpendedResult();
        }

        @Override
        protected void onPostExecute(List<DataReadResult> s) {
            super.onPostExecute(s);

            Log.i("calorie_liste", "calorie_liste : " +  String.valueOf(printcaloriePerDayandPerActivityData(s)));
            Log.i("average_calorie", "average_calorie : " +  calculateAverage(printcaloriePerDayandPerActivityData(s)));

        }
    }


    /**
     * Sums today's calories over every bucket except still, in_vehicle and unknown, and stores the
     * sum as dailyCalories. Example: walking 80, running 200 and still 40 give 280. A result with
     * no buckets leaves the sum at 0.
     */
    private Float printActivityData(DataReadResult dataReadResult) {
// If the DataReadRequest object specified aggregated data, dataReadResult will be returned
// as buckets containing DataSets, instead of just DataSets.
        Float sum = 0f;
        if (dataReadResult.getBuckets().size() > 0) {
            Log.i(TAG, "Number of returned buckets of DataSets is: "

                    + dataReadResult.getBuckets().size());
            for (Bucket bucket : dataReadResult.getBuckets()) {
                Log.i("bucket", "Activity: " + bucket.getActivity() + " start_time: "
                        + bucket.getStartTime(TimeUnit.MILLISECONDS) + " end_time: " + bucket.getEndTime(TimeUnit.MILLISECONDS));
                // Every activity seen, excluded ones included, is recorded with value 0.
                activity_calorie_map.put(bucket.getActivity(), 0f);

                if(!bucket.getActivity().equalsIgnoreCase("still") && !bucket.getActivity().equalsIgnoreCase("in_vehicle") && !bucket.getActivity().equalsIgnoreCase("unknown")) {
                    List<DataSet> dataSets = bucket.getDataSets();
                    for (DataSet dataSet : dataSets) {
                        sum += dumpActivityDataSet(dataSet);

                    }

                }
            }

            Log.i("sum_calorie", "sum calorie : "+sum);
        } else if (dataReadResult.getDataSets().size() > 0) {
            Log.i(TAG, "Number of returned DataSets is: "

                    + dataReadResult.getDataSets().size());
            for (DataSet dataSet : dataReadResult.getDataSets()) {
                dumpActivityDataSet(dataSet);
            }
        }

        setDailyCalories(sum);

        return sum;
    }

    /**
     * Returns the last field value of the last point, or 0 for an empty set.
     */
    private Float dumpActivityDataSet(DataSet dataSet) {
        float calorie_value=0f;
        for (DataPoint dp : dataSet.getDataPoints()) {


            for(Field field : dp.getDataType().getFields()) {

                Log.i("activity_result", "\tField: " + field.getName() +
                        " Value: " + dp.getValue(field));

                calorie_value = dp.getValue(field).asFloat();

            }

        }

        return calorie_value;

    }

    /**
     * Reads raw nutrition points from 00:00:01 today to now and logs their food items. await has
     * no time limit here.
     */
    public void RequestFoodItemToday() {
        /**
         * Build a {@link DataReadRequest} for calls to the History API.
         */
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 1);
// Set Range Start
        long startTime = cal.getTimeInMillis();

// Start new Read Data Request
        PendingResult<DataReadResult> pendingResult =
                Fitness.HistoryApi.readData(
                        mClient,
                        new DataReadRequest.Builder()
                                .read(DataType.TYPE_NUTRITION)
                                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                                .build());
        DataReadResult readDataResult = pendingResult.await();
        DataSet dataSet = readDataResult.getDataSet(DataType.TYPE_NUTRITION);


        dumpDataFoodItem(dataSet);

    }

    /**
     * The body-measurement types created here have one field, so the list gets one value per
     * point, in the data set's point order.
     */
    public void dumpBodyMeasurementData(DataSet dataSet){

            bm_measurement.clear();

            // A failed type lookup gives no data set, and the chart is then emptied.
            if (dataSet != null)
                for (Field f: dataSet.getDataType().getFields()) {


                    for (DataPoint dp : dataSet.getDataPoints()) {

                        bm_measurement.add(dp.getValue(f).asFloat());

                }
            }

        Log.i("BodyMeasuremenItem", "bm_measurement : "+bm_measurement);

            setLineChartDataBodyMeasurement(bm_measurement);

    }

    /**
     * Only logs the type name and each point's food item; nothing is stored.
     */
    public void dumpDataFoodItem(DataSet dataSet) {
        Log.i(TAG, "Data returned for Data type: " + dataSet.getDataType().getName());
        for (DataPoint dp : dataSet.getDataPoints()) {
            Log.i("FoodItem", "\tFood item: " + dp.getValue(Field.FIELD_FOOD_ITEM));

        }
    }

    /**
     * Set by ReadCalorieConsumedWeekTask and read back right away for CalorieAdvise.
     */
    public void setcalorieConsumedList(ArrayList<Float> calorie){
        this.calorieConsumedList = calorie;

    }

    public ArrayList<Float> getCalorieConsumedList(){

        return this.calorieConsumedList;
    }

    /**
     * Expects a Boolean then an Integer. Any other argument types make the casts throw in the
     * worker.
     */
    private class ReadNutritionTask extends AsyncTask<Object, Void, Map<DataReadResult, Boolean>> {
        @Override
        protected Map<DataReadResult, Boolean> doInBackground(Object... params) {
            Map<DataReadResult, Boolean> results = new HashMap<DataReadResult, Boolean>();
            boolean week_request = (boolean) params[0];
            int xWeek = (int) params[1];
            // The map always holds this one result, keyed by itself. Both branches below call
            // printData, so the flag does not change the outcome.
            results.put(RequestNutrition(week_request, xWeek), week_request);

            return results;
        }

        @Override
        protected void onPostExecute(Map<DataReadResult, Boolean> s) {
            super.onPostExecute(s);

            for (DataReadResult key : s.keySet()) {
                if (s.get(key)){ // if equal to true
                    printData(key);
                }else{
                    printData(key);
                }

            }
        }
    }

    /**
     * Sums nutrition into one-day buckets from one week ago to now, blocking up to a minute.
     */
    public DataReadResult RequestCalorieConsumedWeek() {
        /**
         * Build a {@link DataReadRequest} for calls to the History API.
         */
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        cal.add(Calendar.WEEK_OF_YEAR, -1);
        long startTime = cal.getTimeInMillis();

        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_NUTRITION, DataType.AGGREGATE_NUTRITION_SUMMARY)
// Analogous to a "Group By" in SQL, defines how data should be aggregated.
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        DataReadResult dataReadResult =
                Fitness.HistoryApi.readData(mClient, readRequest).await(1, TimeUnit.MINUTES);


        return dataReadResult;
    }

    private class ReadCalorieConsumedWeekTask extends AsyncTask<Void, Void, DataReadResult> {
        @Override
        protected DataReadResult doInBackground(Void... params) {

            return RequestCalorieConsumedWeek();
        }

        @Override
        protected void onPostExecute(DataReadResult s) {
            super.onPostExecute(s);

            // Fills calorieConsumedList first, because the advice below reads it back through the
            // getter.
            setcalorieConsumedList(printCalorieConsumedWeek(s));

            Log.i("calorieconsumedList", "" + getCalorieConsumedList());

            // getExpendedCalorieList and getWeightList are filled by earlier tasks' onPostExecute.
            // They are null until those tasks have posted, which is why the queue order in
            // onConnected matters. The calorie need reads the resources, so the advice is only
            // given while the fragment is added.
            if (isAdded()) {
                CalorieAdvise calorieAdvise = new CalorieAdvise(getCalorieNeeded(), getExpendedCalorieList(), getCalorieConsumedList(),getWeightList());
                calorieAdvise.computeAverageDeficit();
                mCallback.setCalorieDeficit(calorieAdvise.computeAverageDeficit());
                mCallback.setWeeklyWeightLoss(calorieAdvise.calculateWeightLoss(), getUnitWeight());
            }
        }
    }

    /**
     * Adds one value per bucket: the calories of that bucket's last data set. The running value
     * carries over between buckets, so a bucket without data sets adds the previous bucket's
     * value. A result with no buckets returns an empty list.
     */
    private ArrayList<Float> printCalorieConsumedWeek(
            DataReadResult dataReadResult) {
// If the DataReadRequest object specified aggregated data, dataReadResult will be returned
// as buckets containing DataSets, instead of just DataSets.


        Float tmp_calorieWeek=0f;
        ArrayList<Float> arrayListCalorieWeek = new ArrayList<Float>();
        if (dataReadResult.getBuckets().size() > 0) {
            Log.i(TAG, "Number of returned buckets of DataSets is: "
                    + dataReadResult.getBuckets().size());

            for (Bucket bucket : dataReadResult.getBuckets()) {
                List<DataSet> dataSets = bucket.getDataSets();

                for (DataSet dataSet : dataSets) {

                    tmp_calorieWeek = dumpDataSetCalorieConsumedWeek(dataSet);
                }

                arrayListCalorieWeek.add(tmp_calorieWeek);
            }
        } else if (dataReadResult.getDataSets().size() > 0) {
            Log.i(TAG, "Number of returned DataSets is: "
                    + dataReadResult.getDataSets().size());
            for (DataSet dataSet : dataReadResult.getDataSets()) {

                dumpDataSetCalorieConsumedWeek(dataSet);
            }
        }

        return arrayListCalorieWeek;
    }

    /**
     * Returns the calories key of the last point, or 0 when there are no points. Unlike
     * dumpDataSet, a point without the key is not replaced by 0.
     */
    private Float dumpDataSetCalorieConsumedWeek(DataSet dataSet) {
        Float calorieConsumed=0f;
        for (DataPoint dp : dataSet.getDataPoints()) {

            calorieConsumed= dp.getValue(Field.FIELD_NUTRIENTS).getKeyValue(Field.NUTRIENT_CALORIES);
        }

        return calorieConsumed;
    }


    /**
     * With week_request true, reads xWeek weeks back from now; for example, 2 gives 14 days. With
     * false, it reads from 00:00:01 today. Nutrition is summed into one-day buckets, and the call
     * blocks up to a minute.
     */
    public DataReadResult RequestNutrition(boolean week_request, int xWeek) {
        /**
         * Build a {@link DataReadRequest} for calls to the History API.
         */
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();

        if (week_request) {
            cal.add(Calendar.WEEK_OF_YEAR, -xWeek);
        } else {
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 1);
        }
// Set Range Start
        long startTime = cal.getTimeInMillis();




        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_NUTRITION, DataType.AGGREGATE_NUTRITION_SUMMARY)
// Analogous to a "Group By" in SQL, defines how data should be aggregated.
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        DataReadResult dataReadResult =
                Fitness.HistoryApi.readData(mClient, readRequest).await(1, TimeUnit.MINUTES);

        Log.i("dataReadResultFood", "" +dataReadResult);

        return dataReadResult;
    }

    /**
     * Dumps each data set, whether the result came bucketed or as plain data sets.
     */
    private void printData(DataReadResult dataReadResult) {
// If the DataReadRequest object specified aggregated data, dataReadResult will be returned
// as buckets containing DataSets, instead of just DataSets.
        if (dataReadResult.getBuckets().size() > 0) {
            Log.i(TAG, "Number of returned buckets of DataSets is: "
                    + dataReadResult.getBuckets().size());
            for (Bucket bucket : dataReadResult.getBuckets()) {
                List<DataSet> dataSets = bucket.getDataSets();
                for (DataSet dataSet : dataSets) {
                    dumpDataSet(dataSet);
                }
            }
        } else if (dataReadResult.getDataSets().size() > 0) {
            Log.i(TAG, "Number of returned DataSets is: "
                    + dataReadResult.getDataSets().size());
            for (DataSet dataSet : dataReadResult.getDataSets()) {
                dumpDataSet(dataSet);
            }
        }
    }

    /**
     * Reads the calories, fat.total, sugar and protein keys. Each point overwrites the fields and
     * the chart, so the last point's values remain shown. Example: need 2000, consumed 1500 and
     * expended 300 give 500 remaining and a deficit of 800.
     */
    private void dumpDataSet(DataSet dataSet) {
        for (DataPoint dp : dataSet.getDataPoints()) {
            Log.i(TAG, "\tCalorie: " + dp.getValue(Field.FIELD_NUTRIENTS).getKeyValue("calories"));
            Log.i(TAG, "\tMeal type: " + dp.getValue(Field.FIELD_MEAL_TYPE));

            calorie_value = dp.getValue(Field.FIELD_NUTRIENTS).getKeyValue("calories");
            fat_value = dp.getValue(Field.FIELD_NUTRIENTS).getKeyValue("fat.total");
            sugar_value = dp.getValue(Field.FIELD_NUTRIENTS).getKeyValue("sugar");
            protein_value = dp.getValue(Field.FIELD_NUTRIENTS).getKeyValue("protein");
            // A key that the entry lacks counts as 0.
            if (calorie_value == null) calorie_value = 0f;
            if (fat_value == null) fat_value = 0f;
            if (sugar_value == null) sugar_value = 0f;
            if (protein_value == null) protein_value = 0f;

            // pie_data and name_data are parallel lists. Index i of one labels index i of the
            // other, so every append here must stay paired with an append below. They are
            // emptied first, so a later read (each reconnection) charts its own values.
            pie_data.clear();
            name_data.clear();
            pie_data.add(String.valueOf(fat_value));
            pie_data.add(String.valueOf(sugar_value));
            pie_data.add(String.valueOf(protein_value));

            // getResources throws IllegalStateException once the fragment is detached. The result
            // can arrive after the user has left, so labels, the chart and the figures (whose
            // calorie need reads the resources) are only touched while the fragment is added.
            if (isAdded()) {
                name_data.add(getResources().getString(R.string.fat));
                name_data.add(getResources().getString(R.string.sugar));
                name_data.add(getResources().getString(R.string.protein));

                setPieChartData(2, pie_data, name_data, calorie_pie_chart);

                Float c = getCalorieNeeded();
                textview_calorie_value.setText(String.valueOf(Math.round(c - calorie_value)));
                textview_calorie_consumed_value.setText(String.valueOf(Math.round(calorie_value)));
                textview_calorie_deficit_value.setText(String.valueOf(Math.round(c - calorie_value + getDailyCalories())));
            }
        }
    }

    /**
     * Takes the measurement name then the period, both strings. A null result, when no type is
     * found, empties the chart in dumpBodyMeasurementData.
     */
    private class ReadBodyMeasurementTask extends AsyncTask<Object, Void, DataSet> {
        @Override
        protected DataSet doInBackground(Object... params) {
            String bm_name = (String) params[0];
            String period = (String) params[1];


            return RequestBodyMeasurement(bm_name, period);

        }

        @Override
        protected void onPostExecute(DataSet s) {
            super.onPostExecute(s);

            dumpBodyMeasurementData(s);

        }
    }

    /**
     * Queued before ReadCalorieConsumedWeekTask, so weightList is set before the advice uses it.
     */
    private class ReadWeightWeekTask extends AsyncTask<Void , Void , DataReadResult> {


        @Override
        protected DataReadResult doInBackground(Void... params) {
            return RequestWeightWeek();
        }

        @Override
        protected void onPostExecute(DataReadResult s) {
            super.onPostExecute(s);


            setWeightList(printWeighWeek(s));
        }
    }

    public void setWeightList(ArrayList<Float> arrayList){
        this.weightList = arrayList;
    }

    public ArrayList<Float> getWeightList(){
        return this.weightList;
    }

    /**
     * Reads raw weight points over the last week, without aggregation, so the result comes as data
     * sets. It blocks up to a minute.
     */
    public DataReadResult RequestWeightWeek() {
        /**
         * Build a {@link DataReadRequest} for calls to the History API.
         */
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        cal.add(Calendar.WEEK_OF_YEAR, -1);
        long startTime = cal.getTimeInMillis();

        DataReadRequest readRequest = new DataReadRequest.Builder()
                .read(DataType.TYPE_WEIGHT)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        DataReadResult dataReadResult =
                Fitness.HistoryApi.readData(mClient, readRequest).await(1, TimeUnit.MINUTES);

        Log.i("weight_loss", "\tweight_loss dataReadResult: "+dataReadResult);


        return dataReadResult;
    }

    /**
     * Each data set replaces the list rather than adding to it, so only the last data set's
     * weights are returned. No data returns an empty list.
     */
    private ArrayList<Float> printWeighWeek( DataReadResult dataReadResult) {
// If the DataReadRequest object specified aggregated data, dataReadResult will be returned
// as buckets containing DataSets, instead of just DataSets.

        ArrayList<Float> arrayListWeightWeek = new ArrayList<Float>();

        if (dataReadResult.getBuckets().size() > 0) {
            Log.i(TAG, "Number of returned buckets of DataSets is: "
                    + dataReadResult.getBuckets().size());
            for (Bucket bucket : dataReadResult.getBuckets()) {
                List<DataSet> dataSets = bucket.getDataSets();
                for (DataSet dataSet : dataSets) {
                    arrayListWeightWeek = dumpDataSetWeightWeek(dataSet);

                }
            }
        } else if (dataReadResult.getDataSets().size() > 0) {
            Log.i(TAG, "Number of returned DataSets is: "
                    + dataReadResult.getDataSets().size());


            for (DataSet dataSet : dataReadResult.getDataSets()) {



                arrayListWeightWeek = dumpDataSetWeightWeek(dataSet);


            }
        }


        Log.i("arrayListWeight", "" + arrayListWeightWeek);
        return arrayListWeightWeek;

    }

    /**
     * Returns the weights in the data set's point order.
     */
    private ArrayList<Float> dumpDataSetWeightWeek(DataSet dataSet) {
        ArrayList<Float> arrayListWeightWeek = new ArrayList<Float>();

        for (DataPoint dp : dataSet.getDataPoints()) {

            Float weight = dp.getValue(Field.FIELD_WEIGHT).asFloat();

            Log.i("weightValue", ""+weight);



            arrayListWeightWeek.add(weight);

        }

        return arrayListWeightWeek;



    }




    /**
     * Parses age and height from strings. A parse failure shows a toast and leaves that value at
     * 0, which still enters the formula. The weight is that of select(1), and the need is 0 when
     * no weight is stored.
     */
    public Float getCalorieNeeded(){

        Float calorie_needed;

        // The defaults must equal the localized resource strings to count. An activity level that
        // matches no level makes getFactor return 0, and the whole need becomes 0.
        String factor = sharedPreferences.getString("pref_key_factor_choice", "Peu ou pas d'exercices");
        String metric = sharedPreferences.getString("pref_key_metric_weight", "kg");
        String sexe = sharedPreferences.getString("pref_key_gender_choice", "Homme");
        String height = sharedPreferences.getString("pref_key_height", "170");
        String age = sharedPreferences.getString("pref_key_age", "30");
        String height_metric = sharedPreferences.getString("pref_key_metric_length", "cm");

        WeightDAO weightDAO = new WeightDAO(getActivity());

        Weight weight_query;
        Float weight;
        Float tmp_height = 0f;
        Float tmp_age = 0f;

        try {

            tmp_age = Float.parseFloat(age);
        } catch (NumberFormatException nfe) {

            Toast.makeText(getActivity(), "Please enter your age as a number, example : 25", Toast.LENGTH_LONG).show();

        }

        try {

            tmp_height = Float.parseFloat(height);
        } catch (NumberFormatException nfe) {

            Toast.makeText(getActivity(), "Please enter height in inches without the unit, example : 60", Toast.LENGTH_LONG).show();

        }


        if(weightDAO.dataCount()>0){

            weight_query = weightDAO.select(1);
            weight = weight_query.getValue_weight();
            calorie_needed = computeCalorieNeeded(getFactor(factor), metric, sexe, weight, tmp_height, tmp_age, height_metric);

            Log.d("calorie_needed", "calorie_needed : " + calorie_needed);

        }else{

            calorie_needed = 0f;

        }

        return calorie_needed;
    }

    /**
     * Returns 0 when the gender matches neither localized string or the unit is neither kg nor
     * lbs. Example, man, kg: 70 kg, 175 cm, age 30, factor 1.2 gives (699.3 + 1093.75 - 150 + 5) *
     * 1.2, about 1978.
     */
    public Float computeCalorieNeeded(float factor, String user_pref_weight_metric, String sexe, Float body_weight, Float height, Float age, String length_metric){

        Float calorie = 0f;

        // The kg formulas take the height in cm and the lbs formulas in inches ("in").
        if (user_pref_weight_metric.equalsIgnoreCase("kg") && length_metric.equalsIgnoreCase("in")) {
            // Example: 69 in becomes 175.26 cm for the kg formulas.
            height = height * 2.54f;
        } else if (user_pref_weight_metric.equalsIgnoreCase("lbs") && length_metric.equalsIgnoreCase("cm")) {
            height = height / 2.54f;
        }

        if (sexe.equalsIgnoreCase(getResources().getString(R.string.man))) {

            if (user_pref_weight_metric.equalsIgnoreCase("kg")) {

                calorie = ((9.99f*body_weight) +((6.25f*height)-(5f*age))+5f)*factor;

            } else if (user_pref_weight_metric.equalsIgnoreCase("lbs")) {

                // The lbs branch uses its own coefficients. Example: 154 lbs, height 67, age 30
                // gives (66 + 970.2 + 864.3 - 204) * 1.2 = 1696.5 * 1.2, about 2036, with the
                // height in inches.
                calorie = (66f +(6.3f*body_weight)+(12.9f*height)-(6.8f*age))*factor;

            }

        } else if (sexe.equalsIgnoreCase(getResources().getString(R.string.woman))) {

            if (user_pref_weight_metric.equalsIgnoreCase("kg")) {

                // Example: 70 kg, 175 cm, age 30, factor 1.2 gives (699.3 + 1093.75 - 150 - 161) *
                // 1.2, about 1778.
                calorie = ((9.99f*body_weight) + ((6.25f*height) - (5f*age)) - 161f) * factor;


            } else if (user_pref_weight_metric.equalsIgnoreCase("lbs")) {

                // Example: 132 lbs, 64 in, age 30, factor 1.2 gives (655 + 567.6 + 300.8 - 141) *
                // 1.2, about 1659.
                calorie = (655f + (4.3f*body_weight) + (4.7f * height) - (4.7f * age)) * factor;

            }

        }

        return calorie;
    }

    /**
     * Maps the five localized activity levels to multipliers from 1.2 to 1.9. Any other string
     * gives 0.
     */
    public Float getFactor(String f){

        float factor=0f;

        if(getResources().getString(R.string.level1).equalsIgnoreCase(f)){

            factor = 1.2f;
        }else if(getResources().getString(R.string.level2).equalsIgnoreCase(f)){

            factor = 1.4f;
        }else if(getResources().getString(R.string.level3).equalsIgnoreCase(f)){

            factor = 1.6f;
        }else if(getResources().getString(R.string.level4).equalsIgnoreCase(f)){

            factor = 1.7f;
        }else if(getResources().getString(R.string.level5).equalsIgnoreCase(f)){

            factor = 1.9f;
        }

        return factor;
    }


    @Override
    public void onStart() {
        super.onStart();




        if (mClient != null)
        {
            // Connecting an already connected or connecting client does nothing. Each successful
            // connection reruns every read in onConnected.
            mClient.connect();
        }
    }


    @Override
    public void onStop() {
        super.onStop();

        // onStart always runs before onStop and onCreate built the client, so mClient exists here.
        // A client still connecting is stopped too; onStart connects again.
        if (mClient.isConnected() || mClient.isConnecting()) {
            mClient.disconnect();
        }
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (OnDataSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnDataSelectedListener");
        }

    }


// Container Activity must implement this interface

    public interface OnDataSelectedListener {

        public String getUserName();
        public String getUserMail();

        public void setCalorieDeficit(Double calorie_deficit);
        public void setWeeklyWeightLoss(Float weight_loss, String unit);
    }
}
