package com.dalletec.presentation.custom.views.tutorial

import android.view.View

internal class OnBoardingClickListener(
    val view: OnBoardingView,
    val mode: Int
) : View.OnClickListener {
    // 0: show the next item, 1: notify the listener and show the next item, other: hide the view
    override fun onClick(clickedView: View?) {
        when (mode) {
            // Pre-increment stores the new index on the view, so each click moves one item
            // further.
            0 -> view.showItem(++view.currentIndex)

            1 -> {
                // onComplete fires before the next item is shown.
                view.stateListener?.onComplete()
                view.showItem(++view.currentIndex)
            }

            else -> {
                view.visibility = View.GONE
                view.stateListener?.onVisibilityChanged(true)
            }
        }
    }
}
