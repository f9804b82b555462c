/*
 * Gives typed access to the views of the fragment_plan_main layout: two search fields, search
 * history and result lists, and a permission prompt. It also holds two bindable variables, a click
 * handler and a view model. Concrete subclasses implement setClick and setData, while the getters
 * here just return the stored fields. Every inflate and bind factory builds the binding for that
 * one layout resource through ViewDataBinding, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.gallalor.bd.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallalor.bd.bus.R;
import com.gallalor.bus.ui.fragment.PlanMainFragment;
import com.gallalor.bus.viewmodel.PlanMainViewModel;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

public abstract class FragmentPlanMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ShapeView bgIv;

  @NonNull
  public final ConstraintLayout brPermission;

  @NonNull
  public final EditText etSearchEnd;

  @NonNull
  public final EditText etSearchStart;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ImageView ivClearSearchHistory;

  @NonNull
  public final ImageView ivReverse;

  @NonNull
  public final ImageView ivSearchBg;

  @NonNull
  public final ImageView ivSearchHistory;

  @NonNull
  public final LinearLayout llMineLocationLay;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final View searchCenterGuide;

  @NonNull
  public final ShapeRecyclerView searchList;

  @NonNull
  public final RecyclerView searchResultRv;

  @NonNull
  public final ShapeView svStartNodeEnd;

  @NonNull
  public final ShapeView svStartNodeStart;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvClearSearchHistory;

  @NonNull
  public final TextView tvLabelSearchHistory;

  @NonNull
  public final TextView tvLabelSearchResult;

  @NonNull
  public final ShapeTextView tvRequestPermission;

  @NonNull
  public final ShapeTextView tvTipsNeedPermission;

  /**
   * Set only through the subclass's setClick. getClick returns null until then.
   */
  @Bindable
  protected PlanMainFragment.ProxyClick mClick;

  /**
   * Set only through the subclass's setData. getData returns null until then.
   */
  @Bindable
  protected PlanMainViewModel mData;

  /**
   * Only stores the 23 views, in parameter order. A subclass that calls this must pass each view
   * in the matching position, or fields that share a type, such as the two EditTexts or the
   * ShapeViews, would quietly swap.
   */
  protected FragmentPlanMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ShapeView bgIv, ConstraintLayout brPermission, EditText etSearchEnd,
      EditText etSearchStart, FrameLayout flTranslucent, ImageView ivClearSearchHistory,
      ImageView ivReverse, ImageView ivSearchBg, ImageView ivSearchHistory,
      LinearLayout llMineLocationLay, RecyclerView rvSearchHistory, View searchCenterGuide,
      ShapeRecyclerView searchList, RecyclerView searchResultRv, ShapeView svStartNodeEnd,
      ShapeView svStartNodeStart, TextView titleTv, TextView tvClearSearchHistory,
      TextView tvLabelSearchHistory, TextView tvLabelSearchResult,
      ShapeTextView tvRequestPermission, ShapeTextView tvTipsNeedPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bgIv = bgIv;
    this.brPermission = brPermission;
    this.etSearchEnd = etSearchEnd;
    this.etSearchStart = etSearchStart;
    this.flTranslucent = flTranslucent;
    this.ivClearSearchHistory = ivClearSearchHistory;
    this.ivReverse = ivReverse;
    this.ivSearchBg = ivSearchBg;
    this.ivSearchHistory = ivSearchHistory;
    this.llMineLocationLay = llMineLocationLay;
    this.rvSearchHistory = rvSearchHistory;
    this.searchCenterGuide = searchCenterGuide;
    this.searchList = searchList;
    this.searchResultRv = searchResultRv;
    this.svStartNodeEnd = svStartNodeEnd;
    this.svStartNodeStart = svStartNodeStart;
    this.titleTv = titleTv;
    this.tvClearSearchHistory = tvClearSearchHistory;
    this.tvLabelSearchHistory = tvLabelSearchHistory;
    this.tvLabelSearchResult = tvLabelSearchResult;
    this.tvRequestPermission = tvRequestPermission;
    this.tvTipsNeedPermission = tvTipsNeedPermission;
  }

  /**
   * Implemented by the concrete binding, which stores the value in mClick.
   */
  public abstract void setClick(@Nullable PlanMainFragment.ProxyClick click);

  @Nullable
  public PlanMainFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Implemented by the concrete binding, which stores the value in mData.
   */
  public abstract void setData(@Nullable PlanMainViewModel data);

  @Nullable
  public PlanMainViewModel getData() {
    return mData;
  }

  /**
   * attachToParent decides whether the root is added to parent. The parent also lets the root's
   * layout params be resolved.
   */
  @NonNull
  public static FragmentPlanMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlanMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanMainBinding>inflateInternal(inflater, R.layout.fragment_plan_main, parent, attachToParent, component);
  }

  /**
   * Passes no parent and false, so the root comes back detached and its layout params are not
   * resolved against a parent.
   */
  @NonNull
  public static FragmentPlanMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlanMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanMainBinding>inflateInternal(inflater, R.layout.fragment_plan_main, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_plan_main hierarchy, because bind looks the
   * binding up for that layout id.
   */
  @NonNull
  public static FragmentPlanMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlanMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding made for this layout id is of this type.
    return (FragmentPlanMainBinding)bind(component, view, R.layout.fragment_plan_main);
  }
}
