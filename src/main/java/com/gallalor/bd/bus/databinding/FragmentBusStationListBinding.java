/*
 * Declares the abstract binding for the bus station list layout. It holds three view references
 * and no bindable variables. Every static factory ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_bus_station_list, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.gallalor.bd.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallalor.bd.bus.R;
import com.gallalor.bus.ui.widget.CustomNestedScrollView;
import com.hjq.shape.layout.ShapeFrameLayout;

public abstract class FragmentBusStationListBinding extends ViewDataBinding {
  /**
   * In FragmentBusStationListBindingImpl this is bindings[0], the root of the inflated layout.
   */
  @NonNull
  public final CustomNestedScrollView customNestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeFrameLayout topLayout;

  /**
   * The subclass passes views already resolved from the layout; _localFieldCount is 0 there
   * because nothing is observed.
   */
  protected FragmentBusStationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomNestedScrollView customNestedScrollView, RecyclerView recyclerView,
      ShapeFrameLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customNestedScrollView = customNestedScrollView;
    this.recyclerView = recyclerView;
    this.topLayout = topLayout;
  }

  @NonNull
  public static FragmentBusStationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns an unattached view whose root layout_ parameters
    // are not applied; the caller adds it to a container.
    return ViewDataBinding.<FragmentBusStationListBinding>inflateInternal(inflater, R.layout.fragment_bus_station_list, null, false, component);
  }

  @NonNull
  public static FragmentBusStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentBusStationListBinding>inflateInternal(inflater, R.layout.fragment_bus_station_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusStationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusStationListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast relies on the library returning a
    // binding for this layout's id.
    return (FragmentBusStationListBinding)bind(component, view, R.layout.fragment_bus_station_list);
  }
}
