/*
 * A canvas component that keeps shapes in named groups and reports itself as a CIRCLE model with
 * no items. shapesByGroup is never filled here, so its contents come from whoever holds the
 * component. getShapes flattens the groups again on every call, so a read always reflects the
 * current groups. The companion converts fixed dp sizes to pixels once.
 */
package com.dalletec.domain.posture.component.model3d

import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentType
import shapes.CanvasShape

/**
 * Keeps shapes in named groups and flattens them on read.
 */
class CircleComponent(
    val manager: PostureEvaluator,
) : CanvasComponent() {
    /**
     * Insertion-ordered, so flattened keys come out group by group, in the order the groups were
     * added.
     */
    val shapesByGroup = linkedMapOf<String, List<CanvasShape>>()

    /**
     * Builds nothing; shapes exist only through shapesByGroup.
     */
    override fun initShapes() {}

    override fun toComponentModel(): ComponentModel? {
        // Reports an empty item list, so the grouped shapes are not carried into the model.
        return ComponentModel(emptyList(), ComponentType.CIRCLE)
    }

    /**
     * Builds a fresh map on each call, keyed by prefix plus index: group "arc" with two items
     * gives "arc0" and "arc1". When keys collide, as "a1" with index 0 and "a" with index 10 do,
     * the later entry is kept.
     */
    override fun getShapes(): Map<String, CanvasShape> {
        val shapes = linkedMapOf<String, CanvasShape>()
        val map = linkedMapOf<String, CanvasShape>()
        shapesByGroup.forEach { (prefix, items) ->
            items.forEachIndexed { index, item ->
                map["$prefix$index"] = item
            }
        }
        shapes.putAll(map)
        return shapes
    }

    companion object {
        /**
         * Computed once, when the companion is first loaded, through DensityUtils at that moment.
         */
        val DOT_SIZE = DensityUtils.dpToPx(20f)
        val ARC_SIZE = DensityUtils.dpToPx(100f)
        val LABEL_OFFSET = DensityUtils.dpToPx(12f)
        val MIN_STROKE = DensityUtils.dpToPx(1f)
        val STROKE_STEP = DensityUtils.dpToPx(1f)
        val RADIUS_STEP = DensityUtils.dpToPx(40f)
    }
}
