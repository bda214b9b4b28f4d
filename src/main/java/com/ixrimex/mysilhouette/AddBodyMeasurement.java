/*
 * Reads the seven measurement fields of the form and stores the entered values in the local table
 * through the DAO. A background task then writes each entered value to Google Fit, under the
 * custom type that it looks up by name, and opens the dashboard again when it is done. The Fit
 * client is built in onCreate, connected in onStart and disconnected in onStop. The task's
 * blocking calls use that same client.
 */
package com.ixrimex.mysilhouette;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DataTypeResult;
import com.ixrimex.mysilhouette.model.DAO.BodyMeasurementDAO;
import com.ixrimex.mysilhouette.model.POJO.bodymeasurementInterface;

import java.util.concurrent.TimeUnit;

/**
 * Adds body measurements to the local table and, each as a point of its custom type, to Google Fit,
 * where the dashboard's chart reads them.
 */
public class AddBodyMeasurement extends AppCompatActivity {

    /**
     * The form's fields and the names of their custom Fit types, the first five in the order of
     * insertData; bust and arm go to Fit only.
     */
    private static final int[] FIELDS = {R.id.chest_value, R.id.biceps_value, R.id.thigh_value, R.id.waist_value, R.id.hip_value, R.id.bust_value, R.id.arm_value};
    private static final int[] NAMES = {R.string.chest, R.string.biceps, R.string.thigh, R.string.waist, R.string.hips, R.string.bust, R.string.arm};

    /**
     * The Fit client, with the history and config APIs and the body write scope; onStart and
     * onStop connect and release it.
     */
    private GoogleApiClient mClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_body_measurement);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // The config API serves readDataType for the custom measurement types, and the history API
        // serves insertData.
        mClient = new GoogleApiClient.Builder(this)
                .addApi(Fitness.HISTORY_API)
                .addApi(Fitness.CONFIG_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"))
                .build();

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Index i of data always matches FIELDS[i] and NAMES[i]. A blank field leaves a null at its
     * index, so the task can skip it. For example, with only biceps set to "32.5", data is {null,
     * 32.5, null, null, null, null, null}.
     */
    private void save() {
        Double[] data = new Double[FIELDS.length];
        boolean empty = true;
        for (int i = 0; i < FIELDS.length; i++) {
            String value = ((EditText) findViewById(FIELDS[i])).getText().toString();
            if (!"".equals(value)) {
                data[i] = Double.parseDouble(value);
                empty = false;
            }
        }
        // When every field is blank, the error is shown on the first field and nothing is stored
        // or sent.
        if (empty) {
            ((EditText) findViewById(FIELDS[0])).setError(getResources().getString(R.string.enter_a_value));
            return;
        }
        // The local row and the Fit points share this one timestamp, so both record the same
        // moment.
        long now = System.currentTimeMillis();
        bodymeasurementInterface dao = new BodyMeasurementDAO(this);
        dao.insertData(data, now);
        // The local insert runs on the UI thread before the task starts, and the task receives the
        // whole array as its varargs.
        new InsertBodyMeasurementTask(now).execute(data);
    }

    /**
     * Holds the save time, so each point gets the same timestamp as the local row.
     */
    private class InsertBodyMeasurementTask extends AsyncTask<Double, Void, Void> {
        private final long time;

        InsertBodyMeasurementTask(long time) {
            this.time = time;
        }

        @Override
        protected Void doInBackground(Double... data) {
            for (int i = 0; i < data.length; i++) {
                if (data[i] == null) {
                    continue;
                }
                // The type name is the fixed prefix followed by the text of the string resource
                // NAMES[i], so the name that is looked up follows that resource's value. The call
                // waits at most one minute.
                DataTypeResult typeResult = Fitness.ConfigApi.readDataType(mClient,
                        "com.ixrimex.mysilhouette.body_measurement_" + getResources().getString(NAMES[i])).await(1, TimeUnit.MINUTES);
                // The dashboard creates the types when it first connects.
                if (!typeResult.getStatus().isSuccess()) {
                    // A type that cannot be read leaves its value out of Fit, and the loop goes on
                    // to the next one.
                    continue;
                }
                insertPoint(AddBodyMeasurement.this, mClient, typeResult.getDataType(), data[i].floatValue(), time);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs after the loop has tried every value, whether or not each one reached Fit.
            Add_Weight.backToDashboard(AddBodyMeasurement.this);
        }
    }

    /**
     * Inserts the value into Google Fit as one point of the type's first field, from this app, at
     * the given time. Blocks, so it runs in a background task.
     */
    static void insertPoint(Context context, GoogleApiClient client, DataType type, float value, long time) {
        // The source carries this app's package and the raw type, so the point counts as the app's
        // own raw data.
        DataSource source = new DataSource.Builder()
                .setAppPackageName(context.getPackageName())
                .setType(DataSource.TYPE_RAW)
                .setDataType(type)
                .build();
        DataPoint point = DataPoint.create(source);
        point.setTimestamp(time, TimeUnit.MILLISECONDS);
        // Only the first field of the type is set. Each custom measurement type and the weight
        // type take one float here.
        point.getValue(type.getFields().get(0)).setFloat(value);
        DataSet dataSet = DataSet.create(source);
        dataSet.add(point);
        // Waits up to one minute for the insert.
        Fitness.HistoryApi.insertData(client, dataSet).await(1, TimeUnit.MINUTES);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start connects again, because onStop disconnects.
        mClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects only a client that is connected or still connecting.
        if (mClient.isConnected() || mClient.isConnecting()) {
            mClient.disconnect();
        }
    }
}
