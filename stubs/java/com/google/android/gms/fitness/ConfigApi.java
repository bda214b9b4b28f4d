/* Stand-in for Google Play services' ConfigApi, written for this project: custom data types live in
   FitnessStore. The client is not checked. */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.fitness.request.DataTypeCreateRequest;
import com.google.android.gms.fitness.result.DataTypeResult;

public final class ConfigApi {

    ConfigApi() {
    }

    public PendingResult<DataTypeResult> createCustomDataType(GoogleApiClient client, DataTypeCreateRequest request) {
        return new PendingResult<DataTypeResult>(FitnessStore.createType(request.getDataType()));
    }

    public PendingResult<DataTypeResult> readDataType(GoogleApiClient client, String dataTypeName) {
        return new PendingResult<DataTypeResult>(FitnessStore.readType(dataTypeName));
    }
}
