/*
 * Turns domain size, point and segment-measure values back into their embedded forms, reversing
 * EmbeddedToModelMappers entry by entry. Entries are looked up by exact input and output class.
 * The segment entry relies on the composite it receives for its point conversion, so passing this
 * same instance keeps the lookup within this list.
 */
package com.dalletec.domain.mapper

import android.graphics.PointF
import app.posture.embedded.PointEmbedded as Point
import app.posture.embedded.SegmentsMeasureEmbedded as SegmentsMeasure2
import app.posture.embedded.SizeEmbedded as Size2
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.SegmentsMeasure

/**
 * firstDot and secondDot are converted for SegmentsMeasure2, through the PointF to Point entry found in the
 * passed composite.
 */
class ModelToEmbeddedMapper : MapperComposite() {

    /**
     * Coordinates are copied, not scaled: a dot at (12.5, 40.0) becomes a Point at (12.5, 40.0),
     * and centimetersPerPixel passes through unchanged. The size entry ignores its composite
     * argument. Each point lookup scans allMaps on its own, and firstOrNull means an earlier
     * PointF-to-Point entry in the composite wins over a later one.
     */
    override val allMaps: List<TypeMapper<*, *>> = listOf(
        TypeMapper(SizeF::class, Size2::class) { it, composite ->
            Size2(it.width, it.height)
        },
        TypeMapper(PointF::class, Point::class) { input, _ ->
            Point(input.x, input.y)
        },
        TypeMapper(SegmentsMeasure::class, SegmentsMeasure2::class) { it, mapper ->
            SegmentsMeasure2(
                centimetersPerPixel = it.centimetersPerPixel,
                // find the registered mapper for this type pair
                firstPoint = mapper.allMaps
                    .firstOrNull { typeMapper -> typeMapper.inputClass == PointF::class && typeMapper.outputClass == Point::class }
                    ?.let { typeMapper ->
                        @Suppress("UNCHECKED_CAST")
                        (typeMapper.func as (PointF, MapperComposite) -> Point).invoke(it.firstDot, mapper)
                    }
                    ?: throw RuntimeException("Mapper error: ${PointF::class.java.simpleName} to ${Point::class.java.simpleName}"),
                secondPoint = mapper.allMaps
                    .firstOrNull { typeMapper -> typeMapper.inputClass == PointF::class && typeMapper.outputClass == Point::class }
                    ?.let { typeMapper ->
                        @Suppress("UNCHECKED_CAST")
                        (typeMapper.func as (PointF, MapperComposite) -> Point).invoke(it.secondDot, mapper)
                    }
                    ?: throw RuntimeException("Mapper error: ${PointF::class.java.simpleName} to ${Point::class.java.simpleName}"),

                )
        },
    )
}
