/*
 * Builds and checks the Room schema of PelriVikDB, a local SQLite database of ten tables, and
 * hands out its DAOs. Room calls createOpenHelper, whose RoomOpenHelper delegate creates every
 * table on a fresh database, records the schema identity in room_master_table, compares the live
 * tables with expected TableInfo descriptions, and on each open turns on foreign key enforcement
 * before starting the invalidation tracker. The DDL in createAllTables, the TableInfo lists in
 * onValidateSchema, the table names in createInvalidationTracker and the DELETE list in
 * clearAllTables all describe the same ten tables and must change together. Databases at versions
 * 1 to 5 reach version 6 through the ordered list returned by getAutoMigrations. Each DAO getter
 * builds its DAO once, on first call, and passes it this database.
 */
package com.dalletec.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import plans.PlansDao;
import analysis.AnalysisDaoImpl;
import app.dynamic.dao.DynamicAnalysisDao;
import app.dynamic.dao.DynamicAnalysisDaoImpl;
import app.dynamic.dao.DynamicComponentDao;
import app.dynamic.dao.DynamicComponentDaoImpl;
import app.dynamic.dao.DynamicComponentsKeyValueDao;
import app.dynamic.dao.DynamicComponentsKeyValueDaoImpl;
import app.dynamic.dao.DynamicEntityDao;
import app.dynamic.dao.DynamicFeatureDao;
import migration.AutoMigration_1_2_Impl;
import migration.AutoMigration_3_4_Impl;
import migration.AutoMigration_4_5_Impl;
import migration.AutoMigration_5_6_Impl;
import app.patient.dao.PatientDao;
import app.patient.dao.PatientDaoImpl;
import app.posture.db.CustomResultDao;
import posture.CustomResultDaoImpl;
import app.posture.db.PostureComponentDao;
import posture.PostureComponentDaoImpl;
import app.posture.db.PostureDao;
import app.posture.db.PostureDaoImpl;
import data.user.UserDao;
import data.user.UserDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete Room database for PelriVikDB: it supplies the open helper, the invalidation tracker,
 * the migration list, the table-clearing routine and one lazily built DAO per abstract DAO
 * accessor of the parent class.
 */
@SuppressWarnings("unchecked")
public final class PelriVikDB_Impl extends PelriVikDB {
  /**
   * Each of the ten DAO fields starts null and is filled at most once by its matching getter. They
   * are volatile so the getter's unlocked first read sees either null or a fully constructed DAO,
   * never a half-built one published by another thread.
   */
  public volatile PostureDao postureDao;

  public volatile DynamicFeatureDao dynamicFeatureDao;

  public volatile DynamicComponentsKeyValueDao dynamicComponentsKeyValueDao;

  public volatile CustomResultDao customResultDao;

  public volatile PostureComponentDao postureComponentDao;

  public volatile DynamicComponentDao dynamicComponentDao;

  public volatile DynamicAnalysisDao dynamicAnalysisDao;

  public volatile PatientDao patientDao;

  /**
   * The field is typed as PlansDao, and its getter fills it with an AnalysisDaoImpl; the accessor
   * name analysisDao comes from the parent class.
   */
  public volatile PlansDao analysisDao;

