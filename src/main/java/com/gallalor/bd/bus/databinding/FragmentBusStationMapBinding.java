/*
 * Gives typed access to the views of the fragment_bus_station_map layout and holds one bindable
 * click handler for it. The static inflate and bind factories all build an instance for that
 * layout resource through ViewDataBinding, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass that inflation returns supplies
 * setClick and attaches the click listeners.
 */
package com.gallalor.bd.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallalor.bd.bus.R;
import com.gallalor.bus.ui.fragment.BusStationMapFragment;
import com.hjq.shape.layout.ShapeLinearLayout;

public abstract class FragmentBusStationMapBinding extends ViewDataBinding {
  @NonNull
  public final View actionBgView;

  @NonNull
  public final TextView busLinePlanTv;

  @NonNull
  public final View busLinePlanView;

  @NonNull
  public final TextView collectionStationTv;

  @NonNull
  public final View collectionStationView;

  @NonNull
  public final TextView faqBugTv;

  @NonNull
  public final View faqBugView;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final View locationBgView;

  @NonNull
  public final ShapeLinearLayout locationTipsLayout;

  @NonNull
  public final View locationView;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final View searchBgView;

  /**
   * Holds the handler that setClick stores and getClick returns. It stays null until setClick is
   * called, and clicks are dropped while it is null.
   */
  @Bindable
  protected BusStationMapFragment.ProxyClick mClick;

  /**
   * Only stores the views it is given. The subclass must pass them in exactly this parameter
   * order, or each field gets the wrong view.
   */
  protected FragmentBusStationMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View actionBgView, TextView busLinePlanTv, View busLinePlanView, TextView collectionStationTv,
      View collectionStationView, TextView faqBugTv, View faqBugView, FrameLayout flTranslucent,
      View locationBgView, ShapeLinearLayout locationTipsLayout, View locationView,
      FrameLayout mapLayout, View searchBgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBgView = actionBgView;
    this.busLinePlanTv = busLinePlanTv;
    this.busLinePlanView = busLinePlanView;
    this.collectionStationTv = collectionStationTv;
    this.collectionStationView = collectionStationView;
    this.faqBugTv = faqBugTv;
    this.faqBugView = faqBugView;
    this.flTranslucent = flTranslucent;
    this.locationBgView = locationBgView;
    this.locationTipsLayout = locationTipsLayout;
    this.locationView = locationView;
    this.mapLayout = mapLayout;
    this.searchBgView = searchBgView;
  }

  public abstract void setClick(@Nullable BusStationMapFragment.ProxyClick click);

  @Nullable
  public BusStationMapFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Keeps the parent so the root's layout params can be resolved. attachToParent decides whether
   * the root is also added to that parent.
   */
  @NonNull
  public static FragmentBusStationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBusStationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentBusStationMapBinding>inflateInternal(inflater, R.layout.fragment_bus_station_map, parent, attachToParent, component);
  }

  /**
   * Passes no parent and false, so the root comes back detached and its layout params are not
   * resolved against any parent.
   */
  @NonNull
  public static FragmentBusStationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBusStationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBusStationMapBinding>inflateInternal(inflater, R.layout.fragment_bus_station_map, null, false, component);
  }

  /**
   * The view must be the root of a fragment_bus_station_map hierarchy, because bind looks the
   * binding up for that layout id.
   */
  @NonNull
  public static FragmentBusStationMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBusStationMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding made for this layout id is of this type.
    return (FragmentBusStationMapBinding)bind(component, view, R.layout.fragment_bus_station_map);
  }
}
