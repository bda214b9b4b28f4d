/* Stand-in for Google Play services' Fitness, written for this project: the API tokens and the
   History and Config APIs, both backed by the in-memory FitnessStore. */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;

public final class Fitness {

    public static final Api HISTORY_API = new Api("Fitness.HISTORY_API");
    public static final Api RECORDING_API = new Api("Fitness.RECORDING_API");
    public static final Api CONFIG_API = new Api("Fitness.CONFIG_API");
    public static final Api SESSIONS_API = new Api("Fitness.SESSIONS_API");

    public static final HistoryApi HistoryApi = new HistoryApi();
    public static final ConfigApi ConfigApi = new ConfigApi();

    private Fitness() {
    }
}
