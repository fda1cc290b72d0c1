/*
 * Answers the app's remote-config questions by reading flags and string values from a
 * RemoteConfigSource under fixed keys held in the companion object. fetch hands off to the
 * source's fetchFeatureFlag and returns its Result2 unchanged. Every other member reads the source
 * again on each call and keeps no state of its own. Numeric values are parsed from strings, so a
 * missing or non-numeric value gives null rather than throwing.
 */
package app.config

import app.error.Result2
import com.dalletec.networking.remoteconfig.RemoteConfigSource

class RemoteConfigSettings(
    val remoteConfig: RemoteConfigSource
) : RemoteConfigService {

    override suspend fun fetch(): Result2<Boolean> = remoteConfig.fetchFeatureFlag()

    override fun isPrivacyPolicyEnabled() =
        remoteConfig.isRemoteFlagEnabled(RemoteConfigSettings.PRIVACY_POLICY)

    /**
     * An empty or non-integer remote value yields null through toIntOrNull; "412" yields 412.
     */
    override fun promptBuildThreshold(): Int? =
        remoteConfig.getRemoteConfigValue(RemoteConfigSettings.LAST_APP_VERSION).toIntOrNull()

    override fun isVerifyEnabled() =
        remoteConfig.isRemoteFlagEnabled(RemoteConfigSettings.ENABLE_VERIFY_CLOUD)

    // Remote value is in seconds; returned in milliseconds
    override fun getPrivacyPolicyUpdateDate(): Long? =
        remoteConfig.getRemoteConfigValue(RemoteConfigSettings.LAST_PRIVACY_UPDATE).toLongOrNull()
            ?.times(1000)

    /**
     * Returns the raw string stored under the EBOOK_URL key, with no parsing or null check.
     */
    override fun getCurrentMessage(): String =
        remoteConfig.getRemoteConfigValue(RemoteConfigSettings.EBOOK_URL)

    /**
     * The getter caches nothing and reads the source on every access.
     */
    override val email: String
        get() = remoteConfig.getRemoteConfigValue(RemoteConfigSettings.PELRIVIK_EMAIL_ADDRESS)

    override fun isTermsAndConditionsEnabled(): Boolean =
        remoteConfig.isRemoteFlagEnabled(RemoteConfigSettings.TERMS_OF_USE)

    // Remote value is in seconds; returned in milliseconds
    override fun getTermsOfUseUpdateDate(): Long? =
        remoteConfig.getRemoteConfigValue(RemoteConfigSettings.LAST_TERMS_UPDATE).toLongOrNull()
            ?.times(1000)

    /**
     * Flag keys are looked up through isRemoteFlagEnabled and the others through
     * getRemoteConfigValue; a date such as 1700000000 seconds becomes 1700000000000 milliseconds.
     */
    companion object {
        private const val PRIVACY_POLICY = "SHOW_PRIVACY_AND_POLICY"
        private const val ENABLE_VERIFY_CLOUD = "ENABLE_VERIFY_CLOUD"
        private const val TERMS_OF_USE = "SHOW_TERMS_OF_USE"

        private const val LAST_APP_VERSION = "last_version_code"
        private const val LAST_PRIVACY_UPDATE = "LAST_PRIVACY_AND_POLICY_UPDATE"
        private const val LAST_TERMS_UPDATE = "LAST_TERMS_UPDATE"
        private const val EBOOK_URL = "EBOOK_URL"
        private const val PELRIVIK_EMAIL_ADDRESS = "PELRIVIK_EMAIL"
    }
}
