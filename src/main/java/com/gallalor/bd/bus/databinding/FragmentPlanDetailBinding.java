/*
 * Gives typed access to the seven views of the fragment_plan_detail layout, including a step list,
 * a pager with its indicator and a back icon. It has no binding variables. Every inflate and bind
 * factory resolves to ViewDataBinding for that one layout resource, and the short overloads pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.gallalor.bd.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gallalor.bd.bus.R;
import com.hjq.shape.layout.ShapeFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentPlanDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvStep;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MagicIndicator vpIndicator;

  @NonNull
  public final ViewPager2 vpPlan;

  @NonNull
  public final ShapeFrameLayout vpPlanLay;

  /**
   * Only stores the views. A subclass must pass them in exactly this order.
   */
  protected FragmentPlanDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, ImageView ivBack, RecyclerView rvStep, TextView tvTitle,
      MagicIndicator vpIndicator, ViewPager2 vpPlan, ShapeFrameLayout vpPlanLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.ivBack = ivBack;
    this.rvStep = rvStep;
    this.tvTitle = tvTitle;
    this.vpIndicator = vpIndicator;
    this.vpPlan = vpPlan;
    this.vpPlanLay = vpPlanLay;
  }

  /**
   * attachToParent decides whether the root is added to parent. The parent is also used to resolve
   * the root's layout params.
   */
  @NonNull
  public static FragmentPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanDetailBinding>inflateInternal(inflater, R.layout.fragment_plan_detail, parent, attachToParent, component);
  }

  /**
   * Passes no parent and false, so the root comes back detached.
   */
  @NonNull
  public static FragmentPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanDetailBinding>inflateInternal(inflater, R.layout.fragment_plan_detail, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_plan_detail hierarchy.
   */
  @NonNull
  public static FragmentPlanDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlanDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding made for this layout id is of this type.
    return (FragmentPlanDetailBinding)bind(component, view, R.layout.fragment_plan_detail);
  }
}
