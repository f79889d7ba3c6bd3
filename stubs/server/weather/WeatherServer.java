// Stand-in for the weather service (which can't be had here), JDK only. It answers
// GET /weather?lat=..&lon=.. with the weather of the nearest place in places.csv beside it, as the
// JSON that app.alarm.WeatherApi reads; forecast days start tomorrow. An unknown path gets 404,
// unreadable coordinates 400.
// Start: java stubs/server/weather/WeatherServer.java <port> [places.csv]
package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public final class WeatherServer {

    public static void main(String[] args) throws IOException {
        Path places = Path.of(args.length > 1 ? args[1] : "stubs/server/weather/places.csv");
        start(Integer.parseInt(args[0]), places);
        System.out.println("weather stand-in listening on port " + args[0]);
    }

    /** Starts the server on the loopback address; port 0 takes a free one (getAddress tells). */
    public static HttpServer start(int port, Path places) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(places, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split(","));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, rows));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, List<String[]> rows) throws IOException {
        int status = 200;
        String body;
        if (!exchange.getRequestURI().getPath().equals("/weather")) {
            status = 404;
            body = "{\"error\":\"not found\"}";
        } else {
            try {
                double lat = Double.parseDouble(param(exchange, "lat"));
                double lon = Double.parseDouble(param(exchange, "lon"));
                body = toJson(nearest(rows, lat, lon));
            } catch (RuntimeException e) {
                status = 400;
                body = "{\"error\":\"lat and lon are needed as numbers\"}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String param(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        throw new IllegalArgumentException("no " + name);
    }

    private static String[] nearest(List<String[]> rows, double lat, double lon) {
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] row : rows) {
            double dLat = Double.parseDouble(row[1]) - lat;
            double dLon = (Double.parseDouble(row[2]) - lon) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = row;
            }
        }
        return best;
    }

    private static String toJson(String[] row) {
        StringBuilder forecast = new StringBuilder();
        String[] days = row[10].split(";");
        for (int i = 0; i < days.length; i++) {
            String[] day = days[i].split("/");
            forecast.append(i > 0 ? "," : "").append(String.format(
                    "{\"date\":\"%s\",\"tempMin\":\"%s\",\"tempMax\":\"%s\",\"weatherDesc\":\"%s\",\"weatherCode\":\"%s\"}",
                    LocalDate.now().plusDays(i + 1).format(DateTimeFormatter.ofPattern("MM-dd")),
                    day[0], day[1], day[2], day[3]));
        }
        return String.format("{\"city\":\"%s\",\"temp\":\"%s\",\"weatherDesc\":\"%s\",\"weatherCode\":\"%s\","
                        + "\"windSpeed\":\"%s\",\"windDirection\":\"%s\",\"humidity\":\"%s\",\"airQuality\":\"%s\","
                        + "\"forecast\":[%s]}",
                row[0], row[3], row[4], row[5], row[6], row[7], row[8], row[9], forecast);
    }
}
