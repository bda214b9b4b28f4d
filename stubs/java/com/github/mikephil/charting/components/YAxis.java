// Stand-in for MPAndroidChart's YAxis, written for this project. The plain line chart draws no
// axes and scales to its entries, so the settings are accepted and ignored.
package com.github.mikephil.charting.components;

public class YAxis {

    public void setEnabled(boolean enabled) {
    }

    public void addLimitLine(LimitLine limitLine) {
    }

    public void setStartAtZero(boolean startAtZero) {
    }

    public void setAxisMinValue(float min) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
