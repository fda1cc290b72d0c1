/*
 * Room migration from schema version 4 to 5 that creates three tables and alters none, so the rows
 * already stored stay as they were.
 */
package migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adds the custom results of a posture, the logged-in user and the subscription tables.
 */
public final class AutoMigration_4_5_Impl extends Migration {
    public AutoMigration_4_5_Impl() {
        super(4, 5);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase database) {
        // Each result points at a posture id and is deleted with it through the cascading foreign
        // key; possible causes and consequences may be null.
        database.execSQL("CREATE TABLE IF NOT EXISTS `CustomResultEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feature_id` TEXT NOT NULL, `result_key` TEXT NOT NULL, `possible_causes` TEXT, `consequences` TEXT, FOREIGN KEY(`feature_id`) REFERENCES `PostureEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by uid; the profile_ columns hold the nested profile, with the acceptance dates
        // nullable and the created and updated dates required, all as integers.
        database.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`uid` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `token` TEXT, `shouldSync` INTEGER NOT NULL, `profile_dateAcceptedTermsOfUse` INTEGER, `profile_dateAcceptedPrivacyPolicy` INTEGER, `profile_dateAcceptedTermsExercises` INTEGER, `profile_dateAcceptedTermsEvent` INTEGER, `profile_dateCreated` INTEGER NOT NULL, `profile_dateUpdated` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // Keyed by the purchase id; flags such as isActive and isPartner are stored as INTEGER
        // columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS `SubscriptionEntity` (`id` TEXT NOT NULL, `sku` TEXT NOT NULL, `tag` TEXT, `purchaseTime` INTEGER NOT NULL, `isAcknowledged` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `userEmail` TEXT, `orderId` TEXT, `shouldSync` INTEGER NOT NULL, `isPartner` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
}
