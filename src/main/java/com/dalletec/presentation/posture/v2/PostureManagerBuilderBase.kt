/*
 * Maps each onCreate step of PostureInfoBuilder to a register method or to bodyPartRegistry, so a
 * subclass supplies whole builders by overriding those instead. Every register default returns a
 * new, empty builder. Nothing in this class calls the hooks that take a builder; they take effect
 * only where other code calls them.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.business.posture.AngleRegistry
import com.dalletec.business.posture.BodyPartsBuilder
import com.dalletec.business.posture.DotBuilder
import com.dalletec.business.posture.DotConnectionBuilder
import com.dalletec.business.posture.ExpressionBuilder
import com.dalletec.business.posture.PostureInfoBuilder
import com.dalletec.business.posture.PostureResultBuilder
import com.dalletec.business.posture.PostureResultBuilder.GroupBuilder
import com.dalletec.business.posture.SegmentRegistry
import com.dalletec.business.posture.SkeletonPartRegistry

/**
 * A V2 view fills its sections either through the register methods or through the hooks that
 * are handed the builder of their section. Both default to adding nothing.
 */
abstract class PostureManagerBuilderBase : PostureInfoBuilder() {

    /**
     * This is a getter, not a stored value, so each read builds a new BodyPartsBuilder. An
     * override that needs one shared instance must store it itself.
     */
    open val bodyPartRegistry: BodyPartsBuilder get() = BodyPartsBuilder()

    /**
     * Each default returns a new empty registry on every call; an override returns its own filled
     * builder in its place.
     */
    open fun registerAngles(): AngleRegistry = AngleRegistry()
    open fun registerResults(): PostureResultBuilder = PostureResultBuilder()
    open fun registerExpressions(): ExpressionBuilder = ExpressionBuilder()
    open fun registerConnections(): DotConnectionBuilder = DotConnectionBuilder()
    open fun registerDots(): DotBuilder = DotBuilder()
    open fun registerSegments(): SegmentRegistry = SegmentRegistry()

    /**
     * With the default getter, every call to this hook gets a fresh builder.
     */
    override fun onCreate3DBodyPartLinkMap(): BodyPartsBuilder = bodyPartRegistry
    override fun onCreateAngles(): AngleRegistry = registerAngles()
    override fun onCreateResult(): PostureResultBuilder = registerResults()
    override fun onCreateCalculation(): ExpressionBuilder = registerExpressions()
    override fun onCreateDotConnections(): DotConnectionBuilder = registerConnections()
    override fun onCreateDots(): DotBuilder = registerDots()
    override fun onCreateSegments(): SegmentRegistry = registerSegments()

    /**
     * Each of these hooks does nothing by default and is not called within this class.
     */
    open fun onCreateSkeleton3DCalculationMap(registry: SkeletonPartRegistry) {}
    /**
     * This overloads the no-argument onCreateCalculation above. The two are told apart by their
     * arguments, so overriding one leaves the other unchanged.
     */
    open fun onCreateCalculation(builder: ExpressionBuilder) {}
    open fun onCreateDotConnections(builder: DotConnectionBuilder) {}
    open fun onCreateDots(builder: DotBuilder) {}
    open fun onCreateResultsGroup(group: GroupBuilder) {}
    open fun onCreateFeetGroup(group: GroupBuilder) {}
    open fun onCreateSegmentsGroup(group: GroupBuilder) {}
    open fun onCreateSegments(registry: SegmentRegistry) {}
}
