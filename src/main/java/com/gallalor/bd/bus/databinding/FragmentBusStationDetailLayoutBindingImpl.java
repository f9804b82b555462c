/*
 * Binds the station detail layout to its view model and click proxy. The constructor maps 20
 * views, clears their binding tags, creates four click listeners with source ids 1 to 4 and calls
 * invalidateAll. setData, setClick and a change in the data.busStationName LiveData each set a bit
 * in mDirtyFlags under a lock and request a rebind. executeBindings then reads and clears the
 * mask, re-registers the observer on busStationName and writes its current value into stationTv
 * and titleTv. On a full invalidation it also attaches the four listeners. Taps reach
 * _internalCallbackOnClick, which picks the proxy method by source id.
 */
package com.gallalor.bd.bus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallalor.bd.bus.BR;
import com.gallalor.bd.bus.R;

public class FragmentBusStationDetailLayoutBindingImpl extends FragmentBusStationDetailLayoutBinding implements com.gallalor.bd.bus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 7 to 19. Slots 0 to 6 are the root and the six views that
        // carry bindings, and the library finds those by their binding tags.
        sViewsWithIds.put(R.id.nestedScrollView, 7);
        sViewsWithIds.put(R.id.topLayout, 8);
        sViewsWithIds.put(R.id.llBgIv, 9);
        sViewsWithIds.put(R.id.bgIv, 10);
        sViewsWithIds.put(R.id.centerLineView, 11);
        sViewsWithIds.put(R.id.sv1, 12);
        sViewsWithIds.put(R.id.startTv, 13);
        sViewsWithIds.put(R.id.sv2, 14);
        sViewsWithIds.put(R.id.endTv, 15);
        sViewsWithIds.put(R.id.centerCl, 16);
        sViewsWithIds.put(R.id.stationDistanceTv, 17);
        sViewsWithIds.put(R.id.busLineRv, 18);
        sViewsWithIds.put(R.id.flTranslucent, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public FragmentBusStationDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 is the size of the bindings array, covering slots 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentBusStationDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: local id 0 is the busStationName LiveData registered in
        // executeBindings and handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (com.hjq.shape.view.ShapeView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.hjq.shape.view.ShapeView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (com.gallalor.bus.ui.widget.CustomNestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.view.ShapeView) bindings[12]
            , (com.hjq.shape.view.ShapeView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // Clears the binding tags on the tagged views so their tags are free for other use.
        this.backIv.setTag(null);
        this.changeIv.setTag(null);
        this.collectIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navIv.setTag(null);
        this.stationTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 4);
        mCallback11 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, the bit for the listeners. Because 0x8 is also inside the 0xb
                // mask, a full invalidation re-reads the station name as well.
                mDirtyFlags = 0x8L;
        }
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
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.gallalor.bus.viewmodel.BusStationDetailViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.gallalor.bus.ui.fragment.FragmentBusStationDetail.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gallalor.bus.viewmodel.BusStationDetailViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 falls inside 0xb, so replacing the view model re-reads busStationName and
            // moves the LiveData observer to the new instance.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.gallalor.bus.ui.fragment.FragmentBusStationDetail.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is in neither 0xb nor 0x8, so setClick causes no view work; the new proxy is
            // picked up on the next tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registration, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDataBusStationName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataBusStationName(androidx.lifecycle.MutableLiveData<java.lang.String> DataBusStationName, int fieldId) {
        // Only BR._all, which means the LiveData's whole value changed, sets bit 0x1. Returning
        // true tells the base class that this binding is dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.gallalor.bus.viewmodel.BusStationDetailViewModel data = mData;
        com.gallalor.bus.ui.fragment.FragmentBusStationDetail.ProxyClick click = mClick;
        androidx.lifecycle.MutableLiveData<java.lang.String> dataBusStationName = null;
        java.lang.String dataBusStationNameGetValue = null;

        // 0xb is 0x1, 0x2 and 0x8 combined: the name changed, the view model was replaced, or
        // everything was invalidated. For example, after setData alone the mask is 0x2, and 0x2 &
        // 0xb is nonzero, so the name is read again. After setClick alone the mask is 0x4, and 0x4
        // & 0xb is 0, so this block is skipped.
        if ((dirtyFlags & 0xbL) != 0) {



                if (data != null) {
                    // read data.busStationName
                    dataBusStationName = data.getBusStationName();
                }
                // Runs even when dataBusStationName is null, so clearing or replacing the view
                // model drops the observer on the old LiveData.
                updateLiveDataRegistration(0, dataBusStationName);


                if (dataBusStationName != null) {
                    // read data.busStationName.getValue()
                    dataBusStationNameGetValue = dataBusStationName.getValue();
                }
        }
        // Attaches the listeners only after invalidateAll, so later setter calls do not re-assign
        // them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.backIv.setOnClickListener(mCallback13);
            this.changeIv.setOnClickListener(mCallback10);
            this.collectIv.setOnClickListener(mCallback12);
            this.navIv.setOnClickListener(mCallback11);
        }
        // Uses the same condition as the read above. When there is no view model or no value, null
        // is passed and both texts are cleared.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationTv, dataBusStationNameGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, dataBusStationNameGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A source id not listed here does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.gallalor.bus.ui.fragment.FragmentBusStationDetail.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                // If no proxy has been set, a tap is ignored rather than throwing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.changeNav();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.gallalor.bus.ui.fragment.FragmentBusStationDetail.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.gotoNav();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.gallalor.bus.ui.fragment.FragmentBusStationDetail.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.collectBusStation();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.gallalor.bus.ui.fragment.FragmentBusStationDetail.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.busStationName
        flag 1 (0x2L): data
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
