/*
 * Shows a preferences screen: onCreate sets the toolbar as an untitled app bar with an up arrow,
 * then places a SettingFragment in the content_prefs container. The up arrow returns to the parent
 * activity, and other menu items get the default handling.
 */
package com.ixrimex.mysilhouette.ui;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixrimex.mysilhouette.R;

/**
 * A class to handle the Settings
 */
public class Settings extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_pref);
        Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // replace swaps out any fragment already in the container, so one restored after
        // recreation is not stacked under a new copy.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_prefs, new SettingFragment())
                .commit();


    }

    /**
     * Handle the app bar home button by navigating up to the parent activity
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is marked handled here; every other item takes the superclass's
        // answer.
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
