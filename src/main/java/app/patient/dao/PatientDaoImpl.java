/*
 * Stores and reads patient rows in the PatientEntity table through Room, mapping each row to a
 * PatientEntity whose optional PatientProfileEmbedded is spread over the seven profile_ columns.
 * Writes go through two insertion adapters built in the constructor that share one column-to-index
 * binding and differ only in conflict handling: put keeps an existing row, insert replaces it, and
 * clearAll empties the table with a reusable delete statement. Every blocking method first checks
 * that it is not inside a suspending transaction. The list queries run inside a transaction that
 * is committed only if every row maps without an exception. getPatientByName is the one suspending
 * entry point and does its cursor work in a Callable run by CoroutinesRoom.
 */
package app.patient.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.patient.model.PatientEntity;
import app.posture.embedded.PatientProfileEmbedded;

import com.dalletec.domain.model.Gender;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

import com.dalletec.database.converters.GenderConverter;

/**
 * Implements PatientDao against a single RoomDatabase. The only per-instance state is the database
 * handle, the three prepared-statement holders and the converter, all final and set once when the
 * object is built. Several threads may call into one instance because each method acquires its own
 * statement or query object.
 */
public final class PatientDaoImpl implements PatientDao {
  /**
   * Database handle used by every method for transactions, cursors and statement compilation. It
   * is also handed to each adapter and shared statement, so all of them prepare against this same
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Statement holder behind put. It compiles the INSERT OR IGNORE text and binds an entity through
   * the seventeen-slot mapping in its bind method. It is reused across calls instead of
   * recompiling the SQL each time.
   */
  private final EntityInsertionAdapter<PatientEntity> __insertionAdapterOfPatientEntity;

  /**
   * Statement holder behind insert. It has the same column list and the same bind mapping as the
   * IGNORE adapter, but its SQL uses OR REPLACE. Any change to the column set has to be made in
   * both adapters so that the indices still line up.
   */
  private final EntityInsertionAdapter<PatientEntity> __replaceAdapterOfPatientEntity;

  /**
   * Reusable DELETE statement used only by clearAll, which acquires and releases it around each
   * run.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Turns the stored gender text back into a Gender on the read path; every query calls toGender
   * on the profile_gender value, including null. The write path does not use this converter: bind
   * stores Gender.name() directly.
   */
  private final GenderConverter __genderConverter = new GenderConverter();

