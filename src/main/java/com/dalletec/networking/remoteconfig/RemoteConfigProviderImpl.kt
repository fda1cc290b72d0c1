/*
 * Exposes Firebase Remote Config to the app as synchronous reads of flags and strings plus a
 * suspend call that refreshes them. The getters read only what is currently activated, falling
 * back to defaults, so values read before fetchFeatureFlag succeeds come from defaults or an
 * earlier activation. fetchFeatureFlag applies fetch settings, starts fetchAndActivate and
 * suspends on the IO dispatcher until the task's listeners resume it with Success or Failure.
 */
package com.dalletec.networking.remoteconfig

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.HttpsCallableResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.GsonBuilder
import com.dalletec.infrastructure.extensions.withIOContext
import com.dalletec.networking.commons.EmptyDocError
import java.io.InvalidObjectException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2 as Result
import com.dalletec.domain.commons.extensions.toJson

/**
 * Holds no state of its own. Every call goes straight to the injected FirebaseRemoteConfig
 * instance.
 */
class RemoteConfigProviderImpl(private val remoteConfig: FirebaseRemoteConfig) :
    RemoteConfigSource {
    /**
     * An activated value counts only if it reads as true or false. Any other string falls through
     * to the default value instead of returning false.
     */
    override fun isRemoteFlagEnabled(key: String): Boolean = remoteConfig.getBoolean(key)


    /**
     * Uses the same activated-then-default order as isRemoteFlagEnabled, but any activated string
     * is returned with no check. A key found in neither yields an empty string, never null.
     */
    override fun getRemoteConfigValue(key: String): String = remoteConfig.getString(key)

    /**
     * The Boolean in Success is what fetchAndActivate reports: true when this call activated newly
     * fetched values, false when nothing new was activated.
     */
    override suspend fun fetchFeatureFlag(): Result<Boolean> = withIOContext {
        // Apply the config settings, then fetch and activate the remote values
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // 3600 seconds is one hour, so a fetch within an hour of the last successful one is served
        // from cached values instead of the backend.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L)
        val settings = settingsBuilder.build()
        remoteConfig.setConfigSettingsAsync(settings)
        remoteConfig.fetchAndActivate()
            .run {
                withContext(Dispatchers.IO) {
                    // Only success and failure listeners resume the continuation, and it stays
                    // suspended until one of them fires.
                    suspendCoroutine<Result<Boolean>> { continuation -> //Cast Generic task response

                        this@run.addOnSuccessListener { response: Any? ->

                            continuation.resume(
                                try {
                                    // fetchAndActivate yields a Boolean, so the first branch is
                                    // the one taken. The Firestore and callable branches unwrap
                                    // the same way as getResponse and otherwise fail with
                                    // EmptyDocError or InvalidObjectException.
                                    val obj = when (response) {
                                        is Boolean -> response
                                        is QueryDocumentSnapshot -> response.data
                                        is HttpsCallableResult -> response.data
                                        else -> {
                                            (when (response) {
                                                is QuerySnapshot -> if (response.documents.isEmpty()) throw EmptyDocError else response.documents[0]
                                                is DocumentSnapshot -> response
                                                else -> throw InvalidObjectException("")
                                            } as DocumentSnapshot).data
                                        }
                                    }
                                    Log.d("Response Json", obj?.toString() ?: "string error")
                                    // The Boolean is converted with toJson and then parsed back
                                    // with Gson as a Boolean.
                                    val json = obj?.let { toJson(it) }
                                    val userDataResponse = json?.let {
                                        try {
                                            GsonBuilder()
                                                .run {
                                                    serializeNulls()
                                                    create()
                                                }
                                                .fromJson(it, Boolean::class.java)
                                        } catch (e: Exception) {
                                            // A parse error becomes null, and the !! below then
                                            // throws NullPointerException into the outer catch.
                                            null
                                        }
                                    }
                                    Result.Success(userDataResponse!!)
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                    // Any Throwable, including the unwrapping errors, becomes
                                    // Failure instead of escaping the listener.
                                    Result.Failure(e)
                                }
                            )
                        }
                            .addOnFailureListener {
                                // A failed fetch, such as a network error, resumes with its
                                // exception as the Failure cause.
                                continuation.resume(Result.Failure(it))
                            }

                    }
                }
            }
    }
}
