/* Stand-in for Google Play services' DataDeleteRequest, written for this project: which types to
   delete over which interval. The getters are for the stand-in store. */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataDeleteRequest {

    private final List<DataType> dataTypes;
    private final long startMillis;
    private final long endMillis;

    private DataDeleteRequest(List<DataType> dataTypes, long startMillis, long endMillis) {
        this.dataTypes = Collections.unmodifiableList(new ArrayList<DataType>(dataTypes));
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private final List<DataType> dataTypes = new ArrayList<DataType>();
        private long startMillis;
        private long endMillis;

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            startMillis = unit.toMillis(startTime);
            endMillis = unit.toMillis(endTime);
            return this;
        }

        public Builder addDataType(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        /**
         * This stub accepts a zero start, a start equal to the end, and no data types; Google
         * Fit's build() rejects each of these.
         */
        public DataDeleteRequest build() {
            if (endMillis < startMillis) {
                throw new IllegalStateException("Invalid time interval");
            }
            return new DataDeleteRequest(dataTypes, startMillis, endMillis);
        }
    }
}