  /**
   * Builds the three statement holders. Each anonymous subclass only supplies its SQL through
   * createQuery and, for the adapters, a bind method. No SQL is compiled here; a statement is
   * prepared from createQuery when one is first acquired.
   */
  public PatientDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPatientEntity = new EntityInsertionAdapter<PatientEntity>(__db) {
      @Override
      public String createQuery() {
        // The seventeen column names and the seventeen placeholders are in the same order, and
        // bind relies on that: placeholder 1 is id, 2 is deleted, 11 to 17 are the profile_
        // columns. OR IGNORE means that if the row breaks a uniqueness or primary-key constraint,
        // SQLite skips it and leaves the existing row as it was.
        return "INSERT OR IGNORE INTO `PatientEntity` (`id`,`deleted`,`name`,`email`,`face_filename`,`date_created`,`date_updated`,`should_sync`,`should_delete`,`should_download_face_file`,`profile_workplace`,`profile_phone_number`,`profile_gender`,`profile_address`,`profile_stature`,`profile_dateOfBirth`,`profile_additionalInformation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity into the seventeen placeholders. Nullable values take the bindNull branch
      // and non-null values are bound by type: text with bindString, integer with bindLong, and the
      // float stature with bindDouble.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PatientEntity entity) {
        // Slot 1 receives the id. Both branches are needed because bindString cannot take a null
        // value; a null id is sent as SQL NULL.
        if (entity.getPatientId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPatientId());
        }
        // Booleans are stored as integers. For example, deleted = true binds 1 and false binds 0.
        // The readers turn any non-zero value back into true, so a stored 2 would also read as
        // true.
        final int _tmp = entity.getDeleted() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getPatientName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPatientName());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        if (entity.getFaceFilename() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFaceFilename());
        }
        // The two timestamps are bound as longs with no null branch. The readers take them back
        // with getLong into primitive longs, so the write and the read use the same numeric value.
        statement.bindLong(6, entity.getDateCreated());
        statement.bindLong(7, entity.getDateUpdated());
        final int _tmp_1 = entity.getShouldSync() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.getShouldDelete() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.getShouldDownloadFaceFile() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        // The embedded profile has no table of its own; its seven fields become columns 11 to 17.
        // When the profile object is present, each field is still checked separately, so a profile
        // with some fields null writes NULL only in those columns.
        final PatientProfileEmbedded _tmpProfile = entity.getProfile();
        if (_tmpProfile != null) {
          if (_tmpProfile.getWorkplace() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpProfile.getWorkplace());
          }
          if (_tmpProfile.getPhoneNumber() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpProfile.getPhoneNumber());
          }
          // Gender is stored as the text of its enum constant name, and a null Gender binds NULL
          // in slot 13. Renaming an enum constant would change the text written from then on; rows
          // already stored keep their old text.
          final Gender _tmpGender = _tmpProfile.getGender();
          final String _tmp_4;
          if (_tmpGender != null) {
            _tmp_4 = _tmpGender.name();
          } else {
            _tmp_4 = null;
          }
          if (_tmp_4 == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmp_4);
          }
          if (_tmpProfile.getAddress() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpProfile.getAddress());
          }
          // Stature is a nullable Float that goes through bindDouble, which widens it to double.
          // For example, 1.75f is stored as 1.75. The readers narrow it back with getFloat, so a
          // value that fits in a float reads back the same.
          if (_tmpProfile.getStature() == null) {
            statement.bindNull(15);
          } else {
            statement.bindDouble(15, _tmpProfile.getStature());
          }
          // The nullable Long date of birth is bound as an integer column value. A null value
          // takes the bindNull branch instead of being unboxed.
          if (_tmpProfile.getDateOfBirth() == null) {
            statement.bindNull(16);
          } else {
            statement.bindLong(16, _tmpProfile.getDateOfBirth());
          }
          if (_tmpProfile.getAdditionalInformation() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpProfile.getAdditionalInformation());
          }
        } else {
          // A missing profile writes NULL into all seven profile_ columns. Every reader treats a
          // row whose seven profile_ columns are all NULL as having no profile. As a result, a
          // profile whose fields are all null is also read back as a null profile, not as an empty
          // object.
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
      }
    };
    // The replacing variant, used by insert. OR REPLACE makes SQLite delete any row that conflicts
    // on a uniqueness or primary-key constraint before inserting the new one. The row that is left
    // afterwards holds only the new entity's values.
    this.__replaceAdapterOfPatientEntity = new EntityInsertionAdapter<PatientEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and placeholder count must stay identical to the IGNORE adapter's. Both
        // bind methods fill the same indices 1 to 17.
        return "INSERT OR REPLACE INTO `PatientEntity` (`id`,`deleted`,`name`,`email`,`face_filename`,`date_created`,`date_updated`,`should_sync`,`should_delete`,`should_download_face_file`,`profile_workplace`,`profile_phone_number`,`profile_gender`,`profile_address`,`profile_stature`,`profile_dateOfBirth`,`profile_additionalInformation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same slot-by-slot binding as the IGNORE adapter, which its comment describes. A column
      // added to one bind method but not the other would leave the two write paths storing
      // different data.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PatientEntity entity) {
        if (entity.getPatientId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPatientId());
        }
        final int _tmp = entity.getDeleted() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getPatientName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPatientName());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        if (entity.getFaceFilename() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFaceFilename());
        }
        statement.bindLong(6, entity.getDateCreated());
        statement.bindLong(7, entity.getDateUpdated());
        final int _tmp_1 = entity.getShouldSync() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.getShouldDelete() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.getShouldDownloadFaceFile() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        // As in the other adapter, a null profile sends slots 11 to 17 to the all-NULL branch
        // below. A non-null profile binds its fields one by one.
        final PatientProfileEmbedded _tmpProfile = entity.getProfile();
        if (_tmpProfile != null) {
          if (_tmpProfile.getWorkplace() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpProfile.getWorkplace());
          }
          if (_tmpProfile.getPhoneNumber() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpProfile.getPhoneNumber());
          }
          final Gender _tmpGender = _tmpProfile.getGender();
          final String _tmp_4;
          if (_tmpGender != null) {
            _tmp_4 = _tmpGender.name();
          } else {
            _tmp_4 = null;
          }
          if (_tmp_4 == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmp_4);
          }
          if (_tmpProfile.getAddress() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpProfile.getAddress());
          }
          if (_tmpProfile.getStature() == null) {
            statement.bindNull(15);
          } else {
            statement.bindDouble(15, _tmpProfile.getStature());
          }
          if (_tmpProfile.getDateOfBirth() == null) {
            statement.bindNull(16);
          } else {
            statement.bindLong(16, _tmpProfile.getDateOfBirth());
          }
          if (_tmpProfile.getAdditionalInformation() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpProfile.getAdditionalInformation());
          }
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
      }
    };
    // Allocated but never kept.
    new AtomicBoolean(false);
    // Shared statement for clearAll. SharedSQLiteStatement keeps one compiled copy and hands it
    // out through acquire and release, so repeated clears do not recompile the SQL.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed, whatever its deleted, should_sync or
        // should_delete flags hold.
        final String _query = "DELETE FROM PatientEntity";
        return _query;
      }
    };
  }

  /**
   * Adds the patient, or does nothing if its key already exists (see the IGNORE adapter).
   * setTransactionSuccessful() runs only when the write does not throw, and endTransaction() runs
   * in every case.
   */
  @Override
  public void put(final PatientEntity patient) {
    // Room's check that this blocking call is not being made inside a suspending transaction; it
    // throws rather than running there.
    __db.assertNotSuspendingTransaction();
    // If the caller already holds a transaction, this one is nested inside it. If any nested level
    // ends without being marked successful, the whole outer transaction rolls back.
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds the entity, runs the insert and releases
      // the statement. A conflicting row is skipped silently, so this call gives no sign of
      // whether a row was written.
      __insertionAdapterOfPatientEntity.insert(patient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PatientEntity patient) {
    // Same guard as put. This write path goes through the replacing adapter.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR REPLACE, an existing row that conflicts is removed and the new entity's values
      // take its place. This holds even when the entity's fields are null, because the adapter
      // writes NULL for those fields.
      __replaceAdapterOfPatientEntity.insert(patient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction is opened. If acquire throws, no
    // transaction has been started, so there is nothing for the finally block to end.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // If execution throws, setTransactionSuccessful() is skipped, but endTransaction() and the
      // statement hand-back in the finally block still run.
      _stmt.executeUpdateDelete();
      // The count of deleted rows returned by executeUpdateDelete is discarded. Deleting from an
      // empty table still marks the transaction successful.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back after endTransaction(), whether or not the delete succeeded.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PatientEntity> findAll() {
    // Returns every row, including rows flagged deleted or should_delete. Rows are ordered by the
    // largest date_updated first; for example, rows updated at 300, 100 and 200 come back as 300,
    // 200, 100. Rows with equal date_updated have no defined order between them.
    final String _sql = "SELECT * FROM PatientEntity ORDER BY date_updated DESC";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for zero bind arguments. It must
    // be released exactly once, which the inner finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Reading inside a transaction means all rows, including the count used to size the list, come
    // from one consistent view of the table. A write from another connection cannot land halfway
    // through the loop.
    __db.beginTransaction();
    try {
      // The cursor is returned as is, not copied into memory first. It must be closed before the
      // transaction ends, which the nested finally blocks ensure.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop. If the table lacks any of
        // these seventeen columns, getColumnIndexOrThrow throws here before any row is read, and
        // the transaction is not marked successful.
        final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        final int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfFaceFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "face_filename");
        final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
        final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
        final int _cursorIndexOfShouldSync = CursorUtil.getColumnIndexOrThrow(_cursor, "should_sync");
        final int _cursorIndexOfShouldDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "should_delete");
        final int _cursorIndexOfShouldDownloadFaceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "should_download_face_file");
        final int _cursorIndexOfWorkplace = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_workplace");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_phone_number");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_gender");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_address");
        final int _cursorIndexOfStature = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_stature");
        final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_dateOfBirth");
        final int _cursorIndexOfAdditionalInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_additionalInformation");
        // The list is presized to the cursor's row count. An empty table gives an empty list,
        // never null.
        final List<PatientEntity> _result = new ArrayList<PatientEntity>(_cursor.getCount());
        // moveToNext starts from before the first row, so the first call lands on row one. The
        // loop ends when no rows are left; with zero rows it does not run at all.
        while(_cursor.moveToNext()) {
          final PatientEntity _item;
          final String _tmpPatientId;
          // Nullable text columns are tested with isNull before getString, so SQL NULL becomes
          // Java null rather than whatever getString would return for it.
          if (_cursor.isNull(_cursorIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
          }
          final boolean _tmpDeleted;
          final int _tmp;
          // The flag is read as an int and compared with zero. For example, a stored 0 gives false
          // and a stored 1 gives true.
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp != 0;
          final String _tmpPatientName;
          if (_cursor.isNull(_cursorIndexOfPatientName)) {
            _tmpPatientName = null;
          } else {
            _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
          }
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpFaceFilename;
          if (_cursor.isNull(_cursorIndexOfFaceFilename)) {
            _tmpFaceFilename = null;
          } else {
            _tmpFaceFilename = _cursor.getString(_cursorIndexOfFaceFilename);
          }
          final long _tmpDateCreated;
          // The timestamps go straight into primitive longs with no isNull check. The write side
          // always binds a value for these two columns.
          _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
          final long _tmpDateUpdated;
          _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
          final boolean _tmpShouldSync;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShouldSync);
          _tmpShouldSync = _tmp_1 != 0;
          final boolean _tmpShouldDelete;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfShouldDelete);
          _tmpShouldDelete = _tmp_2 != 0;
          final boolean _tmpShouldDownloadFaceFisle;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfShouldDownloadFaceFile);
          _tmpShouldDownloadFaceFisle = _tmp_3 != 0;
          final PatientProfileEmbedded _tmpProfile;
          // The profile is rebuilt only if at least one of its seven columns is non-NULL. For
          // example, a row with only profile_phone_number set gives a profile whose phone number
          // is filled and whose other six fields are null. A row with all seven columns NULL gives
          // a null profile.
          if (_cursor.isNull(_cursorIndexOfWorkplace) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfStature) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAdditionalInformation)) {
            _tmpProfile = null;
          } else {
            final String _tmpWorkplace;
            if (_cursor.isNull(_cursorIndexOfWorkplace)) {
              _tmpWorkplace = null;
            } else {
              _tmpWorkplace = _cursor.getString(_cursorIndexOfWorkplace);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final Gender _tmpGender;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGender);
            }
            // The gender text, or null when the column is NULL, is handed to the converter. What
            // it returns for null or for text it does not recognise is decided inside
            // GenderConverter.
            _tmpGender = __genderConverter.toGender(_tmp_4);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final Float _tmpStature;
            if (_cursor.isNull(_cursorIndexOfStature)) {
              _tmpStature = null;
            } else {
              // Stature comes back through getFloat, which is the reverse of the write side's
              // bindDouble widening.
              _tmpStature = _cursor.getFloat(_cursorIndexOfStature);
            }
            final Long _tmpDateOfBirth;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmpDateOfBirth = null;
            } else {
              _tmpDateOfBirth = _cursor.getLong(_cursorIndexOfDateOfBirth);
            }
            final String _tmpAdditionalInformation;
            if (_cursor.isNull(_cursorIndexOfAdditionalInformation)) {
              _tmpAdditionalInformation = null;
            } else {
              _tmpAdditionalInformation = _cursor.getString(_cursorIndexOfAdditionalInformation);
            }
            _tmpProfile = new PatientProfileEmbedded(_tmpWorkplace,_tmpPhoneNumber,_tmpGender,_tmpAddress,_tmpStature,_tmpDateOfBirth,_tmpAdditionalInformation);
          }
          // The constructor's argument order differs from the column order: the profile sits
          // sixth, before the two timestamps, and the three should_ flags come last. Keep this
          // order in mind when adding a field.
          _item = new PatientEntity(_tmpPatientId,_tmpDeleted,_tmpPatientName,_tmpEmail,_tmpFaceFilename,_tmpProfile,_tmpDateCreated,_tmpDateUpdated,_tmpShouldSync,_tmpShouldDelete,_tmpShouldDownloadFaceFisle);
          _result.add(_item);
        }
        // setTransactionSuccessful() is reached only if every row mapped without throwing. A
        // failure on any row skips it, and the finally blocks still run.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the outer finally runs endTransaction().
        _cursor.close();
        // The cursor is closed first, then the query object goes back to Room's pool. The object
        // must not be used after release because it can be handed to another caller.
        _statement.release();
      }
    } finally {
      // Runs even if mapping threw. Without the earlier setTransactionSuccessful, ending the
      // transaction rolls it back, which for a read only discards the snapshot.
      __db.endTransaction();
    }
  }

  @Override
  public List<PatientEntity> findAllRecords() {
    // Keeps only rows whose should_delete and deleted are both 0, newest date_updated first. IS 0
    // is false for NULL, so a row with NULL in either flag is left out, just like a row holding 1.
    // Rows written by the adapters always hold 0 or 1.
    final String _sql = "SELECT * FROM PatientEntity WHERE should_delete IS 0 AND deleted IS 0 ORDER BY date_updated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same transaction wrapping and cleanup order as findAll: the cursor and query object are
    // released in the inner finally, and the transaction ends in the outer one.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        final int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfFaceFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "face_filename");
        final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
        final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
        final int _cursorIndexOfShouldSync = CursorUtil.getColumnIndexOrThrow(_cursor, "should_sync");
        final int _cursorIndexOfShouldDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "should_delete");
        final int _cursorIndexOfShouldDownloadFaceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "should_download_face_file");
        final int _cursorIndexOfWorkplace = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_workplace");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_phone_number");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_gender");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_address");
        final int _cursorIndexOfStature = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_stature");
        final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_dateOfBirth");
        final int _cursorIndexOfAdditionalInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_additionalInformation");
        // The list's capacity is the number of rows that passed the WHERE filter, not the table's
        // total.
        final List<PatientEntity> _result = new ArrayList<PatientEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PatientEntity _item;
          final String _tmpPatientId;
          if (_cursor.isNull(_cursorIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
          }
          final boolean _tmpDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp != 0;
          final String _tmpPatientName;
          if (_cursor.isNull(_cursorIndexOfPatientName)) {
            _tmpPatientName = null;
          } else {
            _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
          }
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpFaceFilename;
          if (_cursor.isNull(_cursorIndexOfFaceFilename)) {
            _tmpFaceFilename = null;
          } else {
            _tmpFaceFilename = _cursor.getString(_cursorIndexOfFaceFilename);
          }
          final long _tmpDateCreated;
          _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
          final long _tmpDateUpdated;
          _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
          final boolean _tmpShouldSync;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShouldSync);
          _tmpShouldSync = _tmp_1 != 0;
          final boolean _tmpShouldDelete;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfShouldDelete);
          _tmpShouldDelete = _tmp_2 != 0;
          final boolean _tmpShouldDownloadFaceFisle;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfShouldDownloadFaceFile);
          _tmpShouldDownloadFaceFisle = _tmp_3 != 0;
          final PatientProfileEmbedded _tmpProfile;
          // Same all-NULL rule for the profile as findAll. The should_delete and deleted flags
          // decoded just above will both be false for every row here, because the query filtered
          // on them.
          if (_cursor.isNull(_cursorIndexOfWorkplace) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfStature) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAdditionalInformation)) {
            _tmpProfile = null;
          } else {
            final String _tmpWorkplace;
            if (_cursor.isNull(_cursorIndexOfWorkplace)) {
              _tmpWorkplace = null;
            } else {
              _tmpWorkplace = _cursor.getString(_cursorIndexOfWorkplace);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final Gender _tmpGender;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGender);
            }
            _tmpGender = __genderConverter.toGender(_tmp_4);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final Float _tmpStature;
            if (_cursor.isNull(_cursorIndexOfStature)) {
              _tmpStature = null;
            } else {
              _tmpStature = _cursor.getFloat(_cursorIndexOfStature);
            }
            final Long _tmpDateOfBirth;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmpDateOfBirth = null;
            } else {
              _tmpDateOfBirth = _cursor.getLong(_cursorIndexOfDateOfBirth);
            }
            final String _tmpAdditionalInformation;
            if (_cursor.isNull(_cursorIndexOfAdditionalInformation)) {
              _tmpAdditionalInformation = null;
            } else {
              _tmpAdditionalInformation = _cursor.getString(_cursorIndexOfAdditionalInformation);
            }
            _tmpProfile = new PatientProfileEmbedded(_tmpWorkplace,_tmpPhoneNumber,_tmpGender,_tmpAddress,_tmpStature,_tmpDateOfBirth,_tmpAdditionalInformation);
          }
          _item = new PatientEntity(_tmpPatientId,_tmpDeleted,_tmpPatientName,_tmpEmail,_tmpFaceFilename,_tmpProfile,_tmpDateCreated,_tmpDateUpdated,_tmpShouldSync,_tmpShouldDelete,_tmpShouldDownloadFaceFisle);
          _result.add(_item);
        }
        // Marked successful only after the loop has mapped every row, so a converter or cursor
        // exception on any row skips it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction opened at the start of the method, whether the method returns or
      // throws.
      __db.endTransaction();
    }
  }

  @Override
  public PatientEntity findById(final String id) {
    // Matches one id exactly. If several rows somehow shared an id, only the first one the cursor
    // returns would be mapped.
    final String _sql = "SELECT * FROM PatientEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. In SQL, id = NULL is never true, so a null argument always gives a
    // null result instead of matching rows whose id is NULL.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Only the guard runs before the query; as the next comment says, this single-row read has no
    // transaction around it.
    __db.assertNotSuspendingTransaction();
    // Unlike the list queries, this read is preceded only by assertNotSuspendingTransaction(), with
    // no transaction around it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFaceFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "face_filename");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
      final int _cursorIndexOfShouldSync = CursorUtil.getColumnIndexOrThrow(_cursor, "should_sync");
      final int _cursorIndexOfShouldDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "should_delete");
      final int _cursorIndexOfShouldDownloadFaceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "should_download_face_file");
      final int _cursorIndexOfWorkplace = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_workplace");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_phone_number");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_gender");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_address");
      final int _cursorIndexOfStature = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_stature");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_dateOfBirth");
      final int _cursorIndexOfAdditionalInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_additionalInformation");
      final PatientEntity _result;
      // moveToFirst returns false when the cursor is empty; that branch gives null and no entity
      // is built. When there are rows, only the first one is read and the rest are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpPatientId;
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _tmpPatientId = null;
        } else {
          _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
        }
        final boolean _tmpDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp != 0;
        final String _tmpPatientName;
        if (_cursor.isNull(_cursorIndexOfPatientName)) {
          _tmpPatientName = null;
        } else {
          _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpFaceFilename;
        if (_cursor.isNull(_cursorIndexOfFaceFilename)) {
          _tmpFaceFilename = null;
        } else {
          _tmpFaceFilename = _cursor.getString(_cursorIndexOfFaceFilename);
        }
        final long _tmpDateCreated;
        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final long _tmpDateUpdated;
        _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
        final boolean _tmpShouldSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShouldSync);
        _tmpShouldSync = _tmp_1 != 0;
        final boolean _tmpShouldDelete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShouldDelete);
        _tmpShouldDelete = _tmp_2 != 0;
        final boolean _tmpShouldDownloadFaceFisle;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShouldDownloadFaceFile);
        _tmpShouldDownloadFaceFisle = _tmp_3 != 0;
        final PatientProfileEmbedded _tmpProfile;
        // The same rule as the list queries: if all seven profile_ columns are NULL, the profile
        // is null; if any is non-NULL, a profile is built with the remaining fields left null.
        if (_cursor.isNull(_cursorIndexOfWorkplace) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfStature) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAdditionalInformation)) {
          _tmpProfile = null;
        } else {
          final String _tmpWorkplace;
          if (_cursor.isNull(_cursorIndexOfWorkplace)) {
            _tmpWorkplace = null;
          } else {
            _tmpWorkplace = _cursor.getString(_cursorIndexOfWorkplace);
          }
          final String _tmpPhoneNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
          }
          final Gender _tmpGender;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfGender)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfGender);
          }
          _tmpGender = __genderConverter.toGender(_tmp_4);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          final Float _tmpStature;
          if (_cursor.isNull(_cursorIndexOfStature)) {
            _tmpStature = null;
          } else {
            _tmpStature = _cursor.getFloat(_cursorIndexOfStature);
          }
          final Long _tmpDateOfBirth;
          if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
            _tmpDateOfBirth = null;
          } else {
            _tmpDateOfBirth = _cursor.getLong(_cursorIndexOfDateOfBirth);
          }
          final String _tmpAdditionalInformation;
          if (_cursor.isNull(_cursorIndexOfAdditionalInformation)) {
            _tmpAdditionalInformation = null;
          } else {
            _tmpAdditionalInformation = _cursor.getString(_cursorIndexOfAdditionalInformation);
          }
          _tmpProfile = new PatientProfileEmbedded(_tmpWorkplace,_tmpPhoneNumber,_tmpGender,_tmpAddress,_tmpStature,_tmpDateOfBirth,_tmpAdditionalInformation);
        }
        // The mapping matches the list queries, including the constructor argument order.
        _result = new PatientEntity(_tmpPatientId,_tmpDeleted,_tmpPatientName,_tmpEmail,_tmpFaceFilename,_tmpProfile,_tmpDateCreated,_tmpDateUpdated,_tmpShouldSync,_tmpShouldDelete,_tmpShouldDownloadFaceFisle);
      } else {
        // No row has this id; callers receive null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Runs on both the found and the not-found paths, and when mapping throws, so the pooled
      // query object is always returned.
      _statement.release();
    }
  }

  /**
   * Looks up a patient by exact name. The query and cursor work happen inside the Callable handed
   * to CoroutinesRoom.execute together with $completion.
   */
  @Override
  public Object getPatientByName(final String name,
      final Continuation<? super PatientEntity> $completion) {
    // An exact equality match on name, so under SQLite's default BINARY collation "ana" does not
    // match "Ana", unless the column declares another collation. The query has no filter on
    // deleted or should_delete, so flagged rows can be returned.
    final String _sql = "SELECT * FROM PatientEntity WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with findById, a null name binds NULL, and name = NULL never matches, so the result is
    // null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // A new CancellationSignal is created for each call and passed to CoroutinesRoom.execute.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // inTransaction is false, so the Callable is not wrapped in a transaction. The Object returned
    // is either the entity or null, or Kotlin's suspension marker while the work is still pending;
    // in that case the value reaches the caller through $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PatientEntity>() {
      @Override
      public PatientEntity call() throws Exception {
        // This runs when CoroutinesRoom calls the Callable, after getPatientByName has already
        // returned. The statement bound above is used here and released in this Callable's finally
        // block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFaceFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "face_filename");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
          final int _cursorIndexOfShouldSync = CursorUtil.getColumnIndexOrThrow(_cursor, "should_sync");
          final int _cursorIndexOfShouldDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "should_delete");
          final int _cursorIndexOfShouldDownloadFaceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "should_download_face_file");
          final int _cursorIndexOfWorkplace = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_workplace");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_phone_number");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_gender");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_address");
          final int _cursorIndexOfStature = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_stature");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_dateOfBirth");
          final int _cursorIndexOfAdditionalInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_additionalInformation");
          final PatientEntity _result;
          // Several patients can share a name, and the query has no ORDER BY, so which of them
          // comes first is up to SQLite. Only that first row is mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpPatientId;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatientId = null;
            } else {
              _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
            }
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            final String _tmpPatientName;
            if (_cursor.isNull(_cursorIndexOfPatientName)) {
              _tmpPatientName = null;
            } else {
              _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpFaceFilename;
            if (_cursor.isNull(_cursorIndexOfFaceFilename)) {
              _tmpFaceFilename = null;
            } else {
              _tmpFaceFilename = _cursor.getString(_cursorIndexOfFaceFilename);
            }
            final long _tmpDateCreated;
            _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            final long _tmpDateUpdated;
            _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
            final boolean _tmpShouldSync;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShouldSync);
            _tmpShouldSync = _tmp_1 != 0;
            final boolean _tmpShouldDelete;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShouldDelete);
            _tmpShouldDelete = _tmp_2 != 0;
            final boolean _tmpShouldDownloadFaceFisle;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShouldDownloadFaceFile);
            _tmpShouldDownloadFaceFisle = _tmp_3 != 0;
            final PatientProfileEmbedded _tmpProfile;
            // Same all-NULL test for the profile as in the other queries, run on the first row
            // only.
            if (_cursor.isNull(_cursorIndexOfWorkplace) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfStature) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAdditionalInformation)) {
              _tmpProfile = null;
            } else {
              final String _tmpWorkplace;
              if (_cursor.isNull(_cursorIndexOfWorkplace)) {
                _tmpWorkplace = null;
              } else {
                _tmpWorkplace = _cursor.getString(_cursorIndexOfWorkplace);
              }
              final String _tmpPhoneNumber;
              if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                _tmpPhoneNumber = null;
              } else {
                _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
              }
              final Gender _tmpGender;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfGender)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfGender);
              }
              _tmpGender = __genderConverter.toGender(_tmp_4);
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              final Float _tmpStature;
              if (_cursor.isNull(_cursorIndexOfStature)) {
                _tmpStature = null;
              } else {
                _tmpStature = _cursor.getFloat(_cursorIndexOfStature);
              }
              final Long _tmpDateOfBirth;
              if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
                _tmpDateOfBirth = null;
              } else {
                _tmpDateOfBirth = _cursor.getLong(_cursorIndexOfDateOfBirth);
              }
              final String _tmpAdditionalInformation;
              if (_cursor.isNull(_cursorIndexOfAdditionalInformation)) {
                _tmpAdditionalInformation = null;
              } else {
                _tmpAdditionalInformation = _cursor.getString(_cursorIndexOfAdditionalInformation);
              }
              _tmpProfile = new PatientProfileEmbedded(_tmpWorkplace,_tmpPhoneNumber,_tmpGender,_tmpAddress,_tmpStature,_tmpDateOfBirth,_tmpAdditionalInformation);
            }
            // Same constructor argument order as the other readers: the profile comes before the
            // timestamps, and the three should_ flags come last.
            _result = new PatientEntity(_tmpPatientId,_tmpDeleted,_tmpPatientName,_tmpEmail,_tmpFaceFilename,_tmpProfile,_tmpDateCreated,_tmpDateUpdated,_tmpShouldSync,_tmpShouldDelete,_tmpShouldDownloadFaceFisle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query object is released inside the Callable, after the cursor is closed,
          // on the same path as the read.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public List<PatientEntity> findAllList() {
    // Returns rows whose should_sync equals exactly 1. The adapters store true as 1, so every
    // entity saved with shouldSync true matches. deleted and should_delete are not checked, so
    // rows flagged for deletion are included. The query has no ORDER BY, so row order is whatever
    // SQLite produces.
    final String _sql = "SELECT * FROM PatientEntity WHERE should_sync IS 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same transaction wrapping as the other list queries. The result comes from one read, and the
    // transaction is committed only after every row has been mapped.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        final int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfFaceFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "face_filename");
        final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
        final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
        final int _cursorIndexOfShouldSync = CursorUtil.getColumnIndexOrThrow(_cursor, "should_sync");
        final int _cursorIndexOfShouldDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "should_delete");
        final int _cursorIndexOfShouldDownloadFaceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "should_download_face_file");
        final int _cursorIndexOfWorkplace = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_workplace");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_phone_number");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_gender");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_address");
        final int _cursorIndexOfStature = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_stature");
        final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_dateOfBirth");
        final int _cursorIndexOfAdditionalInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_additionalInformation");
        // An empty list, not null, when no row has should_sync set to 1.
        final List<PatientEntity> _result = new ArrayList<PatientEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PatientEntity _item;
          final String _tmpPatientId;
          if (_cursor.isNull(_cursorIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
          }
          final boolean _tmpDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp != 0;
          final String _tmpPatientName;
          if (_cursor.isNull(_cursorIndexOfPatientName)) {
            _tmpPatientName = null;
          } else {
            _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
          }
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpFaceFilename;
          if (_cursor.isNull(_cursorIndexOfFaceFilename)) {
            _tmpFaceFilename = null;
          } else {
            _tmpFaceFilename = _cursor.getString(_cursorIndexOfFaceFilename);
          }
          final long _tmpDateCreated;
          _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
          final long _tmpDateUpdated;
          _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
          final boolean _tmpShouldSync;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShouldSync);
          _tmpShouldSync = _tmp_1 != 0;
          final boolean _tmpShouldDelete;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfShouldDelete);
          _tmpShouldDelete = _tmp_2 != 0;
          final boolean _tmpShouldDownloadFaceFisle;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfShouldDownloadFaceFile);
          _tmpShouldDownloadFaceFisle = _tmp_3 != 0;
          final PatientProfileEmbedded _tmpProfile;
          // For rows taken from this query, the profile is rebuilt by the same all-NULL rule as
          // everywhere else. The should_sync flag decoded above will be true for each of them.
          if (_cursor.isNull(_cursorIndexOfWorkplace) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfStature) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAdditionalInformation)) {
            _tmpProfile = null;
          } else {
            final String _tmpWorkplace;
            if (_cursor.isNull(_cursorIndexOfWorkplace)) {
              _tmpWorkplace = null;
            } else {
              _tmpWorkplace = _cursor.getString(_cursorIndexOfWorkplace);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final Gender _tmpGender;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGender);
            }
            _tmpGender = __genderConverter.toGender(_tmp_4);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final Float _tmpStature;
            if (_cursor.isNull(_cursorIndexOfStature)) {
              _tmpStature = null;
            } else {
              _tmpStature = _cursor.getFloat(_cursorIndexOfStature);
            }
            final Long _tmpDateOfBirth;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmpDateOfBirth = null;
            } else {
              _tmpDateOfBirth = _cursor.getLong(_cursorIndexOfDateOfBirth);
            }
            final String _tmpAdditionalInformation;
            if (_cursor.isNull(_cursorIndexOfAdditionalInformation)) {
              _tmpAdditionalInformation = null;
            } else {
              _tmpAdditionalInformation = _cursor.getString(_cursorIndexOfAdditionalInformation);
            }
            _tmpProfile = new PatientProfileEmbedded(_tmpWorkplace,_tmpPhoneNumber,_tmpGender,_tmpAddress,_tmpStature,_tmpDateOfBirth,_tmpAdditionalInformation);
          }
          _item = new PatientEntity(_tmpPatientId,_tmpDeleted,_tmpPatientName,_tmpEmail,_tmpFaceFilename,_tmpProfile,_tmpDateCreated,_tmpDateUpdated,_tmpShouldSync,_tmpShouldDelete,_tmpShouldDownloadFaceFisle);
          _result.add(_item);
        }
        // Reached only if every row was mapped, as in the other list queries.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PatientEntity> findAllOrdered() {
    // Returns only rows whose should_delete is exactly 1, whatever their deleted and should_sync
    // values are. There is no ORDER BY clause, so rows come back in whatever order SQLite
    // produces, not sorted.
    final String _sql = "SELECT * FROM PatientEntity WHERE should_delete IS 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The transaction gives the same single-read behavior as the other list queries; the method's
    // name does not change the SQL.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        final int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfFaceFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "face_filename");
        final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
        final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
        final int _cursorIndexOfShouldSync = CursorUtil.getColumnIndexOrThrow(_cursor, "should_sync");
        final int _cursorIndexOfShouldDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "should_delete");
        final int _cursorIndexOfShouldDownloadFaceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "should_download_face_file");
        final int _cursorIndexOfWorkplace = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_workplace");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_phone_number");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_gender");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_address");
        final int _cursorIndexOfStature = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_stature");
        final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_dateOfBirth");
        final int _cursorIndexOfAdditionalInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_additionalInformation");
        // Sized to the number of rows flagged should_delete; zero such rows gives an empty list.
        final List<PatientEntity> _result = new ArrayList<PatientEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PatientEntity _item;
          final String _tmpPatientId;
          if (_cursor.isNull(_cursorIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
          }
          final boolean _tmpDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp != 0;
          final String _tmpPatientName;
          if (_cursor.isNull(_cursorIndexOfPatientName)) {
            _tmpPatientName = null;
          } else {
            _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
          }
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpFaceFilename;
          if (_cursor.isNull(_cursorIndexOfFaceFilename)) {
            _tmpFaceFilename = null;
          } else {
            _tmpFaceFilename = _cursor.getString(_cursorIndexOfFaceFilename);
          }
          final long _tmpDateCreated;
          _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
          final long _tmpDateUpdated;
          _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
          final boolean _tmpShouldSync;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShouldSync);
          _tmpShouldSync = _tmp_1 != 0;
          final boolean _tmpShouldDelete;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfShouldDelete);
          _tmpShouldDelete = _tmp_2 != 0;
          final boolean _tmpShouldDownloadFaceFisle;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfShouldDownloadFaceFile);
          _tmpShouldDownloadFaceFisle = _tmp_3 != 0;
          final PatientProfileEmbedded _tmpProfile;
          // Same rule: a NULL in all seven profile_ columns gives a null profile.
          if (_cursor.isNull(_cursorIndexOfWorkplace) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfStature) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAdditionalInformation)) {
            _tmpProfile = null;
          } else {
            final String _tmpWorkplace;
            if (_cursor.isNull(_cursorIndexOfWorkplace)) {
              _tmpWorkplace = null;
            } else {
              _tmpWorkplace = _cursor.getString(_cursorIndexOfWorkplace);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final Gender _tmpGender;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGender);
            }
            _tmpGender = __genderConverter.toGender(_tmp_4);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final Float _tmpStature;
            if (_cursor.isNull(_cursorIndexOfStature)) {
              _tmpStature = null;
            } else {
              _tmpStature = _cursor.getFloat(_cursorIndexOfStature);
            }
            final Long _tmpDateOfBirth;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmpDateOfBirth = null;
            } else {
              _tmpDateOfBirth = _cursor.getLong(_cursorIndexOfDateOfBirth);
            }
            final String _tmpAdditionalInformation;
            if (_cursor.isNull(_cursorIndexOfAdditionalInformation)) {
              _tmpAdditionalInformation = null;
            } else {
              _tmpAdditionalInformation = _cursor.getString(_cursorIndexOfAdditionalInformation);
            }
            _tmpProfile = new PatientProfileEmbedded(_tmpWorkplace,_tmpPhoneNumber,_tmpGender,_tmpAddress,_tmpStature,_tmpDateOfBirth,_tmpAdditionalInformation);
          }
          _item = new PatientEntity(_tmpPatientId,_tmpDeleted,_tmpPatientName,_tmpEmail,_tmpFaceFilename,_tmpProfile,_tmpDateCreated,_tmpDateUpdated,_tmpShouldSync,_tmpShouldDelete,_tmpShouldDownloadFaceFisle);
          _result.add(_item);
        }
        // Marked successful only after the whole loop has finished.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PatientEntity> getAll() {
    // Same filter as findAllRecords, but sorted by name ascending instead of by update time. Under
    // the default BINARY collation, NULL names come first and uppercase letters sort before
    // lowercase. For example, "Bob" comes before "alice", because 'B' is 66 and 'a' is 97.
    final String _sql = "SELECT * FROM PatientEntity WHERE should_delete IS 0 AND deleted IS 0 ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same transaction pattern as the other list queries: the guard, begin, map the rows, mark
    // successful, then close and end in the finally blocks.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        final int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfFaceFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "face_filename");
        final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
        final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
        final int _cursorIndexOfShouldSync = CursorUtil.getColumnIndexOrThrow(_cursor, "should_sync");
        final int _cursorIndexOfShouldDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "should_delete");
        final int _cursorIndexOfShouldDownloadFaceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "should_download_face_file");
        final int _cursorIndexOfWorkplace = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_workplace");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_phone_number");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_gender");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_address");
        final int _cursorIndexOfStature = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_stature");
        final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_dateOfBirth");
        final int _cursorIndexOfAdditionalInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_additionalInformation");
        // The capacity counts only rows that are not flagged deleted or should_delete.
        final List<PatientEntity> _result = new ArrayList<PatientEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PatientEntity _item;
          final String _tmpPatientId;
          if (_cursor.isNull(_cursorIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
          }
          final boolean _tmpDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp != 0;
          final String _tmpPatientName;
          if (_cursor.isNull(_cursorIndexOfPatientName)) {
            _tmpPatientName = null;
          } else {
            _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
          }
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpFaceFilename;
          if (_cursor.isNull(_cursorIndexOfFaceFilename)) {
            _tmpFaceFilename = null;
          } else {
            _tmpFaceFilename = _cursor.getString(_cursorIndexOfFaceFilename);
          }
          final long _tmpDateCreated;
          _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
          final long _tmpDateUpdated;
          _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
          final boolean _tmpShouldSync;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShouldSync);
          _tmpShouldSync = _tmp_1 != 0;
          final boolean _tmpShouldDelete;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfShouldDelete);
          _tmpShouldDelete = _tmp_2 != 0;
          final boolean _tmpShouldDownloadFaceFisle;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfShouldDownloadFaceFile);
          _tmpShouldDownloadFaceFisle = _tmp_3 != 0;
          final PatientProfileEmbedded _tmpProfile;
          // Same all-NULL profile rule. Sorting is done by SQLite, so the list is returned in name
          // order without any sorting in Java.
          if (_cursor.isNull(_cursorIndexOfWorkplace) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfStature) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAdditionalInformation)) {
            _tmpProfile = null;
          } else {
            final String _tmpWorkplace;
            if (_cursor.isNull(_cursorIndexOfWorkplace)) {
              _tmpWorkplace = null;
            } else {
              _tmpWorkplace = _cursor.getString(_cursorIndexOfWorkplace);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final Gender _tmpGender;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGender);
            }
            _tmpGender = __genderConverter.toGender(_tmp_4);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final Float _tmpStature;
            if (_cursor.isNull(_cursorIndexOfStature)) {
              _tmpStature = null;
            } else {
              _tmpStature = _cursor.getFloat(_cursorIndexOfStature);
            }
            final Long _tmpDateOfBirth;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmpDateOfBirth = null;
            } else {
              _tmpDateOfBirth = _cursor.getLong(_cursorIndexOfDateOfBirth);
            }
            final String _tmpAdditionalInformation;
            if (_cursor.isNull(_cursorIndexOfAdditionalInformation)) {
              _tmpAdditionalInformation = null;
            } else {
              _tmpAdditionalInformation = _cursor.getString(_cursorIndexOfAdditionalInformation);
            }
            _tmpProfile = new PatientProfileEmbedded(_tmpWorkplace,_tmpPhoneNumber,_tmpGender,_tmpAddress,_tmpStature,_tmpDateOfBirth,_tmpAdditionalInformation);
          }
          _item = new PatientEntity(_tmpPatientId,_tmpDeleted,_tmpPatientName,_tmpEmail,_tmpFaceFilename,_tmpProfile,_tmpDateCreated,_tmpDateUpdated,_tmpShouldSync,_tmpShouldDelete,_tmpShouldDownloadFaceFisle);
          _result.add(_item);
        }
        // Marked successful only if every row was mapped.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PatientEntity> findRecent(final int limit) {
    // Returns rows whose should_sync, should_delete and deleted are all 0, newest date_updated
    // first, capped by the bound limit. For example, with 8 matching rows and limit 5, the 5 with
    // the highest date_updated come back. IS 0 leaves out rows that hold NULL in any of the three
    // flags.
    final String _sql = "SELECT * FROM PatientEntity WHERE should_sync IS 0 AND should_delete IS 0 AND deleted IS 0 ORDER BY date_updated DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to long for binding. A limit of 0 returns an empty list. In SQLite a
    // negative LIMIT means no limit, so -1 returns every matching row.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // Same transaction wrapping as the other list queries; the LIMIT is applied by SQLite before
    // any rows reach the cursor.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        final int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfFaceFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "face_filename");
        final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
        final int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_updated");
        final int _cursorIndexOfShouldSync = CursorUtil.getColumnIndexOrThrow(_cursor, "should_sync");
        final int _cursorIndexOfShouldDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "should_delete");
        final int _cursorIndexOfShouldDownloadFaceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "should_download_face_file");
        final int _cursorIndexOfWorkplace = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_workplace");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_phone_number");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_gender");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_address");
        final int _cursorIndexOfStature = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_stature");
        final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_dateOfBirth");
        final int _cursorIndexOfAdditionalInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_additionalInformation");
        // Sized to the row count after the LIMIT was applied, so it never holds more than the
        // limit.
        final List<PatientEntity> _result = new ArrayList<PatientEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PatientEntity _item;
          final String _tmpPatientId;
          if (_cursor.isNull(_cursorIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
          }
          final boolean _tmpDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp != 0;
          final String _tmpPatientName;
          if (_cursor.isNull(_cursorIndexOfPatientName)) {
            _tmpPatientName = null;
          } else {
            _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
          }
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpFaceFilename;
          if (_cursor.isNull(_cursorIndexOfFaceFilename)) {
            _tmpFaceFilename = null;
          } else {
            _tmpFaceFilename = _cursor.getString(_cursorIndexOfFaceFilename);
          }
          final long _tmpDateCreated;
          _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
          final long _tmpDateUpdated;
          _tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
          final boolean _tmpShouldSync;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShouldSync);
          _tmpShouldSync = _tmp_1 != 0;
          final boolean _tmpShouldDelete;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfShouldDelete);
          _tmpShouldDelete = _tmp_2 != 0;
          final boolean _tmpShouldDownloadFaceFisle;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfShouldDownloadFaceFile);
          _tmpShouldDownloadFaceFisle = _tmp_3 != 0;
          final PatientProfileEmbedded _tmpProfile;
          // Same all-NULL profile rule. The three flags decoded above will all be false for rows
          // returned by this query.
          if (_cursor.isNull(_cursorIndexOfWorkplace) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfStature) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAdditionalInformation)) {
            _tmpProfile = null;
          } else {
            final String _tmpWorkplace;
            if (_cursor.isNull(_cursorIndexOfWorkplace)) {
              _tmpWorkplace = null;
            } else {
              _tmpWorkplace = _cursor.getString(_cursorIndexOfWorkplace);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final Gender _tmpGender;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGender);
            }
            _tmpGender = __genderConverter.toGender(_tmp_4);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final Float _tmpStature;
            if (_cursor.isNull(_cursorIndexOfStature)) {
              _tmpStature = null;
            } else {
              _tmpStature = _cursor.getFloat(_cursorIndexOfStature);
            }
            final Long _tmpDateOfBirth;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmpDateOfBirth = null;
            } else {
              _tmpDateOfBirth = _cursor.getLong(_cursorIndexOfDateOfBirth);
            }
            final String _tmpAdditionalInformation;
            if (_cursor.isNull(_cursorIndexOfAdditionalInformation)) {
              _tmpAdditionalInformation = null;
            } else {
              _tmpAdditionalInformation = _cursor.getString(_cursorIndexOfAdditionalInformation);
            }
            _tmpProfile = new PatientProfileEmbedded(_tmpWorkplace,_tmpPhoneNumber,_tmpGender,_tmpAddress,_tmpStature,_tmpDateOfBirth,_tmpAdditionalInformation);
          }
          _item = new PatientEntity(_tmpPatientId,_tmpDeleted,_tmpPatientName,_tmpEmail,_tmpFaceFilename,_tmpProfile,_tmpDateCreated,_tmpDateUpdated,_tmpShouldSync,_tmpShouldDelete,_tmpShouldDownloadFaceFisle);
          _result.add(_item);
        }
        // Reached only if every row was mapped.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction even if mapping threw, in which case it is rolled back because it was
      // never marked successful.
      __db.endTransaction();
    }
  }
}
