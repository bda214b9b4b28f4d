/* Stand-in for Google Play services' DataSet, written for this project: data points of one source. */
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {

    private final DataSource source;
    private final List<DataPoint> points = new ArrayList<DataPoint>();

    private DataSet(DataSource source) {
        this.source = source;
    }

    public static DataSet create(DataSource source) {
        return new DataSet(source);
    }

    /**
     * Any point is accepted, whatever its type or source; Google Play services' DataSet rejects a
     * point whose data source differs from the set's.
     */
    public void add(DataPoint point) {
        points.add(point);
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(points);
    }

    public DataType getDataType() {
        return source.getDataType();
    }

    public boolean isEmpty() {
        return points.isEmpty();
    }

    @Override
    public String toString() {
        return "DataSet{" + getDataType().getName() + " " + points + "}";
    }
}
