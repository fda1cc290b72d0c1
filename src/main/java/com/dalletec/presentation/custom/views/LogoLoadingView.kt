/*
 * Runs an endless logo animation. logoAnim fades out over 500 ms, and also grows to 1.5x when
 * withScaleEffect is set. When the fade ends, both logo images are reset and rotated together by
 * the next angle from rotations. After that rotation finishes, both images get one random opaque
 * tint and the fade starts again. The loop begins in init and continues only through end actions.
 * Each running ViewPropertyAnimator is kept in animators, so onDetachedFromWindow can cancel it.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalletec.posture.R
import java.util.Random

class LogoLoadingView (
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {

    /**
     * Read only when a fade is built, so a change takes effect on the next cycle; the same holds
     * for withRotation.
     */
    var withScaleEffect = true
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private val rotations: List<Float> = listOf(-45f, 45f, 45f, -45f)
    private val colors = listOf(R.color.colorPrimary, R.color.md_red_500, R.color.md_orange_500, R.color.md_yellow_500, R.color.md_green_500, R.color.md_blue_500)
    private var rotationIndex = DEFAULT_INDEX
    private var animators = mutableListOf<ViewPropertyAnimator>()
    var withRotation = true

    private val actualRotation : Float
        get() {
            // Successive reads return -45, 45, 45, and then -45 while resetting the index to 0, so
            // the pattern repeats every four reads.
            return if(rotationIndex < rotations.lastIndex) {
                rotations[rotationIndex++]
            } else {
                rotationIndex = DEFAULT_INDEX
                rotations[DEFAULT_INDEX]
            }
        }

    private val randomColor : Int
        get() {
            // Each channel is drawn from 0 to 255 with alpha fixed at 255, using a new Random on
            // every read.
            val rnd = Random()
            return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
        }

    init {
        View.inflate(context, R.layout.view_logo_loading, this)
        // Starts the loop as soon as the view is constructed.
        startScaleAnimation()
    }

    fun startScaleAnimation() {
        // Restores full opacity so each cycle fades from visible to invisible.
        findCachedView<ImageView>(R.id.logoAnim).alpha = 1f
        findCachedView<ImageView>(R.id.logoAnim).animate().apply {
            interpolator = AccelerateDecelerateInterpolator()
            if(withScaleEffect) {
                scaleX(1.5f)
                scaleY(1.5f)
            }
            duration = 500L
            alpha(0f)
            withEndAction(
                Runnable {
                    // Here this is the animator being configured, so it removes itself from the
                    // list once it finishes.
                    animators.remove(this)
                    rotateLogo(this@LogoLoadingView)
                }
            )
        }.also {
            animators.add(it)
        }
    }

    // Looks a child view up once and caches it by id
    private fun <T : View?> findCachedView(
        @IdRes id: Int
    ): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    private fun animateRotationView(view: View, rotation: Float, finish: () -> Unit) {
        // Undoes the fade's scale and alpha so the image is visible again before it rotates.
        view.apply {
            scaleX = 1f
            scaleY = 1f
            alpha = 1f
        }
        view.animate().apply {
            interpolator = AccelerateDecelerateInterpolator()
            // The rotation waits 100 ms and then takes 200 ms.
            startDelay = 100L
            duration = 200L
            if(withRotation) {
                rotationBy(rotation)
            }
            withEndAction(
                Runnable {
                    animators.remove(this)
                    finish()
                }
            )
        }.also {
            animators.add(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops every animator still in the list when the view leaves the window.
        animators.forEach {
            it.cancel()
        }
    }

    companion object {

        private const val DEFAULT_INDEX = 0

        private fun rotateLogo(view: LogoLoadingView) {
            // One value is read per cycle and given to both images, so they turn by the same angle
            // and stay aligned.
            val rotation = view.actualRotation
            view.animateRotationView(view.findCachedView<ImageView>(R.id.logoAnim), rotation, ){
                // Only logoAnim's finish callback continues the loop: it tints both images with
                // one colour and restarts the fade.
                val color = pickRandomColor(view)
                view.findCachedView<ImageView>(R.id.logo).setColorFilter(color)
                view.findCachedView<ImageView>(R.id.logoAnim).setColorFilter(color)
                view.startScaleAnimation()
            }
            // This rotation of the static logo runs alongside the other one, and its finish does
            // nothing.
            view.animateRotationView(view.findCachedView<ImageView>(R.id.logo), rotation, ){

            }
        }
        private fun pickRandomColor(view: LogoLoadingView) = view.randomColor
    }

}
