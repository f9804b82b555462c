/*
 * Holds direct references to the views of the bus station search layout and declares two bindable
 * values, a keyword flag and a click receiver, that the layout reacts to. Callers get an instance
 * through the static inflate or bind methods, which all resolve to the bus_station_search_fragment
 * layout and return a concrete subclass. That subclass implements the abstract setters: each
 * stores the value, marks it dirty and requests a rebind. The getters here just return the stored
 * fields.
 */
package com.gallalor.bd.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallalor.bd.bus.R;
import com.gallalor.bus.ui.fragment.BusStationSearchFragment;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeView;

/**
 * Base type that callers hold; every view field is final and assigned once in the constructor, so
 * the references stay valid for the life of the inflated view tree.
 */
public abstract class BusStationSearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionView;

  @NonNull
  public final ShapeFrameLayout adContainer;

  @NonNull
  public final RecyclerView busLinePoiRv;

  @NonNull
  public final ImageView clearWordIv;

  @NonNull
  public final ShapeView contentBgView;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final View deleteView;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final TextView historyTv;

  @NonNull
  public final View historyView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TextView searchEmptyTv;

  @NonNull
  public final View searchEmptyView;

  @NonNull
  public final ShapeView searchSv;

  /**
   * Backing value for setHasKeyword; as a boxed Boolean it may be null, which the implementation
   * treats as false when it decides whether the clear-word icon is shown.
   */
  @Bindable
  protected Boolean mHasKeyword;

  /**
   * Receiver for the view clicks; it stays null until setClick is called, and clicks that arrive
   * before then are dropped by the implementation.
   */
  @Bindable
  protected BusStationSearchFragment.ProxyClick mClick;

  /**
   * The subclass casts the views from its bindings array and passes them in exactly this parameter
   * order; two arguments of the same type swapped would still compile but point fields at the
   * wrong views.
   */
  protected BusStationSearchFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView actionView, ShapeFrameLayout adContainer,
      RecyclerView busLinePoiRv, ImageView clearWordIv, ShapeView contentBgView, TextView deleteTv,
      View deleteView, FrameLayout flTranslucent, TextView historyTv, View historyView,
      EditText searchEditText, TextView searchEmptyTv, View searchEmptyView, ShapeView searchSv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
    this.adContainer = adContainer;
    this.busLinePoiRv = busLinePoiRv;
    this.clearWordIv = clearWordIv;
    this.contentBgView = contentBgView;
    this.deleteTv = deleteTv;
    this.deleteView = deleteView;
    this.flTranslucent = flTranslucent;
    this.historyTv = historyTv;
    this.historyView = historyView;
    this.searchEditText = searchEditText;
    this.searchEmptyTv = searchEmptyTv;
    this.searchEmptyView = searchEmptyView;
    this.searchSv = searchSv;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind instead of changing
   * views right away.
   */
  public abstract void setHasKeyword(@Nullable Boolean hasKeyword);

  @Nullable
  public Boolean getHasKeyword() {
    return mHasKeyword;
  }

  public abstract void setClick(@Nullable BusStationSearchFragment.ProxyClick click);

  @Nullable
  public BusStationSearchFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated layout is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static BusStationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusStationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusStationSearchFragmentBinding>inflateInternal(inflater, R.layout.bus_station_search_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a container itself.
   */
  @NonNull
  public static BusStationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusStationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BusStationSearchFragmentBinding>inflateInternal(inflater, R.layout.bus_station_search_fragment, null, false, component);
  }

  /**
   * The lookup is keyed on the bus_station_search_fragment layout id, so the view must have been
   * inflated from that layout.
   */
  public static BusStationSearchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusStationSearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (BusStationSearchFragmentBinding)bind(component, view, R.layout.bus_station_search_fragment);
  }
}
