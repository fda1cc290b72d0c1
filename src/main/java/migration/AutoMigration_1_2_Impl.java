/*
 * Room migration from schema version 1 to 2, run when a database stored at version 1 is opened.
 */
package migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adds the body side and the ruler position of a dynamic analysis. maxRulerProgress takes 0 on the
 * stored rows; the 2 to 3 step drops that default again.
 */
public final class AutoMigration_1_2_Impl extends Migration {
    public AutoMigration_1_2_Impl() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `DynamicEntity` ADD COLUMN `bodySide` TEXT DEFAULT NULL");
        // A NOT NULL column needs a default for the rows already stored, so each existing row gets
        // 0.
        database.execSQL("ALTER TABLE `DynamicEntity` ADD COLUMN `maxRulerProgress` INTEGER NOT NULL DEFAULT 0");
    }
}
