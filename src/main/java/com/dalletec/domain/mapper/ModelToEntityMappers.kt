/*
 * Builds a PostureEntity for storage from a PostureModel, nesting flat model fields into camera,
 * foot and segment metadata and wrapping dot data in serializable holders. Only the container size
 * goes through the passed composite, which must supply a SizeF-to-Size2 entry such as the one in
 * ModelToEmbeddedMapper. Everything else is converted inline.
 */
package com.dalletec.domain.mapper

import app.posture.data.PostureEntity
import app.posture.embedded.CameraMetadataEmbedded as CameraMetadata
import app.posture.embedded.FootMetadataEmbedded as FootMetadata
import app.posture.embedded.PointEmbedded as Point
import app.posture.embedded.SegmentsMeasureEmbedded as SegmentsMeasure2
import serializable.PointInfoSerializable
import serializable.PointsInfoSerializable
import serializable.PointsSerialization
import app.posture.embedded.SizeEmbedded as Size2
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.PostureModel

/**
 * cameraMetadata and footMetadata are always created, even when both foot angles are null. So an
 * entity with no foot metadata comes back as FootMetadata(null, null) after a round trip through
 * EntityToModelMappers. A null dotsIdSelected or segmentMeasure stays null, and each dot keeps its
 * dotId with x and y copied as they are. Without a SizeF-to-Size2 entry in the composite, the call
 * throws RuntimeException naming both classes.
 */
class ModelToEntityMappers : MapperComposite() {
    /**
     * Components and custom results are not part of the entity.
     */
    override val allMaps: List<TypeMapper<*, *>> = listOf(
        TypeMapper(PostureModel::class, PostureEntity::class) { it, mapper ->
            PostureEntity(
                id = it.id,
                deleted = it.deleted,
                featureId = it.featureId,
                patientId = it.patientId,
                pointsIdSelected = it.dotsIdSelected?.let { ids -> PointsSerialization(ids) },
                pointsInfo = PointsInfoSerializable(it.dotsPosition.map { dot -> PointInfoSerializable(dot.dotId, dot.pointF.x, dot.pointF.y) }),
                cameraMetadata = CameraMetadata(it.pitchAngle, it.alignmentMechanismOn),
                footMetadata = FootMetadata(it.leftFeetAngle, it.rightFeetAngle),
                segmentMeasure = it.segmentMeasure?.let { m -> SegmentsMeasure2(firstPoint = Point(m.firstDot.x, m.firstDot.y), secondPoint = Point(m.secondDot.x, m.secondDot.y), centimetersPerPixel = m.centimetersPerPixel) },
                filename = it.photoFilename,
                displayName = it.displayName,
                observations = it.observations,
                dateCreated = it.dateCreated,
                dateUpdated = it.dateUpdated,
                shouldSync = it.shouldSync,
                shouldDelete = it.shouldDelete,
                shouldDownloadFile = it.shouldDownloadPhoto,
                // find the registered mapper for this type pair
                containerSize = mapper.allMaps
                    .firstOrNull { typeMapper -> typeMapper.inputClass == SizeF::class && typeMapper.outputClass == Size2::class }
                    ?.let { typeMapper ->
                        @Suppress("UNCHECKED_CAST")
                        (typeMapper.func as (SizeF, MapperComposite) -> Size2).invoke(it.containerSize, mapper)
                    }
                    ?: throw RuntimeException("Mapper error: ${SizeF::class.java.simpleName} to ${Size2::class.java.simpleName}"),
            )
        },
    )
}
