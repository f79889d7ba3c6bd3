/*
 * Holds current weather for a city as strings, plus a list of daily Forecast entries. forecast
 * starts empty rather than null, so entries can be added without a check.
 */
package com.zenreria.zdzq.entity;

import java.util.ArrayList;
import java.util.List;

public class WeatherModel {
    public String city;
    public String temp;
    public String weatherDesc;
    public String weatherCode;
    public String windSpeed;
    public String windDirection;
    public String humidity;
    public String airQuality;
    public static class Forecast {
        public String date;
        public String tempMax;
        public String tempMin;
        public String weatherDesc;
        public String weatherCode;
    }
    public List<Forecast> forecast = new ArrayList<>();
}
