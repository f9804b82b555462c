/*
 * Declares the typed view holder for the bus_home_fragment layout. It exposes twelve views as
 * final fields and one bindable click handler, mClick. Callers get an instance through the static
 * inflate or bind methods, which pass the layout id to ViewDataBinding and cast the result. A
 * concrete subclass supplies setClick and the view wiring. The view fields are set once in the
 * constructor and never reassigned.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallalor.bd.bus.R;
import com.gallalor.bus.ui.fragment.BusHomeFragment;
import com.gallalor.bus.ui.widget.NoSwipeViewPager;
import com.hjq.shape.layout.ShapeLinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class BusHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityNameTv;

  @NonNull
  public final View contentLineView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView degreesCelsiusTv;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ShapeLinearLayout locationTipsLayout;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final NoSwipeViewPager viewPager;

  @NonNull
  public final TextView weatherEmptyTv;

  @NonNull
  public final ImageView weatherIv;

  @NonNull
  public final TextView weatherTv;

  /**
   * Handler for the layout's tap targets. It may be null until setClick is called, and the
   * subclass reads it each time a view is tapped.
   */
  @Bindable
  protected BusHomeFragment.ProxyClick mClick;

  /**
   * Each view argument is stored in the field of the same name. Subclasses must pass views in
   * exactly this parameter order, because several arguments share a type (four TextViews, two
   * ImageViews), and a swap would compile but put a view in the wrong field.
   */
  protected BusHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cityNameTv, View contentLineView, TextView dateTv, TextView degreesCelsiusTv,
      FrameLayout flTranslucent, MagicIndicator indicator, ShapeLinearLayout locationTipsLayout,
      ImageView picIv, NoSwipeViewPager viewPager, TextView weatherEmptyTv, ImageView weatherIv,
      TextView weatherTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityNameTv = cityNameTv;
    this.contentLineView = contentLineView;
    this.dateTv = dateTv;
    this.degreesCelsiusTv = degreesCelsiusTv;
    this.flTranslucent = flTranslucent;
    this.indicator = indicator;
    this.locationTipsLayout = locationTipsLayout;
    this.picIv = picIv;
    this.viewPager = viewPager;
    this.weatherEmptyTv = weatherEmptyTv;
    this.weatherIv = weatherIv;
    this.weatherTv = weatherTv;
  }

  /**
   * Implementations store the handler in mClick, mark it dirty and request a rebind. Null is
   * accepted.
   */
  public abstract void setClick(@Nullable BusHomeFragment.ProxyClick click);

  @Nullable
  public BusHomeFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static BusHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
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
  public static BusHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.bus_home_fragment. When attachToRoot is true, the new view is added to
    // root; otherwise root only supplies layout params, as LayoutInflater does.
    return ViewDataBinding.<BusHomeFragmentBinding>inflateInternal(inflater, R.layout.bus_home_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BusHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument inflate with a null parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BusHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated view stays detached and gets no parent
    // layout params.
    return ViewDataBinding.<BusHomeFragmentBinding>inflateInternal(inflater, R.layout.bus_home_fragment, null, false, component);
  }

  @NonNull
  public static BusHomeFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BusHomeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout is bus_home_fragment.
    return (BusHomeFragmentBinding)bind(component, view, R.layout.bus_home_fragment);
  }
}
