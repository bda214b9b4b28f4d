/* Stand-in for Google Play services' DataPoint, written for this project: one reading of a data
   type, at an instant (setTimestamp) or over an interval (setTimeInterval). */
package com.google.android.gms.fitness.data;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private final DataSource source;
    private final Value[] values;
    private long startNanos;
    private long endNanos;

    private DataPoint(DataSource source) {
        this.source = source;
        List<Field> fields = source.getDataType().getFields();
        values = new Value[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = new Value(fields.get(i).getFormat());
        }
    }

    public static DataPoint create(DataSource source) {
        return new DataPoint(source);
    }

    public DataPoint setTimestamp(long timestamp, TimeUnit unit) {
        startNanos = 0;
        endNanos = unit.toNanos(timestamp);
        return this;
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit unit) {
        startNanos = unit.toNanos(startTime);
        endNanos = unit.toNanos(endTime);
        return this;
    }

    public long getTimestamp(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    /** 0 for a point set with setTimestamp. */
    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    public DataType getDataType() {
        return source.getDataType();
    }

    public Value getValue(Field field) {
        int i = getDataType().getFields().indexOf(field);
        if (i < 0) {
            throw new IllegalArgumentException(field + " is not a field of " + getDataType());
        }
        return values[i];
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DataPoint{");
        List<Field> fields = getDataType().getFields();
        for (int i = 0; i < values.length; i++) {
            sb.append(i == 0 ? "" : ", ").append(fields.get(i).getName()).append('=').append(values[i]);
        }
        sb.append(" @").append(getTimestamp(TimeUnit.MILLISECONDS));
        if (startNanos != 0) {
            sb.append(" from ").append(getStartTime(TimeUnit.MILLISECONDS));
        }
        return sb.append(" ").append(source).append('}').toString();
    }
}
