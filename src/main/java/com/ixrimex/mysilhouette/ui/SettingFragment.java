package com.ixrimex.mysilhouette.ui;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.ixrimex.mysilhouette.R;

/**
 * Every preference that the app reads, kept in the default shared preferences.
 */
public class SettingFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
