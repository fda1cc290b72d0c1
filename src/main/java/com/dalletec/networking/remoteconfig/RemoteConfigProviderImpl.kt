package com.dalletec.networking.remoteconfig

import android.util.Log
import cd.h_2
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.e_2
import com.google.firebase.firestore.f_2
import com.google.gson.GsonBuilder
import com.dalletec.infrastructure.extensions.withIOContext
import com.dalletec.networking.commons.EmptyDocError
import ia.j_2
import java.io.InvalidObjectException
import jd.k_2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext
import app.error.Result2 as Result
import t6.t_2
import wd.a_2
import wd.b_2
import wd.c_2
import xd.d_2
import com.dalletec.domain.commons.extensions.toJson

class RemoteConfigProviderImpl(private val remoteConfig: b_2) :
    RemoteConfigSource {
    /**
     * A value from c counts only if it matches pattern e (true) or f (false). Any other string
     * falls through to d instead of returning false.
     */
    override fun isRemoteFlagEnabled(key: String): Boolean = remoteConfig.run {
        g.run {
            val cachedBooleanStr = xd.d_2.c(c, key)

            if (cachedBooleanStr != null) {
                when {
                    xd.d_2.e.matcher(cachedBooleanStr).matches() -> {
                        // a(key, ...) is called only when the value comes from c; a result taken
                        // from d skips it.
                        a(key, d_2.b(c))
                        return true
                    }
                    xd.d_2.f.matcher(cachedBooleanStr).matches() -> {
                        a(key, d_2.b(c))
                        return false
                    }
                }
            }
            val defaultBooleanStr = d_2.c(d, key)
            if (defaultBooleanStr != null) {
                when {
                    xd.d_2.e.matcher(defaultBooleanStr).matches() -> return true
                    xd.d_2.f.matcher(defaultBooleanStr).matches() -> return false
                }
            }
            // Reached when neither c nor d holds a matching value. d_2.d gets the key and the
            // expected type before the false default is returned.
            xd.d_2.d(key, "Boolean")
            return false
        }

    }


    /**
     * Uses the same c-then-d order as isRemoteFlagEnabled, but any non-null string from c is
     * returned with no pattern check.
     */
    override fun getRemoteConfigValue(key: String): String = remoteConfig.run {
        g.run {
            var cachedValueStr = d_2.c(c, key)

            if (cachedValueStr != null) {
                a(key, d_2.b(c))
            } else {
                cachedValueStr = d_2.c(d, key)
                if (cachedValueStr == null) {
                    // A key found in neither source yields an empty string, never null.
                    cachedValueStr = ""
                    d_2
                        .d(key, "String")
                }
            }
            return cachedValueStr
        }
    }

    override suspend fun fetchFeatureFlag(): Result<Boolean> = withIOContext {
        // Apply the config settings, then fetch and activate the remote values
        val settingsBuilder = c_2.b_2()
        settingsBuilder.a = 3600L
        val settings = c_2(settingsBuilder, null)
        j_2.c(remoteConfig.b, h_2(remoteConfig, settings))
        val fetchHandler = remoteConfig.f
        // The stored interval is read under this key, with a_2.i as the default.
        val minimumFetchInterval = fetchHandler.g.a.getLong(
            "minimum_fetch_interval_in_seconds",
            com.google.firebase.remoteconfig.internal.a_2.i
        )
        fetchHandler.e.b()
            .l(fetchHandler.c, androidx.camera.camera2.internal.h_2(fetchHandler, minimumFetchInterval))
            .s(t_2.k0)
            .t(remoteConfig.b, a_2(remoteConfig, 0))
            .run {
                withContext(kotlinx.coroutines.q0_2.b) {
                    suspendCoroutine<Result<Boolean>> { continuation -> //Cast Generic task response

                        this@run.g { response ->

                            continuation.resume(
                                try {
                                    // Same response handling as getResponse, but the JSON is
                                    // parsed as Boolean. A null or unparsable value ends as
                                    // Result.Failure through the !! below.
                                    val obj = when (response) {
                                        is e_2 -> response.a()
                                        is k_2 -> response.a
                                        else -> {
                                            (when (response) {
                                                is f_2 -> if (response.f().isEmpty()) throw EmptyDocError else response.f()[0]
                                                is DocumentSnapshot -> response
                                                else -> throw InvalidObjectException("")
                                            } as DocumentSnapshot).a()
                                        }
                                    }
                                    Log.d("Response Json", obj?.toString() ?: "string error")
                                    val json = obj?.let { toJson(it) }
                                    val userDataResponse = json?.let {
                                        try {
                                            GsonBuilder()
                                                .run {
                                                    g = true
                                                    create()
                                                }
                                                .fromJson(it, Boolean::class.java)
                                        } catch (e: Exception) {
                                            null
                                        }
                                    }
                                    Result.Success(userDataResponse!!)
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                    Result.Failure(e)
                                }
                            )
                        }
                            .e {
                                continuation.resume(Result.Failure(it))
                            }

                    }
                }
            }
    }
}
