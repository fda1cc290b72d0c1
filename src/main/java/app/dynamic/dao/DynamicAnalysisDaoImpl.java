/*
 * Writes DynamicAnalysisEntity rows through two prepared-statement adapters, one built on INSERT
 * OR IGNORE and one on INSERT OR REPLACE. Both adapters bind the same three columns and turn the
 * maps metadata into a string with one shared converter. insert and replace each run their adapter
 * inside a database transaction through CoroutinesRoom.execute, so the caller suspends until the
 * write commits or rolls back. The constructor sets up the database, the adapters and the
 * converter, and they are not reassigned afterwards.
 */
package app.dynamic.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dynamic2.DynamicAnalysisEntity;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.dalletec.database.converters.MapsMetadataTypeConverter;

public final class DynamicAnalysisDaoImpl implements DynamicAnalysisDao {
    /**
     * Every write runs against this database, and both adapters compile their statements against
     * it in the constructor.
     */
    public final RoomDatabase __db;
    /**
     * Used by insert(): if the new row conflicts with an existing key, SQLite keeps the existing
     * row and drops the new one without an error.
     */
    public final EntityInsertionAdapter<DynamicAnalysisEntity> __insertionAdapterOfDynamicAnalysisEntity;
    /**
     * Used by replace(): SQLite deletes a conflicting row before it writes the new one, so a
     * second call with the same id overwrites the first.
     */
    public final EntityInsertionAdapter<DynamicAnalysisEntity> __insertionAdapterOfDynamicAnalysisEntity_1;
    /**
     * Both adapters use this converter to turn the maps metadata into the text stored in the
     * maps_metadata column.
     */
    public final MapsMetadataTypeConverter __mapsMetadataTypeConverter = new MapsMetadataTypeConverter();

    public DynamicAnalysisDaoImpl(final RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfDynamicAnalysisEntity = new EntityInsertionAdapter<DynamicAnalysisEntity>(roomDatabase) {
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DynamicAnalysisEntity entity) {
                // Bind positions must follow the column order in the SQL from createQuery(): id,
                // analysis_key_value_id, maps_metadata.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.analysisKeyValueId);
                // A null converter result is bound as SQL NULL, because bindString on a SQLite
                // statement rejects null.
                final String jsonString = DynamicAnalysisDaoImpl.this.__mapsMetadataTypeConverter.fromMapsMetadata(entity.mapsMetadata);
                if (jsonString == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, jsonString);
                }
            }

            @NonNull
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so an id of 0 is never stored as the
                // literal key 0.
                return "INSERT OR IGNORE INTO `DynamicAnalysisEntity` (`id`,`analysis_key_value_id`,`maps_metadata`) VALUES (nullif(?, 0),?,?)";
            }
        };
        // Binds exactly as the first adapter does, and only the conflict clause in its SQL
        // differs, so the two bind methods must change together.
        this.__insertionAdapterOfDynamicAnalysisEntity_1 = new EntityInsertionAdapter<DynamicAnalysisEntity>(roomDatabase) {
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DynamicAnalysisEntity entity) {
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.analysisKeyValueId);
                final String jsonString = DynamicAnalysisDaoImpl.this.__mapsMetadataTypeConverter.fromMapsMetadata(entity.mapsMetadata);
                if (jsonString == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, jsonString);
                }
            }

            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DynamicAnalysisEntity` (`id`,`analysis_key_value_id`,`maps_metadata`) VALUES (nullif(?, 0),?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Object insert(final DynamicAnalysisEntity dynamicAnalysisEntity, final Continuation<? super Unit> continuation) {
        // The true argument makes CoroutinesRoom run the callable as a transaction, off the
        // caller's thread. The returned Object is the coroutine result, or the suspension marker
        // while the write is still pending.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in
                // the finally block rolls the write back. Either way the transaction is always
                // closed.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDynamicAnalysisEntity.insert(dynamicAnalysisEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object replace(final DynamicAnalysisEntity dynamicAnalysisEntity, final Continuation<? super Unit> continuation) {
        // Follows the same transaction pattern as insert() and differs only in using the OR
        // REPLACE adapter.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDynamicAnalysisEntity_1.insert(dynamicAnalysisEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