  public volatile UserDao userDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 6 passed to the delegate is the schema version this code creates and validates. The
    // first string after the delegate must equal the hash written into room_master_table by
    // createAllTables; when an existing database stores a different hash, RoomOpenHelper refuses
    // to open it as this schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS lets this run on a database that lacks some of these tables, for example one
        // still at an older version, without throwing on the first missing table.
        db.execSQL("DROP TABLE IF EXISTS `PostureEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PostureComponentEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CustomResultEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DynamicEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DynamicComponentsKeyValueEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DynamicComponentEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DynamicAnalysisEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PatientEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SubscriptionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
        if (mCallbacks != null) {
          // Registered callbacks are only null-checked here
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Same null-only check as in dropAllTables; the callbacks themselves are never invoked from
        // here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored before internalInitInvalidationTracker(db) and the registered
        // callbacks run, so anything they trigger already sees this connection.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Each CREATE statement here must match, column for column, the TableInfo that
        // onValidateSchema builds for the same table. A different type, NOT NULL flag, key, default
        // or foreign key makes onValidateSchema reject a database this method has just created.
        // patient_id has no foreign key to PatientEntity, so deleting a patient leaves that
        // patient's rows here untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PostureEntity` (`id` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `feature_type` TEXT NOT NULL, `patient_id` TEXT NOT NULL, `points_id_selected` TEXT, `points_info` TEXT NOT NULL, `filename` TEXT NOT NULL, `display_name` TEXT NOT NULL, `observations` TEXT, `date_created` INTEGER NOT NULL, `date_updated` INTEGER NOT NULL, `should_sync` INTEGER NOT NULL, `should_delete` INTEGER NOT NULL, `should_download_file` INTEGER NOT NULL, `container_size_width` REAL NOT NULL, `container_size_height` REAL NOT NULL, `camera_metadata_pitch_angle` REAL, `camera_metadata_alignment_mechanism_on` INTEGER NOT NULL, `foot_metadataleft_feet_angle` REAL, `foot_metadataright_feet_angle` REAL, `segment_measure_centimeters_per_pixel` REAL, `segment_measure_first_point_x` REAL, `segment_measure_first_point_y` REAL, `segment_measure_second_point_x` REAL, `segment_measure_second_point_y` REAL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT keeps SQLite from reusing an id freed by a deleted row, so a component id
        // is never handed to a second component within this table. Deleting a PostureEntity row
        // removes every component whose feature_id holds that row's id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PostureComponentEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feature_id` TEXT NOT NULL, `type` TEXT NOT NULL, `color_int` INTEGER, `maps_metadata` TEXT, `name` TEXT, `points_info` TEXT NOT NULL, FOREIGN KEY(`feature_id`) REFERENCES `PostureEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // CustomResultEntity hangs off PostureEntity the same way as PostureComponentEntity, so
        // one posture delete empties both child tables of that posture's rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CustomResultEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feature_id` TEXT NOT NULL, `result_key` TEXT NOT NULL, `possible_causes` TEXT, `consequences` TEXT, FOREIGN KEY(`feature_id`) REFERENCES `PostureEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // DynamicEntity declares no FOREIGN KEY clause, so patient_id here is not tied to
        // PatientEntity either, and the validation below expects an empty foreign key set for it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicEntity` (`id` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `patient_id` TEXT NOT NULL, `filename` TEXT NOT NULL, `bodySide` TEXT, `maxRulerProgress` INTEGER NOT NULL, `display_name` TEXT NOT NULL, `date_created` INTEGER NOT NULL, `date_updated` INTEGER NOT NULL, `should_sync` INTEGER NOT NULL, `should_delete` INTEGER NOT NULL, `should_download_file` INTEGER NOT NULL, `container_size_width` REAL NOT NULL, `container_size_height` REAL NOT NULL, PRIMARY KEY(`id`))");
        // This table is the middle of a two-level cascade: deleting DynamicEntity row X removes
        // the key-value rows with feature_id X, and each of those deletes in turn removes the
        // DynamicComponentEntity and DynamicAnalysisEntity rows pointing at its id. With two
        // key-value rows under X, one delete clears all four tables of X's data.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicComponentsKeyValueEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feature_id` TEXT NOT NULL, `position` INTEGER NOT NULL, FOREIGN KEY(`feature_id`) REFERENCES `DynamicEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicComponentEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `component_key_value_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `color_int` INTEGER, `maps_metadata` TEXT, `name` TEXT, `points_info` TEXT NOT NULL, FOREIGN KEY(`component_key_value_id`) REFERENCES `DynamicComponentsKeyValueEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Both DynamicAnalysisEntity and DynamicComponentEntity reference
        // DynamicComponentsKeyValueEntity.id, through differently named columns, so one key-value
        // row can own rows in both tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicAnalysisEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `analysis_key_value_id` INTEGER NOT NULL, `maps_metadata` TEXT NOT NULL, FOREIGN KEY(`analysis_key_value_id`) REFERENCES `DynamicComponentsKeyValueEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // No table in this schema holds a foreign key to PatientEntity, so deleting a patient
        // cascades nowhere.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PatientEntity` (`id` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `name` TEXT NOT NULL, `email` TEXT, `face_filename` TEXT NOT NULL, `date_created` INTEGER NOT NULL, `date_updated` INTEGER NOT NULL, `should_sync` INTEGER NOT NULL, `should_delete` INTEGER NOT NULL, `should_download_face_file` INTEGER NOT NULL, `profile_workplace` TEXT, `profile_phone_number` TEXT, `profile_gender` TEXT, `profile_address` TEXT, `profile_stature` REAL, `profile_dateOfBirth` INTEGER, `profile_additionalInformation` TEXT, PRIMARY KEY(`id`))");
        // 'monthly' is used only when an insert leaves period out; an explicit NULL still breaks
        // NOT NULL. The quoted default must be repeated exactly, quotes included, for the period
        // column in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SubscriptionEntity` (`id` TEXT NOT NULL, `sku` TEXT NOT NULL, `tag` TEXT, `period` TEXT NOT NULL DEFAULT 'monthly', `purchaseTime` INTEGER NOT NULL, `isAcknowledged` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `userEmail` TEXT, `orderId` TEXT, `shouldSync` INTEGER NOT NULL, `isPartner` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The primary key is uid, not id. The id column is a separate NOT NULL text with no
        // uniqueness constraint, so two user rows may carry the same id as long as their uid
        // values differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`uid` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `token` TEXT, `shouldSync` INTEGER NOT NULL, `profile_dateAcceptedTermsOfUse` INTEGER, `profile_dateAcceptedPrivacyPolicy` INTEGER, `profile_dateAcceptedTermsExercises` INTEGER, `profile_dateAcceptedTermsEvent` INTEGER, `profile_dateCreated` INTEGER NOT NULL, `profile_dateUpdated` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // room_master_table holds a single row keyed by a fixed id. INSERT OR REPLACE overwrites
        // that row rather than adding another, so running this statement again still leaves one
        // identity hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash literal here must stay identical to the first hash passed to RoomOpenHelper
        // above; a mismatch makes every later open of this file fail the identity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be43cc93c2d2fb95419847aa409f5d1c')");
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Runs after any migration has finished and before the schema check, so the tables seen by
        // onValidateSchema are the ones this removal has left in place.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each TableInfo.Column takes the column name, its declared SQL type, whether it is NOT
        // NULL, its position in the primary key (0 when not part of it), and its default value
        // text. The map's initial capacity equals the column count, 25 here, one per column in the
        // PostureEntity CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPostureEntity = new HashMap<String, TableInfo.Column>(25);
        _columnsPostureEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPostureEntity.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsPostureEntity.put("feature_type", new TableInfo.Column("feature_type", "TEXT", true, 0, null, 1));
        _columnsPostureEntity.put("patient_id", new TableInfo.Column("patient_id", "TEXT", true, 0, null, 1));
        // false here because points_id_selected is declared TEXT without NOT NULL; flipping either
        // side alone makes validation fail for this table.
        _columnsPostureEntity.put("points_id_selected", new TableInfo.Column("points_id_selected", "TEXT", false, 0, null, 1));
        _columnsPostureEntity.put("points_info", new TableInfo.Column("points_info", "TEXT", true, 0, null, 1));
        _columnsPostureEntity.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
        _columnsPostureEntity.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, 1));
        _columnsPostureEntity.put("observations", new TableInfo.Column("observations", "TEXT", false, 0, null, 1));
        _columnsPostureEntity.put("date_created", new TableInfo.Column("date_created", "INTEGER", true, 0, null, 1));
        _columnsPostureEntity.put("date_updated", new TableInfo.Column("date_updated", "INTEGER", true, 0, null, 1));
        _columnsPostureEntity.put("should_sync", new TableInfo.Column("should_sync", "INTEGER", true, 0, null, 1));
        _columnsPostureEntity.put("should_delete", new TableInfo.Column("should_delete", "INTEGER", true, 0, null, 1));
        _columnsPostureEntity.put("should_download_file", new TableInfo.Column("should_download_file", "INTEGER", true, 0, null, 1));
        _columnsPostureEntity.put("container_size_width", new TableInfo.Column("container_size_width", "REAL", true, 0, null, 1));
        _columnsPostureEntity.put("container_size_height", new TableInfo.Column("container_size_height", "REAL", true, 0, null, 1));
        _columnsPostureEntity.put("camera_metadata_pitch_angle", new TableInfo.Column("camera_metadata_pitch_angle", "REAL", false, 0, null, 1));
        _columnsPostureEntity.put("camera_metadata_alignment_mechanism_on", new TableInfo.Column("camera_metadata_alignment_mechanism_on", "INTEGER", true, 0, null, 1));
        _columnsPostureEntity.put("foot_metadataleft_feet_angle", new TableInfo.Column("foot_metadataleft_feet_angle", "REAL", false, 0, null, 1));
        _columnsPostureEntity.put("foot_metadataright_feet_angle", new TableInfo.Column("foot_metadataright_feet_angle", "REAL", false, 0, null, 1));
        _columnsPostureEntity.put("segment_measure_centimeters_per_pixel", new TableInfo.Column("segment_measure_centimeters_per_pixel", "REAL", false, 0, null, 1));
        _columnsPostureEntity.put("segment_measure_first_point_x", new TableInfo.Column("segment_measure_first_point_x", "REAL", false, 0, null, 1));
        _columnsPostureEntity.put("segment_measure_first_point_y", new TableInfo.Column("segment_measure_first_point_y", "REAL", false, 0, null, 1));
        _columnsPostureEntity.put("segment_measure_second_point_x", new TableInfo.Column("segment_measure_second_point_x", "REAL", false, 0, null, 1));
        _columnsPostureEntity.put("segment_measure_second_point_y", new TableInfo.Column("segment_measure_second_point_y", "REAL", false, 0, null, 1));
        // Empty because PostureEntity's CREATE statement has no FOREIGN KEY clause; its child
        // tables carry the keys that point at it.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostureEntity = new HashSet<TableInfo.ForeignKey>(0);
        // No table here declares an index, so every index set is empty; adding an index to a table
        // needs a matching entry in that table's set.
        final HashSet<TableInfo.Index> _indicesPostureEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostureEntity = new TableInfo("PostureEntity", _columnsPostureEntity, _foreignKeysPostureEntity, _indicesPostureEntity);
        // Reads columns, foreign keys and indices from the live database. A missing table reads
        // back with no columns, so it fails the comparison below rather than throwing.
        final TableInfo _existingPostureEntity = TableInfo.read(db, "PostureEntity");
        // The comparison covers the table name, every column and every foreign key. The method
        // returns at the first mismatching table, so tables checked later are not examined in that
        // pass.
        if (!_infoPostureEntity.equals(_existingPostureEntity)) {
          // The failure message prints both descriptions in full, so a mismatch in, say, one NOT
          // NULL flag shows up as a difference between the Expected and Found blocks.
          return new RoomOpenHelper.ValidationResult(false, "PostureEntity(com.dalletec.domain.database.entity.posture.PostureEntity).\n"
                  + " Expected:\n" + _infoPostureEntity + "\n"
                  + " Found:\n" + _existingPostureEntity);
        }
        // Seven entries for seven columns. id has key position 1 and type INTEGER, matching the
        // single-column INTEGER PRIMARY KEY AUTOINCREMENT declaration.
        final HashMap<String, TableInfo.Column> _columnsPostureComponentEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsPostureComponentEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPostureComponentEntity.put("feature_id", new TableInfo.Column("feature_id", "TEXT", true, 0, null, 1));
        _columnsPostureComponentEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsPostureComponentEntity.put("color_int", new TableInfo.Column("color_int", "INTEGER", false, 0, null, 1));
        _columnsPostureComponentEntity.put("maps_metadata", new TableInfo.Column("maps_metadata", "TEXT", false, 0, null, 1));
        _columnsPostureComponentEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPostureComponentEntity.put("points_info", new TableInfo.Column("points_info", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostureComponentEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Foreign key arguments are: parent table, action on delete, action on update, child
        // columns, parent columns. They must mirror the FOREIGN KEY clause for this table in
        // createAllTables, or the check fails.
        _foreignKeysPostureComponentEntity.add(new TableInfo.ForeignKey("PostureEntity", "CASCADE", "NO ACTION", Arrays.asList("feature_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPostureComponentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostureComponentEntity = new TableInfo("PostureComponentEntity", _columnsPostureComponentEntity, _foreignKeysPostureComponentEntity, _indicesPostureComponentEntity);
        final TableInfo _existingPostureComponentEntity = TableInfo.read(db, "PostureComponentEntity");
        if (!_infoPostureComponentEntity.equals(_existingPostureComponentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PostureComponentEntity(com.dalletec.domain.database.entity.posture.PostureComponentEntity).\n"
                  + " Expected:\n" + _infoPostureComponentEntity + "\n"
                  + " Found:\n" + _existingPostureComponentEntity);
        }
        // CustomResultEntity has five columns, and only feature_id and result_key are required
        // alongside id; possible_causes and consequences accept null.
        final HashMap<String, TableInfo.Column> _columnsCustomResultEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsCustomResultEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCustomResultEntity.put("feature_id", new TableInfo.Column("feature_id", "TEXT", true, 0, null, 1));
        _columnsCustomResultEntity.put("result_key", new TableInfo.Column("result_key", "TEXT", true, 0, null, 1));
        _columnsCustomResultEntity.put("possible_causes", new TableInfo.Column("possible_causes", "TEXT", false, 0, null, 1));
        _columnsCustomResultEntity.put("consequences", new TableInfo.Column("consequences", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomResultEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Same parent, actions and column pairing as the PostureComponentEntity key, feature_id to
        // PostureEntity.id with cascade on delete.
        _foreignKeysCustomResultEntity.add(new TableInfo.ForeignKey("PostureEntity", "CASCADE", "NO ACTION", Arrays.asList("feature_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCustomResultEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomResultEntity = new TableInfo("CustomResultEntity", _columnsCustomResultEntity, _foreignKeysCustomResultEntity, _indicesCustomResultEntity);
        final TableInfo _existingCustomResultEntity = TableInfo.read(db, "CustomResultEntity");
        if (!_infoCustomResultEntity.equals(_existingCustomResultEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomResultEntity(com.dalletec.domain.database.entity.CustomResultEntity).\n"
                  + " Expected:\n" + _infoCustomResultEntity + "\n"
                  + " Found:\n" + _existingCustomResultEntity);
        }
        // Fourteen columns. bodySide is the only nullable one here besides nothing else: every
        // other DynamicEntity column is NOT NULL, including maxRulerProgress.
        final HashMap<String, TableInfo.Column> _columnsDynamicEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsDynamicEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDynamicEntity.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsDynamicEntity.put("patient_id", new TableInfo.Column("patient_id", "TEXT", true, 0, null, 1));
        _columnsDynamicEntity.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
        _columnsDynamicEntity.put("bodySide", new TableInfo.Column("bodySide", "TEXT", false, 0, null, 1));
        _columnsDynamicEntity.put("maxRulerProgress", new TableInfo.Column("maxRulerProgress", "INTEGER", true, 0, null, 1));
        _columnsDynamicEntity.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, 1));
        _columnsDynamicEntity.put("date_created", new TableInfo.Column("date_created", "INTEGER", true, 0, null, 1));
        _columnsDynamicEntity.put("date_updated", new TableInfo.Column("date_updated", "INTEGER", true, 0, null, 1));
        _columnsDynamicEntity.put("should_sync", new TableInfo.Column("should_sync", "INTEGER", true, 0, null, 1));
        _columnsDynamicEntity.put("should_delete", new TableInfo.Column("should_delete", "INTEGER", true, 0, null, 1));
        _columnsDynamicEntity.put("should_download_file", new TableInfo.Column("should_download_file", "INTEGER", true, 0, null, 1));
        _columnsDynamicEntity.put("container_size_width", new TableInfo.Column("container_size_width", "REAL", true, 0, null, 1));
        _columnsDynamicEntity.put("container_size_height", new TableInfo.Column("container_size_height", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicEntity = new TableInfo("DynamicEntity", _columnsDynamicEntity, _foreignKeysDynamicEntity, _indicesDynamicEntity);
        final TableInfo _existingDynamicEntity = TableInfo.read(db, "DynamicEntity");
        if (!_infoDynamicEntity.equals(_existingDynamicEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DynamicEntity(com.dalletec.domain.database.entity.dynamic.DynamicEntity).\n"
                  + " Expected:\n" + _infoDynamicEntity + "\n"
                  + " Found:\n" + _existingDynamicEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsDynamicComponentsKeyValueEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsDynamicComponentsKeyValueEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDynamicComponentsKeyValueEntity.put("feature_id", new TableInfo.Column("feature_id", "TEXT", true, 0, null, 1));
        _columnsDynamicComponentsKeyValueEntity.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicComponentsKeyValueEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Declares the upper link of the dynamic cascade chain, feature_id to DynamicEntity.id
        // with cascade on delete.
        _foreignKeysDynamicComponentsKeyValueEntity.add(new TableInfo.ForeignKey("DynamicEntity", "CASCADE", "NO ACTION", Arrays.asList("feature_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDynamicComponentsKeyValueEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicComponentsKeyValueEntity = new TableInfo("DynamicComponentsKeyValueEntity", _columnsDynamicComponentsKeyValueEntity, _foreignKeysDynamicComponentsKeyValueEntity, _indicesDynamicComponentsKeyValueEntity);
        final TableInfo _existingDynamicComponentsKeyValueEntity = TableInfo.read(db, "DynamicComponentsKeyValueEntity");
        if (!_infoDynamicComponentsKeyValueEntity.equals(_existingDynamicComponentsKeyValueEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DynamicComponentsKeyValueEntity(com.dalletec.domain.database.entity.dynamic.DynamicComponentsKeyValueEntity).\n"
                  + " Expected:\n" + _infoDynamicComponentsKeyValueEntity + "\n"
                  + " Found:\n" + _existingDynamicComponentsKeyValueEntity);
        }
        // The column set is the same as PostureComponentEntity's except that the parent column is
        // component_key_value_id, an INTEGER, instead of feature_id, a TEXT.
        final HashMap<String, TableInfo.Column> _columnsDynamicComponentEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsDynamicComponentEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDynamicComponentEntity.put("component_key_value_id", new TableInfo.Column("component_key_value_id", "INTEGER", true, 0, null, 1));
        _columnsDynamicComponentEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsDynamicComponentEntity.put("color_int", new TableInfo.Column("color_int", "INTEGER", false, 0, null, 1));
        _columnsDynamicComponentEntity.put("maps_metadata", new TableInfo.Column("maps_metadata", "TEXT", false, 0, null, 1));
        _columnsDynamicComponentEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDynamicComponentEntity.put("points_info", new TableInfo.Column("points_info", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicComponentEntity = new HashSet<TableInfo.ForeignKey>(1);
        // The child column is component_key_value_id, not feature_id. Renaming it in
        // createAllTables means changing this list too.
        _foreignKeysDynamicComponentEntity.add(new TableInfo.ForeignKey("DynamicComponentsKeyValueEntity", "CASCADE", "NO ACTION", Arrays.asList("component_key_value_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDynamicComponentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicComponentEntity = new TableInfo("DynamicComponentEntity", _columnsDynamicComponentEntity, _foreignKeysDynamicComponentEntity, _indicesDynamicComponentEntity);
        final TableInfo _existingDynamicComponentEntity = TableInfo.read(db, "DynamicComponentEntity");
        if (!_infoDynamicComponentEntity.equals(_existingDynamicComponentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DynamicComponentEntity(com.dalletec.domain.database.entity.dynamic.DynamicComponentEntity).\n"
                  + " Expected:\n" + _infoDynamicComponentEntity + "\n"
                  + " Found:\n" + _existingDynamicComponentEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsDynamicAnalysisEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsDynamicAnalysisEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDynamicAnalysisEntity.put("analysis_key_value_id", new TableInfo.Column("analysis_key_value_id", "INTEGER", true, 0, null, 1));
        // Unlike the nullable maps_metadata in the two component tables, this one is NOT NULL, so
        // an analysis row cannot be stored without it.
        _columnsDynamicAnalysisEntity.put("maps_metadata", new TableInfo.Column("maps_metadata", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicAnalysisEntity = new HashSet<TableInfo.ForeignKey>(1);
        // The child column is analysis_key_value_id and the parent is
        // DynamicComponentsKeyValueEntity, the same parent DynamicComponentEntity uses.
        _foreignKeysDynamicAnalysisEntity.add(new TableInfo.ForeignKey("DynamicComponentsKeyValueEntity", "CASCADE", "NO ACTION", Arrays.asList("analysis_key_value_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDynamicAnalysisEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicAnalysisEntity = new TableInfo("DynamicAnalysisEntity", _columnsDynamicAnalysisEntity, _foreignKeysDynamicAnalysisEntity, _indicesDynamicAnalysisEntity);
        final TableInfo _existingDynamicAnalysisEntity = TableInfo.read(db, "DynamicAnalysisEntity");
        if (!_infoDynamicAnalysisEntity.equals(_existingDynamicAnalysisEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DynamicAnalysisEntity(com.dalletec.domain.database.entity.dynamic.DynamicAnalysisEntity).\n"
                  + " Expected:\n" + _infoDynamicAnalysisEntity + "\n"
                  + " Found:\n" + _existingDynamicAnalysisEntity);
        }
        // Seventeen columns. All profile_ columns are nullable, while name, face_filename and the
        // sync and date flags are required; email is nullable here but NOT NULL in UserEntity.
        final HashMap<String, TableInfo.Column> _columnsPatientEntity = new HashMap<String, TableInfo.Column>(17);
        _columnsPatientEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPatientEntity.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsPatientEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPatientEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsPatientEntity.put("face_filename", new TableInfo.Column("face_filename", "TEXT", true, 0, null, 1));
        _columnsPatientEntity.put("date_created", new TableInfo.Column("date_created", "INTEGER", true, 0, null, 1));
        _columnsPatientEntity.put("date_updated", new TableInfo.Column("date_updated", "INTEGER", true, 0, null, 1));
        _columnsPatientEntity.put("should_sync", new TableInfo.Column("should_sync", "INTEGER", true, 0, null, 1));
        _columnsPatientEntity.put("should_delete", new TableInfo.Column("should_delete", "INTEGER", true, 0, null, 1));
        _columnsPatientEntity.put("should_download_face_file", new TableInfo.Column("should_download_face_file", "INTEGER", true, 0, null, 1));
        _columnsPatientEntity.put("profile_workplace", new TableInfo.Column("profile_workplace", "TEXT", false, 0, null, 1));
        _columnsPatientEntity.put("profile_phone_number", new TableInfo.Column("profile_phone_number", "TEXT", false, 0, null, 1));
        _columnsPatientEntity.put("profile_gender", new TableInfo.Column("profile_gender", "TEXT", false, 0, null, 1));
        _columnsPatientEntity.put("profile_address", new TableInfo.Column("profile_address", "TEXT", false, 0, null, 1));
        _columnsPatientEntity.put("profile_stature", new TableInfo.Column("profile_stature", "REAL", false, 0, null, 1));
        _columnsPatientEntity.put("profile_dateOfBirth", new TableInfo.Column("profile_dateOfBirth", "INTEGER", false, 0, null, 1));
        _columnsPatientEntity.put("profile_additionalInformation", new TableInfo.Column("profile_additionalInformation", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPatientEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPatientEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPatientEntity = new TableInfo("PatientEntity", _columnsPatientEntity, _foreignKeysPatientEntity, _indicesPatientEntity);
        final TableInfo _existingPatientEntity = TableInfo.read(db, "PatientEntity");
        if (!_infoPatientEntity.equals(_existingPatientEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PatientEntity(com.dalletec.domain.database.entity.patient.PatientEntity).\n"
                  + " Expected:\n" + _infoPatientEntity + "\n"
                  + " Found:\n" + _existingPatientEntity);
        }
        // Twelve columns, with period the only one in the whole schema that carries a default
        // value.
        final HashMap<String, TableInfo.Column> _columnsSubscriptionEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsSubscriptionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSubscriptionEntity.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, 1));
        _columnsSubscriptionEntity.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        // This must equal the DEFAULT clause text in createAllTables, with the single quotes kept.
        // Without quotes it would not compare equal to what is read back from the table.
        _columnsSubscriptionEntity.put("period", new TableInfo.Column("period", "TEXT", true, 0, "'monthly'", 1));
        _columnsSubscriptionEntity.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionEntity.put("isAcknowledged", new TableInfo.Column("isAcknowledged", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionEntity.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 0, null, 1));
        _columnsSubscriptionEntity.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionEntity.put("userEmail", new TableInfo.Column("userEmail", "TEXT", false, 0, null, 1));
        _columnsSubscriptionEntity.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, 1));
        // This table and UserEntity spell the sync flag shouldSync, where the posture, dynamic and
        // patient tables use should_sync; each validation list follows its own table's spelling.
        _columnsSubscriptionEntity.put("shouldSync", new TableInfo.Column("shouldSync", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionEntity.put("isPartner", new TableInfo.Column("isPartner", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptionEntity = new TableInfo("SubscriptionEntity", _columnsSubscriptionEntity, _foreignKeysSubscriptionEntity, _indicesSubscriptionEntity);
        final TableInfo _existingSubscriptionEntity = TableInfo.read(db, "SubscriptionEntity");
        if (!_infoSubscriptionEntity.equals(_existingSubscriptionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SubscriptionEntity(com.dalletec.domain.database.entity.subscription.SubscriptionEntity).\n"
                  + " Expected:\n" + _infoSubscriptionEntity + "\n"
                  + " Found:\n" + _existingSubscriptionEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(12);
        // uid carries the key position 1; id below it is 0. Swapping these would break equality
        // with the PRIMARY KEY(`uid`) clause in createAllTables.
        _columnsUserEntity.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        _columnsUserEntity.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsUserEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUserEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsUserEntity.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsUserEntity.put("shouldSync", new TableInfo.Column("shouldSync", "INTEGER", true, 0, null, 1));
        _columnsUserEntity.put("profile_dateAcceptedTermsOfUse", new TableInfo.Column("profile_dateAcceptedTermsOfUse", "INTEGER", false, 0, null, 1));
        _columnsUserEntity.put("profile_dateAcceptedPrivacyPolicy", new TableInfo.Column("profile_dateAcceptedPrivacyPolicy", "INTEGER", false, 0, null, 1));
        _columnsUserEntity.put("profile_dateAcceptedTermsExercises", new TableInfo.Column("profile_dateAcceptedTermsExercises", "INTEGER", false, 0, null, 1));
        _columnsUserEntity.put("profile_dateAcceptedTermsEvent", new TableInfo.Column("profile_dateAcceptedTermsEvent", "INTEGER", false, 0, null, 1));
        // profile_dateCreated and profile_dateUpdated are required, while the four acceptance
        // dates above stay nullable.
        _columnsUserEntity.put("profile_dateCreated", new TableInfo.Column("profile_dateCreated", "INTEGER", true, 0, null, 1));
        _columnsUserEntity.put("profile_dateUpdated", new TableInfo.Column("profile_dateUpdated", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserEntity = new TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
        final TableInfo _existingUserEntity = TableInfo.read(db, "UserEntity");
        if (!_infoUserEntity.equals(_existingUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UserEntity(com.dalletec.domain.database.entity.user.UserEntity).\n"
                  + " Expected:\n" + _infoUserEntity + "\n"
                  + " Found:\n" + _existingUserEntity);
        }
        // Reached only when all ten tables matched; the null message is paired with a true result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "be43cc93c2d2fb95419847aa409f5d1c", "951a1c5125bfd90369cf9044cb978ce5");
    // The context is checked here, after the RoomOpenHelper has been built, so a null context
    // throws before any SQLite helper is created but after the delegate exists.
    final Context _context = configuration.context;
    // The name may be null, in which case the SQLite helper opens an in-memory database instead of
    // a file.
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The factory from the configuration decides the concrete helper; this method only passes it
    // the name, context and the RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Deleting every row and then running VACUUM can be slow, so this refuses to run on the main
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // With deferred foreign keys, constraint checks wait until commit. By then every table is
      // empty, so the order of the DELETE statements cannot trip a violation partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting PostureEntity first already cascades into PostureComponentEntity and
      // CustomResultEntity, since foreign keys were enabled in onOpen; the later DELETEs on those
      // tables then find nothing or only orphaned rows.
      _db.execSQL("DELETE FROM `PostureEntity`");
      _db.execSQL("DELETE FROM `PostureComponentEntity`");
      _db.execSQL("DELETE FROM `CustomResultEntity`");
      // Deleting DynamicEntity cascades through the key-value table to the component and analysis
      // tables, so the three DELETEs that follow act on whatever rows had no parent.
      _db.execSQL("DELETE FROM `DynamicEntity`");
      _db.execSQL("DELETE FROM `DynamicComponentsKeyValueEntity`");
      _db.execSQL("DELETE FROM `DynamicComponentEntity`");
      _db.execSQL("DELETE FROM `DynamicAnalysisEntity`");
      _db.execSQL("DELETE FROM `PatientEntity`");
      _db.execSQL("DELETE FROM `SubscriptionEntity`");
      _db.execSQL("DELETE FROM `UserEntity`");
      // Skipped when any DELETE throws; endTransaction then rolls back every deletion made so far.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether or not the transaction committed. The FULL checkpoint copies write-ahead log
      // pages back into the main file before the space is reclaimed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when clearAllTables is called within an
      // outer transaction the rows are still deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table created in createAllTables must be named here, ten in all. A table left out would
    // never signal a change when written to. Both maps are empty because the schema has no views
    // and no shadow tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PostureEntity","PostureComponentEntity","CustomResultEntity","DynamicEntity","DynamicComponentsKeyValueEntity","DynamicComponentEntity","DynamicAnalysisEntity","PatientEntity","SubscriptionEntity","UserEntity");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, meaning none of the ten DAOs declares a type converter that
    // Room must supply.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PostureDao.class, Collections.emptyList());
    _typeConvertersMap.put(DynamicFeatureDao.class, Collections.emptyList());
    _typeConvertersMap.put(DynamicComponentsKeyValueDao.class, Collections.emptyList());
    _typeConvertersMap.put(CustomResultDao.class, Collections.emptyList());
    _typeConvertersMap.put(PostureComponentDao.class, Collections.emptyList());
    _typeConvertersMap.put(DynamicComponentDao.class, Collections.emptyList());
    _typeConvertersMap.put(DynamicAnalysisDao.class, Collections.emptyList());
    _typeConvertersMap.put(PatientDao.class, Collections.emptyList());
    _typeConvertersMap.put(PlansDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The migrations run in list order, each moving the schema up one version: 1 to 2, 2 to 3, 3
    // to 4, 4 to 5 and 5 to 6, ending at the version 6 given to the delegate. Migration2To3 sits
    // in this list next to the generated steps.
    return Arrays.asList(new Migration[]{new AutoMigration_1_2_Impl(), new Migration2To3(),
        new AutoMigration_3_4_Impl(), new AutoMigration_4_5_Impl(), new AutoMigration_5_6_Impl()});
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, so none of these migrations needs an AutoMigrationSpec instance
    // supplied by the caller.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public CustomResultDao customResultDao() {
    // Fast path: once the DAO has been built, later calls return it without taking the lock.
    if (customResultDao != null) {
      return customResultDao;
    } else {
      // Every getter locks on this same database object, so first calls to two different getters
      // from two threads run one after the other.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // unlocked check and acquiring the monitor; without it two instances could be created and
        // one would overwrite the other.
        if(customResultDao == null) {
          customResultDao = new CustomResultDaoImpl(this);
        }
        return customResultDao;
      }
    }
  }

  @Override
  public DynamicAnalysisDao dynamicAnalysisDao() {
    // Same build-once pattern as customResultDao: one unlocked read, then a locked second check
    // before construction.
    if (dynamicAnalysisDao != null) {
      return dynamicAnalysisDao;
    } else {
      synchronized(this) {
        if(dynamicAnalysisDao == null) {
          dynamicAnalysisDao = new DynamicAnalysisDaoImpl(this);
        }
        return dynamicAnalysisDao;
      }
    }
  }

  @Override
  public DynamicComponentDao dynamicComponentDao() {
    // The new DAO receives this database instance, so the cached DAO and the database share one
    // lifetime.
    if (dynamicComponentDao != null) {
      return dynamicComponentDao;
    } else {
      synchronized(this) {
        if(dynamicComponentDao == null) {
          dynamicComponentDao = new DynamicComponentDaoImpl(this);
        }
        return dynamicComponentDao;
      }
    }
  }

  @Override
  public DynamicComponentsKeyValueDao dynamicComponentsKeyValueDao() {
    if (dynamicComponentsKeyValueDao != null) {
      return dynamicComponentsKeyValueDao;
    } else {
      synchronized(this) {
        if(dynamicComponentsKeyValueDao == null) {
          dynamicComponentsKeyValueDao = new DynamicComponentsKeyValueDaoImpl(this);
        }
        return dynamicComponentsKeyValueDao;
      }
    }
  }

  /**
   * The interface type is DynamicFeatureDao, and the instance built is a DynamicEntityDao, which
   * takes this database in its constructor like the other DAOs.
   */
  @Override
  public DynamicFeatureDao dynamicFeatureDao() {
    if (dynamicFeatureDao != null) {
      return dynamicFeatureDao;
    } else {
      synchronized(this) {
        if(dynamicFeatureDao == null) {
          dynamicFeatureDao = new DynamicEntityDao(this);
        }
        return dynamicFeatureDao;
      }
    }
  }

  @Override
  public PatientDao patientDao() {
    // On concurrent first calls, whichever thread enters the monitor first constructs the
    // PatientDaoImpl; the other finds the field set and returns the same object.
    if (patientDao != null) {
      return patientDao;
    } else {
      synchronized(this) {
        if(patientDao == null) {
          patientDao = new PatientDaoImpl(this);
        }
        return patientDao;
      }
    }
  }

  @Override
  public PostureComponentDao postureComponentDao() {
    if (postureComponentDao != null) {
      return postureComponentDao;
    } else {
      synchronized(this) {
        if(postureComponentDao == null) {
          postureComponentDao = new PostureComponentDaoImpl(this);
        }
        return postureComponentDao;
      }
    }
  }

  @Override
  public PostureDao postureDao() {
    // The value returned from inside the synchronized block is read under the lock, so it is the
    // instance that the winning thread stored.
    if (postureDao != null) {
      return postureDao;
    } else {
      synchronized(this) {
        if(postureDao == null) {
          postureDao = new PostureDaoImpl(this);
        }
        return postureDao;
      }
    }
  }

  /**
   * Returns the PlansDao interface, built as an AnalysisDaoImpl on first use and reused for every
   * later call.
   */
  @Override
  public PlansDao analysisDao() {
    if (analysisDao != null) {
      return analysisDao;
    } else {
      synchronized(this) {
        if(analysisDao == null) {
          analysisDao = new AnalysisDaoImpl(this);
        }
        return analysisDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Last of the ten lazily built DAOs; like the others it is never cleared once set, so every
    // caller of this database receives the same UserDaoImpl.
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }
}
