/*
 * Binds a bus line detail view model to the screen: four string LiveData values from the model
 * fill four TextViews, and four clickable views forward taps to a ProxyClick handler. Setters and
 * LiveData change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the object lock and refreshes only the views whose bits
 * are set. Bits 0 to 3 stand for the four LiveData fields, bit 4 for a new view model, bit 5 for a
 * new click handler and bit 6 for a full invalidation. Click listeners read the current handler at
 * tap time, so changing the handler needs no view work.
 */
package com.gallalor.bd.bus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallalor.bd.bus.BR;
import com.gallalor.bd.bus.R;
import com.gallalor.bd.bus.generated.callback.OnClickListener;

public class FragmentBusLineDetailLayoutBindingImpl extends FragmentBusLineDetailLayoutBinding implements com.gallalor.bd.bus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array, slots 9 to 21. Slot 0 holds
        // the root and slots 1 to 8 hold the views with binding expressions (titleTv, backIv,
        // changeLl, collectLl, shuaxinLl, startTimeTv, fareTv, nearStationTv), which is why the
        // constructor resets exactly those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 9);
        sViewsWithIds.put(R.id.topLayout, 10);
        sViewsWithIds.put(R.id.buslineTv, 11);
        sViewsWithIds.put(R.id.collectIv, 12);
        sViewsWithIds.put(R.id.timeIndexView, 13);
        sViewsWithIds.put(R.id.contentBg, 14);
        sViewsWithIds.put(R.id.emptyCarView, 15);
        sViewsWithIds.put(R.id.lastBusText, 16);
        sViewsWithIds.put(R.id.lastBusText2, 17);
        sViewsWithIds.put(R.id.busLineHs, 18);
        sViewsWithIds.put(R.id.busLineRv, 19);
        sViewsWithIds.put(R.id.indexView, 20);
        sViewsWithIds.put(R.id.busCarFl, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentBusLineDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 22-slot array (the root plus 21 views) filled from the view tree
        // under root; the private constructor then picks views out of it by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentBusLineDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of locally observed fields, matching registration slots 0 to 3 used
        // for the LiveData values in executeBindings and onFieldChange. Each cast must line up
        // with the parent constructor's parameter order, otherwise a ClassCastException is thrown
        // or the wrong view is stored.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[2]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.hjq.shape.view.ShapeView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[10]
            );
        this.backIv.setTag(null);
        this.changeLl.setTag(null);
        this.collectLl.setTag(null);
        this.fareTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nearStationTv.setTag(null);
        this.shuaxinLl.setTag(null);
        this.startTimeTv.setTag(null);
        this.titleTv.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 4);
        // Each listener carries a source id that _internalCallbackOnClick switches on: backIv gets
        // 1, changeLl 2, collectLl 3 and shuaxinLl 4.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Runs last so that all four listener fields are assigned before the first bind pass
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone is enough because every mask tested in
                // executeBindings includes 0x40, so one pass refreshes all four texts and attaches
                // the click listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until the next pass clears the flags, including the
            // click-only bit 0x20 that executeBindings never acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare. A value of the wrong type
        // for data or click throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.gallalor.bus.viewmodel.BusLineDetailViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.gallalor.bus.ui.fragment.FragmentBusLineDetail.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.gallalor.bus.viewmodel.BusLineDetailViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 4 (0x10) is part of all four text masks, so a new model makes the next pass
            // re-read and re-register all four LiveData fields. With a null model all four texts
            // are set to null.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.gallalor.bus.ui.fragment.FragmentBusLineDetail.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 5 (0x20) appears in no mask in executeBindings; the new handler takes effect
            // because each listener reads mClick when tapped.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 busLineName, 1
        // firstBusTime, 2 nearBusStation, 3 busFare. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataBusLineName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataFirstBusTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDataNearBusStation((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDataBusFare((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataBusLineName(androidx.lifecycle.MutableLiveData<java.lang.String> DataBusLineName, int fieldId) {
        // Only a BR._all notification marks the field dirty and returns true. Any other field id
        // is reported as unhandled and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataFirstBusTime(androidx.lifecycle.MutableLiveData<java.lang.String> DataFirstBusTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 1 is picked up by the 0x52 mask, which re-reads firstBusTime and
                    // rewrites startTimeTv.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataNearBusStation(androidx.lifecycle.MutableLiveData<java.lang.String> DataNearBusStation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 2 is picked up by the 0x54 mask, which re-reads nearBusStation and
                    // rewrites nearStationTv.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataBusFare(androidx.lifecycle.MutableLiveData<java.lang.String> DataBusFare, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 3 is picked up by the 0x58 mask, which re-reads busFare and rewrites
                    // fareTv.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means changes made during this pass set
        // fresh bits and lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mData once, so the whole pass sees one model even if setData runs meanwhile.
        com.gallalor.bus.viewmodel.BusLineDetailViewModel data = mData;
        java.lang.String dataBusLineNameGetValue = null;
        com.gallalor.bus.ui.fragment.FragmentBusLineDetail.ProxyClick click = mClick;
        androidx.lifecycle.MutableLiveData<java.lang.String> dataFirstBusTime = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> dataBusLineName = null;
        java.lang.String dataBusFareGetValue = null;
        java.lang.String dataFirstBusTimeGetValue = null;
        java.lang.String dataNearBusStationGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> dataBusFare = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> dataNearBusStation = null;

        // 0x5f is bits 0 to 4 plus bit 6, the union of the four per-text masks, so a flag value of
        // 0x20 alone skips every read.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x51 covers a full invalidation (0x40), a new model (0x10) or a busLineName change
            // (0x1). For example, after setData the flags are 0x10, which hits 0x51, 0x52, 0x54
            // and 0x58, so all four values are re-read.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (data != null) {
                        // read data.busLineName
                        dataBusLineName = data.getBusLineName();
                    }
                    // Registers the current LiveData in slot 0 even when it is null, so its later
                    // value changes arrive in onFieldChange as local field 0.
                    updateLiveDataRegistration(0, dataBusLineName);


                    // A null model or null LiveData leaves the value null, and titleTv's text is
                    // then set to null below.
                    if (dataBusLineName != null) {
                        // read data.busLineName.getValue()
                        dataBusLineNameGetValue = dataBusLineName.getValue();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (data != null) {
                        // read data.firstBusTime
                        dataFirstBusTime = data.getFirstBusTime();
                    }
                    updateLiveDataRegistration(1, dataFirstBusTime);


                    if (dataFirstBusTime != null) {
                        // read data.firstBusTime.getValue()
                        dataFirstBusTimeGetValue = dataFirstBusTime.getValue();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (data != null) {
                        // read data.nearBusStation
                        dataNearBusStation = data.getNearBusStation();
                    }
                    updateLiveDataRegistration(2, dataNearBusStation);


                    if (dataNearBusStation != null) {
                        // read data.nearBusStation.getValue()
                        dataNearBusStationGetValue = dataNearBusStation.getValue();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (data != null) {
                        // read data.busFare
                        dataBusFare = data.getBusFare();
                    }
                    updateLiveDataRegistration(3, dataBusFare);


                    if (dataBusFare != null) {
                        // read data.busFare.getValue()
                        dataBusFareGetValue = dataBusFare.getValue();
                    }
            }
        }
        // Only a full invalidation attaches the four click listeners, so they are set once per
        // invalidateAll rather than on every data change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.backIv.setOnClickListener(mCallback1);
            this.changeLl.setOnClickListener(mCallback2);
            this.collectLl.setOnClickListener(mCallback3);
            this.shuaxinLl.setOnClickListener(mCallback4);
        }
        // Each text write uses the same mask as its read block, so a text is written only in a
        // pass that freshly read its value.
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fareTv, dataBusFareGetValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nearStationTv, dataNearBusStationGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeTv, dataFirstBusTimeGetValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, dataBusLineNameGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // With a null handler a tap does nothing, and a source id outside 1 to 4 matches no case.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.gallalor.bus.ui.fragment.FragmentBusLineDetail.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.gallalor.bus.ui.fragment.FragmentBusLineDetail.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.changeBusLineDirection();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.gallalor.bus.ui.fragment.FragmentBusLineDetail.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.collectBusLine();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.gallalor.bus.ui.fragment.FragmentBusLineDetail.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.updateData();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.busLineName
        flag 1 (0x2L): data.firstBusTime
        flag 2 (0x4L): data.nearBusStation
        flag 3 (0x8L): data.busFare
        flag 4 (0x10L): data
        flag 5 (0x20L): click
        flag 6 (0x40L): null
    flag mapping end*/
}
