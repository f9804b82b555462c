/*
 * Concrete binding for bus_home_fragment that wires four clickable views to the ProxyClick
 * handler. Construction maps the inflated view tree into a 17-slot array, hands twelve slots to
 * the parent's fields and keeps slots 0 to 4 privately. It then calls invalidateAll, which sets
 * the one dirty bit executeBindings acts on, so the first binding pass attaches the four
 * listeners. Each listener routes through _internalCallbackOnClick with an id from 1 to 4. That
 * method reads mClick at tap time, so a handler set later takes effect without rebinding.
 * mDirtyFlags is the shared state, guarded by the instance lock in every method that touches it.
 */
package com.gallalor.bd.bus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gallalor.bd.bus.BR;
import com.gallalor.bd.bus.R;

public class BusHomeFragmentBindingImpl extends BusHomeFragmentBinding implements com.gallalor.bd.bus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to fixed slots 5 to 16 of the bindings array. Slots 0 to 4 hold the
        // root and the views found by binding tag instead of id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 5);
        sViewsWithIds.put(R.id.picIv, 6);
        sViewsWithIds.put(R.id.cityNameTv, 7);
        sViewsWithIds.put(R.id.degreesCelsiusTv, 8);
        sViewsWithIds.put(R.id.weatherEmptyTv, 9);
        sViewsWithIds.put(R.id.weatherTv, 10);
        sViewsWithIds.put(R.id.dateTv, 11);
        sViewsWithIds.put(R.id.weatherIv, 12);
        sViewsWithIds.put(R.id.contentLineView, 13);
        sViewsWithIds.put(R.id.indicator, 14);
        sViewsWithIds.put(R.id.viewPager, 15);
        sViewsWithIds.put(R.id.locationTipsLayout, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 1 to 4 exist only to carry click listeners, so they stay private to this class.
     */
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final com.hjq.shape.view.ShapeButton mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback21;
    /**
     * mCallback19, mCallback20, mCallback21 and mCallback22 carry source ids 1, 2, 3 and 4
     * respectively.
     */
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback20;

    public BusHomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: the root at 0, four tagged views at 1 to 4 and twelve id views at
        // 5 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private BusHomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // _localFieldCount is 0 because no observable field is tracked, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[14]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (com.gallalor.bus.ui.widget.NoSwipeViewPager) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding marker tag from each tagged view once it has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.hjq.shape.view.ShapeButton) bindings[4];
        this.mboundView4.setTag(null);
        // Records this binding on the root view so a later lookup of the binding for that view
        // finds it.
        setRootTag(root);
        // listeners
        mCallback21 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 3);
        mCallback22 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 4);
        mCallback19 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 1);
        mCallback20 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 2);
        // Runs last, after the callbacks exist, because the pass it schedules attaches those
        // callbacks to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with just 0x2, the only bit executeBindings
                // tests; it means "attach listeners".
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass clears the bits, and again after any setter
        // call.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.click returns false, so the caller learns the variable does not
        // belong to this layout. A value of the wrong type throws ClassCastException at the cast.
        if (BR.click == variableId) {
            setClick((com.gallalor.bus.ui.fragment.BusHomeFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.gallalor.bus.ui.fragment.BusHomeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed. executeBindings does not test it, since the
            // listeners already read mClick each time they fire.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable click property, then schedules a binding pass.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock means a setter that runs during this
            // pass marks bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.gallalor.bus.ui.fragment.BusHomeFragment.ProxyClick click = mClick;

        // Only an invalidation attaches listeners, so this runs after construction and after each
        // later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback19);
            this.mboundView2.setOnClickListener(mCallback20);
            this.mboundView3.setOnClickListener(mCallback21);
            this.mboundView4.setOnClickListener(mCallback22);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids come from the constructor: 1 is mboundView1 (startLocationPage), 2 is mboundView2
        // (startSearchLinePage), 3 is mboundView3 (faq) and 4 is mboundView4
        // (requestLocationPermission). For example, a tap on mboundView4 arrives as id 4 and calls
        // requestLocationPermission.
        switch(sourceId) {
            case 3: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.gallalor.bus.ui.fragment.BusHomeFragment.ProxyClick click = mClick;


                // Reading mClick once into a local keeps the null check and the call on the same
                // object. With no handler set, the tap does nothing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.faq();
                }
                break;
            }
            case 4: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.gallalor.bus.ui.fragment.BusHomeFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.requestLocationPermission();
                }
                break;
            }
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.gallalor.bus.ui.fragment.BusHomeFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.startLocationPage();
                }
                break;
            }
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.gallalor.bus.ui.fragment.BusHomeFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.startSearchLinePage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
