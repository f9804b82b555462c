/*
 * Declares typed view fields for the plan-detail end item layout and static factories that inflate
 * or bind R.layout.item_plan_detail_end. Every overload ends in ViewDataBinding.inflateInternal or
 * bind, which supply the concrete binding for that layout.
 */
package com.gallalor.bd.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallalor.bd.bus.R;

/**
 * Abstract, with a protected constructor, so instances come from the factories below.
 */
public abstract class ItemPlanDetailEndBinding extends ViewDataBinding {
  @NonNull
  public final ImageView svTerminal;

  @NonNull
  public final TextView tvTerminal;

  /**
   * Keeps the two views found in the layout. _localFieldCount passes through to the base class as
   * its number of observable slots.
   */
  protected ItemPlanDetailEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView svTerminal, TextView tvTerminal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svTerminal = svTerminal;
    this.tvTerminal = tvTerminal;
  }

  /**
   * Uses the default DataBindingComponent. attachToRoot decides whether the inflated view is added
   * to root.
   */
  @NonNull
  public static ItemPlanDetailEndBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanDetailEndBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlanDetailEndBinding>inflateInternal(inflater, R.layout.item_plan_detail_end, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanDetailEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanDetailEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is created detached and no parent layout
    // params are applied.
    return ViewDataBinding.<ItemPlanDetailEndBinding>inflateInternal(inflater, R.layout.item_plan_detail_end, null, false, component);
  }

  /**
   * Attaches a binding to a view that is already inflated, using the default component.
   */
  public static ItemPlanDetailEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanDetailEndBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPlanDetailEndBinding)bind(component, view, R.layout.item_plan_detail_end);
  }
}
