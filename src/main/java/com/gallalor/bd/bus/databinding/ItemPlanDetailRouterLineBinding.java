/*
 * Declares typed view fields for the plan-detail router-line item layout, including an
 * AutoWrapLayout and a ShapeLinearLayout, and static factories for
 * R.layout.item_plan_detail_router_line. Each inflate overload without a component passes the
 * default DataBindingComponent. All paths end in ViewDataBinding.inflateInternal or bind, which
 * produce the concrete subclass.
 */
package com.gallalor.bd.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallalor.bd.bus.R;
import com.gallalor.bus.ui.widget.AutoWrapLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Abstract, with a protected constructor, so callers obtain instances only through inflate or
 * bind.
 */
public abstract class ItemPlanDetailRouterLineBinding extends ViewDataBinding {
  @NonNull
  public final AutoWrapLayout itemAutoWrapLayout;

  @NonNull
  public final ShapeLinearLayout llSuggestion;

  @NonNull
  public final ConstraintLayout planDetailRoot;

  @NonNull
  public final TextView tvCountTime;

  @NonNull
  public final TextView tvStartName;

  @NonNull
  public final TextView tvSuggestion;

  /**
   * Stores the six views located by the subclass. The root view itself is not exposed as a field
   * here.
   */
  protected ItemPlanDetailRouterLineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoWrapLayout itemAutoWrapLayout, ShapeLinearLayout llSuggestion,
      ConstraintLayout planDetailRoot, TextView tvCountTime, TextView tvStartName,
      TextView tvSuggestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAutoWrapLayout = itemAutoWrapLayout;
    this.llSuggestion = llSuggestion;
    this.planDetailRoot = planDetailRoot;
    this.tvCountTime = tvCountTime;
    this.tvStartName = tvStartName;
    this.tvSuggestion = tvSuggestion;
  }

  /**
   * attachToRoot true adds the item to root immediately. A list adapter would normally pass false
   * and let its container attach the view.
   */
  @NonNull
  public static ItemPlanDetailRouterLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanDetailRouterLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed to inflateInternal unchanged. A null value means no custom
    // binding adapters component is supplied.
    return ViewDataBinding.<ItemPlanDetailRouterLineBinding>inflateInternal(inflater, R.layout.item_plan_detail_router_line, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanDetailRouterLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanDetailRouterLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned view is detached and gets no parent
    // layout params.
    return ViewDataBinding.<ItemPlanDetailRouterLineBinding>inflateInternal(inflater, R.layout.item_plan_detail_router_line, null, false, component);
  }

  /**
   * Wraps an existing view that was inflated from this layout, using the default component.
   */
  public static ItemPlanDetailRouterLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanDetailRouterLineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from item_plan_detail_router_line.
    return (ItemPlanDetailRouterLineBinding)bind(component, view, R.layout.item_plan_detail_router_line);
  }
}
