/*
 * Robolectric tests that place a simulated GPS fix and check that weather for that place reaches
 * the app, once through the dashboard's icon view and once through a JSONWeatherTask delegate.
 * Before each test, setUp calls AppTestSupport.reset and grants fine location. Each test then sets
 * the fix, starts the work, and polls with AppTestSupport.waitUntil, because the result arrives
 * asynchronously. The assertions fix the expected icon for each of the two locations.
 */
package com.ixrimex.mysilhouette;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;

import com.ixrimex.mysilhouette.API.Weather_API.JSONWeatherTask;
import com.ixrimex.mysilhouette.API.Weather_API.Weather;
import com.ixrimex.mysilhouette.Interface.AsyncResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.ixrimex.mysilhouette.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        // Granted before each test so that any code which checks ACCESS_FINE_LOCATION finds it
        // held.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static void locate(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // simulateLocation makes this the GPS provider's last known location on the shadowed
        // manager and passes it to any registered listeners.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    @Test
    public void dashboardShowsIconOfLocalWeather() throws Exception {
        locate(51.5074, -0.1278);

        final ImageView icon = (ImageView) AppTestSupport.openDashboard().findViewById(R.id.weather_icon);

        // The icon is filled in only after the weather arrives, so the test waits until a drawable
        // is set.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon.getDrawable() != null;
            }
        });
        // Drawables have no useful equality, so the test compares the resource id the shadow
        // records as the drawable's source.
        assertEquals(R.mipmap.ic_weather_rainy_white_36dp, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void taskHandsWeatherAtLocationToDelegate() throws Exception {
        locate(45.5017, -73.5673);
        // The anonymous delegate can only write to an effectively final variable, so a one-element
        // array carries its result out.
        final Weather[] got = new Weather[1];

        new JSONWeatherTask(new AsyncResponse() {
            @Override
            public void processFinish(Weather output) {
                got[0] = output;
            }
        }, app()).execute();

        AppTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null;
            }
        });
        // iconData is only checked for presence, and its bytes are not compared.
        assertEquals("13d", got[0].currentCondition.getIcon());
        assertNotNull(got[0].iconData);
    }
}
