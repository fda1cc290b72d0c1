package summary

import androidx.room.Embedded
import androidx.room.Relation
import app.dynamic2.DynamicComponentsKeyValueEntity
import app.dynamic2.DynamicEntity

/**
 * A DynamicEntity row with its key-value rows (one per video position), each with its components
 * and analysis states.
 */
data class DynamicFeatureSummary(
    @Embedded
    val entity: DynamicEntity,
    @Relation(
        entity = DynamicComponentsKeyValueEntity::class,
        parentColumn = "id",
        entityColumn = "feature_id",
    )
    val positions: List<DynamicComponentsKeyValueSummary>,
)
