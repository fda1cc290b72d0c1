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
    var groupBuilders = mutableListOf<GroupBuilder>()

    /**
     * Reads the outer builder's lateinit context, so this only works after build has assigned it.
     * Groups are kept in call order.
     */
    fun PostureInfoBuilder.addGroup(label: Int, body: GroupBuilder.() -> Unit) {
        val groupBuilder = GroupBuilder(context, label)
        // Body runs before the add, so the group is fully populated when appended.
        groupBuilder.body()
        groupBuilders.add(groupBuilder)
    }

    class ContextHolder {
        lateinit var context: Context
    }

    class GroupBuilder(
        val context: Context,
        val label: Int
    ) {
        var expressions = mutableListOf<ExpressionResult>()

        /**
         * The receiver enum's name becomes the variable id, and initial is always 0 here.
         */
        fun Enum<*>.addAngleResult(title: Int, body: AngleAssertBuilder.() -> Unit) {
           val anglePart =  AngleAssertBuilder(context, title, this.name, initial = 0f)
            anglePart.body()
            // The title is resolved to a string at this point. Without setSnippet, the snippet
            // falls back to the angle's own id at NORMAL size.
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
         * Adds a segment with no assert type. Its text is a lambda over ValuesProvider, so the
         * centimetre value is computed when shown, not when built.
         */
        fun Enum<*>.showSegment(title: Int) {
            val textCentimeters: ValuesProvider.() -> String = {
                context.getString(
                    R.string.result_segment_in_centimeters,
                    DensityUtils.toCentimeters(variableValue)
                )
            }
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
         * Foot entries carry only a resolved title and the Feet constant's name.
         */
        fun Feet.addFoot(title: Int) {
            expressions.add(
                ExpressionResult.Foot(
                    context.getString(title),
                    variableId = this.name
                )
            )
        }

    }

    /**
     * Collects checks, causes and snippet for one angle. Tolerance defaults to 5, and riskAngleId
     * and snippetParams stay null unless set.
     */
    class AngleAssertBuilder(
        val context: Context,
        val title: Int,
        val variableId: String,
        val initial: Float
    ) {
        val checks = mutableListOf<AssertResult>()
        var riskAngleId: String? = null
        var tolerance: Float = 5.0f
        val causesConsequences = mutableListOf<CausesConsequencesResult>()
        var snippetParams: SnippetParams? = null

        fun addCauseConsequencesList(type: ExpressionAssertType,
                                     @StringRes causesTextRes: Int,
                                     @StringRes textRes: Int?) {
            // Texts are looked up lazily through lambdas. A null textRes gives a null text, not a
            // lambda.
            causesConsequences += CausesConsequencesResult(
                type = type,
                textAssert = { context.getString(causesTextRes) },
                text = textRes?.let { { context.getString(it) } }
            )
        }

        fun addCheckList(assertType: ExpressionAssertType, @StringRes title: Int, @DrawableRes iconRes: Int, ideal: Enum<*>?) {
            checks += AssertResult(
                assertType,
                { context.getString(title) },
                iconRes,
                ideal?.name ?: ""
            )
        }

        /**
         * Keeps only the enum's name as the dot id.
         */
        fun setSnippet(snippetDotId: Enum<*>, type: SnippetSizeType = SnippetSizeType.NORMAL) {
            snippetParams = SnippetParams(
                dotId = snippetDotId.name,
                size = type
            )
        }

        fun setRiskAngle(riskAngleId: Enum<*>) {
            // Stores the enum's name, not the enum itself.
            this.riskAngleId = riskAngleId.name
        }
    }
}
