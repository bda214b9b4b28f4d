// Stand-in for MPAndroidChart's LimitLine, written for this project. The plain line chart draws
// no limit lines, so the settings are accepted and ignored.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class LimitLine {

    public LimitLine(float limit, String label) {
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setTextSize(float size) {
    }

    public void setLineWidth(float width) {
    }

    public void setLineColor(int color) {
    }

    public void setTextColor(int color) {
    }
}
