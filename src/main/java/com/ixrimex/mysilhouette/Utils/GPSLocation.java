package com.ixrimex.mysilhouette.Utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

/**
 * The device's last known position.
 */
public class GPSLocation {
    private final Context mContext;

    public GPSLocation(Context context) {
        this.mContext = context;
    }

    /**
     * {latitude, longitude} of the last GPS fix, else of the network's, {0, 0} when there is none.
     */
    public double[] getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            // Without the location permission there is no known position.
            Log.w("GPSLocation", e);
        }
        if (location == null) {
            return new double[]{0, 0};
        }
        return new double[]{location.getLatitude(), location.getLongitude()};
    }
}
