/*
 * Base class for a tree of drawable canvas components that get their Application and preferences
 * from Koin. Layout happens once through updateViewPort, which stores the container sizes, builds
 * the shapes and lays out each child with the same sizes. The style and transform setters copy
 * their value down to every child. Once the component is laid out, they also send a
 * ParentComponentEvent with the current shapes. Drawing and updates walk the tree parent first,
 * while hit testing asks children last to first before the component's own shapes.
 */
package com.dalletec.domain.posture.component

import android.app.Application
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import app.model.ViewPort
import com.google.android.gms.internal.mlkit_vision_pose_common.GeneralUtils
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.commons.extensions.scalePoint
import com.dalletec.domain.commons.extensions.toPointF
import com.dalletec.domain.commons.extensions.twentyFourDp
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.mylittlecanvas.shape.CircleShape
import com.dalletec.domain.posture.DotSettings
import com.dalletec.domain.posture.component.event.ParentComponentEvent
import com.dalletec.domain.posture.mapping.AngleVisualization
import com.dalletec.business.service.PreferencesService
import shapes.CanvasShape
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import posture.canvas.ComponentEvent
import posture.canvas.TouchParams
import kotlin.LazyThreadSafetyMode

abstract class CanvasComponent : KoinComponent {
    public var onInvalidate: ((CanvasComponent) -> Unit)? = null
    public var isActive: Boolean = false
    public var isTransition: Boolean = false
    @get:JvmName("applicationInstance")
    protected val application: Application by lazy(mode = LazyThreadSafetyMode.NONE) {
        get<Application>()
    }

    /**
     * These three accessors and context all return the same lazily resolved instance.
     */
    public fun getApplication(): Application = application

    protected fun application(): Application = application

    protected fun app(): Application = application

    protected val context: Context
        get() = application
    /**
     * The dotSettings initializer below reads this during construction, so Koin must already
     * provide PreferencesService whenever any component is created.
     */
    private val preferences: PreferencesService by lazy(mode = LazyThreadSafetyMode.NONE) {
        get<PreferencesService>()
    }
    /**
     * A fresh random id for each instance.
     */
    public val id: String = GeneralUtils.randomUuidNoDashes()

    public lateinit var viewPort: ViewPort

    public open val priority: ComponentPriority = ComponentPriority.NORMAL
    /**
     * The value reaches every descendant because each child's own setter recurses. Before layout
     * only the fields change; after layout only this component's onEvent is called, not its
     * children's.
     */
    public var dotSettings: DotSettings = preferences.getDotSettings()
        set(value) {
            field = value
            this.children().forEach {
                it.dotSettings = value
            }
            if (isLaidOut == false) return
            this.onEvent(
                ParentComponentEvent(
                    shapesMap = this.getShapes()
                )
            )
        }
    /**
     * Propagates like dotSettings: down through the child setters, then a direct onEvent once laid
     * out.
     */
    public var angleVisualization: AngleVisualization = AngleVisualization.ABSOLUT
        set(value) {
            field = value
            this.children().forEach {
                it.angleVisualization = value
            }
            if (isLaidOut == false) return
            this.onEvent(
                ParentComponentEvent(
                    shapesMap = this.getShapes()
                )
            )
        }
    /**
     * Written only at the end of updateViewPort, so layout runs once per component, and later
     * calls return immediately.
     */
    private var isLaidOut = false

    /**
     * True once the component is laid out and its shapes exist.
     */
    public val isReady: Boolean
        get() = isLaidOut

    /**
     * Rebuilds the shapes from the component's current state.
     */
    public fun refresh() {
        // Unlike updateViewPort, this ignores isLaidOut and does not touch the children.
        initShapes()
    }

    public var translation: PointF = PointF()
        set(value) {
            field = value
            this.children().forEach {
                it.translation = value
            }
            if (isLaidOut == false) return
            // Unlike the two setters above, this uses dispatchEvent, which also walks the children
            // and gives each one its parent's shapes.
            this.dispatchEvent(
                ParentComponentEvent(
                    shapesMap = this.getShapes()
                )
            )
        }

    public var parent: CanvasComponent? = null

    public open fun children(): List<CanvasComponent> = listOf()

    public abstract fun initShapes()

    public abstract fun getShapes(): Map<String, CanvasShape>

    public open fun onUpdate() {}
    public var scale: Float = 1f
        set(value) {
            field = value
            this.children().forEach {
                it.scale = value
            }
            if (isLaidOut == false) return
            this.dispatchEvent(
                ParentComponentEvent(
                    shapesMap = this.getShapes()
                )
            )
        }

    /**
     * Example: at scale 2 this yields 12 dp of canvas units, which still shows as 24 dp on screen.
     */
    protected val scaledTwentyFourDp: Float
        get() = twentyFourDp / scale

    /**
     * Sizes drawn in canvas pixels are divided by the zoom (density, baseScale) so they keep their
     * size on screen.
     */
    protected val density: Float
        get() = scale

    protected val baseScale: Float
        get() = scale

    protected fun touchRadius(): Float = scaledTwentyFourDp

    /**
     * Example: a current height of 1200 and a last height of 800 give 1.5. With the default sizes
     * from updateViewPort the ratio is 1, and a zero last height gives an infinite or NaN ratio.
     */
    protected fun heightRatio(): Float {
        return currentViewPort().containerSizeF.height / currentViewPort().lastContainerSizeF.height
    }

    protected fun getScaleFactor(): Float = heightRatio()

