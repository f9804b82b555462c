/*
 * Abstract binding for dialog_location_permission_tips with no view fields; its inflate and bind
 * overloads route to ViewDataBinding with that layout id.
 */
package com.gallalor.bd.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallalor.bd.bus.R;

/**
 * Binding for dialog_location_permission_tips, the location permission tip; its root text is the only view. No variables.
 */
public abstract class DialogLocationPermissionTipsBinding extends ViewDataBinding {
  /**
   * Takes no views: the subclass holds the root text itself.
   */
  protected DialogLocationPermissionTipsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogLocationPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLocationPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree joins root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogLocationPermissionTipsBinding>inflateInternal(inflater, R.layout.dialog_location_permission_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLocationPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLocationPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<DialogLocationPermissionTipsBinding>inflateInternal(inflater, R.layout.dialog_location_permission_tips, null, false, component);
  }

  public static DialogLocationPermissionTipsBinding bind(@NonNull View view) {
    // Binds a view that was inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLocationPermissionTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the mapper builds this binding's implementation for the view.
    return (DialogLocationPermissionTipsBinding)bind(component, view, R.layout.dialog_location_permission_tips);
  }
}
