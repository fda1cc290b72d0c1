/*
 * Builds a 3D body scene and then draws text labels for posture dots over it. create loads the
 * body model, colors and scales it, and removes the "_Dot" nodes that no dot links to. It then
 * turns the camera and adds the instance to the inherited scenes list. onLayout reads that list,
 * projects each kept node to screen pixels, and writes a label and a connecting line per dot into
 * the component's shapesByGroup. create must run first, because nodesNameList is lateinit. When
 * params.flipped is false the name list is empty, so every "_Dot" node is removed and no labels
 * are built.
 */
package app.posture.scene

import android.graphics.Color
import android.graphics.PointF
import android.util.Log
import app.dialog.PostureFeatureResult
import attributes.ColorProperty
import com.badlogic.gdx.backends.android.AndroidGraphics as AndroidDisplay
import com.badlogic.gdx.backends.android.AndroidFiles as AndroidFileSystem
import com.badlogic.gdx.Files
import com.badlogic.gdx.utils.UBJsonReader
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.Gdx
import com.dalletec.domain.posture.AnchorDot
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.ReferenceDot
import com.dalletec.domain.posture.component.model3d.CircleComponent
import com.dalletec.posture.R
import fonts.FontLoader
import kotlin.math.roundToInt
import graphics.ColorValue
import com.badlogic.gdx.graphics.g3d.Material as ModelMaterial
import com.badlogic.gdx.graphics.g3d.ModelInstance as SceneModelInstance
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader as BinaryModelLoader
import posture.canvas.CanvasShapes
import androidx.core.content.ContextCompat
import com.badlogic.gdx.graphics.g3d.model.Node as SceneNode
import shapes.TextShape
import kotlin.math.cos
import kotlin.math.sin

