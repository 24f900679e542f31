/*
 * Finds LifeFragment's six bound views inside the given source view by id and assigns them to the
 * fragment's fields, with Utils failing when an id is missing or has the wrong type. unbind() sets
 * those same fields and the stored target to null, and a second call throws. There is no
 * decor-view constructor here, so the caller must pass the fragment's inflated root view.
 */
package com.sellatro.safelytaxi.ui.life;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class LifeFragment_ViewBinding implements Unbinder {
  private LifeFragment target;

  @UiThread
  public LifeFragment_ViewBinding(LifeFragment target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolBar'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.life_container, "field 'mRecyclerView'", RecyclerView.class);
    target.mWeatherDescribe = Utils.findRequiredViewAsType(source, R.id.weather_describe, "field 'mWeatherDescribe'", TextView.class);
    target.mWeatherDirection = Utils.findRequiredViewAsType(source, R.id.weather_direction, "field 'mWeatherDirection'", TextView.class);
    target.mWeatherPower = Utils.findRequiredViewAsType(source, R.id.weather_power, "field 'mWeatherPower'", TextView.class);
    target.mWeatherHumidity = Utils.findRequiredViewAsType(source, R.id.weather_humidity, "field 'mWeatherHumidity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeFragment target = this.target;
    // Setting target to null right after this check is what lets a repeated unbind be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerView = null;
    target.mWeatherDescribe = null;
    target.mWeatherDirection = null;
    target.mWeatherPower = null;
    target.mWeatherHumidity = null;
  }
}
