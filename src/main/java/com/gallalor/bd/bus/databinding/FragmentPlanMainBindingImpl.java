/*
 * Binds the plan-main fragment layout to a PlanMainViewModel and a PlanMainFragment.ProxyClick.
 * setData and setClick store their object and set a dirty bit, and LiveData changes arrive through
 * onFieldChange and set their own bits. executeBindings later uses all the collected bits to
 * decide which views to re-read and update. The view model's planMainUiState drives the visibility
 * of the history, search-result, plan-result, location and permission views and the root
 * background, while titleName drives the title text. Click listeners are attached on the full
 * rebind and lead into _internalCallbackOnClick, which dispatches by source id to whatever
 * ProxyClick is current at click time. Apart from its initializer, mDirtyFlags is only read or
 * written inside synchronized(this) blocks.
 */
package com.gallalor.bd.bus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallalor.bd.bus.BR;
import com.gallalor.bd.bus.R;

/**
 * Implements the callback Listener interface so that each of the five OnClickListener objects
 * built in the constructor can call back into this binding with its own numeric source id.
 */
public class FragmentPlanMainBindingImpl extends FragmentPlanMainBinding implements com.gallalor.bd.bus.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no include sections to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 16 to 24 of the bindings array. None of these views is touched by
     * executeBindings, so they are located by id only.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 16);
        sViewsWithIds.put(R.id.ivSearchBg, 17);
        sViewsWithIds.put(R.id.bgIv, 18);
        sViewsWithIds.put(R.id.searchCenterGuide, 19);
        sViewsWithIds.put(R.id.svStartNodeStart, 20);
        sViewsWithIds.put(R.id.svStartNodeEnd, 21);
        sViewsWithIds.put(R.id.etSearchStart, 22);
        sViewsWithIds.put(R.id.etSearchEnd, 23);
        sViewsWithIds.put(R.id.brPermission, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The view at slot 12 has no public field on the base class. It only receives the listener
     * with source id 5, which clears search history.
     */
    @NonNull
    private final android.view.View mboundView12;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks the root view and fills a 25-slot array by binding tag or by the id table.
     * The count must be one more than the highest slot used, 24 here.
     */
    public FragmentPlanMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array and hands the typed views to the base constructor in the order its
     * parameters expect.
     */
    private FragmentPlanMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives two observable slots: slot 0 for planMainUiState and slot
        // 1 for titleName. These match the ids passed to updateLiveDataRegistration and the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (com.hjq.shape.view.ShapeView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[22]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.view.View) bindings[19]
            , (com.hjq.shape.layout.ShapeRecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.hjq.shape.view.ShapeView) bindings[21]
            , (com.hjq.shape.view.ShapeView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            );
        // Clears the tags that mapBindings used to find these views, so the tag is free again for
        // other use.
        this.backIv.setTag(null);
        this.ivClearSearchHistory.setTag(null);
        this.ivReverse.setTag(null);
        this.ivSearchHistory.setTag(null);
        this.llMineLocationLay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.rvSearchHistory.setTag(null);
        this.searchList.setTag(null);
        this.searchResultRv.setTag(null);
        this.titleTv.setTag(null);
        this.tvClearSearchHistory.setTag(null);
        this.tvLabelSearchHistory.setTag(null);
        this.tvLabelSearchResult.setTag(null);
        this.tvRequestPermission.setTag(null);
        this.tvTipsNeedPermission.setTag(null);
        // Links the root view to this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 3);
        // Schedules the first full bind. Without it the views keep their layout defaults until
        // some variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set. executeBindings zeroes the field before it touches views.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by the BR variable id. It returns false for ids this layout does not declare, and a
     * value of the wrong type fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.gallalor.bus.viewmodel.PlanMainViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.gallalor.bus.ui.fragment.PlanMainFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and sets bit 0x4, then notifies observers of the binding and
     * schedules a rebind. For example, 0x4 & 0x15 and 0x4 & 0x16 are both nonzero, so the UI state
     * and the title are both re-read, and both LiveData slots are re-registered against the new
     * object.
     */
    @Override
    public void setData(@Nullable com.gallalor.bus.viewmodel.PlanMainViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is not inside any mask that executeBindings tests. Clicks still reach the new object
     * because each callback reads mClick at the moment of the click.
     */
    @Override
    public void setClick(@Nullable com.gallalor.bus.ui.fragment.PlanMainFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * Maps an observable slot to its handler. An unknown slot returns false, so no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataPlanMainUiState((androidx.lifecycle.MutableLiveData<com.gallalor.bus.viewmodel.PlanMainViewModel.PlanMainUiState>) object, fieldId);
            case 1 :
                return onChangeDataTitleName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value notification (BR._all) sets bit 0x1 and returns true. Returning true is
     * what makes the binding schedule a rebind. Any other fieldId is ignored.
     */
    private boolean onChangeDataPlanMainUiState(androidx.lifecycle.MutableLiveData<com.gallalor.bus.viewmodel.PlanMainViewModel.PlanMainUiState> DataPlanMainUiState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the UI-state handler, but it sets 0x2 so that only the title section re-runs.
     */
    private boolean onChangeDataTitleName(androidx.lifecycle.MutableLiveData<java.lang.String> DataTitleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the bits and clears them under the lock. A change that arrives while
     * views are being updated then sets fresh bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitleNameValue = null;
        // mData and mClick are each read once, so the whole pass works against one view model even
        // if setData runs meanwhile.
        com.gallalor.bus.viewmodel.PlanMainViewModel data = mData;
        int androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowHistoryClearViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowSearchResultDataViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowPlanResultDataViewVISIBLEViewGONE = 0;
        com.gallalor.bus.viewmodel.PlanMainViewModel.PlanMainUiState dataPlanMainUiStateValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowSearchResultData = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> dataTitleName = null;
        int androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowMineLocationViewGONEViewVISIBLE = 0;
        int backgroundColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowPlanResultData = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowHistory = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowHistoryClear = false;
        int androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowRequestPermissionViewGONEViewVISIBLE = 0;
        com.gallalor.bus.ui.fragment.PlanMainFragment.ProxyClick click = mClick;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowMineLocation = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowRequestPermission = false;
        int androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowHistoryViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<com.gallalor.bus.viewmodel.PlanMainViewModel.PlanMainUiState> dataPlanMainUiState = null;

        // 0x17 combines full rebind, data, titleName and planMainUiState, which is every bit that
        // needs any model reading.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 selects the UI-state work: a full rebind, a new data object or a
            // planMainUiState change. A title-only change (0x2 & 0x15 = 0) skips it.
            if ((dirtyFlags & 0x15L) != 0) {

                if (data != null) {
                    // read data.planMainUiState
                    dataPlanMainUiState = data.getPlanMainUiState();
                }
                // Runs even when data is null, so slot 0 always follows the LiveData of the
                // current view model, or none.
                updateLiveDataRegistration(0, dataPlanMainUiState);


                if (dataPlanMainUiState != null) {
                    // read data.planMainUiState.getValue()
                    dataPlanMainUiStateValue = dataPlanMainUiState.getValue();
                }


                // With a null view model, LiveData or value, all six booleans stay false.
                if (dataPlanMainUiStateValue != null) {
                    // read data.planMainUiState.getValue().isShowRequestPermission()
                    androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowRequestPermission = dataPlanMainUiStateValue.isShowRequestPermission();
                    // read data.planMainUiState.getValue().isShowSearchResultData()
                    androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowSearchResultData = dataPlanMainUiStateValue.isShowSearchResultData();
                    // read data.planMainUiState.getValue().isShowPlanResultData()
                    androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowPlanResultData = dataPlanMainUiStateValue.isShowPlanResultData();
                    // read data.planMainUiState.getValue().isShowMineLocation()
                    androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowMineLocation = dataPlanMainUiStateValue.isShowMineLocation();
                    // read data.planMainUiState.getValue().isShowHistoryClear()
                    androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowHistoryClear = dataPlanMainUiStateValue.isShowHistoryClear();
                    // read data.planMainUiState.getValue().isShowHistory()
                    androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowHistory = dataPlanMainUiStateValue.isShowHistory();
                }
            // Each test below records the chosen branch in higher bits of the local copy. The
            // visibility ints and the background colour that follow are computed from the booleans
            // themselves. A null UI state therefore gives GONE for every bound view and the
            // #FFFFFF background, while isShowPlanResultData true gives a visible searchResultRv
            // and the #F6F7FB background.
            if((dirtyFlags & 0x15L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowRequestPermission) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x15L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowSearchResultData) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x15L) != 0) {
                // This boolean sets two bits because it feeds two expressions: searchResultRv
                // visibility and the root background colour.
                if(androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowPlanResultData) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x15L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowMineLocation) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x15L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowHistoryClear) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x15L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowHistory) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read data.planMainUiState.isShowRequestPermission() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowRequestPermissionViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowRequestPermission) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.planMainUiState.isShowSearchResultData() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowSearchResultDataViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowSearchResultData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.planMainUiState.isShowPlanResultData() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowPlanResultDataViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowPlanResultData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.planMainUiState.isShowPlanResultData() ? "#F6F7FB" : "#FFFFFF"
                backgroundColor = android.graphics.Color.parseColor(((androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowPlanResultData) ? ("#F6F7FB") : ("#FFFFFF")));
                // read data.planMainUiState.isShowMineLocation() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowMineLocationViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowMineLocation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.planMainUiState.isShowHistoryClear() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowHistoryClearViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowHistoryClear) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.planMainUiState.isShowHistory() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowHistoryViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowHistory) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x16 selects the title work: a full rebind, a new data object or a titleName change.
        if ((dirtyFlags & 0x16L) != 0) {



                if (data != null) {
                    // read data.titleName
                    dataTitleName = data.getTitleName();
                }
                // Registers slot 1, or clears it when there is no view model, so that titleName
                // updates arrive as onFieldChange(1, ...).
                updateLiveDataRegistration(1, dataTitleName);


                // dataTitleNameValue stays null when there is no LiveData or no value, and the
                // title is then set to null text.
                if (dataTitleName != null) {
                    // read data.titleName.getValue()
                    dataTitleNameValue = dataTitleName.getValue();
                }
        }
        // Listeners are assigned only on a full rebind. They are final and look up mClick lazily,
        // so later setClick calls do not need them reassigned.
        if ((dirtyFlags & 0x10L) != 0) {

            this.backIv.setOnClickListener(mCallback5);
            this.ivReverse.setOnClickListener(mCallback6);
            this.llMineLocationLay.setOnClickListener(mCallback7);
            this.mboundView12.setOnClickListener(mCallback9);
            this.tvTipsNeedPermission.setOnClickListener(mCallback8);
        }
        // Uses the same mask as the read section, so the visibility values written here are always
        // freshly computed. View.VISIBLE is 0, so writing the untouched defaults would show every
        // view.
        if ((dirtyFlags & 0x15L) != 0) {

            // Several views share one value: both clear-history views follow isShowHistoryClear,
            // the history icon, list and label follow isShowHistory, and both permission texts
            // follow isShowRequestPermission.
            this.ivClearSearchHistory.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowHistoryClearViewGONEViewVISIBLE);
            this.ivSearchHistory.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowHistoryViewGONEViewVISIBLE);
            this.llMineLocationLay.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowMineLocationViewGONEViewVISIBLE);
            // Wraps the parsed colour int in a drawable through Converters before applying it as
            // the root background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            this.rvSearchHistory.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowHistoryViewGONEViewVISIBLE);
            this.searchList.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowSearchResultDataViewGONEViewVISIBLE);
            this.searchResultRv.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowPlanResultDataViewVISIBLEViewGONE);
            this.tvClearSearchHistory.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowHistoryClearViewGONEViewVISIBLE);
            this.tvLabelSearchHistory.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowHistoryViewGONEViewVISIBLE);
            this.tvLabelSearchResult.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowSearchResultDataViewGONEViewVISIBLE);
            this.tvRequestPermission.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowRequestPermissionViewGONEViewVISIBLE);
            this.tvTipsNeedPermission.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDataPlanMainUiStateIsShowRequestPermissionViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, dataTitleNameValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 to 5 map to onBack, reverseSearch, myLocation, requestLocationPermission
        // (from tvTipsNeedPermission) and clearSearchHistory (from the view at slot 12).
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.gallalor.bus.ui.fragment.PlanMainFragment.ProxyClick click = mClick;



                // If no ProxyClick has been set, the click is silently dropped.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.onBack();
                }
                break;
            }
            // Id 2 comes from ivReverse.
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.gallalor.bus.ui.fragment.PlanMainFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.reverseSearch();
                }
                break;
            }
            // Id 3 comes from llMineLocationLay, which is only clickable while isShowMineLocation
            // keeps it visible.
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.gallalor.bus.ui.fragment.PlanMainFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.myLocation();
                }
                break;
            }
            // Id 4 comes from tvTipsNeedPermission. tvRequestPermission gets no listener here.
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.gallalor.bus.ui.fragment.PlanMainFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.requestLocationPermission();
                }
                break;
            }
            // Id 5 comes from the view at slot 12, not from ivClearSearchHistory or
            // tvClearSearchHistory.
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.gallalor.bus.ui.fragment.PlanMainFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.clearSearchHistory();
                }
                break;
            }
        }
    }
    // dirty flag: 0x1 data.planMainUiState, 0x2 data.titleName, 0x4 data, 0x8 click,
    // 0x10 full rebind; higher bits record the branches taken for the ui state
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
