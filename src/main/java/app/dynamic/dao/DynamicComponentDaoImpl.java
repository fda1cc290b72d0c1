/*
 * Writes DynamicComponentEntity rows through two statement adapters that differ only in the
 * conflict clause: OR IGNORE for insert and OR REPLACE for replace. Each bind method flattens one
 * entity into seven columns. Three of those values go through string type converters, and every
 * nullable value becomes SQL NULL instead of reaching a bind call that cannot take it. insert and
 * replace each wrap one adapter call in a transaction run by CoroutinesRoom.execute, so a failed
 * write leaves no partial row behind. All converters are created with the instance and are shared
 * by both adapters.
 */
package app.dynamic.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dynamic2.DynamicComponentEntity;
import com.dalletec.database.converters.MapsComponentDataTypeConverter;
import com.dalletec.database.converters.PointsInfoMapTypeConverter;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.dalletec.database.converters.MapsMetadataTypeConverter;

public final class DynamicComponentDaoImpl implements DynamicComponentDao {
    public final RoomDatabase __db;
    /**
     * Used by insert(): a row that conflicts with an existing key is skipped silently, so calling
     * insert again with the same id has no effect.
     */
    public final EntityInsertionAdapter<DynamicComponentEntity> __insertionAdapterOfDynamicComponentEntity;
    /**
     * Used by replace(): SQLite deletes the conflicting row and writes this one, so a later call
     * with the same id overwrites every column, including columns now bound as NULL.
     */
    public final EntityInsertionAdapter<DynamicComponentEntity> __insertionAdapterOfDynamicComponentEntity_1;
    /**
     * Converts the component type into the text stored in the type column.
     */
    public final MapsComponentDataTypeConverter __mapsComponentDataTypeConverter = new MapsComponentDataTypeConverter();
    /**
     * Converts the maps metadata into the text stored in the maps_metadata column.
     */
    public final MapsMetadataTypeConverter __mapsMetadataTypeConverter = new MapsMetadataTypeConverter();
    /**
     * Converts the points info into the text stored in the points_info column.
     */
    public final PointsInfoMapTypeConverter __pointsInfoMapTypeConverter = new PointsInfoMapTypeConverter();

    public DynamicComponentDaoImpl(final RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfDynamicComponentEntity = new EntityInsertionAdapter<DynamicComponentEntity>(roomDatabase) {
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DynamicComponentEntity entity) {
                // Positions 1 to 7 must match the column list in createQuery(); a change to either
                // needs the same change in both adapters.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.componentKeyValueId);
                // Any converter may return null, and the check below then binds SQL NULL, because
                // bindString on a SQLite statement rejects null.
                final String jsonString = DynamicComponentDaoImpl.this.__mapsComponentDataTypeConverter.fromComponentType(entity.type);
                if (jsonString == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, jsonString);
                }
                // colorInt is tested before the cast because unboxing a null Integer to long would
                // throw a NullPointerException. For example, a colorInt of null binds NULL, while
                // 255 binds the long 255.
                if (entity.colorInt == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long) entity.colorInt);
                }
                final String jsonString2 = DynamicComponentDaoImpl.this.__mapsMetadataTypeConverter.fromMapsMetadata(entity.mapsMetadata);
                if (jsonString2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, jsonString2);
                }
                // A null name is bound as NULL here rather than handed to bindString.
                if (entity.name == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.name);
                }
                final String jsonString3 = DynamicComponentDaoImpl.this.__pointsInfoMapTypeConverter.fromPointsInfo(entity.pointsInfo);
                if (jsonString3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, jsonString3);
                }
            }

            @NonNull
            public String createQuery() {
                // nullif stores an id of 0 as NULL rather than as the literal key 0. Every other
                // value is bound as is.
                return "INSERT OR IGNORE INTO `DynamicComponentEntity` (`id`,`component_key_value_id`,`type`,`color_int`,`maps_metadata`,`name`,`points_info`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        // Repeats the first adapter's binding step by step, and only the SQL it returns differs,
        // so any column change needs an edit in both bind methods.
        this.__insertionAdapterOfDynamicComponentEntity_1 = new EntityInsertionAdapter<DynamicComponentEntity>(roomDatabase) {
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DynamicComponentEntity entity) {
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.componentKeyValueId);
                final String jsonString = DynamicComponentDaoImpl.this.__mapsComponentDataTypeConverter.fromComponentType(entity.type);
                if (jsonString == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, jsonString);
                }
                if (entity.colorInt == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long) entity.colorInt);
                }
                final String jsonString2 = DynamicComponentDaoImpl.this.__mapsMetadataTypeConverter.fromMapsMetadata(entity.mapsMetadata);
                if (jsonString2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, jsonString2);
                }
                if (entity.name == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.name);
                }
                final String jsonString3 = DynamicComponentDaoImpl.this.__pointsInfoMapTypeConverter.fromPointsInfo(entity.pointsInfo);
                if (jsonString3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, jsonString3);
                }
            }

            @NonNull
            public String createQuery() {
                // OR REPLACE resolves a conflict by deleting the old row first, so triggers or
                // foreign keys on that table see a delete followed by an insert.
                return "INSERT OR REPLACE INTO `DynamicComponentEntity` (`id`,`component_key_value_id`,`type`,`color_int`,`maps_metadata`,`name`,`points_info`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Object insert(final DynamicComponentEntity dynamicComponentEntity, final Continuation<? super Unit> continuation) {
        // The true argument asks CoroutinesRoom to run the callable as a transaction off the
        // caller's thread. The returned Object is either the result or the suspension marker.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If the adapter throws, setTransactionSuccessful is never reached, and
                // endTransaction rolls the insert back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDynamicComponentEntity.insert(dynamicComponentEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object replace(final DynamicComponentEntity dynamicComponentEntity, final Continuation<? super Unit> continuation) {
        // Follows the same transaction pattern as insert() but uses the OR REPLACE adapter.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDynamicComponentEntity_1.insert(dynamicComponentEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
