/*
 * Maps posture records between Kotlin objects and a 25-column PostureEntity table, on top of
 * Room's runtime helpers, and attaches two child lists to every posture it reads. Writes use two
 * insertion adapters that bind the same 25 parameters and differ only in their conflict clause,
 * plus one shared statement that empties the table. Each reader runs its SELECT inside a
 * transaction and walks the cursor once to collect posture ids. It passes those id maps to
 * loadComponents and loadCustomResults, then rewinds and walks the cursor again to build one
 * PostureWithCauses per row. Text columns go through the converter fields, so a format change must
 * be made on the writing side and the reading side together.
 */
package app.posture.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.ArrayMap
import com.dalletec.database.converters.PointsSelectionConverter
import com.dalletec.database.converters.FeatureTypeConverter
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.posture.data.PostureComponentEntity
import app.posture.data.PostureEntity
import app.posture.embedded.CameraMetadataEmbedded as CameraMetadata
import app.posture.embedded.FootMetadataEmbedded as FootMetadata
import app.posture.embedded.PointEmbedded as Point
import app.posture.embedded.SegmentsMeasureEmbedded as SegmentsMeasure
import app.posture.embedded.SizeEmbedded as Size
import serializable.MapsMetadataSerializable as MapsMetadata
import serializable.PointsInfoSerializable as PointsMetadata
import serializable.PointsSerialization as PointsSelection
import app.posture.relation.PostureWithCauses
import app.posture.result.CustomResultEntity
import com.dalletec.database.converters.MapsComponentDataTypeConverter
import com.dalletec.database.converters.PointsInfoMapTypeConverter
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.component.ComponentType
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import com.dalletec.database.converters.MapsMetadataTypeConverter
import kotlinx.serialization.json.Json

/**
 * Every method runs against this RoomDatabase, using its transactions, pooled queries and shared
 * statements. The row mapping is written out separately in all seven readers, so a change to the
 * PostureEntity columns has to be carried into each reader's column lookups, both adapters' bind
 * methods and both insert queries.
 */
class PostureDaoImpl(val database: RoomDatabase) : PostureDao {
    /**
     * Used only by the readers, to turn the feature_type text back into a PostureFeatureId.
     * Neither adapter calls it, because they bind featureId.name directly, so what this converter
     * accepts and what name produces must stay in step.
     */
    val featureTypeConverter: FeatureTypeConverter = FeatureTypeConverter()
    /**
     * Used only on the reading side, for the points_id_selected column of each posture row. A NULL
     * column is passed to it as null, and its result becomes pointsIdSelected as it is.
     */
    val pointsSelectionConverter: PointsSelectionConverter = PointsSelectionConverter()
    /**
     * Shared by both directions and by two tables. It encodes points_info for both insert
     * adapters, decodes it in every posture reader, and also decodes the points_info column of
     * PostureComponentEntity rows in loadComponents, so both tables must hold the same text
     * layout.
     */
    val metadataConverter: PointsInfoMapTypeConverter = PointsInfoMapTypeConverter()
    val componentTypeConverter: MapsComponentDataTypeConverter = MapsComponentDataTypeConverter()
    /**
     * Decodes the maps_metadata text of component rows in loadComponents. Nothing in this class
     * writes that column.
     */
    val mapsMetadataConverter: MapsMetadataTypeConverter = MapsMetadataTypeConverter()

