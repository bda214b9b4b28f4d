/* Stand-in for Google Play services' DataTypeResult, written for this project. */
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;

public final class DataTypeResult implements Result {

    private final Status status;
    private final DataType dataType;

    public DataTypeResult(Status status, DataType dataType) {
        this.status = status;
        this.dataType = dataType;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    /** Null when the call failed. */
    public DataType getDataType() {
        return dataType;
    }

    @Override
    public String toString() {
        return "DataTypeResult{" + status + ", " + dataType + "}";
    }
}
