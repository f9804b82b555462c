/*
 * Exposes the list, the empty-message text and the empty-state view of the bus line collection
 * layout. It has no bindable variables, so the owning screen fills the list and toggles the empty
 * state itself through these fields. The static methods either inflate
 * fragment_bus_line_collection or attach to a view already built from it.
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
import com.hjq.shape.layout.ShapeRecyclerView;

/**
 * The three view fields are final and non-null, set once from the subclass's bindings.
 */
public abstract class FragmentBusLineCollectionBinding extends ViewDataBinding {
  @NonNull
  public final ShapeRecyclerView recyclerView;

  @NonNull
  public final TextView searchEmptyTv;

  @NonNull
  public final View searchEmptyView;

  /**
   * Parameters arrive in the order recyclerView, searchEmptyTv, searchEmptyView, already cast by
   * the subclass.
   */
  protected FragmentBusLineCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeRecyclerView recyclerView, TextView searchEmptyTv,
      View searchEmptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchEmptyTv = searchEmptyTv;
    this.searchEmptyView = searchEmptyView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * later.
   */
  @NonNull
  public static FragmentBusLineCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusLineCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the passed component in place of the default one; this overload is marked deprecated.
    return ViewDataBinding.<FragmentBusLineCollectionBinding>inflateInternal(inflater, R.layout.fragment_bus_line_collection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusLineCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusLineCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned root view has no parent.
    return ViewDataBinding.<FragmentBusLineCollectionBinding>inflateInternal(inflater, R.layout.fragment_bus_line_collection, null, false, component);
  }

  /**
   * Uses the default component. The lookup is keyed on the fragment_bus_line_collection layout id,
   * so the view must come from that layout.
   */
  public static FragmentBusLineCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusLineCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBusLineCollectionBinding)bind(component, view, R.layout.fragment_bus_line_collection);
  }
}
