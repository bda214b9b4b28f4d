package com.ixrimex.mysilhouette;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.ixrimex.mysilhouette.model.DAO.WeightDAO;

/**
 * Adds a weigh-in to the local database, then shows the dashboard again.
 */
public class Add_Weight extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_weight);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        final EditText weight = (EditText) findViewById(R.id.weight_value);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = weight.getText().toString();
                if ("".equals(value)) {
                    weight.setError(getResources().getString(R.string.enter_a_value));
                } else {
                    new WeightDAO(Add_Weight.this).insert(Double.parseDouble(value), System.currentTimeMillis());
                    backToDashboard(Add_Weight.this);
                }
            }
        });
    }

    /**
     * Opens a new dashboard in place of the old one, so that it shows the new data, and closes
     * the form.
     */
    static void backToDashboard(AppCompatActivity form) {
        Intent dashboard = new Intent(form, Main2Activity.class);
        dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        form.startActivity(dashboard);
        form.finish();
    }
}
