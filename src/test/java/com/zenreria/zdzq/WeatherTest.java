/*
 * Runs WeatherActivity against a local WeatherServer started for each test on places.csv, with the
 * weather.server property pointing at it. Robolectric shadows supply the permission state and
 * location fixes. The fetch runs off the main thread, so awaitResult polls until the loading view
 * hides before the content, error view, forecast list and cache are checked.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oeownndhbs.doznqfxgh.qfld.R;
import com.sun.net.httpserver.HttpServer;
import com.zenreria.zdzq.activty.WeatherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;

import weather.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, and the real port is then written into the property.
        server = WeatherServer.start(0, Path.of("stubs/server/weather/places.csv"));
        System.setProperty("weather.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property keeps later tests from seeing this server's address.
        System.clearProperty("weather.server");
    }

    private static LocationManager locationManager() {
        return RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
    }

    /** Lets the fetch on the io thread deliver to the main thread. */
    private static void awaitResult(WeatherActivity activity) throws InterruptedException {
        // Polls up to 1000 times with a 10 ms pause each, about 10 s in all, while the loading
        // view is visible. Each round idles the main looper so results posted from the io thread
        // run. If the wait runs out it returns quietly, and the asserts that follow fail instead.
        for (int i = 0; i < 1000 && activity.findViewById(R.id.weatherLoading).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(WeatherActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void locationFixShowsThatPlacesWeatherAndCachesIt() throws Exception {
        // Permission is granted before setup, so the activity can ask for a fix without prompting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.1);
        fix.setLongitude(121.3);
        // The simulated fix at 31.1, 121.3 must resolve to the 上海 row the server serves, which
        // gives the values asserted below.
        shadowOf(locationManager()).simulateLocation(fix);
        awaitResult(activity);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.weatherContent).getVisibility());
        assertEquals("9℃", text(activity, R.id.weatherTemp));
        assertEquals("多云", text(activity, R.id.weatherInfo));
        assertEquals("湿度 65%", text(activity, R.id.weatherHumidity));
        assertEquals("东北风 15km/h", text(activity, R.id.weatherWind));
        assertEquals("优", text(activity, R.id.weatherAqi));
        ImageView icon = activity.findViewById(R.id.weatherIcon);
        assertEquals(R.drawable.weather_cloud, shadowOf(icon.getDrawable()).getCreatedFromResId());
        RecyclerView forecast = activity.findViewById(R.id.forecastRecyclerView);
        // RecyclerView makes view holders only after measure and layout. Without this,
        // findViewHolderForAdapterPosition returns null.
        forecast.measure(0, 0);
        forecast.layout(0, 0, 1000, 1000);
        assertEquals(3, forecast.getAdapter().getItemCount());
        View firstDay = forecast.findViewHolderForAdapterPosition(0).itemView;
        // A forecast day reads minimum~maximum followed by ℃.
        assertEquals("5~11℃", ((TextView) firstDay.findViewById(R.id.tvTemp)).getText().toString());
        assertEquals(R.drawable.weather_rain,
                shadowOf(((ImageView) firstDay.findViewById(R.id.ivIcon)).getDrawable()).getCreatedFromResId());
        // The fetched JSON is kept under weather_json in the weather_cache preferences, including
        // the city and each day's tempMax.
        String cached = activity.getSharedPreferences("weather_cache", 0).getString("weather_json", "");
        assertTrue(cached.contains("\"city\":\"上海\"") && cached.contains("\"tempMax\":\"13\""));
    }

    @Test
    public void refusedPermissionShowsErrorAndRetryFetchesDefaultPlace() throws Exception {
        // Both providers are off, so no fix can arrive.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // The activity is answered with a denial, which must bring up the error view.
        AlarmLogicTest.answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.weatherError).getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Retry runs after the permission is granted. With no provider it must still fetch, and it
        // shows the place that gives 3℃.
        activity.findViewById(R.id.btnRetry).performClick();
        awaitResult(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.weatherContent).getVisibility());
        assertEquals("3℃", text(activity, R.id.weatherTemp));
    }

    @Test
    public void serverFailureShowsError() throws Exception {
        // Appending /missing sends every request to a path the server does not serve, so the fetch
        // fails.
        System.setProperty("weather.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/missing");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        awaitResult(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.weatherError).getVisibility());
    }
}
