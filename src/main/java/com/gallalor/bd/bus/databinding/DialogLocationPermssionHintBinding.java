/*
 * Abstract binding for dialog_location_permssion_hint with no view fields; every inflate and bind
 * overload ends in ViewDataBinding with that layout id.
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
 * Binding for dialog_location_permssion_hint, the location permission hint; its root text is the only view. No variables.
 */
public abstract class DialogLocationPermssionHintBinding extends ViewDataBinding {
  /**
   * Views are not passed here; the implementing subclass keeps the root text.
   */
  protected DialogLocationPermssionHintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogLocationPermssionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLocationPermssionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the tree to root only when attachToRoot is true; otherwise root just supplies
    // layout parameters.
    return ViewDataBinding.<DialogLocationPermssionHintBinding>inflateInternal(inflater, R.layout.dialog_location_permssion_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLocationPermssionHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLocationPermssionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result comes back detached.
    return ViewDataBinding.<DialogLocationPermssionHintBinding>inflateInternal(inflater, R.layout.dialog_location_permssion_hint, null, false, component);
  }

  public static DialogLocationPermssionHintBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_location_permssion_hint, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLocationPermssionHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this binding's implementation; the cast relies on the view coming from
    // that layout.
    return (DialogLocationPermssionHintBinding)bind(component, view, R.layout.dialog_location_permssion_hint);
  }
}
