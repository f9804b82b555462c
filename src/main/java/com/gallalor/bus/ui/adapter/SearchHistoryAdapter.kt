/*
 * Fills each row of the route history list with the start and end keywords of one saved search,
 * joined by a hyphen.
 */
package com.gallalor.bus.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallalor.bd.bus.R
import com.gallalor.bd.bus.databinding.ItemPlanSearchHistoryBinding
import com.gallalor.bus.room.PlanSearchHistoryEntity

/**
 * 路线规划历史：起点-终点
 */
class SearchHistoryAdapter : BaseQuickAdapter<PlanSearchHistoryEntity,
        BaseDataBindingHolder<ItemPlanSearchHistoryBinding>>(R.layout.item_plan_search_history) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemPlanSearchHistoryBinding>,
        item: PlanSearchHistoryEntity
    ) {
        // A holder without a binding is left untouched instead of failing.
        val dataBinding = holder.dataBinding ?: return
        // Start "A" and end "B" display as "A-B".
        dataBinding.tvName.text = "${item.startKeyword}-${item.endKeyword}"
    }
}
