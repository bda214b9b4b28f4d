/* Stand-in for Google Play services' DataReadResult, written for this project: data sets for plain
   reads, buckets for aggregations. */
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.Collections;
import java.util.List;

public final class DataReadResult implements Result {

    private final Status status;
    private final List<DataSet> dataSets;
    private final List<Bucket> buckets;

    public DataReadResult(Status status, List<DataSet> dataSets, List<Bucket> buckets) {
        this.status = status;
        this.dataSets = Collections.unmodifiableList(dataSets);
        this.buckets = Collections.unmodifiableList(buckets);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }

    /** The data set of that type, or an empty one when the result holds none. */
    public DataSet getDataSet(DataType dataType) {
        for (DataSet set : dataSets) {
            if (set.getDataType().equals(dataType)) {
                return set;
            }
        }
        return DataSet.create(new DataSource.Builder()
                .setType(DataSource.TYPE_DERIVED)
                .setDataType(dataType)
                .build());
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }

    @Override
    public String toString() {
        return "DataReadResult{" + status + ", dataSets=" + dataSets + ", buckets=" + buckets + "}";
    }
}
