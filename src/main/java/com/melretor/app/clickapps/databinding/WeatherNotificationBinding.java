/*
 * Wraps the weather_notification layout, which has a LinearLayout root, one image view and two
 * text views. inflate builds the tree and passes its root to bind. bind finds each child by id in
 * order and stores them in final fields, throwing on the first one missing. The fields never
 * change after construction.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class WeatherNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iV;

  @NonNull
  public final TextView tVTime;

  @NonNull
  public final TextView tVWeather;

  /**
   * Private, so the only path to an instance is bind, after all three views were found.
   */
  private WeatherNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView iV,
      @NonNull TextView tVTime, @NonNull TextView tVWeather) {
    this.rootView = rootView;
    this.iV = iV;
    this.tVTime = tVTime;
    this.tVWeather = tVWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned root is the layout's LinearLayout rather than
    // parent; attaching follows only when asked.
    View root = inflater.inflate(R.layout.weather_notification, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherNotificationBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      id = R.id.iV;
      // iV is checked first, then tV_time, then tV_weather. If iV is present but tV_time is
      // absent, id holds R.id.tV_time and tV_weather is never searched.
      ImageView iV = ViewBindings.findChildViewById(rootView, id);
      if (iV == null) {
        break missingId;
      }

      id = R.id.tV_time;
      TextView tVTime = ViewBindings.findChildViewById(rootView, id);
      if (tVTime == null) {
        break missingId;
      }

      id = R.id.tV_weather;
      TextView tVWeather = ViewBindings.findChildViewById(rootView, id);
      if (tVWeather == null) {
        break missingId;
      }

      // Runs only when all three lookups returned views; a root that is not a LinearLayout throws
      // ClassCastException.
      return new WeatherNotificationBinding((LinearLayout) rootView, iV, tVTime, tVWeather);
    }
    // Converts the id of the failed lookup into its resource name so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
