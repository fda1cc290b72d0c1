/*
 * Pushes each animated frame value into the seek bar, then reports the constructor's fixed
 * progress with fromUser false.
 */
package com.dalletec.presentation.custom.views

import android.animation.ValueAnimator

class DynamicSeekBarUpdateListener(
    private val seekBar: DynamicSeekBarView,
    private val progress: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an Int-valued animator.
        seekBar.setProgress(animation.animatedValue as Int)
        seekBar.onProgressChanged?.invoke(progress, false)
    }
}
