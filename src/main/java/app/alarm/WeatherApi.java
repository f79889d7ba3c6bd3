/*
 * Builds a query URL from a latitude and longitude, runs a blocking HTTP GET when the returned
 * Single is subscribed, and parses the JSON body into a WeatherModel with its forecast days.
 * toJson writes the same field names that fromJson reads, so a model survives a write and read
 * unchanged.
 */
package app.alarm;

import com.zenreria.zdzq.entity.WeatherModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import io.reactivex.rxjava3.core.Single;

/**
 * Fetches the weather of a place from the weather server, whose address is the setting
 * "weather.server" (a system property; this machine's port 8080 when unset).
 */
public class WeatherApi {

    /**
     * fromCallable defers the request until subscription and delivers any IOException or
     * JSONException as onError. Locale.US keeps a dot as the decimal mark, and %.4f rounds each
     * coordinate: for example, lat 31.23456 becomes "31.2346".
     */
    public static Single<WeatherModel> fetchWeather(double lat, double lon) {
        return Single.fromCallable(() -> fromJson(get(String.format(Locale.US, "%s/weather?lat=%.4f&lon=%.4f",
                System.getProperty("weather.server", "http://localhost:8080"), lat, lon))));
    }

    /** The whole model, forecast included, in the shape that the server answers. */
    public static String toJson(WeatherModel weather) throws JSONException {
        // Each forecast day becomes one object in the array, in list order.
        JSONArray forecast = new JSONArray();
        for (WeatherModel.Forecast day : weather.forecast) {
            forecast.put(new JSONObject()
                    .put("date", day.date)
                    .put("tempMax", day.tempMax)
                    .put("tempMin", day.tempMin)
                    .put("weatherDesc", day.weatherDesc)
                    .put("weatherCode", day.weatherCode));
        }
        return new JSONObject()
                .put("city", weather.city)
                .put("temp", weather.temp)
                .put("weatherDesc", weather.weatherDesc)
                .put("weatherCode", weather.weatherCode)
                .put("windSpeed", weather.windSpeed)
                .put("windDirection", weather.windDirection)
                .put("humidity", weather.humidity)
                .put("airQuality", weather.airQuality)
                .put("forecast", forecast)
                .toString();
    }

    /**
     * Every field falls back to null when its key is absent. A numeric JSON value is read as its
     * text, so a temp of 21.5 comes back as "21.5".
     */
    private static WeatherModel fromJson(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        WeatherModel weather = new WeatherModel();
        weather.city = json.optString("city", null);
        weather.temp = json.optString("temp", null);
        weather.weatherDesc = json.optString("weatherDesc", null);
        weather.weatherCode = json.optString("weatherCode", null);
        weather.windSpeed = json.optString("windSpeed", null);
        weather.windDirection = json.optString("windDirection", null);
        weather.humidity = json.optString("humidity", null);
        weather.airQuality = json.optString("airQuality", null);
        JSONArray forecast = json.optJSONArray("forecast");
        // The null check in the loop condition lets a body with no "forecast" array parse to a
        // model with no added days.
        for (int i = 0; forecast != null && i < forecast.length(); i++) {
            // getJSONObject throws if an element is not an object, and that fails the whole parse.
            JSONObject item = forecast.getJSONObject(i);
            WeatherModel.Forecast day = new WeatherModel.Forecast();
            day.date = item.optString("date", null);
            day.tempMax = item.optString("tempMax", null);
            day.tempMin = item.optString("tempMin", null);
            day.weatherDesc = item.optString("weatherDesc", null);
            day.weatherCode = item.optString("weatherCode", null);
            weather.forecast.add(day);
        }
        return weather;
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading may each take up to 10 seconds. A timeout surfaces as an
        // IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int status = connection.getResponseCode();
            // Any status other than 200 is an error here, other 2xx codes included. Its message
            // carries the status and the URL.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    // readLine drops line ends, so a newline is appended again after each line.
                    // JSONObject ignores the extra whitespace this leaves.
                    body.append(line).append('\n');
                }
            }
            return body.toString();
        } finally {
            // The connection is released whether the read succeeds or throws.
            connection.disconnect();
        }
    }
}
