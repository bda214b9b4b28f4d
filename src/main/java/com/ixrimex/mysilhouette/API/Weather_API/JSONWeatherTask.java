/*
 * Runs a weather lookup off the main thread and hands the result to a callback. doInBackground
 * reads the device position from GPSLocation, fetches current weather for it through
 * ServiceHandler, parses the JSON with jsonWeatherParser and downloads the condition icon;
 * onPostExecute then passes the Weather to delegate.processFinish on the main thread, so delegate
 * must be set by then.
 */
package com.ixrimex.mysilhouette.API.Weather_API;

import android.content.Context;
import android.os.AsyncTask;

import com.ixrimex.mysilhouette.API.ServiceHandler;
import com.ixrimex.mysilhouette.Interface.AsyncResponse;
import com.ixrimex.mysilhouette.Utils.GPSLocation;

import java.util.HashMap;

import org.json.JSONException;

public class JSONWeatherTask extends AsyncTask<String, Void, Weather> {

    public static String BASE_URL = "http://api.openweathermap.org/data/2.5/weather?";

    HashMap<String,String> weatherHashMap = new HashMap<String, String>();
    String key = "&APPID=YOUR_OPENWEATHERMAP_API_KEY";
    String lat = "lat=";
    String lon = "lon=";

    public AsyncResponse delegate = null;
    Context mContext;

    public JSONWeatherTask(AsyncResponse delegate, Context c) {
        this.delegate = delegate;
        this.mContext = c;
    }

    @Override
    protected Weather doInBackground(String... params) {
        ServiceHandler sh = new ServiceHandler();
        GPSLocation gpsLocation = new GPSLocation(mContext);

        double latitude = gpsLocation.getLocation()[0];
        double longitude = gpsLocation.getLocation()[1];

        // For latitude 48.5 and longitude 2.25 the query after the base reads &lat=48.5&lon=2.25,
        // followed by the key parameter.
        String jsonStr = sh.makeServiceCall(BASE_URL +"&"+ lat + latitude + "&" + lon + longitude + key , "");
        Weather weather = new Weather();
        try {
            weather = jsonWeatherParser.getWeather(jsonStr);
            weather.iconData = sh.getImage(weather.currentCondition.getIcon());

        } catch (JSONException e) {
            // If parsing throws, weather is still the blank Weather created above, so the callback
            // receives an object rather than null.
            e.printStackTrace();
        }

        return weather;
    }

    @Override
    protected void onPostExecute(Weather w) {
        super.onPostExecute(w);
        delegate.processFinish(w);
    }


}
