package migration

import androidx.room.migration.AutoMigrationSpec

/**
 * The spec the database's migrations run after their steps; it adds nothing to AutoMigrationSpec.
 */
interface MigrationSpec : AutoMigrationSpec
