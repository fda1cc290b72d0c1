/*
 * Stores and reads SubscriptionEntity rows through Room for PlansDao. The constructor prepares two
 * reusable statements on the given database: an insert-or-replace that binds all twelve columns,
 * and a delete of every row. Each method wraps its work in a Callable and hands it to
 * CoroutinesRoom.execute with the caller's continuation. The writes pass true to run in a
 * transaction, while the read passes false and a cancellation signal so the coroutine's
 * cancellation can reach the query.
 */
package analysis;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.billing.SubscriptionEntity;
import plans.PlansDao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the SubscriptionEntity table. Each method suspends and completes through its
 * continuation.
 */
public final class AnalysisDaoImpl implements PlansDao {
    private final RoomDatabase __db;
    /**
     * One insertion adapter is reused for every insert; it supplies the SQL and binds an entity's
     * fields into it.
     */
    private final EntityInsertionAdapter<SubscriptionEntity> __insertionAdapterOfSubscriptionEntity;
    /**
     * Shared statement; each acquire must be paired with release so the compiled DELETE can be
     * reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AnalysisDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSubscriptionEntity = new EntityInsertionAdapter<SubscriptionEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE makes SQLite delete a stored row that conflicts on a unique or
                // primary key before inserting, so writing the same key again overwrites rather
                // than fails.
                return "INSERT OR REPLACE INTO `SubscriptionEntity` (`id`,`sku`,`tag`,`period`,`purchaseTime`,`isAcknowledged`,`purchaseToken`,`isActive`,`userEmail`,`orderId`,`shouldSync`,`isPartner`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SubscriptionEntity entity) {
                // Placeholder numbers follow the column order of the query; tag, userEmail and
                // orderId get bindNull when absent, and the other text columns are bound as
                // strings.
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getSku());
                if (entity.getTag() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTag());
                }
                statement.bindString(4, entity.getPeriod());
                statement.bindLong(5, entity.getPurchaseTime());
                // Booleans are stored as 1 or 0; getByUid reads any non-zero value back as true.
                statement.bindLong(6, entity.isAcknowledged() ? 1 : 0);
                statement.bindString(7, entity.getPurchaseToken());
                statement.bindLong(8, entity.isActive() ? 1 : 0);
                if (entity.getUserEmail() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getUserEmail());
                }
                if (entity.getOrderId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getOrderId());
                }
                statement.bindLong(11, entity.getShouldSync() ? 1 : 0);
                statement.bindLong(12, entity.isPartner() ? 1 : 0);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM SubscriptionEntity";
            }
        };
    }

    @Override
    public Object insert(final SubscriptionEntity entity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // setTransactionSuccessful is reached only when the insert does not throw;
                // endTransaction in finally then commits, or rolls back when the transaction was
                // not marked.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSubscriptionEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getByUid(final String uid, final Continuation<? super SubscriptionEntity> $completion) {
        // acquire takes a query object with one argument slot from Room's pool; release in the
        // finally block returns it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SubscriptionEntity WHERE id = ?", 1);
        _statement.bindString(1, uid);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SubscriptionEntity>() {
            @Override
            public SubscriptionEntity call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // No matching row yields null rather than an exception.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    // Nullable columns have their index looked up once so isNull and getString
                    // read the same column; getColumnIndexOrThrow throws when a column is absent
                    // from the result.
                    final int _columnIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final int _columnIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
                    final int _columnIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
                    // Arguments follow the constructor's order, the same as the insert's column
                    // order; integer flags become booleans by comparing with 0.
                    return new SubscriptionEntity(
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "sku")),
                            _cursor.isNull(_columnIndexOfTag) ? null : _cursor.getString(_columnIndexOfTag),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "period")),
                            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTime")),
                            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isAcknowledged")) != 0,
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken")),
                            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isActive")) != 0,
                            _cursor.isNull(_columnIndexOfUserEmail) ? null : _cursor.getString(_columnIndexOfUserEmail),
                            _cursor.isNull(_columnIndexOfOrderId) ? null : _cursor.getString(_columnIndexOfOrderId),
                            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "shouldSync")) != 0,
                            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isPartner")) != 0);
                } finally {
                    // Runs whether reading succeeds or throws, so the cursor is closed and the
                    // query goes back to the pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction and released only after it
                // ends, in the same finally block.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // The returned count of deleted rows is discarded.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }
}
