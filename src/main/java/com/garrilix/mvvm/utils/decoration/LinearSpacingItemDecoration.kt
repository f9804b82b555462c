/*
 * Sets offsets on the scrolling axis only, leaving the cross axis at zero.
 */
package com.garrilix.mvvm.utils.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing between the items of a linear list, along the layout manager's orientation.
 * The first [headerCount] items get no spacing; [includeEdge] also spaces before the first and
 * after the last item.
 */
class LinearSpacingItemDecoration(
    private val spacing: Int,
    private val headerCount: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Positions count after the headers; a header, or a view with no adapter position (-1),
        // gets no offset.
        val position = parent.getChildAdapterPosition(view) - headerCount
        if (position < 0) return
        val count = (parent.adapter?.itemCount ?: 0) - headerCount
        // Example: spacing 10, one header, includeEdge, 4 items: adapter items 1 and 2 get 10
        // before, item 3 gets 10 before and after; without includeEdge item 1 gets nothing.
        val before = if (position == 0) (if (includeEdge) spacing else 0) else spacing
        val after = if (includeEdge && position == count - 1) spacing else 0
        // Any other layout manager is treated as vertical.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.set(before, 0, after, 0)
        } else {
            outRect.set(0, before, 0, after)
        }
    }
}
