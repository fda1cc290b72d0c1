/*
 * Wraps one ComparisonResult as a list row that inflates item_comparison_result and sets that
 * result as the card binding's model on each bind.
 */
package com.pelrivik.comparison.ui.result

import app.posture.binding.ComparisonCardBinding
import com.dalletec.posture.R
import adapter.Item
import posture.result.ComparisonResult

/**
 * List item that binds a [ComparisonResult] to a [ComparisonCardBinding].
 */
class ComparisonResultItem(private val model: ComparisonResult) : Item<ComparisonCardBinding>() {
    override fun getLayoutId(): Int = R.layout.item_comparison_result

    override fun bind(binding: ComparisonCardBinding, position: Int) {
        binding.model = model
    }
}
