/*
 * Maps weather icon codes, two digits followed by d or n, to white 36dp drawables loaded through
 * the stored Context. Day and night variants of a code share the same drawable resource. Nothing
 * is filled at construction; getParams loads the drawables into a static map and returns it.
 */
package com.ixrimex.mysilhouette.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ixrimex.mysilhouette.R;

import java.util.HashMap;
import java.util.Map;

public class IconWeatherHashMap {

    /**
     * Static, so every instance shares and refills the same map, and a map returned earlier
     * reflects the latest getParams call from any instance.
     */
    static Map<String, Drawable> params = new HashMap<String , Drawable>();
     Context ctx;
    public IconWeatherHashMap(Context ctx){
      this.ctx=ctx;

    }


    /**
     * Each call loads eighteen fresh drawables and overwrites every entry, so calling it per
     * lookup repeats all eighteen loads. A code not listed here gives null from get.
     */
    public Map<String, Drawable> getParams() {

        params.put("01d", ContextCompat.getDrawable(ctx, R.mipmap.ic_weather_sunny_white_36dp));
        params.put("01n", ContextCompat.getDrawable(ctx, R.mipmap.ic_weather_sunny_white_36dp));
        params.put("02d", ContextCompat.getDrawable(ctx, R.mipmap.ic_weather_partlycloudy_white_36dp));
        params.put("02n", ContextCompat.getDrawable(ctx, R.mipmap.ic_weather_partlycloudy_white_36dp));
        // Codes 03 and 04, day and night, all map to the same cloud icon.
        params.put("03d", ContextCompat.getDrawable(ctx, R.mipmap.ic_cloud_white_36dp));
        params.put("03n", ContextCompat.getDrawable(ctx, R.mipmap.ic_cloud_white_36dp));
        params.put("04d", ContextCompat.getDrawable(ctx, R.mipmap.ic_cloud_white_36dp));
        params.put("04n", ContextCompat.getDrawable(ctx, R.mipmap.ic_cloud_white_36dp));
        params.put("09d", ContextCompat.getDrawable(ctx, R.mipmap.ic_weather_pouring_white_36dp));
        params.put("09n", ContextCompat.getDrawable(ctx, R.mipmap.ic_weather_pouring_white_36dp));
        params.put("10d", ContextCompat.getDrawable(ctx, R.mipmap.ic_weather_rainy_white_36dp));
        params.put("10n", ContextCompat.getDrawable(ctx, R.mipmap.ic_weather_rainy_white_36dp));
        params.put("11d", ContextCompat.getDrawable(ctx, R.mipmap.ic_weather_lightning_white_36dp));
        params.put("11n", ContextCompat.getDrawable(ctx, R.mipmap.ic_weather_lightning_white_36dp));
        params.put("13d", ContextCompat.getDrawable(ctx, R.mipmap.ic_weather_snowy_white_36dp));
        params.put("13n", ContextCompat.getDrawable(ctx, R.mipmap.ic_weather_snowy_white_36dp));
        params.put("50d", ContextCompat.getDrawable(ctx, R.mipmap.ic_weather_fog_white_36dp));
        params.put("50n", ContextCompat.getDrawable(ctx, R.mipmap.ic_weather_fog_white_36dp));
        return params;
    }


}
