/*
 * Builds cropped body-part images from a posture photo. Both methods load the model's feature,
 * evaluate its static dots with an offset of 0.0f, and index the results by dot id. They then
 * scale a pivot dot from screen size to bitmap size and ask the renderer for a snippet around it.
 * The single-snippet path always pivots on the ears' middle anchor at normal size. The list path
 * walks the angle expressions that carry snippet parameters.
 */
package com.dalletec.business.usecase.posture

import android.graphics.Bitmap
import android.graphics.PointF
import com.dalletec.domain.commons.extensions.associateBy
import com.dalletec.domain.commons.extensions.getScreenSize
import com.dalletec.domain.commons.extensions.scalePoint
import com.dalletec.domain.commons.extensions.toSizeF
import com.dalletec.domain.model.BodyPartSnippet
import com.dalletec.domain.posture.EvaluateStaticDots
import com.dalletec.domain.posture.ExpressionResult
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.SnippetSizeType
import com.dalletec.domain.posture.constants.v1.AnteriorViewV1Constants.Dot
import com.dalletec.infrastructure.extensions.withIOContext

class FindBodyPartsSnippetsUseCaseImpl(
    private val generatePosturesManagerUseCase: PostureFeatureRepository,
    private val imagePoseHelperUseCase: PostureSnippetRenderer
) : BodyPartSnippetGenerator {

    override suspend fun createBodyPartSnippet(bitmap: Bitmap, model: PostureModel): BodyPartSnippet? = withIOContext {
        val feature = generatePosturesManagerUseCase.getFeature(model.featureId)
        val evaluateStaticDots = EvaluateStaticDots(feature)
        val dotPositions = evaluateStaticDots.evaluate(model.dotsPosition, 0.0f).associateBy { it.dotId }
        // If the ears anchor is missing from the evaluated dots, no snippet is made and null is
        // returned.
        val earsDot = dotPositions[Dot.EARS_MIDDLE_ANCHOR.name] ?: return@withIOContext null

        // The dot is copied into a new PointF and scaled from screen size to bitmap size, so the
        // crop centre matches the bitmap's pixels.
        val pivotPoint = PointF(earsDot.pointF.x, earsDot.pointF.y).scalePoint(getScreenSize(), bitmap.toSizeF())
        val renderedSnippet = imagePoseHelperUseCase.renderSnippet(bitmap, pivotPoint, SnippetSizeType.NORMAL)

        // The result keeps the unscaled dot point, not the scaled pivot used for rendering.
        BodyPartSnippet(earsDot.dotId, renderedSnippet, earsDot.pointF)
    }

    override suspend fun createBodyPartSnippets(bitmap: Bitmap, model: PostureModel): List<BodyPartSnippet> = withIOContext {
        val feature = generatePosturesManagerUseCase.getFeature(model.featureId)
        val evaluateStaticDots = EvaluateStaticDots(feature)
        val dotPositions = evaluateStaticDots.evaluate(model.dotsPosition, 0.0f).associateBy { it.dotId }
        // Screen size is read once and reused for every snippet in the list.
        val size = getScreenSize()
        // Flattens every group's expressions into one list, keeping group order.
        val expressions = mutableListOf<ExpressionResult>().apply {
            feature.groupExpressions.forEach { addAll(it.expressions) }
        }
        // Only Angle expressions with snippetDotParams can yield a snippet, and each one whose
        // pivot has no evaluated position is dropped by mapNotNull.
        expressions.mapNotNull { expression ->
            when (expression) {
                is ExpressionResult.Angle -> {
                    expression.snippetDotParams?.let { params ->
                        val snippetDotId = params.dotId
                        val snippetDot = feature.dots[snippetDotId]
                        val snippetAngle = feature.angles[snippetDotId]
                        // The params' dotId may name a dot or an angle. A dot resolves to its own
                        // id and an angle to its middle dot, and a dot match wins when both exist.
                        val pivotDotId = snippetDot?.id ?: snippetAngle?.middleDotId
                        pivotDotId
                            ?.let { previousPointId -> dotPositions[previousPointId] }
                            ?.let { pivotDot ->
                                val pivotPoint = pivotDot.pointF.let { PointF(it.x, it.y) }
                                // variableId is the params' dotId, so for an angle it is the
                                // angle's id, not the pivot dot's.
                                BodyPartSnippet(
                                    variableId = snippetDotId, snippetBitmap = imagePoseHelperUseCase.renderSnippet(
                                        bitmap, pivotPoint
                                            .scalePoint(size, bitmap.toSizeF()),
                                        params.sizeType
                                    ),
                                    pointF = pivotDot.pointF
                                )
                            }
                    }
                }

                else -> null
            }
        }
    }
}
