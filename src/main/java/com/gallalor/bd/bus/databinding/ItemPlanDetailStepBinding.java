/*
 * Declares typed view fields for the plan-detail step item layout: start and end stop names, a
 * stop count tip, a transit type icon, expand controls, line shapes and a nested RecyclerView for
 * intermediate stops. It also declares static factories that inflate or bind
 * R.layout.item_plan_detail_step. The no-component overloads delegate to the component overloads
 * with the default DataBindingComponent, and those end in ViewDataBinding.inflateInternal or bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.gallalor.bd.bus.R;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeView;

/**
 * Abstract, with a protected constructor, so instances come only from the factories. Holding the
 * nested RecyclerView reference lets a caller set its adapter directly.
 */
public abstract class ItemPlanDetailStepBinding extends ViewDataBinding {
  @NonNull
  public final View fakeExpand;

  @NonNull
  public final View fakeLineListInfo;

  @NonNull
  public final ShapeImageView ivExpand;

  @NonNull
  public final ImageView ivTransitType;

  @NonNull
  public final View lineListInfo;

  @NonNull
  public final RecyclerView rvProcessSit;

  @NonNull
  public final ShapeView svLine;

  @NonNull
  public final ShapeView svTerminal;

  @NonNull
  public final TextView tvEndSitName;

  @NonNull
  public final TextView tvSitCountTips;

  @NonNull
  public final TextView tvStartSitName;

  /**
   * Assigns all eleven views in parameter order. A subclass must pass them in exactly this order,
   * since several parameters share the types View, ShapeView or TextView and a swap would not be
   * caught by the compiler.
   */
  protected ItemPlanDetailStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View fakeExpand, View fakeLineListInfo, ShapeImageView ivExpand, ImageView ivTransitType,
      View lineListInfo, RecyclerView rvProcessSit, ShapeView svLine, ShapeView svTerminal,
      TextView tvEndSitName, TextView tvSitCountTips, TextView tvStartSitName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fakeExpand = fakeExpand;
    this.fakeLineListInfo = fakeLineListInfo;
    this.ivExpand = ivExpand;
    this.ivTransitType = ivTransitType;
    this.lineListInfo = lineListInfo;
    this.rvProcessSit = rvProcessSit;
    this.svLine = svLine;
    this.svTerminal = svTerminal;
    this.tvEndSitName = tvEndSitName;
    this.tvSitCountTips = tvSitCountTips;
    this.tvStartSitName = tvStartSitName;
  }

  /**
   * Inflates into root using the default component. attachToRoot controls whether the view is
   * added to root now.
   */
  @NonNull
  public static ItemPlanDetailStepBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanDetailStepBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with R.layout.item_plan_detail_step, so the concrete
    // subclass matches this layout.
    return ViewDataBinding.<ItemPlanDetailStepBinding>inflateInternal(inflater, R.layout.item_plan_detail_step, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanDetailStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanDetailStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view comes back detached and without
    // parent layout params.
    return ViewDataBinding.<ItemPlanDetailStepBinding>inflateInternal(inflater, R.layout.item_plan_detail_step, null, false, component);
  }

  /**
   * Binds an existing view inflated from this layout, using the default component.
   */
  public static ItemPlanDetailStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanDetailStepBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type, so the view must come from item_plan_detail_step.
    return (ItemPlanDetailStepBinding)bind(component, view, R.layout.item_plan_detail_step);
  }
}
