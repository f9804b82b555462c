/*
 * Declares the typed view holder for bus_line_search_fragment. It exposes fourteen views as final
 * fields and two bindable variables: mHasKeyword, a nullable Boolean, and mClick, the click
 * handler. Static inflate and bind methods pass the layout id to ViewDataBinding and cast the
 * result to this type. A subclass implements the two setters, which store the variables and
 * schedule a rebind.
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
import com.gallalor.bus.ui.fragment.BusLineSearchFragment;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeView;

public abstract class BusLineSearchFragmentBinding extends ViewDataBinding {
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
   * Boxed, so it can be null. The subclass unboxes null as false, which hides clearWordIv.
   */
  @Bindable
  protected Boolean mHasKeyword;

  /**
   * Handler for taps on actionView, clearWordIv, deleteView and deleteTv. It may be null, in which
   * case taps do nothing.
   */
  @Bindable
  protected BusLineSearchFragment.ProxyClick mClick;

  /**
   * Views are assigned in parameter order, and subclasses must follow it. Several arguments share
   * a type (three Views, three TextViews, two ImageViews, two ShapeViews), so a swap would compile
   * but put a view in the wrong field.
   */
  protected BusLineSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionView, ShapeFrameLayout adContainer, RecyclerView busLinePoiRv,
      ImageView clearWordIv, ShapeView contentBgView, TextView deleteTv, View deleteView,
      FrameLayout flTranslucent, TextView historyTv, View historyView, EditText searchEditText,
      TextView searchEmptyTv, View searchEmptyView, ShapeView searchSv) {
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
   * Implementations store the value and mark it dirty. Null is accepted and bound as false.
   */
  public abstract void setHasKeyword(@Nullable Boolean hasKeyword);

  @Nullable
  public Boolean getHasKeyword() {
    return mHasKeyword;
  }

  /**
   * Implementations store the handler and request a rebind. Null is accepted.
   */
  public abstract void setClick(@Nullable BusLineSearchFragment.ProxyClick click);

  @Nullable
  public BusLineSearchFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static BusLineSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default binding component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BusLineSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.bus_line_search_fragment. When attachToRoot is true, the view is added to
    // root; otherwise root only supplies layout params.
    return ViewDataBinding.<BusLineSearchFragmentBinding>inflateInternal(inflater, R.layout.bus_line_search_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BusLineSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument inflate with a null parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BusLineSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view stays detached and gets no parent layout
    // params.
    return ViewDataBinding.<BusLineSearchFragmentBinding>inflateInternal(inflater, R.layout.bus_line_search_fragment, null, false, component);
  }

  @NonNull
  public static BusLineSearchFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BusLineSearchFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout is bus_line_search_fragment.
    return (BusLineSearchFragmentBinding)bind(component, view, R.layout.bus_line_search_fragment);
  }
}
