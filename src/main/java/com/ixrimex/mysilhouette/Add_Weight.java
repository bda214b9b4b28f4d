/*
 * Checks the weight field and stores the weight in WeightDAO with the current time. A background
 * task then adds the same value at the same time to Google Fit as a TYPE_WEIGHT point, and returns
 * to the dashboard afterwards. backToDashboard is shared with AddBodyMeasurement, whose
 * insertPoint does the Fit write. The client connects in onStart and disconnects in onStop.
 */
package com.ixrimex.mysilhouette;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataType;
import com.ixrimex.mysilhouette.model.DAO.WeightDAO;

/**
 * Adds a weigh-in to the local database and, as a weight point, to Google Fit, where the
 * dashboard reads the week's weights; then shows the dashboard again.
 */
public class Add_Weight extends AppCompatActivity {

    private GoogleApiClient mClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_weight);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Only the history API is added: the weight type is a built-in Fit type, so no
        // readDataType lookup is needed.
        mClient = new GoogleApiClient.Builder(this)
                .addApi(Fitness.HISTORY_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"))
                .build();

        final EditText weight = (EditText) findViewById(R.id.weight_value);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = weight.getText().toString();
                // An empty field shows the error and stores nothing.
                if ("".equals(value)) {
                    weight.setError(getResources().getString(R.string.enter_a_value));
                } else {
                    // The text is parsed twice: as a double for the local row and as a float for
                    // the Fit point, under the same time.
                    long now = System.currentTimeMillis();
                    new WeightDAO(Add_Weight.this).insert(Double.parseDouble(value), now);
                    new InsertWeightTask(now).execute(Float.parseFloat(value));
                }
            }
        });
    }

    private class InsertWeightTask extends AsyncTask<Float, Void, Void> {
        private final long time;

        InsertWeightTask(long time) {
            this.time = time;
        }

        @Override
        protected Void doInBackground(Float... weight) {
            // insertPoint blocks for up to a minute, so it runs here off the UI thread.
            AddBodyMeasurement.insertPoint(Add_Weight.this, mClient, DataType.TYPE_WEIGHT, weight[0], time);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The dashboard opens only after the Fit insert has returned.
            backToDashboard(Add_Weight.this);
        }
    }

    /**
     * Opens a new dashboard in place of the old one, so that it shows the new data, and closes
     * the form.
     */
    static void backToDashboard(AppCompatActivity form) {
        Intent dashboard = new Intent(form, Main2Activity.class);
        // Clear-top removes any screens above an existing dashboard in the task.
        dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        form.startActivity(dashboard);
        // Closes the form, so Back from the new dashboard does not return to it.
        form.finish();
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
        if (mClient.isConnected() || mClient.isConnecting()) {
            // Disconnects only a client that is connected or still connecting.
            mClient.disconnect();
        }
    }
}
