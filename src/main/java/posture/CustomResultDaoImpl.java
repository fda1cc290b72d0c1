/*
 * Writes lists of CustomResultEntity rows inside one transaction per call: insertAll goes through
 * the OR IGNORE adapter and insertOrUpdateAll through the OR REPLACE one, and both bind columns
 * with bindCustomResult. Each adapter compiles its SQL and binds every entity of the list in turn.
 */
package posture;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.posture.db.CustomResultDao;
import app.posture.result.CustomResultEntity;

import java.util.List;

/**
 * Room DAO for custom result rows, with an OR IGNORE and an OR REPLACE statement sharing one bind
 * layout. An id of 0 lets SQLite pick the next id.
 */
public final class CustomResultDaoImpl implements CustomResultDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CustomResultEntity> __insertionAdapterOfCustomResultEntity;
    private final EntityInsertionAdapter<CustomResultEntity> __insertionAdapterOfCustomResultEntity_1;

    public CustomResultDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCustomResultEntity = new EntityInsertionAdapter<CustomResultEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // When a new row conflicts with an existing one, this statement skips the new row,
                // keeps the stored one and raises no error.
                return "INSERT OR IGNORE INTO `CustomResultEntity` (`id`,`feature_id`,`result_key`,`possible_causes`,`consequences`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CustomResultEntity entity) {
                bindCustomResult(statement, entity);
            }
        };
        this.__insertionAdapterOfCustomResultEntity_1 = new EntityInsertionAdapter<CustomResultEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // On a conflict, SQLite deletes the stored row and inserts the new one in its
                // place.
                return "INSERT OR REPLACE INTO `CustomResultEntity` (`id`,`feature_id`,`result_key`,`possible_causes`,`consequences`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CustomResultEntity entity) {
                bindCustomResult(statement, entity);
            }
        };
    }

    /**
     * Bind indexes start at 1 and follow the column order of both queries. featureId and resultKey
     * must not be null, while the last two columns accept NULL.
     */
    private static void bindCustomResult(final SupportSQLiteStatement statement, final CustomResultEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getFeatureId());
        statement.bindString(3, entity.getResultKey());
        if (entity.getPossibleCauses() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getPossibleCauses());
        }
        if (entity.getConsequences() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getConsequences());
        }
    }

    @Override
    public void insertAll(final List<CustomResultEntity> entities) {
        __db.assertNotSuspendingTransaction();
        // The whole list is one transaction: if any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of the call.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCustomResultEntity.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdateAll(final List<CustomResultEntity> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A replaced row takes the new values, and a row with id 0 is added as a new row
            // instead of replacing one by id.
            __insertionAdapterOfCustomResultEntity_1.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
