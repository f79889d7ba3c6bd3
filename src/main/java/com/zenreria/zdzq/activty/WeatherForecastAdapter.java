/*
 * Feeds a RecyclerView one row per forecast day, with a date, an icon, a description and a
 * low-to-high temperature range. The icon comes from WeatherActivity's code-to-drawable mapping.
 */
package com.zenreria.zdzq.activty;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreria.zdzq.databinding.ItemWeatherForecastBinding;
import com.zenreria.zdzq.entity.WeatherModel;

import java.util.List;

/** Forecast rows: date, icon, description and the low and high temperature. */
public class WeatherForecastAdapter extends RecyclerView.Adapter<WeatherForecastAdapter.ForecastViewHolder> {

    /**
     * The list is kept as given, not copied. It may be null, in which case the adapter shows no
     * rows.
     */
    private final List<WeatherModel.Forecast> forecast;

    public WeatherForecastAdapter(List<WeatherModel.Forecast> forecast) {
        this.forecast = forecast;
    }

    @Override
    @NonNull
    public ForecastViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated against the parent for its layout params but is not attached; the
        // RecyclerView attaches it itself.
        return new ForecastViewHolder(ItemWeatherForecastBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ForecastViewHolder holder, int position) {
        WeatherModel.Forecast day = forecast.get(position);
        holder.binding.dateText.setText(day.date);
        holder.binding.descText.setText(day.weatherDesc);
        // Joins low and high with a tilde: tempMin "18" and tempMax "26" give "18~26℃". A missing
        // value shows as the text "null".
        holder.binding.tempText.setText(day.tempMin + "~" + day.tempMax + "℃");
        holder.binding.iconImage.setImageResource(WeatherActivity.getWeatherIconResource(day.weatherCode));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws nothing.
        return forecast == null ? 0 : forecast.size();
    }

    /**
     * Holds the row's binding so that binding a row needs no view lookups.
     */
    static class ForecastViewHolder extends RecyclerView.ViewHolder {
        final ItemWeatherForecastBinding binding;

        ForecastViewHolder(ItemWeatherForecastBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
