/*
 * Keeps two lists of canvas components, turns Android touch events into component events, and
 * draws the components in priority layers. onTouchEvent records at most two pointer positions in
 * touchState and hit-tests the components to pick a target. It then routes to dispatchTouchMove,
 * to onTouchClick through tryClickComponent, or to dispatchTouchEnd. initComponents has to run
 * first: it fills the lists, routes each component's onInvalidate, and pushes the current scale,
 * translation, settings and viewport to every component. Each state change ends by calling the
 * host's invalidate callback.
 */
package com.dalletec.presentation.custom.views.dotmapping.canvas_manager

import android.graphics.Canvas
import android.graphics.PointF
import android.view.MotionEvent
import app.model.ViewPort
import com.dalletec.domain.posture.DotSettings
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentPriority
import com.dalletec.domain.posture.component.event.ShapeMoveComponentEvent
import com.dalletec.domain.posture.component.event.ShapeMultiTouchComponentEvent
import com.dalletec.domain.posture.component.event.ShapeTouchComponentEvent
import com.dalletec.domain.posture.mapping.AngleVisualization
import overlay.MarkerOverlayComponent
import posture.canvas.AnimatableComponent
import posture.canvas.CanvasEventListener
import posture.canvas.ComponentEvent
import posture.canvas.TouchParams

