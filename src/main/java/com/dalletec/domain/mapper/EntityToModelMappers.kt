/*
 * Builds a PostureModel from a posture row joined with its custom results, flattening the nested
 * camera, foot and segment metadata into model fields. Only the container size is converted
 * through the passed composite. Segment points and the other fields are copied inline, and the
 * result map is built from the related result rows.
 */
package com.dalletec.domain.mapper

import app.posture.relation.PostureWithCauses
import app.posture.embedded.SizeEmbedded as Size2
import com.dalletec.domain.model.PossibleCausesAndConsequence
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.SegmentsMeasure
import android.graphics.PointF
import mapper.toMo

/**
 * Holds a single entry, which converts PostureWithCauses to PostureModel.
 */
class EntityToModelMappers : MapperComposite() {

    /**
     * cameraMetadata must be non-null, or !! throws. A missing footMetadata gives null foot
     * angles, and a present segmentMeasure needs both points. Duplicate resultKey values keep the
     * last row, because associate overwrites earlier keys. This list has no Size2-to-SizeF entry,
     * so the composite passed in must register one, as EmbeddedToModelMappers does, or mapping
     * throws RuntimeException.
     */
    override val allMaps: List<TypeMapper<*, *>> = listOf(
        TypeMapper(PostureWithCauses::class, PostureModel::class) { it, mapper ->
            PostureModel(
                id = it.posture.id,
                dotsPosition = it.posture.pointsInfo.toMo(),
                dotsIdSelected = it.posture.pointsIdSelected?.allPoints,
                deleted = it.posture.deleted,
                pitchAngle = it.posture.cameraMetadata!!.pitchAngle,
                alignmentMechanismOn = it.posture.cameraMetadata.alignmentMechanismOn,
                leftFeetAngle = it.posture.footMetadata?.leftFeetAngle,
                rightFeetAngle = it.posture.footMetadata?.rightFeetAngle,
                photoFilename = it.posture.filename,
                displayName = it.posture.displayName,
                observations = it.posture.observations,
                segmentMeasure = it.posture.segmentMeasure?.let { m -> SegmentsMeasure(firstDot = PointF(m.firstPoint!!.x, m.firstPoint.y), secondDot = PointF(m.secondPoint!!.x, m.secondPoint.y), centimetersPerPixel = m.centimetersPerPixel) },
                dateCreated = it.posture.dateCreated,
                dateUpdated = it.posture.dateUpdated,
                shouldSync = it.posture.shouldSync,
                shouldDelete = it.posture.shouldDelete,
                shouldDownloadPhoto = it.posture.shouldDownloadFile,
                customResults = it.customResults.associate { result ->
                    result.resultKey to PossibleCausesAndConsequence(result.possibleCauses, result.consequences)
                },
                patientId = it.posture.patientId,
                featureId = it.posture.featureId,
                // find the registered mapper for this type pair
                containerSize = mapper.allMaps
                    .firstOrNull { typeMapper -> typeMapper.inputClass == Size2::class && typeMapper.outputClass == SizeF::class }
                    ?.let { typeMapper ->
                        @Suppress("UNCHECKED_CAST")
                        (typeMapper.func as (Size2, MapperComposite) -> SizeF).invoke(it.posture.containerSize, mapper)
                    }
                    ?: throw RuntimeException("Mapper error: ${Size2::class.java.simpleName} to ${SizeF::class.java.simpleName}"),
            )
        },
    )

}
