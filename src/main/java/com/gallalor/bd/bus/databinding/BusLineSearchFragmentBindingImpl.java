/*
 * Concrete binding for bus_line_search_fragment. It keeps clearWordIv visible only while
 * mHasKeyword is true and routes taps on four views to the ProxyClick handler. Construction maps
 * the view tree into 15 slots, clears the binding tags on the root and the four clickable views,
 * creates four callbacks with ids 1 to 4, and calls invalidateAll. Setters raise bits in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings takes a copy of the
 * bits, attaches listeners only on invalidation, and recomputes visibility when the keyword or an
 * invalidation is pending.
 */
package com.gallalor.bd.bus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gallalor.bd.bus.BR;
import com.gallalor.bd.bus.R;

public class BusLineSearchFragmentBindingImpl extends BusLineSearchFragmentBinding implements com.gallalor.bd.bus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 14 are found by view id; slots 1 to 4 are the tagged clickable views and slot
        // 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 5);
        sViewsWithIds.put(R.id.searchSv, 6);
        sViewsWithIds.put(R.id.searchEditText, 7);
        sViewsWithIds.put(R.id.contentBgView, 8);
        sViewsWithIds.put(R.id.adContainer, 9);
        sViewsWithIds.put(R.id.historyView, 10);
        sViewsWithIds.put(R.id.historyTv, 11);
        sViewsWithIds.put(R.id.searchEmptyView, 12);
        sViewsWithIds.put(R.id.searchEmptyTv, 13);
        sViewsWithIds.put(R.id.busLinePoiRv, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback25;
    /**
     * mCallback23, mCallback24, mCallback25 and mCallback26 carry source ids 1, 2, 3 and 4
     * respectively.
     */
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback24;

    public BusLineSearchFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root, four tagged views and ten id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BusLineSearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 fill actionView, clearWordIv, deleteView and deleteTv, which are parent
        // fields rather than private views here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (com.hjq.shape.view.ShapeView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[12]
            , (com.hjq.shape.view.ShapeView) bindings[6]
            );
        // Clears the binding marker tags once the clickable views have been mapped.
        this.actionView.setTag(null);
        this.clearWordIv.setTag(null);
        this.deleteTv.setTag(null);
        this.deleteView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so a later lookup for that view finds it.
        setRootTag(root);
        // listeners
        mCallback25 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 3);
        mCallback23 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 1);
        mCallback26 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 4);
        mCallback24 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 2);
        // Runs after the callbacks exist, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidation bit. It attaches listeners and, through the 0x5 mask,
                // recomputes clearWordIv visibility. So the first pass hides the icon unless
                // hasKeyword was set true before it runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until a pass clears the bits, and again after any setter call.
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
        // Unknown ids return false. A value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.hasKeyword == variableId) {
            setHasKeyword((java.lang.Boolean) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.gallalor.bus.ui.fragment.BusLineSearchFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasKeyword(@Nullable Boolean HasKeyword) {
        this.mHasKeyword = HasKeyword;
        synchronized(this) {
            // Bit 0x1 makes the next pass recompute clearWordIv visibility without reattaching
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasKeyword);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.gallalor.bus.ui.fragment.BusLineSearchFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 records the handler change, but executeBindings never tests it; the
            // callbacks read mClick when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock keeps bits set during this pass for the next one.
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasKeyword = mHasKeyword;
        int clearWordIvVISIBLEClearWordIvGONE = 0;
        com.gallalor.bus.ui.fragment.BusLineSearchFragment.ProxyClick click = mClick;

        // Mask 0x5 means hasKeyword (0x1) or invalidation (0x4) is pending. safeUnbox turns null
        // into false, so a null hasKeyword yields GONE. Example: setHasKeyword(true) leaves only
        // 0x1, so this block yields VISIBLE while the listener block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // read safeUnbox(hasKeyword)
                boolean hasKeywordBoolean = androidx.databinding.ViewDataBinding.safeUnbox(hasKeyword);
            // Bits 0x10 and 0x8 record which branch was taken, on the local copy only; nothing
            // later in this method reads them.
            if((dirtyFlags & 0x5L) != 0) {
                if(hasKeywordBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read hasKeyword ? VISIBLE : GONE
                clearWordIvVISIBLEClearWordIvGONE = ((hasKeywordBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on invalidation; mapping: actionView id 1, clearWordIv id 2,
        // deleteView id 3, deleteTv id 4.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionView.setOnClickListener(mCallback23);
            this.clearWordIv.setOnClickListener(mCallback24);
            this.deleteTv.setOnClickListener(mCallback26);
            this.deleteView.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // GONE removes the icon from layout as well as hiding it, so neighbouring views can
            // take its space.
            this.clearWordIv.setVisibility(clearWordIvVISIBLEClearWordIvGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 calls action, id 2 calls clearSearchWord, and ids 3 and 4 both call deleteHistory,
        // so either delete view clears history the same way.
        switch(sourceId) {
            case 3: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.gallalor.bus.ui.fragment.BusLineSearchFragment.ProxyClick click = mClick;


                // Reading mClick once keeps the check and call on one object; a null handler makes
                // the tap a no-op.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.deleteHistory();
                }
                break;
            }
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.gallalor.bus.ui.fragment.BusLineSearchFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.action();
                }
                break;
            }
            case 4: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.gallalor.bus.ui.fragment.BusLineSearchFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Same action as id 3; deleteTv and deleteView are two targets for one
                    // operation.
                    click.deleteHistory();
                }
                break;
            }
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.gallalor.bus.ui.fragment.BusLineSearchFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clearSearchWord();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasKeyword
        flag 1 (0x2L): click
        flag 2 (0x4L): null
        flag 3 (0x8L): hasKeyword ? View.VISIBLE : View.GONE
        flag 4 (0x10L): hasKeyword ? View.VISIBLE : View.GONE
    flag mapping end*/
}
