/*
 * Animator update listener that feeds each animated Float to one of two targets, chosen by which
 * public constructor built it.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.google.android.exoplayer2.ui.b_2
import com.dravonor.model3d.render.feet.FeetRender

class AnimationUpdateListener private constructor(
    val type: Int,
    val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    constructor(view: b_2) : this(0, view)

    constructor(feetRender: FeetRender) : this(1, feetRender)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Type 0 comes only from the b_2 constructor, so each cast matches its target; a non-Float
        // animatedValue makes the cast throw.
        when (type) {
            0 -> (target as b_2).apply {
                l1 = (animation.animatedValue as Float)
                invalidate(c)
            }
            else -> (target as FeetRender).apply {
                currentAngle = animation.animatedValue as Float
            }
        }
    }


}
