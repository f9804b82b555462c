/*
 * Computes a wrapping row layout twice with the same rule: onMeasure sums widths to find the rows
 * and the total size, and onLayout walks the same children to place them. Both skip GONE children
 * and start a new row only when the current row already holds something, so a child wider than the
 * space gets a row of its own. The spacing setters only request a new layout, while setAdapter
 * replaces every child at once.
 */
package com.gallalor.bus.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when the next one does not fit.
 * The children come from the adapter; setting it rebuilds them, setting a spacing lays them out again.
 */
public class AutoWrapLayout extends ViewGroup {

    /**
     * Supplies the count and one view per position; the layout asks for them only inside
     * setAdapter.
     */
    public interface WrapAdapter {
        int getItemCount();

        View onCreateView(int position);
    }

    /**
     * The gap between neighbours in a row, in pixels, the same unit as the layout coordinates.
     */
    private int horizontalSpace;
    /**
     * The gap between rows, in pixels; it is added only between rows, never above the first or
     * below the last.
     */
    private int verticalSpace;
    private WrapAdapter adapter;

    public AutoWrapLayout(Context context) {
        this(context, null);
    }

    public AutoWrapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoWrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getHorizontalSpace() {
        return horizontalSpace;
    }

    public void setHorizontalSpace(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
        requestLayout();
    }

    public int getVerticalSpace() {
        return verticalSpace;
    }

    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = verticalSpace;
        requestLayout();
    }

    public WrapAdapter getAdapter() {
        return adapter;
    }

    /**
     * Children are built once here; later changes to the adapter's data show only after setAdapter
     * is called again. A null adapter leaves the layout empty.
     */
    public void setAdapter(WrapAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                addView(adapter.onCreateView(i));
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width the limit is infinite, so every child stays on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Example: limit 100, horizontalSpace 10, widths 40, 40, 40. The row grows 40 to 90,
            // then 90+10+40=140 exceeds 100, so the third child starts a new row and usedWidth
            // becomes 90.
            if (lineWidth > 0 && lineWidth + horizontalSpace + w > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight + verticalSpace;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += lineWidth > 0 ? horizontalSpace + w : w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // The last row is never closed inside the loop, so its width and height are added here.
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        // resolveSize respects EXACTLY and AT_MOST limits from the parent, clamping the content
        // size or replacing it.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wrapping uses the final width set by the parent, which may differ from the width
        // measured above.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the trailing gap after the previous child, so x+w>maxRight tests
            // the same sum as lineWidth+horizontalSpace+w in onMeasure.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpace;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
