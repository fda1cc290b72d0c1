/*
 * Declares the app's persisted preferences: per-feature posture configs and feature flags, drawing
 * configs, cloud sync switches, logo paths, counters and one-off flags, plus generic keyed reads
 * and writes. Several methods pair up as the read and the write of one value, such as
 * getGridConfig with saveGridConfig.
 */
package com.dalletec.business.service

import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.model.permissions.Permissions
import com.dalletec.domain.posture.DotSettings
import com.dalletec.domain.posture.PostureConfig
import com.dalletec.domain.posture.PostureFeatureId
import org.joda.time.DateTime

/**
 * The app's stored settings, flags and counters.
 */
interface PreferencesService {
    /**
     * After clear(), isLoggedOut() is no longer held false; save() must run again to clear the
     * logout flag.
     */
    fun clear()

    fun markWhatsNewSeen()

    fun shouldShowWhatsNew(): Boolean

    fun getViewCount(): Int

    fun registerView()

    fun setShouldShowRateDialog(value: Boolean)

    fun hasInfoModalServiceView(): Boolean

    fun setHelpWithCameraPositionEnabled(value: Boolean)

    /**
     * Read and written per featureId; setPostureConfig pairs with this getter under the same id.
     */
    fun getPostureConfig(featureId: PostureFeatureId): PostureConfig

    fun setPostureConfig(featureId: PostureFeatureId, config: PostureConfig)

    fun getDotSettings(): DotSettings

    fun setDotSettings(settings: DotSettings)

    fun isLoggedOut(): Boolean

    /**
     * Clears the logout flag, so isLoggedOut() reads false until clear().
     */
    fun save()

    /**
     * Accepts a null results map, while getFeatureFlags always returns a non-null map for the id.
     */
    fun saveFeatureFlags(postureFeatureId: PostureFeatureId, results: Map<String, Boolean>?)

    fun getFeatureFlags(postureFeatureId: PostureFeatureId): Map<String, Boolean>

    fun promptsSeenCount(): Int

    fun previouslyClicked()

    fun getPermissions(): List<Permissions>

    fun savePermissions(permissions: List<Permissions>)

    fun getGridConfig(): GridConfig

    fun getDefaultScreen(): SizeF

    fun saveGridConfig(config: GridConfig)

    fun saveScreenSize(config: SizeF)

    fun getVerticalLineConfig(): VerticalLineConfig

    fun saveVerticalLineConfig(config: VerticalLineConfig)

    var isFilesMigrated: Boolean

    /**
     * Set until every local dynamic model has been uploaded once.
     */
    var isUploadPending: Boolean

    fun getLogoPath(): String?

    fun saveLogoPath(imagePath: String?)

    var userLogoPath: String?

    fun get(optionId: String, defaultValue: Boolean): Boolean

    fun putInt(default: String, value: Int)

    fun getInt(default: String): Int

    /**
     * Takes the same String parameter as putInt and getInt and returns an Int to the caller.
     */
    fun decrementExperienceCounter(default: String): Int

    fun isSyncPosturesWithCloudEnabled(): Boolean

    /**
     * Set apart from the dynamics switch; turning off only one of the two leaves isSyncPaused()
     * false.
     */
    fun setSyncPosturesWithCloudEnabled(value: Boolean)

    fun isHelpWithCameraPositionEnabled(): Boolean

    fun isSyncDynamicsWithCloudEnabled(): Boolean

    /**
     * True while both postures and dynamic models are kept off the cloud.
     */
    fun isSyncPaused(): Boolean

    fun setSyncDynamicsWithCloudEnabled(value: Boolean)

    fun isFirstTimeOnPatientsScreen(): Boolean

    fun setFirstTimeOnPatientsScreen(value: Boolean)

    fun consumeFirstAngleModelDisabled(): Boolean

    fun isDynamicReSync(): Boolean

    fun setFirstSyncDone(value: Boolean)

    fun getBoolean(key: String): Boolean

    fun setOnBoardingShown(key: String)

    fun hasKey(key: String): Boolean

    fun remove(key: String)

    fun getProgress(): Int

    fun saveProgress(progress: Int)

    /**
     * Returns a Joda DateTime, while saveCloudDataSyncTime takes a plain Long millis value.
     */
    fun readLastDataCloudSync(): DateTime

    fun saveCloudDataSyncTime(millis: Long)

    /**
     * A plain Int colour that pairs with setPdfBaseColor; toHexColor in the PDF extensions turns
     * such an Int into hex text.
     */
    fun getPdfBaseColor(): Int

    fun setPdfBaseColor(color: Int)
}