    /**
     * The largest x and the largest y are taken separately, so they may come from different
     * circles, and each is 0 with no circles. The point is then moved MARGIN right and MARGIN up,
     * since canvas y grows downward.
     */
    public open fun getAnchorPoint(): PointF {
        val circleShapes = getShapes().filterValues { it is CircleShape }

        val maxX = circleShapes
            .maxByOrNull { element ->
                element.value.toPointF().x
            }?.value?.toPointF()?.x ?: 0f
        val maxY = circleShapes
            .maxByOrNull { element ->
                element.value.toPointF().y
            }?.value?.toPointF()?.y ?: 0f
        return PointF(maxX, maxY)
            .apply {
                x += MARGIN
                y -= MARGIN
            }
    }

    protected fun scaledDotSize(): Float {
        // Dot size and line width are divided by scale here, but getStrokeWidth returns the
        // unscaled line width.
        return dotSettings.dotSize / scale
    }

    protected fun scaledLineWidth(): Float {
        return dotSettings.lineWidth / scale
    }

    protected fun getShadowRadius(): Float = scaledDotSize()

    protected fun getStrokeWidth(): Float = dotSettings.lineWidth

    /**
     * Own shapes are drawn before the children, so the children paint over their parent.
     */
    public fun draw(canvas: Canvas) {
        getShapes().forEach {
            it.value.draw(canvas)
        }
        children().forEach {
            it.draw(canvas)
        }
    }

    public open fun hitTest(pointF: PointF): TouchParams? {
        // The return inside forEach leaves hitTest with the first child hit, while return@forEach
        // moves on to the next child. Reversed order tests the last-drawn child, which sits on
        // top, first.
        children().asReversed().forEach {
            return it.hitTest(pointF) ?: return@forEach
        }
        return findShapeAt(pointF)
    }

    protected fun currentViewPort(): ViewPort {
        // viewPort is lateinit, so this throws before updateViewPort() has run.
        return viewPort
    }

    public open fun isEnabled(): Boolean = isEnabledByDefault

    /**
     * Pre-order: a component updates before its children.
     */
    public fun updateAll() {
        this.onUpdate()
        children().forEach {
            it.updateAll()
        }
    }

    /**
     * Rescales a point from the last container size to the current one. As a member extension, it
     * is only callable where a CanvasComponent is the receiver.
     */
    public fun PointF.scalePointToViewPort(): PointF {
        val lastSize = currentViewPort().lastContainerSizeF
        val newSize = currentViewPort().containerSizeF
        return scalePoint(
            fromSize = lastSize,
            toSize = newSize
        )
    }

    protected fun toCanvasPoint(pointF: PointF): PointF = pointF.scalePointToViewPort()

    protected fun offsetFromCenter(xOffset: Float = 0f, yOffset: Float = 0f): PointF =
        offsetPoint(this, xOffset, yOffset)

    public open fun findShapeAt(pointF: PointF): TouchParams? {
        return null
    }

    /**
     * The event reaches onEvent only when it targets this component or has no target. A component
     * with a parent then also gets its parent's shapes, even for a null event, and the same event
     * is passed to every child.
     */
    public fun dispatchEvent(event: ComponentEvent?) {
        if (event != null && (event.getComponent() == this || event.getComponent() == null)) this.onEvent(
            event
        )
        this.parent?.let { parent ->
            this.onEvent(
                ParentComponentEvent(
                    parent.getShapes()
                )
            )
        }
        children().forEach {
            it.dispatchEvent(event)
        }
    }

    public open fun onEvent(event: ComponentEvent) {
    }

    /**
     * The touch on this component has ended.
     */
    public open fun release() {}

    /**
     * False for components that are not tools the user placed (no remove marker).
     */
    public open fun isInteractive(): Boolean = true

    public open fun toComponentModel(): ComponentModel? = null

    public open val isEnabledByDefault: Boolean = true

    /**
     * The viewPort takes the current translation. Shapes are built before the children are linked
     * and laid out. isLaidOut is set last, so setters called during initShapes emit no events.
     * Omitting lastContainerSizeF makes both sizes equal.
     */
    public fun updateViewPort(
        containerSizeF: SizeF,
        lastContainerSizeF: SizeF = containerSizeF
    ) {
        if (isLaidOut) return
        viewPort = ViewPort(
            translation = translation,
            containerSizeF = containerSizeF,
            lastContainerSizeF = lastContainerSizeF
        )
        initShapes()
        children().forEach {
            it.parent = this
            it.updateViewPort(
                containerSizeF = currentViewPort().containerSizeF,
                lastContainerSizeF = currentViewPort().lastContainerSizeF,
            )
        }
        isLaidOut = true
    }

    public open fun onEventReceived(
        event: ComponentEvent?
    ) {
        // Base implementation - override in subclasses as needed
    }

    public companion object {
        public fun offsetPoint(
            canvasComponent: CanvasComponent,
            xOffset: Float = 0f,
            yOffset: Float = 0f,
            containerXCenter: Float = canvasComponent.currentViewPort().containerSizeF.width / 2,
            containerYCenter: Float = canvasComponent.currentViewPort().containerSizeF.height / 2
        ): PointF {
            // Example: a 1000 by 800 container with xOffset 50, translation.x 100 and scale 2
            // gives x = 500 + 50 - 100 / 2 = 500.
            val xPosition = containerXCenter + xOffset
            val yPosition = containerYCenter + yOffset

            val xPositionOffset = xPosition - canvasComponent.translation.x / canvasComponent.scale
            val yPositionOffset = yPosition - canvasComponent.translation.y / canvasComponent.scale
            return PointF(xPositionOffset, yPositionOffset)
        }

        /**
         * Sixteen density-independent pixels converted once to pixels, used as the anchor point
         * offset.
         */
        @Deprecated(message = "Remove this if shape dont need provide original size")
        public val MARGIN: Float = DensityUtils.dp(16.0f)
    }
}
