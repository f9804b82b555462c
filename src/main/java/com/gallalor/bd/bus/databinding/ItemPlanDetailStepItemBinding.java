/*
 * Declares the binding type of one passed-stop row, whose root view is the itemTv TextView, and
 * the static entry points that create it. The inflate overloads without a component fill in
 * DataBindingUtil's default component and reach inflateInternal with
 * R.layout.item_plan_detail_step_item. bind wraps an existing view of that layout in the same way.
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
 * Binding for item_plan_detail_step_item, one passed stop; the root is the text itself. No variables.
 */
public abstract class ItemPlanDetailStepItemBinding extends ViewDataBinding {
  /**
   * This is the root view itself, as the Impl passes slot 0 here; no container wraps it.
   */
  @NonNull
  public final TextView itemTv;

  protected ItemPlanDetailStepItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView itemTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTv = itemTv;
  }

  @NonNull
  public static ItemPlanDetailStepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged, so the parent only supplies layout params
    // unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanDetailStepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlanDetailStepItemBinding>inflateInternal(inflater, R.layout.item_plan_detail_step_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanDetailStepItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanDetailStepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPlanDetailStepItemBinding>inflateInternal(inflater, R.layout.item_plan_detail_step_item, null, false, component);
  }

  public static ItemPlanDetailStepItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanDetailStepItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to item_plan_detail_step_item for this cast to succeed.
    return (ItemPlanDetailStepItemBinding)bind(component, view, R.layout.item_plan_detail_step_item);
  }
}
