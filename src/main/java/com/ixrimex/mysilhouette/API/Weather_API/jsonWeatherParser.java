package com.ixrimex.mysilhouette.API.Weather_API;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads OpenWeatherMap's current-weather answer:
 * {"weather":[{"id":..,"main":"..","description":"..","icon":".."}],"main":{"temp":..},...}
 */
public class jsonWeatherParser {

    /**
     * Fills a Weather from the first "weather" entry and main.temp. A null, malformed or
     * incomplete answer throws JSONException.
     */
    public static Weather getWeather(String json) throws JSONException {
        if (json == null) {
            throw new JSONException("No weather data");
        }
        JSONObject root = new JSONObject(json);
        JSONObject condition = root.getJSONArray("weather").getJSONObject(0);
        Weather weather = new Weather();
        weather.currentCondition.icon = condition.getString("icon");
        weather.currentCondition.description = condition.getString("description");
        weather.currentCondition.temperature = (float) root.getJSONObject("main").getDouble("temp");
        return weather;
    }
}
