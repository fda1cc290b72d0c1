/*
 * Loads the skeleton model, enables alpha blending and sets the skeleton color on its first
 * material, then scales it a hundredfold smaller. It turns each node named in params.resultMap
 * about Z by its mapped angle and adds the instance to the scenes list. onLayout does nothing, so
 * all setup happens in create.
 */
package app.posture.scene

import android.util.Log
import app.dialog.PostureFeatureResult
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute as BlendProperty
import attributes.ColorProperty
import com.badlogic.gdx.backends.android.AndroidFiles as AndroidFileSystem
import com.badlogic.gdx.Files
import com.badlogic.gdx.utils.UBJsonReader
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.Gdx
import com.dalletec.domain.posture.PostureEvaluator
import graphics.ColorValue
import com.badlogic.gdx.graphics.g3d.Material as ModelMaterial
import com.badlogic.gdx.graphics.g3d.ModelInstance as SceneModelInstance
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader as BinaryModelLoader
import com.badlogic.gdx.graphics.g3d.model.Node as SceneNode

internal class SkeletonScene(
    private val params: PostureFeatureResult,
    manager: PostureEvaluator,
) : GdxScene() {

    override fun onLayout() {
    }

    override fun create() {
        super.create()

        // Load the binary g3db model
        val modelLoader = BinaryModelLoader(UBJsonReader())
        val files = Gdx.files as AndroidFileSystem
        val model = modelLoader.loadModel(files.getFileHandle("skeletonv2.g3db", Files.FileType.Internal))
        // Source alpha / one minus source alpha blending
        model.materials.get(0).set(BlendProperty(770, 771))
        val material = model.materials.get(0)
        val m = ModelMaterial().also {
            it.set(
                ColorProperty(
                    ColorProperty.SKELETON_TYPE,
                    ColorValue.SKELETON_COLOR
                )
            )
        }
        // Copies the color property into the first material, alongside the blending already set on
        // it.
        material.set(m)
        val instance = SceneModelInstance(model)
        instance.transform.scale(0.01f, 0.01f, 0.01f)
        val nodes = collectNodes(instance) as ArrayList<SceneNode>
        nodes.forEach { Log.d("Node", it.id) }
        // Each key is a node id and each value an angle in degrees; ids with no matching node are
        // skipped.
        params.resultMap.forEach {
            val node = it.key
            val angle = it.value
            val skeletonNode = instance.getNode(node)
            skeletonNode?.let {
                // Without this flag, calculateTransforms rebuilds localTransform from translation,
                // rotation and scale, which would discard the rotation applied next.
                it.isAnimated = true
                // The rotation is post-multiplied, so it acts in the node's own local frame.
                it.localTransform.rotate(Vector3.Z, angle)
            }
        }
        // Must follow the rotations so that the global transforms include them.
        instance.calculateTransforms()
        scenes.add(instance)
    }
}
