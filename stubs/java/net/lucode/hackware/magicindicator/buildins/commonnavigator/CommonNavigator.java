// Stands in for net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator of the
// MagicIndicator library: the adapter's titles in a row (sharing the width in adjust mode, else scrolling
// sideways) with the adapter's indicator drawn beneath them. The selected title is told it is selected, the
// others that they are not, and scrolling moves the indicator between the titles' laid-out positions.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int SCROLL_STATE_IDLE = 0;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private boolean mReselectWhenLayout = true;
    private final List<IPagerTitleView> mTitleViews = new ArrayList<>();
    private final List<Boolean> mSelectedStates = new ArrayList<>();
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    private int mCurrentIndex;
    private int mScrollState = SCROLL_STATE_IDLE;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public boolean isReselectWhenLayout() {
        return mReselectWhenLayout;
    }

    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        mReselectWhenLayout = reselectWhenLayout;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * With a null adapter the library rebuilds at once, clearing the titles; this stub keeps the
     * old titles and indicator until init runs again.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) return;
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
            if (mTitleContainer != null) mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    private void init() {
        removeAllViews();
        mTitleViews.clear();
        mSelectedStates.clear();
        mPositionDataList.clear();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        FrameLayout indicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mIndicator = null;
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(context, i);
            mTitleViews.add(titleView);
            mSelectedStates.add(null);
            if (titleView instanceof View) {
                // Every title gets weight 1 in adjust mode, whereas the library asks the adapter
                // for each title's weight.
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) titleView, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            indicatorContainer.addView((View) mIndicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (count > 0) onPageSelected(Math.min(mCurrentIndex, count - 1));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) return;
        mPositionDataList.clear();
        for (IPagerTitleView titleView : mTitleViews) {
            PositionData data = new PositionData();
            if (titleView instanceof View) {
                View v = (View) titleView;
                data.mLeft = v.getLeft();
                data.mTop = v.getTop();
                data.mRight = v.getRight();
                data.mBottom = v.getBottom();
            }
            mPositionDataList.add(data);
        }
        if (mIndicator != null) mIndicator.onPositionDataProvide(mPositionDataList);
        if (mReselectWhenLayout && mScrollState == SCROLL_STATE_IDLE && !mTitleViews.isEmpty()) {
            onPageSelected(mCurrentIndex);
            onPageScrolled(mCurrentIndex, 0f, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int count = mTitleViews.size();
        if (positionOffset > 0f && position >= 0 && position + 1 < count) {
            // The library works out the scroll direction and, when moving right to left, passes
            // false and swaps which title leaves; this stub always passes true with the lower
            // index leaving.
            mTitleViews.get(position).onLeave(position, count, positionOffset, true);
            mTitleViews.get(position + 1).onEnter(position + 1, count, positionOffset, true);
        }
        // Keep the title being scrolled to in the middle of the visible row.
        if (mScrollView != null && position >= 0 && position < mPositionDataList.size()) {
            PositionData current = mPositionDataList.get(position);
            PositionData next = mPositionDataList.get(Math.min(position + 1, mPositionDataList.size() - 1));
            float center = current.horizontalCenter()
                    + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
            mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int count = mTitleViews.size();
        if (position < 0 || position >= count) return;
        mCurrentIndex = position;
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mTitleViews.get(i);
            boolean selected = i == position;
            if (!Boolean.valueOf(selected).equals(mSelectedStates.get(i))) {
                mSelectedStates.set(i, selected);
                if (selected) titleView.onSelected(i, count);
                else titleView.onDeselected(i, count);
            }
            if (selected) titleView.onEnter(i, count, 1f, false);
            else titleView.onLeave(i, count, 1f, false);
        }
        if (mIndicator != null) mIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }
}