internal class LabeledBodyScene(
    private val params: PostureFeatureResult,
    private val manager: PostureEvaluator,
    private val model3DComponent: CircleComponent,
    var sceneListener: GdxScene.SceneListener?
) : GdxScene() {

    /**
     * Names of the dot nodes to keep and label; filled in create and read in onLayout, which
     * throws if create has not run.
     */
    private lateinit var nodesNameList: List<String>

    override fun create() {
        super.create()
        // An empty list here makes the filter below remove every "_Dot" node and leaves onLayout
        // nothing to project.
        nodesNameList = if (params.flipped) {
            manager.model3DBodyPartsParams.linkedDots.values.map { it.value }
        } else {
            listOf()
        }
        // Load the binary g3db model
        val modelLoader = BinaryModelLoader(UBJsonReader())
        val files = Gdx.files as AndroidFileSystem
        val model = modelLoader.loadModel(files.getFileHandle("male.g3db", Files.FileType.Internal))
        val material = model.materials.get(0)
        val m = ModelMaterial().also {
            it.set(
                ColorProperty(
                    ColorProperty.BODY_TYPE,
                    ColorValue.BODY_COLOR
                )
            )
        }
        // Copies the color property from m into the model's first material, so the body uses
        // ColorValue.BODY_COLOR.
        material.set(m)
        val instance = SceneModelInstance(model)
        // Shrinks the model a hundredfold, so a mesh 100 units tall ends up 1 unit tall.
        instance.transform.scale(0.01f, 0.01f, 0.01f)
        val nodes = collectNodes(instance) as ArrayList<SceneNode>
        nodes.forEach { Log.d("Node", it.id) }
        // Remove the dot nodes that are not linked to a body part
        val bodyPartsList = nodes.filter { node -> node.id.contains("_Dot") }
        val sceneMap = bodyPartsList.filter { node -> !nodesNameList.contains(node.id) }
        // removeValue with identity true compares nodes by reference, not by equals.
        sceneMap.forEach { node ->
            instance.nodes.removeValue(
                node,
                true
            )
        }
        // The camera orbits the model's own translation about Y by initializationYRotation
        // degrees, while the model transform itself stays unchanged.
        val translation = Vector3()
        instance.transform.getTranslation(translation)
        camera().rotateAround(
            translation,
            Vector3.Y,
            manager.model3DBodyPartsParams.initializationYRotation
        )
        // Recomputes the global transforms after nodes are removed; onLayout reads globalTransform
        // and depends on these values being current.
        instance.calculateTransforms()
        scenes.add(instance)
    }

    override fun onLayout() {
        val boundsPoints = mutableMapOf<String, PointF>()
        nodesNameList.forEach { node ->
            val instance = scenes.lastOrNull() ?: return
            instance.getNode(node)?.let { frontSide ->
                frontSide.isAnimated = true
                val vector = Vector3()
                frontSide.globalTransform.getTranslation(vector)
                // Works on a copy, so vector keeps the raw global translation.
                val position = vector.cpy().untransform(instance.transform)
                val display = Gdx.graphics as AndroidDisplay
                val width = display.width.toFloat()
                val height = display.height.toFloat()
                // Project the node position to screen coordinates
                camera().combined.also {
                    position.prj(it)
                    position.x = 0 + width * (position.x + 1) / 2
                    position.y = 0 + height * (position.y + 1) / 2
                    position.z = (position.z + 1) / 2
                }
                boundsPoints[node] = PointF(position.x, position.y)
            }
        }
        if (params.flipped) {
            // Projected y grows upward, so it is flipped against the container height below. For
            // example, with a height of 1920, y 400 becomes 1520.
            val imageHeight = model3DComponent.viewPort.containerSizeF.height
            model3DComponent.manager.dots.forEach { (id, dot) ->
                if (dot !is ReferenceDot && dot !is AnchorDot) {
                    // Skips dots that have no linked node name, or whose node was not found and so
                    // has no projected point.
                    val anchor = model3DComponent.manager.model3DBodyPartsParams.linkedDots[id]?.value
                    anchor?.let { anchorName ->
                        boundsPoints[anchorName]?.let {
                            val anchorPoint = PointF(it.x, imageHeight - it.y)
                            val color = ContextCompat.getColor(
                                model3DComponent.getApplication(),
                                R.color.md_white_1000
                            )
                            // This paint is used only to measure the width of the dot name.
                            val textPaint = CanvasShapes.createTextPaint(
                                model3DComponent.getApplication(),
                                CircleComponent.LABEL_OFFSET,
                                color,
                                R.font.roboto_regular
                            )
                            val textRect = CanvasShapes.measureTextBounds(textPaint, dot.name)
                            // rows counts how many ARC_SIZE spans the text plus dot needs, with at
                            // least 1. A ratio of 2.4 gives 2 rows, and a ratio below 0.5 rounds
                            // to 0 and becomes 1.
                            val textCount =
                                (textRect.width().toFloat() + CircleComponent.DOT_SIZE) / CircleComponent.ARC_SIZE
                            val rows = textCount.roundToInt().takeIf { it > 0 } ?: 1
                            // Labels on the right half lean right, the others lean left
                            val labelRegion = if (anchorPoint.x > (model3DComponent.viewPort.containerSizeF.width / 2)) 1f else -1f
                            val angle = labelRegion * 30
                            val radianAngle = Math.toRadians(angle.toDouble())
                            // The label point sits RADIUS_STEP from the anchor, 30 degrees off
                            // vertical. With a step of 100, a right-side anchor at (500, 800)
                            // gives (550, 713.4), because sin 30 is 0.5 and cos 30 is about 0.866.
                            val labelPoint = PointF(
                                (anchorPoint.x + CircleComponent.RADIUS_STEP.toDouble() * sin(radianAngle)).toFloat(),
                                (anchorPoint.y - CircleComponent.RADIUS_STEP.toDouble() * cos(radianAngle)).toFloat()
                            )
                            val label = TextShape().apply {
                                // A single-row label takes its measured width plus DOT_SIZE;
                                // longer text is capped at ARC_SIZE.
                                width = if (rows == 1) textRect.width() + CircleComponent.DOT_SIZE else CircleComponent.ARC_SIZE
                                y = labelPoint.y
                                // Moves the text half a LABEL_OFFSET further in the lean
                                // direction, away from the end of the line.
                                x = labelPoint.x + labelRegion * (CircleComponent.LABEL_OFFSET / 2f)
                                val typeFace = FontLoader.getFont(
                                    model3DComponent.getApplication(),
                                    R.font.roboto_regular
                                )
                                // Throws a NullPointerException if FontLoader returns no typeface.
                                paint.typeface = typeFace!!
                                update()
                                textSize = CircleComponent.LABEL_OFFSET
                                strokeRadius = 5f
                                strokeDx = CircleComponent.MIN_STROKE
                                strokeDy = CircleComponent.MIN_STROKE
                                strokeColor = Color.BLACK
                                update()
                                textColor = ContextCompat.getColor(
                                    model3DComponent.getApplication(),
                                    R.color.md_yellow_500
                                )
                                text = dot.name
                                update()
                            }
                            // The line runs to labelPoint, not to the label's shifted x.
                            val connectionLine = CanvasShapes.createStraightLine(
                                anchorPoint,
                                labelPoint,
                                ContextCompat.getColor(
                                    model3DComponent.getApplication(),
                                    R.color.darkTransparent
                                ),
                                CircleComponent.STROKE_STEP
                            )
                            // Each dot id gets its own entry with the label and the line, keyed by
                            // the same id every layout pass.
                            model3DComponent.shapesByGroup[id] = listOf(label, connectionLine)
                        }
                    }
                }
            }
            // Called once, after all dots are processed, and only on the flipped path.
            sceneListener?.onLabelsUpdated()
        }
    }
}