class CanvasComponentManager(
    private val listener: CanvasManagerListener?,
    private val invalidate: () -> Unit,
) : ComponentTouch {
    /**
     * When true, moves and touch ends are ignored, and taps reach only a MarkerOverlayComponent.
     */
    private var readOnly = false
    /**
     * Replaced by a copy on every MotionEvent, never mutated, and reset to defaults on up, pointer
     * up and any unhandled action.
     */
    private var touchState = ComponentTouch.TouchState()
    private val components = mutableListOf<CanvasComponent>()
    /**
     * Hit-tested and drawn like components, but these never receive the events broadcast to
     * components.
     */
    private val transitionComponents = mutableListOf<CanvasComponent>()
    /**
     * Scale and translation are stored so that components passed to a later initComponents start
     * with the current values.
     */
    private var scale = 1f
    private var translation = PointF()

    override fun onTouchClick(touchParams: TouchParams) {
        if (touchParams.component !is MarkerOverlayComponent && readOnly) return

        // A tap fires only when exactly one point is tracked. A pointer-up of one finger out of
        // two still reports both pointers, so it produces no tap.
        if (touchState.touchPointFList.size == 1) {
            val touchEvent = ShapeTouchComponentEvent(
                shapeId = touchParams.shapeId,
                pointF = touchState.touchPointFList.first(),
                componentOwner = touchParams.component
            )
            touchParams.component.dispatchEvent(touchEvent)
            // Transition components are not sent this broadcast; the owner had it above (a tap
            // toggles a dot or a marker, so a second delivery would undo it).
            components.forEach { if (it != touchParams.component) it.onEvent(touchEvent) }
            invalidate()
        }
    }

    fun tryClickComponent(
        components: List<CanvasComponent>, onClick: (TouchParams) -> Unit,
    ): Boolean {
        val target = findTouchTarget(components)
        // The release counts as a click only if it hits the same component id and shapeId that
        // were stored at the last down.
        return if (target != null && target.component.id == touchState.componentTouched?.component?.id &&
            target.shapeId == touchState.componentTouched?.shapeId
        ) {
            touchState = touchState.copy(componentTouched = target)
            onClick(target)
            true
        } else false
    }

    /**
     * With no tracked point, nothing is hit.
     */
    fun findTouchTarget(components: List<CanvasComponent>): TouchParams? {
        // Components added last are hit-tested first within each priority.
        val touchPoint = touchState.touchPointFList.firstOrNull() ?: return null
        // Reversed so that components added last are tried first. The three lists are then tried
        // MAX, HIGH, NORMAL, whatever their variable names say, and components with any other
        // priority are skipped.
        val reversedComponents = components.reversed()
        val (priorityHigh, priorityRest, priorityNormal) = listOf(
            reversedComponents.filter { it.priority == ComponentPriority.MAX },
            reversedComponents.filter { it.priority == ComponentPriority.HIGH },
            reversedComponents.filter { it.priority == ComponentPriority.NORMAL }
        )
        (priorityHigh + priorityRest + priorityNormal).forEach { component ->
            val touchParams = component.hitTest(touchPoint)
            if (touchParams != null) return touchParams
        }
        return null
    }

    fun initComponents(
        viewPort: ViewPort,
        components: List<CanvasComponent>,
        transitionComponents: List<CanvasComponent> = emptyList(),
        settings: DotSettings? = null,
        readOnly: Boolean = false,
        angleVisualization: AngleVisualization = AngleVisualization.ABSOLUT,
    ) {
        this.readOnly = readOnly
        this.components.clear()
        this.components.addAll(components)
        // Routes each component's own redraw request to the host view.
        this.components.forEach { it.onInvalidate = { invalidate() } }
        this.transitionComponents.clear()
        transitionComponents.forEach { it.isTransition = true }
        this.transitionComponents.addAll(transitionComponents)
        // In read-only mode, an overlay is appended that holds a snapshot of the components added
        // so far. Because it sits in components, it is hit-tested and drawn, and its selection is
        // reported as onComponentRemoved.
        if (readOnly) {
            this.components.add(
                MarkerOverlayComponent(
                    components = this.components.toList(),
                    onSelected = { listener?.onComponentRemoved(it) },
                ),
            )
        }

        (this.components + this.transitionComponents).forEach { component ->
            component.angleVisualization = angleVisualization
            component.scale = scale
            component.translation = translation
            settings?.let { component.dotSettings = it }
            // Each component gets both the current container size and the previous one.
            component.updateViewPort(viewPort.containerSizeF, viewPort.lastContainerSizeF)
        }
        // The listener receives the list including any overlay that was added.
        listener?.onComponentsChanged(this.components)
        invalidate()
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        val clickableComponents = components + transitionComponents
        val touchPointFList = mutableListOf<PointF>()
        // Only the pointers with ids 0 and 1 are tracked.
        for (pointerIndex in 0 until event.pointerCount) {
            // Stops at the first pointer whose id is above 1. With pointer ids 0, 2, 1, only id 0
            // is kept.
            if (event.getPointerId(pointerIndex) > 1) break
            touchPointFList.add(
                PointF(event.getX(pointerIndex), event.getY(pointerIndex)),
            )
        }
        // The previous event's points become lastTouchPointFList, which move events use as their
        // starting positions.
        touchState = touchState.copy(
            touchPointFList = touchPointFList,
            lastTouchPointFList = touchState.touchPointFList,
        )

        val handled = when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // isMoving is set only on this two-pointer path, and it is the only thing that
                // suppresses the click on release.
                if (touchPointFList.size > 1 && touchState.componentTouched == null) {
                    touchState = touchState.copy(
                        componentTouched = findTouchTarget(clickableComponents),
                        isMoving = true,
                    )
                }
                // The event is reported as handled whenever a target exists.
                touchState.componentTouched?.also {
                    dispatchTouchMove(it)
                } != null
            }

            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_DOWN,
            -> {
                // Both the first down and each later pointer down re-hit-test, always at the first
                // tracked point.
                touchState = touchState.copy(
                    componentTouched = findTouchTarget(clickableComponents),
                )
                touchState.componentTouched != null
            }

            MotionEvent.ACTION_POINTER_UP,
            MotionEvent.ACTION_UP,
            -> {
                if (touchState.isMoving.not()) {
                    tryClickComponent(clickableComponents, ::onTouchClick)
                }
                // The end target is hit-tested at the release position before the state is
                // cleared, so it may differ from the pressed component or be null.
                val touchTarget = findTouchTarget(clickableComponents)
                touchState = ComponentTouch.TouchState()
                dispatchTouchEnd(touchTarget)
                true
            }

            else -> {
                // Cancel and any other action clear the touch and report the event as unhandled.
                touchState = ComponentTouch.TouchState()
                false
            }
        }
        return handled
    }

    fun dispatchTouchMove(touchParams: TouchParams) {
        if (readOnly) return
        // The tracked point count selects the event type. On the first move, lastTouchPointFList
        // is empty, so lastPointF falls back to the current point and the first delta is zero.
        // With zero points, the method returns without notifying anyone.
        val touchEvent: ComponentEvent = when (touchState.touchPointFList.size) {
            1 -> {
                ShapeMoveComponentEvent(
                    shapeId = touchParams.shapeId,
                    pointF = touchState.touchPointFList.first(),
                    lastPointF = touchState.lastTouchPointFList.firstOrNull()
                        ?: touchState.touchPointFList.first(),
                    componentOwner = touchParams.component,
                )
            }

            2 -> {
                ShapeMultiTouchComponentEvent(
                    shapeId = touchParams.shapeId,
                    pointFList = touchState.touchPointFList,
                    lastPointFList = touchState.lastTouchPointFList,
                    componentOwner = touchParams.component,
                )
            }

            else -> {
                return
            }
        }
        listener?.onTouchMove(touchParams, touchState.touchPointFList.first())
        touchParams.component.dispatchEvent(touchEvent)
        // Unlike a tap, the owner is not excluded, so an owner in components gets the event both
        // through dispatchEvent and through onEvent.
        components.forEach { it.onEvent(touchEvent) }
        listener?.onComponentSelected(touchParams.component, false)
        invalidate()
    }

    fun dispatchTouchEnd(touchParams: TouchParams?) {
        if (readOnly) return
        listener?.onTouchEnd()
        // Releases the component under the release point, not necessarily the one that was
        // dragged.
        touchParams?.component?.release()
        listener?.onComponentSelected(touchParams?.component, true)
        invalidate()
    }

    /**
     * Draws NORMAL first so that HIGH and then MAX paint on top, the reverse of the hit-test
     * order. The shapes of animatable components are drawn over everything.
     */
    fun draw(canvas: Canvas) {
        (components + transitionComponents).run {
            filter { it.priority == ComponentPriority.NORMAL }.forEach {
                it.draw(canvas)
            }
            filter { it.priority == ComponentPriority.HIGH }.forEach {
                it.draw(canvas)
            }
            filter { it.priority == ComponentPriority.MAX }.forEach {
                it.draw(canvas)
            }
        }
        (components + transitionComponents).filterIsInstance<AnimatableComponent>()
            .flatMap { it.shapes() }
            .forEach { it.draw(canvas) }
    }

    /**
     * Starts or stops every animatable component in both lists, then redraws.
     */
    fun setAnimationRunning(running: Boolean) {
        (components + transitionComponents).filterIsInstance<AnimatableComponent>().forEach {
            if (running) {
                it.startAnimation()
            } else {
                it.stopAnimation()
            }
        }
        invalidate()
    }

    fun setScale(scale: Float) {
        this.scale = scale
        (components + transitionComponents).forEach { it.scale = scale }
        invalidate()
    }

    fun setTranslation(translation: PointF) {
        this.translation = translation
        (components + transitionComponents).forEach { it.translation = translation }
        invalidate()
    }

    /**
     * Adds drag-position and touch-end callbacks to the CanvasEventListener contract.
     */
    interface CanvasManagerListener : CanvasEventListener {
        fun onTouchMove(touchParams: TouchParams, touchPoint: PointF)
        fun onTouchEnd()
    }
}
