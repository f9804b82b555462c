/*
 * Binds search results as rows of title and address. Clicks go through each row's clickView to the
 * optional clickAction instead of the base adapter's item click handling.
 */
package com.gallalor.bus.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.SearchBean
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

class SearchListAdapter : BaseQuickAdapter<SearchBean, BaseViewHolder>(R.layout.item_search_list_layout) {

    interface ClickAction {
        fun onClick(position: Int, item: SearchBean, view: View)
    }

    var clickAction: ClickAction? = null

    /**
     * Left empty so the base adapter attaches no click listeners of its own to the item view.
     */
    override fun bindViewClickListener(viewHolder: BaseViewHolder, viewType: Int) {
        // 不使用默认的条目点击绑定，点击在 convert 中处理
    }

    override fun convert(
        holder: BaseViewHolder,
        item: SearchBean
    ) {
        holder.setText(R.id.itemTv2, item.address)
        holder.setText(R.id.itemTv, item.title)
        // The position is read when the click happens, not at bind time, so it reflects later
        // moves of the row.
        holder.getView<View>(R.id.clickView).setOnClickListener {
            clickAction?.onClick(
                holder.absoluteAdapterPosition,
                item,
                it
            )
        }
        // invisible rather than gone, so the last row keeps the divider's space.
        if (holder.absoluteAdapterPosition == itemCount - 1) {
            holder.getView<View>(R.id.lineView).invisible()
        } else {
            holder.getView<View>(R.id.lineView).visible()
        }
    }
}
