/*
 * Offers batch writes only, each over a whole list; the rows are read back as the customResults of
 * PostureWithCauses.
 */
package app.posture.db

import app.posture.result.CustomResultEntity

/**
 * Possible causes and consequences saved with a posture. insertAll keeps stored rows with the same
 * id, insertOrUpdateAll overwrites them.
 */
interface CustomResultDao {
    fun insertAll(entities: List<CustomResultEntity>)

    fun insertOrUpdateAll(entities: List<CustomResultEntity>)
}
