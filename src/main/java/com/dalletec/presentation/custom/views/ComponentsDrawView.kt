/*
 * Hosts a CanvasComponentManager that draws canvas components above this frame's children and
 * handles touches on them. The manager is given the components only once both a viewport built
 * from the view size and a component list exist; onSizeChanged and the components setter may come
 * in either order, and whichever completes the pair calls initComponents. The manager asks for
 * redraws through invalidate, and dispatchDraw then paints its content. Selection and removal
 * events are passed on to listener, and the other manager callbacks do nothing.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import posture.canvas.CanvasEventListener
import posture.canvas.TouchParams
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.presentation.commons.extensions.createTransitionInfo
import com.dalletec.presentation.custom.views.dotmapping.canvas_manager.CanvasComponentManager
import app.model.ViewPort

class ComponentsDrawView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0),
  CanvasComponentManager.CanvasManagerListener {

  /**
   * The lambda is handed to the manager so it can request a redraw after it changes components.
   */
  private var canvasComponentManager = CanvasComponentManager(this) { invalidate() }

  init {
    setWillNotDraw(false)
  }

  private var viewPort: ViewPort? = null
  var components: List<CanvasComponent>? = null
    set(value) {
      field = value
      updateCanvas()
    }

  var listener: CanvasEventListener? = null

  override fun onComponentsChanged(components: List<CanvasComponent>) {
  }

  override fun onComponentSelected(component: CanvasComponent?, isRemove: Boolean) {
    listener?.onComponentSelected(component, isRemove)
  }

  override fun onTouchEnd() {
  }

  override fun onTouchMove(ev: TouchParams, current: PointF) {
  }

  override fun onComponentRemoved(id: String?) {
    listener?.onComponentRemoved(id)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    viewPort = createTransitionInfo(
      size = SizeF(w.toFloat(), h.toFloat())
    )

    updateCanvas()
  }

  private fun updateCanvas() {
    // Returns early until both the size and the list are known, so initComponents never sees a
    // missing viewport or list.
    val viewPort = viewPort ?: return
    val components = components ?: return
    canvasComponentManager.initComponents(viewPort, components)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // A disabled view reports the touch as not handled, so the event goes on to the parent and the
    // manager sees none of it.
    if (!isEnabled) {
      return false
    }

    return canvasComponentManager.onTouchEvent(event)
  }

  override fun dispatchDraw(canvas: Canvas) {
    super.dispatchDraw(canvas)

    // Runs after super, so the components are drawn over any child views.
    canvasComponentManager.draw(canvas)
  }
}
