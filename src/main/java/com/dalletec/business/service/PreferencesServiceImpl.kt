/*
 * Stores the app's settings and small pieces of state in one private SharedPreferences file, with
 * typed getters and setters over fixed keys. Object settings such as posture, dot, grid,
 * vertical-line, screen-size, permission and selected-result data are saved as JSON through toJson
 * and read back with Gson. When a key is absent, these readers return a default-constructed object
 * or an empty collection. String writes go through putStringOrRemove, so a null value deletes the
 * key rather than storing it. Writes use the ktx edit block, which applies them asynchronously,
 * and clear() wipes every key, flags and counters included.
 */
package com.dalletec.business.service

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.google.common.reflect.TypeToken
import com.dalletec.domain.commons.extensions.toJson
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.SelectedResults
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.model.permissions.Permissions
import com.dalletec.domain.posture.DotSettings
import com.dalletec.domain.posture.PostureConfig
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.posture.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone


class PreferencesServiceImpl(private val context: Context) : PreferencesService {

    /**
     * Every key below shares this one file, so a key written through the generic get, getBoolean,
     * putInt or remove methods can collide with a named setting.
     */
    private val preferences = context.getSharedPreferences("PelriVikPreferences", Context.MODE_PRIVATE)
    /**
     * One Gson instance serves every reader here except getDotSettings, which builds its own.
     */
    private val gson = Gson()

    /**
     * apply() removes every key at once and writes to disk in the background, so all readers fall
     * back to their defaults afterwards.
     */
    override fun clear() {
        preferences.edit().clear().apply()
    }

    override fun markWhatsNewSeen() {
        preferences.edit {
            putBoolean("WHATS_NEW_V4", false)
        }
    }

    /**
     * The flag defaults to true, so the prompt shows until markWhatsNewSeen stores false.
     */
    override fun shouldShowWhatsNew(): Boolean = preferences.getBoolean("WHATS_NEW_V4", true)

    override fun getViewCount(): Int = preferences.getInt("RATE_DIALOG", 0)

    /**
     * For example, an APP_UPDATE_COUNTER of 3 stores 4 under RATE_DIALOG, which getViewCount then
     * returns.
     */
    override fun registerView() {
        // Based on the app update counter, not on the stored rate dialog value
        putInt("RATE_DIALOG", (promptsSeenCount() + 1))
    }

    override fun setShouldShowRateDialog(value: Boolean) {
        preferences.edit {
            putBoolean("SHOULD_SHOW_RATE_DIALOG_V2", value)
        }
    }

    /**
     * Reads the same key that setShouldShowRateDialog writes, and defaults to true when that
     * setter has never run.
     */
    override fun hasInfoModalServiceView(): Boolean {
        return preferences.getBoolean("SHOULD_SHOW_RATE_DIALOG_V2", true)
    }

    override fun setHelpWithCameraPositionEnabled(value: Boolean) {
        preferences.edit {
            putBoolean("HELP_USER_WITH_CAMERA", value)
        }
    }

    override fun getPostureConfig(featureId: PostureFeatureId): PostureConfig {
        // The key is built from the enum name, so each feature keeps its own config under
        // "<name>_POSTURE_VIEW".
        val json = preferences.getString("${featureId.name}_POSTURE_VIEW", null)
        if (json != null) {
            // A missing key, or JSON that parses to null, falls through to a default
            // PostureConfig; malformed JSON is not caught here.
            gson.fromJson(json, PostureConfig::class.java)?.let {
                return it
            }
        }
        return PostureConfig()
    }

    override fun setPostureConfig(featureId: PostureFeatureId, config: PostureConfig) {
        putStringOrRemove("${featureId.name}_POSTURE_VIEW", toJson(config))
    }

    override fun getDotSettings(): DotSettings {
        // An absent key becomes an empty string instead of null, so parsing always runs and the
        // catch below handles any failure.
        val json = preferences.getString("DOT_SETTINGS_V2", "") ?: ""
        val settings = try {
            GsonBuilder().serializeNulls().create().fromJson(json, DotSettings::class.java)
        } catch (e: Exception) {
            null
        }
        // A parse exception and a null parse result both end here as a default DotSettings().
        return settings ?: DotSettings()
    }

    override fun setDotSettings(settings: DotSettings) {
        putStringOrRemove("DOT_SETTINGS_V2", toJson(settings))
    }

    override fun isLoggedOut(): Boolean {
        // A missing key counts as true, so a fresh install or a cleared store reports a forced
        // logout until save() runs.
        return preferences.getBoolean("FORCE_LOGOUT", true)
    }

    override fun save() {
        // This is the only write that clears the forced-logout flag; clear() brings the flag back
        // to its default.
        preferences.edit { putBoolean("FORCE_LOGOUT", false) }
    }

