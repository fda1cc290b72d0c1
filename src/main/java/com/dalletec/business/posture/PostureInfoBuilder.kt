/*
 * Base for one posture view definition: a subclass overrides section factories, and build calls
 * each factory once and gathers their results into a PostureEvaluator. Most sections have two
 * hooks: the get or create method calls an on-prefixed one by default, so a subclass may override
 * either, and overriding the outer one skips the inner. build stores the context before calling
 * any factory, and the result groups need that context.
 */
package com.dalletec.business.posture

import android.content.Context
import android.graphics.PointF
import com.dalletec.domain.commons.extensions.featureDrawableRes
import com.dalletec.domain.posture.Dot
import com.dalletec.domain.posture.DotReference
import com.dalletec.domain.posture.GroupExpressionResult
import com.dalletec.domain.posture.Model3dBodyPartsParams
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureInfo
import com.dalletec.posture.R

abstract class PostureInfoBuilder {
    /**
     * Set only by build; reading it before build has run throws
     * UninitializedPropertyAccessException, for example when PostureResultBuilder.addGroup is
     * called on this builder.
     */
    lateinit var context: Context

    /* methods to be overwritten */
    abstract fun getFeatureInfo(): FeatureInfo
    /**
     * With the default empty order, the evaluator gets no dotIds.
     */
    open fun getDotOrder(): List<Enum<*>> = emptyList()
    /**
     * Each of these outer hooks returns a fresh builder from its inner hook unless it is
     * overridden.
     */
    open fun getDotBuilder(): DotBuilder = onCreateDots()
    open fun createSizeBuilder(): SizeBuilder = getDotPoseNetPairList()
    open fun getConnectionBuilder(): DotConnectionBuilder = onCreateDotConnections()
    open fun getAngleRegistry(): AngleRegistry = onCreateAngles()
    open fun createReferenceBuilder(): ReferenceBuilder = onCreateReferences()
    open fun getSegmentBuilder(): SegmentRegistry = onCreateSegments()
    open fun getExpressionBuilder(): ExpressionBuilder = onCreateCalculation()
    open fun getResultBuilder(): PostureResultBuilder = onCreateResult()
    open fun createBodyPartsBuilder(): BodyPartsBuilder = onCreate3DBodyPartLinkMap()
    /**
     * It has no inner hook and returns an empty registry by default.
     */
    open fun createSkeletonPartBuilder(): SkeletonPartRegistry = SkeletonPartRegistry()

    /* the same sections under the names some views override */
    open fun onCreateDots(): DotBuilder = DotBuilder()
    open fun getDotPoseNetPairList(): SizeBuilder = SizeBuilder()
    open fun onCreateDotConnections(): DotConnectionBuilder = DotConnectionBuilder()
    open fun onCreateAngles(): AngleRegistry = AngleRegistry()
    open fun onCreateReferences(): ReferenceBuilder = ReferenceBuilder()
    /**
     * It reads segmentRegistry, whose getter builds a new SegmentRegistry on each access.
     */
    open fun onCreateSegments(): SegmentRegistry = segmentRegistry
    open val segmentRegistry: SegmentRegistry get() = SegmentRegistry()
    open fun onCreateCalculation(): ExpressionBuilder = ExpressionBuilder()
    open fun onCreateResult(): PostureResultBuilder = PostureResultBuilder()
    open fun onCreate3DBodyPartLinkMap(): BodyPartsBuilder = BodyPartsBuilder()

    /**
     * Dots under the argument names of the left side sitting and right side views.
     */
    fun DotBuilder.addPixelDot(id: Enum<*>, nameRes: Int, xOffset: Int, yOffset: Int) =
        addPixelDot(id, nameRes, xOffset, yOffset)

    /**
     * Inside this extension, the call resolves to DotBuilder's own member with the same signature,
     * because a member wins over an extension.
     */
    fun DotBuilder.addReferenceDot(
        referenceDotKey: Enum<*>,
        firstDotKey: Enum<*>,
        anchor: DotReference,
        showImage: Boolean
    ) = addReferenceDot(referenceDotKey, firstDotKey, anchor, showImage)

