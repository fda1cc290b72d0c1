package app.dynamic2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.dalletec.domain.posture.component.ComponentType
import serializable.MapsMetadataSerializable
import serializable.PointsInfoSerializable

/**
 * Deleting the parent dynamic_components row also deletes this component row.
 */
@Entity(
    tableName = "dynamic_component",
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
data class DynamicComponentEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,

    @ColumnInfo(name = "component_key_value_id")
    val componentKeyValueId: Long,

    @ColumnInfo(name = "type")
    val type: ComponentType,

    @ColumnInfo(name = "color")
    val colorInt: Int?,

    @ColumnInfo(name = "maps_metadata")
    val mapsMetadata: MapsMetadataSerializable?,

    val name: String?,

    @ColumnInfo(typeAffinity = ColumnInfo.BLOB)
    val pointsInfo: PointsInfoSerializable,
)
