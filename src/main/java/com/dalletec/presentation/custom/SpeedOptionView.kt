/*
 * A one-button view that steps through five speed labels, wrapping after the last. On each tap it
 * reports the matching multiplier to a listener. Labels and values are read by the same index,
 * which relies on linkedMapOf keeping insertion order.
 */
package com.dalletec.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalletec.posture.R

class SpeedOptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    var listener: SpeedSelectionListener? = null

    companion object {
        val ALL_SPEED_VALUE get() = SPEED_VALUES

        val SPEED_VALUES = linkedMapOf(
            "1x" to 1.0,
            "1/2x" to 0.5,
            "1/4x" to 0.25,
            "1/8x" to 0.125,
            "1/16x" to 0.0625
        )
    }

    /**
     * Starts at -1 so the first cycleSpeed in init lands on index 0 and shows 1x.
     */
    private var speedIndex = -1
    val currentPositionCounter: Int get() = speedIndex

    /**
     * Advances the label without notifying the listener, unlike a tap.
     */
    fun nextPosition() = cycleSpeed()
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    init {
        inflate(context, R.layout.view_speed_option, this)
        cycleSpeed()
        (findCachedViewById(R.id.speedBtn) as TextView).setOnClickListener(::onClickSpeedBtn)
    }

    private fun onClickSpeedBtn(v: View) {
        cycleSpeed()
        listener?.onSpeedSelected(SPEED_VALUES.values.toList()[speedIndex])
    }

    private fun cycleSpeed() {
        // From index 4 (1/16x), the next step wraps back to 0 (1x).
        speedIndex++
        if (speedIndex > SPEED_VALUES.keys.toList().lastIndex) speedIndex = 0
        (findCachedViewById(R.id.speedBtn) as TextView).text =
            SPEED_VALUES.keys.toList()[speedIndex]
    }


    fun findCachedViewById(id: Int): View? {
        return viewCache.getOrPut(id) {
            // This return exits findCachedViewById before anything is stored, so a missing id is
            // searched for again on every call.
            findViewById<View>(id) ?: return null
        }
    }

    interface SpeedSelectionListener {
        fun onSpeedSelected(speed: Double)
        fun onSpeedChanged(speed: Double) = onSpeedSelected(speed)
    }
}
