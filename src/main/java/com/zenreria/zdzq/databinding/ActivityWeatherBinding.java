/*
 * Binds the activity_weather layout, rooted at a LinearLayout, to typed references for twelve
 * views: a retry button, a RecyclerView, two image views, two LinearLayout containers, a progress
 * bar and five text views. inflate produces the view tree and hands its root to bind, which looks
 * up all twelve ids in a fixed sequence beneath that root. The binding is built only when every
 * lookup succeeds, and its public final fields then hold non-null views that cannot be reassigned.
 * A failed lookup throws with the name of the first missing id.
 */
package com.zenreria.zdzq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oeownndhbs.doznqfxgh.qfld.R;

public final class ActivityWeatherBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as LinearLayout after bind's
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final RecyclerView forecastRecyclerView;

  @NonNull
  public final TextView weatherAqi;

  @NonNull
  public final ImageView weatherBack;

  @NonNull
  public final LinearLayout weatherContent;

  @NonNull
  public final LinearLayout weatherError;

  @NonNull
  public final TextView weatherHumidity;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView weatherInfo;

  @NonNull
  public final ProgressBar weatherLoading;

  @NonNull
  public final TextView weatherTemp;

  @NonNull
  public final TextView weatherWind;

  /**
   * The thirteen parameters arrive in the same order bind looks the views up. Only bind calls this
   * constructor, so every argument has already been checked for null.
   */
  private ActivityWeatherBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull RecyclerView forecastRecyclerView, @NonNull TextView weatherAqi,
      @NonNull ImageView weatherBack, @NonNull LinearLayout weatherContent,
      @NonNull LinearLayout weatherError, @NonNull TextView weatherHumidity,
      @NonNull ImageView weatherIcon, @NonNull TextView weatherInfo,
      @NonNull ProgressBar weatherLoading, @NonNull TextView weatherTemp,
      @NonNull TextView weatherWind) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.forecastRecyclerView = forecastRecyclerView;
    this.weatherAqi = weatherAqi;
    this.weatherBack = weatherBack;
    this.weatherContent = weatherContent;
    this.weatherError = weatherError;
    this.weatherHumidity = weatherHumidity;
    this.weatherIcon = weatherIcon;
    this.weatherInfo = weatherInfo;
    this.weatherLoading = weatherLoading;
    this.weatherTemp = weatherTemp;
    this.weatherWind = weatherWind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so the inflater can create layout params for the root, and attachment is
    // done below. Requesting attachment with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // The checks run from btnRetry to weatherWind. If weatherLoading is the first absent view,
    // nine lookups succeed, id holds weatherLoading's id, and the remaining two are never tried.
    missingId: {
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.forecastRecyclerView;
      RecyclerView forecastRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (forecastRecyclerView == null) {
        break missingId;
      }

      id = R.id.weatherAqi;
      TextView weatherAqi = ViewBindings.findChildViewById(rootView, id);
      if (weatherAqi == null) {
        break missingId;
      }

      id = R.id.weatherBack;
      ImageView weatherBack = ViewBindings.findChildViewById(rootView, id);
      if (weatherBack == null) {
        break missingId;
      }

      id = R.id.weatherContent;
      LinearLayout weatherContent = ViewBindings.findChildViewById(rootView, id);
      if (weatherContent == null) {
        break missingId;
      }

      id = R.id.weatherError;
      LinearLayout weatherError = ViewBindings.findChildViewById(rootView, id);
      if (weatherError == null) {
        break missingId;
      }

      id = R.id.weatherHumidity;
      TextView weatherHumidity = ViewBindings.findChildViewById(rootView, id);
      if (weatherHumidity == null) {
        break missingId;
      }

      id = R.id.weatherIcon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weatherInfo;
      TextView weatherInfo = ViewBindings.findChildViewById(rootView, id);
      if (weatherInfo == null) {
        break missingId;
      }

      id = R.id.weatherLoading;
      ProgressBar weatherLoading = ViewBindings.findChildViewById(rootView, id);
      if (weatherLoading == null) {
        break missingId;
      }

      id = R.id.weatherTemp;
      TextView weatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemp == null) {
        break missingId;
      }

      id = R.id.weatherWind;
      TextView weatherWind = ViewBindings.findChildViewById(rootView, id);
      if (weatherWind == null) {
        break missingId;
      }

      // All twelve views were found; the cast throws ClassCastException if the root handed to bind
      // is not a LinearLayout.
      return new ActivityWeatherBinding((LinearLayout) rootView, btnRetry, forecastRecyclerView,
          weatherAqi, weatherBack, weatherContent, weatherError, weatherHumidity, weatherIcon,
          weatherInfo, weatherLoading, weatherTemp, weatherWind);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
