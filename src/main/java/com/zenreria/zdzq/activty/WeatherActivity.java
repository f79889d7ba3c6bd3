/*
 * Shows current weather and a forecast for the device's position, falling back to fixed default
 * coordinates when location can't be obtained. A screen start or retry calls requestLocation,
 * which checks or asks for fine-location permission. It then requests one fix from the network
 * provider, or else GPS, with a 5-second timeout. The location callbacks, the timeout and the
 * error paths each end in fetchWeather. That method loads the data on an IO thread and, back on
 * the main thread, caches it, binds it and switches among the loading, content and error views.
 * The disposables, the location listener and the handler's pending timeout are all released in
 * onDestroy.
 */
package com.zenreria.zdzq.activty;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oeownndhbs.doznqfxgh.qfld.R;
import com.zenreria.zdzq.base.BaseActivity;
import com.zenreria.zdzq.databinding.ActivityWeatherBinding;
import com.zenreria.zdzq.entity.WeatherModel;

import app.alarm.WeatherApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class WeatherActivity extends BaseActivity<ActivityWeatherBinding> {
    /**
     * Holds every weather subscription so onDestroy can dispose them and stop callbacks from
     * touching views afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LocationManager locationManager;
    private LocationListener locationListener;
    private WeatherForecastAdapter forecastAdapter;
    private Handler handler = new Handler();
    /**
     * The pending timeout for the current location request. Each location callback removes it so
     * the fallback fetch does not also run.
     */
    private Runnable timeoutRunnable;

    @Override
    protected void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.weatherBack.setOnClickListener(v -> onBackClick(v));
        binding.btnRetry.setOnClickListener(v -> onRetryClick(v));
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        binding.forecastRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with a null forecast; bindWeather installs a new adapter once data arrives.
        forecastAdapter = new WeatherForecastAdapter(null);
        binding.forecastRecyclerView.setAdapter(forecastAdapter);
        requestLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        if (locationManager != null && locationListener != null) {
            try {
                // Any exception from removing the listener is ignored, so teardown continues to
                // the handler cleanup.
                locationManager.removeUpdates(locationListener);
            } catch (Exception ignored) {
            }
        }
        // Cancels a pending location timeout, so onLocationTimeout cannot run after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onRetryClick(View v) {
        requestLocation();
    }

    /**
     * Shows the loading view first. Without permission, the flow continues in
     * onRequestPermissionsResult under request code 1001.
     */
    private void requestLocation() {
        showLoading();
        Log.d("WeatherActivity", "requestLocation: 检查定位权限");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d("WeatherActivity", "requestLocation: 未授权，申请权限");
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
        } else {
            Log.d("WeatherActivity", "requestLocation: 已授权，开始获取定位");
            getLocationAndWeather();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // An empty grantResults, as when the request is interrupted, counts as a denial and
            // leads to the error view.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocationAndWeather();
            } else {
                Toast.makeText(this, "需要定位权限以获取天气信息", Toast.LENGTH_SHORT).show();
                showError();
            }
        }
    }

    private void getLocationAndWeather() {
        // Permission is checked again here, and without it the default coordinates are fetched
        // directly instead of failing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d("WeatherActivity", "getLocationAndWeather: 无权限，使用默认北京");
            fetchWeather(39.9042, 116.4074);
            return;
        }
        try {
            Log.d("WeatherActivity", "getLocationAndWeather: 请求单次定位");
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        Log.d("WeatherActivity", "onLocationChanged: 获取到经纬度 lat=" + location.getLatitude() + ", lon=" + location.getLongitude());
                        handler.removeCallbacks(timeoutRunnable);
                        fetchWeather(location.getLatitude(), location.getLongitude());
                        // Unregisters after the first real fix, so later updates do not trigger
                        // more fetches.
                        locationManager.removeUpdates(this);
                    } else {
                        Log.d("WeatherActivity", "onLocationChanged: 定位为null，使用默认北京");
                        handler.removeCallbacks(timeoutRunnable);
                        fetchWeather(39.9042, 116.4074);
                    }
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                    Log.d("WeatherActivity", "onProviderDisabled: 定位不可用，使用默认北京");
                    handler.removeCallbacks(timeoutRunnable);
                    fetchWeather(39.9042, 116.4074);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
            };
            // Only one provider is asked, with network preferred over GPS; both deliver on the
            // main looper.
            boolean hasProvider = false;
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, Looper.getMainLooper());
                Log.d("WeatherActivity", "getLocationAndWeather: 使用NETWORK_PROVIDER");
                hasProvider = true;
            } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, locationListener, Looper.getMainLooper());
                Log.d("WeatherActivity", "getLocationAndWeather: 使用GPS_PROVIDER");
                hasProvider = true;
            }
            // Assigned after registration but still before any callback, because callbacks run on
            // the main looper only after this method returns.
            timeoutRunnable = this::onLocationTimeout;
            if (hasProvider) {
                // 5000 ms, so if no callback clears it within 5 seconds, onLocationTimeout fetches
                // the default coordinates.
                handler.postDelayed(timeoutRunnable, 5000);
            } else {
                Log.d("WeatherActivity", "getLocationAndWeather: 无可用定位provider，使用默认北京");
                fetchWeather(39.9042, 116.4074);
            }
        } catch (Exception e) {
            Log.e("WeatherActivity", "getLocationAndWeather: 定位异常，使用默认北京", e);
            fetchWeather(39.9042, 116.4074);
        }
    }

    /**
     * Stops listening, tells the user the default location is shown, and fetches its weather.
     */
    private void onLocationTimeout() {
        Log.d("WeatherActivity", "getLocationAndWeather: 定位超时，使用默认北京");
        locationManager.removeUpdates(locationListener);
        Toast.makeText(this, "定位超时，已为您展示北京天气", Toast.LENGTH_SHORT).show();
        fetchWeather(39.9042, 116.4074);
    }

    private void fetchWeather(double lat, double lon) {
        Log.d("WeatherActivity", "fetchWeather: 请求天气 lat=" + lat + ", lon=" + lon);
        // Shows the loading view again, since this can be reached directly without requestLocation
        // running first.
        showLoading();
        disposables.add(WeatherApi.fetchWeather(lat, lon)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(weather -> {
                    // A null result and an error in the stream both end in the error view; only a
                    // non-null result is cached and shown.
                    if (weather != null) {
                        Log.d("WeatherActivity", "fetchWeather: 天气获取成功");
                        cacheWeather(weather);
                        bindWeather(weather);
                        showContent();
                    } else {
                        Log.d("WeatherActivity", "fetchWeather: 天气获取失败，weather==null");
                        showError();
                    }
                }, throwable -> {
                    Log.e("WeatherActivity", "fetchWeather: 天气获取异常", throwable);
                    showError();
                })
        );
    }

    private void showLoading() {
        binding.weatherContent.setVisibility(View.GONE);
        binding.weatherLoading.setVisibility(View.VISIBLE);
        binding.weatherError.setVisibility(View.GONE);
    }

    private void showContent() {
        binding.weatherContent.setVisibility(View.VISIBLE);
        binding.weatherLoading.setVisibility(View.GONE);
        binding.weatherError.setVisibility(View.GONE);
    }

    private void showError() {
        binding.weatherContent.setVisibility(View.GONE);
        binding.weatherLoading.setVisibility(View.GONE);
        binding.weatherError.setVisibility(View.VISIBLE);
    }

    private void bindWeather(WeatherModel weather) {
        String desc = weather.weatherDesc;
        // Empty or missing descriptions are shown as "--" instead of a blank label.
        if (desc == null || desc.isEmpty()) desc = "--";
        binding.weatherInfo.setText(desc);
        binding.weatherTemp.setText(weather.temp + "℃");
        binding.weatherHumidity.setText("湿度 " + weather.humidity + "%");
        binding.weatherWind.setText(weather.windDirection + " " + weather.windSpeed + "km/h");
        binding.weatherAqi.setText(weather.airQuality == null ? "" : weather.airQuality);
        // 天气图标动态绑定
        binding.weatherIcon.setVisibility(View.VISIBLE);
        binding.weatherIcon.setImageResource(getWeatherIcon(weather.weatherCode));
        // 未来几日天气
        if (weather.forecast != null && forecastAdapter != null) {
            forecastAdapter = new WeatherForecastAdapter(weather.forecast);
            binding.forecastRecyclerView.setAdapter(forecastAdapter);
        }
    }

    /**
     * 根据天气码/描述选择图标资源
     */
    private int getWeatherIcon(String weatherCode) {
        // Matches by substring, in order, on lowercased English words or Chinese characters. Rain
        // is tested first, so "thunder rain" gives the rain icon; the thunder icon appears only
        // when no earlier word matches. Null or unmatched codes give the cloud icon.
        if (weatherCode == null) return R.drawable.weather_cloud;
        String lower = weatherCode.toLowerCase();
        if (lower.contains("rain") || lower.contains("雨")) return R.drawable.weather_rain;
        if (lower.contains("cloud") || lower.contains("阴")) return R.drawable.weather_cloud;
        if (lower.contains("sun") || lower.contains("晴")) return R.drawable.weather_sunny;
        if (lower.contains("snow") || lower.contains("雪")) return R.drawable.weather_snow;
        if (lower.contains("thunder") || lower.contains("雷")) return R.drawable.weather_thunder;
        return R.drawable.weather_cloud;
    }

    /**
     * Same mapping as getWeatherIcon, but static, so it can be called without an activity
     * instance.
     */
    public static int getWeatherIconResource(String weatherCode) {
        if (weatherCode == null) return R.drawable.weather_cloud; // 默认多云
        String lower = weatherCode.toLowerCase();
        if (lower.contains("rain") || lower.contains("雨")) return R.drawable.weather_rain;
        if (lower.contains("cloud") || lower.contains("阴")) return R.drawable.weather_cloud;
        if (lower.contains("sun") || lower.contains("晴")) return R.drawable.weather_sunny;
        if (lower.contains("snow") || lower.contains("雪")) return R.drawable.weather_snow;
        if (lower.contains("thunder") || lower.contains("雷")) return R.drawable.weather_thunder;
        return R.drawable.weather_cloud;
    }

    /**
     * Overwrites one JSON string per successful fetch, so the cache always holds the latest good
     * result. apply writes asynchronously, and any failure is only logged.
     */
    private void cacheWeather(WeatherModel weather) {
        try {
            SharedPreferences sp = getSharedPreferences("weather_cache", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            String json = WeatherApi.toJson(weather);
            editor.putString("weather_json", json);
            editor.apply();
        } catch (Exception e) {
            Log.e("WeatherActivity", "cacheWeather: 缓存天气失败", e);
        }
    }
}
