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
 * Binding for item_plan_search_history, exposing only its name text view.
 */
public abstract class ItemPlanSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * tvName is stored directly. The field count goes to the base class.
   */
  protected ItemPlanSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  @NonNull
  public static ItemPlanSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates using the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to provide the DataBindingComponent. The type Object is used to prevent
   * collision with other inflate methods that receive the type. Keep the type as Object.
   */
  @Deprecated
  @NonNull
  public static ItemPlanSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params. The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemPlanSearchHistoryBinding>inflateInternal(inflater, R.layout.item_plan_search_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to provide the DataBindingComponent. The type Object is used to prevent
   * collision with other inflate methods that receive the type. Keep the type as Object.
   */
  @Deprecated
  @NonNull
  public static ItemPlanSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root's layout_* attributes have no effect until the caller
    // attaches it.
    return ViewDataBinding.<ItemPlanSearchHistoryBinding>inflateInternal(inflater, R.layout.item_plan_search_history, null, false, component);
  }

  /**
   * Binds an existing view rather than inflating a new one.
   */
  public static ItemPlanSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to provide the DataBindingComponent. The type Object is used to prevent
   * collision with other inflate methods that receive the type. Keep the type as Object.
   */
  @Deprecated
  public static ItemPlanSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_plan_search_history for this cast to hold.
    return (ItemPlanSearchHistoryBinding)bind(component, view, R.layout.item_plan_search_history);
  }
}
