// Stand-in for MPAndroidChart's LineData, written for this project: x labels plus one data set.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineData {

    private final List<String> xVals;
    private final List<LineDataSet> dataSets;

    public LineData(List<String> xVals, LineDataSet dataSet) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = Collections.singletonList(dataSet);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /**
     * Ignored here; MPAndroidChart passes this and setDrawValues on to each data set.
     */
    public void setValueTextSize(float size) {
    }

    public void setDrawValues(boolean enabled) {
    }
}
