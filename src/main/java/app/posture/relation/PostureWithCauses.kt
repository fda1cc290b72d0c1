package app.posture.relation

import androidx.room.Embedded
import androidx.room.Relation
import app.posture.data.PostureComponentEntity
import app.posture.data.PostureEntity
import app.posture.result.CustomResultEntity

/**
 * A PostureEntity row with its components and its custom results (possible causes and
 * consequences).
 */
data class PostureWithCauses(
    @Embedded
    val posture: PostureEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "feature_id",
    )
    val components: List<PostureComponentEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "feature_id",
    )
    val customResults: List<CustomResultEntity>,
)
