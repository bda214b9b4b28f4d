/*
 * Robolectric tests for the settings screen. setUp resets the app, signs in, opens Settings and
 * runs the main looper's pending work. The tests check the stored defaults, that a unit change
 * shows on the dashboard, and where the up button leads.
 */
package com.ixrimex.mysilhouette;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.ixrimex.mysilhouette.ui.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.ixrimex.mysilhouette.AppTestSupport.app;
import static com.ixrimex.mysilhouette.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Settings screen;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signIn();
        screen = Robolectric.buildActivity(Settings.class).setup().get();
        // Runs work posted during setup so that the preference fragment exists before a test looks
        // it up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithEveryPreferenceAtTheCodeDefaults() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        StringBuilder values = new StringBuilder();
        for (String key : new String[]{"metric_weight", "metric_weight_food", "metric_length", "weight_goal",
                "loose_weight_choice", "factor_choice", "gender_choice", "height", "age"}) {
            // Keys are "pref_key_" plus the name, and every value is read as a string. A missing
            // key would show up as "null" in the joined text.
            values.append(prefs.getString("pref_key_" + key, null)).append('|');
        }
        // The gender and level defaults are resource strings, so the expected text follows the
        // app's language.
        assertEquals("kg|g|cm|70f|500g/1.1lbs|" + app().getString(R.string.level1) + "|" + app().getString(R.string.man)
                + "|170|30|", values.toString());
    }

    @Test
    public void changedUnitIsShownByDashboard() throws Exception {
        PreferenceFragment fragment = (PreferenceFragment) screen.getFragmentManager().findFragmentById(R.id.content_prefs);
        ((ListPreference) fragment.findPreference("pref_key_metric_weight")).setValue("lbs");
        assertEquals("lbs", text(AppTestSupport.openDashboard(), R.id.unit_weight));
    }

    @Test
    public void upGoesToDashboard() {
        // A one-element array lets the anonymous parent hand the intent back to the test.
        final Intent[] up = new Intent[1];
        // When an Activity has a parent, navigateUpTo goes through the parent's
        // navigateUpToFromChild. This fake parent records the up intent instead of navigating.
        ReflectionHelpers.setField(screen, "mParent", new Activity() {
            @Override
            public boolean navigateUpToFromChild(Activity child, Intent upIntent) {
                up[0] = upIntent;
                return true;
            }
        });
        // android.R.id.home is the action bar's up button.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertEquals(Main2Activity.class.getName(), up[0].getComponent().getClassName());
    }
}
