package com.ixrimex.mysilhouette.Interface;

import com.ixrimex.mysilhouette.API.Weather_API.Weather;

/**
 * Receives the weather that JSONWeatherTask fetched, on the UI thread.
 */
public interface AsyncResponse {
    void processFinish(Weather output);
}
