/*
 * Renders one dynamic-analysis card in a list adapter: the title, a paid tag when the analysis is
 * not unlocked, a logo that changes every second, and a click route that depends on the paid
 * state. bind posts the logo rotation on a main-looper Handler and records it in pendingTick and
 * handler. unbind cancels it, and the runnable also stops itself once pendingTick no longer points
 * to it.
 */
package com.dalletec.presentation.custom.dialog.dynamic

import adapter.Item
import adapter.ItemViewHolder
import android.os.Handler
import android.os.Looper
import android.view.View
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.login_feature.visit
import com.dalletec.posture.R
import com.dalletec.presentation.databinding.ItemDynamicCardItemBinding
import com.dalletec.presentation.custom.views.setOnExperienceClick
import dynamic.DynamicAnalysis
import com.dalletec.domain.model.plans.PlanConfig

class DynamicCardItem(
    private val dynamicAnalysis: DynamicAnalysis,
    private val entitlements: PlanConfig?,
    val onItemClick: (DynamicAnalysis) -> Unit,
) : Item<ItemDynamicCardItemBinding>() {

    val analysis: DynamicAnalysis get() = dynamicAnalysis

    private var handler: Handler? = null
    private var pendingTick: Runnable? = null

    override fun unbind(viewHolder: ItemViewHolder<ItemDynamicCardItemBinding>) {
        pendingTick?.let { handler?.removeCallbacks(it) }
        pendingTick = null
        super.unbind(viewHolder)
    }

    override fun bind(binding: ItemDynamicCardItemBinding, position: Int) {
        val ctx = binding.root.context
        binding.modelTitle.text = ctx.getString(dynamicAnalysis.nameRes)

        binding.exampleBtn.visit(false)
        // Null entitlements or a null unlocked list count as paid; an id found in the list makes
        // the card free, e.g. unlocked ids [3, 7] with analysisId 7 gives false.
        val isPaidAnalysis = entitlements?.unlockedAnalysisIds?.contains(dynamicAnalysis.analysisId)?.not() ?: true
        binding.paidTag.visit(isPaidAnalysis)
        binding.paidTag.planType = PlanType.PROFESSIONAL
        binding.paidTag.experienceCode = "FREE_DYNAMIC_MODELS_EXPERIENCE_CODE"
        binding.iaNewTag.visit(false)

        // logosRes must be non-empty: first() throws on an empty list, and the modulo in the tick
        // would divide by zero.
        binding.dynamicImage.setImageResource(dynamicAnalysis.logosRes.first())

        val h = Handler(Looper.getMainLooper())
        var index = 0

        // Cycles through the analysis logos
        val tick = object : Runnable {
            override fun run() {
                // A rebind replaces pendingTick and unbind clears it, so a stale runnable ends
                // here; this also stops copies queued on the view, which removeCallbacks on the
                // handler does not reach.
                if (pendingTick !== this) return
                // Wraps round the logo list, e.g. with three logos index 2 becomes 0.
                index = (index + 1) % dynamicAnalysis.logosRes.size
                binding.dynamicImage.setImageResource(dynamicAnalysis.logosRes[index])
                // While detached, wait in the view's own queue, which runs on reattach and is
                // dropped with the view otherwise.
                if (binding.root.isAttachedToWindow) h.postDelayed(this, 1_000L) else binding.root.post(this)
            }
        }

        h.postDelayed(tick, 1_000L)
        // The post and the tick both run on the main thread, so the first tick cannot run before
        // this assignment and fail the guard.
        pendingTick = tick
        handler = h

        if (isPaidAnalysis) {
            // Each branch clears the listener of the other route, because a recycled view may
            // still hold it from a previous bind.
            binding.clickableArea.setOnClickListener(null)
            binding.paidTag.visibility = View.VISIBLE
            // The second argument separates the paid-tag route (1) from the card-area route (0).
            binding.paidTag.setOnExperienceClick(DynamicItemClickListener(this, 1))
        } else {
            binding.paidTag.visibility = View.GONE
            binding.paidTag.setOnExperienceClick(null)
            binding.clickableArea.setOnClickListener(DynamicItemClickListener(this, 0))
        }
    }

    override fun createBinding(view: View) = ItemDynamicCardItemBinding.bind(view)

    override fun getLayoutId() = R.layout.item_dynamic_card_item
}
