/*
 * Room migration from schema version 3 to 4 that only creates a new table and leaves the existing
 * ones unchanged.
 */
package migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adds the analysis states saved at each position of a dynamic analysis.
 */
public final class AutoMigration_3_4_Impl extends Migration {
    public AutoMigration_3_4_Impl() {
        super(3, 4);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase database) {
        // ON DELETE CASCADE removes a state row when its key-value row is deleted, and IF NOT
        // EXISTS lets the statement run when the table is already there.
        database.execSQL("CREATE TABLE IF NOT EXISTS `DynamicAnalysisEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `analysis_key_value_id` INTEGER NOT NULL, `maps_metadata` TEXT NOT NULL, FOREIGN KEY(`analysis_key_value_id`) REFERENCES `DynamicComponentsKeyValueEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }
}
