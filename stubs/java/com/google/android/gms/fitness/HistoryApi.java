/* Stand-in for Google Play services' HistoryApi, written for this project: every call is answered
   at once by FitnessStore. The client is not checked. */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.fitness.result.DataReadResult;

/**
 * Each call does its store work on the calling thread, the main thread included, before returning,
 * whereas Google Play services' calls return before the service has answered.
 */
public final class HistoryApi {

    HistoryApi() {
    }

    public PendingResult<Status> insertData(GoogleApiClient client, DataSet dataSet) {
        return new PendingResult<Status>(FitnessStore.insert(dataSet));
    }

    public PendingResult<Status> deleteData(GoogleApiClient client, DataDeleteRequest request) {
        return new PendingResult<Status>(FitnessStore.delete(request));
    }

    public PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
        return new PendingResult<DataReadResult>(FitnessStore.read(request));
    }

    public PendingResult<DailyTotalResult> readDailyTotal(GoogleApiClient client, DataType dataType) {
        return new PendingResult<DailyTotalResult>(FitnessStore.dailyTotal(dataType));
    }
}
