/*
 * Stores and reads a single user row in a Room SQLite table for coroutine callers. Each operation
 * wraps its SQL in a Callable and hands it to CoroutinesRoom.execute along with the caller's
 * continuation. The two writes pass true for the transaction flag and also open an explicit
 * transaction; the read passes false and a cancellation signal. The insert adapter and the delete
 * statement are built once in the constructor and reused. They bind the user and its embedded
 * profile to twelve columns in a fixed order, which the read maps back by column name.
 */
package data.user;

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

import app.posture.embedded.UserProfileEmbedded;
import app.user.UserEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  // Database that every statement and transaction here runs against; both prepared helpers built
  // in the constructor share it.
  public final RoomDatabase __db;

  // Reusable insert helper whose SQL and bind order are defined below; insert() runs it inside a
  // transaction.
  public final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  // Pooled DELETE statement: acquire() hands out a compiled statement, and release() must follow
  // so it can be reused.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that conflicts on a unique or primary key is overwritten
    // instead of failing the insert.
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `UserEntity` (`uid`,`id`,`name`,`email`,`token`,`shouldSync`,`profile_dateAcceptedTermsOfUse`,`profile_dateAcceptedPrivacyPolicy`,`profile_dateAcceptedTermsExercises`,`profile_dateAcceptedTermsEvent`,`profile_dateCreated`,`profile_dateUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column list in createQuery; reordering one side
      // without the other writes values into the wrong columns.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final UserEntity value) {
        // Nullable strings are bound with bindNull rather than passed to bindString, so a missing
        // value is stored as SQL NULL.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToken());
        }
        // SQLite has no boolean type, so shouldSync is stored as 1 or 0; getUser turns any
        // non-zero value back into true.
        final int _tmp = value.getShouldSync() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // The embedded profile is flattened into the six profile_ columns, placeholders 7 through
        // 12.
        final UserProfileEmbedded _tmpProfile = value.getProfile();
        // When the profile is absent, all six columns get NULL, which getUser reads back as a null
        // profile.
        if (_tmpProfile != null) {
          if (_tmpProfile.getDateAcceptedTermsOfUse() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmpProfile.getDateAcceptedTermsOfUse());
          }
          if (_tmpProfile.getDateAcceptedPrivacyPolicy() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmpProfile.getDateAcceptedPrivacyPolicy());
          }
          if (_tmpProfile.getDateAcceptedTermsExercises() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpProfile.getDateAcceptedTermsExercises());
          }
          if (_tmpProfile.getDateAcceptedTermsEvent() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmpProfile.getDateAcceptedTermsEvent());
          }
          // Created and updated timestamps are primitive longs and are bound without a null check,
          // unlike the four acceptance dates.
          stmt.bindLong(11, _tmpProfile.getDateCreated());
          stmt.bindLong(12, _tmpProfile.getDateUpdated());
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM UserEntity";
        return _query;
      }
    };
  }

  // Suspends until the user row is written, then resumes with Unit.
  @Override
  public Object insert(final UserEntity user, final Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom that this block runs as a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction commits only if setTransactionSuccessful is reached; an exception from
        // insert skips it, so endTransaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserEntity.insert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Placed in finally so the transaction is closed whether it committed or not.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reads back at most one user and resumes with null when the table is empty.
  @Override
  public Object getUser(final Continuation<? super UserEntity> continuation) {
    // There is no ORDER BY, so if several rows existed, the one returned would be whichever SQLite
    // yields first.
    final String _sql = "SELECT * FROM UserEntity LIMIT 1";
    // Zero bound arguments; the pooled query object is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to CoroutinesRoom.execute so cancelling the coroutine can cancel the query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        // No copy of the cursor and no signal at this level; the signal above goes to
        // CoroutinesRoom.execute instead.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so SELECT * column order does not matter; a missing column
          // throws instead of returning -1.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfShouldSync = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldSync");
          final int _cursorIndexOfDateAcceptedTermsOfUse = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_dateAcceptedTermsOfUse");
          final int _cursorIndexOfDateAcceptedPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_dateAcceptedPrivacyPolicy");
          final int _cursorIndexOfDateAcceptedTermsExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_dateAcceptedTermsExercises");
          final int _cursorIndexOfDateAcceptedTermsEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_dateAcceptedTermsEvent");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_dateCreated");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_dateUpdated");
          final UserEntity _result;
          // moveToFirst is false on an empty result, which leads to the null result in the else
          // branch.
          if (_cursor.moveToFirst()) {
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final boolean _tmpShouldSync;
            final int _tmp;
            // The stored 0/1 flag comes back as an int: for example, 1 becomes true and 0 becomes
            // false.
            _tmp = _cursor.getInt(_cursorIndexOfShouldSync);
            _tmpShouldSync = _tmp != 0;
            final UserProfileEmbedded _tmpProfile;
            // The profile is rebuilt only if at least one of its six columns is non-null; all six
            // NULL, as bind writes for a null profile, gives a null profile.
            if (!(_cursor.isNull(_cursorIndexOfDateAcceptedTermsOfUse) && _cursor.isNull(_cursorIndexOfDateAcceptedPrivacyPolicy) && _cursor.isNull(_cursorIndexOfDateAcceptedTermsExercises) && _cursor.isNull(_cursorIndexOfDateAcceptedTermsEvent) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateUpdated))) {
              final Long _tmpDateAcceptedTermsOfUse;
              if (_cursor.isNull(_cursorIndexOfDateAcceptedTermsOfUse)) {
                _tmpDateAcceptedTermsOfUse = null;
              } else {
                _tmpDateAcceptedTermsOfUse = _cursor.getLong(_cursorIndexOfDateAcceptedTermsOfUse);
              }
              final Long _tmpDateAcceptedPrivacyPolicy;
              if (_cursor.isNull(_cursorIndexOfDateAcceptedPrivacyPolicy)) {
                _tmpDateAcceptedPrivacyPolicy = null;
              } else {
                _tmpDateAcceptedPrivacyPolicy = _cursor.getLong(_cursorIndexOfDateAcceptedPrivacyPolicy);
              }
              final Long _tmpDateAcceptedTermsExercises;
              if (_cursor.isNull(_cursorIndexOfDateAcceptedTermsExercises)) {
                _tmpDateAcceptedTermsExercises = null;
              } else {
                _tmpDateAcceptedTermsExercises = _cursor.getLong(_cursorIndexOfDateAcceptedTermsExercises);
              }
              final Long _tmpDateAcceptedTermsEvent;
              if (_cursor.isNull(_cursorIndexOfDateAcceptedTermsEvent)) {
                _tmpDateAcceptedTermsEvent = null;
              } else {
                _tmpDateAcceptedTermsEvent = _cursor.getLong(_cursorIndexOfDateAcceptedTermsEvent);
              }
              // Read without a null check, matching the primitive longs that bind writes for a
              // present profile.
              final long _tmpDateCreated;
              _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
              final long _tmpDateUpdated;
              _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
              _tmpProfile = new UserProfileEmbedded(_tmpDateAcceptedTermsOfUse,_tmpDateAcceptedPrivacyPolicy,_tmpDateAcceptedTermsExercises,_tmpDateAcceptedTermsEvent,_tmpDateCreated,_tmpDateUpdated);
            } else {
              _tmpProfile = null;
            }
            // The constructor's argument order differs from the column order: the profile comes
            // before shouldSync.
            _result = new UserEntity(_tmpUid,_tmpId,_tmpName,_tmpEmail,_tmpToken,_tmpProfile,_tmpShouldSync);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled statement are released even if mapping a column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empties the user table, then resumes with Unit.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after it ends, so the pooled
        // statement goes back on every path.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }
}
