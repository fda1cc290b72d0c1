package com.dalletec.domain.mapper

import app.posture.relation.PostureWithCauses
import app.posture.embedded.SizeEmbedded as Size2
import com.dalletec.domain.model.PossibleCausesAndConsequence
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.PostureModel

/**
 * Size2 to SizeF is not registered here, so the composite passed in must supply it for
 * containerSize.
 */
class EntityToModelMappers : MapperComposite() {

    /**
     * Throws NullPointerException when cameraMetadata is null. For a repeated resultKey the last
     * custom result wins, and no custom results give an empty map.
     */
    override val allMaps: List<TypeMapper<*, *>> = listOf(
        TypeMapper(PostureWithCauses::class, PostureModel::class) { it, mapper ->
            PostureModel(
                id = it.posture.id,
                pointsSerialization = it.posture.pointsInfo.requirePoints(),
                pointsInfo = it.posture.pointsIdSelected,
                deleted = it.posture.deleted,
                measure = it.posture.cameraMetadata!!,
                footMeasure = it.posture.footMetadata,
                possibleCausesAndConsequences = it.customResults.associate { result ->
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
