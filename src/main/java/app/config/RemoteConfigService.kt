/*
 * fetch is the only suspending member and reports success or failure through Result2; the rest
 * read flags, nullable Long dates, a nullable threshold and text without suspending.
 */
package app.config

import app.error.Result2

/**
 * Flags and values the app reads from the remote config.
 */
interface RemoteConfigService {
    suspend fun fetch(): Result2<Boolean>

    fun isPrivacyPolicyEnabled(): Boolean

    fun promptBuildThreshold(): Int?

    fun isVerifyEnabled(): Boolean

    fun getPrivacyPolicyUpdateDate(): Long?

    fun getCurrentMessage(): String

    val email: String

    fun isTermsAndConditionsEnabled(): Boolean

    fun getTermsOfUseUpdateDate(): Long?
}
