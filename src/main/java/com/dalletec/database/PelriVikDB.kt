/*
 * Declares the app's Room database as an abstract class whose abstract DAO accessors Room
 * implements. The companion's INSTANCE field holds a shared database instance. @Volatile makes a
 * write to it visible to other threads, and @JvmField exposes it to Java as a plain static field.
 */
package com.dalletec.database

import androidx.room.RoomDatabase
import app.dynamic.dao.DynamicAnalysisDao
import app.dynamic.dao.DynamicComponentDao
import app.dynamic.dao.DynamicComponentsKeyValueDao
import app.dynamic.dao.DynamicFeatureDao
import plans.PlansDao
import migration.MigrationSpec
import app.patient.dao.PatientDao
import app.posture.db.CustomResultDao
import app.posture.db.PostureComponentDao
import app.posture.db.PostureDao
import data.user.UserDao

abstract class PelriVikDB : RoomDatabase() {
    abstract fun customResultDao(): CustomResultDao
    abstract fun dynamicAnalysisDao(): DynamicAnalysisDao
    abstract fun dynamicComponentDao(): DynamicComponentDao
    abstract fun dynamicComponentsKeyValueDao(): DynamicComponentsKeyValueDao
    abstract fun dynamicFeatureDao(): DynamicFeatureDao
    abstract fun patientDao(): PatientDao
    abstract fun postureComponentDao(): PostureComponentDao
    abstract fun postureDao(): PostureDao
    abstract fun analysisDao(): PlansDao
    abstract fun userDao(): UserDao

    class OnCreateCallback : MigrationSpec

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: PelriVikDB? = null
    }
}
