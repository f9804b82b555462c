/*
 * Gives typed access to the image and text views of the collect-result dialog layout. It declares
 * no bindable variables, so after inflate or bind the caller sets the icon and text directly
 * through the two fields.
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
 * Abstract because the concrete subclass is produced by the inflate and bind paths of the data
 * binding library.
 */
public abstract class DialogBusLineCollectResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  protected DialogBusLineCollectResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iv, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tv = tv;
  }

  /**
   * root and attachToRoot keep their LayoutInflater meaning: with attachToRoot false, root only
   * provides layout parameters.
   */
  @NonNull
  public static DialogBusLineCollectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking an explicit binding component instead of the default one; it is marked
   * deprecated.
   */
  @NonNull
  @Deprecated
  public static DialogBusLineCollectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBusLineCollectResultBinding>inflateInternal(inflater, R.layout.dialog_bus_line_collect_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a container itself.
   */
  @NonNull
  public static DialogBusLineCollectResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBusLineCollectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBusLineCollectResultBinding>inflateInternal(inflater, R.layout.dialog_bus_line_collect_result, null, false, component);
  }

  /**
   * The lookup is keyed on the dialog_bus_line_collect_result layout id, so the view must come
   * from that layout.
   */
  public static DialogBusLineCollectResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBusLineCollectResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogBusLineCollectResultBinding)bind(component, view, R.layout.dialog_bus_line_collect_result);
  }
}
