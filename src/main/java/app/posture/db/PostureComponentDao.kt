/*
 * Batch writes only; the rows are read back as the components of PostureWithCauses, matched by
 * feature_id.
 */
package app.posture.db

import app.posture.data.PostureComponentEntity

/**
 * Components drawn on a posture. insertAll keeps stored rows with the same id, insertOrUpdateAll
 * overwrites them.
 */
interface PostureComponentDao {
    fun insertAll(entities: List<PostureComponentEntity>)

    fun insertOrUpdateAll(entities: List<PostureComponentEntity>)
}
