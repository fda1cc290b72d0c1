/*
 * Stores DynamicComponentsKeyValueEntity rows, each made of an id, a feature id and a position,
 * and reads them back by feature id. Writes go through two statement adapters, OR IGNORE for
 * insert and OR REPLACE for replace. Each adapter call runs inside a transaction through
 * CoroutinesRoom.execute and suspends the caller. findByFeatureId instead runs on the calling
 * thread, building an entity list from a cursor and releasing both the cursor and the pooled query
 * before it returns.
 */
package app.dynamic.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dynamic2.DynamicComponentsKeyValueEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DynamicComponentsKeyValueDaoImpl implements DynamicComponentsKeyValueDao {
    public final RoomDatabase __db;
    /**
     * Used by insert(): a conflicting row is kept and the new one is dropped without an error.
     */
    public final EntityInsertionAdapter<DynamicComponentsKeyValueEntity> __insertionAdapterOfDynamicComponentsKeyValueEntity;
    /**
     * Used by replace(): a conflicting row is deleted and the new one written, so the feature id
     * and position of that id are overwritten.
     */
    public final EntityInsertionAdapter<DynamicComponentsKeyValueEntity> __insertionAdapterOfDynamicComponentsKeyValueEntity_1;

    public DynamicComponentsKeyValueDaoImpl(final RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfDynamicComponentsKeyValueEntity = new EntityInsertionAdapter<DynamicComponentsKeyValueEntity>(roomDatabase) {
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DynamicComponentsKeyValueEntity entity) {
                statement.bindLong(1, entity.id);
                // A null featureId is bound as SQL NULL, because bindString rejects null.
                if (entity.featureId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.featureId);
                }
                statement.bindLong(3, entity.position);
            }

            @NonNull
            public String createQuery() {
                // nullif turns an id of 0 into NULL before the insert, so 0 is never written as
                // the key itself.
                return "INSERT OR IGNORE INTO `DynamicComponentsKeyValueEntity` (`id`,`feature_id`,`position`) VALUES (nullif(?, 0),?,?)";
            }
        };
        // Binds exactly like the first adapter, so the two bind methods must stay in step with
        // each other and with the column order in their SQL.
        this.__insertionAdapterOfDynamicComponentsKeyValueEntity_1 = new EntityInsertionAdapter<DynamicComponentsKeyValueEntity>(roomDatabase) {
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DynamicComponentsKeyValueEntity entity) {
                statement.bindLong(1, entity.id);
                if (entity.featureId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.featureId);
                }
                statement.bindLong(3, entity.position);
            }

            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DynamicComponentsKeyValueEntity` (`id`,`feature_id`,`position`) VALUES (nullif(?, 0),?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Object insert(final DynamicComponentsKeyValueEntity dynamicComponentsKeyValueEntity, final Continuation<? super Unit> continuation) {
        // The true argument makes CoroutinesRoom run the callable as a transaction, and the caller
        // suspends until it finishes.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If the insert throws, the success mark is skipped and endTransaction in the
                // finally block rolls back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDynamicComponentsKeyValueEntity.insert(dynamicComponentsKeyValueEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object replace(final DynamicComponentsKeyValueEntity dynamicComponentsKeyValueEntity, final Continuation<? super Unit> continuation) {
        // Follows the same transaction pattern as insert() but uses the OR REPLACE adapter.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDynamicComponentsKeyValueEntity_1.insert(dynamicComponentsKeyValueEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @NonNull
    @Override
    public List<DynamicComponentsKeyValueEntity> findByFeatureId(@Nullable final String featureId) {
        // The query is taken from Room's pool with one bind slot, and it must be released in the
        // finally block below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DynamicComponentsKeyValueEntity WHERE feature_id = ?", 1);
        // Binding NULL makes the condition feature_id = NULL, which SQL never evaluates as true,
        // so a null featureId always returns an empty list rather than the rows whose feature_id
        // is NULL.
        if (featureId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, featureId);
        }
        // Unlike the writes, this read is synchronous on the calling thread, and Room rejects it
        // if the thread is inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column indexes are looked up once, by name, before the loop. A missing column throws
            // at this point instead of producing wrong values.
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int featureIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "feature_id");
            final int positionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            // The list is sized from the row count, so no rows gives an empty list rather than
            // null.
            final ArrayList<DynamicComponentsKeyValueEntity> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final long id = cursor.getLong(idColumn);
                String rowFeatureId;
                // The isNull check keeps a NULL feature_id as null, where reading it as a string
                // would not make the null explicit.
                if (cursor.isNull(featureIdColumn)) {
                    rowFeatureId = null;
                } else {
                    rowFeatureId = cursor.getString(featureIdColumn);
                }
                list.add(new DynamicComponentsKeyValueEntity(id, rowFeatureId, cursor.getInt(positionColumn)));
            }
            return list;
        } finally {
            // The cursor is closed and the query returned to the pool even when reading a row
            // throws.
            cursor.close();
            query.release();
        }
    }
}
