/*
 * When an onboarding item fires, plays a three-second demonstration on the editor's seek bar by
 * animating an integer upward from 0 with an accelerate-decelerate curve.
 */
package com.pelrivik.dynamic_model.ui.editor

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.dalletec.presentation.custom.views.DynamicSeekBarUpdateListener
import com.dalletec.presentation.custom.views.tutorial.OnBoardingItem

class TutorialAnimationListener(private val activity: DynamicModelEditorActivity) : (OnBoardingItem) -> Unit {
    override fun invoke(it: OnBoardingItem) {
        activity.binding.seekBarView.run {
            // The end value is 40 unless the seek bar's max is smaller; for example, a max of 25
            // animates from 0 to 25.
            val end = 40.coerceAtMost(max)
            val animator = ValueAnimator.ofInt(0, end)
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.duration = 3000
            animator.addUpdateListener(DynamicSeekBarUpdateListener(this, 40))
            animator.start()
        }
    }
}
