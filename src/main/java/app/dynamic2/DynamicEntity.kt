/*
 * Room table row for one dynamic record of a patient, with its file name, display name, body side,
 * creation and update times and sync flags. It is the root that key-value rows reference through
 * feature_id, so deleting it cascades down.
 */
package app.dynamic2

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.posture.embedded.SizeEmbedded as Size2
import com.dalletec.domain.model.BodySide

/**
 * The string id is the primary key and is not generated, so callers must supply it.
 */
@Entity(
    tableName = "DynamicEntity",
)
/**
 * containerSize is stored as flattened columns whose names start with container_size_.
 */
data class DynamicEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "deleted")
    val deleted: Boolean,
    @ColumnInfo(name = "patient_id")
    val patientId: String,
    @Embedded(prefix = "container_size_")
    val containerSize: Size2,
    @ColumnInfo(name = "filename")
    val filename: String,
    @ColumnInfo(name = "bodySide")
    val bodySide: BodySide?,
    @ColumnInfo(name = "maxRulerProgress")
    val maxRulerProgress: Int,
    @ColumnInfo(name = "display_name")
    val displayName: String,
    @ColumnInfo(name = "date_created")
    val dateCreated: Long,
    @ColumnInfo(name = "date_updated")
    val dateUpdated: Long,
    @ColumnInfo(name = "should_sync")
    val shouldSync: Boolean,
    @ColumnInfo(name = "should_delete")
    val shouldDelete: Boolean,
    @ColumnInfo(name = "should_download_file")
    val shouldDownloadFile: Boolean,

)
