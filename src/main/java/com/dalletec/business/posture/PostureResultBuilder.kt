/*
 * Builds the result screen sections of a posture view. PostureResultBuilder holds GroupBuilders;
 * each GroupBuilder collects ExpressionResult entries for angle checks, segment lengths and feet,
 * and an AngleAssertBuilder gathers the checks, causes, snippet, risk angle and tolerance for one
 * angle result. Titles are resolved when an entry is added, while the check and cause texts are
 * kept as lambdas that call getString later. Groups take their Context from a PostureInfoBuilder,
 * so they can only be added after build has set it.
 */
package com.dalletec.business.posture

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.posture.AssertResult
import com.dalletec.domain.posture.CausesConsequencesResult
import com.dalletec.domain.posture.ExpressionAssertType
import com.dalletec.domain.posture.ExpressionResult
import com.dalletec.domain.posture.SnippetParams
import com.dalletec.domain.posture.SnippetSizeType
import com.dalletec.domain.posture.ValuesProvider
import com.dalletec.domain.posture.constants.Feet
import com.dalletec.posture.R

class PostureResultBuilder {
    /**
     * Groups are kept in the order they were added, and build maps them to GroupExpressionResult
     * in that order.
     */
    var groupBuilders = mutableListOf<GroupBuilder>()

    /**
     * The PostureInfoBuilder receiver supplies the Context that the group's strings are resolved
     * with.
     */
    fun PostureInfoBuilder.addGroup(label: Int, body: GroupBuilder.() -> Unit) {
        val groupBuilder = GroupBuilder(context, label)
        // The body fills the group before it is added; if the body throws, the group is not added.
        groupBuilder.body()
        groupBuilders.add(groupBuilder)
    }

    /**
     * The JVM names keep these members apart from the extension forms with the same signatures.
     */
    @JvmName("addGroupOf")
    fun addGroup(context: PostureInfoBuilder, labelStringRes: Int, body: GroupBuilder.() -> Unit) =
        context.addGroup(labelStringRes, body)

    fun PostureInfoBuilder.group(label: Int, body: GroupBuilder.() -> Unit) = addGroup(label, body)

    @JvmName("groupOf")
    fun group(featureInfoRegistry: PostureInfoBuilder, labelResId: Int, body: GroupBuilder.() -> Unit) =
        featureInfoRegistry.addGroup(labelResId, body)

    /**
     * addResult and addCause under the argument names of the right side view.
     */
    fun AngleAssertBuilder.addResult(type: ExpressionAssertType, strRes: Int, imageDrawableRes: Int, skeleton: Enum<*>?) =
        addCheckList(type, strRes, imageDrawableRes, skeleton)

    fun AngleAssertBuilder.addCause(expressionAssertType: ExpressionAssertType, cause: Int, consequence: Int?) =
        addCauseConsequencesList(expressionAssertType, cause, consequence)

    /**
     * A mutable Context slot, read by SegmentAssertShowLambda when it runs.
     */
    class ContextHolder {
        lateinit var context: Context
    }

