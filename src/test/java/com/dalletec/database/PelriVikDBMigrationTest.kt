/*
 * Builds a version-1 database file by hand with raw SQLite, puts one row in each table and stamps
 * the file as version 1. It then opens the same file name through Room, so Room migrates it
 * instead of creating a new schema. The assertions read the rows back through the DAOs, check the
 * values that columns absent from version 1 take, and finally check the stored version. The raw
 * connection must be closed by use before Room opens the file. Both opens must use the same name,
 * or Room would build a fresh, empty database with nothing to migrate.
 */
package com.dalletec.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The test doesn't start App: a plain Application hosts the database, built as App builds it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PelriVikDBMigrationTest {

    /** The version-1 tables: what the auto-migrations and Migration2To3 start from. */
    private val version1 = listOf(
        "CREATE TABLE `PostureEntity` (`id` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `feature_type` TEXT NOT NULL, `patient_id` TEXT NOT NULL, `points_id_selected` TEXT, `points_info` TEXT NOT NULL, `filename` TEXT NOT NULL, `display_name` TEXT NOT NULL, `observations` TEXT, `date_created` INTEGER NOT NULL, `date_updated` INTEGER NOT NULL, `should_sync` INTEGER NOT NULL, `should_delete` INTEGER NOT NULL, `should_download_file` INTEGER NOT NULL, `container_size_width` REAL NOT NULL, `container_size_height` REAL NOT NULL, `camera_metadata_pitch_angle` REAL, `camera_metadata_alignment_mechanism_on` INTEGER NOT NULL, `foot_metadataleft_feet_angle` REAL, `foot_metadataright_feet_angle` REAL, `segment_measure_centimeters_per_pixel` REAL, `segment_measure_first_point_x` REAL, `segment_measure_first_point_y` REAL, `segment_measure_second_point_x` REAL, `segment_measure_second_point_y` REAL, PRIMARY KEY(`id`))",
        "CREATE TABLE `PostureComponentEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feature_id` TEXT NOT NULL, `type` TEXT NOT NULL, `color_int` INTEGER, `maps_metadata` TEXT, `name` TEXT, `points_info` TEXT NOT NULL)",
        "CREATE TABLE `DynamicEntity` (`id` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `patient_id` TEXT NOT NULL, `filename` TEXT NOT NULL, `display_name` TEXT NOT NULL, `date_created` INTEGER NOT NULL, `date_updated` INTEGER NOT NULL, `should_sync` INTEGER NOT NULL, `should_delete` INTEGER NOT NULL, `should_download_file` INTEGER NOT NULL, `container_size_width` REAL NOT NULL, `container_size_height` REAL NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE `DynamicComponentsKeyValueEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feature_id` TEXT NOT NULL, `position` INTEGER NOT NULL, FOREIGN KEY(`feature_id`) REFERENCES `DynamicEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE TABLE `DynamicComponentEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `component_key_value_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `color_int` INTEGER, `maps_metadata` TEXT, `name` TEXT, `points_info` TEXT NOT NULL)",
        "CREATE TABLE `PatientEntity` (`id` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `name` TEXT NOT NULL, `email` TEXT, `face_filename` TEXT NOT NULL, `date_created` INTEGER NOT NULL, `date_updated` INTEGER NOT NULL, `should_sync` INTEGER NOT NULL, `should_delete` INTEGER NOT NULL, `should_download_face_file` INTEGER NOT NULL, `profile_workplace` TEXT, `profile_phone_number` TEXT, `profile_gender` TEXT, `profile_address` TEXT, `profile_stature` REAL, `profile_dateOfBirth` INTEGER, `profile_additionalInformation` TEXT, PRIMARY KEY(`id`))",
    )

    /**
     * Bound as a parameter through the ? in three inserts rather than inlined, so its quotes need
     * no SQL escaping. The same value fills every NOT NULL points_info column.
     */
    private val points = """{"allPoints":[{"id":"a","x":1.0,"y":2.0}]}"""

    @Test
    fun version1DatabaseMigratesTo6KeepingItsRows() {
        val context = RuntimeEnvironment.getApplication()
        // getDatabasePath only returns a path, and the databases directory may not exist yet in a
        // fresh Robolectric sandbox, so mkdirs runs first. use closes the connection when the
        // block ends.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("pelrivik_database").apply { parentFile!!.mkdirs() }, null).use { old ->
            version1.forEach(old::execSQL)
            // The values are positional and follow the CREATE TABLE column order. 'pa' is the id
            // that the posture and dynamic rows point at, and 'MALE' lands in profile_gender.
            old.execSQL("INSERT INTO PatientEntity VALUES ('pa', 0, 'Ana', NULL, 'pa.jpg', 1, 1, 0, 0, 0, NULL, NULL, 'MALE', NULL, NULL, NULL, NULL)")
            // patient_id 'pa' links this posture to the patient. 10 and 20 fill
            // container_size_width and container_size_height, and the 1 sets
            // camera_metadata_alignment_mechanism_on.
            old.execSQL("INSERT INTO PostureEntity VALUES ('p1', 0, 'LEFT_SIDE_VIEW', 'pa', NULL, ?, 'p1.jpg', 'front', NULL, 1, 1, 0, 0, 0, 10, 20, NULL, 1, NULL, NULL, NULL, NULL, NULL, NULL, NULL)", arrayOf(points))
            // feature_id 'p1' ties this component to the posture, which is how findById("p1")
            // later returns it as the posture's single component.
            old.execSQL("INSERT INTO PostureComponentEntity VALUES (1, 'p1', 'ANGLE', NULL, NULL, 'knee', ?)", arrayOf(points))
            old.execSQL("INSERT INTO DynamicEntity VALUES ('d1', 0, 'pa', 'd1.mp4', 'squat', 1, 1, 0, 0, 0, 10, 20)")
            // Key-value row 1 belongs to dynamic 'd1' at position 7. The component row below
            // points at it through component_key_value_id 1.
            old.execSQL("INSERT INTO DynamicComponentsKeyValueEntity VALUES (1, 'd1', 7)")
            old.execSQL("INSERT INTO DynamicComponentEntity VALUES (1, 1, 'LINE', NULL, NULL, 'line', ?)", arrayOf(points))
            // Setting the version to 1 is what makes Room run its migrations from version 1 on
            // this file.
            old.version = 1
        }

        // The same name as the raw file, so Room opens that file and migrates it on first access.
        val db = Room.databaseBuilder(context, PelriVikDB::class.java, "pelrivik_database").build()
        // The first DAO call opens the database and so triggers the migrations, all inside
        // runBlocking on Dispatchers.IO.
        runBlocking(Dispatchers.IO) {
            assertEquals("Ana", db.patientDao().findById("pa")!!.patientName)
            assertEquals("knee", db.postureDao().findById("p1")!!.components.single().name)
            val dynamic = db.dynamicFeatureDao().findById("d1")!!
            // Columns absent from version 1 must read back as 0 and null on a row that existed
            // before the migrations.
            assertEquals(0, dynamic.entity.maxRulerProgress)
            assertNull(dynamic.entity.bodySide)
            assertEquals("line", dynamic.positions.single().components.single().name)
            // The user table has no row after migrating, so getUser returns null.
            assertNull(db.userDao().getUser())
        }
        // Read after the queries, when the migrations have run: the file must now be at version 6.
        assertEquals(6, db.openHelper.readableDatabase.version)
        db.close()
    }
}
