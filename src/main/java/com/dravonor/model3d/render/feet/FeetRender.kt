/*
 * Shows a floor plane and one or two foot models in a libGDX scene, and turns the selected foot
 * about the vertical axis. create() places the camera, picks the feet to show from the config's
 * path and bounds, and reports the selection to FeetListener. Angles from a FeetAngle3DComponent
 * go into feetMap and take effect when resetFeet runs.
 */
package com.dravonor.model3d.render.feet

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.badlogic.gdx.Files
import com.badlogic.gdx.backends.android.AndroidFiles
import com.badlogic.gdx.backends.android.AndroidInput
import com.badlogic.gdx.graphics.g3d.ModelInstance
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader
import com.badlogic.gdx.math.Matrix4
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.utils.UBJsonReader
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.model3d.FeetAngle3DComponent
import app.posture.scene.GdxScene
import posture.canvas.CanvasEventListener

class FeetRender(
    val feetConfig: FeetConfig,
    private val leftOffset: Float?,
    private val rightOffset: Float?,
    val listener: FeetListener
) : GdxScene(), CanvasEventListener {

    /**
     * True when exactly one of path and bounds is set.
     */
    val oneSide: Boolean by lazy {
        (feetConfig.path != null && feetConfig.bounds == null) || (feetConfig.path == null && feetConfig.bounds != null)
    }
    private val planeModelInstance: ModelInstance by lazy {
        loadFeetModel("plane.g3db", 0f, 0f)
    }
    /**
     * path.pointX becomes the x position and path.pointY the Y rotation in degrees, so path (0,
     * -90) gives a foot at x 0 turned -90°; without a path, leftOffset is used as the rotation.
     */
    val leftFeetModelInstance: ModelInstance by lazy {
        loadFeetModel("lfeet.g3db", feetConfig.path?.pointX ?: 0f, feetConfig.path?.pointY ?: ((leftOffset ?: 0f) + 0f))
    }
    val rightFeetModelInstance: ModelInstance by lazy {
        loadFeetModel("rfeet.g3db", feetConfig.bounds?.pointX ?: 0f, feetConfig.bounds?.pointY ?: ((rightOffset ?: 0f) + 0f))
    }

    /**
     * Keeps a copy of each foot's load-time transform as the fixed base that applyFeetRotation
     * rotates from, so a new angle replaces the old one rather than adding to it. Building this
     * map loads both models, even when only one is shown.
     */
    val feetMap: LinkedHashMap<ModelInstance, FeetData> by lazy {
        linkedMapOf(
            leftFeetModelInstance to FeetData(leftFeetModelInstance.transform.cpy(), leftOffset ?: 0f, 10f),
            rightFeetModelInstance to FeetData(rightFeetModelInstance.transform.cpy(), rightOffset ?: 0f, -10f),
        )
    }

    var animator: ValueAnimator? = null
    var currentAngle: Float = 0f
    /**
     * Assigned only inside create()'s branches, so create() must run with path or bounds set
     * before anything reads it.
     */
    lateinit var feetSelected: ModelInstance

    override fun create() {
        super.create()
        val input = Gdx.input as AndroidInput
        // Clears the input processor while holding the input object's lock.
        synchronized(input) {
            input.inputProcessor = null
        }
        camController.zoom(3f)
        camera.apply {
            // The front and back configs use radius -1.5, which moves the camera 1.5 units toward
            // negative x.
            position.add(feetConfig.radius, 1f, 0f)
        }
        // Starts at the same x value added to camera.position above, which resetFeet writes back.
        currentAngle = feetConfig.radius

        instances.add(planeModelInstance)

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

        // Each foot's starting turn is offset + offsetAngle on top of its loaded pose; for
        // example, leftOffset 5 gives the left foot 15° about Y.
        applyFeetRotation(leftFeetModelInstance)
        applyFeetRotation(rightFeetModelInstance)

        val isLeftFeetSelected = feetSelected == leftFeetModelInstance
        val isRightFeetSelected = feetSelected == rightFeetModelInstance
        listener.updateFeet(isLeftFeetSelected, isRightFeetSelected, feetMap[feetSelected]?.angle ?: 0f)
    }

    override fun onComponentsChanged(components: List<CanvasComponent>) {}

    override fun onComponentSelected(component: CanvasComponent?, updated: Boolean) {
        if (component is FeetAngle3DComponent) {
            val angle = component.currentAngle
            // Only the stored angle changes here; the model turns when resetFeet applies it.
            feetMap[feetSelected]?.let { data ->
                feetMap[feetSelected] = data.copy(angle = angle)
                listener.updateFeet(feetSelected == leftFeetModelInstance, feetSelected == rightFeetModelInstance, angle)
            } ?: return
        }
    }

    override fun onTextChanged(label: String) {}

    fun loadFeetModel(assetName: String, translateX: Float, translateY: Float): ModelInstance {
        val loader = G3dModelLoader(UBJsonReader())
        val model = loader.loadModel((Gdx.files as AndroidFiles).getFileHandle(assetName, Files.FileType.Internal))
        // Alpha blending: GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
        model.materials[0].set(BlendingAttribute(770, 771))

        // Order matters: translate on x, shrink to 1/100, tilt 35° about X, then turn translateY
        // degrees about Y, each step applied in the model's local frame.
        return ModelInstance(model).apply {
            this.transform.setToTranslation(translateX, 0f, 0f)
            this.transform.scale(0.01f, 0.01f, 0.01f)
            this.transform.rotate(Vector3.X, 35f)
            this.transform.rotate(Vector3.Y, translateY)

            calculateTransforms()
        }
    }

    fun applyFeetRotation(side: ModelInstance) {
        val feet = feetMap[side] ?: return
        side.transform.set(
            feet.transform.cpy().rotate(Vector3.Y, feet.angle + feet.offsetAngle)
        )
        side.calculateTransforms()
    }

    override fun getRenderOrder(): Int = -1

    fun animateAngle(to: Float) {
        // Eases currentAngle to the target over 1000 ms and cancels any running tween; only the
        // field changes, and resetFeet moves the camera to it.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(currentAngle, to).apply {
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { currentAngle = it.animatedValue as Float }
            start()
        }
    }

    override fun resetFeet() {
        applyFeetRotation(feetSelected)
        // Camera y and z are not touched.
        camera.apply {
            position.x = currentAngle
        }
    }

    /**
     * updateFeet reports which foot is selected and its angle; animateFeet is called once from
     * create() with the starting selection.
     */
    interface FeetListener {
        fun updateFeet(isLeft: Boolean, isRight: Boolean, angle: Float)
        fun animateFeet(selectLeft: Boolean, selectRight: Boolean, oneSideOnly: Boolean, angle: Float)
    }

    /**
     * transform is the load-time base, angle is the user-set angle, and offsetAngle is the fixed
     * per-side extra (+10 left, -10 right).
     */
    data class FeetData(
        val transform: Matrix4,
        val angle: Float,
        val offsetAngle: Float,
    )
}