    override fun saveFeatureFlags(postureFeatureId: PostureFeatureId, results: Map<String, Boolean>?) {
        // The map is wrapped in SelectedResults, so a null map is still stored as a wrapper object
        // and not removed.
        putStringOrRemove("SELECTED_RESULT_${postureFeatureId.name}", toJson(SelectedResults(results)))
    }

    override fun getFeatureFlags(postureFeatureId: PostureFeatureId): Map<String, Boolean> {
        val json = preferences.getString("SELECTED_RESULT_${postureFeatureId.name}", null)
        if (json != null) {
            // Returns the stored map only when resultsMap is non-null; otherwise the method falls
            // through to an empty map.
            gson.fromJson(json, SelectedResults::class.java).resultsMap?.let {
                return it
            }
        }
        return emptyMap()
    }

    override fun promptsSeenCount(): Int {
        return preferences.getInt("APP_UPDATE_COUNTER", 0)
    }

    override fun previouslyClicked() {
        // This is a read followed by a write, so two calls that run at the same time can both read
        // the same value and lose one increment.
        putInt("APP_UPDATE_COUNTER", (promptsSeenCount() + 1))
    }

    override fun getPermissions(): List<Permissions> {
        val json = preferences.getString("PERMISSIONS", null)
        // The anonymous TypeToken subclass captures the generic type ArrayList<Permissions>, so
        // Gson builds Permissions elements and not untyped maps.
        val listType = object : TypeToken<ArrayList<Permissions>>() {}.type
        val permissions: List<Permissions>? = if (json != null) gson.fromJson(json, listType) else null
        return permissions ?: emptyList()
    }

    override fun savePermissions(permissions: List<Permissions>) {
        putStringOrRemove("PERMISSIONS", toJson(permissions))
    }

    override fun getGridConfig(): GridConfig {
        val json = preferences.getString("DEFAULT_GRID_CONFIG_V6", null)
        if (json != null) {
            gson.fromJson(json, GridConfig::class.java)?.let {
                return it
            }
        }
        return GridConfig()
    }

    override fun getDefaultScreen(): SizeF {
        val json = preferences.getString("DEFAULT_SCREEN", null)
        // A missing key or a null parse gives a default SizeF().
        return (if (json != null) gson.fromJson(json, SizeF::class.java) else null) ?: SizeF()
    }

    override fun saveGridConfig(config: GridConfig) {
        putStringOrRemove("DEFAULT_GRID_CONFIG_V6", toJson(config))
    }

    override fun saveScreenSize(config: SizeF) {
        putStringOrRemove("DEFAULT_SCREEN", toJson(config))
    }

    override fun getVerticalLineConfig(): VerticalLineConfig {
        val json = preferences.getString("DEFAULT_VERTICAL_LINE_CONFIG_V2", null)
        if (json != null) {
            gson.fromJson(json, VerticalLineConfig::class.java)?.let {
                return it
            }
        }
        return VerticalLineConfig()
    }

    override fun saveVerticalLineConfig(config: VerticalLineConfig) {
        putStringOrRemove("DEFAULT_VERTICAL_LINE_CONFIG_V2", toJson(config))
    }

    /**
     * Defaults to false, so migration counts as not done until the setter stores true.
     */
    override var isFilesMigrated: Boolean
        get() = preferences.getBoolean("WAS_MIGRATED_V3", false)
        set(imported) {
            preferences.edit { putBoolean("WAS_MIGRATED_V3", imported) }
        }

    /**
     * Defaults to true, so a fresh store reports an upload as pending.
     */
    override var isUploadPending: Boolean
        get() = preferences.getBoolean("DYNAMIC_UPLOAD_PENDING", true)
        set(value) {
            preferences.edit { putBoolean("DYNAMIC_UPLOAD_PENDING", value) }
        }

    override fun getLogoPath(): String? {
        return preferences.getString("USER_LOGO_IMAGE_PATH", null)
    }

    /**
     * This key is separate from the one behind userLogoPath; passing null removes it.
     */
    override fun saveLogoPath(imagePath: String?) {
        putStringOrRemove("USER_LOGO_IMAGE_PATH", imagePath)
    }

    override var userLogoPath: String?
        get() = preferences.getString("USER_LOGO_IMAGE_PATH_FROM_SHARE", null)
        set(imagePath) {
            putStringOrRemove("USER_LOGO_IMAGE_PATH_FROM_SHARE", imagePath)
        }

    override fun get(optionId: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(optionId, defaultValue)
    }

    /**
     * The parameter named default is the preference key, not a fallback value.
     */
    override fun putInt(default: String, value: Int) {
        preferences.edit { putInt(default, value) }
    }

    override fun getInt(default: String): Int {
        // A missing key reads as 5.
        return preferences.getInt(default, 5)
    }

