package app.dynamic2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import serializable.MapsMetadataSerializable

/**
 * Deleting the dynamic_components row that analysis_key_value_id points to also deletes this
 * analysis row.
 */
@Entity(
    tableName = "dynamic_analysis",
    foreignKeys = [ ForeignKey(
        entity = DynamicComponentsKeyValueEntity::class,
        parentColumns = arrayOf(
            "id"
        ),
        childColumns = arrayOf(
            "analysis_key_value_id"
        ),
        onDelete = ForeignKey.CASCADE)]
)
data class DynamicAnalysisEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long = 0L,

    @ColumnInfo(name = "analysis_key_value_id")
    val analysisKeyValueId: Long,

    @ColumnInfo(name = "maps_metadata")
    val mapsMetadata: MapsMetadataSerializable
)
