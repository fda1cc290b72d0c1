/*
 * Row that component and analysis rows point to, belonging to the DynamicEntity whose id equals
 * feature_id.
 */
package app.dynamic2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a DynamicEntity deletes its rows here, and that cascades on to their components and
 * analyses.
 */
@Entity(
    tableName = "DynamicComponentsKeyValueEntity",
    foreignKeys = [ ForeignKey(
        entity = DynamicEntity::class,
        parentColumns = arrayOf(
            "id"
        ),
        childColumns = arrayOf(
            "feature_id"
        ),
        onDelete = ForeignKey.CASCADE)]
)
data class DynamicComponentsKeyValueEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @JvmField
    val id: Long,

    @ColumnInfo(name = "feature_id")
    @JvmField
    val featureId: String,

    @ColumnInfo(name = "position")
    @JvmField
    val position: Int
)
