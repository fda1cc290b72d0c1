package com.dalletec.business.posture

import android.content.Context
import com.dalletec.domain.commons.extensions.featureDrawableRes
import com.dalletec.domain.posture.Dot
import com.dalletec.domain.posture.GroupExpressionResult
import com.dalletec.domain.posture.Model3dBodyPartsParams
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureInfo
import com.dalletec.posture.R

/**
 * Subclasses describe one posture view through builders, and build assembles them into a
 * PostureEvaluator.
 */
abstract class PostureInfoBuilder {
    /**
     * Assigned by build before any builder getter runs. Builder code that reads it only works
     * inside build.
     */
    lateinit var context: Context

    /* methods to be overwritten */
    abstract fun getFeatureInfo(): FeatureInfo
    open fun getDotOrder(): List<Enum<*>> = emptyList()
    abstract fun getDotBuilder(): DotBuilder
    /**
     * The create methods default to fresh empty builders, so those sections stay empty unless
     * overridden.
     */
    open fun createSizeBuilder(): SizeBuilder = SizeBuilder()
    abstract fun getConnectionBuilder(): DotConnectionBuilder
    abstract fun getAngleRegistry(): AngleRegistry
    open fun createReferenceBuilder(): ReferenceBuilder = ReferenceBuilder()
    abstract fun getSegmentBuilder(): SegmentRegistry
    abstract fun getExpressionBuilder(): ExpressionBuilder
    abstract fun getResultBuilder(): PostureResultBuilder
    open fun createBodyPartsBuilder(): BodyPartsBuilder = BodyPartsBuilder()
    open fun createSkeletonPartBuilder(): SkeletonPartRegistry = SkeletonPartRegistry()

    fun build(context: Context, isEnabled: Boolean = true): PostureEvaluator {
        // Must come before the getter calls below, because addGroup and the result lambdas read
        // this context.
        this.context = context
        val builder = getDotBuilder()
        // A separate map, so the builder's own dots map is not modified.
        val _dots = mutableMapOf<String, Dot>()
        _dots.putAll(builder.dots)
        // Positional dots go in after anchor and reference dots, overwriting any shared id. Their
        // name resource is resolved with this context.
        builder.dotPositions.forEach { (key, value) ->
            _dots[key] = Dot(
                id = value.id,
                name = context.getString(value.nameRes),
                iconRes = value.iconRes,
                position = value.point,
            )
        }
        val featureInfo = getFeatureInfo().let { info ->
            val featureId = info.featureId
            PostureInfo(
                featureId,
                context.getString(
                    when (featureId) {
                        PostureFeatureId.ANTERIOR -> R.string.anterior_view_title
                        PostureFeatureId.LEFT_SIDE_SITTING -> R.string.left_side_sitting_view_title
                        PostureFeatureId.LEFT_SIDE -> R.string.left_side_view_title
                        PostureFeatureId.POSTERIOR -> R.string.posterior_view_title
                        PostureFeatureId.RIGHT_SIDE_SITTING -> R.string.right_side_sitting_view_title
                        PostureFeatureId.RIGHT_SIDE -> R.string.right_side_view_title
                        PostureFeatureId.FREE_MODE -> R.string.free_mode_view_title
                        PostureFeatureId.PHOTO_GONIOMETER -> R.string.photo_goniometer_view_title

                        PostureFeatureId.LEFT_SIDE_V2 -> R.string.left_side_view_v2_title
                        PostureFeatureId.LEFT_SIDE_SITTING_V2 -> R.string.left_side_sitting_view_v2_title
                        PostureFeatureId.POSTERIOR_V2 -> R.string.posterior_view_v2_title
                        PostureFeatureId.RIGHT_SIDE_V2 -> R.string.right_side_view_v2_title
                        PostureFeatureId.RIGHT_SIDE_SITTING_V2 -> R.string.right_side_sitting_view_v2_title
                        PostureFeatureId.ANTERIOR_V2 -> R.string.anterior_view_v2_title
                    }
                ),
                featureId.featureDrawableRes(),
                info.isEnabled,
                info.showExample,
                info.disclaimerRes?.let { context.getString(it) },
                info.has3D,
                info.hasIA,
                info.isNew,
                info.canChangeFeetAngle
            )
        }

        // Each builder getter is called exactly once. The given isEnabled replaces the value built
        // into featureInfo.
        return PostureEvaluator(
            featureInfo = featureInfo.copy(isEnabled = isEnabled),
            dots = _dots,
            dotOrder = getDotOrder().map { it.name },
            connections = getConnectionBuilder().connections,
            angles = getAngleRegistry().angles,

            references = createReferenceBuilder().references,

            segments = getSegmentBuilder().segments,
            expressions = getExpressionBuilder().expressions,
            resultFeature = getResultBuilder().groupBuilders.map {
                // Group labels are resolved with this build's context. Expressions keep the order
                // they were added.
                GroupExpressionResult(context.getString(it.label), it.expressions)
            },
            model3dBodyPartsParams = createBodyPartsBuilder().let { model3dParts ->
                Model3dBodyPartsParams(
                    scale = model3dParts.bodyScale,
                    bodyDotPoses = model3dParts.bodyPartResults,
                    dotPoints = model3dParts.bodyPartDots,
                    isScaleFromFront = model3dParts.isMirrored
                )
            },
            skeletonParts = createSkeletonPartBuilder().parts,
            sizes = createSizeBuilder().sizes
        )
    }

}
