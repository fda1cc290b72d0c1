/*
 * A LinearLayoutManager whose smooth scrolls run at an adjustable pace. Each
 * smoothScrollToPosition builds a fresh scroller that reads speed at that moment, so a changed
 * speed applies to the next scroll.
 */
package com.dalletec.presentation.custom

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedLinearLayoutManager(
    private val context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    var speed: Float = 25f
) :
    LinearLayoutManager(context, orientation, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State, position: Int) {
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Returns milliseconds per pixel: speed 25 on a 480 dpi screen gives about 0.052
                // ms, so a larger speed scrolls more slowly.
                return speed / displayMetrics.densityDpi
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

}