    /**
     * Storage never drops below 0, but the result can be -1. For a missing key, 5 becomes 4, which
     * is stored and returned. For a stored 0, the method returns -1 and leaves the 0 in place.
     */
    override fun decrementExperienceCounter(default: String): Int {
        val newValue = getInt(default) - 1
        if (newValue >= 0) {
            putInt(default, newValue)
        }
        return newValue
    }

    override fun isSyncPosturesWithCloudEnabled(): Boolean {
        return preferences.getBoolean("SYNC_POSTURES_WITH_CLOUD", true)
    }

    override fun setSyncPosturesWithCloudEnabled(value: Boolean) {
        preferences.edit {
            putBoolean("SYNC_POSTURES_WITH_CLOUD", value)
        }
    }

    override fun isHelpWithCameraPositionEnabled(): Boolean {
        return preferences.getBoolean("HELP_USER_WITH_CAMERA", true)
    }

    override fun isSyncDynamicsWithCloudEnabled(): Boolean {
        return preferences.getBoolean("SYNC_DYNAMICS_WITH_CLOUD_V2", true)
    }

    /**
     * Sync counts as paused only when both posture and dynamic sync are off; one enabled channel
     * keeps it running.
     */
    override fun isSyncPaused(): Boolean =
        !isSyncPosturesWithCloudEnabled() && !isSyncDynamicsWithCloudEnabled()

    override fun setSyncDynamicsWithCloudEnabled(value: Boolean) {
        preferences.edit {
            putBoolean("SYNC_DYNAMICS_WITH_CLOUD_V2", value)
        }
    }

    override fun isFirstTimeOnPatientsScreen(): Boolean {
        return preferences.getBoolean("FIRST_TIME_ON_PATIENTS_SCREEN", true)
    }

    override fun setFirstTimeOnPatientsScreen(value: Boolean) {
        preferences.edit {
            putBoolean("FIRST_TIME_ON_PATIENTS_SCREEN", value)
        }
    }

    /**
     * Returns true on the first call after install or clear() and false afterwards, because the
     * flag is stored as false whatever it was.
     */
    override fun consumeFirstAngleModelDisabled(): Boolean {
        val current = preferences.getBoolean("FIRST_ANGLE_MODEL_DISABLED", true)
        preferences.edit { putBoolean("FIRST_ANGLE_MODEL_DISABLED", false) }
        return current
    }

    override fun isDynamicReSync(): Boolean {
        return preferences.getBoolean("DYNAMIC_RE_SYNC", true)
    }

    override fun setFirstSyncDone(value: Boolean) {
        // setFirstSyncDone and isDynamicReSync share this key, so storing false makes
        // isDynamicReSync return false.
        preferences.edit { putBoolean("DYNAMIC_RE_SYNC", value) }
    }

    /**
     * Unknown keys count as enabled; setOnBoardingShown() switches one off until clear().
     */
    override fun getBoolean(key: String): Boolean {
        return preferences.getBoolean(key, true)
    }

    override fun setOnBoardingShown(key: String) {
        // Stores false under the caller's key, which getBoolean then reads back as not enabled.
        preferences.edit { putBoolean(key, false) }
    }

    /**
     * contains() tells a key stored with its default value apart from a key that is absent, which
     * the getters with defaults cannot do.
     */
    override fun hasKey(key: String): Boolean = preferences.contains(key)

    override fun remove(key: String) {
        preferences.edit { remove(key) }
    }

    /**
     * Progress reads as 0 until saveProgress runs, and again after clear().
     */
    override fun getProgress(): Int = preferences.getInt("PDF_PROGRESS", 0)

    override fun saveProgress(progress: Int) {
        preferences.edit { putInt("PDF_PROGRESS", progress) }
    }

    /**
     * Never synced reads as the epoch, so the first check asks for every change.
     */
    override fun readLastDataCloudSync(): DateTime =
        DateTime(preferences.getLong("LAST_DATA_CLOUD_SYNC", 0L), DateTimeZone.UTC)

    override fun saveCloudDataSyncTime(millis: Long) {
        // Expects epoch milliseconds, which readLastDataCloudSync turns back into a UTC DateTime.
        preferences.edit { putLong("LAST_DATA_CLOUD_SYNC", millis) }
    }

    /**
     * A null value deletes the key, so readers fall back to their own defaults instead of finding
     * a stored null.
     */
    fun putStringOrRemove(key: String, value: String?) {
        value?.let {
            preferences.edit { putString(key, it) }
        } ?: run {
            preferences.edit { remove(key) }
        }
    }

    override fun getPdfBaseColor(): Int =
        preferences.getInt("PDF_BASE_COLOR", 0).takeIf { it != 0 }
            ?: ContextCompat.getColor(context, R.color.colorPrimary)

    /**
     * This is an expression body over edit, so it returns Unit and the write is applied
     * asynchronously.
     */
    override fun setPdfBaseColor(color: Int) =
        preferences.edit { putInt("PDF_BASE_COLOR", color) }
}