    /**
     * Collects one group's results in call order, resolving strings with its context.
     */
    class GroupBuilder(
        val context: Context,
        val label: Int
    ) {
        var expressions = mutableListOf<ExpressionResult>()

        /**
         * The receiver's name is the variable id; the body runs to the end before the result is
         * built, so setters called inside it take effect.
         */
        fun Enum<*>.addAngleResult(title: Int, body: AngleAssertBuilder.() -> Unit) {
           val anglePart =  AngleAssertBuilder(context, title, this.name, initial = 0f)
            anglePart.body()
            // The title is resolved now; variableId fills two fields, and a missing snippet
            // defaults to one on the variable id with NORMAL size.
            expressions.add(
                ExpressionResult.Angle(
                    anglePart.context.getString(anglePart.title),
                    anglePart.variableId,
                    anglePart.variableId,
                    anglePart.checks,
                    anglePart.snippetParams ?: SnippetParams(anglePart.variableId, SnippetSizeType.NORMAL),
                    anglePart.riskAngleId,
                    anglePart.initial,
                    anglePart.tolerance,
                    anglePart.causesConsequences
                )
            )
        }

        /**
         * These names all add an angle result the same way.
         */
        fun checkAngleAlignment(variable: Enum<*>, title: Int, body: AngleAssertBuilder.() -> Unit) =
            variable.addAngleResult(title, body)

        fun itemAssert(variable: Enum<*>, title: Int, body: AngleAssertBuilder.() -> Unit) =
            variable.addAngleResult(title, body)

        fun addVariable(variable: Enum<*>, title: Int, body: AngleAssertBuilder.() -> Unit) =
            variable.addAngleResult(title, body)

        fun addAngleAssert(variableId: Enum<*>, labelRes: Int, body: AngleAssertBuilder.() -> Unit) =
            variableId.addAngleResult(labelRes, body)

        fun addAngle(variable: Enum<*>, title: Int, body: AngleAssertBuilder.() -> Unit) =
            variable.addAngleResult(title, body)

        /**
         * Lets a group block write VAR(R.string.title) { ... }.
         */
        operator fun Enum<*>.invoke(title: Int, body: AngleAssertBuilder.() -> Unit) = addAngleResult(title, body)

        /**
         * addResult and addCause under the argument names of the left side view.
         */
        fun AngleAssertBuilder.addResult(
            assertType: ExpressionAssertType,
            resultTitleId: Int,
            resultImageId: Int,
            skeletons: Enum<*>?
        ) = addCheckList(assertType, resultTitleId, resultImageId, skeletons)

        fun AngleAssertBuilder.addCause(assertType: ExpressionAssertType, causeId: Int, consequenceId: Int?) =
            addCauseConsequencesList(assertType, causeId, consequenceId)

        /**
         * Adds a segment result whose text shows the variable's value in centimetres; its type is
         * always NONE and its icon is always the camera drawable.
         */
        fun Enum<*>.showSegment(title: Int) {
            // Runs with a ValuesProvider receiver when the text is shown, so variableValue is read
            // at that time, not now.
            val textCentimeters: ValuesProvider.() -> String = {
                context.getString(
                    R.string.result_segment_in_centimeters,
                    DensityUtils.toCentimeters(variableValue)
                )
            }
            // The title is resolved now, unlike the value text.
            expressions.add(
                ExpressionResult.Segment(
                    context.getString(title),
                    variableId = this.name,
                    assertResult = AssertResult(
                        ExpressionAssertType.NONE,
                        textCentimeters,
                        R.drawable.ic_camera
                    )
                )
            )
        }

        /**
         * These names all add a segment result the same way.
         */
        fun addSegmentLength(segment: Enum<*>, title: Int) = segment.showSegment(title)

        fun addSegment(segment: Enum<*>, title: Int) = segment.showSegment(title)

        fun addSegmentDistance(segment: Enum<*>, labelRes: Int) = segment.showSegment(labelRes)

        /**
         * The foot constant's name becomes the variable id.
         */
        fun Feet.addFoot(title: Int) {
            expressions.add(
                ExpressionResult.Foot(
                    context.getString(title),
                    variableId = this.name
                )
            )
        }

        /**
         * Needs its own JVM name because the extension form has the same JVM signature.
         */
        @JvmName("addFootOf")
        fun addFoot(foot: Feet, title: Int) = foot.addFoot(title)

    }

