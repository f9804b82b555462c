/*
 * Declares the binding type of the plan start row, which exposes its tvMineLocation TextView, and
 * the static ways to obtain one. The inflate overloads without a component pass DataBindingUtil's
 * default component to the deprecated forms. Those inflate R.layout.item_plan_detail_start through
 * ViewDataBinding.inflateInternal, and bind does the same for a view that is already inflated.
 */
package com.gallalor.bd.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallalor.bd.bus.R;

/**
 * Binding for item_plan_detail_start, the start row of a plan. No variables.
 */
public abstract class ItemPlanDetailStartBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMineLocation;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the Impl passes 0, as it observes no
   * fields.
   */
  protected ItemPlanDetailStartBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMineLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMineLocation = tvMineLocation;
  }

  @NonNull
  public static ItemPlanDetailStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanDetailStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlanDetailStartBinding>inflateInternal(inflater, R.layout.item_plan_detail_start, root, attachToRoot, component);
  }

  /**
   * Ends in inflateInternal with a null parent and attachToRoot false, so the returned root is
   * attached nowhere and the caller must add it.
   */
  @NonNull
  public static ItemPlanDetailStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanDetailStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPlanDetailStartBinding>inflateInternal(inflater, R.layout.item_plan_detail_start, null, false, component);
  }

  public static ItemPlanDetailStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanDetailStartBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout, so the view must come from
    // item_plan_detail_start for the cast to hold.
    return (ItemPlanDetailStartBinding)bind(component, view, R.layout.item_plan_detail_start);
  }
}
