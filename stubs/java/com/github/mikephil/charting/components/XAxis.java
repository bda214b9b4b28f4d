// Stand-in for MPAndroidChart's XAxis, written for this project. The plain line chart draws no
// axes, so the settings are accepted and ignored.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class XAxis {

    public enum XAxisPosition {
        BOTTOM_INSIDE
    }

    public void setEnabled(boolean enabled) {
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
    }

    public void setTypeface(Typeface typeface) {
    }
}
