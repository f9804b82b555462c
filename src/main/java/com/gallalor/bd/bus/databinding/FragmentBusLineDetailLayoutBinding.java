/*
 * Binds the bus line detail layout. Fields give direct access to its header, timetable texts,
 * route list and collect controls. Two bindable values, a click receiver and a
 * BusLineDetailViewModel, feed expressions in the layout. Both are set through abstract setters
 * that a concrete subclass implements to record the change and request a rebind, and the getters
 * return the protected fields, which are null until set. Instances come from the static inflate
 * and bind methods, all of which resolve to fragment_bus_line_detail_layout.
 */
package com.gallalor.bd.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallalor.bd.bus.R;
import com.gallalor.bus.ui.fragment.FragmentBusLineDetail;
import com.gallalor.bus.viewmodel.BusLineDetailViewModel;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;

/**
 * Every view reference is final and assigned once, so callers may keep them for as long as the
 * inflated view tree lives.
 */
public abstract class FragmentBusLineDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ShapeFrameLayout busCarFl;

  @NonNull
  public final NestedScrollView busLineHs;

  @NonNull
  public final RecyclerView busLineRv;

  @NonNull
  public final TextView buslineTv;

  @NonNull
  public final ShapeLinearLayout changeLl;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final LinearLayout collectLl;

  @NonNull
  public final ImageView contentBg;

  @NonNull
  public final TextView emptyCarView;

  @NonNull
  public final TextView fareTv;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final View indexView;

  @NonNull
  public final TextView lastBusText;

  @NonNull
  public final TextView lastBusText2;

  @NonNull
  public final TextView nearStationTv;

  @NonNull
  public final LinearLayout shuaxinLl;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final ShapeView timeIndexView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ShapeConstraintLayout topLayout;

  /**
   * Receiver for clicks declared in the layout; it is null until setClick is called.
   */
  @Bindable
  protected FragmentBusLineDetail.ProxyClick mClick;

  /**
   * View model whose values the layout reads; getData returns null until setData is called.
   */
  @Bindable
  protected BusLineDetailViewModel mData;

  /**
   * The twenty-one views arrive cast by the subclass in this parameter order. Several share a type
   * such as TextView, so arguments in the wrong order would compile yet point fields at the wrong
   * views.
   */
  protected FragmentBusLineDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, ShapeFrameLayout busCarFl, NestedScrollView busLineHs,
      RecyclerView busLineRv, TextView buslineTv, ShapeLinearLayout changeLl, ImageView collectIv,
      LinearLayout collectLl, ImageView contentBg, TextView emptyCarView, TextView fareTv,
      FrameLayout flTranslucent, View indexView, TextView lastBusText, TextView lastBusText2,
      TextView nearStationTv, LinearLayout shuaxinLl, TextView startTimeTv, ShapeView timeIndexView,
      TextView titleTv, ShapeConstraintLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.busCarFl = busCarFl;
    this.busLineHs = busLineHs;
    this.busLineRv = busLineRv;
    this.buslineTv = buslineTv;
    this.changeLl = changeLl;
    this.collectIv = collectIv;
    this.collectLl = collectLl;
    this.contentBg = contentBg;
    this.emptyCarView = emptyCarView;
    this.fareTv = fareTv;
    this.flTranslucent = flTranslucent;
    this.indexView = indexView;
    this.lastBusText = lastBusText;
    this.lastBusText2 = lastBusText2;
    this.nearStationTv = nearStationTv;
    this.shuaxinLl = shuaxinLl;
    this.startTimeTv = startTimeTv;
    this.timeIndexView = timeIndexView;
    this.titleTv = titleTv;
    this.topLayout = topLayout;
  }

  /**
   * Abstract so that the implementation can mark the click value dirty and schedule a rebind
   * instead of touching views here.
   */
  public abstract void setClick(@Nullable FragmentBusLineDetail.ProxyClick click);

  @Nullable
  public FragmentBusLineDetail.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Same contract as setClick, applied to the view model; null is accepted.
   */
  public abstract void setData(@Nullable BusLineDetailViewModel data);

  @Nullable
  public BusLineDetailViewModel getData() {
    return mData;
  }

  /**
   * Inflates with the default component; attachToRoot true adds the new layout to root, while
   * false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentBusLineDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusLineDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Variant taking an explicit binding component in place of the default one; it is marked
    // deprecated.
    return ViewDataBinding.<FragmentBusLineDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_bus_line_detail_layout, root, attachToRoot, component);
  }

  /**
   * Returns a view tree with no parent, which the caller must attach itself.
   */
  @NonNull
  public static FragmentBusLineDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusLineDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBusLineDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_bus_line_detail_layout, null, false, component);
  }

  /**
   * For a view already built from fragment_bus_line_detail_layout; the lookup is keyed on that
   * layout id.
   */
  public static FragmentBusLineDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusLineDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBusLineDetailLayoutBinding)bind(component, view, R.layout.fragment_bus_line_detail_layout);
  }
}
