/*
 * Reads and writes DynamicEntity rows through Room's low-level API and turns each row, together
 * with its child rows, into a DynamicFeatureSummary. Every finder runs the same two-pass cursor
 * walk inside a transaction. The first pass collects feature ids into an ArrayMap of empty lists,
 * loadComponentsKeyValues fills those lists in place, and the second pass builds one summary per
 * row around its filled list. loadComponentsKeyValues repeats that pattern one level down, giving
 * LongSparseArray maps of key-value row ids to loadComponents and loadMapsMetadata. Two insertion
 * adapters share one fourteen-column binding and differ only in their conflict clause, and a
 * shared DELETE statement empties the table.
 */
package app.dynamic.dao

import android.os.CancellationSignal
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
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
import app.dynamic2.DynamicAnalysisEntity
import app.dynamic2.DynamicComponentEntity
import app.dynamic2.DynamicComponentsKeyValueEntity
import app.dynamic2.DynamicEntity
import app.posture.embedded.SizeEmbedded as Size2
import com.dalletec.database.converters.BodySideConverter
import com.dalletec.database.converters.MapsComponentDataTypeConverter
import com.dalletec.database.converters.PointsInfoMapTypeConverter
import com.dalletec.domain.posture.component.ComponentType
import summary.DynamicComponentsKeyValueSummary
import summary.DynamicFeatureSummary
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import com.dalletec.database.converters.MapsMetadataTypeConverter

/**
 * Implements DynamicFeatureDao over the RoomDatabase passed in. The converters, the two adapters
 * and the DELETE statement are built once per instance and reused by every call. The blocking
 * methods begin and end their own transaction on database. findByPatientId is the only suspending
 * reader, and it reaches the database through CoroutinesRoom.execute.
 */
class DynamicEntityDao(val database: RoomDatabase) : DynamicFeatureDao {

    /**
     * Used only on the read side: every finder passes the stored bodySide text, or null, to
     * toBodySide. The adapters bind value.bodySide!!.name directly, so binding never calls a
     * method of this converter.
     */
    val bodySideConverter = BodySideConverter()
    val componentTypeConverter = MapsComponentDataTypeConverter()
    /**
     * Decodes maps_metadata text in both loadMapsMetadata and loadComponents. The two callers
     * handle a null result differently: loadMapsMetadata throws IllegalStateException, while
     * loadComponents passes the null into the DynamicComponentEntity it builds.
     */
    val mapsMetadataConverter = MapsMetadataTypeConverter()
    /**
     * Decodes the points_info column in loadComponents. A NULL column reaches toPointsInfo as
     * null, and whatever it returns goes into the entity unchanged.
     */
    val pointsInfoConverter = PointsInfoMapTypeConverter()

