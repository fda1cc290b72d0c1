package com.dalletec.domain.mapper

import app.posture.data.PostureEntity
import app.posture.embedded.SizeEmbedded as Size2
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.PostureModel

/**
 * SizeF to Size2 is not registered here; the composite passed in must supply it, or mapping throws
 * RuntimeException.
 */
class ModelToEntityMappers : MapperComposite() {
    /**
     * Only id, deleted, featureId, patientId and containerSize are passed to PostureEntity.
     */
    override val allMaps: List<TypeMapper<*, *>> = listOf(
        TypeMapper(PostureModel::class, PostureEntity::class) { it, mapper ->
            PostureEntity(
                id = it.id,
                deleted = it.deleted,
                featureId = it.featureId,
                patientId = it.patientId,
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
