/*
 * Declares the view fields and factory methods for the line collection fragment's layout,
 * R.layout.fragment_bus_my_line_collection. Each inflate or bind overload ends in a library call
 * that builds the concrete binding for that layout and casts it to this type. A subclass fills the
 * eight view fields through the protected constructor and implements setClick, which stores the
 * click handler in mClick.
 */
package com.gallalor.bd.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallalor.bd.bus.R;
import com.gallalor.bus.ui.fragment.BusMyLineCollectionFragment;

public abstract class FragmentBusMyLineCollectionBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Assigned only by the subclass's setClick; getClick returns it unchanged, so it is null until
     * a handler is set.
     */
    @Bindable
    protected BusMyLineCollectionFragment.ProxyClick mClick;

    // views
    @NonNull
    public final com.hjq.shape.layout.ShapeFrameLayout adContainer;
    @NonNull
    public final android.widget.ImageView finishView;
    @NonNull
    public final android.widget.FrameLayout flTranslucent;
    @NonNull
    public final android.view.View lineView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView searchEmptyTv;
    @NonNull
    public final android.view.View searchEmptyView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleTv;
    // getters
    public BusMyLineCollectionFragment.ProxyClick getClick() {
        return mClick;
    }
    // setters
    public abstract void setClick(@Nullable BusMyLineCollectionFragment.ProxyClick Click);
    /**
     * The views arrive already resolved by the subclass. _localFieldCount is the number of
     * observed fields the subclass tracks, which is zero in
     * FragmentBusMyLineCollectionBindingImpl.
     */
    protected FragmentBusMyLineCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.hjq.shape.layout.ShapeFrameLayout adContainer
        , android.widget.ImageView finishView
        , android.widget.FrameLayout flTranslucent
        , android.view.View lineView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView searchEmptyTv
        , android.view.View searchEmptyView
        , androidx.appcompat.widget.AppCompatTextView titleTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.finishView = finishView;
        this.flTranslucent = flTranslucent;
        this.lineView = lineView;
        this.recyclerView = recyclerView;
        this.searchEmptyTv = searchEmptyTv;
        this.searchEmptyView = searchEmptyView;
        this.titleTv = titleTv;
    }
    @NonNull
    public static FragmentBusMyLineCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component registered with DataBindingUtil and delegates to
        // the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBusMyLineCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot keep their LayoutInflater meaning. The cast relies on this layout
        // resource producing a binding of this class.
        return (FragmentBusMyLineCollectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bus_my_line_collection, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBusMyLineCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBusMyLineCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return (FragmentBusMyLineCollectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bus_my_line_collection, null, false, component);
    }
    @NonNull
    public static FragmentBusMyLineCollectionBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of inflating a new one, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBusMyLineCollectionBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of fragment_bus_my_line_collection, since the result is cast to
        // this binding type.
        return (FragmentBusMyLineCollectionBinding)bind(component, view, R.layout.fragment_bus_my_line_collection);
    }
}
