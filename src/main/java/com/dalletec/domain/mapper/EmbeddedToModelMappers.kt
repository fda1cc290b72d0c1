/*
 * Converts embedded posture values (size, point and segment measure) into domain model types, each
 * conversion registered as a TypeMapper in allMaps. A caller passes a MapperComposite to an
 * entry's func. The segment entry uses that composite to find the point entry by its exact class
 * pair, so nested points go through whichever point conversion the composite registers first.
 */
package com.dalletec.domain.mapper

import android.graphics.PointF
import app.posture.embedded.PointEmbedded as Point
import app.posture.embedded.SegmentsMeasureEmbedded as SegmentsMeasure2
import app.posture.embedded.SizeEmbedded as Size2
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.SegmentsMeasure

class EmbeddedToModelMappers : MapperComposite() {

    /**
     * The SegmentsMeasure entry resolves points through the composite it is given, not through
     * this list directly. If that composite has no Point-to-PointF entry, it throws
     * RuntimeException, and a null firstPoint or secondPoint throws NullPointerException.
     * centimetersPerPixel is copied unchanged.
     */
    override val allMaps :List<TypeMapper<*, *>> = listOf(
        TypeMapper(Size2::class, SizeF::class) { input, _ ->
            SizeF(input.width, input.height)
        },
        TypeMapper(Point::class, PointF::class) { input, _ ->
            PointF(input.x, input.y)
        },
        TypeMapper(SegmentsMeasure2::class, SegmentsMeasure::class) { it, mapper ->
            SegmentsMeasure(
                centimetersPerPixel = it.centimetersPerPixel,
                // find the registered mapper for this type pair
                firstDot = mapper.allMaps
                    .firstOrNull { typeMapper -> typeMapper.inputClass == Point::class && typeMapper.outputClass == PointF::class }
                    ?.let { typeMapper ->
                        @Suppress("UNCHECKED_CAST")
                        (typeMapper.func as (Point, MapperComposite) -> PointF).invoke(it.firstPoint!!, mapper)
                    }
                    ?: throw RuntimeException("Mapper error: ${Point::class.java.simpleName} to ${PointF::class.java.simpleName}"),
                secondDot = mapper.allMaps
                    .firstOrNull { typeMapper -> typeMapper.inputClass == Point::class && typeMapper.outputClass == PointF::class }
                    ?.let { typeMapper ->
                        @Suppress("UNCHECKED_CAST")
                        (typeMapper.func as (Point, MapperComposite) -> PointF).invoke(it.secondPoint!!, mapper)
                    }
                    ?: throw RuntimeException("Mapper error: ${Point::class.java.simpleName} to ${PointF::class.java.simpleName}"),

            )
        },
    )
}
