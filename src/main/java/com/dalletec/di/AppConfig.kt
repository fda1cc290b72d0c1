/*
 * Hands fixed settings to code that needs an EnvironmentConfig: constructor values come back
 * unchanged, while the debug flag is read from the networking module's BuildConfig instead of
 * being passed in.
 */
package com.dalletec.di

import com.dalletec.networking.BuildConfig
import config.EnvironmentConfig

/**
 * The app's EnvironmentConfig; backendHost is the base URL of the REST API.
 */
class AppConfig(
    private val appVersionName: String,
    private val appVersionCode: Int,
    val cloudFirestoreUrl: String,
    private val backendHost: String,
    val useSkeletalFramework: Boolean,
) : EnvironmentConfig {
    override fun baseUrl(): String = backendHost

    override fun isDebug(): Boolean = BuildConfig.DEBUG

    override fun versionName(): String = appVersionName

    override fun versionCode(): Int = appVersionCode
}
