/*
 * Declares the tap callback and the immutable touch snapshot that CanvasComponentManager copies
 * and replaces on every MotionEvent.
 */
package com.dalletec.presentation.custom.views.dotmapping.canvas_manager

import android.graphics.PointF
import posture.canvas.TouchParams

interface ComponentTouch {
    data class TouchState(
        val componentTouched: TouchParams? = null,
        val touchPointFList: List<PointF> = emptyList(),
        val lastTouchPointFList: List<PointF> = emptyList(),
        val isMoving: Boolean = false,
    )

    fun onTouchClick(touchParams: TouchParams)
}
