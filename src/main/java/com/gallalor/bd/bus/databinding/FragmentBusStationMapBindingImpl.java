/*
 * Binds the station map layout. The constructor sorts the views of the inflated tree into 19
 * slots, clears their binding tags and creates six click listeners, each with a source id from 1
 * to 6, then requests a full binding pass. executeBindings attaches those listeners when that
 * full-rebind bit is set. Each click comes back to _internalCallbackOnClick, which reads the
 * current mClick at that moment and calls the method that matches the source id. mDirtyFlags
 * records pending work (0x1 after setClick, 0x2 for everything) and is read and written only while
 * holding this object's lock.
 */
package com.gallalor.bd.bus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gallalor.bd.bus.BR;
import com.gallalor.bd.bus.R;

public class FragmentBusStationMapBindingImpl extends FragmentBusStationMapBinding implements com.gallalor.bd.bus.generated.callback.OnClickListener.Listener {

    /**
     * The layout includes no other layouts, so no slots are kept for included bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 8 to 18 of the bindings array. Slots 0 to 7 are filled from the
     * layout's binding tags instead, which is why those views have their tags cleared in the
     * constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 8);
        sViewsWithIds.put(R.id.mapLayout, 9);
        sViewsWithIds.put(R.id.locationView, 10);
        sViewsWithIds.put(R.id.locationTipsLayout, 11);
        sViewsWithIds.put(R.id.actionBgView, 12);
        sViewsWithIds.put(R.id.busLinePlanView, 13);
        sViewsWithIds.put(R.id.busLinePlanTv, 14);
        sViewsWithIds.put(R.id.collectionStationView, 15);
        sViewsWithIds.put(R.id.collectionStationTv, 16);
        sViewsWithIds.put(R.id.faqBugView, 17);
        sViewsWithIds.put(R.id.faqBugTv, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final com.hjq.shape.view.ShapeButton mboundView3;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback31;
    // General
    private long mDirtyFlags = -1L;

    public FragmentBusStationMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots, enough for the highest index, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentBusStationMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is watched, which is why onFieldChange
        // always returns false. locationBgView comes from slot 2 and searchBgView from slot 4,
        // both tag-found. Every other view comes from the id map.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[17]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[2]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.view.View) bindings[4]
            );
        // Clears the binding tag that mapBindings used to find this view.
        this.locationBgView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.hjq.shape.view.ShapeButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.searchBgView.setTag(null);
        // Stores this binding on the root view so that a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback28 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 1);
        mCallback32 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 5);
        mCallback33 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 6);
        mCallback29 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 2);
        mCallback30 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 3);
        mCallback31 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 4);
        // Sets 0x2, so the first executeBindings attaches all six listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped. The full-rebind bit
                // covers that work.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.click is accepted, and any other id returns false. A value for BR.click that is
        // not a ProxyClick fails on the cast.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.gallalor.bus.ui.fragment.BusStationMapFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.gallalor.bus.ui.fragment.BusStationMapFragment.ProxyClick Click) {
        // Stored before the flag is set, so the next click or pass sees the new handler. The
        // listeners read mClick when each click happens, so a new handler takes effect without the
        // listeners being attached again.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells anyone observing this binding that the click property has changed.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setClick during the pass then sets a
        // bit again, which triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gallalor.bus.ui.fragment.BusStationMapFragment.ProxyClick click = mClick;

        // Only a full invalidation (0x2) attaches the listeners, and a setClick alone (0x1) skips
        // this block. The wiring is location for id 1, requestLocationPermission for 2
        // (mboundView3), startSearchStationPage for 3 (searchBgView), startPlanMainPage for 4,
        // startCollectionStationPage for 5 and startFaqPage for 6 (mboundView5 to 7).
        if ((dirtyFlags & 0x2L) != 0) {

            this.locationBgView.setOnClickListener(mCallback28);
            this.mboundView3.setOnClickListener(mCallback29);
            this.mboundView5.setOnClickListener(mCallback31);
            this.mboundView6.setOnClickListener(mCallback32);
            this.mboundView7.setOnClickListener(mCallback33);
            this.searchBgView.setOnClickListener(mCallback30);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An unknown source id does nothing. For example, a tap on searchBgView fires mCallback30
        // with source id 3, which runs startSearchStationPage on the current handler.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.gallalor.bus.ui.fragment.BusStationMapFragment.ProxyClick clickJavaLangObjectNull = mClick;
                // click != null
                boolean clickJavaLangObjectNullJavaLangObjectNull = (clickJavaLangObjectNull) != (null);
                // Each case copies mClick into a local first, so the null check and the call use
                // the same reference. Clicks are ignored before setClick or after setClick(null).
                if (clickJavaLangObjectNullJavaLangObjectNull) {
                    // click.location()
                    clickJavaLangObjectNull.location();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.gallalor.bus.ui.fragment.BusStationMapFragment.ProxyClick clickJavaLangObjectNull = mClick;
                // click != null
                boolean clickJavaLangObjectNullJavaLangObjectNull = (clickJavaLangObjectNull) != (null);
                if (clickJavaLangObjectNullJavaLangObjectNull) {
                    // click.requestLocationPermission()
                    clickJavaLangObjectNull.requestLocationPermission();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.gallalor.bus.ui.fragment.BusStationMapFragment.ProxyClick clickJavaLangObjectNull = mClick;
                // click != null
                boolean clickJavaLangObjectNullJavaLangObjectNull = (clickJavaLangObjectNull) != (null);
                if (clickJavaLangObjectNullJavaLangObjectNull) {
                    // click.startSearchStationPage()
                    clickJavaLangObjectNull.startSearchStationPage();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.gallalor.bus.ui.fragment.BusStationMapFragment.ProxyClick clickJavaLangObjectNull = mClick;
                // click != null
                boolean clickJavaLangObjectNullJavaLangObjectNull = (clickJavaLangObjectNull) != (null);
                if (clickJavaLangObjectNullJavaLangObjectNull) {
                    // click.startPlanMainPage()
                    clickJavaLangObjectNull.startPlanMainPage();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.gallalor.bus.ui.fragment.BusStationMapFragment.ProxyClick clickJavaLangObjectNull = mClick;
                // click != null
                boolean clickJavaLangObjectNullJavaLangObjectNull = (clickJavaLangObjectNull) != (null);
                if (clickJavaLangObjectNullJavaLangObjectNull) {
                    // click.startCollectionStationPage()
                    clickJavaLangObjectNull.startCollectionStationPage();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.gallalor.bus.ui.fragment.BusStationMapFragment.ProxyClick clickJavaLangObjectNull = mClick;
                // click != null
                boolean clickJavaLangObjectNullJavaLangObjectNull = (clickJavaLangObjectNull) != (null);
                if (clickJavaLangObjectNullJavaLangObjectNull) {
                    // click.startFaqPage()
                    clickJavaLangObjectNull.startFaqPage();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
