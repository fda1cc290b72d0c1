/*
 * Rotates a card's image through the analysis logos once per second, reposting itself to the
 * handler after each step.
 */
package com.dalletec.presentation.custom.dialog.dynamic

import android.os.Handler
import app.binding.PaidTagCardBinding
import kotlin.jvm.internal.Ref

class ImageCycler(
    private val model: Ref.IntRef,
    private val positioner: DynamicCardItem,
    private val parameters: PaidTagCardBinding,
    private val handler: Handler
) : Runnable {
    override fun run() {
        model.element++
        if (model.element > positioner.analysis.logosRes.lastIndex) {
            model.element = 0
        }

        parameters.image.setImageResource(positioner.analysis.logosRes[model.element])

        handler.postDelayed(
            this,
            1_000L
        )
    }
}
