/*
 * Subclasses give view model and binding types as type arguments. The binding is inflated in
 * onCreateView and the view model is obtained in onViewCreated before the hooks run. The fragment
 * also keeps its host activity for replaceFragment, which opens another fragment in
 * BaseReplaceFragmentActivity.
 */
package com.garrilix.mvvm.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garrilix.mvvm.ext.ViewBindExt;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

/**
 * Fragment base: the binding is inflated from the DB type argument, the view model is made from
 * the VM type argument. Life cycle: initView, createObserver, initData when the view is created;
 * lazyLoadData once, on the first resume.
 */
public abstract class BaseDbFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends Fragment {

    public VM mViewModel;
    public DB mDatabind;
    public AppCompatActivity mActivity;

    /**
     * Per instance: the view may be created again, which reruns initView, createObserver and
     * initData, but lazyLoadData stays done.
     */
    private boolean isFirst = true;

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public void createObserver() {
    }

    public void initData() {
    }

    public void lazyLoadData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other context fails this cast.
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mDatabind = ViewBindExt.anyInflateBindingWithGeneric(this, 1, inflater, container, false, null);
        // Uses the view's lifecycle, not the fragment's, so binding observers stop when the view
        // is destroyed even if the fragment lives on.
        mDatabind.setLifecycleOwner(getViewLifecycleOwner());
        return mDatabind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same instance survives view re-creation and
        // configuration change; made here so the hooks below can use it.
        mViewModel = createViewModel();
        initView(savedInstanceState);
        createObserver();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume fires on every return to the screen; the flag limits lazyLoadData to the first
        // one.
        if (isFirst) {
            isFirst = false;
            lazyLoadData();
        }
    }

    /**
     * True once the fragment has no view or is off its activity, or the activity is going away.
     */
    public boolean isFragmentDestroy() {
        // Covers each way the UI can be gone, so asynchronous callbacks can stop before touching
        // views.
        return !isAdded() || getView() == null || mActivity == null
                || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    /**
     * Shows [fragment] (this very instance) in a new host activity.
     */
    public void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, null);
    }

    public void replaceFragment(Fragment fragment, @Nullable Bundle bundle) {
        if (bundle != null) {
            // Arguments are set before the host activity adds the fragment.
            fragment.setArguments(bundle);
        }
        // Relies on mActivity, so call this only while attached.
        BaseReplaceFragmentActivity.replaceFragment(fragment, mActivity);
    }

    /**
     * Same search as in BaseDbActivity, stopping at the direct BaseDbFragment superclass; argument
     * 0 must be a concrete class there, and no match throws IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<?> clazz = getClass();
        while (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseDbFragment.class) {
                Type vm = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (vm instanceof ParameterizedType) vm = ((ParameterizedType) vm).getRawType();
                return new ViewModelProvider(this).get((Class<VM>) vm);
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalStateException("no view model type argument on " + getClass());
    }
}
