/*
 * Runs when a logo animation finishes: whatever the type, it drops the animator from the loading
 * view's animators collection and then calls onFinish, even if the animator was already absent.
 */
package com.dalletec.presentation.custom.views

import android.view.ViewPropertyAnimator

class LogoLoadingRunnable(
    private val loadingView: LogoLoadingView,
    private val animator: ViewPropertyAnimator,
    private val onFinish: () -> Unit,
    private val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> loadingView.animators.remove(animator).apply {
                onFinish.invoke()
            }
            else -> loadingView.animators.remove(animator).apply {
                onFinish.invoke()
            }
        }
    }
}