    /**
     * Binds a DynamicEntity to the 14 placeholders of the INSERT OR IGNORE below. Each bind index
     * must match that column's position in the list, so adding a column means renumbering here, in
     * replaceAdapter and in every reader.
     */
    val insertAdapter = object : EntityInsertionAdapter<DynamicEntity>(database) {
        override fun bind(statement: SupportSQLiteStatement?, value: DynamicEntity) {
            // Room declares the statement parameter nullable. requireNotNull turns a null into
            // IllegalArgumentException before any column is bound, and it smart-casts statement to
            // non-null for the rest of bind.
            requireNotNull(statement)
            // Index 1 is id. A null id takes the bindNull branch, and each nullable text column
            // below follows the same pattern.
            if (value.id == null) statement.bindNull(1)
            else statement.bindString(1, value.id)
            // Booleans are stored as 1 or 0. The finders read them back with getInt(...) != 0, so
            // a stored 1 reads as true, and any other nonzero value in the column would also read
            // as true.
            statement.bindLong(2, if (value.deleted) 1L else 0L)

            if (value.patientId == null) statement.bindNull(3)
            else statement.bindString(3, value.patientId)

            if (value.filename == null) statement.bindNull(4)
            else statement.bindString(4, value.filename)

            bodySideConverter.run {
                // bodySide is stored as its name string. A null bodySide sends column 5 down the
                // bindNull branch, and readers decode it with bodySideConverter.toBodySide.
                if (value.bodySide?.name == null) statement.bindNull(5)
                else statement.bindString(5, value.bodySide!!.name)
            }

            // maxRulerProgress is an Int widened to Long for binding. The readers use getInt, so a
            // value written here, for example 75, comes back as 75 without truncation.
            statement.bindLong(6, value.maxRulerProgress.toLong())

            if (value.displayName == null) statement.bindNull(7)
            else statement.bindString(7, value.displayName)

            // Both timestamps are bound as raw Longs with no converter. date_updated is the sort
            // key in findByPatientId, findRecent, findAllRecords and findAll, so rows with larger
            // values come first in those lists.
            statement.bindLong(8, value.dateCreated)

            statement.bindLong(9, value.dateUpdated)

            statement.bindLong(10, if (value.shouldSync) 1L else 0L)

            statement.bindLong(11, if (value.shouldDelete) 1L else 0L)

            statement.bindLong(12, if (value.shouldDownloadFile) 1L else 0L)

            // Width and height are bound as Double from Float. Float to Double is exact, so
            // getFloat on read returns the same values. A null containerSize sends both columns 13
            // and 14 down the bindNull path together.
            value.containerSize?.let {
                statement.bindDouble(13, it.width.toDouble())
                statement.bindDouble(14, it.height.toDouble())
            } ?: run {
                statement.bindNull(13)
                statement.bindNull(14)
            }
        }

        override fun createQuery(): String {
            // With OR IGNORE, a row that breaks a constraint, such as a duplicate primary key, is
            // skipped without error and the stored row stays as it was. insertFeature, and put
            // through it, write with this statement.
            return "INSERT OR IGNORE INTO `DynamicEntity` (`id`,`deleted`,`patient_id`,`filename`,`bodySide`,`maxRulerProgress`,`display_name`,`date_created`,`date_updated`,`should_sync`,`should_delete`,`should_download_file`,`container_size_width`,`container_size_height`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }
    }

    /**
     * Binds the same fourteen columns at the same indexes as insertAdapter. createQuery is the
     * only difference between the two adapters, so their bind bodies must stay identical for both
     * write paths to store a row the same way.
     */
    val replaceAdapter = object : EntityInsertionAdapter<DynamicEntity>(database) {
        override fun bind(statement: SupportSQLiteStatement?, value: DynamicEntity) {
            requireNotNull(statement)
            if (value.id == null) statement.bindNull(1)
            else statement.bindString(1, value.id)
            statement.bindLong(2, if (value.deleted) 1L else 0L)

            if (value.patientId == null) statement.bindNull(3)
            else statement.bindString(3, value.patientId)

            if (value.filename == null) statement.bindNull(4)
            else statement.bindString(4, value.filename)

            bodySideConverter.run {
                if (value.bodySide?.name == null) statement.bindNull(5)
                else statement.bindString(5, value.bodySide!!.name)
            }

            statement.bindLong(6, value.maxRulerProgress.toLong())

            if (value.displayName == null) statement.bindNull(7)
            else statement.bindString(7, value.displayName)

            statement.bindLong(8, value.dateCreated)

            statement.bindLong(9, value.dateUpdated)

            statement.bindLong(10, if (value.shouldSync) 1L else 0L)

            statement.bindLong(11, if (value.shouldDelete) 1L else 0L)

            statement.bindLong(12, if (value.shouldDownloadFile) 1L else 0L)

            value.containerSize?.let {
                statement.bindDouble(13, it.width.toDouble())
                statement.bindDouble(14, it.height.toDouble())
            } ?: run {
                statement.bindNull(13)
                statement.bindNull(14)
            }
        }

        override fun createQuery(): String {
            // OR REPLACE settles a constraint conflict by deleting the existing row and inserting
            // this one, so every stored column takes the new values, nulls included.
            // replaceFeature, and insert through it, write with this statement.
            return "INSERT OR REPLACE INTO `DynamicEntity` (`id`,`deleted`,`patient_id`,`filename`,`bodySide`,`maxRulerProgress`,`display_name`,`date_created`,`date_updated`,`should_sync`,`should_delete`,`should_download_file`,`container_size_width`,`container_size_height`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }
    }

    init {
        AtomicBoolean(false)
    }

    /**
     * SharedSQLiteStatement compiles the DELETE once and hands the compiled statement out through
     * acquire(). clearAll gives it back with release() after each use.
     */
    val deleteAllStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String {
            // There is no WHERE clause, so every DynamicEntity row is removed whatever its deleted
            // or should_* flags. The statement names only this table.
            return "DELETE FROM DynamicEntity"
        }
    }

    /**
     * Returns the summaries for one patient, newest date_updated first. The method suspends while
     * CoroutinesRoom.execute runs the Callable with inTransaction set to true. Inside it, the
     * Callable also begins and ends its own transaction on database around the read.
     */
    override suspend fun findByPatientId(patientId: String?): List<DynamicFeatureSummary> {
        // Example: if patient P has rows updated at 300, 100 and 200, they come back in the order
        // 300, 200, 100. A null patientId binds NULL, and patient_id = NULL is never true in SQL,
        // so that call returns an empty list.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM DynamicEntity WHERE patient_id = ? ORDER BY date_updated DESC", 1)
        var _argIndex = 1
        if (patientId == null) _statement.bindNull(_argIndex) else _statement.bindString(_argIndex, patientId)
        // The whole read, including the child loads, runs inside the Callable passed to
        // CoroutinesRoom.execute together with a fresh CancellationSignal.
        return CoroutinesRoom.execute(database, true, CancellationSignal(), Callable {
            database.beginTransaction()
            try {
                // The cursor stays open across both passes and the child loads. All reads below
                // happen inside the transaction begun just above, so parent and child rows are
                // read in the same transaction.
                val _cursor = query(database, _statement, true, null)
                try {
                    // Each index is looked up once by name before any row is read.
                    // getColumnIndexOrThrow throws if a name is missing, so a renamed column fails
                    // here rather than partway through a row.
                    val _cursorIndexOfColumnId = getColumnIndexOrThrow(_cursor, "id");
                    val _cursorIndexOfColumnDeleted = getColumnIndexOrThrow(_cursor, "deleted");
                    val _cursorIndexOfColumnIdPatient = getColumnIndexOrThrow(_cursor, "patient_id");
                    val _cursorIndexOfColumnFilename = getColumnIndexOrThrow(_cursor, "filename");
                    val _cursorIndexOfBodySide=getColumnIndexOrThrow(_cursor, "bodySide")
                    val _cursorIndexOfColumnMaxRulerProgress = getColumnIndexOrThrow(_cursor, "maxRulerProgress");
                    val _cursorIndexOfColumnDisplayName = getColumnIndexOrThrow(_cursor, "display_name");
                    val _cursorIndexOfColumnDateCreated = getColumnIndexOrThrow(_cursor, "date_created")
                    val _cursorIndexOfColumnDateUpdated = getColumnIndexOrThrow(_cursor, "date_updated")
                    val _cursorIndexOfColumnShouldSync = getColumnIndexOrThrow(_cursor, "should_sync");
                    val _cursorIndexOfColumnShouldDelete = getColumnIndexOrThrow(_cursor, "should_delete");
                    val _cursorIndexOfColumnShouldDownloadFile = getColumnIndexOrThrow(_cursor, "should_download_file")
                    val _cursorIndexOfColumnContainerSizeWidth = getColumnIndexOrThrow(_cursor, "container_size_width")
                    val _cursorIndexOfColumnContainerSizeHeight = getColumnIndexOrThrow(_cursor, "container_size_height")

                    // Maps each feature id to the list that will hold its child summaries. These
                    // same list objects end up inside the DynamicFeatureSummary values, so filling
                    // them later is how the children reach the results.
                    val _mapOfDynamicAnalysis = ArrayMap<String, ArrayList<DynamicComponentsKeyValueSummary>>()

                    // First pass: one empty list per distinct id. For example, rows with ids A, B,
                    // A give two keys, A and B, and both A rows later share A's list.
                    while (_cursor.moveToNext()) {
                        val _key = _cursor.getString(_cursorIndexOfColumnId)
                        if (_mapOfDynamicAnalysis.get(_key) == null) {
                            _mapOfDynamicAnalysis.put(_key, ArrayList<DynamicComponentsKeyValueSummary>())
                        }
                    }
                    // Rewinds to before the first row. Without this, the second loop's moveToNext
                    // would find the cursor already past the end, and the method would return an
                    // empty list.
                    _cursor.moveToPosition(-1)
                    // Fills every list in the map with DynamicComponentsKeyValueSummary items,
                    // using one query per chunk of ids rather than one per row. It must run
                    // between the two passes: the first pass supplies its keys and the second
                    // reads its results.
                    loadComponentsKeyValues(_mapOfDynamicAnalysis)
                    // count is the number of matched rows, so the list is sized once. With three
                    // matching rows it ends up holding exactly three summaries.
                    val _result = ArrayList<DynamicFeatureSummary>(_cursor.count)
                    while (_cursor.moveToNext()) {

                        // The entity is built unless all fourteen columns are NULL. An all-NULL
                        // row leaves it null, and the !! when the summary is built then throws
                        // NullPointerException, which also skips setTransactionSuccessful.
                        val _tmpDynamicEntity: DynamicEntity?
                        if (!(_cursor.isNull(_cursorIndexOfColumnId) && _cursor.isNull(_cursorIndexOfColumnDeleted) && _cursor.isNull(
                                _cursorIndexOfColumnIdPatient
                            ) && _cursor.isNull(_cursorIndexOfColumnFilename) && _cursor.isNull(
                                _cursorIndexOfBodySide
                            ) && _cursor.isNull(_cursorIndexOfColumnMaxRulerProgress) &&
                                    _cursor.isNull(_cursorIndexOfColumnDisplayName) && _cursor.isNull(
                                _cursorIndexOfColumnDateCreated
                            ) && _cursor.isNull(_cursorIndexOfColumnDateUpdated) && _cursor.isNull(
                                _cursorIndexOfColumnShouldSync
                            ) && _cursor.isNull(_cursorIndexOfColumnShouldDelete) &&
                                    _cursor.isNull(_cursorIndexOfColumnShouldDownloadFile) && _cursor.isNull(
                                _cursorIndexOfColumnContainerSizeWidth
                            ) && _cursor.isNull(_cursorIndexOfColumnContainerSizeHeight))
                        ) {

                            val _tmpId: String?
                            if (_cursor.isNull(_cursorIndexOfColumnId)) {
                                _tmpId = null
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfColumnId)
                            }
                            val _tmpDeleted: Boolean
                            // The numeric and flag columns are read with getInt or getLong and no
                            // isNull check. Only the text columns and the size pair are checked
                            // for NULL first.
                            _tmpDeleted = _cursor.getInt(_cursorIndexOfColumnDeleted) != 0
                            val _tmpPatientId: String?
                            if (_cursor.isNull(_cursorIndexOfColumnIdPatient)) {
                                _tmpPatientId = null
                            } else {
                                _tmpPatientId = _cursor.getString(_cursorIndexOfColumnIdPatient)
                            }
                            val _tmpFilename: String?
                            if (_cursor.isNull(_cursorIndexOfColumnFilename)) {
                                _tmpFilename = null
                            } else {
                                _tmpFilename = _cursor.getString(_cursorIndexOfColumnFilename)
                            }
                            val _tmpBodySidePersisted: String?
                            if (_cursor.isNull(_cursorIndexOfBodySide)) {
                                _tmpBodySidePersisted = null
                            } else {
                                _tmpBodySidePersisted = _cursor.getString(_cursorIndexOfBodySide)
                            }
                            // toBodySide receives the raw stored name or null. Its result goes to
                            // DynamicEntity as is, without the !! that the text fields get.
                            val _tmpBodySide = bodySideConverter.toBodySide(_tmpBodySidePersisted)
                            val _tmpMaxRulerProgress: Int
                            _tmpMaxRulerProgress = _cursor.getInt(_cursorIndexOfColumnMaxRulerProgress)
                            val _tmpDisplayName: String?
                            if (_cursor.isNull(_cursorIndexOfColumnDisplayName)) {
                                _tmpDisplayName = null
                            } else {
                                _tmpDisplayName = _cursor.getString(_cursorIndexOfColumnDisplayName)
                            }
                            val _tmpDateCreated: Long
                            _tmpDateCreated = _cursor.getLong(_cursorIndexOfColumnDateCreated)
                            val _tmpDateUpdated: Long
                            _tmpDateUpdated = _cursor.getLong(_cursorIndexOfColumnDateUpdated)
                            val _tmpShouldSync: Boolean
                            _tmpShouldSync = _cursor.getInt(_cursorIndexOfColumnShouldSync) != 0
                            val _tmpShouldDelete: Boolean
                            _tmpShouldDelete = _cursor.getInt(_cursorIndexOfColumnShouldDelete) != 0
                            val _tmpShouldDownloadFile: Boolean
                            _tmpShouldDownloadFile = _cursor.getInt(
                                _cursorIndexOfColumnShouldDownloadFile
                            ) != 0
                            // A Size2 is built when at least one of the two size columns is
                            // non-NULL, and both NULL gives null here. The values were written as
                            // Doubles made from Floats and come back through getFloat.
                            val _tmpContainerSize: Size2?
                            if (!(_cursor.isNull(_cursorIndexOfColumnContainerSizeWidth) && _cursor.isNull(
                                    _cursorIndexOfColumnContainerSizeHeight
                                ))
                            ) {
                                val _tmpWidth: Float
                                _tmpWidth = _cursor.getFloat(_cursorIndexOfColumnContainerSizeWidth)
                                val _tmpHeight: Float
                                _tmpHeight = _cursor.getFloat(_cursorIndexOfColumnContainerSizeHeight)
                                _tmpContainerSize =
                                    Size2(
                                        _tmpWidth,
                                        _tmpHeight
                                    )
                            } else {
                                _tmpContainerSize = null
                            }
                            // The arguments are positional, and containerSize comes fourth, before
                            // filename, unlike the column order. The !! casts require id,
                            // patient_id, container size, filename and display_name to be present.
                            // A NULL in any of them throws NullPointerException, and the finally
                            // blocks then close the cursor and end the transaction.
                            _tmpDynamicEntity =
                                DynamicEntity(
                                    _tmpId!!,
                                    _tmpDeleted,
                                    _tmpPatientId!!,
                                    _tmpContainerSize!!,
                                    _tmpFilename!!,
                                    _tmpBodySide,
                                    _tmpMaxRulerProgress,
                                    _tmpDisplayName!!,
                                    _tmpDateCreated,
                                    _tmpDateUpdated,
                                    _tmpShouldSync,
                                    _tmpShouldDelete,
                                    _tmpShouldDownloadFile
                                )
                        } else {
                            _tmpDynamicEntity = null
                        }
                        val _tmpDynamicComponentsKeyValueSummaryCollection: ArrayList<DynamicComponentsKeyValueSummary>?
                        val _tmpKey_1: String
                        // The child list is looked up again by the row's id. The first pass put
                        // every id in the map, so the arrayListOf() fallback below gives an empty
                        // list only if this lookup finds nothing.
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfColumnId)
                        _tmpDynamicComponentsKeyValueSummaryCollection =
                            _mapOfDynamicAnalysis.get(_tmpKey_1)
                        _result.add(
                            DynamicFeatureSummary(
                                _tmpDynamicEntity!!,
                                _tmpDynamicComponentsKeyValueSummaryCollection ?: arrayListOf()
                            )
                        )
                    }
                    // setTransactionSuccessful() is reached only after every row is built. An
                    // exception skips it, while endTransaction() in the outer finally always runs.
                    database.setTransactionSuccessful()
                    return@Callable _result
                } finally {
                    // The cursor is closed before the statement's release(), and both run even when
                    // a row fails to read.
                    _cursor.close()
                    _statement.release()
                }
            } finally {
                database.endTransaction()
            }
        })
    }

    /**
     * Returns up to limit summaries for rows that are not pending sync, not pending deletion and
     * not deleted, newest date_updated first. It blocks the calling thread and runs its own
     * transaction.
     */
    override fun findRecent(limit: Int) : List<DynamicFeatureSummary> {
        val _statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM DynamicEntity " +
                    "WHERE should_sync IS 0 AND should_delete IS 0 AND deleted IS 0 " +
                    "ORDER BY date_updated DESC " +
                    "LIMIT ?",
            1
        )
        var _argIndex = 1
        // limit is the single bound argument. Example: limit 5 with eight qualifying rows returns
        // the five with the largest date_updated. Limit 0 returns an empty list, and SQLite treats
        // a negative LIMIT as no limit.
        _statement.bindLong(_argIndex, limit.toLong())
        // Room's check that this blocking call is not made from a coroutine context tied to a
        // suspending Room transaction. In that case it throws IllegalStateException before any
        // transaction is begun.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _cursor = query(database, _statement, true, null)
            try {
                val _cursorIndexOfColumnId = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfColumnDeleted = getColumnIndexOrThrow(_cursor, "deleted")
                val _cursorIndexOfColumnIdPatient = getColumnIndexOrThrow(
                    _cursor,
                    "patient_id"
                )
                val _cursorIndexOfColumnFilename = getColumnIndexOrThrow(_cursor, "filename")
                val _cursorIndexOfBodySide = getColumnIndexOrThrow(_cursor, "bodySide")
                val _cursorIndexOfColumnMaxRulerProgress = getColumnIndexOrThrow(
                    _cursor,
                    "maxRulerProgress"
                )
                val _cursorIndexOfColumnDisplayName = getColumnIndexOrThrow(
                    _cursor,
                    "display_name"
                )
                val _cursorIndexOfColumnDateCreated = getColumnIndexOrThrow(
                    _cursor,
                    "date_created"
                )
                val _cursorIndexOfColumnDateUpdated = getColumnIndexOrThrow(
                    _cursor,
                    "date_updated"
                )
                val _cursorIndexOfColumnShouldSync = getColumnIndexOrThrow(
                    _cursor,
                    "should_sync"
                )
                val _cursorIndexOfColumnShouldDelete = getColumnIndexOrThrow(
                    _cursor,
                    "should_delete"
                )
                val _cursorIndexOfColumnShouldDownloadFile = getColumnIndexOrThrow(
                    _cursor,
                    "should_download_file"
                )
                val _cursorIndexOfColumnContainerSizeWidth = getColumnIndexOrThrow(
                    _cursor,
                    "container_size_width"
                )
                val _cursorIndexOfColumnContainerSizeHeight = getColumnIndexOrThrow(
                    _cursor,
                    "container_size_height"
                )

                val _mapOfDynamicAnalysis = ArrayMap<String, ArrayList<DynamicComponentsKeyValueSummary>>()

                // Only the ids of the filtered, limited rows become keys, so child rows are loaded
                // only for the summaries this call returns.
                while (_cursor.moveToNext()) {
                    val _key = _cursor.getString(_cursorIndexOfColumnId)
                    if (_mapOfDynamicAnalysis.get(_key) == null) {
                        _mapOfDynamicAnalysis.put(_key, ArrayList<DynamicComponentsKeyValueSummary>())
                    }
                }
                _cursor.moveToPosition(-1)
                // Runs inside this method's transaction, while the parent cursor is still open and
                // already rewound.
                loadComponentsKeyValues(_mapOfDynamicAnalysis)
                val _result = ArrayList<DynamicFeatureSummary>(_cursor.count)
                while (_cursor.moveToNext()) {
                    // This is the same all-NULL guard as in the other finders. A row that passed
                    // the WHERE clause has its three flags set to 0, so in practice the guard sees
                    // non-NULL flag columns.
                    val _tmpDynamicEntity: DynamicEntity?
                    if (!(_cursor.isNull(_cursorIndexOfColumnId) && _cursor.isNull(_cursorIndexOfColumnDeleted) &&
                                _cursor.isNull(_cursorIndexOfColumnIdPatient) && _cursor.isNull(_cursorIndexOfColumnFilename) &&
                                _cursor.isNull(_cursorIndexOfBodySide) && _cursor.isNull(
                            _cursorIndexOfColumnMaxRulerProgress
                        ) &&
                                _cursor.isNull(_cursorIndexOfColumnDisplayName) && _cursor.isNull(
                            _cursorIndexOfColumnDateCreated
                        ) &&
                                _cursor.isNull(_cursorIndexOfColumnDateUpdated) && _cursor.isNull(
                            _cursorIndexOfColumnShouldSync
                        ) && _cursor.isNull(_cursorIndexOfColumnShouldDelete) &&
                                _cursor.isNull(_cursorIndexOfColumnShouldDownloadFile) && _cursor.isNull(
                            _cursorIndexOfColumnContainerSizeWidth
                        ) && _cursor.isNull(_cursorIndexOfColumnContainerSizeHeight))
                    ) {
                        val _tmpId: String?
                        if (_cursor.isNull(_cursorIndexOfColumnId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfColumnId)
                        }
                        val _tmpDeleted: Boolean
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfColumnDeleted) != 0
                        val _tmpPatientId: String?
                        if (_cursor.isNull(_cursorIndexOfColumnIdPatient)) {
                            _tmpPatientId = null
                        } else {
                            _tmpPatientId = _cursor.getString(_cursorIndexOfColumnIdPatient)
                        }
                        val _tmpFilename: String?
                        if (_cursor.isNull(_cursorIndexOfColumnFilename)) {
                            _tmpFilename = null
                        } else {
                            _tmpFilename = _cursor.getString(_cursorIndexOfColumnFilename)
                        }
                        val _tmpBodySidePersisted: String?
                        if (_cursor.isNull(_cursorIndexOfBodySide)) {
                            _tmpBodySidePersisted = null
                        } else {
                            _tmpBodySidePersisted = _cursor.getString(_cursorIndexOfBodySide)
                        }
                        val _tmpBodySide = bodySideConverter.toBodySide(_tmpBodySidePersisted)
                        val _tmpMaxRulerProgress: Int
                        _tmpMaxRulerProgress = _cursor.getInt(_cursorIndexOfColumnMaxRulerProgress)
                        val _tmpDisplayName: String?
                        if (_cursor.isNull(_cursorIndexOfColumnDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfColumnDisplayName)
                        }
                        val _tmpDateCreated: Long
                        _tmpDateCreated = _cursor.getLong(_cursorIndexOfColumnDateCreated)
                        val _tmpDateUpdated: Long
                        _tmpDateUpdated = _cursor.getLong(_cursorIndexOfColumnDateUpdated)
                        val _tmpShouldSync: Boolean
                        // The WHERE clause admits only rows whose should_sync, should_delete and
                        // deleted are 0, so these three flags read false in every summary this
                        // method returns.
                        _tmpShouldSync = _cursor.getInt(_cursorIndexOfColumnShouldSync) != 0
                        val _tmpShouldDelete: Boolean
                        _tmpShouldDelete = _cursor.getInt(_cursorIndexOfColumnShouldDelete) != 0
                        val _tmpShouldDownloadFile: Boolean
                        _tmpShouldDownloadFile = _cursor.getInt(_cursorIndexOfColumnShouldDownloadFile) != 0
                        val _tmpContainerSize: Size2?
                        if (!(_cursor.isNull(_cursorIndexOfColumnContainerSizeWidth) && _cursor.isNull(
                                _cursorIndexOfColumnContainerSizeHeight
                            ))
                        ) {
                            val _tmpWidth: Float
                            _tmpWidth = _cursor.getFloat(_cursorIndexOfColumnContainerSizeWidth)
                            val _tmpHeight: Float
                            _tmpHeight = _cursor.getFloat(_cursorIndexOfColumnContainerSizeHeight)
                            _tmpContainerSize = Size2(_tmpWidth, _tmpHeight)
                        } else {
                            _tmpContainerSize = null
                        }
                        // The arguments use the same positional order as the other finders:
                        // container size fourth, filename fifth, and body side sixth.
                        _tmpDynamicEntity = DynamicEntity(
                            _tmpId!!,
                            _tmpDeleted,
                            _tmpPatientId!!,
                            _tmpContainerSize!!,
                            _tmpFilename!!,
                            _tmpBodySide,
                            _tmpMaxRulerProgress,
                            _tmpDisplayName!!,
                            _tmpDateCreated,
                            _tmpDateUpdated,
                            _tmpShouldSync,
                            _tmpShouldDelete,
                            _tmpShouldDownloadFile
                        )
                    } else {
                        _tmpDynamicEntity = null
                    }
                    val _tmpDynamicComponentsKeyValueSummaryCollection: ArrayList<DynamicComponentsKeyValueSummary>?
                    val _tmpKey_1: String
                    // The key is read with getString whether or not id is NULL. A NULL id gives a
                    // null key, which ArrayMap accepts, and that matches the key stored for the
                    // row in the first pass.
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfColumnId)
                    _tmpDynamicComponentsKeyValueSummaryCollection =
                        _mapOfDynamicAnalysis.get(_tmpKey_1)
                    _result.add(
                        DynamicFeatureSummary(
                            _tmpDynamicEntity!!,
                            _tmpDynamicComponentsKeyValueSummaryCollection ?: arrayListOf()
                        )
                    )
                }
                // setTransactionSuccessful() runs only after the full list is built;
                // endTransaction() runs in the finally either way.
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
     * Returns a summary for every row whose should_sync is 1, whatever its deleted and
     * should_delete flags. The query has no ORDER BY, so the list comes back in whatever order
     * SQLite yields.
     */
    override fun findAllList() : List<DynamicFeatureSummary> {
        // There are no bound arguments, because the filter value is written into the SQL text. IS
        // 1 matches only the value 1, so a row with a NULL should_sync is left out.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM DynamicEntity WHERE should_sync IS 1",0)
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _cursor = query(database, _statement, true, null)
            try {
                val _cursorIndexOfColumnId = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfColumnDeleted = getColumnIndexOrThrow(_cursor, "deleted")
                val _cursorIndexOfColumnIdPatient = getColumnIndexOrThrow(_cursor, "patient_id")
                val _cursorIndexOfColumnFilename = getColumnIndexOrThrow(_cursor, "filename")
                val _cursorIndexOfBodySide = getColumnIndexOrThrow(_cursor, "bodySide")
                val _cursorIndexOfColumnMaxRulerProgress = getColumnIndexOrThrow(_cursor, "maxRulerProgress")
                val _cursorIndexOfColumnDisplayName = getColumnIndexOrThrow(_cursor, "display_name")
                val _cursorIndexOfColumnDateCreated = getColumnIndexOrThrow(_cursor, "date_created")
                val _cursorIndexOfColumnDateUpdated = getColumnIndexOrThrow(_cursor, "date_updated")
                val _cursorIndexOfColumnShouldSync = getColumnIndexOrThrow(_cursor, "should_sync")
                val _cursorIndexOfColumnShouldDelete = getColumnIndexOrThrow(_cursor, "should_delete")
                val _cursorIndexOfColumnShouldDownloadFile = getColumnIndexOrThrow(_cursor, "should_download_file")
                val _cursorIndexOfColumnContainerSizeWidth = getColumnIndexOrThrow(_cursor, "container_size_width")
                val _cursorIndexOfColumnContainerSizeHeight = getColumnIndexOrThrow(_cursor, "container_size_height")

                val _mapOfDynamicAnalysis = ArrayMap<String, ArrayList<DynamicComponentsKeyValueSummary>>()

                // Keys come only from the should_sync rows, so the children of other rows are
                // never queried by this call.
                while (_cursor.moveToNext()) {
                    val _key = _cursor.getString(_cursorIndexOfColumnId)
                    if (_mapOfDynamicAnalysis.get(_key) == null) {
                        _mapOfDynamicAnalysis.put(_key, ArrayList<DynamicComponentsKeyValueSummary>())
                    }
                }
                _cursor.moveToPosition(-1)
                // Fills the lists in place before the second pass reads them. A feature with no
                // key-value rows keeps its empty list.
                loadComponentsKeyValues(_mapOfDynamicAnalysis)
                val _result = ArrayList<DynamicFeatureSummary>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _tmpDynamicEntity: DynamicEntity?
                    if (!(_cursor.isNull(_cursorIndexOfColumnId) && _cursor.isNull(_cursorIndexOfColumnDeleted) &&
                                _cursor.isNull(_cursorIndexOfColumnIdPatient) && _cursor.isNull(_cursorIndexOfColumnFilename) &&
                                _cursor.isNull(_cursorIndexOfBodySide) && _cursor.isNull(_cursorIndexOfColumnMaxRulerProgress) &&
                                _cursor.isNull(_cursorIndexOfColumnDisplayName) && _cursor.isNull(_cursorIndexOfColumnDateCreated) &&
                                _cursor.isNull(_cursorIndexOfColumnDateUpdated) &&_cursor.isNull(_cursorIndexOfColumnShouldSync)&&
                                _cursor.isNull(_cursorIndexOfColumnShouldDelete) &&
                                _cursor.isNull(_cursorIndexOfColumnShouldDownloadFile) && _cursor.isNull(_cursorIndexOfColumnContainerSizeWidth) && _cursor.isNull(_cursorIndexOfColumnContainerSizeHeight))
                    ) {
                        val _tmpId: String?
                        if (_cursor.isNull(_cursorIndexOfColumnId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfColumnId)
                        }
                        val _tmpDeleted: Boolean
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfColumnDeleted) != 0
                        val _tmpPatientId: String?
                        if (_cursor.isNull(_cursorIndexOfColumnIdPatient)) {
                            _tmpPatientId = null
                        } else {
                            _tmpPatientId = _cursor.getString(_cursorIndexOfColumnIdPatient)
                        }
                        val _tmpFilename: String?
                        if (_cursor.isNull(_cursorIndexOfColumnFilename)) {
                            _tmpFilename = null
                        } else {
                            _tmpFilename = _cursor.getString(_cursorIndexOfColumnFilename)
                        }
                        val _tmpBodySidePersisted: String?
                        if (_cursor.isNull(_cursorIndexOfBodySide)) {
                            _tmpBodySidePersisted = null
                        } else {
                            _tmpBodySidePersisted = _cursor.getString(_cursorIndexOfBodySide)
                        }
                        val _tmpBodySide = bodySideConverter.toBodySide(_tmpBodySidePersisted)
                        val _tmpMaxRulerProgress: Int
                        _tmpMaxRulerProgress = _cursor.getInt(_cursorIndexOfColumnMaxRulerProgress)
                        val _tmpDisplayName: String?
                        if (_cursor.isNull(_cursorIndexOfColumnDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfColumnDisplayName)
                        }
                        val _tmpDateCreated: Long
                        _tmpDateCreated = _cursor.getLong(_cursorIndexOfColumnDateCreated)
                        val _tmpDateUpdated: Long
                        _tmpDateUpdated = _cursor.getLong(_cursorIndexOfColumnDateUpdated)
                        val _tmpShouldSync: Boolean
                        // Every returned row has should_sync set to 1, so this flag reads true in
                        // each summary.
                        _tmpShouldSync = _cursor.getInt(_cursorIndexOfColumnShouldSync) != 0
                        val _tmpShouldDelete: Boolean
                        _tmpShouldDelete = _cursor.getInt(_cursorIndexOfColumnShouldDelete) != 0
                        val _tmpShouldDownloadFile: Boolean
                        _tmpShouldDownloadFile = _cursor.getInt(_cursorIndexOfColumnShouldDownloadFile) != 0
                        val _tmpContainerSize: Size2?
                        if (!(_cursor.isNull(_cursorIndexOfColumnContainerSizeWidth) && _cursor.isNull(_cursorIndexOfColumnContainerSizeHeight))
                        ) {
                            val _tmpWidth: Float
                            _tmpWidth = _cursor.getFloat(_cursorIndexOfColumnContainerSizeWidth)
                            val _tmpHeight: Float
                            _tmpHeight = _cursor.getFloat(_cursorIndexOfColumnContainerSizeHeight)
                            _tmpContainerSize = Size2(_tmpWidth, _tmpHeight)
                        } else {
                            _tmpContainerSize = null
                        }
                        // The same five !! casts apply as in the other finders. A NULL filename or
                        // display_name in any should_sync row makes the whole call throw, and no
                        // summaries are returned.
                        _tmpDynamicEntity = DynamicEntity(
                            _tmpId!!, _tmpDeleted, _tmpPatientId!!, _tmpContainerSize!!, _tmpFilename!!, _tmpBodySide,
                            _tmpMaxRulerProgress, _tmpDisplayName!!, _tmpDateCreated, _tmpDateUpdated, _tmpShouldSync,
                            _tmpShouldDelete, _tmpShouldDownloadFile
                        )
                    } else {
                        _tmpDynamicEntity = null
                    }
                    val _tmpDynamicComponentsKeyValueSummaryCollection: ArrayList<DynamicComponentsKeyValueSummary>?
                    val _tmpKey_1: String
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfColumnId)
                    _tmpDynamicComponentsKeyValueSummaryCollection = _mapOfDynamicAnalysis.get(_tmpKey_1)
                    // Every summary gets a list, which is empty when the feature has no key-value
                    // rows, so callers never receive a null collection.
                    _result.add(
                        DynamicFeatureSummary(_tmpDynamicEntity!!,
                        _tmpDynamicComponentsKeyValueSummaryCollection ?: arrayListOf()))
                }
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
     * Returns a summary for every row whose should_delete is 1, whether or not it is marked
     * deleted. The SQL has no ORDER BY, so the order is not fixed by the query.
     */
    override fun findAllOrdered() : List<DynamicFeatureSummary> {
        // should_delete IS 1 is the only filter. Rows that also have should_sync set are included,
        // as long as should_delete is 1.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM DynamicEntity WHERE should_delete IS 1",0)
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _cursor = query(database, _statement, true, null)
            try {
                val _cursorIndexOfColumnId = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfColumnDeleted = getColumnIndexOrThrow(_cursor, "deleted")
                val _cursorIndexOfColumnIdPatient = getColumnIndexOrThrow(_cursor, "patient_id")
                val _cursorIndexOfColumnFilename = getColumnIndexOrThrow(_cursor, "filename")
                val _cursorIndexOfBodySide = getColumnIndexOrThrow(_cursor, "bodySide")
                val _cursorIndexOfColumnMaxRulerProgress = getColumnIndexOrThrow(_cursor, "maxRulerProgress")
                val _cursorIndexOfColumnDisplayName = getColumnIndexOrThrow(_cursor, "display_name")
                val _cursorIndexOfColumnDateCreated = getColumnIndexOrThrow(_cursor, "date_created")
                val _cursorIndexOfColumnDateUpdated = getColumnIndexOrThrow(_cursor, "date_updated")
                val _cursorIndexOfColumnShouldSync = getColumnIndexOrThrow(_cursor, "should_sync")
                val _cursorIndexOfColumnShouldDelete = getColumnIndexOrThrow(_cursor, "should_delete")
                val _cursorIndexOfColumnShouldDownloadFile = getColumnIndexOrThrow(_cursor, "should_download_file")
                val _cursorIndexOfColumnContainerSizeWidth = getColumnIndexOrThrow(_cursor, "container_size_width")
                val _cursorIndexOfColumnContainerSizeHeight = getColumnIndexOrThrow(_cursor, "container_size_height")

                val _mapOfDynamicAnalysis = ArrayMap<String, ArrayList<DynamicComponentsKeyValueSummary>>()

                // Ids of the rows flagged for deletion become the keys, and their child rows are
                // loaded like those of any other row.
                while (_cursor.moveToNext()) {
                    val _key = _cursor.getString(_cursorIndexOfColumnId)
                    if (_mapOfDynamicAnalysis.get(_key) == null) {
                        _mapOfDynamicAnalysis.put(_key, ArrayList<DynamicComponentsKeyValueSummary>())
                    }
                }
                _cursor.moveToPosition(-1)
                // The child load runs with the parent cursor open and rewound. Its own queries do
                // not move this cursor.
                loadComponentsKeyValues(_mapOfDynamicAnalysis)
                val _result = ArrayList<DynamicFeatureSummary>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _tmpDynamicEntity: DynamicEntity?
                    if (!(_cursor.isNull(_cursorIndexOfColumnId) && _cursor.isNull(_cursorIndexOfColumnDeleted) &&
                                _cursor.isNull(_cursorIndexOfColumnIdPatient) && _cursor.isNull(
                            _cursorIndexOfColumnFilename
                        ) &&
                                _cursor.isNull(_cursorIndexOfBodySide) && _cursor.isNull(
                            _cursorIndexOfColumnMaxRulerProgress
                        ) &&
                                _cursor.isNull(_cursorIndexOfColumnDisplayName) && _cursor.isNull(
                            _cursorIndexOfColumnDateCreated
                        ) &&
                                _cursor.isNull(_cursorIndexOfColumnDateUpdated) && _cursor.isNull(
                            _cursorIndexOfColumnShouldSync
                        ) && _cursor.isNull(_cursorIndexOfColumnShouldDelete) &&
                                _cursor.isNull(_cursorIndexOfColumnShouldDownloadFile) && _cursor.isNull(
                            _cursorIndexOfColumnContainerSizeWidth
                        ) && _cursor.isNull(_cursorIndexOfColumnContainerSizeHeight))
                    ) {
                        val _tmpId: String?
                        if (_cursor.isNull(_cursorIndexOfColumnId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfColumnId)
                        }
                        val _tmpDeleted: Boolean
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfColumnDeleted) != 0
                        val _tmpPatientId: String?
                        if (_cursor.isNull(_cursorIndexOfColumnIdPatient)) {
                            _tmpPatientId = null
                        } else {
                            _tmpPatientId = _cursor.getString(_cursorIndexOfColumnIdPatient)
                        }
                        val _tmpFilename: String?
                        if (_cursor.isNull(_cursorIndexOfColumnFilename)) {
                            _tmpFilename = null
                        } else {
                            _tmpFilename = _cursor.getString(_cursorIndexOfColumnFilename)
                        }
                        val _tmpBodySidePersisted: String?
                        if (_cursor.isNull(_cursorIndexOfBodySide)) {
                            _tmpBodySidePersisted = null
                        } else {
                            _tmpBodySidePersisted = _cursor.getString(_cursorIndexOfBodySide)
                        }
                        val _tmpBodySide = bodySideConverter.toBodySide(_tmpBodySidePersisted)
                        val _tmpMaxRulerProgress: Int
                        _tmpMaxRulerProgress = _cursor.getInt(_cursorIndexOfColumnMaxRulerProgress)
                        val _tmpDisplayName: String?
                        if (_cursor.isNull(_cursorIndexOfColumnDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfColumnDisplayName)
                        }
                        val _tmpDateCreated: Long
                        _tmpDateCreated = _cursor.getLong(_cursorIndexOfColumnDateCreated)
                        val _tmpDateUpdated: Long
                        _tmpDateUpdated = _cursor.getLong(_cursorIndexOfColumnDateUpdated)
                        val _tmpShouldSync: Boolean
                        _tmpShouldSync = _cursor.getInt(_cursorIndexOfColumnShouldSync) != 0
                        val _tmpShouldDelete: Boolean
                        // The filter guarantees should_delete is 1, so this flag reads true in
                        // every summary returned here.
                        _tmpShouldDelete = _cursor.getInt(_cursorIndexOfColumnShouldDelete) != 0
                        val _tmpShouldDownloadFile: Boolean
                        _tmpShouldDownloadFile = _cursor.getInt(
                            _cursorIndexOfColumnShouldDownloadFile
                        ) != 0
                        val _tmpContainerSize: Size2?
                        if (!(_cursor.isNull(_cursorIndexOfColumnContainerSizeWidth) && _cursor.isNull(
                                _cursorIndexOfColumnContainerSizeHeight
                            ))
                        ) {
                            val _tmpWidth: Float
                            _tmpWidth = _cursor.getFloat(_cursorIndexOfColumnContainerSizeWidth)
                            val _tmpHeight: Float
                            _tmpHeight = _cursor.getFloat(_cursorIndexOfColumnContainerSizeHeight)
                            _tmpContainerSize = Size2(_tmpWidth, _tmpHeight)
                        } else {
                            _tmpContainerSize = null
                        }
                        // The same positional constructor call as in the other finders. Changing
                        // the parameter order of DynamicEntity means changing all six copies of
                        // this call.
                        _tmpDynamicEntity = DynamicEntity(
                            _tmpId!!,
                            _tmpDeleted,
                            _tmpPatientId!!,
                            _tmpContainerSize!!,
                            _tmpFilename!!,
                            _tmpBodySide,
                            _tmpMaxRulerProgress,
                            _tmpDisplayName!!,
                            _tmpDateCreated,
                            _tmpDateUpdated,
                            _tmpShouldSync,
                            _tmpShouldDelete,
                            _tmpShouldDownloadFile
                        )
                    } else {
                        _tmpDynamicEntity = null
                    }
                    val _tmpDynamicComponentsKeyValueSummaryCollection: ArrayList<DynamicComponentsKeyValueSummary>?
                    val _tmpKey_1: String
                    // The key is the same id string that the first pass put into
                    // _mapOfDynamicAnalysis, so every row finds the list filled for it.
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfColumnId)
                    _tmpDynamicComponentsKeyValueSummaryCollection = _mapOfDynamicAnalysis.get(_tmpKey_1)
                    _result.add(
                        DynamicFeatureSummary(
                            _tmpDynamicEntity!!,
                            _tmpDynamicComponentsKeyValueSummaryCollection ?: arrayListOf()
                        )
                    )
                }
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
     * Returns every row that is not flagged should_delete and not deleted, newest date_updated
     * first. Unlike findRecent, it keeps rows with should_sync set and has no limit.
     */
    override fun findAllRecords() : List<DynamicFeatureSummary> {
        // There are no bound arguments, so acquire gets a count of 0 and nothing is bound before
        // the query runs.
        val _statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM DynamicEntity " +
                    "WHERE should_delete IS 0 AND deleted IS 0 " +
                    "ORDER BY date_updated DESC",
            0
        )
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _cursor = query(database, _statement, true, null)
            try {
                val _cursorIndexOfColumnId = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfColumnDeleted = getColumnIndexOrThrow(_cursor, "deleted")
                val _cursorIndexOfColumnIdPatient = getColumnIndexOrThrow(_cursor, "patient_id")
                val _cursorIndexOfColumnFilename = getColumnIndexOrThrow(_cursor, "filename")
                val _cursorIndexOfBodySide = getColumnIndexOrThrow(_cursor, "bodySide")
                val _cursorIndexOfColumnMaxRulerProgress = getColumnIndexOrThrow(_cursor,
                    "maxRulerProgress")
                val _cursorIndexOfColumnDisplayName = getColumnIndexOrThrow(_cursor,
                    "display_name")
                val _cursorIndexOfColumnDateCreated = getColumnIndexOrThrow(_cursor,
                    "date_created")
                val _cursorIndexOfColumnDateUpdated = getColumnIndexOrThrow(_cursor,
                    "date_updated")
                val _cursorIndexOfColumnShouldSync = getColumnIndexOrThrow(_cursor,
                    "should_sync")
                val _cursorIndexOfColumnShouldDelete = getColumnIndexOrThrow(_cursor,
                    "should_delete")
                val _cursorIndexOfColumnShouldDownloadFile = getColumnIndexOrThrow(_cursor,
                    "should_download_file")
                val _cursorIndexOfColumnContainerSizeWidth = getColumnIndexOrThrow(_cursor,
                    "container_size_width")
                val _cursorIndexOfColumnContainerSizeHeight = getColumnIndexOrThrow(_cursor,
                    "container_size_height")

                val _mapOfDynamicAnalysis = ArrayMap<String, ArrayList<DynamicComponentsKeyValueSummary>>()

                // Ids are collected from every row that passed the filter. A table with 1,500 such
                // rows leads loadComponentsKeyValues to query them in two chunks.
                while (_cursor.moveToNext()) {
                    val _key = _cursor.getString(_cursorIndexOfColumnId)
                    if (_mapOfDynamicAnalysis.get(_key) == null) {
                        _mapOfDynamicAnalysis.put(_key, ArrayList<DynamicComponentsKeyValueSummary>())
                    }
                }
                _cursor.moveToPosition(-1)
                // This must follow the rewind above and precede the second loop, so the keys come
                // from the full cursor and the results are ready when the summaries are built.
                loadComponentsKeyValues(_mapOfDynamicAnalysis)
                val _result = ArrayList<DynamicFeatureSummary>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _tmpDynamicEntity: DynamicEntity?
                    if (!(_cursor.isNull(_cursorIndexOfColumnId) && _cursor.isNull(_cursorIndexOfColumnDeleted) &&
                                _cursor.isNull(_cursorIndexOfColumnIdPatient) && _cursor.isNull(_cursorIndexOfColumnFilename) &&
                                _cursor.isNull(_cursorIndexOfBodySide) && _cursor.isNull(_cursorIndexOfColumnMaxRulerProgress) &&
                                _cursor.isNull(_cursorIndexOfColumnDisplayName) && _cursor.isNull(_cursorIndexOfColumnDateCreated
                            ) &&
                                _cursor.isNull(_cursorIndexOfColumnDateUpdated) && _cursor.isNull(_cursorIndexOfColumnShouldSync) &&
                                _cursor.isNull(_cursorIndexOfColumnShouldDelete) &&
                                _cursor.isNull(_cursorIndexOfColumnShouldDownloadFile) &&
                                _cursor.isNull(_cursorIndexOfColumnContainerSizeWidth) &&
                                _cursor.isNull(_cursorIndexOfColumnContainerSizeHeight))
                    ) {
                        val _tmpId: String?
                        if (_cursor.isNull(_cursorIndexOfColumnId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfColumnId)
                        }
                        val _tmpDeleted: Boolean
                        // deleted IS 0 in the WHERE clause means this reads false here, while
                        // should_sync may be either value.
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfColumnDeleted) != 0
                        val _tmpPatientId: String?
                        if (_cursor.isNull(_cursorIndexOfColumnIdPatient)) {
                            _tmpPatientId = null
                        } else {
                            _tmpPatientId = _cursor.getString(_cursorIndexOfColumnIdPatient)
                        }
                        val _tmpFilename: String?
                        if (_cursor.isNull(_cursorIndexOfColumnFilename)) {
                            _tmpFilename = null
                        } else {
                            _tmpFilename = _cursor.getString(_cursorIndexOfColumnFilename)
                        }
                        val _tmpBodySidePersisted: String?
                        if (_cursor.isNull(_cursorIndexOfBodySide)) {
                            _tmpBodySidePersisted = null
                        } else {
                            _tmpBodySidePersisted = _cursor.getString(_cursorIndexOfBodySide)
                        }
                        val _tmpBodySide = bodySideConverter.toBodySide(_tmpBodySidePersisted)
                        val _tmpMaxRulerProgress: Int
                        _tmpMaxRulerProgress = _cursor.getInt(_cursorIndexOfColumnMaxRulerProgress)
                        val _tmpDisplayName: String?
                        if (_cursor.isNull(_cursorIndexOfColumnDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfColumnDisplayName)
                        }
                        val _tmpDateCreated: Long
                        _tmpDateCreated = _cursor.getLong(_cursorIndexOfColumnDateCreated)
                        val _tmpDateUpdated: Long
                        _tmpDateUpdated = _cursor.getLong(_cursorIndexOfColumnDateUpdated)
                        val _tmpShouldSync: Boolean
                        _tmpShouldSync = _cursor.getInt(_cursorIndexOfColumnShouldSync) != 0
                        val _tmpShouldDelete: Boolean
                        _tmpShouldDelete = _cursor.getInt(_cursorIndexOfColumnShouldDelete) != 0
                        val _tmpShouldDownloadFile: Boolean
                        _tmpShouldDownloadFile = _cursor.getInt(
                            _cursorIndexOfColumnShouldDownloadFile
                        ) != 0
                        val _tmpContainerSize: Size2?
                        if (!(_cursor.isNull(_cursorIndexOfColumnContainerSizeWidth) && _cursor.isNull(
                                _cursorIndexOfColumnContainerSizeHeight
                            ))
                        ) {
                            val _tmpWidth: Float
                            _tmpWidth = _cursor.getFloat(_cursorIndexOfColumnContainerSizeWidth)
                            val _tmpHeight: Float
                            _tmpHeight = _cursor.getFloat(_cursorIndexOfColumnContainerSizeHeight)
                            _tmpContainerSize = Size2(_tmpWidth, _tmpHeight)
                        } else {
                            _tmpContainerSize = null
                        }
                        // A row that passes the filter but has a NULL container size still makes
                        // this constructor call throw, because of the !! on the fourth argument.
                        _tmpDynamicEntity = DynamicEntity(
                            _tmpId!!,
                            _tmpDeleted,
                            _tmpPatientId!!,
                            _tmpContainerSize!!,
                            _tmpFilename!!,
                            _tmpBodySide,
                            _tmpMaxRulerProgress,
                            _tmpDisplayName!!,
                            _tmpDateCreated,
                            _tmpDateUpdated,
                            _tmpShouldSync,
                            _tmpShouldDelete,
                            _tmpShouldDownloadFile
                        )
                    } else {
                        _tmpDynamicEntity = null
                    }
                    val _tmpDynamicComponentsKeyValueSummaryCollection: ArrayList<DynamicComponentsKeyValueSummary>?
                    val _tmpKey_1: String
                    // The id is read again from the current row rather than kept from the first
                    // pass, so the lookup matches this row's own entry.
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfColumnId)
                    _tmpDynamicComponentsKeyValueSummaryCollection =
                        _mapOfDynamicAnalysis.get(_tmpKey_1)
                    _result.add(
                        DynamicFeatureSummary(
                            _tmpDynamicEntity!!,
                            _tmpDynamicComponentsKeyValueSummaryCollection ?: arrayListOf()
                        )
                    )
                }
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
     * Returns every row in the table, deleted and flagged rows included, newest date_updated
     * first.
     */
    override fun findAll() : List<DynamicFeatureSummary> {
        // The two string pieces join into one statement with no WHERE clause, so the number of
        // summaries equals the table's row count, unless a row fails to convert.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM DynamicEntity" + " ORDER BY date_updated DESC",0)
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _cursor = query(database, _statement, true, null)
            try {
                val _cursorIndexOfColumnId = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfColumnDeleted = getColumnIndexOrThrow(_cursor, "deleted")
                val _cursorIndexOfColumnIdPatient = getColumnIndexOrThrow(_cursor, "patient_id")
                val _cursorIndexOfColumnFilename = getColumnIndexOrThrow(_cursor, "filename")
                val _cursorIndexOfBodySide = getColumnIndexOrThrow(_cursor, "bodySide")
                val _cursorIndexOfColumnMaxRulerProgress = getColumnIndexOrThrow(_cursor, "maxRulerProgress")
                val _cursorIndexOfColumnDisplayName = getColumnIndexOrThrow(_cursor, "display_name")
                val _cursorIndexOfColumnDateCreated = getColumnIndexOrThrow(_cursor, "date_created")
                val _cursorIndexOfColumnDateUpdated = getColumnIndexOrThrow(_cursor, "date_updated")
                val _cursorIndexOfColumnShouldSync = getColumnIndexOrThrow(_cursor, "should_sync")
                val _cursorIndexOfColumnShouldDelete = getColumnIndexOrThrow(_cursor, "should_delete")
                val _cursorIndexOfColumnShouldDownloadFile = getColumnIndexOrThrow(
                    _cursor,
                    "should_download_file"
                )
                val _cursorIndexOfColumnContainerSizeWidth = getColumnIndexOrThrow(
                    _cursor,
                    "container_size_width"
                )
                val _cursorIndexOfColumnContainerSizeHeight = getColumnIndexOrThrow(
                    _cursor,
                    "container_size_height"
                )

                val _mapOfDynamicAnalysis = ArrayMap<String, ArrayList<DynamicComponentsKeyValueSummary>>()

                // Collects the id of every row in the table. With 2,500 rows, the child load later
                // runs in chunks of 999, 999 and 502.
                while (_cursor.moveToNext()) {
                    val _key = _cursor.getString(_cursorIndexOfColumnId)
                    if (_mapOfDynamicAnalysis.get(_key) == null) {
                        _mapOfDynamicAnalysis.put(_key, ArrayList<DynamicComponentsKeyValueSummary>())
                    }
                }
                _cursor.moveToPosition(-1)
                loadComponentsKeyValues(_mapOfDynamicAnalysis)
                // The result is sized to the full row count, because every row becomes one
                // summary.
                val _result = ArrayList<DynamicFeatureSummary>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _tmpDynamicEntity: DynamicEntity?
                    if (!(_cursor.isNull(_cursorIndexOfColumnId) && _cursor.isNull(_cursorIndexOfColumnDeleted) &&
                                _cursor.isNull(
                            _cursorIndexOfColumnIdPatient
                        ) && _cursor.isNull(_cursorIndexOfColumnFilename) &&
                                _cursor.isNull(_cursorIndexOfBodySide) && _cursor.isNull(
                            _cursorIndexOfColumnMaxRulerProgress
                        ) &&
                                _cursor.isNull(_cursorIndexOfColumnDisplayName) && _cursor.isNull(
                            _cursorIndexOfColumnDateCreated
                        ) &&
                                _cursor.isNull(_cursorIndexOfColumnDateUpdated) && _cursor.isNull(
                            _cursorIndexOfColumnShouldSync
                        ) && _cursor.isNull(_cursorIndexOfColumnShouldDelete) &&
                                _cursor.isNull(_cursorIndexOfColumnShouldDownloadFile) && _cursor.isNull(
                            _cursorIndexOfColumnContainerSizeWidth
                        ) &&
                                _cursor.isNull(_cursorIndexOfColumnContainerSizeHeight))
                    ) {
                        val _tmpId: String?
                        if (_cursor.isNull(_cursorIndexOfColumnId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfColumnId)
                        }
                        val _tmpDeleted: Boolean
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfColumnDeleted) != 0
                        val _tmpPatientId: String?
                        if (_cursor.isNull(_cursorIndexOfColumnIdPatient)) {
                            _tmpPatientId = null
                        } else {
                            _tmpPatientId = _cursor.getString(_cursorIndexOfColumnIdPatient)
                        }
                        val _tmpFilename: String?
                        if (_cursor.isNull(_cursorIndexOfColumnFilename)) {
                            _tmpFilename = null
                        } else {
                            _tmpFilename = _cursor.getString(_cursorIndexOfColumnFilename)
                        }
                        val _tmpBodySidePersisted: String?
                        if (_cursor.isNull(_cursorIndexOfBodySide)) {
                            _tmpBodySidePersisted = null
                        } else {
                            _tmpBodySidePersisted = _cursor.getString(_cursorIndexOfBodySide)
                        }
                        val _tmpBodySide = bodySideConverter.toBodySide(_tmpBodySidePersisted)
                        val _tmpMaxRulerProgress: Int
                        _tmpMaxRulerProgress = _cursor.getInt(_cursorIndexOfColumnMaxRulerProgress)
                        val _tmpDisplayName: String?
                        if (_cursor.isNull(_cursorIndexOfColumnDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfColumnDisplayName)
                        }
                        val _tmpDateCreated: Long
                        _tmpDateCreated = _cursor.getLong(_cursorIndexOfColumnDateCreated)
                        val _tmpDateUpdated: Long
                        _tmpDateUpdated = _cursor.getLong(_cursorIndexOfColumnDateUpdated)
                        val _tmpShouldSync: Boolean
                        _tmpShouldSync = _cursor.getInt(_cursorIndexOfColumnShouldSync) != 0
                        val _tmpShouldDelete: Boolean
                        _tmpShouldDelete = _cursor.getInt(_cursorIndexOfColumnShouldDelete) != 0
                        val _tmpShouldDownloadFile: Boolean
                        _tmpShouldDownloadFile = _cursor.getInt(
                            _cursorIndexOfColumnShouldDownloadFile
                        ) != 0
                        val _tmpContainerSize: Size2?
                        if (!(_cursor.isNull(_cursorIndexOfColumnContainerSizeWidth) && _cursor.isNull(
                                _cursorIndexOfColumnContainerSizeHeight
                            ))
                        ) {
                            val _tmpWidth: Float
                            _tmpWidth = _cursor.getFloat(_cursorIndexOfColumnContainerSizeWidth)
                            val _tmpHeight: Float
                            _tmpHeight = _cursor.getFloat(_cursorIndexOfColumnContainerSizeHeight)
                            _tmpContainerSize = Size2(_tmpWidth, _tmpHeight)
                        } else {
                            _tmpContainerSize = null
                        }
                        // The same positional order as the other finders, with containerSize
                        // before filename.
                        _tmpDynamicEntity = DynamicEntity(
                            _tmpId!!,
                            _tmpDeleted,
                            _tmpPatientId!!,
                            _tmpContainerSize!!,
                            _tmpFilename!!,
                            _tmpBodySide,
                            _tmpMaxRulerProgress,
                            _tmpDisplayName!!,
                            _tmpDateCreated,
                            _tmpDateUpdated,
                            _tmpShouldSync,
                            _tmpShouldDelete,
                            _tmpShouldDownloadFile
                        )
                    } else {
                        _tmpDynamicEntity = null
                    }
                    val _tmpDynamicComponentsKeyValueSummaryCollection: ArrayList<DynamicComponentsKeyValueSummary>?
                    val _tmpKey_1: String
                    // The lookup finds the list the first pass created for this id, which
                    // loadComponentsKeyValues has filled by now.
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfColumnId)
                    _tmpDynamicComponentsKeyValueSummaryCollection =
                        _mapOfDynamicAnalysis.get(_tmpKey_1)
                    _result.add(
                        DynamicFeatureSummary(
                            _tmpDynamicEntity!!,
                            _tmpDynamicComponentsKeyValueSummaryCollection ?: arrayListOf()
                        )
                    )
                }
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
     * Writes through insertAdapter, so a conflicting existing row is kept.
     * setTransactionSuccessful() runs only if the write returns normally.
     */
    override fun insertFeature(feature: DynamicEntity): Unit {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertAdapter.insert(feature)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Looks up one feature by id and returns its summary, or null when no row has that id. Child
     * lists are loaded for every row the query matched, though only the first row becomes the
     * result.
     */
    override fun findById(uuid: String): DynamicFeatureSummary? {
        // id = ? has one bound argument, so acquire is given a count of 1.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM DynamicEntity WHERE id = ?", 1)
        var _argIndex = 1
        if (uuid == null) _statement.bindNull(_argIndex) else _statement.bindString(_argIndex, uuid)
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _cursor = query(database, _statement, true, null)
            try {
                val _cursorIndexOfColumnId = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfColumnDeleted = getColumnIndexOrThrow(_cursor, "deleted")
                val _cursorIndexOfColumnIdPatient = getColumnIndexOrThrow(_cursor,"patient_id")
                val _cursorIndexOfColumnFilename = getColumnIndexOrThrow(_cursor, "filename")
                val _cursorIndexOfBodySide = getColumnIndexOrThrow(_cursor, "bodySide")
                val _cursorIndexOfColumnMaxRulerProgress = getColumnIndexOrThrow(_cursor,"maxRulerProgress")
                val _cursorIndexOfColumnDisplayName = getColumnIndexOrThrow(_cursor,"display_name")
                val _cursorIndexOfColumnDateCreated = getColumnIndexOrThrow(_cursor, "date_created")
                val _cursorIndexOfColumnDateUpdated = getColumnIndexOrThrow(_cursor, "date_updated")
                val _cursorIndexOfColumnShouldSync = getColumnIndexOrThrow(_cursor, "should_sync")
                val _cursorIndexOfColumnShouldDelete = getColumnIndexOrThrow(_cursor, "should_delete")
                val _cursorIndexOfColumnShouldDownloadFile = getColumnIndexOrThrow(_cursor, "should_download_file")
                val _cursorIndexOfColumnContainerSizeWidth = getColumnIndexOrThrow(_cursor, "container_size_width")
                val _cursorIndexOfColumnContainerSizeHeight = getColumnIndexOrThrow(_cursor,"container_size_height")

                val _mapOfDynamicAnalysis =
                    ArrayMap<String, ArrayList<DynamicComponentsKeyValueSummary>>()
                // Collects the id of each matching row. Several rows with one id would give a
                // single key here, and all their children would land in that one list.
                while (_cursor.moveToNext()) {
                    val _key: String
                    _key = _cursor.getString(_cursorIndexOfColumnId)
                    if (_mapOfDynamicAnalysis.get(_key) == null) {
                        _mapOfDynamicAnalysis.put(_key, ArrayList<DynamicComponentsKeyValueSummary>())
                    }
                }
                _cursor.moveToPosition(-1)
                // Loads the children before the cursor is repositioned for the result row.
                loadComponentsKeyValues(_mapOfDynamicAnalysis)

                // moveToFirst moves to row 0 from any position and returns false on an empty
                // cursor. That false is what selects the null result below.
                val _result: DynamicFeatureSummary?
                if (_cursor.moveToFirst()) {
                    val _tmpDynamicEntity: DynamicEntity?
                    if (!(_cursor.isNull(_cursorIndexOfColumnId) && _cursor.isNull(_cursorIndexOfColumnDeleted) &&
                                _cursor.isNull(_cursorIndexOfColumnIdPatient) &&
                                _cursor.isNull(_cursorIndexOfColumnFilename) && _cursor.isNull(_cursorIndexOfBodySide) &&
                                _cursor.isNull(_cursorIndexOfColumnMaxRulerProgress) &&
                                _cursor.isNull(_cursorIndexOfColumnDisplayName) && _cursor.isNull(_cursorIndexOfColumnDateCreated) &&
                                _cursor.isNull(_cursorIndexOfColumnDateUpdated) && _cursor.isNull(_cursorIndexOfColumnShouldSync) &&
                                _cursor.isNull(_cursorIndexOfColumnShouldDelete) && _cursor.isNull(_cursorIndexOfColumnShouldDownloadFile) &&
                                _cursor.isNull(_cursorIndexOfColumnContainerSizeWidth)) || !(_cursor.isNull(_cursorIndexOfColumnContainerSizeHeight))
                    ) {
                        val _tmpId: String?
                        if (_cursor.isNull(_cursorIndexOfColumnId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfColumnId)
                        }
                        val _tmpDeleted: Boolean
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfColumnDeleted) != 0
                        val _tmpPatientId: String?
                        if (_cursor.isNull(_cursorIndexOfColumnIdPatient)) {
                            _tmpPatientId = null
                        } else {
                            _tmpPatientId = _cursor.getString(_cursorIndexOfColumnIdPatient)
                        }
                        val _tmpFilename: String?
                        if (_cursor.isNull(_cursorIndexOfColumnFilename)) {
                            _tmpFilename = null
                        } else {
                            _tmpFilename = _cursor.getString(_cursorIndexOfColumnFilename)
                        }
                        val _tmpBodySidePersisted: String?
                        if (_cursor.isNull(_cursorIndexOfBodySide)) {
                            _tmpBodySidePersisted = null
                        } else {
                            _tmpBodySidePersisted = _cursor.getString(_cursorIndexOfBodySide)
                        }
                        val _tmpBodySide = bodySideConverter.toBodySide(_tmpBodySidePersisted)
                        val _tmpMaxRulerProgress: Int
                        _tmpMaxRulerProgress = _cursor.getInt(_cursorIndexOfColumnMaxRulerProgress)
                        val _tmpDisplayName: String?
                        if (_cursor.isNull(_cursorIndexOfColumnDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfColumnDisplayName)
                        }
                        val _tmpDateCreated: Long
                        _tmpDateCreated = _cursor.getLong(_cursorIndexOfColumnDateCreated)
                        val _tmpDateUpdated: Long
                        _tmpDateUpdated = _cursor.getLong(_cursorIndexOfColumnDateUpdated)
                        val _tmpShouldSync: Boolean
                        _tmpShouldSync = _cursor.getInt(_cursorIndexOfColumnShouldSync) != 0
                        val _tmpShouldDelete: Boolean
                        _tmpShouldDelete = _cursor.getInt(_cursorIndexOfColumnShouldDelete) != 0
                        val _tmpShouldDownloadFile: Boolean
                        _tmpShouldDownloadFile = _cursor.getInt(_cursorIndexOfColumnShouldDownloadFile) != 0
                        val _tmpContainerSize: Size2?
                        if (!(_cursor.isNull(_cursorIndexOfColumnContainerSizeWidth) && _cursor.isNull(_cursorIndexOfColumnContainerSizeHeight))) {
                            val _tmpWidth: Float
                            _tmpWidth = _cursor.getFloat(_cursorIndexOfColumnContainerSizeWidth)
                            val _tmpHeight: Float
                            _tmpHeight = _cursor.getFloat(_cursorIndexOfColumnContainerSizeHeight)
                            _tmpContainerSize = Size2(_tmpWidth, _tmpHeight)
                        } else {
                            _tmpContainerSize = null
                        }
                        // The same five !! casts apply here. A NULL in any of those columns makes
                        // findById throw instead of returning null.
                        _tmpDynamicEntity = DynamicEntity(_tmpId!!, _tmpDeleted, _tmpPatientId!!,
                            _tmpContainerSize!!, _tmpFilename!!, _tmpBodySide, _tmpMaxRulerProgress,
                            _tmpDisplayName!!, _tmpDateCreated, _tmpDateUpdated, _tmpShouldSync,
                            _tmpShouldDelete, _tmpShouldDownloadFile)
                    } else {
                        _tmpDynamicEntity = null
                    }
                    val _tmpDynamicComponentsKeyValueSummaryCollection: ArrayList<DynamicComponentsKeyValueSummary>?
                    val _tmpKey_1: String
                    // The key is read from the first row, matching the key the first pass stored
                    // for it.
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfColumnId)
                    _tmpDynamicComponentsKeyValueSummaryCollection = _mapOfDynamicAnalysis.get(_tmpKey_1)
                    _result = DynamicFeatureSummary(_tmpDynamicEntity!!,
                        _tmpDynamicComponentsKeyValueSummaryCollection ?: arrayListOf())
                } else {
                    // An unknown id yields null; setTransactionSuccessful() and the cleanup below
                    // still run.
                    _result = null
                }
                // Marked successful on both the found and not-found paths. The transaction only
                // reads, so marking it has no effect on stored data.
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
     * insert writes with OR REPLACE through replaceFeature, so it overwrites a conflicting row,
     * while put below keeps the existing one. The two names do not show this difference.
     */
    override fun insert(entity: DynamicEntity) = replaceFeature(entity)

    /**
     * Delegates to insertFeature, whose INSERT OR IGNORE leaves an existing conflicting row
     * unchanged.
     */
    override fun put(entity: DynamicEntity) = insertFeature(entity)

    /**
     * Writes feature through replaceAdapter inside its own blocking transaction, replacing any
     * conflicting row. setTransactionSuccessful runs only when the write returns, so a failed
     * write is rolled back when endTransaction runs.
     */
    override fun replaceFeature(feature: DynamicEntity) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            replaceAdapter.insert(feature)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The compiled statement is taken from deleteAllStatement before the try. It is handed back in
     * the finally after endTransaction(), also when execution throws.
     */
    override fun clearAll(): Unit {
        database.assertNotSuspendingTransaction()
        val _stmt = deleteAllStatement.acquire()
        database.beginTransaction()
        try {
            // executeUpdateDelete returns the number of rows removed, and clearAll discards it.
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteAllStatement.release(_stmt)
        }
    }

    /**
     * Fills each list in _map, keyed by key-value row id, with the DynamicAnalysisEntity rows
     * whose analysis_key_value_id matches. Lists are changed in place and nothing is returned, so
     * callers see the results through the list objects they put in the map. It begins no
     * transaction of its own and runs inside whatever transaction the calling finder began.
     */
    fun loadMapsMetadata(
        _map: LongSparseArray<ArrayList<app.dynamic2.DynamicAnalysisEntity>>,
    ) {
        // With an empty map it returns before building any SQL, so no query runs and no list
        // changes.
        if(_map.isEmpty()) {
            return
        }
        // Query in chunks of at most 999 keys.
        if (_map.size() > 999) {
            // Example: 2,500 keys split into chunks of 999, 999 and 502. A chunk is sent when
            // _tmpIndex reaches 999, and the check after the loop sends the last partial chunk.
            // With exactly 1,998 keys, _tmpIndex is 0 at that point and nothing more is sent.
            var _tmpInnerMap = LongSparseArray<ArrayList<app.dynamic2.DynamicAnalysisEntity>>(999)
            var _mapIndex = 0
            var _tmpIndex = 0
            val _limit = _map.size()
            while (_mapIndex < _limit) {
                // The chunk map holds the same list objects as _map, so rows added by the
                // recursive call land in the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex))
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    // Each recursive call gets at most 999 keys, so it skips this branch and goes
                    // straight to the query.
                    loadMapsMetadata(_tmpInnerMap)
                    _tmpInnerMap = LongSparseArray<ArrayList<app.dynamic2.DynamicAnalysisEntity>>(999)
                    _tmpIndex = 0
                }
            }
            if (_tmpIndex > 0) {
                loadMapsMetadata(_tmpInnerMap)
            }
            return
        }

        val _stringBuilder = StringBuilder()
        // Three columns are selected, in the order id, analysis_key_value_id, maps_metadata. The
        // fixed indexes 0, 1 and 2 below depend on that order.
        _stringBuilder.append("SELECT `id`,`analysis_key_value_id`,`maps_metadata` FROM `DynamicAnalysisEntity` WHERE `analysis_key_value_id` IN (")
        val _inputSize = _map.size()
        // appendPlaceholders writes one ? per key, separated by commas, so three keys give IN
        // (?,?,?) and _argCount is 3.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _argCount = 0 + _inputSize
        val _stmt = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex = 1
        // Keys are bound in index order from 0 to size - 1, one per placeholder. Each key is a
        // Long, so bindLong is used and there is no null case.
        for (i in 0 until _map.size()) {
            val _item = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor = query(database, _stmt, false, null)
        try {
            val _itemKeyIndex = getColumnIndex(_cursor, "analysis_key_value_id")
            // analysis_key_value_id is in the selected columns, so the lookup finds it. If it ever
            // returned -1, the method would return with the lists untouched, and the finally would
            // still close the cursor.
            if (_itemKeyIndex == -1) {
                return
            }
            val _cursorIndexOfId = 0
            val _cursorIndexOfAnalysisKeyValueId = 1
            val _cursorIndexOfMapsMetadata = 2
            while (_cursor.moveToNext()) {
                val _tmpKey = _cursor.getLong(_itemKeyIndex)
                // Each row is matched back to its parent list by key, and a row whose key is not
                // in this chunk is skipped. Several rows with the same key all append to that
                // key's list, in cursor order.
                val _tmpRelation = _map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_cursorIndexOfId)
                    val _tmpAnalysisKeyValueId: Long
                    _tmpAnalysisKeyValueId = _cursor.getLong(_cursorIndexOfAnalysisKeyValueId)
                    val _tmpMapsMetadataPersisted: String?
                    if (_cursor.isNull(_cursorIndexOfMapsMetadata)) {
                        _tmpMapsMetadataPersisted = null
                    } else {
                        _tmpMapsMetadataPersisted = _cursor.getString(_cursorIndexOfMapsMetadata)
                    }
                    val _tmpMapsMetadata = mapsMetadataConverter.toMapsMetadata(_tmpMapsMetadataPersisted)
                    // A null result from toMapsMetadata throws IllegalStateException. The
                    // exception passes up through loadComponentsKeyValues and ends the caller's
                    // read without setTransactionSuccessful.
                    if (_tmpMapsMetadata == null) {
                        throw IllegalStateException("Expected non-null com.dalletec.domain.database.serializable.MapsMetadataSerializable, but it was null.")
                    }
                    // The arguments follow the SELECT order: row id, then the parent key-value id,
                    // then the decoded metadata.
                    _tmpRelation.add(app.dynamic2.DynamicAnalysisEntity(
                        _tmpId,
                        _tmpAnalysisKeyValueId,
                        _tmpMapsMetadata
                    ))
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Uses the same chunk-and-fill scheme as loadMapsMetadata, for DynamicComponentEntity rows
     * matched on component_key_value_id. Results go into the caller's lists in place, and the
     * method returns nothing.
     */
    fun loadComponents(_map: LongSparseArray<ArrayList<app.dynamic2.DynamicComponentEntity>>,
    )  {
        if(_map.isEmpty()) {
            return
        }
        // Query in chunks of at most 999 keys.
        if (_map.size() > 999) {
            // Chunks of 999 again: 1,000 keys give one call with 999 keys and one with 1.
            var _tmpInnerMap = LongSparseArray<ArrayList<app.dynamic2.DynamicComponentEntity>>(999)
            var _mapIndex = 0
            var _tmpIndex = 0
            val _limit = _map.size()
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex))
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    loadComponents(_tmpInnerMap)
                    _tmpInnerMap = LongSparseArray<ArrayList<app.dynamic2.DynamicComponentEntity>>(999)
                    _tmpIndex = 0
                }
            }
            if (_tmpIndex > 0) {
                loadComponents(_tmpInnerMap)
            }
            return
        }

        val _stringBuilder = StringBuilder()
        // Seven columns are selected, and the fixed indexes 0 through 6 below follow this order
        // exactly. Reordering the SELECT list means renumbering them.
        _stringBuilder.append("SELECT `id`,`component_key_value_id`,`type`,`color_int`,`maps_metadata`,`name`,`points_info` FROM `DynamicComponentEntity` WHERE `component_key_value_id` IN (")
        val _inputSize = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _argCount = 0 + _inputSize
        val _stmt = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex = 1
        for (i in 0 until _map.size()) {
            val _item = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor = query(database, _stmt, false, null)
        try {
            val _itemKeyIndex = getColumnIndex(_cursor, "component_key_value_id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _cursorIndexOfId = 0
            val _cursorIndexOfComponentKeyValueId = 1
            val _cursorIndexOfType = 2
            val _cursorIndexOfColorInt = 3
            val _cursorIndexOfMapsMetadata = 4
            val _cursorIndexOfName = 5
            val _cursorIndexOfPointsInfo = 6
            while (_cursor.moveToNext()) {
                // Rows are grouped by component_key_value_id. A parent with three component rows
                // ends up with three entries in its list, in cursor order.
                val _tmpKey = _cursor.getLong(_itemKeyIndex)
                val _tmpRelation = _map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_cursorIndexOfId)
                    val _tmpComponentKeyValueId: Long
                    _tmpComponentKeyValueId = _cursor.getLong(_cursorIndexOfComponentKeyValueId)
                    val _tmpTypePersisted: String?
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpTypePersisted = null
                    } else {
                        _tmpTypePersisted = _cursor.getString(_cursorIndexOfType)
                    }
                    // The stored type text must be the name of a ComponentType constant. A NULL
                    // throws NullPointerException at the !!, and an unknown name makes
                    // Enum.valueOf throw IllegalArgumentException.
                    val _tmpType = ComponentType.valueOf(_tmpTypePersisted!!)
                    // color_int keeps NULL as a null Int, so a component without a color reads
                    // back as null rather than 0.
                    val _tmpColorInt: Int?
                    if (_cursor.isNull(_cursorIndexOfColorInt)) {
                        _tmpColorInt = null
                    } else {
                        _tmpColorInt = _cursor.getInt(_cursorIndexOfColorInt)
                    }
                    val _tmpMapsMetadataPersisted_1: String?
                    if (_cursor.isNull(_cursorIndexOfMapsMetadata)) {
                         _tmpMapsMetadataPersisted_1 = null
                    } else {
                         _tmpMapsMetadataPersisted_1 = _cursor.getString(_cursorIndexOfMapsMetadata)
                    }
                    // Unlike loadMapsMetadata, this method does not check for a null metadata
                    // result, and it goes into the entity as is.
                    val _tmpMapsMetadata = mapsMetadataConverter.toMapsMetadata(_tmpMapsMetadataPersisted_1)
                    val _tmpName: String?
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                    }
                    val _tmpPointsInfoPersisted: String?
                    if (_cursor.isNull(_cursorIndexOfPointsInfo)) {
                        _tmpPointsInfoPersisted = null
                    } else {
                        _tmpPointsInfoPersisted = _cursor.getString(_cursorIndexOfPointsInfo)
                    }
                    val _tmpPointsInfo = pointsInfoConverter.toPointsInfo(_tmpPointsInfoPersisted)
                    // The entity arguments follow the SELECT order: id, key-value id, type, color,
                    // metadata, name, points info.
                    _tmpRelation.add(app.dynamic2.DynamicComponentEntity(
                        _tmpId, _tmpComponentKeyValueId, _tmpType, _tmpColorInt,
                        _tmpMapsMetadata, _tmpName, _tmpPointsInfo
                    ))
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Fills each feature's list in _map with DynamicComponentsKeyValueSummary items built from the
     * DynamicComponentsKeyValueEntity rows whose feature_id matches the key. It repeats the
     * finders' two-pass pattern one level down. It collects key-value row ids, calls
     * loadComponents and loadMapsMetadata to fill their lists, and then builds the summaries.
     */
    fun loadComponentsKeyValues(
        _map: ArrayMap<String, ArrayList<DynamicComponentsKeyValueSummary>>,
    )  {
        val _keySet = _map.keys
        // With no ids there is no query, and the lists the caller holds stay empty.
        if (_keySet.isEmpty()) {
            return
        }
        // Query in chunks of at most 999 keys.
        if (_map.size > 999) {
            // Example: a finder that matches 1,500 features calls this with 1,500 keys. The loop
            // sends 999 keys, then the remaining 501 after the loop. Each recursive call runs the
            // whole three-level load for its chunk.
            var _tmpInnerMap = ArrayMap<String,
                    ArrayList<DynamicComponentsKeyValueSummary>>(999)
            var _mapIndex = 0
            var _tmpIndex = 0
            val _limit = _map.size
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex))
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    loadComponentsKeyValues(_tmpInnerMap)
                    _tmpInnerMap = ArrayMap<String,
                            ArrayList<DynamicComponentsKeyValueSummary>>(999)
                    _tmpIndex = 0
                }
            }
            if (_tmpIndex > 0) {
                loadComponentsKeyValues(_tmpInnerMap)
            }
            return
        }

        val _stringBuilder = StringBuilder()
        // Three columns are selected, in the order id, feature_id, position, which the fixed
        // indexes 0, 1 and 2 below rely on.
        _stringBuilder.append("SELECT `id`,`feature_id`,`position` FROM `DynamicComponentsKeyValueEntity` WHERE `feature_id` IN (")
        val _inputSize = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _argCount = 0 + _inputSize
        val _stmt = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex = 1
        for (_item in _keySet) {
            // Feature ids are bound as text, in key-set order. A null key takes the bindNull
            // branch.
            if (_item == null) _stmt.bindNull(_argIndex) else _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        // This cursor stays open while loadComponents and loadMapsMetadata each open and close
        // their own cursors.
        val _cursor = query(database, _stmt, true, null)
        try {
            // feature_id is in the SELECT list, so the lookup finds it. A -1 result would return
            // before any list is filled, and the finally would still close the cursor.
            val _itemKeyIndex = getColumnIndex(_cursor, "feature_id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _cursorIndexOfId = 0
            val _cursorIndexOfFeatureId = 1
            val _cursorIndexOfPosition = 2

            // Two maps keyed by the same key-value row id, one for component rows and one for
            // analysis rows. 10 is only an initial capacity, and both maps grow as keys are added.
            val _tmpInnerMap = LongSparseArray<ArrayList<app.dynamic2.DynamicComponentEntity>>(10)
            val _tmpInnerMap_1 = LongSparseArray<ArrayList<app.dynamic2.DynamicAnalysisEntity>>(10)

            while (_cursor.moveToNext()) {
                // First pass over the key-value rows: each id gets an empty list in both maps. The
                // id is read twice, once per map, and both reads give the same value.
                val _tmpKey = _cursor.getLong(_cursorIndexOfId)
                if (_tmpInnerMap.get(_tmpKey) == null) {
                    _tmpInnerMap.put(_tmpKey, ArrayList())
                }
                val _tmpKey_1 = _cursor.getLong(_cursorIndexOfId)
                if (_tmpInnerMap_1.get(_tmpKey_1) == null) {
                    _tmpInnerMap_1.put(_tmpKey_1, ArrayList())
                }
            }
            // Rewinds so the second pass starts again at the first key-value row.
            _cursor.moveToPosition(-1)
            // Both loads run before the second pass, so every list handed to a summary below is
            // already filled.
            loadComponents(_tmpInnerMap)
            loadMapsMetadata(_tmpInnerMap_1)

            while (_cursor.moveToNext()) {
                val _tmpKey_2: String
                // feature_id is read as text to find the parent feature's list. A row whose
                // feature_id is not a key of this chunk is skipped.
                _tmpKey_2 = _cursor.getString(_itemKeyIndex)
                val _tmpRelation =
                    _map.get(_tmpKey_2)
                if (_tmpRelation != null) {
                    // The entity is null only when id, feature_id and position are all NULL. In
                    // that case the !! in the summary call below throws.
                    val _tmpComponentEntity: DynamicComponentsKeyValueEntity?
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfFeatureId) &&
                                _cursor.isNull(_cursorIndexOfPosition))
                    ) {
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpFeatureId: String?
                        if (_cursor.isNull(_cursorIndexOfFeatureId)) {
                            _tmpFeatureId = null
                        } else {
                            _tmpFeatureId = _cursor.getString(_cursorIndexOfFeatureId)
                        }
                        val _tmpPosition: Int
                        // position is copied into the entity as stored. Items are appended in the
                        // order the cursor returns them, and this method never sorts by position.
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition)
                        // feature_id must be non-NULL here, or the !! throws NullPointerException.
                        _tmpComponentEntity =
                            DynamicComponentsKeyValueEntity(
                                _tmpId,
                                _tmpFeatureId!!,
                                _tmpPosition
                            )
                    } else {
                        _tmpComponentEntity = null
                    }
                    val _tmpDynamicComponentsCollection: ArrayList<DynamicComponentEntity>?
                    val _tmpKey_3: Long
                    _tmpKey_3 = _cursor.getLong(_cursorIndexOfId)
                    // The lookups use the key-value row id, the same key the first pass put into
                    // both maps, so each lookup finds a list. The empty-list fallbacks in the
                    // constructor call cover a miss.
                    _tmpDynamicComponentsCollection = _tmpInnerMap.get(_tmpKey_3)

                    val _tmpMapsMetadataCollection: ArrayList<DynamicAnalysisEntity>?
                    val _tmpKey_4: Long
                    _tmpKey_4 = _cursor.getLong(_cursorIndexOfId)
                    _tmpMapsMetadataCollection = _tmpInnerMap_1.get(_tmpKey_4)

                    // One summary is added per key-value row. For a feature F with key-value rows
                    // 7 and 9, F's list gets two items, each carrying its own component list and
                    // analysis list.
                    _tmpRelation.add(
                        DynamicComponentsKeyValueSummary(_tmpComponentEntity!!,
                        _tmpDynamicComponentsCollection ?: arrayListOf<DynamicComponentEntity>(),
                        _tmpMapsMetadataCollection ?: arrayListOf<DynamicAnalysisEntity>())
                    )
                }
            }
        } finally {
            _cursor.close()
        }
    }

}
