/*
 * Declares the abstract binding for the bus station detail layout. It holds public references to
 * 19 of the layout's views and two bindable variables, a BusStationDetailViewModel and a
 * FragmentBusStationDetail.ProxyClick, and leaves both setters to a subclass. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_bus_station_detail_layout, so the data binding library picks the concrete
 * class from that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.gallalor.bd.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallalor.bd.bus.R;
import com.gallalor.bus.ui.fragment.FragmentBusStationDetail;
import com.gallalor.bus.ui.widget.CustomNestedScrollView;
import com.gallalor.bus.viewmodel.BusStationDetailViewModel;
import com.hjq.shape.view.ShapeView;

public abstract class FragmentBusStationDetailLayoutBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so callers can use them right away
   * without null checks.
   */
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ShapeView bgIv;

  @NonNull
  public final RecyclerView busLineRv;

  @NonNull
  public final ConstraintLayout centerCl;

  @NonNull
  public final ShapeView centerLineView;

  @NonNull
  public final ImageView changeIv;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ImageView llBgIv;

  @NonNull
  public final ImageView navIv;

  @NonNull
  public final CustomNestedScrollView nestedScrollView;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView stationDistanceTv;

  @NonNull
  public final TextView stationTv;

  @NonNull
  public final ShapeView sv1;

  @NonNull
  public final ShapeView sv2;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Holds the last view model given to the subclass's setData; getData returns it as is, so it may
   * be null.
   */
  @Bindable
  protected BusStationDetailViewModel mData;

  /**
   * Holds the last click proxy given to setClick; the subclass reads it when a view is tapped.
   */
  @Bindable
  protected FragmentBusStationDetail.ProxyClick mClick;

  /**
   * The subclass resolves every view from the inflated layout and passes it in this order.
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   */
  protected FragmentBusStationDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, ShapeView bgIv, RecyclerView busLineRv,
      ConstraintLayout centerCl, ShapeView centerLineView, ImageView changeIv, ImageView collectIv,
      TextView endTv, FrameLayout flTranslucent, ImageView llBgIv, ImageView navIv,
      CustomNestedScrollView nestedScrollView, TextView startTv, TextView stationDistanceTv,
      TextView stationTv, ShapeView sv1, ShapeView sv2, TextView titleTv,
      ConstraintLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bgIv = bgIv;
    this.busLineRv = busLineRv;
    this.centerCl = centerCl;
    this.centerLineView = centerLineView;
    this.changeIv = changeIv;
    this.collectIv = collectIv;
    this.endTv = endTv;
    this.flTranslucent = flTranslucent;
    this.llBgIv = llBgIv;
    this.navIv = navIv;
    this.nestedScrollView = nestedScrollView;
    this.startTv = startTv;
    this.stationDistanceTv = stationDistanceTv;
    this.stationTv = stationTv;
    this.sv1 = sv1;
    this.sv2 = sv2;
    this.titleTv = titleTv;
    this.topLayout = topLayout;
  }

  @Nullable
  public BusStationDetailViewModel getData() {
    return mData;
  }

  /**
   * Implementations store the value in mData, mark it dirty and request a rebind, so the views
   * update on a later binding pass rather than at once.
   */
  public abstract void setData(@Nullable BusStationDetailViewModel data);

  @Nullable
  public FragmentBusStationDetail.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Implementations store the proxy in mClick; the click handlers read that field each time a view
   * is tapped.
   */
  public abstract void setClick(@Nullable FragmentBusStationDetail.ProxyClick click);

  @NonNull
  public static FragmentBusStationDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusStationDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the inflated view has no parent, so the LayoutInflater does not apply the
    // root element's layout_ parameters. The caller must add the view to a container itself.
    return ViewDataBinding.<FragmentBusStationDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_bus_station_detail_layout, null, false, component);
  }

  @NonNull
  public static FragmentBusStationDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the given parent for layout parameters; if attachToRoot is true, the inflated view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusStationDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBusStationDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_bus_station_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusStationDetailLayoutBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusStationDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning a binding for this layout's id.
    return (FragmentBusStationDetailLayoutBinding)bind(component, view, R.layout.fragment_bus_station_detail_layout);
  }
}
