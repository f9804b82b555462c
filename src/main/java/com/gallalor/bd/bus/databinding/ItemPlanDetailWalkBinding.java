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
 * Binding for item_plan_detail_walk, exposing its two views. A concrete subclass supplies the
 * actual instances.
 */
public abstract class ItemPlanDetailWalkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView shapeView1;

  @NonNull
  public final TextView tvWalkInfo;

  /**
   * The view arguments are stored as-is. The local field count is forwarded to ViewDataBinding.
   */
  protected ItemPlanDetailWalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shapeView1, TextView tvWalkInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shapeView1 = shapeView1;
    this.tvWalkInfo = tvWalkInfo;
  }

  /**
   * Same as the four-argument form, using the default DataBindingComponent.
   */
  @NonNull
  public static ItemPlanDetailWalkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to provide the DataBindingComponent. The type Object is used to prevent
   * collision with other inflate methods that receive the type. Keep the type as Object.
   */
  @Deprecated
  @NonNull
  public static ItemPlanDetailWalkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params for the inflated root view. attachToRoot decides whether the
    // view is also added to root.
    return ViewDataBinding.<ItemPlanDetailWalkBinding>inflateInternal(inflater, R.layout.item_plan_detail_walk, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanDetailWalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to provide the DataBindingComponent. The type Object is used to prevent
   * collision with other inflate methods that receive the type. Keep the type as Object.
   */
  @Deprecated
  @NonNull
  public static ItemPlanDetailWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_* attributes get no params. The caller must add the view
    // itself.
    return ViewDataBinding.<ItemPlanDetailWalkBinding>inflateInternal(inflater, R.layout.item_plan_detail_walk, null, false, component);
  }

  /**
   * For a view already inflated from this layout, e.g. in a recycled item.
   */
  public static ItemPlanDetailWalkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to provide the DataBindingComponent. The type Object is used to prevent
   * collision with other inflate methods that receive the type. Keep the type as Object.
   */
  @Deprecated
  public static ItemPlanDetailWalkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_plan_detail_walk.
    return (ItemPlanDetailWalkBinding)bind(component, view, R.layout.item_plan_detail_walk);
  }
}
