/*
 * Binds the bus station collection layout to a click proxy, and all it drives is one tap on
 * finishView that calls the proxy's finish method. The constructor maps the layout's views into a
 * bindings array, hands them to the parent and creates one click listener with source id 1.
 * Pending work is a long bitmask, mDirtyFlags, guarded by synchronizing on this. invalidateAll and
 * setClick set bits and request a rebind, and executeBindings later reads and clears the mask. A
 * tap enters _internalCallbackOnClick, which reads mClick at that moment, so a proxy set after
 * binding still gets the call.
 */
package com.gallalor.bd.bus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallalor.bd.bus.BR;
import com.gallalor.bd.bus.R;

public class FragmentBusStationCollectionBindingImpl extends FragmentBusStationCollectionBinding implements com.gallalor.bd.bus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, so ids found here fill slots 2 to 8. Slots
        // 0 and 1 are the root and finishView, which the data binding library finds by their
        // binding tags; that is why they get setTag(null) below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 2);
        sViewsWithIds.put(R.id.titleTv, 3);
        sViewsWithIds.put(R.id.lineView, 4);
        sViewsWithIds.put(R.id.adContainer, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.searchEmptyView, 7);
        sViewsWithIds.put(R.id.searchEmptyTv, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public FragmentBusStationCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the bindings array, one slot for each index 0 to 8 used by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentBusStationCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; this binding observes nothing, which
        // matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the binding tag used to find the view, so the view's tag is free for other use.
        this.finishView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings attaches the listener to finishView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with exactly 0x2, the only bit executeBindings tests, so the
                // listener is re-attached on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x1 left by setClick, counts as pending even though
            // executeBindings does no view work for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown variable id, so a caller can tell that this layout does not
        // declare it.
        if (BR.click == variableId) {
            setClick((com.gallalor.bus.ui.fragment.BusStationCollectionFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.gallalor.bus.ui.fragment.BusStationCollectionFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 records the change, but executeBindings does nothing with it because the
            // proxy is read at tap time rather than bound to a view.
            mDirtyFlags |= 0x1L;
        }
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
        // Takes the mask and zeroes it under the lock; a setter that runs after this sets fresh
        // bits, and the next pass handles them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.gallalor.bus.ui.fragment.BusStationCollectionFragment.ProxyClick click = mClick;

        // True only after invalidateAll, including the one in the constructor, so the listener is
        // set once rather than on every setClick.
        if ((dirtyFlags & 0x2L) != 0) {

            this.finishView.setOnClickListener(mCallback27);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.gallalor.bus.ui.fragment.BusStationCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // A tap before setClick, or after setClick(null), does nothing instead of throwing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.finish();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
