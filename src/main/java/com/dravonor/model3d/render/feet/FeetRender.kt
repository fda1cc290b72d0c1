package com.dravonor.model3d.render.feet

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.badlogic.gdx.Files
import com.badlogic.gdx.math.Matrix4
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.Gdx
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.model3d.FeetAngle3DComponent
import app.posture.scene.GdxScene
import app.ui.animation.AnimationUpdateListener
import posture.canvas.CanvasEventListener
import u4.f_2
import u4.g_2
import u4.p_2

class FeetRender(
    private val feetConfig: RoundedClipShape,
    private val leftOffset: Float?,
    private val rightOffset: Float?,
    private val listener: FeetListener
) : GdxScene(), CanvasEventListener {

    /**
     * True when exactly one of path and bounds is set, which is what the side-view configs
     * produce.
     */
    val oneSide: Boolean by lazy {
        (feetConfig.path != null && feetConfig.bounds == null) || (feetConfig.path == null && feetConfig.bounds != null)
    }
    private val planeModelInstance: y4.g_2 by lazy {
        loadFeetModel("plane.g3db", 0f, 0f)
    }
    val leftFeetModelInstance: y4.g_2 by lazy {
        loadFeetModel("lfeet.g3db", feetConfig.path?.pointX ?: 0f, feetConfig.path?.pointY ?: ((leftOffset ?: 0f) + 0f))
    }
    val rightFeetModelInstance: y4.g_2 by lazy {
        loadFeetModel("rfeet.g3db", feetConfig.bounds?.pointX ?: 0f, feetConfig.bounds?.pointY ?: ((rightOffset ?: 0f) + 0f))
    }

    /**
     * Keeps a copy of each foot's load-time transform, so applyFeetRotation always rotates from
     * that base and repeated calls never build on each other. Reading this map loads both foot
     * models, even when only one is shown.
     */
    val feetMap: LinkedHashMap<y4.g_2, FeetData> by lazy {
        linkedMapOf(
            leftFeetModelInstance to FeetData(leftFeetModelInstance.e.cpy(), leftOffset ?: 0f, 10f),
            rightFeetModelInstance to FeetData(rightFeetModelInstance.e.cpy(), rightOffset ?: 0f, -10f),
        )
    }

    var animator: ValueAnimator? = null
    var currentAngle: Float = 0f
    lateinit var feetSelected: y4.g_2

    override fun create() {
        super.create()
        val input = Gdx.input as p_2
        synchronized(input) {
            input.h1 = null
        }
        camController.j(3f)
        camera.apply {
            a.add(feetConfig.radius, 1f, 0f)
        }
        // Starts at the same x value added to camera.a above, which resetFeet writes back.
        currentAngle = feetConfig.radius

        instances.add(planeModelInstance)

        // At least one of path or bounds must be set. Otherwise feetSelected is never assigned and
        // reading it below throws. With both feet present, the right one starts selected.
        if (feetConfig.path != null && feetConfig.bounds != null) {
            instances.add(leftFeetModelInstance)
            instances.add(rightFeetModelInstance)
            feetSelected = rightFeetModelInstance
            feetMap[feetSelected]?.let {
                listener.animateFeet(false, true, oneSide, it.angle)
            } ?: return
        } else if (feetConfig.path != null) {
            instances.add(leftFeetModelInstance)
            feetSelected = leftFeetModelInstance
            feetMap[feetSelected]?.let {
                listener.animateFeet(true, false, oneSide, it.angle)
            } ?: return
        } else if (feetConfig.bounds != null) {
            instances.add(rightFeetModelInstance)
            feetSelected = rightFeetModelInstance
            feetMap[feetSelected]?.let {
                listener.animateFeet(false, true, oneSide, it.angle)
            } ?: return
        }

        // Both feet get their offset rotation, even one that was not added to instances.
        applyFeetRotation(leftFeetModelInstance)
        applyFeetRotation(rightFeetModelInstance)

        val isLeftFeetSelected = feetSelected == leftFeetModelInstance
        val isRightFeetSelected = feetSelected == rightFeetModelInstance
        listener.updateFeet(isLeftFeetSelected, isRightFeetSelected, feetMap[feetSelected]?.angle ?: 0f)
    }

    override fun onComponentsChanged(components: List<CanvasComponent>) {}

    override fun onComponentUpdate(component: CanvasComponent, updated: Boolean) {
        if (component is FeetAngle3DComponent) {
            val angle = component.currentAngle
            feetMap[feetSelected]?.let { data ->
                feetMap[feetSelected] = data.copy(angle = angle)
                listener.updateFeet(feetSelected == leftFeetModelInstance, feetSelected == rightFeetModelInstance, data.angle)
            } ?: return
        }
    }

    override fun onLabelChanged(label: String) {}

    /**
     * Matrix4 calls post-multiply, so vertices are rotated about Y by translateY degrees, then
     * tilted 35° about X, scaled to 1%, and last moved translateX along X. The X offset therefore
     * stays unscaled.
     */
    fun loadFeetModel(assetName: String, translateX: Float, translateY: Float): y4.g_2 {
        val loader = b5.a_2(com.badlogic.gdx.utils.a_2())
        val model = loader.a(f_2((Gdx.files as g_2).c, assetName, Files.FileType.Internal))
        // Alpha blending: GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
        model.a[0].v(z4.a_2(770, 771))

        return y4.g_2(model).apply {
            this.e.setToTranslation(translateX, 0f, 0f)
            this.e.scale(0.01f, 0.01f, 0.01f)
            this.e.rotate(Vector3.X, 35f)
            this.e.rotate(Vector3.Y, translateY)

            a()
        }
    }

    /**
     * Adds angle plus the side's offset on top of the load-time rotation. For example, angle 5
     * gives 15° on the left and -5° on the right.
     */
    fun applyFeetRotation(side: y4.g_2) {
        val feet = feetMap[side] ?: return
        side.e.set(
            feet.transform.cpy().rotate(Vector3.Y, feet.angle + feet.offsetAngle)
        )
        side.a()
    }

    override fun getRenderOrder(): Int = -1

    fun animateAngle(to: Float) {
        // Cancelling first keeps two animators from driving updates at once. The new one starts
        // from currentAngle.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(currentAngle, to).apply {
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(AnimationUpdateListener(this@FeetRender))
            start()
        }
    }

    override fun resetFeet() {
        applyFeetRotation(feetSelected)
        camera.apply {
            a.x = currentAngle
        }
    }

    interface FeetListener {
        fun updateFeet(isLeft: Boolean, isRight: Boolean, angle: Float)
        fun animateFeet(isLeft: Boolean, isRight: Boolean, oneSide: Boolean, angle: Float)
    }

    data class FeetData(
        val transform: Matrix4,
        val angle: Float,
        val offsetAngle: Float,
    )
}
