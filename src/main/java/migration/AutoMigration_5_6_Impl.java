/*
 * Room migration from schema version 5 to 6 that adds one column.
 */
package migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adds the plan period; stored subscriptions become monthly.
 */
public final class AutoMigration_5_6_Impl extends Migration {
    public AutoMigration_5_6_Impl() {
        super(5, 6);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase database) {
        // SQLite requires a default when it adds a NOT NULL column, so every existing row gets
        // 'monthly'.
        database.execSQL("ALTER TABLE `SubscriptionEntity` ADD COLUMN `period` TEXT NOT NULL DEFAULT 'monthly'");
    }
}
