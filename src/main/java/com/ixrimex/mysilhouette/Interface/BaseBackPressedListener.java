package com.ixrimex.mysilhouette.Interface;

import android.support.v4.app.FragmentActivity;

/**
 * Back on the dashboard: pops the fragment back stack, or leaves the screen when it is empty.
 */
public class BaseBackPressedListener {
    private final FragmentActivity activity;

    public BaseBackPressedListener(FragmentActivity activity) {
        this.activity = activity;
    }

    public void doBack() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.finish();
        }
    }
}
