/*
 * Abstract binding that exposes four views of dialog_confirm. Every inflate and bind overload
 * funnels into ViewDataBinding with R.layout.dialog_confirm, and an implementing subclass supplies
 * the views.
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
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding for dialog_confirm: a tip text with cancel and confirm buttons over a background image. No variables.
 */
public abstract class DialogConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ShapeImageView bgSv;

  @NonNull
  public final ShapeTextView cancelTv;

  @NonNull
  public final ShapeTextView confirmTv;

  @NonNull
  public final TextView tipsTv;

  /**
   * Called by the implementing subclass with views already located in the inflated tree.
   */
  protected DialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeImageView bgSv, ShapeTextView cancelTv, ShapeTextView confirmTv, TextView tipsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgSv = bgSv;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.tipsTv = tipsTv;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component held by DataBindingUtil, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<DialogConfirmBinding>inflateInternal(inflater, R.layout.dialog_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view gets no layout parameters from a parent.
    return ViewDataBinding.<DialogConfirmBinding>inflateInternal(inflater, R.layout.dialog_confirm, null, false, component);
  }

  /**
   * For a view already inflated from dialog_confirm; it is wrapped without inflating again.
   */
  public static DialogConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view; the cast assumes
    // the view came from this layout.
    return (DialogConfirmBinding)bind(component, view, R.layout.dialog_confirm);
  }
}
