/* Stand-in for Google Play services' DataReadRequest, written for this project: either plain reads
   of some types, or one aggregation bucketed by time or by activity. The getters are for the
   stand-in store. */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {

    public static final int BUCKET_BY_TIME = 1;
    public static final int BUCKET_BY_ACTIVITY_TYPE = 2;

    private final List<DataType> dataTypes;
    private final DataType aggregateInput;
    private final DataType aggregateOutput;
    private final int bucketType;
    private final long bucketMillis;
    private final long startMillis;
    private final long endMillis;

    private DataReadRequest(Builder b) {
        dataTypes = Collections.unmodifiableList(new ArrayList<DataType>(b.dataTypes));
        aggregateInput = b.aggregateInput;
        aggregateOutput = b.aggregateOutput;
        bucketType = b.bucketType;
        bucketMillis = b.bucketMillis;
        startMillis = b.startMillis;
        endMillis = b.endMillis;
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    /** Null when nothing is aggregated. */
    public DataType getAggregateInput() {
        return aggregateInput;
    }

    public DataType getAggregateOutput() {
        return aggregateOutput;
    }

    public int getBucketType() {
        return bucketType;
    }

    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private final List<DataType> dataTypes = new ArrayList<DataType>();
        private DataType aggregateInput;
        private DataType aggregateOutput;
        private int bucketType;
        private long bucketMillis;
        private long startMillis;
        private long endMillis;

        public Builder read(DataType dataType) {
            if (dataType == null) {
                throw new NullPointerException("Attempting to use a null data type");
            }
            dataTypes.add(dataType);
            return this;
        }

        public Builder aggregate(DataType inputType, DataType outputType) {
            aggregateInput = inputType;
            aggregateOutput = outputType;
            return this;
        }

        /**
         * Unlike Google Fit's builder, which throws IllegalArgumentException here for a duration
         * that is not positive, this stub checks only in build(), with IllegalStateException.
         */
        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketType = BUCKET_BY_TIME;
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder bucketByActivityType(int minDuration, TimeUnit unit) {
            bucketType = BUCKET_BY_ACTIVITY_TYPE;
            bucketMillis = unit.toMillis(minDuration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        /**
         * This stub lets bucketing pass without an aggregation, and lets a zero start or a start
         * equal to the end pass the range check; Google Fit's build() rejects all three.
         */
        public DataReadRequest build() {
            if (dataTypes.isEmpty() && aggregateInput == null) {
                throw new IllegalStateException("Must add at least one data type");
            }
            if (aggregateInput != null && bucketType == 0) {
                throw new IllegalStateException("Aggregation needs a bucketing strategy");
            }
            if (bucketType == BUCKET_BY_TIME && bucketMillis <= 0) {
                throw new IllegalStateException("Bucket duration must be positive");
            }
            if (endMillis < startMillis) {
                throw new IllegalStateException("Invalid time range");
            }
            return new DataReadRequest(this);
        }
    }
}