    /**
     * Order matters: the context comes first, then dots and feature info, then one call to every
     * section factory while the evaluator is built.
     */
    fun build(context: Context, isEnabled: Boolean = true): PostureEvaluator {
        // Must come before any factory call, since factories and addGroup read context.
        this.context = context
        val builder = getDotBuilder()
        // Copying anchor and reference dots first lets a positioned dot with the same name replace
        // them.
        val _dots = mutableMapOf<String, Dot>()
        _dots.putAll(builder.dots)
        // Every positioned dot gets its label resolved here; a missing point becomes (-1, -1).
        builder.dotPositions.forEach { (key, value) ->
            _dots[key] = Dot(
                id = value.id,
                name = context.getString(value.nameRes),
                imageExample = value.iconRes,
                skeleton = value.point ?: PointF(-1f, -1f),
            )
        }
        // Turns the subclass's FeatureInfo into a PostureInfo, resolving the title and the
        // optional disclaimer strings.
        val featureInfo = getFeatureInfo().let { info ->
            val featureId = info.featureId
            PostureInfo(
                featureId,
                context.getString(
                    when (featureId) {
                        // The when is used as a value and has no else branch, so every
                        // PostureFeatureId needs a branch here or the code won't compile.
                        PostureFeatureId.ANTERIOR_VIEW -> R.string.anterior_view_title
                        PostureFeatureId.LEFT_SIDE_SITTING_VIEW -> R.string.left_side_sitting_view_title
                        PostureFeatureId.LEFT_SIDE_VIEW -> R.string.left_side_view_title
                        PostureFeatureId.POSTERIOR_VIEW -> R.string.posterior_view_title
                        PostureFeatureId.RIGHT_SIDE_SITTING_VIEW -> R.string.right_side_sitting_view_title
                        PostureFeatureId.RIGHT_SIDE_VIEW -> R.string.right_side_view_title
                        PostureFeatureId.FREE_MODE -> R.string.free_mode_view_title
                        PostureFeatureId.PHOTO_GONIOMETER -> R.string.photo_goniometer_view_title

                        PostureFeatureId.LEFT_SIDE_VIEW_V2 -> R.string.left_side_view_v2_title
                        PostureFeatureId.LEFT_SIDE_SITTING_VIEW_V2 -> R.string.left_side_sitting_view_v2_title
                        PostureFeatureId.POSTERIOR_VIEW_V2 -> R.string.posterior_view_v2_title
                        PostureFeatureId.RIGHT_SIDE_VIEW_V2 -> R.string.right_side_view_v2_title
                        PostureFeatureId.RIGHT_SIDE_SITTING_VIEW_V2 -> R.string.right_side_sitting_view_v2_title
                        PostureFeatureId.ANTERIOR_VIEW_V2 -> R.string.anterior_view_v2_title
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

        // The isEnabled argument replaces the one from getFeatureInfo, so build(context, false)
        // disables the view whatever FeatureInfo says.
        return PostureEvaluator(
            info = featureInfo.copy(isEnabled = isEnabled),
            dots = _dots,
            dotIds = getDotOrder().map { it.name },
            connections = getConnectionBuilder().connections,
            angles = getAngleRegistry().angles,

            references = createReferenceBuilder().references,

            segments = getSegmentBuilder().segments,
            expressions = getExpressionBuilder().expressions,
            groupExpressions = getResultBuilder().groupBuilders.map {
                // Group labels are resolved to strings here; the lists of results are passed as
                // built.
                GroupExpressionResult(context.getString(it.label), it.expressions)
            },
            model3DBodyPartsParams = createBodyPartsBuilder().let { model3dParts ->
                Model3dBodyPartsParams(
                    initializationYRotation = model3dParts.bodyScale,
                    bodyPartList = model3dParts.bodyPartResults,
                    linkedDots = model3dParts.bodyPartDots,
                    isSitting = model3dParts.isMirrored
                )
            },
            skeleton3DCalculationList = createSkeletonPartBuilder().parts,
            dotPoseNetPairs = createSizeBuilder().sizes
        )
    }

}