    /**
     * Insert path used by put. For each insert, EntityInsertionAdapter reuses one compiled
     * statement built from createQuery and calls bind to fill its 25 placeholders. With OR IGNORE,
     * a row that hits a constraint conflict is dropped by SQLite without an error, and the
     * existing row stays as it was.
     */
    val ignoreInsertAdapter: EntityInsertionAdapter<PostureEntity> =
        object : EntityInsertionAdapter<PostureEntity>(database) {
            // Parameter indices are 1-based and must follow the column list in createQuery
            // exactly: 1 id, 2 deleted, 3 feature_type, 4 patient_id, and so on up to 25
            // segment_measure_second_point_y. If a column moves in the query but its bind call
            // does not, values land in the wrong columns with no error.
            override fun bind(statement: SupportSQLiteStatement?, entity: PostureEntity) {
                // The overridden signature declares the statement nullable. requireNotNull throws
                // IllegalArgumentException if it ever is null, and it smart-casts the statement to
                // non-null for every bind below.
                requireNotNull(statement)
                // Every nullable text field follows the same two-way choice: a null property is
                // written as SQL NULL through bindNull, any other value through bindString. The
                // readers test isNull per column and turn NULL back into null.
                val _tmpId: String? = entity.id
                if (_tmpId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, _tmpId)
                }
                // Booleans are stored as INTEGER 1 or 0. The readers compare getInt with 0, so any
                // non-zero value in these columns reads back as true.
                val _tmp: Int = if (entity.deleted) 1 else 0
                statement.bindLong(2, _tmp.toLong())
                // The feature id is stored by its name text. Readers pass that text back to
                // featureTypeConverter.toFeatureId, so the stored name must be something that method
                // accepts.
                val _tmp_1: String? = entity.featureId.name
                if (_tmp_1 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmp_1)
                }
                // patient_id may be written as NULL here, but every reader applies !! to it. A
                // posture saved without a patient therefore makes any reader that selects its row
                // throw NullPointerException. getAllByPatientId never selects it, because its
                // equality test never matches NULL.
                val _tmpPatientId: String? = entity.patientId
                if (_tmpPatientId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpPatientId)
                }
                val _tmpPointsIdSelected: PointsSelection? = entity.pointsIdSelected
                val _tmp_2: String?
                if (_tmpPointsIdSelected != null) {
                    // Encoded with Json.Default here but decoded by pointsSelectionConverter.toPointsSelection on
                    // read, so both sides must agree on the JSON layout of PointsSelection. A null
                    // selection is written as SQL NULL, not as the JSON text "null".
                    _tmp_2 = Json.Default.encodeToString(PointsSelection.serializer(), _tmpPointsIdSelected)
                } else {
                    _tmp_2 = null
                }
                if (_tmp_2 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmp_2)
                }
                // Encoded by metadataConverter.fromPointsInfo; readers decode it with
                // metadataConverter.toPointsInfo from the same instance.
                val _tmp_3: String? = metadataConverter.fromPointsInfo(entity.pointsInfo)
                if (_tmp_3 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmp_3)
                }
                // filename and display_name may also be written as NULL, but the readers apply !!
                // to both. A posture needs both values set for any reader that selects its row to
                // return normally.
                val _tmpFilename: String? = entity.filename
                if (_tmpFilename == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpFilename)
                }
                val _tmpDisplayName: String? = entity.displayName
                if (_tmpDisplayName == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmpDisplayName)
                }
                // observations is the one free-text field that stays nullable on read, so a NULL
                // here round-trips as null without error.
                val _tmpObservations: String? = entity.observations
                if (_tmpObservations == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpObservations)
                }
                // Timestamps are bound as raw Long values. date_updated is the sort key of the
                // ordered readers, largest first, so a higher value places a posture earlier in
                // those lists.
                statement.bindLong(10, entity.dateCreated)
                statement.bindLong(11, entity.dateUpdated)
                // These three flags drive the reader filters. findRecent needs should_sync,
                // should_delete and deleted all 0. findAllList picks should_sync 1, and
                // findAllOrdered picks should_delete 1. findAllRecords leaves out rows with
                // should_delete or deleted set.
                val _tmp_4: Int = if (entity.shouldSync) 1 else 0
                statement.bindLong(12, _tmp_4.toLong())
                val _tmp_5: Int = if (entity.shouldDelete) 1 else 0
                statement.bindLong(13, _tmp_5.toLong())
                val _tmp_6: Int = if (entity.shouldDownloadFile) 1 else 0
                statement.bindLong(14, _tmp_6.toLong())
                // A null Size writes NULL into both width and height. On read, that pair becomes a
                // null Size, which the reader rejects with !!, so a readable row needs a container
                // size. Floats are widened to Double because SupportSQLiteStatement offers
                // bindDouble but no float bind.
                val _tmpContainerSize: Size? = entity.containerSize
                if (_tmpContainerSize != null) {
                    statement.bindDouble(15, _tmpContainerSize.width.toDouble())
                    statement.bindDouble(16, _tmpContainerSize.height.toDouble())
                } else {
                    // Every index is bound on every call, null or not, so no parameter carries a
                    // value over from an earlier use of the reused statement.
                    statement.bindNull(15)
                    statement.bindNull(16)
                }
                // When camera metadata is present, alignment is always written as 0 or 1 and never
                // NULL, so on read both camera columns are NULL only when the metadata was absent.
                // Pitch alone may be NULL. Example: a null pitch with alignment on is written as
                // (NULL, 1) and reads back as CameraMetadata(null, true).
                val _tmpCameraMetadata: CameraMetadata? = entity.cameraMetadata
                if (_tmpCameraMetadata != null) {
                    val _tmpPitchAngle: Float? = _tmpCameraMetadata.pitchAngle
                    if (_tmpPitchAngle == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindDouble(17, _tmpPitchAngle.toDouble())
                    }
                    val _tmp_7: Int = if (_tmpCameraMetadata.alignmentMechanismOn) 1 else 0
                    statement.bindLong(18, _tmp_7.toLong())
                } else {
                    statement.bindNull(17)
                    statement.bindNull(18)
                }
                // Foot metadata holds two angles that can each be null. FootMetadata(null, null)
                // is written as two NULLs, the same as an absent footMetadata, and both cases read
                // back as a null FootMetadata.
                val _tmpFootMetadata: FootMetadata? = entity.footMetadata
                if (_tmpFootMetadata != null) {
                    val _tmpLeftFeetAngle: Float? = _tmpFootMetadata.leftFeetAngle
                    if (_tmpLeftFeetAngle == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindDouble(19, _tmpLeftFeetAngle.toDouble())
                    }
                    val _tmpRightFeetAngle: Float? = _tmpFootMetadata.rightFeetAngle
                    if (_tmpRightFeetAngle != null) {
                        statement.bindDouble(20, _tmpRightFeetAngle.toDouble())
                    } else {
                        statement.bindNull(20)
                    }
                } else {
                    statement.bindNull(19)
                    statement.bindNull(20)
                }
                // centimeters_per_pixel is always written when segmentMeasure exists, so on read
                // the five segment columns are all NULL only when the measure was absent. Each
                // point is an x/y pair: a missing point writes two NULLs and reads back as a null
                // point.
                val _tmpSegmentMeasure: SegmentsMeasure? = entity.segmentMeasure
                if (_tmpSegmentMeasure != null) {
                    statement.bindDouble(21, _tmpSegmentMeasure.centimetersPerPixel.toDouble())
                    val _tmpFirstPoint: Point? = _tmpSegmentMeasure.firstPoint
                    if (_tmpFirstPoint != null) {
                        statement.bindDouble(22, _tmpFirstPoint.x.toDouble())
                        statement.bindDouble(23, _tmpFirstPoint.y.toDouble())
                    } else {
                        statement.bindNull(22)
                        statement.bindNull(23)
                    }
                    val _tmpSecondPoint: Point? = _tmpSegmentMeasure.secondPoint
                    if (_tmpSecondPoint != null) {
                        statement.bindDouble(24, _tmpSecondPoint.x.toDouble())
                        statement.bindDouble(25, _tmpSecondPoint.y.toDouble())
                    } else {
                        statement.bindNull(24)
                        statement.bindNull(25)
                    }
                } else {
                    statement.bindNull(21)
                    statement.bindNull(22)
                    statement.bindNull(23)
                    statement.bindNull(24)
                    statement.bindNull(25)
                }
            }

            // Lists 25 columns and 25 placeholders, and the order must match bind. The column
            // names, including foot_metadataleft_feet_angle and foot_metadataright_feet_angle as
            // spelled here, recur in every reader's lookups. Renaming one in only one place makes
            // the insert fail or the readers throw IllegalArgumentException from
            // getColumnIndexOrThrow.
            override fun createQuery(): String =
                "INSERT OR IGNORE INTO `PostureEntity` (`id`,`deleted`,`feature_type`,`patient_id`,`points_id_selected`,`points_info`,`filename`,`display_name`,`observations`,`date_created`,`date_updated`,`should_sync`,`should_delete`,`should_download_file`,`container_size_width`,`container_size_height`,`camera_metadata_pitch_angle`,`camera_metadata_alignment_mechanism_on`,`foot_metadataleft_feet_angle`,`foot_metadataright_feet_angle`,`segment_measure_centimeters_per_pixel`,`segment_measure_first_point_x`,`segment_measure_first_point_y`,`segment_measure_second_point_x`,`segment_measure_second_point_y`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }

    /**
     * Insert path used by insertOrUpdate. It binds exactly like ignoreInsertAdapter, and only the
     * conflict clause of its query differs. SQLite's OR REPLACE deletes the row that conflicts and
     * then inserts the new one, so nothing from the old row survives.
     */
    val replaceInsertAdapter: EntityInsertionAdapter<PostureEntity> =
        object : EntityInsertionAdapter<PostureEntity>(database) {
            // This bind repeats the one in ignoreInsertAdapter line for line. A change to the
            // column list has to be made in both, or put and insertOrUpdate will write different
            // layouts into the same table.
            override fun bind(statement: SupportSQLiteStatement?, entity: PostureEntity) {
                requireNotNull(statement)
                val _tmpId: String? = entity.id
                if (_tmpId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, _tmpId)
                }
                val _tmp: Int = if (entity.deleted) 1 else 0
                statement.bindLong(2, _tmp.toLong())
                val _tmp_1: String? = entity.featureId.name
                if (_tmp_1 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmp_1)
                }
                val _tmpPatientId: String? = entity.patientId
                if (_tmpPatientId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpPatientId)
                }
                val _tmpPointsIdSelected: PointsSelection? = entity.pointsIdSelected
                val _tmp_2: String?
                if (_tmpPointsIdSelected != null) {
                    _tmp_2 = Json.Default.encodeToString(PointsSelection.serializer(), _tmpPointsIdSelected)
                } else {
                    _tmp_2 = null
                }
                if (_tmp_2 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmp_2)
                }
                // The same converter instance encodes points_info here as in the ignore adapter,
                // so both insert paths store identical text for equal values.
                val _tmp_3: String? = metadataConverter.fromPointsInfo(entity.pointsInfo)
                if (_tmp_3 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmp_3)
                }
                val _tmpFilename: String? = entity.filename
                if (_tmpFilename == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpFilename)
                }
                val _tmpDisplayName: String? = entity.displayName
                if (_tmpDisplayName == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmpDisplayName)
                }
                val _tmpObservations: String? = entity.observations
                if (_tmpObservations == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpObservations)
                }
                // With OR REPLACE the stored date_updated becomes this entity's value even if it
                // is older. A replace can therefore move a posture backwards as well as forwards
                // in the date-ordered readers.
                statement.bindLong(10, entity.dateCreated)
                statement.bindLong(11, entity.dateUpdated)
                val _tmp_4: Int = if (entity.shouldSync) 1 else 0
                statement.bindLong(12, _tmp_4.toLong())
                val _tmp_5: Int = if (entity.shouldDelete) 1 else 0
                statement.bindLong(13, _tmp_5.toLong())
                val _tmp_6: Int = if (entity.shouldDownloadFile) 1 else 0
                statement.bindLong(14, _tmp_6.toLong())
                val _tmpContainerSize: Size? = entity.containerSize
                if (_tmpContainerSize != null) {
                    statement.bindDouble(15, _tmpContainerSize.width.toDouble())
                    statement.bindDouble(16, _tmpContainerSize.height.toDouble())
                } else {
                    statement.bindNull(15)
                    statement.bindNull(16)
                }
                val _tmpCameraMetadata: CameraMetadata? = entity.cameraMetadata
                if (_tmpCameraMetadata != null) {
                    val _tmpPitchAngle: Float? = _tmpCameraMetadata.pitchAngle
                    if (_tmpPitchAngle == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindDouble(17, _tmpPitchAngle.toDouble())
                    }
                    // alignmentMechanismOn is a non-null Boolean, so column 18 gets 0 or 1
                    // whenever camera metadata exists. Only an absent camera block leaves it NULL.
                    val _tmp_7: Int = if (_tmpCameraMetadata.alignmentMechanismOn) 1 else 0
                    statement.bindLong(18, _tmp_7.toLong())
                } else {
                    statement.bindNull(17)
                    statement.bindNull(18)
                }
                val _tmpFootMetadata: FootMetadata? = entity.footMetadata
                if (_tmpFootMetadata != null) {
                    val _tmpLeftFeetAngle: Float? = _tmpFootMetadata.leftFeetAngle
                    if (_tmpLeftFeetAngle == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindDouble(19, _tmpLeftFeetAngle.toDouble())
                    }
                    val _tmpRightFeetAngle: Float? = _tmpFootMetadata.rightFeetAngle
                    if (_tmpRightFeetAngle != null) {
                        statement.bindDouble(20, _tmpRightFeetAngle.toDouble())
                    } else {
                        statement.bindNull(20)
                    }
                } else {
                    statement.bindNull(19)
                    statement.bindNull(20)
                }
                val _tmpSegmentMeasure: SegmentsMeasure? = entity.segmentMeasure
                if (_tmpSegmentMeasure != null) {
                    statement.bindDouble(21, _tmpSegmentMeasure.centimetersPerPixel.toDouble())
                    val _tmpFirstPoint: Point? = _tmpSegmentMeasure.firstPoint
                    if (_tmpFirstPoint != null) {
                        statement.bindDouble(22, _tmpFirstPoint.x.toDouble())
                        statement.bindDouble(23, _tmpFirstPoint.y.toDouble())
                    } else {
                        statement.bindNull(22)
                        statement.bindNull(23)
                    }
                    val _tmpSecondPoint: Point? = _tmpSegmentMeasure.secondPoint
                    if (_tmpSecondPoint != null) {
                        statement.bindDouble(24, _tmpSecondPoint.x.toDouble())
                        statement.bindDouble(25, _tmpSecondPoint.y.toDouble())
                    } else {
                        statement.bindNull(24)
                        statement.bindNull(25)
                    }
                } else {
                    statement.bindNull(21)
                    statement.bindNull(22)
                    statement.bindNull(23)
                    statement.bindNull(24)
                    statement.bindNull(25)
                }
            }

            // Same column list, order and placeholder count as the ignore adapter's query; only OR
            // REPLACE differs.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `PostureEntity` (`id`,`deleted`,`feature_type`,`patient_id`,`points_id_selected`,`points_info`,`filename`,`display_name`,`observations`,`date_created`,`date_updated`,`should_sync`,`should_delete`,`should_download_file`,`container_size_width`,`container_size_height`,`camera_metadata_pitch_angle`,`camera_metadata_alignment_mechanism_on`,`foot_metadataleft_feet_angle`,`foot_metadataright_feet_angle`,`segment_measure_centimeters_per_pixel`,`segment_measure_first_point_x`,`segment_measure_first_point_y`,`segment_measure_second_point_x`,`segment_measure_second_point_y`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }

    init {
        AtomicBoolean(false)
    }

    /**
     * A shared statement: acquire hands out the one compiled DELETE, and release must follow each
     * use so later calls can reuse it. It has no WHERE clause, so it removes every PostureEntity
     * row. Through this statement alone, the two child tables are left untouched.
     */
    val clearStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM PostureEntity"
    }

    /**
     * The only suspending reader. It prepares the query and binds the argument on the caller's
     * side, then Room runs the Callable with its transaction flag set. Room cancels the running
     * query through the CancellationSignal if the calling coroutine is cancelled. The result holds
     * this patient's postures, newest date_updated first, each with its component and
     * custom-result lists.
     */
    override suspend fun getAllByPatientId(patientId: String?): List<PostureWithCauses> {
        // The query uses patient_id = ? rather than IS ?. Rows with equal date_updated values come
        // back in no defined order relative to each other.
        val _sql = "SELECT * FROM PostureEntity WHERE patient_id = ? ORDER BY date_updated DESC"
        // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument. release, in
        // the inner finally, returns it to the pool, and it must not be used after that.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        // A null patientId is bound as NULL. In SQL, patient_id = NULL is never true, so such a
        // call returns an empty list and not postures without a patient.
        if (patientId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, patientId)
        }
        // This signal goes only to CoroutinesRoom.execute, which ties it to coroutine
        // cancellation. The query call inside the Callable gets null for its own signal argument.
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, true, _cancellationSignal, object : Callable<List<PostureWithCauses>> {
            override fun call(): List<PostureWithCauses> {
                // The explicit transaction makes the parent SELECT and the two child SELECTs see
                // the same database state. Only setTransactionSuccessful before endTransaction
                // commits it, and an exception anywhere between them rolls it back.
                database.beginTransaction()
                try {
                    // The lookups below find columns by name, so SELECT * works whatever the
                    // table's column order, as long as each named column exists.
                    val _cursor: Cursor = query(database, _statement, true, null)
                    try {
                        // Each lookup throws IllegalArgumentException when the column is missing,
                        // so a table that lacks any of these 25 names fails here before any row is
                        // mapped.
                        val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
                        val _columnIndexOfFeatureId: Int = getColumnIndexOrThrow(_cursor, "feature_type")
                        val _columnIndexOfPatientId: Int = getColumnIndexOrThrow(_cursor, "patient_id")
                        val _columnIndexOfPointsIdSelected: Int = getColumnIndexOrThrow(_cursor, "points_id_selected")
                        val _columnIndexOfPointsInfo: Int = getColumnIndexOrThrow(_cursor, "points_info")
                        val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_cursor, "filename")
                        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_cursor, "display_name")
                        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_cursor, "observations")
                        val _columnIndexOfDateCreated: Int = getColumnIndexOrThrow(_cursor, "date_created")
                        val _columnIndexOfDateUpdated: Int = getColumnIndexOrThrow(_cursor, "date_updated")
                        val _columnIndexOfShouldSync: Int = getColumnIndexOrThrow(_cursor, "should_sync")
                        val _columnIndexOfShouldDelete: Int = getColumnIndexOrThrow(_cursor, "should_delete")
                        val _columnIndexOfShouldDownloadFile: Int = getColumnIndexOrThrow(_cursor, "should_download_file")
                        val _columnIndexOfContainerSizeWidth: Int = getColumnIndexOrThrow(_cursor, "container_size_width")
                        val _columnIndexOfContainerSizeHeight: Int = getColumnIndexOrThrow(_cursor, "container_size_height")
                        val _columnIndexOfCameraMetadataPitchAngle: Int = getColumnIndexOrThrow(_cursor, "camera_metadata_pitch_angle")
                        val _columnIndexOfCameraMetadataAlignmentMechanismOn: Int = getColumnIndexOrThrow(_cursor, "camera_metadata_alignment_mechanism_on")
                        val _columnIndexOfFootMetadataLeftFeetAngle: Int = getColumnIndexOrThrow(_cursor, "foot_metadataleft_feet_angle")
                        val _columnIndexOfFootMetadataRightFeetAngle: Int = getColumnIndexOrThrow(_cursor, "foot_metadataright_feet_angle")
                        val _columnIndexOfSegmentMeasureCentimetersPerPixel: Int = getColumnIndexOrThrow(_cursor, "segment_measure_centimeters_per_pixel")
                        val _columnIndexOfSegmentMeasureFirstPointPointX: Int = getColumnIndexOrThrow(_cursor, "segment_measure_first_point_x")
                        val _columnIndexOfSegmentMeasureFirstPointPointY: Int = getColumnIndexOrThrow(_cursor, "segment_measure_first_point_y")
                        val _columnIndexOfSegmentMeasureSecondPointPointX: Int = getColumnIndexOrThrow(_cursor, "segment_measure_second_point_x")
                        val _columnIndexOfSegmentMeasureSecondPointPointY: Int = getColumnIndexOrThrow(_cursor, "segment_measure_second_point_y")
                        // Both maps are keyed by posture id and start with one empty list per id.
                        // The loaders fill those same list objects in place, and that is how child
                        // rows reach the PostureWithCauses items built in the second pass.
                        val _collectionComponents: ArrayMap<String, ArrayList<PostureComponentEntity>> = ArrayMap()
                        val _collectionCustomResults: ArrayMap<String, ArrayList<CustomResultEntity>> = ArrayMap()
                        // The first pass reads only the id of each row. A repeated id keeps its
                        // first list because an existing entry is never replaced, and a NULL id
                        // becomes a null key.
                        while (_cursor.moveToNext()) {
                            val _key = _cursor.getString(_columnIndexOfId)
                            if (_collectionComponents[_key] == null) {
                                _collectionComponents.put(_key, ArrayList())
                            }
                            val _key_1 = _cursor.getString(_columnIndexOfId)
                            if (_collectionCustomResults[_key_1] == null) {
                                _collectionCustomResults.put(_key_1, ArrayList())
                            }
                        }
                        // Moves to the position before the first row. Without it the second loop
                        // would start past the last row and return an empty list even when rows
                        // matched.
                        _cursor.moveToPosition(-1)
                        // Both loaders run while the cursor is still open and inside the same
                        // transaction. Each issues one IN query per chunk of at most 999 ids, or
                        // none at all when the maps are empty.
                        loadComponents(_collectionComponents)
                        loadCustomResults(_collectionCustomResults)
                        // Sized to the row count, which is also the final size: every row either
                        // adds exactly one item or makes the method throw.
                        val _result: ArrayList<PostureWithCauses> = ArrayList(_cursor.count)
                        while (_cursor.moveToNext()) {
                            val _item: PostureWithCauses
                            val _tmpPostureEntity: PostureEntity?
                            if (_cursor.isNull(_columnIndexOfId) && _cursor.isNull(_columnIndexOfDeleted) && _cursor.isNull(_columnIndexOfFeatureId) && _cursor.isNull(_columnIndexOfPatientId) && _cursor.isNull(_columnIndexOfPointsIdSelected) && _cursor.isNull(_columnIndexOfPointsInfo) && _cursor.isNull(_columnIndexOfFilename) && _cursor.isNull(_columnIndexOfDisplayName) && _cursor.isNull(_columnIndexOfObservations) && _cursor.isNull(_columnIndexOfDateCreated) && _cursor.isNull(_columnIndexOfDateUpdated) && _cursor.isNull(_columnIndexOfShouldSync) && _cursor.isNull(_columnIndexOfShouldDelete) && _cursor.isNull(_columnIndexOfShouldDownloadFile) && _cursor.isNull(_columnIndexOfContainerSizeWidth) && _cursor.isNull(_columnIndexOfContainerSizeHeight) && _cursor.isNull(_columnIndexOfCameraMetadataPitchAngle) && _cursor.isNull(_columnIndexOfCameraMetadataAlignmentMechanismOn) && _cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle) && _cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle) && _cursor.isNull(_columnIndexOfSegmentMeasureCentimetersPerPixel) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                                // The posture stays null only when every one of the 25 columns is
                                // NULL. The posture!! below then throws, so such a row ends the
                                // whole call and the transaction is rolled back.
                                _tmpPostureEntity = null
                            } else {
                                val _tmpId: String?
                                if (_cursor.isNull(_columnIndexOfId)) {
                                    _tmpId = null
                                } else {
                                    _tmpId = _cursor.getString(_columnIndexOfId)
                                }
                                val _tmpDeleted: Boolean
                                _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted) != 0
                                val _tmpFeatureId: PostureFeatureId
                                val _tmp: String?
                                if (_cursor.isNull(_columnIndexOfFeatureId)) {
                                    _tmp = null
                                } else {
                                    _tmp = _cursor.getString(_columnIndexOfFeatureId)
                                }
                                // The possibly null text is passed to featureTypeConverter.toFeatureId,
                                // whose result is typed as a non-null PostureFeatureId.
                                _tmpFeatureId = featureTypeConverter.toFeatureId(_tmp)
                                val _tmpPatientId: String?
                                if (_cursor.isNull(_columnIndexOfPatientId)) {
                                    _tmpPatientId = null
                                } else {
                                    _tmpPatientId = _cursor.getString(_columnIndexOfPatientId)
                                }
                                val _tmpPointsIdSelected: PointsSelection?
                                val _tmp_1: String?
                                if (_cursor.isNull(_columnIndexOfPointsIdSelected)) {
                                    _tmp_1 = null
                                } else {
                                    _tmp_1 = _cursor.getString(_columnIndexOfPointsIdSelected)
                                }
                                // The converter gets the raw column text or null, and its result
                                // is stored as pointsIdSelected without further checks.
                                _tmpPointsIdSelected = pointsSelectionConverter.toPointsSelection(_tmp_1)
                                val _tmpPointsInfo: PointsMetadata?
                                val _tmp_2: String?
                                if (_cursor.isNull(_columnIndexOfPointsInfo)) {
                                    _tmp_2 = null
                                } else {
                                    _tmp_2 = _cursor.getString(_columnIndexOfPointsInfo)
                                }
                                _tmpPointsInfo = metadataConverter.toPointsInfo(_tmp_2)
                                val _tmpFilename: String?
                                if (_cursor.isNull(_columnIndexOfFilename)) {
                                    _tmpFilename = null
                                } else {
                                    _tmpFilename = _cursor.getString(_columnIndexOfFilename)
                                }
                                val _tmpDisplayName: String?
                                if (_cursor.isNull(_columnIndexOfDisplayName)) {
                                    _tmpDisplayName = null
                                } else {
                                    _tmpDisplayName = _cursor.getString(_columnIndexOfDisplayName)
                                }
                                val _tmpObservations: String?
                                if (_cursor.isNull(_columnIndexOfObservations)) {
                                    _tmpObservations = null
                                } else {
                                    _tmpObservations = _cursor.getString(_columnIndexOfObservations)
                                }
                                val _tmpDateCreated: Long
                                _tmpDateCreated = _cursor.getLong(_columnIndexOfDateCreated)
                                val _tmpDateUpdated: Long
                                _tmpDateUpdated = _cursor.getLong(_columnIndexOfDateUpdated)
                                val _tmpShouldSync: Boolean
                                _tmpShouldSync = _cursor.getInt(_columnIndexOfShouldSync) != 0
                                val _tmpShouldDelete: Boolean
                                _tmpShouldDelete = _cursor.getInt(_columnIndexOfShouldDelete) != 0
                                val _tmpShouldDownloadFile: Boolean
                                _tmpShouldDownloadFile = _cursor.getInt(_columnIndexOfShouldDownloadFile) != 0
                                val _tmpContainerSize: Size?
                                if (_cursor.isNull(_columnIndexOfContainerSizeWidth) && _cursor.isNull(_columnIndexOfContainerSizeHeight)) {
                                    // The Size is null only when width and height are both NULL.
                                    // If just one is NULL, a Size is still built, with the NULL
                                    // side read through getFloat without an isNull check.
                                    _tmpContainerSize = null
                                } else {
                                    val _tmpWidth: Float
                                    _tmpWidth = _cursor.getFloat(_columnIndexOfContainerSizeWidth)
                                    val _tmpHeight: Float
                                    _tmpHeight = _cursor.getFloat(_columnIndexOfContainerSizeHeight)
                                    _tmpContainerSize = Size(_tmpWidth, _tmpHeight)
                                }
                                val _tmpCameraMetadata: CameraMetadata?
                                if (_cursor.isNull(_columnIndexOfCameraMetadataPitchAngle) && _cursor.isNull(_columnIndexOfCameraMetadataAlignmentMechanismOn)) {
                                    // A null CameraMetadata here becomes a NullPointerException at
                                    // cameraMetadata!! below, so rows written without camera
                                    // metadata cannot be returned by this reader.
                                    _tmpCameraMetadata = null
                                } else {
                                    val _tmpPitchAngle: Float?
                                    if (_cursor.isNull(_columnIndexOfCameraMetadataPitchAngle)) {
                                        _tmpPitchAngle = null
                                    } else {
                                        _tmpPitchAngle = _cursor.getFloat(_columnIndexOfCameraMetadataPitchAngle)
                                    }
                                    val _tmpAlignmentMechanismOn: Boolean
                                    _tmpAlignmentMechanismOn = _cursor.getInt(_columnIndexOfCameraMetadataAlignmentMechanismOn) != 0
                                    // Example: pitch 12.5 with alignment 1 gives
                                    // CameraMetadata(12.5f, true), and pitch NULL with alignment 0
                                    // gives CameraMetadata(null, false).
                                    _tmpCameraMetadata = CameraMetadata(_tmpPitchAngle, _tmpAlignmentMechanismOn)
                                }
                                val _tmpFootMetadata: FootMetadata?
                                if (_cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle) && _cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle)) {
                                    // Unlike the camera block, a null FootMetadata is accepted by
                                    // the constructor call below, so rows without foot angles read
                                    // normally.
                                    _tmpFootMetadata = null
                                } else {
                                    val _tmpLeftFeetAngle: Float?
                                    if (_cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle)) {
                                        _tmpLeftFeetAngle = null
                                    } else {
                                        _tmpLeftFeetAngle = _cursor.getFloat(_columnIndexOfFootMetadataLeftFeetAngle)
                                    }
                                    val _tmpRightFeetAngle: Float?
                                    if (_cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle)) {
                                        _tmpRightFeetAngle = null
                                    } else {
                                        _tmpRightFeetAngle = _cursor.getFloat(_columnIndexOfFootMetadataRightFeetAngle)
                                    }
                                    _tmpFootMetadata = FootMetadata(_tmpLeftFeetAngle, _tmpRightFeetAngle)
                                }
                                val _tmpSegmentMeasure: SegmentsMeasure?
                                if (_cursor.isNull(_columnIndexOfSegmentMeasureCentimetersPerPixel) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                                    // The measure is null only when all five segment columns are
                                    // NULL, and segmentMeasure stays nullable in the entity.
                                    _tmpSegmentMeasure = null
                                } else {
                                    val _tmpCentimetersPerPixel: Float
                                    // The scale is read with getFloat even if its own column is
                                    // NULL while a point column holds a value, because only the
                                    // all-NULL case was tested above.
                                    _tmpCentimetersPerPixel = _cursor.getFloat(_columnIndexOfSegmentMeasureCentimetersPerPixel)
                                    val _tmpFirstPoint: Point?
                                    if (_cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY)) {
                                        _tmpFirstPoint = null
                                    } else {
                                        val _tmpPointX: Float
                                        _tmpPointX = _cursor.getFloat(_columnIndexOfSegmentMeasureFirstPointPointX)
                                        val _tmpPointY: Float
                                        _tmpPointY = _cursor.getFloat(_columnIndexOfSegmentMeasureFirstPointPointY)
                                        // Example: first point columns (10.0, 20.0) give
                                        // Point(10f, 20f), and (NULL, NULL) gives null. If only
                                        // one of the two is NULL, a Point is still built.
                                        _tmpFirstPoint = Point(_tmpPointX, _tmpPointY)
                                    }
                                    val _tmpSecondPoint: Point?
                                    if (_cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                                        _tmpSecondPoint = null
                                    } else {
                                        val _tmpPointX_1: Float
                                        _tmpPointX_1 = _cursor.getFloat(_columnIndexOfSegmentMeasureSecondPointPointX)
                                        val _tmpPointY_1: Float
                                        _tmpPointY_1 = _cursor.getFloat(_columnIndexOfSegmentMeasureSecondPointPointY)
                                        _tmpSecondPoint = Point(_tmpPointX_1, _tmpPointY_1)
                                    }
                                    // The constructor arguments are positional: both points first,
                                    // then the scale last. That differs from the column order,
                                    // where the scale comes first.
                                    _tmpSegmentMeasure = SegmentsMeasure(_tmpFirstPoint, _tmpSecondPoint,
                                        _tmpCentimetersPerPixel)
                                }
                                // The !! on id, patientId, containerSize, cameraMetadata, filename
                                // and displayName throw NullPointerException when those values are
                                // null. A readable row needs all six set. pointsIdSelected,
                                // pointsInfo, footMetadata, segmentMeasure and observations may be
                                // absent.
                                _tmpPostureEntity = PostureEntity(
                                    id = _tmpId!!,
                                    deleted = _tmpDeleted,
                                    featureId = _tmpFeatureId,
                                    patientId = _tmpPatientId!!,
                                    pointsIdSelected = _tmpPointsIdSelected,
                                    pointsInfo = _tmpPointsInfo,
                                    containerSize = _tmpContainerSize!!,
                                    cameraMetadata = _tmpCameraMetadata!!,
                                    footMetadata = _tmpFootMetadata,
                                    segmentMeasure = _tmpSegmentMeasure,
                                    filename = _tmpFilename!!,
                                    displayName = _tmpDisplayName!!,
                                    observations = _tmpObservations,
                                    dateCreated = _tmpDateCreated,
                                    dateUpdated = _tmpDateUpdated,
                                    shouldSync = _tmpShouldSync,
                                    shouldDelete = _tmpShouldDelete,
                                    shouldDownloadFile = _tmpShouldDownloadFile,
                                )
                            }
                            // Every id seen in the first pass already has a list, filled or empty.
                            // A posture with no children therefore gets an empty list and never
                            // null.
                            var _tmpComponentsList: ArrayList<PostureComponentEntity>? = _collectionComponents[_cursor.getString(_columnIndexOfId)]
                            if (_tmpComponentsList == null) {
                                _tmpComponentsList = ArrayList()
                            }
                            var _tmpCustomResultsList: ArrayList<CustomResultEntity>? = _collectionCustomResults[_cursor.getString(_columnIndexOfId)]
                            if (_tmpCustomResultsList == null) {
                                _tmpCustomResultsList = ArrayList()
                            }
                            // posture!! throws for the all-NULL row case, which aborts the call
                            // before the item is added.
                            _item = PostureWithCauses(
                                posture = _tmpPostureEntity!!,
                                components = _tmpComponentsList,
                                customResults = _tmpCustomResultsList,
                            )
                            _result.add(_item)
                        }
                        // Marks the transaction for commit. The list is handed back only after the
                        // finally blocks have closed the cursor, released the query and ended the
                        // transaction.
                        database.setTransactionSuccessful()
                        return _result
                    } finally {
                        // The cursor is closed before the pooled query is released, and both
                        // happen before endTransaction. The finally blocks guarantee this order
                        // even when mapping throws.
                        _cursor.close()
                        _statement.release()
                    }
                } finally {
                    database.endTransaction()
                }
            }
        })
    }

    /**
     * A blocking reader for the newest postures that are not queued for sync, not queued for
     * deletion and not marked deleted. It returns at most limit rows, newest date_updated first,
     * each with its two child lists.
     */
    override fun findRecent(limit: Int): List<PostureWithCauses> {
        // IS 0 does not match NULL, so a row whose flag is NULL is left out. LIMIT follows SQLite
        // rules: limit 0 gives an empty list and a negative limit gives every matching row.
        // Example: limit 5 with 8 eligible rows returns the 5 with the largest date_updated.
        val _sql = "SELECT * FROM PostureEntity WHERE should_sync IS 0 AND should_delete IS 0 AND deleted IS 0 ORDER BY date_updated DESC LIMIT ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        // The Int limit is widened to Long for bindLong, which leaves every Int value unchanged.
        _statement.bindLong(_argIndex, limit.toLong())
        // Room throws IllegalStateException here if the call comes from inside a suspending
        // transaction, which this blocking method cannot join.
        database.assertNotSuspendingTransaction()
        // RoomDatabase.beginTransaction checks the thread, so this call throws on the main thread
        // unless the database was built to allow main-thread queries.
        database.beginTransaction()
        try {
            // The query runs synchronously on the calling thread and returns a cursor that this
            // method owns and closes in its finally block.
            val _cursor: Cursor = query(database, _statement, true, null)
            try {
                // Column indices are looked up once per call and reused for every row. They use
                // the same 25 names as the insert queries.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
                val _columnIndexOfFeatureId: Int = getColumnIndexOrThrow(_cursor, "feature_type")
                val _columnIndexOfPatientId: Int = getColumnIndexOrThrow(_cursor, "patient_id")
                val _columnIndexOfPointsIdSelected: Int = getColumnIndexOrThrow(_cursor, "points_id_selected")
                val _columnIndexOfPointsInfo: Int = getColumnIndexOrThrow(_cursor, "points_info")
                val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_cursor, "filename")
                val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_cursor, "display_name")
                val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_cursor, "observations")
                val _columnIndexOfDateCreated: Int = getColumnIndexOrThrow(_cursor, "date_created")
                val _columnIndexOfDateUpdated: Int = getColumnIndexOrThrow(_cursor, "date_updated")
                val _columnIndexOfShouldSync: Int = getColumnIndexOrThrow(_cursor, "should_sync")
                val _columnIndexOfShouldDelete: Int = getColumnIndexOrThrow(_cursor, "should_delete")
                val _columnIndexOfShouldDownloadFile: Int = getColumnIndexOrThrow(_cursor, "should_download_file")
                val _columnIndexOfContainerSizeWidth: Int = getColumnIndexOrThrow(_cursor, "container_size_width")
                val _columnIndexOfContainerSizeHeight: Int = getColumnIndexOrThrow(_cursor, "container_size_height")
                val _columnIndexOfCameraMetadataPitchAngle: Int = getColumnIndexOrThrow(_cursor, "camera_metadata_pitch_angle")
                val _columnIndexOfCameraMetadataAlignmentMechanismOn: Int = getColumnIndexOrThrow(_cursor, "camera_metadata_alignment_mechanism_on")
                val _columnIndexOfFootMetadataLeftFeetAngle: Int = getColumnIndexOrThrow(_cursor, "foot_metadataleft_feet_angle")
                val _columnIndexOfFootMetadataRightFeetAngle: Int = getColumnIndexOrThrow(_cursor, "foot_metadataright_feet_angle")
                val _columnIndexOfSegmentMeasureCentimetersPerPixel: Int = getColumnIndexOrThrow(_cursor, "segment_measure_centimeters_per_pixel")
                val _columnIndexOfSegmentMeasureFirstPointPointX: Int = getColumnIndexOrThrow(_cursor, "segment_measure_first_point_x")
                val _columnIndexOfSegmentMeasureFirstPointPointY: Int = getColumnIndexOrThrow(_cursor, "segment_measure_first_point_y")
                val _columnIndexOfSegmentMeasureSecondPointPointX: Int = getColumnIndexOrThrow(_cursor, "segment_measure_second_point_x")
                val _columnIndexOfSegmentMeasureSecondPointPointY: Int = getColumnIndexOrThrow(_cursor, "segment_measure_second_point_y")
                // Fresh maps are made on every call and nothing is cached between calls. Each call
                // costs one parent query, plus one child query per table and chunk when any row
                // matched.
                val _collectionComponents: ArrayMap<String, ArrayList<PostureComponentEntity>> = ArrayMap()
                val _collectionCustomResults: ArrayMap<String, ArrayList<CustomResultEntity>> = ArrayMap()
                // Example: limit 5 with 5 distinct ids leaves each map with 5 keys after this
                // loop, each holding an empty list.
                while (_cursor.moveToNext()) {
                    val _key = _cursor.getString(_columnIndexOfId)
                    if (_collectionComponents[_key] == null) {
                        _collectionComponents.put(_key, ArrayList())
                    }
                    val _key_1 = _cursor.getString(_columnIndexOfId)
                    if (_collectionCustomResults[_key_1] == null) {
                        _collectionCustomResults.put(_key_1, ArrayList())
                    }
                }
                // Position -1 is the slot before the first row, which is where the next moveToNext
                // expects to start.
                _cursor.moveToPosition(-1)
                // These calls must finish before the second pass, because the items built there
                // take the lists as they stand.
                loadComponents(_collectionComponents)
                loadCustomResults(_collectionCustomResults)
                val _result: ArrayList<PostureWithCauses> = ArrayList(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _item: PostureWithCauses
                    val _tmpPostureEntity: PostureEntity?
                    if (_cursor.isNull(_columnIndexOfId) && _cursor.isNull(_columnIndexOfDeleted) && _cursor.isNull(_columnIndexOfFeatureId) && _cursor.isNull(_columnIndexOfPatientId) && _cursor.isNull(_columnIndexOfPointsIdSelected) && _cursor.isNull(_columnIndexOfPointsInfo) && _cursor.isNull(_columnIndexOfFilename) && _cursor.isNull(_columnIndexOfDisplayName) && _cursor.isNull(_columnIndexOfObservations) && _cursor.isNull(_columnIndexOfDateCreated) && _cursor.isNull(_columnIndexOfDateUpdated) && _cursor.isNull(_columnIndexOfShouldSync) && _cursor.isNull(_columnIndexOfShouldDelete) && _cursor.isNull(_columnIndexOfShouldDownloadFile) && _cursor.isNull(_columnIndexOfContainerSizeWidth) && _cursor.isNull(_columnIndexOfContainerSizeHeight) && _cursor.isNull(_columnIndexOfCameraMetadataPitchAngle) && _cursor.isNull(_columnIndexOfCameraMetadataAlignmentMechanismOn) && _cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle) && _cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle) && _cursor.isNull(_columnIndexOfSegmentMeasureCentimetersPerPixel) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                        _tmpPostureEntity = null
                    } else {
                        val _tmpId: String?
                        if (_cursor.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _cursor.getString(_columnIndexOfId)
                        }
                        val _tmpDeleted: Boolean
                        // The WHERE clause requires deleted, should_sync and should_delete all to
                        // be 0, so every item this method returns has those three flags false.
                        _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted) != 0
                        val _tmpFeatureId: PostureFeatureId
                        val _tmp: String?
                        if (_cursor.isNull(_columnIndexOfFeatureId)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_columnIndexOfFeatureId)
                        }
                        _tmpFeatureId = featureTypeConverter.toFeatureId(_tmp)
                        val _tmpPatientId: String?
                        if (_cursor.isNull(_columnIndexOfPatientId)) {
                            _tmpPatientId = null
                        } else {
                            _tmpPatientId = _cursor.getString(_columnIndexOfPatientId)
                        }
                        val _tmpPointsIdSelected: PointsSelection?
                        val _tmp_1: String?
                        if (_cursor.isNull(_columnIndexOfPointsIdSelected)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_columnIndexOfPointsIdSelected)
                        }
                        _tmpPointsIdSelected = pointsSelectionConverter.toPointsSelection(_tmp_1)
                        val _tmpPointsInfo: PointsMetadata?
                        val _tmp_2: String?
                        if (_cursor.isNull(_columnIndexOfPointsInfo)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_columnIndexOfPointsInfo)
                        }
                        _tmpPointsInfo = metadataConverter.toPointsInfo(_tmp_2)
                        val _tmpFilename: String?
                        if (_cursor.isNull(_columnIndexOfFilename)) {
                            _tmpFilename = null
                        } else {
                            _tmpFilename = _cursor.getString(_columnIndexOfFilename)
                        }
                        val _tmpDisplayName: String?
                        if (_cursor.isNull(_columnIndexOfDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _cursor.getString(_columnIndexOfDisplayName)
                        }
                        val _tmpObservations: String?
                        if (_cursor.isNull(_columnIndexOfObservations)) {
                            _tmpObservations = null
                        } else {
                            _tmpObservations = _cursor.getString(_columnIndexOfObservations)
                        }
                        val _tmpDateCreated: Long
                        _tmpDateCreated = _cursor.getLong(_columnIndexOfDateCreated)
                        val _tmpDateUpdated: Long
                        _tmpDateUpdated = _cursor.getLong(_columnIndexOfDateUpdated)
                        val _tmpShouldSync: Boolean
                        _tmpShouldSync = _cursor.getInt(_columnIndexOfShouldSync) != 0
                        val _tmpShouldDelete: Boolean
                        _tmpShouldDelete = _cursor.getInt(_columnIndexOfShouldDelete) != 0
                        val _tmpShouldDownloadFile: Boolean
                        _tmpShouldDownloadFile = _cursor.getInt(_columnIndexOfShouldDownloadFile) != 0
                        val _tmpContainerSize: Size?
                        if (_cursor.isNull(_columnIndexOfContainerSizeWidth) && _cursor.isNull(_columnIndexOfContainerSizeHeight)) {
                            // Example: width 1080.0 and height 1920.0 give Size(1080f, 1920f).
                            // Both NULL give null, which containerSize!! below rejects.
                            _tmpContainerSize = null
                        } else {
                            val _tmpWidth: Float
                            _tmpWidth = _cursor.getFloat(_columnIndexOfContainerSizeWidth)
                            val _tmpHeight: Float
                            _tmpHeight = _cursor.getFloat(_columnIndexOfContainerSizeHeight)
                            _tmpContainerSize = Size(_tmpWidth, _tmpHeight)
                        }
                        val _tmpCameraMetadata: CameraMetadata?
                        if (_cursor.isNull(_columnIndexOfCameraMetadataPitchAngle) && _cursor.isNull(_columnIndexOfCameraMetadataAlignmentMechanismOn)) {
                            // Both camera columns NULL is the only case that gives a null
                            // CameraMetadata. A pitch with a NULL alignment still builds metadata,
                            // with alignment read through getInt.
                            _tmpCameraMetadata = null
                        } else {
                            val _tmpPitchAngle: Float?
                            if (_cursor.isNull(_columnIndexOfCameraMetadataPitchAngle)) {
                                _tmpPitchAngle = null
                            } else {
                                _tmpPitchAngle = _cursor.getFloat(_columnIndexOfCameraMetadataPitchAngle)
                            }
                            val _tmpAlignmentMechanismOn: Boolean
                            _tmpAlignmentMechanismOn = _cursor.getInt(_columnIndexOfCameraMetadataAlignmentMechanismOn) != 0
                            _tmpCameraMetadata = CameraMetadata(_tmpPitchAngle, _tmpAlignmentMechanismOn)
                        }
                        val _tmpFootMetadata: FootMetadata?
                        if (_cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle) && _cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle)) {
                            // Example: left angle 3.5 with right angle NULL gives
                            // FootMetadata(3.5f, null).
                            _tmpFootMetadata = null
                        } else {
                            val _tmpLeftFeetAngle: Float?
                            if (_cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle)) {
                                _tmpLeftFeetAngle = null
                            } else {
                                _tmpLeftFeetAngle = _cursor.getFloat(_columnIndexOfFootMetadataLeftFeetAngle)
                            }
                            val _tmpRightFeetAngle: Float?
                            if (_cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle)) {
                                _tmpRightFeetAngle = null
                            } else {
                                _tmpRightFeetAngle = _cursor.getFloat(_columnIndexOfFootMetadataRightFeetAngle)
                            }
                            _tmpFootMetadata = FootMetadata(_tmpLeftFeetAngle, _tmpRightFeetAngle)
                        }
                        val _tmpSegmentMeasure: SegmentsMeasure?
                        if (_cursor.isNull(_columnIndexOfSegmentMeasureCentimetersPerPixel) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                            // A scale with both points NULL gives SegmentsMeasure(null, null,
                            // scale), and a null measure needs all five columns NULL.
                            _tmpSegmentMeasure = null
                        } else {
                            val _tmpCentimetersPerPixel: Float
                            _tmpCentimetersPerPixel = _cursor.getFloat(_columnIndexOfSegmentMeasureCentimetersPerPixel)
                            val _tmpFirstPoint: Point?
                            if (_cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY)) {
                                _tmpFirstPoint = null
                            } else {
                                val _tmpPointX: Float
                                _tmpPointX = _cursor.getFloat(_columnIndexOfSegmentMeasureFirstPointPointX)
                                val _tmpPointY: Float
                                _tmpPointY = _cursor.getFloat(_columnIndexOfSegmentMeasureFirstPointPointY)
                                _tmpFirstPoint = Point(_tmpPointX, _tmpPointY)
                            }
                            val _tmpSecondPoint: Point?
                            if (_cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                                _tmpSecondPoint = null
                            } else {
                                val _tmpPointX_1: Float
                                _tmpPointX_1 = _cursor.getFloat(_columnIndexOfSegmentMeasureSecondPointPointX)
                                val _tmpPointY_1: Float
                                _tmpPointY_1 = _cursor.getFloat(_columnIndexOfSegmentMeasureSecondPointPointY)
                                _tmpSecondPoint = Point(_tmpPointX_1, _tmpPointY_1)
                            }
                            _tmpSegmentMeasure = SegmentsMeasure(_tmpFirstPoint, _tmpSecondPoint,
                                _tmpCentimetersPerPixel)
                        }
                        // Here too, a NULL id, patient_id, filename or display_name, or an
                        // all-NULL container or camera pair, throws NullPointerException. The
                        // exception ends the transaction without a commit and reaches the caller.
                        _tmpPostureEntity = PostureEntity(
                            id = _tmpId!!,
                            deleted = _tmpDeleted,
                            featureId = _tmpFeatureId,
                            patientId = _tmpPatientId!!,
                            pointsIdSelected = _tmpPointsIdSelected,
                            pointsInfo = _tmpPointsInfo,
                            containerSize = _tmpContainerSize!!,
                            cameraMetadata = _tmpCameraMetadata!!,
                            footMetadata = _tmpFootMetadata,
                            segmentMeasure = _tmpSegmentMeasure,
                            filename = _tmpFilename!!,
                            displayName = _tmpDisplayName!!,
                            observations = _tmpObservations,
                            dateCreated = _tmpDateCreated,
                            dateUpdated = _tmpDateUpdated,
                            shouldSync = _tmpShouldSync,
                            shouldDelete = _tmpShouldDelete,
                            shouldDownloadFile = _tmpShouldDownloadFile,
                        )
                    }
                    // The child lookup reads the id text again with getString. Ids are compared as
                    // text, matching the keys stored in the first pass.
                    var _tmpComponentsList: ArrayList<PostureComponentEntity>? = _collectionComponents[_cursor.getString(_columnIndexOfId)]
                    if (_tmpComponentsList == null) {
                        _tmpComponentsList = ArrayList()
                    }
                    var _tmpCustomResultsList: ArrayList<CustomResultEntity>? = _collectionCustomResults[_cursor.getString(_columnIndexOfId)]
                    if (_tmpCustomResultsList == null) {
                        _tmpCustomResultsList = ArrayList()
                    }
                    _item = PostureWithCauses(
                        posture = _tmpPostureEntity!!,
                        components = _tmpComponentsList,
                        customResults = _tmpCustomResultsList,
                    )
                    _result.add(_item)
                }
                // The transaction only read data, so committing it changes nothing in the
                // database. It is marked successful so that endTransaction ends it normally.
                database.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        } finally {
            // endTransaction always runs last, after the cursor is closed and the query released,
            // whether or not the mapping succeeded.
            database.endTransaction()
        }
    }

    /**
     * Returns every posture with should_sync 1, whatever its deleted and should_delete values. The
     * query has no ORDER BY, so the items come in the order SQLite returns the rows.
     */
    override fun findAllList(): List<PostureWithCauses> {
        // IS 1 matches only the stored value 1. The adapters always write 0 or 1, so every row
        // they flagged is selected.
        val _sql = "SELECT * FROM PostureEntity WHERE should_sync IS 1"
        // There are no arguments, so nothing is bound before the query runs.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // Unlike getAllByPatientId, this reader gives the query helper no cancellation signal,
            // so the call runs until it finishes or throws.
            val _cursor: Cursor = query(database, _statement, true, null)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
                val _columnIndexOfFeatureId: Int = getColumnIndexOrThrow(_cursor, "feature_type")
                val _columnIndexOfPatientId: Int = getColumnIndexOrThrow(_cursor, "patient_id")
                val _columnIndexOfPointsIdSelected: Int = getColumnIndexOrThrow(_cursor, "points_id_selected")
                val _columnIndexOfPointsInfo: Int = getColumnIndexOrThrow(_cursor, "points_info")
                val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_cursor, "filename")
                val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_cursor, "display_name")
                val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_cursor, "observations")
                val _columnIndexOfDateCreated: Int = getColumnIndexOrThrow(_cursor, "date_created")
                val _columnIndexOfDateUpdated: Int = getColumnIndexOrThrow(_cursor, "date_updated")
                val _columnIndexOfShouldSync: Int = getColumnIndexOrThrow(_cursor, "should_sync")
                val _columnIndexOfShouldDelete: Int = getColumnIndexOrThrow(_cursor, "should_delete")
                val _columnIndexOfShouldDownloadFile: Int = getColumnIndexOrThrow(_cursor, "should_download_file")
                val _columnIndexOfContainerSizeWidth: Int = getColumnIndexOrThrow(_cursor, "container_size_width")
                val _columnIndexOfContainerSizeHeight: Int = getColumnIndexOrThrow(_cursor, "container_size_height")
                val _columnIndexOfCameraMetadataPitchAngle: Int = getColumnIndexOrThrow(_cursor, "camera_metadata_pitch_angle")
                val _columnIndexOfCameraMetadataAlignmentMechanismOn: Int = getColumnIndexOrThrow(_cursor, "camera_metadata_alignment_mechanism_on")
                val _columnIndexOfFootMetadataLeftFeetAngle: Int = getColumnIndexOrThrow(_cursor, "foot_metadataleft_feet_angle")
                val _columnIndexOfFootMetadataRightFeetAngle: Int = getColumnIndexOrThrow(_cursor, "foot_metadataright_feet_angle")
                val _columnIndexOfSegmentMeasureCentimetersPerPixel: Int = getColumnIndexOrThrow(_cursor, "segment_measure_centimeters_per_pixel")
                val _columnIndexOfSegmentMeasureFirstPointPointX: Int = getColumnIndexOrThrow(_cursor, "segment_measure_first_point_x")
                val _columnIndexOfSegmentMeasureFirstPointPointY: Int = getColumnIndexOrThrow(_cursor, "segment_measure_first_point_y")
                val _columnIndexOfSegmentMeasureSecondPointPointX: Int = getColumnIndexOrThrow(_cursor, "segment_measure_second_point_x")
                val _columnIndexOfSegmentMeasureSecondPointPointY: Int = getColumnIndexOrThrow(_cursor, "segment_measure_second_point_y")
                val _collectionComponents: ArrayMap<String, ArrayList<PostureComponentEntity>> = ArrayMap()
                val _collectionCustomResults: ArrayMap<String, ArrayList<CustomResultEntity>> = ArrayMap()
                // The maps keep their own key order, not the cursor's, but that does not shape the
                // output: the second pass walks the cursor, so items come out in cursor order.
                while (_cursor.moveToNext()) {
                    val _key = _cursor.getString(_columnIndexOfId)
                    if (_collectionComponents[_key] == null) {
                        _collectionComponents.put(_key, ArrayList())
                    }
                    val _key_1 = _cursor.getString(_columnIndexOfId)
                    if (_collectionCustomResults[_key_1] == null) {
                        _collectionCustomResults.put(_key_1, ArrayList())
                    }
                }
                // The same cursor is read twice instead of running the query again, so both passes
                // see exactly the same rows.
                _cursor.moveToPosition(-1)
                // Example: with 1500 matching postures each loader runs two IN queries, one with
                // 999 ids and one with 501.
                loadComponents(_collectionComponents)
                loadCustomResults(_collectionCustomResults)
                val _result: ArrayList<PostureWithCauses> = ArrayList(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _item: PostureWithCauses
                    val _tmpPostureEntity: PostureEntity?
                    if (_cursor.isNull(_columnIndexOfId) && _cursor.isNull(_columnIndexOfDeleted) && _cursor.isNull(_columnIndexOfFeatureId) && _cursor.isNull(_columnIndexOfPatientId) && _cursor.isNull(_columnIndexOfPointsIdSelected) && _cursor.isNull(_columnIndexOfPointsInfo) && _cursor.isNull(_columnIndexOfFilename) && _cursor.isNull(_columnIndexOfDisplayName) && _cursor.isNull(_columnIndexOfObservations) && _cursor.isNull(_columnIndexOfDateCreated) && _cursor.isNull(_columnIndexOfDateUpdated) && _cursor.isNull(_columnIndexOfShouldSync) && _cursor.isNull(_columnIndexOfShouldDelete) && _cursor.isNull(_columnIndexOfShouldDownloadFile) && _cursor.isNull(_columnIndexOfContainerSizeWidth) && _cursor.isNull(_columnIndexOfContainerSizeHeight) && _cursor.isNull(_columnIndexOfCameraMetadataPitchAngle) && _cursor.isNull(_columnIndexOfCameraMetadataAlignmentMechanismOn) && _cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle) && _cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle) && _cursor.isNull(_columnIndexOfSegmentMeasureCentimetersPerPixel) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                        // Reached only when all 25 columns are NULL. The posture!! further down
                        // then throws NullPointerException for that row.
                        _tmpPostureEntity = null
                    } else {
                        val _tmpId: String?
                        if (_cursor.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _cursor.getString(_columnIndexOfId)
                        }
                        val _tmpDeleted: Boolean
                        _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted) != 0
                        val _tmpFeatureId: PostureFeatureId
                        val _tmp: String?
                        if (_cursor.isNull(_columnIndexOfFeatureId)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_columnIndexOfFeatureId)
                        }
                        _tmpFeatureId = featureTypeConverter.toFeatureId(_tmp)
                        val _tmpPatientId: String?
                        if (_cursor.isNull(_columnIndexOfPatientId)) {
                            _tmpPatientId = null
                        } else {
                            _tmpPatientId = _cursor.getString(_columnIndexOfPatientId)
                        }
                        val _tmpPointsIdSelected: PointsSelection?
                        val _tmp_1: String?
                        if (_cursor.isNull(_columnIndexOfPointsIdSelected)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_columnIndexOfPointsIdSelected)
                        }
                        _tmpPointsIdSelected = pointsSelectionConverter.toPointsSelection(_tmp_1)
                        val _tmpPointsInfo: PointsMetadata?
                        val _tmp_2: String?
                        if (_cursor.isNull(_columnIndexOfPointsInfo)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_columnIndexOfPointsInfo)
                        }
                        _tmpPointsInfo = metadataConverter.toPointsInfo(_tmp_2)
                        val _tmpFilename: String?
                        if (_cursor.isNull(_columnIndexOfFilename)) {
                            _tmpFilename = null
                        } else {
                            _tmpFilename = _cursor.getString(_columnIndexOfFilename)
                        }
                        val _tmpDisplayName: String?
                        if (_cursor.isNull(_columnIndexOfDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _cursor.getString(_columnIndexOfDisplayName)
                        }
                        val _tmpObservations: String?
                        if (_cursor.isNull(_columnIndexOfObservations)) {
                            _tmpObservations = null
                        } else {
                            _tmpObservations = _cursor.getString(_columnIndexOfObservations)
                        }
                        val _tmpDateCreated: Long
                        _tmpDateCreated = _cursor.getLong(_columnIndexOfDateCreated)
                        val _tmpDateUpdated: Long
                        _tmpDateUpdated = _cursor.getLong(_columnIndexOfDateUpdated)
                        val _tmpShouldSync: Boolean
                        // Every item returned here has shouldSync true, because the query already
                        // required should_sync 1.
                        _tmpShouldSync = _cursor.getInt(_columnIndexOfShouldSync) != 0
                        val _tmpShouldDelete: Boolean
                        _tmpShouldDelete = _cursor.getInt(_columnIndexOfShouldDelete) != 0
                        val _tmpShouldDownloadFile: Boolean
                        _tmpShouldDownloadFile = _cursor.getInt(_columnIndexOfShouldDownloadFile) != 0
                        val _tmpContainerSize: Size?
                        if (_cursor.isNull(_columnIndexOfContainerSizeWidth) && _cursor.isNull(_columnIndexOfContainerSizeHeight)) {
                            // The same both-NULL rule applies here as in the other readers: one
                            // NULL side still builds a Size.
                            _tmpContainerSize = null
                        } else {
                            val _tmpWidth: Float
                            _tmpWidth = _cursor.getFloat(_columnIndexOfContainerSizeWidth)
                            val _tmpHeight: Float
                            _tmpHeight = _cursor.getFloat(_columnIndexOfContainerSizeHeight)
                            _tmpContainerSize = Size(_tmpWidth, _tmpHeight)
                        }
                        val _tmpCameraMetadata: CameraMetadata?
                        if (_cursor.isNull(_columnIndexOfCameraMetadataPitchAngle) && _cursor.isNull(_columnIndexOfCameraMetadataAlignmentMechanismOn)) {
                            _tmpCameraMetadata = null
                        } else {
                            val _tmpPitchAngle: Float?
                            if (_cursor.isNull(_columnIndexOfCameraMetadataPitchAngle)) {
                                _tmpPitchAngle = null
                            } else {
                                _tmpPitchAngle = _cursor.getFloat(_columnIndexOfCameraMetadataPitchAngle)
                            }
                            val _tmpAlignmentMechanismOn: Boolean
                            // The alignment flag has no isNull test of its own. It is read as 0 or
                            // non-zero once the camera block is known to be present.
                            _tmpAlignmentMechanismOn = _cursor.getInt(_columnIndexOfCameraMetadataAlignmentMechanismOn) != 0
                            _tmpCameraMetadata = CameraMetadata(_tmpPitchAngle, _tmpAlignmentMechanismOn)
                        }
                        val _tmpFootMetadata: FootMetadata?
                        if (_cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle) && _cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle)) {
                            _tmpFootMetadata = null
                        } else {
                            val _tmpLeftFeetAngle: Float?
                            if (_cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle)) {
                                _tmpLeftFeetAngle = null
                            } else {
                                _tmpLeftFeetAngle = _cursor.getFloat(_columnIndexOfFootMetadataLeftFeetAngle)
                            }
                            val _tmpRightFeetAngle: Float?
                            if (_cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle)) {
                                _tmpRightFeetAngle = null
                            } else {
                                _tmpRightFeetAngle = _cursor.getFloat(_columnIndexOfFootMetadataRightFeetAngle)
                            }
                            _tmpFootMetadata = FootMetadata(_tmpLeftFeetAngle, _tmpRightFeetAngle)
                        }
                        val _tmpSegmentMeasure: SegmentsMeasure?
                        if (_cursor.isNull(_columnIndexOfSegmentMeasureCentimetersPerPixel) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                            _tmpSegmentMeasure = null
                        } else {
                            val _tmpCentimetersPerPixel: Float
                            // The scale column is read as Float without a null check of its own,
                            // because the block above only tested the all-NULL case.
                            _tmpCentimetersPerPixel = _cursor.getFloat(_columnIndexOfSegmentMeasureCentimetersPerPixel)
                            val _tmpFirstPoint: Point?
                            if (_cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY)) {
                                _tmpFirstPoint = null
                            } else {
                                val _tmpPointX: Float
                                _tmpPointX = _cursor.getFloat(_columnIndexOfSegmentMeasureFirstPointPointX)
                                val _tmpPointY: Float
                                _tmpPointY = _cursor.getFloat(_columnIndexOfSegmentMeasureFirstPointPointY)
                                _tmpFirstPoint = Point(_tmpPointX, _tmpPointY)
                            }
                            val _tmpSecondPoint: Point?
                            if (_cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                                _tmpSecondPoint = null
                            } else {
                                val _tmpPointX_1: Float
                                _tmpPointX_1 = _cursor.getFloat(_columnIndexOfSegmentMeasureSecondPointPointX)
                                val _tmpPointY_1: Float
                                _tmpPointY_1 = _cursor.getFloat(_columnIndexOfSegmentMeasureSecondPointPointY)
                                _tmpSecondPoint = Point(_tmpPointX_1, _tmpPointY_1)
                            }
                            _tmpSegmentMeasure = SegmentsMeasure(_tmpFirstPoint, _tmpSecondPoint,
                                _tmpCentimetersPerPixel)
                        }
                        // A row picked for sync must still satisfy the six !! rules here, or the
                        // whole list fails to load.
                        _tmpPostureEntity = PostureEntity(
                            id = _tmpId!!,
                            deleted = _tmpDeleted,
                            featureId = _tmpFeatureId,
                            patientId = _tmpPatientId!!,
                            pointsIdSelected = _tmpPointsIdSelected,
                            pointsInfo = _tmpPointsInfo,
                            containerSize = _tmpContainerSize!!,
                            cameraMetadata = _tmpCameraMetadata!!,
                            footMetadata = _tmpFootMetadata,
                            segmentMeasure = _tmpSegmentMeasure,
                            filename = _tmpFilename!!,
                            displayName = _tmpDisplayName!!,
                            observations = _tmpObservations,
                            dateCreated = _tmpDateCreated,
                            dateUpdated = _tmpDateUpdated,
                            shouldSync = _tmpShouldSync,
                            shouldDelete = _tmpShouldDelete,
                            shouldDownloadFile = _tmpShouldDownloadFile,
                        )
                    }
                    // A posture with no component rows gets the empty list created for it in the
                    // first pass, and that list is shared with no other posture.
                    var _tmpComponentsList: ArrayList<PostureComponentEntity>? = _collectionComponents[_cursor.getString(_columnIndexOfId)]
                    if (_tmpComponentsList == null) {
                        _tmpComponentsList = ArrayList()
                    }
                    var _tmpCustomResultsList: ArrayList<CustomResultEntity>? = _collectionCustomResults[_cursor.getString(_columnIndexOfId)]
                    if (_tmpCustomResultsList == null) {
                        _tmpCustomResultsList = ArrayList()
                    }
                    _item = PostureWithCauses(
                        posture = _tmpPostureEntity!!,
                        components = _tmpComponentsList,
                        customResults = _tmpCustomResultsList,
                    )
                    _result.add(_item)
                }
                // The commit happens only after every row has been mapped, so a failure on any row
                // means the caller gets an exception and no partial list.
                database.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Selects the postures queued for deletion (should_delete 1), whatever their other flags. The
     * query has no ORDER BY, so callers get the rows in the order SQLite returns them.
     */
    override fun findAllOrdered(): List<PostureWithCauses> {
        // As with the other flag tests, IS 1 leaves out rows whose should_delete is NULL or 0.
        val _sql = "SELECT * FROM PostureEntity WHERE should_delete IS 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The cursor is opened inside the transaction started just above, so the loaders'
            // queries see the same state as this SELECT.
            val _cursor: Cursor = query(database, _statement, true, null)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
                val _columnIndexOfFeatureId: Int = getColumnIndexOrThrow(_cursor, "feature_type")
                val _columnIndexOfPatientId: Int = getColumnIndexOrThrow(_cursor, "patient_id")
                val _columnIndexOfPointsIdSelected: Int = getColumnIndexOrThrow(_cursor, "points_id_selected")
                val _columnIndexOfPointsInfo: Int = getColumnIndexOrThrow(_cursor, "points_info")
                val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_cursor, "filename")
                val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_cursor, "display_name")
                val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_cursor, "observations")
                val _columnIndexOfDateCreated: Int = getColumnIndexOrThrow(_cursor, "date_created")
                val _columnIndexOfDateUpdated: Int = getColumnIndexOrThrow(_cursor, "date_updated")
                val _columnIndexOfShouldSync: Int = getColumnIndexOrThrow(_cursor, "should_sync")
                val _columnIndexOfShouldDelete: Int = getColumnIndexOrThrow(_cursor, "should_delete")
                val _columnIndexOfShouldDownloadFile: Int = getColumnIndexOrThrow(_cursor, "should_download_file")
                val _columnIndexOfContainerSizeWidth: Int = getColumnIndexOrThrow(_cursor, "container_size_width")
                val _columnIndexOfContainerSizeHeight: Int = getColumnIndexOrThrow(_cursor, "container_size_height")
                val _columnIndexOfCameraMetadataPitchAngle: Int = getColumnIndexOrThrow(_cursor, "camera_metadata_pitch_angle")
                val _columnIndexOfCameraMetadataAlignmentMechanismOn: Int = getColumnIndexOrThrow(_cursor, "camera_metadata_alignment_mechanism_on")
                val _columnIndexOfFootMetadataLeftFeetAngle: Int = getColumnIndexOrThrow(_cursor, "foot_metadataleft_feet_angle")
                val _columnIndexOfFootMetadataRightFeetAngle: Int = getColumnIndexOrThrow(_cursor, "foot_metadataright_feet_angle")
                val _columnIndexOfSegmentMeasureCentimetersPerPixel: Int = getColumnIndexOrThrow(_cursor, "segment_measure_centimeters_per_pixel")
                val _columnIndexOfSegmentMeasureFirstPointPointX: Int = getColumnIndexOrThrow(_cursor, "segment_measure_first_point_x")
                val _columnIndexOfSegmentMeasureFirstPointPointY: Int = getColumnIndexOrThrow(_cursor, "segment_measure_first_point_y")
                val _columnIndexOfSegmentMeasureSecondPointPointX: Int = getColumnIndexOrThrow(_cursor, "segment_measure_second_point_x")
                val _columnIndexOfSegmentMeasureSecondPointPointY: Int = getColumnIndexOrThrow(_cursor, "segment_measure_second_point_y")
                val _collectionComponents: ArrayMap<String, ArrayList<PostureComponentEntity>> = ArrayMap()
                val _collectionCustomResults: ArrayMap<String, ArrayList<CustomResultEntity>> = ArrayMap()
                // The id column is read twice per row, once for each map. Both reads return the
                // same text, so the two maps end up with identical key sets.
                while (_cursor.moveToNext()) {
                    val _key = _cursor.getString(_columnIndexOfId)
                    if (_collectionComponents[_key] == null) {
                        _collectionComponents.put(_key, ArrayList())
                    }
                    val _key_1 = _cursor.getString(_columnIndexOfId)
                    if (_collectionCustomResults[_key_1] == null) {
                        _collectionCustomResults.put(_key_1, ArrayList())
                    }
                }
                // After the loaders return, the cursor is walked again from the start. The loaders
                // use cursors of their own, so they do not move this one.
                _cursor.moveToPosition(-1)
                // Component rows are added to the lists of this method's own map. Because the
                // loaders recurse with inner maps holding the same list objects, chunking does not
                // change where the rows end up.
                loadComponents(_collectionComponents)
                loadCustomResults(_collectionCustomResults)
                // The list capacity equals the number of rows queued for deletion.
                val _result: ArrayList<PostureWithCauses> = ArrayList(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _item: PostureWithCauses
                    val _tmpPostureEntity: PostureEntity?
                    if (_cursor.isNull(_columnIndexOfId) && _cursor.isNull(_columnIndexOfDeleted) && _cursor.isNull(_columnIndexOfFeatureId) && _cursor.isNull(_columnIndexOfPatientId) && _cursor.isNull(_columnIndexOfPointsIdSelected) && _cursor.isNull(_columnIndexOfPointsInfo) && _cursor.isNull(_columnIndexOfFilename) && _cursor.isNull(_columnIndexOfDisplayName) && _cursor.isNull(_columnIndexOfObservations) && _cursor.isNull(_columnIndexOfDateCreated) && _cursor.isNull(_columnIndexOfDateUpdated) && _cursor.isNull(_columnIndexOfShouldSync) && _cursor.isNull(_columnIndexOfShouldDelete) && _cursor.isNull(_columnIndexOfShouldDownloadFile) && _cursor.isNull(_columnIndexOfContainerSizeWidth) && _cursor.isNull(_columnIndexOfContainerSizeHeight) && _cursor.isNull(_columnIndexOfCameraMetadataPitchAngle) && _cursor.isNull(_columnIndexOfCameraMetadataAlignmentMechanismOn) && _cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle) && _cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle) && _cursor.isNull(_columnIndexOfSegmentMeasureCentimetersPerPixel) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                        // This branch is taken only for an all-NULL row. The posture!! before the
                        // item is built then throws.
                        _tmpPostureEntity = null
                    } else {
                        val _tmpId: String?
                        if (_cursor.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _cursor.getString(_columnIndexOfId)
                        }
                        val _tmpDeleted: Boolean
                        _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted) != 0
                        val _tmpFeatureId: PostureFeatureId
                        val _tmp: String?
                        if (_cursor.isNull(_columnIndexOfFeatureId)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_columnIndexOfFeatureId)
                        }
                        _tmpFeatureId = featureTypeConverter.toFeatureId(_tmp)
                        val _tmpPatientId: String?
                        if (_cursor.isNull(_columnIndexOfPatientId)) {
                            _tmpPatientId = null
                        } else {
                            _tmpPatientId = _cursor.getString(_columnIndexOfPatientId)
                        }
                        val _tmpPointsIdSelected: PointsSelection?
                        val _tmp_1: String?
                        if (_cursor.isNull(_columnIndexOfPointsIdSelected)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_columnIndexOfPointsIdSelected)
                        }
                        _tmpPointsIdSelected = pointsSelectionConverter.toPointsSelection(_tmp_1)
                        val _tmpPointsInfo: PointsMetadata?
                        val _tmp_2: String?
                        if (_cursor.isNull(_columnIndexOfPointsInfo)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_columnIndexOfPointsInfo)
                        }
                        _tmpPointsInfo = metadataConverter.toPointsInfo(_tmp_2)
                        val _tmpFilename: String?
                        if (_cursor.isNull(_columnIndexOfFilename)) {
                            _tmpFilename = null
                        } else {
                            _tmpFilename = _cursor.getString(_columnIndexOfFilename)
                        }
                        val _tmpDisplayName: String?
                        if (_cursor.isNull(_columnIndexOfDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _cursor.getString(_columnIndexOfDisplayName)
                        }
                        val _tmpObservations: String?
                        if (_cursor.isNull(_columnIndexOfObservations)) {
                            _tmpObservations = null
                        } else {
                            _tmpObservations = _cursor.getString(_columnIndexOfObservations)
                        }
                        val _tmpDateCreated: Long
                        _tmpDateCreated = _cursor.getLong(_columnIndexOfDateCreated)
                        val _tmpDateUpdated: Long
                        _tmpDateUpdated = _cursor.getLong(_columnIndexOfDateUpdated)
                        val _tmpShouldSync: Boolean
                        _tmpShouldSync = _cursor.getInt(_columnIndexOfShouldSync) != 0
                        val _tmpShouldDelete: Boolean
                        // Every item here has shouldDelete true, because the query required
                        // should_delete 1.
                        _tmpShouldDelete = _cursor.getInt(_columnIndexOfShouldDelete) != 0
                        val _tmpShouldDownloadFile: Boolean
                        _tmpShouldDownloadFile = _cursor.getInt(_columnIndexOfShouldDownloadFile) != 0
                        val _tmpContainerSize: Size?
                        if (_cursor.isNull(_columnIndexOfContainerSizeWidth) && _cursor.isNull(_columnIndexOfContainerSizeHeight)) {
                            // Example: a stored size of (640.0, NULL) still gives a Size, with its
                            // height read from the NULL column through getFloat.
                            _tmpContainerSize = null
                        } else {
                            val _tmpWidth: Float
                            _tmpWidth = _cursor.getFloat(_columnIndexOfContainerSizeWidth)
                            val _tmpHeight: Float
                            _tmpHeight = _cursor.getFloat(_columnIndexOfContainerSizeHeight)
                            _tmpContainerSize = Size(_tmpWidth, _tmpHeight)
                        }
                        val _tmpCameraMetadata: CameraMetadata?
                        if (_cursor.isNull(_columnIndexOfCameraMetadataPitchAngle) && _cursor.isNull(_columnIndexOfCameraMetadataAlignmentMechanismOn)) {
                            // A queued-for-deletion row with no camera metadata throws at
                            // cameraMetadata!! below, which stops the entire list from loading.
                            _tmpCameraMetadata = null
                        } else {
                            val _tmpPitchAngle: Float?
                            if (_cursor.isNull(_columnIndexOfCameraMetadataPitchAngle)) {
                                _tmpPitchAngle = null
                            } else {
                                _tmpPitchAngle = _cursor.getFloat(_columnIndexOfCameraMetadataPitchAngle)
                            }
                            val _tmpAlignmentMechanismOn: Boolean
                            _tmpAlignmentMechanismOn = _cursor.getInt(_columnIndexOfCameraMetadataAlignmentMechanismOn) != 0
                            _tmpCameraMetadata = CameraMetadata(_tmpPitchAngle, _tmpAlignmentMechanismOn)
                        }
                        val _tmpFootMetadata: FootMetadata?
                        if (_cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle) && _cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle)) {
                            // Both foot angles NULL give a null FootMetadata, which the entity
                            // accepts.
                            _tmpFootMetadata = null
                        } else {
                            val _tmpLeftFeetAngle: Float?
                            if (_cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle)) {
                                _tmpLeftFeetAngle = null
                            } else {
                                _tmpLeftFeetAngle = _cursor.getFloat(_columnIndexOfFootMetadataLeftFeetAngle)
                            }
                            val _tmpRightFeetAngle: Float?
                            if (_cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle)) {
                                _tmpRightFeetAngle = null
                            } else {
                                _tmpRightFeetAngle = _cursor.getFloat(_columnIndexOfFootMetadataRightFeetAngle)
                            }
                            _tmpFootMetadata = FootMetadata(_tmpLeftFeetAngle, _tmpRightFeetAngle)
                        }
                        val _tmpSegmentMeasure: SegmentsMeasure?
                        if (_cursor.isNull(_columnIndexOfSegmentMeasureCentimetersPerPixel) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                            _tmpSegmentMeasure = null
                        } else {
                            val _tmpCentimetersPerPixel: Float
                            _tmpCentimetersPerPixel = _cursor.getFloat(_columnIndexOfSegmentMeasureCentimetersPerPixel)
                            val _tmpFirstPoint: Point?
                            if (_cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY)) {
                                _tmpFirstPoint = null
                            } else {
                                val _tmpPointX: Float
                                _tmpPointX = _cursor.getFloat(_columnIndexOfSegmentMeasureFirstPointPointX)
                                val _tmpPointY: Float
                                _tmpPointY = _cursor.getFloat(_columnIndexOfSegmentMeasureFirstPointPointY)
                                // The two coordinates are read without per-column null tests,
                                // because only their both-NULL case was tested.
                                _tmpFirstPoint = Point(_tmpPointX, _tmpPointY)
                            }
                            val _tmpSecondPoint: Point?
                            if (_cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                                _tmpSecondPoint = null
                            } else {
                                val _tmpPointX_1: Float
                                _tmpPointX_1 = _cursor.getFloat(_columnIndexOfSegmentMeasureSecondPointPointX)
                                val _tmpPointY_1: Float
                                _tmpPointY_1 = _cursor.getFloat(_columnIndexOfSegmentMeasureSecondPointPointY)
                                _tmpSecondPoint = Point(_tmpPointX_1, _tmpPointY_1)
                            }
                            _tmpSegmentMeasure = SegmentsMeasure(_tmpFirstPoint, _tmpSecondPoint,
                                _tmpCentimetersPerPixel)
                        }
                        // The same six !! rules apply as in every reader, so the queued rows must
                        // carry id, patient, file name, display name, size and camera data.
                        _tmpPostureEntity = PostureEntity(
                            id = _tmpId!!,
                            deleted = _tmpDeleted,
                            featureId = _tmpFeatureId,
                            patientId = _tmpPatientId!!,
                            pointsIdSelected = _tmpPointsIdSelected,
                            pointsInfo = _tmpPointsInfo,
                            containerSize = _tmpContainerSize!!,
                            cameraMetadata = _tmpCameraMetadata!!,
                            footMetadata = _tmpFootMetadata,
                            segmentMeasure = _tmpSegmentMeasure,
                            filename = _tmpFilename!!,
                            displayName = _tmpDisplayName!!,
                            observations = _tmpObservations,
                            dateCreated = _tmpDateCreated,
                            dateUpdated = _tmpDateUpdated,
                            shouldSync = _tmpShouldSync,
                            shouldDelete = _tmpShouldDelete,
                            shouldDownloadFile = _tmpShouldDownloadFile,
                        )
                    }
                    // Custom results and components are looked up with the same id text, so both
                    // lists of an item belong to the same posture.
                    var _tmpComponentsList: ArrayList<PostureComponentEntity>? = _collectionComponents[_cursor.getString(_columnIndexOfId)]
                    if (_tmpComponentsList == null) {
                        _tmpComponentsList = ArrayList()
                    }
                    var _tmpCustomResultsList: ArrayList<CustomResultEntity>? = _collectionCustomResults[_cursor.getString(_columnIndexOfId)]
                    if (_tmpCustomResultsList == null) {
                        _tmpCustomResultsList = ArrayList()
                    }
                    _item = PostureWithCauses(
                        posture = _tmpPostureEntity!!,
                        components = _tmpComponentsList,
                        customResults = _tmpCustomResultsList,
                    )
                    _result.add(_item)
                }
                // Committing a read-only transaction only ends it normally; the return value is
                // the list built above.
                database.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Lists every posture that is not marked deleted and not queued for deletion, newest
     * date_updated first. should_sync is not filtered, so postures waiting to sync are included,
     * unlike in findRecent.
     */
    override fun findAllRecords(): List<PostureWithCauses> {
        // Both tests use IS 0, so a row whose deleted or should_delete is NULL is left out along
        // with rows flagged 1.
        val _sql = "SELECT * FROM PostureEntity WHERE should_delete IS 0 AND deleted IS 0 ORDER BY date_updated DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The cursor stays open through both passes and the loader calls, and is closed only
            // in the finally block.
            val _cursor: Cursor = query(database, _statement, true, null)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
                val _columnIndexOfFeatureId: Int = getColumnIndexOrThrow(_cursor, "feature_type")
                val _columnIndexOfPatientId: Int = getColumnIndexOrThrow(_cursor, "patient_id")
                val _columnIndexOfPointsIdSelected: Int = getColumnIndexOrThrow(_cursor, "points_id_selected")
                val _columnIndexOfPointsInfo: Int = getColumnIndexOrThrow(_cursor, "points_info")
                val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_cursor, "filename")
                val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_cursor, "display_name")
                val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_cursor, "observations")
                val _columnIndexOfDateCreated: Int = getColumnIndexOrThrow(_cursor, "date_created")
                val _columnIndexOfDateUpdated: Int = getColumnIndexOrThrow(_cursor, "date_updated")
                val _columnIndexOfShouldSync: Int = getColumnIndexOrThrow(_cursor, "should_sync")
                val _columnIndexOfShouldDelete: Int = getColumnIndexOrThrow(_cursor, "should_delete")
                val _columnIndexOfShouldDownloadFile: Int = getColumnIndexOrThrow(_cursor, "should_download_file")
                val _columnIndexOfContainerSizeWidth: Int = getColumnIndexOrThrow(_cursor, "container_size_width")
                val _columnIndexOfContainerSizeHeight: Int = getColumnIndexOrThrow(_cursor, "container_size_height")
                val _columnIndexOfCameraMetadataPitchAngle: Int = getColumnIndexOrThrow(_cursor, "camera_metadata_pitch_angle")
                val _columnIndexOfCameraMetadataAlignmentMechanismOn: Int = getColumnIndexOrThrow(_cursor, "camera_metadata_alignment_mechanism_on")
                val _columnIndexOfFootMetadataLeftFeetAngle: Int = getColumnIndexOrThrow(_cursor, "foot_metadataleft_feet_angle")
                val _columnIndexOfFootMetadataRightFeetAngle: Int = getColumnIndexOrThrow(_cursor, "foot_metadataright_feet_angle")
                val _columnIndexOfSegmentMeasureCentimetersPerPixel: Int = getColumnIndexOrThrow(_cursor, "segment_measure_centimeters_per_pixel")
                val _columnIndexOfSegmentMeasureFirstPointPointX: Int = getColumnIndexOrThrow(_cursor, "segment_measure_first_point_x")
                val _columnIndexOfSegmentMeasureFirstPointPointY: Int = getColumnIndexOrThrow(_cursor, "segment_measure_first_point_y")
                val _columnIndexOfSegmentMeasureSecondPointPointX: Int = getColumnIndexOrThrow(_cursor, "segment_measure_second_point_x")
                val _columnIndexOfSegmentMeasureSecondPointPointY: Int = getColumnIndexOrThrow(_cursor, "segment_measure_second_point_y")
                val _collectionComponents: ArrayMap<String, ArrayList<PostureComponentEntity>> = ArrayMap()
                val _collectionCustomResults: ArrayMap<String, ArrayList<CustomResultEntity>> = ArrayMap()
                // Example: three rows with ids a, b and a produce two keys, a and b. The first
                // list made for a is kept when a appears again.
                while (_cursor.moveToNext()) {
                    val _key = _cursor.getString(_columnIndexOfId)
                    if (_collectionComponents[_key] == null) {
                        _collectionComponents.put(_key, ArrayList())
                    }
                    val _key_1 = _cursor.getString(_columnIndexOfId)
                    if (_collectionCustomResults[_key_1] == null) {
                        _collectionCustomResults.put(_key_1, ArrayList())
                    }
                }
                // Rewinding here lets the second pass see the same rows without a second query.
                _cursor.moveToPosition(-1)
                // For zero matching rows the maps are empty and both loaders return at once
                // without querying.
                loadComponents(_collectionComponents)
                loadCustomResults(_collectionCustomResults)
                val _result: ArrayList<PostureWithCauses> = ArrayList(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _item: PostureWithCauses
                    val _tmpPostureEntity: PostureEntity?
                    if (_cursor.isNull(_columnIndexOfId) && _cursor.isNull(_columnIndexOfDeleted) && _cursor.isNull(_columnIndexOfFeatureId) && _cursor.isNull(_columnIndexOfPatientId) && _cursor.isNull(_columnIndexOfPointsIdSelected) && _cursor.isNull(_columnIndexOfPointsInfo) && _cursor.isNull(_columnIndexOfFilename) && _cursor.isNull(_columnIndexOfDisplayName) && _cursor.isNull(_columnIndexOfObservations) && _cursor.isNull(_columnIndexOfDateCreated) && _cursor.isNull(_columnIndexOfDateUpdated) && _cursor.isNull(_columnIndexOfShouldSync) && _cursor.isNull(_columnIndexOfShouldDelete) && _cursor.isNull(_columnIndexOfShouldDownloadFile) && _cursor.isNull(_columnIndexOfContainerSizeWidth) && _cursor.isNull(_columnIndexOfContainerSizeHeight) && _cursor.isNull(_columnIndexOfCameraMetadataPitchAngle) && _cursor.isNull(_columnIndexOfCameraMetadataAlignmentMechanismOn) && _cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle) && _cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle) && _cursor.isNull(_columnIndexOfSegmentMeasureCentimetersPerPixel) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                        // An all-NULL row cannot pass deleted IS 0, since NULL IS 0 is false, so
                        // for this query every row reaches the else branch.
                        _tmpPostureEntity = null
                    } else {
                        val _tmpId: String?
                        if (_cursor.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _cursor.getString(_columnIndexOfId)
                        }
                        val _tmpDeleted: Boolean
                        // Because of the WHERE clause, _tmpDeleted and _tmpShouldDelete are false
                        // for every row read here.
                        _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted) != 0
                        val _tmpFeatureId: PostureFeatureId
                        val _tmp: String?
                        if (_cursor.isNull(_columnIndexOfFeatureId)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_columnIndexOfFeatureId)
                        }
                        _tmpFeatureId = featureTypeConverter.toFeatureId(_tmp)
                        val _tmpPatientId: String?
                        if (_cursor.isNull(_columnIndexOfPatientId)) {
                            _tmpPatientId = null
                        } else {
                            _tmpPatientId = _cursor.getString(_columnIndexOfPatientId)
                        }
                        val _tmpPointsIdSelected: PointsSelection?
                        val _tmp_1: String?
                        if (_cursor.isNull(_columnIndexOfPointsIdSelected)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_columnIndexOfPointsIdSelected)
                        }
                        _tmpPointsIdSelected = pointsSelectionConverter.toPointsSelection(_tmp_1)
                        val _tmpPointsInfo: PointsMetadata?
                        val _tmp_2: String?
                        if (_cursor.isNull(_columnIndexOfPointsInfo)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_columnIndexOfPointsInfo)
                        }
                        _tmpPointsInfo = metadataConverter.toPointsInfo(_tmp_2)
                        val _tmpFilename: String?
                        if (_cursor.isNull(_columnIndexOfFilename)) {
                            _tmpFilename = null
                        } else {
                            _tmpFilename = _cursor.getString(_columnIndexOfFilename)
                        }
                        val _tmpDisplayName: String?
                        if (_cursor.isNull(_columnIndexOfDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _cursor.getString(_columnIndexOfDisplayName)
                        }
                        val _tmpObservations: String?
                        if (_cursor.isNull(_columnIndexOfObservations)) {
                            _tmpObservations = null
                        } else {
                            _tmpObservations = _cursor.getString(_columnIndexOfObservations)
                        }
                        val _tmpDateCreated: Long
                        _tmpDateCreated = _cursor.getLong(_columnIndexOfDateCreated)
                        val _tmpDateUpdated: Long
                        _tmpDateUpdated = _cursor.getLong(_columnIndexOfDateUpdated)
                        val _tmpShouldSync: Boolean
                        _tmpShouldSync = _cursor.getInt(_columnIndexOfShouldSync) != 0
                        val _tmpShouldDelete: Boolean
                        _tmpShouldDelete = _cursor.getInt(_columnIndexOfShouldDelete) != 0
                        val _tmpShouldDownloadFile: Boolean
                        _tmpShouldDownloadFile = _cursor.getInt(_columnIndexOfShouldDownloadFile) != 0
                        val _tmpContainerSize: Size?
                        if (_cursor.isNull(_columnIndexOfContainerSizeWidth) && _cursor.isNull(_columnIndexOfContainerSizeHeight)) {
                            // A row with both size columns NULL gives a null Size here, and
                            // containerSize!! below then throws.
                            _tmpContainerSize = null
                        } else {
                            val _tmpWidth: Float
                            _tmpWidth = _cursor.getFloat(_columnIndexOfContainerSizeWidth)
                            val _tmpHeight: Float
                            _tmpHeight = _cursor.getFloat(_columnIndexOfContainerSizeHeight)
                            _tmpContainerSize = Size(_tmpWidth, _tmpHeight)
                        }
                        val _tmpCameraMetadata: CameraMetadata?
                        if (_cursor.isNull(_columnIndexOfCameraMetadataPitchAngle) && _cursor.isNull(_columnIndexOfCameraMetadataAlignmentMechanismOn)) {
                            _tmpCameraMetadata = null
                        } else {
                            val _tmpPitchAngle: Float?
                            if (_cursor.isNull(_columnIndexOfCameraMetadataPitchAngle)) {
                                _tmpPitchAngle = null
                            } else {
                                _tmpPitchAngle = _cursor.getFloat(_columnIndexOfCameraMetadataPitchAngle)
                            }
                            val _tmpAlignmentMechanismOn: Boolean
                            _tmpAlignmentMechanismOn = _cursor.getInt(_columnIndexOfCameraMetadataAlignmentMechanismOn) != 0
                            // Example: pitch -4.0 with alignment 0 gives CameraMetadata(-4.0f,
                            // false). The sign of the angle is kept as stored.
                            _tmpCameraMetadata = CameraMetadata(_tmpPitchAngle, _tmpAlignmentMechanismOn)
                        }
                        val _tmpFootMetadata: FootMetadata?
                        if (_cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle) && _cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle)) {
                            _tmpFootMetadata = null
                        } else {
                            val _tmpLeftFeetAngle: Float?
                            if (_cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle)) {
                                _tmpLeftFeetAngle = null
                            } else {
                                _tmpLeftFeetAngle = _cursor.getFloat(_columnIndexOfFootMetadataLeftFeetAngle)
                            }
                            val _tmpRightFeetAngle: Float?
                            if (_cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle)) {
                                _tmpRightFeetAngle = null
                            } else {
                                _tmpRightFeetAngle = _cursor.getFloat(_columnIndexOfFootMetadataRightFeetAngle)
                            }
                            _tmpFootMetadata = FootMetadata(_tmpLeftFeetAngle, _tmpRightFeetAngle)
                        }
                        val _tmpSegmentMeasure: SegmentsMeasure?
                        if (_cursor.isNull(_columnIndexOfSegmentMeasureCentimetersPerPixel) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                            // The whole segment block is null only when all five columns are NULL.
                            // Any single value makes the reader build a measure.
                            _tmpSegmentMeasure = null
                        } else {
                            val _tmpCentimetersPerPixel: Float
                            _tmpCentimetersPerPixel = _cursor.getFloat(_columnIndexOfSegmentMeasureCentimetersPerPixel)
                            val _tmpFirstPoint: Point?
                            if (_cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY)) {
                                _tmpFirstPoint = null
                            } else {
                                val _tmpPointX: Float
                                _tmpPointX = _cursor.getFloat(_columnIndexOfSegmentMeasureFirstPointPointX)
                                val _tmpPointY: Float
                                _tmpPointY = _cursor.getFloat(_columnIndexOfSegmentMeasureFirstPointPointY)
                                _tmpFirstPoint = Point(_tmpPointX, _tmpPointY)
                            }
                            val _tmpSecondPoint: Point?
                            if (_cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                                _tmpSecondPoint = null
                            } else {
                                val _tmpPointX_1: Float
                                _tmpPointX_1 = _cursor.getFloat(_columnIndexOfSegmentMeasureSecondPointPointX)
                                val _tmpPointY_1: Float
                                _tmpPointY_1 = _cursor.getFloat(_columnIndexOfSegmentMeasureSecondPointPointY)
                                _tmpSecondPoint = Point(_tmpPointX_1, _tmpPointY_1)
                            }
                            _tmpSegmentMeasure = SegmentsMeasure(_tmpFirstPoint, _tmpSecondPoint,
                                _tmpCentimetersPerPixel)
                        }
                        // These readers share the same !! set, so a row that one of them cannot
                        // read fails the same way in every reader whose query selects it.
                        _tmpPostureEntity = PostureEntity(
                            id = _tmpId!!,
                            deleted = _tmpDeleted,
                            featureId = _tmpFeatureId,
                            patientId = _tmpPatientId!!,
                            pointsIdSelected = _tmpPointsIdSelected,
                            pointsInfo = _tmpPointsInfo,
                            containerSize = _tmpContainerSize!!,
                            cameraMetadata = _tmpCameraMetadata!!,
                            footMetadata = _tmpFootMetadata,
                            segmentMeasure = _tmpSegmentMeasure,
                            filename = _tmpFilename!!,
                            displayName = _tmpDisplayName!!,
                            observations = _tmpObservations,
                            dateCreated = _tmpDateCreated,
                            dateUpdated = _tmpDateUpdated,
                            shouldSync = _tmpShouldSync,
                            shouldDelete = _tmpShouldDelete,
                            shouldDownloadFile = _tmpShouldDownloadFile,
                        )
                    }
                    // Lists come from the first-pass maps and so already hold whatever the loaders
                    // added for this id.
                    var _tmpComponentsList: ArrayList<PostureComponentEntity>? = _collectionComponents[_cursor.getString(_columnIndexOfId)]
                    if (_tmpComponentsList == null) {
                        _tmpComponentsList = ArrayList()
                    }
                    var _tmpCustomResultsList: ArrayList<CustomResultEntity>? = _collectionCustomResults[_cursor.getString(_columnIndexOfId)]
                    if (_tmpCustomResultsList == null) {
                        _tmpCustomResultsList = ArrayList()
                    }
                    _item = PostureWithCauses(
                        posture = _tmpPostureEntity!!,
                        components = _tmpComponentsList,
                        customResults = _tmpCustomResultsList,
                    )
                    _result.add(_item)
                }
                // No writes happened, so the commit leaves the data as it was; it only lets
                // endTransaction finish normally.
                database.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns every row of the table, deleted and queued ones included, newest date_updated first.
     * Every row is mapped under the same !! rules, so one unreadable row anywhere in the table
     * makes the whole call throw.
     */
    override fun findAll(): List<PostureWithCauses> {
        // There is no WHERE clause, so the key maps, and the IN lists the loaders build from them,
        // hold every posture id in the table. More than 999 ids make the loaders split their
        // queries.
        val _sql = "SELECT * FROM PostureEntity ORDER BY date_updated DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // With no filter, this cursor can hold every row, and both passes go over all of them.
            val _cursor: Cursor = query(database, _statement, true, null)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
                val _columnIndexOfFeatureId: Int = getColumnIndexOrThrow(_cursor, "feature_type")
                val _columnIndexOfPatientId: Int = getColumnIndexOrThrow(_cursor, "patient_id")
                val _columnIndexOfPointsIdSelected: Int = getColumnIndexOrThrow(_cursor, "points_id_selected")
                val _columnIndexOfPointsInfo: Int = getColumnIndexOrThrow(_cursor, "points_info")
                val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_cursor, "filename")
                val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_cursor, "display_name")
                val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_cursor, "observations")
                val _columnIndexOfDateCreated: Int = getColumnIndexOrThrow(_cursor, "date_created")
                val _columnIndexOfDateUpdated: Int = getColumnIndexOrThrow(_cursor, "date_updated")
                val _columnIndexOfShouldSync: Int = getColumnIndexOrThrow(_cursor, "should_sync")
                val _columnIndexOfShouldDelete: Int = getColumnIndexOrThrow(_cursor, "should_delete")
                val _columnIndexOfShouldDownloadFile: Int = getColumnIndexOrThrow(_cursor, "should_download_file")
                val _columnIndexOfContainerSizeWidth: Int = getColumnIndexOrThrow(_cursor, "container_size_width")
                val _columnIndexOfContainerSizeHeight: Int = getColumnIndexOrThrow(_cursor, "container_size_height")
                val _columnIndexOfCameraMetadataPitchAngle: Int = getColumnIndexOrThrow(_cursor, "camera_metadata_pitch_angle")
                val _columnIndexOfCameraMetadataAlignmentMechanismOn: Int = getColumnIndexOrThrow(_cursor, "camera_metadata_alignment_mechanism_on")
                val _columnIndexOfFootMetadataLeftFeetAngle: Int = getColumnIndexOrThrow(_cursor, "foot_metadataleft_feet_angle")
                val _columnIndexOfFootMetadataRightFeetAngle: Int = getColumnIndexOrThrow(_cursor, "foot_metadataright_feet_angle")
                val _columnIndexOfSegmentMeasureCentimetersPerPixel: Int = getColumnIndexOrThrow(_cursor, "segment_measure_centimeters_per_pixel")
                val _columnIndexOfSegmentMeasureFirstPointPointX: Int = getColumnIndexOrThrow(_cursor, "segment_measure_first_point_x")
                val _columnIndexOfSegmentMeasureFirstPointPointY: Int = getColumnIndexOrThrow(_cursor, "segment_measure_first_point_y")
                val _columnIndexOfSegmentMeasureSecondPointPointX: Int = getColumnIndexOrThrow(_cursor, "segment_measure_second_point_x")
                val _columnIndexOfSegmentMeasureSecondPointPointY: Int = getColumnIndexOrThrow(_cursor, "segment_measure_second_point_y")
                val _collectionComponents: ArrayMap<String, ArrayList<PostureComponentEntity>> = ArrayMap()
                val _collectionCustomResults: ArrayMap<String, ArrayList<CustomResultEntity>> = ArrayMap()
                // Example: with 2000 postures each map ends this pass with 2000 keys. Each loader
                // then runs three IN queries of 999, 999 and 2 ids.
                while (_cursor.moveToNext()) {
                    val _key = _cursor.getString(_columnIndexOfId)
                    if (_collectionComponents[_key] == null) {
                        _collectionComponents.put(_key, ArrayList())
                    }
                    val _key_1 = _cursor.getString(_columnIndexOfId)
                    if (_collectionCustomResults[_key_1] == null) {
                        _collectionCustomResults.put(_key_1, ArrayList())
                    }
                }
                // The rewind lets the mapping pass visit each row once more after the loaders have
                // filled the lists.
                _cursor.moveToPosition(-1)
                loadComponents(_collectionComponents)
                loadCustomResults(_collectionCustomResults)
                val _result: ArrayList<PostureWithCauses> = ArrayList(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _item: PostureWithCauses
                    val _tmpPostureEntity: PostureEntity?
                    if (_cursor.isNull(_columnIndexOfId) && _cursor.isNull(_columnIndexOfDeleted) && _cursor.isNull(_columnIndexOfFeatureId) && _cursor.isNull(_columnIndexOfPatientId) && _cursor.isNull(_columnIndexOfPointsIdSelected) && _cursor.isNull(_columnIndexOfPointsInfo) && _cursor.isNull(_columnIndexOfFilename) && _cursor.isNull(_columnIndexOfDisplayName) && _cursor.isNull(_columnIndexOfObservations) && _cursor.isNull(_columnIndexOfDateCreated) && _cursor.isNull(_columnIndexOfDateUpdated) && _cursor.isNull(_columnIndexOfShouldSync) && _cursor.isNull(_columnIndexOfShouldDelete) && _cursor.isNull(_columnIndexOfShouldDownloadFile) && _cursor.isNull(_columnIndexOfContainerSizeWidth) && _cursor.isNull(_columnIndexOfContainerSizeHeight) && _cursor.isNull(_columnIndexOfCameraMetadataPitchAngle) && _cursor.isNull(_columnIndexOfCameraMetadataAlignmentMechanismOn) && _cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle) && _cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle) && _cursor.isNull(_columnIndexOfSegmentMeasureCentimetersPerPixel) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                        _tmpPostureEntity = null
                    } else {
                        val _tmpId: String?
                        if (_cursor.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _cursor.getString(_columnIndexOfId)
                        }
                        val _tmpDeleted: Boolean
                        // Rows marked deleted are included here, so _tmpDeleted can be true,
                        // unlike in findRecent and findAllRecords.
                        _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted) != 0
                        val _tmpFeatureId: PostureFeatureId
                        val _tmp: String?
                        if (_cursor.isNull(_columnIndexOfFeatureId)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_columnIndexOfFeatureId)
                        }
                        _tmpFeatureId = featureTypeConverter.toFeatureId(_tmp)
                        val _tmpPatientId: String?
                        if (_cursor.isNull(_columnIndexOfPatientId)) {
                            _tmpPatientId = null
                        } else {
                            _tmpPatientId = _cursor.getString(_columnIndexOfPatientId)
                        }
                        val _tmpPointsIdSelected: PointsSelection?
                        val _tmp_1: String?
                        if (_cursor.isNull(_columnIndexOfPointsIdSelected)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_columnIndexOfPointsIdSelected)
                        }
                        _tmpPointsIdSelected = pointsSelectionConverter.toPointsSelection(_tmp_1)
                        val _tmpPointsInfo: PointsMetadata?
                        val _tmp_2: String?
                        if (_cursor.isNull(_columnIndexOfPointsInfo)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_columnIndexOfPointsInfo)
                        }
                        _tmpPointsInfo = metadataConverter.toPointsInfo(_tmp_2)
                        val _tmpFilename: String?
                        if (_cursor.isNull(_columnIndexOfFilename)) {
                            _tmpFilename = null
                        } else {
                            _tmpFilename = _cursor.getString(_columnIndexOfFilename)
                        }
                        val _tmpDisplayName: String?
                        if (_cursor.isNull(_columnIndexOfDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _cursor.getString(_columnIndexOfDisplayName)
                        }
                        val _tmpObservations: String?
                        if (_cursor.isNull(_columnIndexOfObservations)) {
                            _tmpObservations = null
                        } else {
                            _tmpObservations = _cursor.getString(_columnIndexOfObservations)
                        }
                        val _tmpDateCreated: Long
                        _tmpDateCreated = _cursor.getLong(_columnIndexOfDateCreated)
                        val _tmpDateUpdated: Long
                        _tmpDateUpdated = _cursor.getLong(_columnIndexOfDateUpdated)
                        val _tmpShouldSync: Boolean
                        _tmpShouldSync = _cursor.getInt(_columnIndexOfShouldSync) != 0
                        val _tmpShouldDelete: Boolean
                        _tmpShouldDelete = _cursor.getInt(_columnIndexOfShouldDelete) != 0
                        val _tmpShouldDownloadFile: Boolean
                        _tmpShouldDownloadFile = _cursor.getInt(_columnIndexOfShouldDownloadFile) != 0
                        val _tmpContainerSize: Size?
                        if (_cursor.isNull(_columnIndexOfContainerSizeWidth) && _cursor.isNull(_columnIndexOfContainerSizeHeight)) {
                            // If width and height are both NULL, the Size is null and the
                            // constructor call below throws.
                            _tmpContainerSize = null
                        } else {
                            val _tmpWidth: Float
                            _tmpWidth = _cursor.getFloat(_columnIndexOfContainerSizeWidth)
                            val _tmpHeight: Float
                            _tmpHeight = _cursor.getFloat(_columnIndexOfContainerSizeHeight)
                            _tmpContainerSize = Size(_tmpWidth, _tmpHeight)
                        }
                        val _tmpCameraMetadata: CameraMetadata?
                        if (_cursor.isNull(_columnIndexOfCameraMetadataPitchAngle) && _cursor.isNull(_columnIndexOfCameraMetadataAlignmentMechanismOn)) {
                            _tmpCameraMetadata = null
                        } else {
                            val _tmpPitchAngle: Float?
                            if (_cursor.isNull(_columnIndexOfCameraMetadataPitchAngle)) {
                                _tmpPitchAngle = null
                            } else {
                                _tmpPitchAngle = _cursor.getFloat(_columnIndexOfCameraMetadataPitchAngle)
                            }
                            val _tmpAlignmentMechanismOn: Boolean
                            _tmpAlignmentMechanismOn = _cursor.getInt(_columnIndexOfCameraMetadataAlignmentMechanismOn) != 0
                            _tmpCameraMetadata = CameraMetadata(_tmpPitchAngle, _tmpAlignmentMechanismOn)
                        }
                        val _tmpFootMetadata: FootMetadata?
                        if (_cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle) && _cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle)) {
                            // Only when both foot angles are NULL is the foot block null; a single
                            // angle keeps the other as null inside FootMetadata.
                            _tmpFootMetadata = null
                        } else {
                            val _tmpLeftFeetAngle: Float?
                            if (_cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle)) {
                                _tmpLeftFeetAngle = null
                            } else {
                                _tmpLeftFeetAngle = _cursor.getFloat(_columnIndexOfFootMetadataLeftFeetAngle)
                            }
                            val _tmpRightFeetAngle: Float?
                            if (_cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle)) {
                                _tmpRightFeetAngle = null
                            } else {
                                _tmpRightFeetAngle = _cursor.getFloat(_columnIndexOfFootMetadataRightFeetAngle)
                            }
                            _tmpFootMetadata = FootMetadata(_tmpLeftFeetAngle, _tmpRightFeetAngle)
                        }
                        val _tmpSegmentMeasure: SegmentsMeasure?
                        if (_cursor.isNull(_columnIndexOfSegmentMeasureCentimetersPerPixel) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                            _tmpSegmentMeasure = null
                        } else {
                            val _tmpCentimetersPerPixel: Float
                            _tmpCentimetersPerPixel = _cursor.getFloat(_columnIndexOfSegmentMeasureCentimetersPerPixel)
                            val _tmpFirstPoint: Point?
                            if (_cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY)) {
                                _tmpFirstPoint = null
                            } else {
                                val _tmpPointX: Float
                                _tmpPointX = _cursor.getFloat(_columnIndexOfSegmentMeasureFirstPointPointX)
                                val _tmpPointY: Float
                                _tmpPointY = _cursor.getFloat(_columnIndexOfSegmentMeasureFirstPointPointY)
                                _tmpFirstPoint = Point(_tmpPointX, _tmpPointY)
                            }
                            val _tmpSecondPoint: Point?
                            if (_cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                                _tmpSecondPoint = null
                            } else {
                                val _tmpPointX_1: Float
                                _tmpPointX_1 = _cursor.getFloat(_columnIndexOfSegmentMeasureSecondPointPointX)
                                val _tmpPointY_1: Float
                                _tmpPointY_1 = _cursor.getFloat(_columnIndexOfSegmentMeasureSecondPointPointY)
                                _tmpSecondPoint = Point(_tmpPointX_1, _tmpPointY_1)
                            }
                            _tmpSegmentMeasure = SegmentsMeasure(_tmpFirstPoint, _tmpSecondPoint,
                                _tmpCentimetersPerPixel)
                        }
                        // Example: a row with filename NULL throws NullPointerException at
                        // filename!!, and the call returns nothing for any row.
                        _tmpPostureEntity = PostureEntity(
                            id = _tmpId!!,
                            deleted = _tmpDeleted,
                            featureId = _tmpFeatureId,
                            patientId = _tmpPatientId!!,
                            pointsIdSelected = _tmpPointsIdSelected,
                            pointsInfo = _tmpPointsInfo,
                            containerSize = _tmpContainerSize!!,
                            cameraMetadata = _tmpCameraMetadata!!,
                            footMetadata = _tmpFootMetadata,
                            segmentMeasure = _tmpSegmentMeasure,
                            filename = _tmpFilename!!,
                            displayName = _tmpDisplayName!!,
                            observations = _tmpObservations,
                            dateCreated = _tmpDateCreated,
                            dateUpdated = _tmpDateUpdated,
                            shouldSync = _tmpShouldSync,
                            shouldDelete = _tmpShouldDelete,
                            shouldDownloadFile = _tmpShouldDownloadFile,
                        )
                    }
                    // Each item gets the very list object that the loaders filled, not a copy.
                    var _tmpComponentsList: ArrayList<PostureComponentEntity>? = _collectionComponents[_cursor.getString(_columnIndexOfId)]
                    if (_tmpComponentsList == null) {
                        _tmpComponentsList = ArrayList()
                    }
                    var _tmpCustomResultsList: ArrayList<CustomResultEntity>? = _collectionCustomResults[_cursor.getString(_columnIndexOfId)]
                    if (_tmpCustomResultsList == null) {
                        _tmpCustomResultsList = ArrayList()
                    }
                    _item = PostureWithCauses(
                        posture = _tmpPostureEntity!!,
                        components = _tmpComponentsList,
                        customResults = _tmpCustomResultsList,
                    )
                    _result.add(_item)
                }
                // The commit comes after every row has been mapped, so the caller gets either the
                // full table or an exception.
                database.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns the posture whose id equals id together with its child lists, or null when no row
     * matches. The read runs in its own blocking transaction, like the list readers.
     */
    override fun findById(id: String): PostureWithCauses? {
        // The equality test selects exactly the rows whose id text equals the argument.
        val _sql = "SELECT * FROM PostureEntity WHERE id = ?"
        // The pooled query is sized for the single id argument bound next.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        if (id == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, id)
        }
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _cursor: Cursor = query(database, _statement, true, null)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
                val _columnIndexOfFeatureId: Int = getColumnIndexOrThrow(_cursor, "feature_type")
                val _columnIndexOfPatientId: Int = getColumnIndexOrThrow(_cursor, "patient_id")
                val _columnIndexOfPointsIdSelected: Int = getColumnIndexOrThrow(_cursor, "points_id_selected")
                val _columnIndexOfPointsInfo: Int = getColumnIndexOrThrow(_cursor, "points_info")
                val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_cursor, "filename")
                val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_cursor, "display_name")
                val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_cursor, "observations")
                val _columnIndexOfDateCreated: Int = getColumnIndexOrThrow(_cursor, "date_created")
                val _columnIndexOfDateUpdated: Int = getColumnIndexOrThrow(_cursor, "date_updated")
                val _columnIndexOfShouldSync: Int = getColumnIndexOrThrow(_cursor, "should_sync")
                val _columnIndexOfShouldDelete: Int = getColumnIndexOrThrow(_cursor, "should_delete")
                val _columnIndexOfShouldDownloadFile: Int = getColumnIndexOrThrow(_cursor, "should_download_file")
                val _columnIndexOfContainerSizeWidth: Int = getColumnIndexOrThrow(_cursor, "container_size_width")
                val _columnIndexOfContainerSizeHeight: Int = getColumnIndexOrThrow(_cursor, "container_size_height")
                val _columnIndexOfCameraMetadataPitchAngle: Int = getColumnIndexOrThrow(_cursor, "camera_metadata_pitch_angle")
                val _columnIndexOfCameraMetadataAlignmentMechanismOn: Int = getColumnIndexOrThrow(_cursor, "camera_metadata_alignment_mechanism_on")
                val _columnIndexOfFootMetadataLeftFeetAngle: Int = getColumnIndexOrThrow(_cursor, "foot_metadataleft_feet_angle")
                val _columnIndexOfFootMetadataRightFeetAngle: Int = getColumnIndexOrThrow(_cursor, "foot_metadataright_feet_angle")
                val _columnIndexOfSegmentMeasureCentimetersPerPixel: Int = getColumnIndexOrThrow(_cursor, "segment_measure_centimeters_per_pixel")
                val _columnIndexOfSegmentMeasureFirstPointPointX: Int = getColumnIndexOrThrow(_cursor, "segment_measure_first_point_x")
                val _columnIndexOfSegmentMeasureFirstPointPointY: Int = getColumnIndexOrThrow(_cursor, "segment_measure_first_point_y")
                val _columnIndexOfSegmentMeasureSecondPointPointX: Int = getColumnIndexOrThrow(_cursor, "segment_measure_second_point_x")
                val _columnIndexOfSegmentMeasureSecondPointPointY: Int = getColumnIndexOrThrow(_cursor, "segment_measure_second_point_y")
                val _collectionComponents: ArrayMap<String, ArrayList<PostureComponentEntity>> = ArrayMap()
                val _collectionCustomResults: ArrayMap<String, ArrayList<CustomResultEntity>> = ArrayMap()
                // The first pass still walks every row, so a repeated id could collect children
                // for rows that are not returned. It collapses to one key anyway.
                while (_cursor.moveToNext()) {
                    val _key = _cursor.getString(_columnIndexOfId)
                    if (_collectionComponents[_key] == null) {
                        _collectionComponents.put(_key, ArrayList())
                    }
                    val _key_1 = _cursor.getString(_columnIndexOfId)
                    if (_collectionCustomResults[_key_1] == null) {
                        _collectionCustomResults.put(_key_1, ArrayList())
                    }
                }
                _cursor.moveToPosition(-1)
                // The loaders run even though at most one posture is returned, using the same
                // id-keyed maps as the list readers.
                loadComponents(_collectionComponents)
                loadCustomResults(_collectionCustomResults)
                val _result: PostureWithCauses?
                if (_cursor.moveToFirst()) {
                    val _tmpPostureEntity: PostureEntity?
                    if (_cursor.isNull(_columnIndexOfId) && _cursor.isNull(_columnIndexOfDeleted) && _cursor.isNull(_columnIndexOfFeatureId) && _cursor.isNull(_columnIndexOfPatientId) && _cursor.isNull(_columnIndexOfPointsIdSelected) && _cursor.isNull(_columnIndexOfPointsInfo) && _cursor.isNull(_columnIndexOfFilename) && _cursor.isNull(_columnIndexOfDisplayName) && _cursor.isNull(_columnIndexOfObservations) && _cursor.isNull(_columnIndexOfDateCreated) && _cursor.isNull(_columnIndexOfDateUpdated) && _cursor.isNull(_columnIndexOfShouldSync) && _cursor.isNull(_columnIndexOfShouldDelete) && _cursor.isNull(_columnIndexOfShouldDownloadFile) && _cursor.isNull(_columnIndexOfContainerSizeWidth) && _cursor.isNull(_columnIndexOfContainerSizeHeight) && _cursor.isNull(_columnIndexOfCameraMetadataPitchAngle) && _cursor.isNull(_columnIndexOfCameraMetadataAlignmentMechanismOn) && _cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle) && _cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle) && _cursor.isNull(_columnIndexOfSegmentMeasureCentimetersPerPixel) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                        // An all-NULL row cannot match id = ?, since NULL never equals the
                        // argument, so the mapping below always runs for a matched row.
                        _tmpPostureEntity = null
                    } else {
                        val _tmpId: String?
                        if (_cursor.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _cursor.getString(_columnIndexOfId)
                        }
                        val _tmpDeleted: Boolean
                        _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted) != 0
                        val _tmpFeatureId: PostureFeatureId
                        val _tmp: String?
                        if (_cursor.isNull(_columnIndexOfFeatureId)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_columnIndexOfFeatureId)
                        }
                        // The posture's feature text is decoded the same way as in the list
                        // readers, through featureTypeConverter.
                        _tmpFeatureId = featureTypeConverter.toFeatureId(_tmp)
                        val _tmpPatientId: String?
                        if (_cursor.isNull(_columnIndexOfPatientId)) {
                            _tmpPatientId = null
                        } else {
                            _tmpPatientId = _cursor.getString(_columnIndexOfPatientId)
                        }
                        val _tmpPointsIdSelected: PointsSelection?
                        val _tmp_1: String?
                        if (_cursor.isNull(_columnIndexOfPointsIdSelected)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_columnIndexOfPointsIdSelected)
                        }
                        _tmpPointsIdSelected = pointsSelectionConverter.toPointsSelection(_tmp_1)
                        val _tmpPointsInfo: PointsMetadata?
                        val _tmp_2: String?
                        if (_cursor.isNull(_columnIndexOfPointsInfo)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_columnIndexOfPointsInfo)
                        }
                        _tmpPointsInfo = metadataConverter.toPointsInfo(_tmp_2)
                        val _tmpFilename: String?
                        if (_cursor.isNull(_columnIndexOfFilename)) {
                            _tmpFilename = null
                        } else {
                            _tmpFilename = _cursor.getString(_columnIndexOfFilename)
                        }
                        val _tmpDisplayName: String?
                        if (_cursor.isNull(_columnIndexOfDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _cursor.getString(_columnIndexOfDisplayName)
                        }
                        val _tmpObservations: String?
                        if (_cursor.isNull(_columnIndexOfObservations)) {
                            _tmpObservations = null
                        } else {
                            _tmpObservations = _cursor.getString(_columnIndexOfObservations)
                        }
                        val _tmpDateCreated: Long
                        _tmpDateCreated = _cursor.getLong(_columnIndexOfDateCreated)
                        val _tmpDateUpdated: Long
                        _tmpDateUpdated = _cursor.getLong(_columnIndexOfDateUpdated)
                        val _tmpShouldSync: Boolean
                        _tmpShouldSync = _cursor.getInt(_columnIndexOfShouldSync) != 0
                        val _tmpShouldDelete: Boolean
                        _tmpShouldDelete = _cursor.getInt(_columnIndexOfShouldDelete) != 0
                        val _tmpShouldDownloadFile: Boolean
                        _tmpShouldDownloadFile = _cursor.getInt(_columnIndexOfShouldDownloadFile) != 0
                        val _tmpContainerSize: Size?
                        if (_cursor.isNull(_columnIndexOfContainerSizeWidth) && _cursor.isNull(_columnIndexOfContainerSizeHeight)) {
                            // Example: container size (NULL, NULL) gives null here, and
                            // containerSize!! below then throws, so findById throws for such a row
                            // instead of returning null.
                            _tmpContainerSize = null
                        } else {
                            val _tmpWidth: Float
                            _tmpWidth = _cursor.getFloat(_columnIndexOfContainerSizeWidth)
                            val _tmpHeight: Float
                            _tmpHeight = _cursor.getFloat(_columnIndexOfContainerSizeHeight)
                            _tmpContainerSize = Size(_tmpWidth, _tmpHeight)
                        }
                        val _tmpCameraMetadata: CameraMetadata?
                        if (_cursor.isNull(_columnIndexOfCameraMetadataPitchAngle) && _cursor.isNull(_columnIndexOfCameraMetadataAlignmentMechanismOn)) {
                            _tmpCameraMetadata = null
                        } else {
                            val _tmpPitchAngle: Float?
                            if (_cursor.isNull(_columnIndexOfCameraMetadataPitchAngle)) {
                                _tmpPitchAngle = null
                            } else {
                                _tmpPitchAngle = _cursor.getFloat(_columnIndexOfCameraMetadataPitchAngle)
                            }
                            val _tmpAlignmentMechanismOn: Boolean
                            _tmpAlignmentMechanismOn = _cursor.getInt(_columnIndexOfCameraMetadataAlignmentMechanismOn) != 0
                            _tmpCameraMetadata = CameraMetadata(_tmpPitchAngle, _tmpAlignmentMechanismOn)
                        }
                        val _tmpFootMetadata: FootMetadata?
                        if (_cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle) && _cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle)) {
                            _tmpFootMetadata = null
                        } else {
                            val _tmpLeftFeetAngle: Float?
                            if (_cursor.isNull(_columnIndexOfFootMetadataLeftFeetAngle)) {
                                _tmpLeftFeetAngle = null
                            } else {
                                _tmpLeftFeetAngle = _cursor.getFloat(_columnIndexOfFootMetadataLeftFeetAngle)
                            }
                            val _tmpRightFeetAngle: Float?
                            if (_cursor.isNull(_columnIndexOfFootMetadataRightFeetAngle)) {
                                _tmpRightFeetAngle = null
                            } else {
                                _tmpRightFeetAngle = _cursor.getFloat(_columnIndexOfFootMetadataRightFeetAngle)
                            }
                            _tmpFootMetadata = FootMetadata(_tmpLeftFeetAngle, _tmpRightFeetAngle)
                        }
                        val _tmpSegmentMeasure: SegmentsMeasure?
                        if (_cursor.isNull(_columnIndexOfSegmentMeasureCentimetersPerPixel) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                            _tmpSegmentMeasure = null
                        } else {
                            val _tmpCentimetersPerPixel: Float
                            _tmpCentimetersPerPixel = _cursor.getFloat(_columnIndexOfSegmentMeasureCentimetersPerPixel)
                            val _tmpFirstPoint: Point?
                            if (_cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureFirstPointPointY)) {
                                _tmpFirstPoint = null
                            } else {
                                val _tmpPointX: Float
                                _tmpPointX = _cursor.getFloat(_columnIndexOfSegmentMeasureFirstPointPointX)
                                val _tmpPointY: Float
                                _tmpPointY = _cursor.getFloat(_columnIndexOfSegmentMeasureFirstPointPointY)
                                _tmpFirstPoint = Point(_tmpPointX, _tmpPointY)
                            }
                            val _tmpSecondPoint: Point?
                            if (_cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointX) && _cursor.isNull(_columnIndexOfSegmentMeasureSecondPointPointY)) {
                                _tmpSecondPoint = null
                            } else {
                                val _tmpPointX_1: Float
                                _tmpPointX_1 = _cursor.getFloat(_columnIndexOfSegmentMeasureSecondPointPointX)
                                val _tmpPointY_1: Float
                                _tmpPointY_1 = _cursor.getFloat(_columnIndexOfSegmentMeasureSecondPointPointY)
                                _tmpSecondPoint = Point(_tmpPointX_1, _tmpPointY_1)
                            }
                            _tmpSegmentMeasure = SegmentsMeasure(_tmpFirstPoint, _tmpSecondPoint,
                                _tmpCentimetersPerPixel)
                        }
                        // The same six !! rules hold: a matched row with a NULL in any of those
                        // values throws instead of producing null.
                        _tmpPostureEntity = PostureEntity(
                            id = _tmpId!!,
                            deleted = _tmpDeleted,
                            featureId = _tmpFeatureId,
                            patientId = _tmpPatientId!!,
                            pointsIdSelected = _tmpPointsIdSelected,
                            pointsInfo = _tmpPointsInfo,
                            containerSize = _tmpContainerSize!!,
                            cameraMetadata = _tmpCameraMetadata!!,
                            footMetadata = _tmpFootMetadata,
                            segmentMeasure = _tmpSegmentMeasure,
                            filename = _tmpFilename!!,
                            displayName = _tmpDisplayName!!,
                            observations = _tmpObservations,
                            dateCreated = _tmpDateCreated,
                            dateUpdated = _tmpDateUpdated,
                            shouldSync = _tmpShouldSync,
                            shouldDelete = _tmpShouldDelete,
                            shouldDownloadFile = _tmpShouldDownloadFile,
                        )
                    }
                    // The lists come from the first-pass maps, which hold exactly one key for this
                    // id.
                    var _tmpComponentsList: ArrayList<PostureComponentEntity>? = _collectionComponents[_cursor.getString(_columnIndexOfId)]
                    if (_tmpComponentsList == null) {
                        _tmpComponentsList = ArrayList()
                    }
                    var _tmpCustomResultsList: ArrayList<CustomResultEntity>? = _collectionCustomResults[_cursor.getString(_columnIndexOfId)]
                    if (_tmpCustomResultsList == null) {
                        _tmpCustomResultsList = ArrayList()
                    }
                    _result = PostureWithCauses(
                        posture = _tmpPostureEntity!!,
                        components = _tmpComponentsList,
                        customResults = _tmpCustomResultsList,
                    )
                } else {
                    // An empty cursor makes moveToFirst false, and the method returns null after
                    // committing the read-only transaction.
                    _result = null
                }
                // The commit runs on both paths, match or no match, before the finally blocks
                // close the cursor and end the transaction.
                database.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Inserts through ignoreInsertAdapter inside its own transaction. On a constraint conflict
     * nothing changes and no error is raised, so the caller cannot tell from this method whether
     * the row was written.
     */
    override fun put(entity: PostureEntity) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // insert acquires the adapter's shared statement, binds the entity, executes it and
            // releases the statement again.
            ignoreInsertAdapter.insert(entity)
            // The transaction commits only if insert returned normally. An exception skips this
            // line, and endTransaction rolls the insert back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Inserts or replaces in its own transaction. Unlike put, a conflicting row is
     * overwritten with every field of entity.
     */
    override fun insertOrUpdate(entity: PostureEntity) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // Under OR REPLACE, SQLite deletes the existing row before inserting the new one, so
            // null fields of the new entity become NULL even where the old row had values.
            replaceInsertAdapter.insert(entity)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Empties PostureEntity in one transaction. The shared statement is acquired before the
     * transaction starts and released in finally after endTransaction, so it is handed back even
     * if the delete throws.
     */
    override fun clearAll() {
        database.assertNotSuspendingTransaction()
        // acquire is called after the main-thread and suspending-transaction checks, so a call
        // that fails those checks never takes the shared statement.
        val _stmt: SupportSQLiteStatement = clearStatement.acquire()
        database.beginTransaction()
        try {
            // executeUpdateDelete returns the number of deleted rows, which this method does not
            // pass on.
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            clearStatement.release(_stmt)
        }
    }

    /**
     * Fills each list in map with the CustomResultEntity rows whose feature_id equals that list's
     * key. It only adds to the lists passed in and returns nothing, so callers read the results
     * from their own map.
     */
    fun loadCustomResults(map: ArrayMap<String, ArrayList<CustomResultEntity>>) {
        val _keySet: Set<String?> = map.keys
        // An empty key set returns without any query, for example when the calling reader matched
        // no postures.
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks of 999 to stay within SQLite's bind-parameter limit
        if (map.size > 999) {
            // Chunking example: 2500 keys lead to calls with keys 0 to 998, then 999 to 1997, and
            // the remaining 502 keys after the loop. Each inner map holds the same list objects as
            // map, so rows added during the nested calls land in the caller's lists.
            var _tmpInnerMap: ArrayMap<String, ArrayList<CustomResultEntity>> = ArrayMap(999)
            val _limit: Int = map.size
            var _mapIndex = 0
            var _tmpIndex = 0
            while (_mapIndex < _limit) {
                // keyAt and valueAt walk map by position, so every entry is copied into exactly
                // one chunk.
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex))
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    loadCustomResults(_tmpInnerMap)
                    _tmpInnerMap = ArrayMap(999)
                    _tmpIndex = 0
                }
            }
            // Sends the last, partly filled chunk. When the key count is an exact multiple of 999,
            // _tmpIndex is 0 here and no extra call is made.
            if (_tmpIndex > 0) {
                loadCustomResults(_tmpInnerMap)
            }
            // Returning here keeps the full key set out of the single-query path below.
            return
        }
        // Builds the SELECT with one placeholder per key. For 3 keys, appendPlaceholders writes
        // three question marks separated by commas, giving IN (?,?,?).
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`feature_id`,`result_key`,`possible_causes`,`consequences` FROM `CustomResultEntity` WHERE `feature_id` IN (")
        val _inputSize: Int = map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The pooled query is sized to the key count, which is at most 999 on this path.
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize + 0)
        var _argIndex: Int = 1
        // Keys are bound from index 1 in key-set order, and the order does not matter for IN. A
        // null key binds NULL, which IN never matches, so a posture with a NULL id gets no custom
        // results.
        for (_item in _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, _item)
            }
            _argIndex++
        }
        // This helper opens no transaction of its own; the calling readers already hold one.
        val _cursor: Cursor = query(database, _stmt, false, null)
        try {
            // If the result has no feature_id column, the method returns early and leaves every
            // list as it was. The finally block still closes the cursor.
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "feature_id")
            if (_itemKeyIndex == -1) {
                return
            }
            // These fixed indices follow the SELECT list above. Reordering that list without
            // updating them would read the wrong columns.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfFeatureId: Int = 1
            val _columnIndexOfResultKey: Int = 2
            val _columnIndexOfPossibleCauses: Int = 3
            val _columnIndexOfConsequences: Int = 4
            while (_cursor.moveToNext()) {
                // Each child row goes to the list for its feature_id, and rows whose key is not in
                // map are skipped. A posture with several results gets them in the order the
                // cursor returns them.
                val _tmpRelation: ArrayList<CustomResultEntity>? = map[_cursor.getString(_itemKeyIndex)]
                if (_tmpRelation != null) {
                    val _item_1: CustomResultEntity
                    val _tmpId: Long
                    // The id column has no null test; it is read straight through getLong.
                    _tmpId = _cursor.getLong(_columnIndexOfId)
                    val _tmpFeatureId: String?
                    if (_cursor.isNull(_columnIndexOfFeatureId)) {
                        _tmpFeatureId = null
                    } else {
                        _tmpFeatureId = _cursor.getString(_columnIndexOfFeatureId)
                    }
                    val _tmpResultKey: String?
                    if (_cursor.isNull(_columnIndexOfResultKey)) {
                        _tmpResultKey = null
                    } else {
                        _tmpResultKey = _cursor.getString(_columnIndexOfResultKey)
                    }
                    val _tmpPossibleCauses: String?
                    if (_cursor.isNull(_columnIndexOfPossibleCauses)) {
                        _tmpPossibleCauses = null
                    } else {
                        _tmpPossibleCauses = _cursor.getString(_columnIndexOfPossibleCauses)
                    }
                    val _tmpConsequences: String?
                    if (_cursor.isNull(_columnIndexOfConsequences)) {
                        _tmpConsequences = null
                    } else {
                        _tmpConsequences = _cursor.getString(_columnIndexOfConsequences)
                    }
                    // featureId!! and resultKey!! throw NullPointerException for a NULL in either
                    // column. The exception aborts the calling reader and rolls back its
                    // transaction.
                    _item_1 = CustomResultEntity(
                        id = _tmpId,
                        featureId = _tmpFeatureId!!,
                        resultKey = _tmpResultKey!!,
                        possibleCauses = _tmpPossibleCauses,
                        consequences = _tmpConsequences,
                    )
                    // Adding to the shared list is what makes the row visible to the
                    // PostureWithCauses built later from the same list.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            // Only the cursor is closed here, whether the loop finished, returned early or threw.
            _cursor.close()
        }
    }

    /**
     * Works like loadCustomResults, but for PostureComponentEntity: component rows whose
     * feature_id matches a posture id are decoded and appended to that id's list in map.
     */
    fun loadComponents(map: ArrayMap<String, ArrayList<PostureComponentEntity>>) {
        val _keySet: Set<String?> = map.keys
        // With no keys there is nothing to match, so no query is built and the lists stay as they
        // are.
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks of 999 to stay within SQLite's bind-parameter limit
        if (map.size > 999) {
            // Example: 1000 keys lead to one call with 999 keys inside the loop and one call with
            // the single leftover key after it.
            var _tmpInnerMap: ArrayMap<String, ArrayList<PostureComponentEntity>> = ArrayMap(999)
            val _limit: Int = map.size
            var _mapIndex = 0
            var _tmpIndex = 0
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex))
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    loadComponents(_tmpInnerMap)
                    _tmpInnerMap = ArrayMap(999)
                    _tmpIndex = 0
                }
            }
            // A remainder from 1 to 998 keys is sent here, after the loop has passed every key.
            if (_tmpIndex > 0) {
                loadComponents(_tmpInnerMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Selects seven columns in a fixed order that the index constants further down depend on.
        _stringBuilder.append("SELECT `id`,`feature_id`,`type`,`color_int`,`maps_metadata`,`name`,`points_info` FROM `PostureComponentEntity` WHERE `feature_id` IN (")
        val _inputSize: Int = map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize + 0)
        var _argIndex: Int = 1
        // As in loadCustomResults, a null key binds NULL and matches no component row.
        for (_item in _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, _item)
            }
            _argIndex++
        }
        // This runs inside the calling reader's transaction, so it sees the same state as the
        // parent SELECT.
        val _cursor: Cursor = query(database, _stmt, false, null)
        try {
            // If the result has no feature_id column the method returns and the lists stay empty;
            // the cursor is still closed.
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "feature_id")
            if (_itemKeyIndex == -1) {
                return
            }
            // Indices 0 to 6 mirror the SELECT list: id, feature_id, type, color_int,
            // maps_metadata, name, points_info.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfFeatureId: Int = 1
            val _columnIndexOfType: Int = 2
            val _columnIndexOfColorInt: Int = 3
            val _columnIndexOfMapsMetadata: Int = 4
            val _columnIndexOfName: Int = 5
            val _columnIndexOfPointsInfo: Int = 6
            while (_cursor.moveToNext()) {
                // Rows are grouped by the feature_id text, which is matched against the posture
                // ids used as keys.
                val _tmpRelation: ArrayList<PostureComponentEntity>? = map[_cursor.getString(_itemKeyIndex)]
                if (_tmpRelation != null) {
                    val _item_1: PostureComponentEntity
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_columnIndexOfId)
                    val _tmpFeatureId: String?
                    if (_cursor.isNull(_columnIndexOfFeatureId)) {
                        _tmpFeatureId = null
                    } else {
                        _tmpFeatureId = _cursor.getString(_columnIndexOfFeatureId)
                    }
                    val _tmpType: ComponentType
                    val _tmp: String?
                    if (_cursor.isNull(_columnIndexOfType)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getString(_columnIndexOfType)
                    }
                    // The type column holds a ComponentType constant name as text. A NULL type
                    // throws NullPointerException at !!, and a name with no matching constant
                    // throws IllegalArgumentException from valueOf. Either one aborts the calling
                    // reader and its transaction.
                    _tmpType = ComponentType.valueOf(_tmp!!)
                    val _tmpColorInt: Int?
                    if (_cursor.isNull(_columnIndexOfColorInt)) {
                        _tmpColorInt = null
                    } else {
                        // colorInt stays null for a NULL column, and is otherwise read as a 32-bit
                        // Int.
                        _tmpColorInt = _cursor.getInt(_columnIndexOfColorInt)
                    }
                    val _tmpMapsMetadata: MapsMetadata?
                    val _tmp_1: String?
                    if (_cursor.isNull(_columnIndexOfMapsMetadata)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _cursor.getString(_columnIndexOfMapsMetadata)
                    }
                    // mapsMetadataConverter gets the raw text or null, and its result is stored as
                    // mapsMetadata without further checks.
                    _tmpMapsMetadata = mapsMetadataConverter.toMapsMetadata(_tmp_1)
                    val _tmpName: String?
                    if (_cursor.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _cursor.getString(_columnIndexOfName)
                    }
                    val _tmpPointsInfo: PointsMetadata?
                    val _tmp_2: String?
                    if (_cursor.isNull(_columnIndexOfPointsInfo)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _cursor.getString(_columnIndexOfPointsInfo)
                    }
                    // Component points_info uses the same converter as the posture table, so both
                    // tables share one text layout for this type.
                    _tmpPointsInfo = metadataConverter.toPointsInfo(_tmp_2)
                    // featureId!! throws for a NULL feature_id. Such a row cannot be reached here,
                    // though, because a NULL feature_id never matches the IN list.
                    _item_1 = PostureComponentEntity(
                        id = _tmpId,
                        featureId = _tmpFeatureId!!,
                        type = _tmpType,
                        colorInt = _tmpColorInt,
                        mapsMetadata = _tmpMapsMetadata,
                        name = _tmpName,
                        pointsInfo = _tmpPointsInfo,
                    )
                    // The component is appended to the list that the calling reader attaches to
                    // the matching posture.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            // The cursor is closed on every path out of the loop, including the early return and
            // exceptions from valueOf or !!.
            _cursor.close()
        }
    }
}

