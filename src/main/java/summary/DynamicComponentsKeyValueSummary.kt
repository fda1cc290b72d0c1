package summary

import androidx.room.Embedded
import androidx.room.Relation
import app.dynamic2.DynamicAnalysisEntity
import app.dynamic2.DynamicComponentEntity
import app.dynamic2.DynamicComponentsKeyValueEntity

/**
 * One key-value row of a dynamic analysis (a video position) with the components drawn there and
 * the analysis states saved there.
 */
data class DynamicComponentsKeyValueSummary(
    @Embedded
    val keyValue: DynamicComponentsKeyValueEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "component_key_value_id",
    )
    val components: List<DynamicComponentEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "analysis_key_value_id",
    )
    val analyses: List<DynamicAnalysisEntity>,
)
