/*
 * Reads yield postures with their relations, while writes take plain rows; insert is routed to
 * insertOrUpdate, so it overwrites too.
 */
package app.posture.db

import app.common.dao.BaseDao
import app.posture.data.PostureEntity
import app.posture.relation.PostureWithCauses

/**
 * Postures with their components and custom results. put keeps a stored row with the same id,
 * insertOrUpdate overwrites it.
 */
interface PostureDao : BaseDao<PostureWithCauses, PostureEntity> {
    suspend fun getAllByPatientId(patientId: String?): List<PostureWithCauses>

    fun insertOrUpdate(entity: PostureEntity)

    override fun insert(entity: PostureEntity) = insertOrUpdate(entity)
}