    /**
     * Filled by the body of one angle result; GroupBuilder reads its fields afterwards.
     */
    class AngleAssertBuilder(
        val context: Context,
        val title: Int,
        val variableId: String,
        val initial: Float
    ) {
        /**
         * Checks and causes keep the order they were added in.
         */
        val checks = mutableListOf<AssertResult>()
        /**
         * Stays null unless setRiskAngle or one of its aliases is called.
         */
        var riskAngleId: String? = null
        /**
         * Holds 5.0f unless tolerance, threshold or questionLength is set.
         */
        var tolerance: Float = 5.0f
        val causesConsequences = mutableListOf<CausesConsequencesResult>()
        /**
         * Left null means GroupBuilder falls back to the variable id with NORMAL size.
         */
        var snippetParams: SnippetParams? = null

        /**
         * Both texts are looked up only when their lambdas run; a null textRes gives a null
         * consequence lambda.
         */
        fun addCauseConsequencesList(type: ExpressionAssertType,
                                     @StringRes causesTextRes: Int,
                                     @StringRes textRes: Int?) {
            causesConsequences += CausesConsequencesResult(
                expressionType = type,
                causesTextFunc = { context.getString(causesTextRes) },
                consequencesTextFunc = textRes?.let { { context.getString(it) } }
            )
        }

        /**
         * The title lookup is deferred in a lambda, and a null ideal is stored as an empty name.
         */
        fun addCheckList(assertType: ExpressionAssertType, @StringRes title: Int, @DrawableRes iconRes: Int, ideal: Enum<*>?) {
            checks += AssertResult(
                assertType,
                { context.getString(title) },
                iconRes,
                ideal?.name ?: ""
            )
        }

        /**
         * Each call replaces the snippet, so the last one wins.
         */
        fun setSnippet(snippetDotId: Enum<*>, type: SnippetSizeType = SnippetSizeType.NORMAL) {
            snippetParams = SnippetParams(
                dotId = snippetDotId.name,
                sizeType = type
            )
        }

        /**
         * The last call wins.
         */
        fun setRiskAngle(riskAngleId: Enum<*>) {
            this.riskAngleId = riskAngleId.name
        }

        /**
         * threshold and questionLength both read and write tolerance, so setting one changes what
         * the other returns.
         */
        var threshold: Float
            get() = tolerance
            set(value) {
                tolerance = value
            }

        var questionLength: Float
            get() = tolerance
            set(value) {
                tolerance = value
            }

        /**
         * The dot (or angle, pivoting on its middle dot) that the result's snippet is cut around.
         */
        fun setDot(dot: Enum<*>) = setSnippet(dot)

        /**
         * All these names set the snippet on a dot with NORMAL size.
         */
        fun setAnchor(dot: Enum<*>) = setSnippet(dot)

        fun setAnchorDot(dot: Enum<*>) = setSnippet(dot)

        fun withAnchor(dot: Enum<*>) = setSnippet(dot)

        fun anchorDot(dot: Enum<*>) = setSnippet(dot)

        fun anchorAt(dot: Enum<*>) = setSnippet(dot)

        fun anchor(dot: Enum<*>) = setSnippet(dot)

        fun atDot(dot: Enum<*>) = setSnippet(dot)

        fun addDot(dot: Enum<*>) = setSnippet(dot)

        fun withDot(dot: Enum<*>) = setSnippet(dot)

        fun alignTo(dot: Enum<*>) = setSnippet(dot)

        /**
         * These names set the snippet with a chosen size.
         */
        fun setDotAndSize(dot: Enum<*>, sizeType: SnippetSizeType) = setSnippet(dot, sizeType)

        fun setSnippetSize(dot: Enum<*>, sizeType: SnippetSizeType) = setSnippet(dot, sizeType)

        fun snippetSize(dot: Enum<*>, sizeType: SnippetSizeType) = setSnippet(dot, sizeType)

        fun withSnippet(dot: Enum<*>, sizeType: SnippetSizeType) = setSnippet(dot, sizeType)

        /**
         * The angle whose risk is drawn for this result.
         */
        fun setAngle(angle: Enum<*>) = setRiskAngle(angle)

        /**
         * These names set the risk angle the same way as setAngle.
         */
        fun withAngle(angle: Enum<*>) = setRiskAngle(angle)

        fun angle(angle: Enum<*>) = setRiskAngle(angle)

        fun measure(angle: Enum<*>) = setRiskAngle(angle)

        /**
         * One outcome of the check: its type, text, picture and the skeleton pose it shows.
         */
        fun addResult(
            expressionAssertType: ExpressionAssertType,
            nameResourceId: Int,
            descriptionResourceId: Int,
            imageResourceId: Enum<*>?
        ) = addCheckList(expressionAssertType, nameResourceId, descriptionResourceId, imageResourceId)

        /**
         * These names all add a check the same way as addCheckList.
         */
        fun addAssert(type: ExpressionAssertType, title: Int, iconRes: Int, ideal: Enum<*>?) =
            addCheckList(type, title, iconRes, ideal)

        fun addAssertion(type: ExpressionAssertType, title: Int, iconRes: Int, ideal: Enum<*>?) =
            addCheckList(type, title, iconRes, ideal)

        fun addCase(type: ExpressionAssertType, title: Int, iconRes: Int, ideal: Enum<*>?) =
            addCheckList(type, title, iconRes, ideal)

        fun addAngleValueInterval(type: ExpressionAssertType, title: Int, iconRes: Int, ideal: Enum<*>?) =
            addCheckList(type, title, iconRes, ideal)

        fun addSkeletonCase(case: ExpressionAssertType, name: Int, image: Int, skeletons: Enum<*>?) =
            addCheckList(case, name, image, skeletons)

        /**
         * The causes and consequences text shown when the check gives this type.
         */
        fun addCause(expressionAssertType: ExpressionAssertType, causeResourceId: Int, consequenceResourceId: Int?) =
            addCauseConsequencesList(expressionAssertType, causeResourceId, consequenceResourceId)

        fun addConsequence(case: ExpressionAssertType, image: Int, consequenceId: Int?) =
            addCauseConsequencesList(case, image, consequenceId)
    }
}

/**
 * Runs the block with a fresh PostureResultBuilder as receiver.
 */
fun createPostureResult(block: PostureResultBuilder.() -> Unit): PostureResultBuilder =
    PostureResultBuilder().apply(block)
