/*
 * Moves the database schema from version 2 to 3 by rebuilding three tables with SQLite's
 * create-copy-drop-rename pattern. Each table is recreated under a `_new_` name with its new
 * definition, then every row is copied by explicit column name, so column order does not matter.
 * The old table is dropped and the new one is renamed into place. The two tables that carry
 * foreign keys are checked after the rename, and the helper's onPostMigrate runs last, once all
 * three tables are in place.
 */
package com.dalletec.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration2To3 extends Migration {

    /**
     * onPostMigrate is run at the end of migrate, after all three tables have been rebuilt.
     */
    public final AutoMigrationSpec migrationHelper = new PelriVikDB.OnCreateCallback();

    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // DynamicEntity has no foreign keys, so unlike the two later tables it gets no integrity
        // check after the rebuild.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DynamicEntity` (`id` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `patient_id` TEXT NOT NULL, `filename` TEXT NOT NULL, `bodySide` TEXT, `maxRulerProgress` INTEGER NOT NULL, `display_name` TEXT NOT NULL, `date_created` INTEGER NOT NULL, `date_updated` INTEGER NOT NULL, `should_sync` INTEGER NOT NULL, `should_delete` INTEGER NOT NULL, `should_download_file` INTEGER NOT NULL, `container_size_width` REAL NOT NULL, `container_size_height` REAL NOT NULL, PRIMARY KEY(`id`))");
        // Row ids are copied unchanged, so rows in other tables that reference these ids still
        // match after the swap.
        database.execSQL("INSERT INTO `_new_DynamicEntity` (`bodySide`,`date_updated`,`maxRulerProgress`,`date_created`,`display_name`,`container_size_width`,`deleted`,`filename`,`patient_id`,`should_sync`,`id`,`should_delete`,`should_download_file`,`container_size_height`) SELECT `bodySide`,`date_updated`,`maxRulerProgress`,`date_created`,`display_name`,`container_size_width`,`deleted`,`filename`,`patient_id`,`should_sync`,`id`,`should_delete`,`should_download_file`,`container_size_height` FROM `DynamicEntity`");
        // The old table must be dropped before the rename, because the rename would clash with the
        // existing name.
        database.execSQL("DROP TABLE `DynamicEntity`");
        database.execSQL("ALTER TABLE `_new_DynamicEntity` RENAME TO `DynamicEntity`");

        // Copying the autoincrement id explicitly keeps every existing id, so component rows stay
        // linked to their parents.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DynamicComponentEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `component_key_value_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `color_int` INTEGER, `maps_metadata` TEXT, `name` TEXT, `points_info` TEXT NOT NULL, FOREIGN KEY(`component_key_value_id`) REFERENCES `DynamicComponentsKeyValueEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("INSERT INTO `_new_DynamicComponentEntity` (`color_int`,`name`,`id`,`type`,`component_key_value_id`,`maps_metadata`,`points_info`) SELECT `color_int`,`name`,`id`,`type`,`component_key_value_id`,`maps_metadata`,`points_info` FROM `DynamicComponentEntity`");
        database.execSQL("DROP TABLE `DynamicComponentEntity`");
        database.execSQL("ALTER TABLE `_new_DynamicComponentEntity` RENAME TO `DynamicComponentEntity`");
        // This runs a foreign-key check on the renamed table and fails the migration if any row's
        // component_key_value_id has no matching parent row.
        DBUtil.foreignKeyCheck(database, "DynamicComponentEntity");

        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_PostureComponentEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feature_id` TEXT NOT NULL, `type` TEXT NOT NULL, `color_int` INTEGER, `maps_metadata` TEXT, `name` TEXT, `points_info` TEXT NOT NULL, FOREIGN KEY(`feature_id`) REFERENCES `PostureEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("INSERT INTO `_new_PostureComponentEntity` (`feature_id`,`color_int`,`name`,`id`,`type`,`maps_metadata`,`points_info`) SELECT `feature_id`,`color_int`,`name`,`id`,`type`,`maps_metadata`,`points_info` FROM `PostureComponentEntity`");
        database.execSQL("DROP TABLE `PostureComponentEntity`");
        database.execSQL("ALTER TABLE `_new_PostureComponentEntity` RENAME TO `PostureComponentEntity`");
        // This applies the same integrity check, so each feature_id must match an existing
        // PostureEntity id.
        DBUtil.foreignKeyCheck(database, "PostureComponentEntity");

        migrationHelper.onPostMigrate(database);
    }
}
