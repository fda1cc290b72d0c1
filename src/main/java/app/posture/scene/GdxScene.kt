/*
 * create must run first, since camera, camController and modelBatch are lateinit fields it fills.
 * resize updates the viewport and then calls onLayout. render clears, applies touch input, calls
 * resetFeet and draws every instance. dispose frees the batch and each distinct model.
 */
package app.posture.scene

import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.PerspectiveCamera
import com.badlogic.gdx.graphics.g3d.Environment
import com.badlogic.gdx.graphics.g3d.ModelBatch
import com.badlogic.gdx.graphics.g3d.ModelInstance
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight
import com.badlogic.gdx.graphics.g3d.model.Node
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController

/**
 * A libGDX scene of model instances seen by a perspective camera that the user turns by touch.
 * Subclasses load their models in create() and add them to instances.
 */
abstract class GdxScene : ApplicationAdapter() {

    interface SceneListener {
        fun onCloseRequested()
        fun onLabelsUpdated() {}
    }

    lateinit var camera: PerspectiveCamera
    lateinit var camController: CameraInputController
    /**
     * Drawn every frame in list order; dispose also frees the models of these instances.
     */
    val instances = mutableListOf<ModelInstance>()

    /**
     * The same list as instances.
     */
    val scenes get() = instances

    private lateinit var modelBatch: ModelBatch
    private val environment = Environment()

    fun camera() = camera

    override fun create() {
        // 67 degree vertical field of view, with the viewport sized to the screen in pixels.
        camera = PerspectiveCamera(67f, Gdx.graphics.width.toFloat(), Gdx.graphics.height.toFloat()).apply {
            // Sits 3 units in front of (0, 1, 0) at the same height, looking at it.
            position.set(0f, 1f, 3f)
            lookAt(0f, 1f, 0f)
            near = 0.1f
            far = 100f
            update()
        }
        camController = CameraInputController(camera)
        Gdx.input.inputProcessor = camController
        environment.set(ColorAttribute(ColorAttribute.AmbientLight, 0.6f, 0.6f, 0.6f, 1f))
        environment.add(DirectionalLight().set(0.8f, 0.8f, 0.8f, -1f, -0.8f, -0.2f))
        modelBatch = ModelBatch()
    }

    /**
     * Places what depends on the screen positions of the models; runs after every resize.
     */
    open fun onLayout() {}

    /**
     * Called on every frame before the models are drawn.
     */
    open fun resetFeet() {}

    /**
     * A negative order puts the scene's surface below the window's views, otherwise above them.
     */
    open fun getRenderOrder(): Int = 0

    /**
     * Every node of the instance, children after their parent.
     */
    fun collectNodes(instance: ModelInstance): List<Node> {
        val nodes = ArrayList<Node>()
        fun collect(node: Node) {
            nodes.add(node)
            node.children.forEach { collect(it) }
        }
        // Depth-first, parent before children: root A with children B (which holds C) and D gives
        // [A, B, C, D].
        instance.nodes.forEach { collect(it) }
        return nodes
    }

    override fun resize(width: Int, height: Int) {
        camera.viewportWidth = width.toFloat()
        camera.viewportHeight = height.toFloat()
        camera.update()
        onLayout()
    }

    override fun render() {
        Gdx.gl.glViewport(0, 0, Gdx.graphics.width, Gdx.graphics.height)
        // Alpha 0 keeps cleared pixels transparent for a translucent surface; depth is cleared too
        // so the last frame hides nothing.
        Gdx.gl.glClearColor(0f, 0f, 0f, 0f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT or GL20.GL_DEPTH_BUFFER_BIT)
        // Touch input is applied before resetFeet, and camera.update after it picks up any camera
        // change resetFeet made.
        camController.update()
        resetFeet()
        camera.update()
        modelBatch.begin(camera)
        modelBatch.render(instances, environment)
        modelBatch.end()
    }

    override fun dispose() {
        modelBatch.dispose()
        // distinct frees a model shared by several instances only once.
        instances.map { it.model }.distinct().forEach { it.dispose() }
    }
}
