package app.dynamic2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a dynamics row deletes these rows, and through them their dynamic_analysis and
 * dynamic_component rows.
 */
@Entity(
    tableName = "dynamic_components",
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
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,

    @ColumnInfo(name = "feature_id")
    val featureId: String,

    @ColumnInfo(name = "position")
    val position: Int
)
