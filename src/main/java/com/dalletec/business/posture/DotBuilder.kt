/*
 * Gathers a view's dots in two maps keyed by enum name. dots holds anchor and reference dots built
 * from the names of other dots; dotPositions holds labelled positions that
 * PostureInfoBuilder.build turns into Dot entries with their label strings looked up. build copies
 * dots first and then dotPositions, so when both maps have the same name, the positioned dot wins.
 * In either map, a repeated name replaces the earlier entry.
 */
package com.dalletec.business.posture

import android.graphics.PointF
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dalletec.domain.posture.AnchorDot
import com.dalletec.domain.posture.Dot
import com.dalletec.domain.posture.DotReference
import com.dalletec.domain.posture.ReferenceDot

class DotBuilder {
    val dots = LinkedHashMap<String, Dot>()
    val dotPositions = LinkedHashMap<String, DotPosition2>()

    /**
     * With no dotIds, the anchor gets an empty list.
     */
    fun addAnchorDot(dotId: Enum<*>, vararg dotIds: Enum<*>) {
        dots[dotId.name] = AnchorDot(dotId.name, dotIds.map { it.name })
    }

    /**
     * An anchor on a single dot sits where that dot is.
     */
    fun addAnchorDot(dot: Enum<*>, parent: Enum<*>) {
        // A call with exactly two arguments resolves to this overload rather than the vararg one.
        dots[dot.name] = AnchorDot(dot.name, listOf(parent.name))
    }

    fun addReferenceDot(
        dot: Enum<*>,
        parent: Enum<*>,
        reference: DotReference,
        visibleInResult: Boolean
    ) {
        dots[dot.name] = ReferenceDot(
            dot.name,
            parent.name,
            reference,
            visibleInResult
        )
    }

    fun addReference(dot: Enum<*>, parent: Enum<*>, reference: DotReference, visibleInResult: Boolean) =
        addReferenceDot(dot, parent, reference, visibleInResult)


    /**
     * A null point stays null here; build later gives such a dot the position (-1, -1).
     */
    fun addPointDot(id: Enum<*>, @StringRes nameRes: Int, pointF: PointF?) {
        putPositionDot(id, nameRes, pointF, null)
    }


    /**
     * The pixel values are converted to floats, so (10, 20) becomes PointF(10f, 20f).
     */
    fun addPixelDot(dotId: Enum<*>, @StringRes labelStringRes: Int, x: Int, y: Int) {
        putPositionDot(dotId, labelStringRes, PointF(x.toFloat(), y.toFloat()), null)
    }

    /**
     * Lets a dots block write ID(R.string.label, x, y) to add a pixel dot.
     */
    operator fun Enum<*>.invoke(@StringRes nameRes: Int, x: Int, y: Int) = addPixelDot(this, nameRes, x, y)

    /**
     * The grid position of a dot: x across the photo, y down it.
     */
    fun createPosture(anteroPosteriorScore: Int, lateralScore: Int) =
        PointF(anteroPosteriorScore.toFloat(), lateralScore.toFloat())


    /**
     * Every positioned dot is stored with a null iconRes.
     */
    fun putPositionDot(id: Enum<*>, nameRes: Int, point: PointF?, iconRes: Int?) {
        dotPositions[id.name] = DotPosition2(id.name, nameRes, null, point)
    }


    /**
     * Keeps the label as a string resource id, which build resolves once a Context is known.
     */
    class DotPosition2(
        val id: String,
        @StringRes val nameRes: Int,
        @DrawableRes val iconRes: Int?,
        val point: PointF?,
    )

}

/**
 * Runs the block with a fresh DotBuilder as receiver.
 */
fun createDots(block: DotBuilder.() -> Unit): DotBuilder = DotBuilder().apply(block)
