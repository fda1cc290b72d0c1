/*
 * Remote configuration access: it offers synchronous flag and value lookups by key, plus a
 * suspend-style fetch of a feature flag.
 */
package com.dalletec.networking.remoteconfig;

import kotlin.coroutines.Continuation;

import app.error.Result2;

public interface RemoteConfigSource {
    boolean isRemoteFlagEnabled(String flag);

    Object fetchFeatureFlag(Continuation<? super Result2<Boolean>> continuation);

    String getRemoteConfigValue(String key);
}
