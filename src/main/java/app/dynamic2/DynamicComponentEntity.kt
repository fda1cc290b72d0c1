/*
 * Room table row for one component of a dynamic record: its ComponentType, optional colour,
 * optional map metadata, optional name and points info. Each row is attached by
 * component_key_value_id to a DynamicComponentsKeyValueEntity row.
 */
package app.dynamic2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.dalletec.domain.posture.component.ComponentType
import serializable.MapsMetadataSerializable
import serializable.PointsInfoSerializable

/**
 * These rows are removed through the cascade when their key-value parent row is deleted.
 */
@Entity(
    tableName = "DynamicComponentEntity",
    foreignKeys = [ ForeignKey(
        entity = DynamicComponentsKeyValueEntity::class,
        parentColumns = arrayOf(
            "id"
        ),
        childColumns = arrayOf(
            "component_key_value_id"
        ),
        onDelete = ForeignKey.CASCADE)]
)
/**
 * With the default id of 0, Room generates the key on insert. name has no ColumnInfo, so Room
 * names its column after the field.
 */
data class DynamicComponentEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @JvmField
    val id: Long = 0,

    @ColumnInfo(name = "component_key_value_id")
    @JvmField
    val componentKeyValueId: Long,

    @ColumnInfo(name = "type")
    @JvmField
    val type: ComponentType,

    @ColumnInfo(name = "color_int")
    @JvmField
    val colorInt: Int?,

    @ColumnInfo(name = "maps_metadata")
    @JvmField
    val mapsMetadata: MapsMetadataSerializable?,

    @JvmField
    val name: String?,

    @ColumnInfo(name = "points_info")
    @JvmField
    val pointsInfo: PointsInfoSerializable,
)
