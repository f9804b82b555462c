/*
 * Subclasses name their view model and binding types as type arguments. onCreate inflates the
 * binding from argument 1 through ViewBindExt, makes it the content, obtains the view model, then
 * calls initView and createObserver in that order, so both fields are ready when those hooks run.
 */
package com.garrilix.mvvm.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.garrilix.mvvm.ext.ViewBindExt;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

/**
 * Activity base: the content view is the binding inflated from the DB type argument, the view
 * model is made from the VM type argument; then initView and createObserver run.
 */
public abstract class BaseDbActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends AppCompatActivity {

    public VM mViewModel;
    public DB mDatabind;

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public void createObserver() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabind = ViewBindExt.anyInflateBindingWithGeneric(this, 1, getLayoutInflater(), null, false, null);
        // Without a lifecycle owner the binding would not follow LiveData used in the layout.
        mDatabind.setLifecycleOwner(this);
        setContentView(mDatabind.getRoot());
        // ViewModelProvider on the activity returns the same instance after a configuration
        // change.
        mViewModel = createViewModel();
        initView(savedInstanceState);
        createObserver();
    }

    public boolean isDestroy() {
        return isDestroyed();
    }

    /**
     * Climbs the class chain to the direct BaseDbActivity superclass and uses its first type
     * argument, taking the raw type if it is generic. The argument must be a concrete class at
     * that point, since a type variable fails the Class cast; no match throws
     * IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<?> clazz = getClass();
        while (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseDbActivity.class) {
                Type vm = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (vm instanceof ParameterizedType) vm = ((ParameterizedType) vm).getRawType();
                return new ViewModelProvider(this).get((Class<VM>) vm);
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalStateException("no view model type argument on " + getClass());
    }
}
