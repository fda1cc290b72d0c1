/*
 * Room table row holding the serialized map metadata of one analysis, linked through
 * analysis_key_value_id to a DynamicComponentsKeyValueEntity row.
 */
package app.dynamic2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import serializable.MapsMetadataSerializable

/**
 * The cascade deletes these rows when their key-value parent row is deleted.
 */
@Entity(
    tableName = "DynamicAnalysisEntity",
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
/**
 * The default id of 0 lets Room generate the key on insert.
 */
data class DynamicAnalysisEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @JvmField
    val id: Long = 0L,

    @ColumnInfo(name = "analysis_key_value_id")
    @JvmField
    val analysisKeyValueId: Long,

    @ColumnInfo(name = "maps_metadata")
    @JvmField
    val mapsMetadata: MapsMetadataSerializable
)
