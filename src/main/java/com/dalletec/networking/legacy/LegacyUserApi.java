package com.dalletec.networking.legacy;

import com.dalletec.networking.commons.CallResult;
import com.dalletec.networking.model.response.UserResponse;

import kotlin.coroutines.Continuation;

public interface LegacyUserApi {
    /**
     * Legacy counterpart of UserApi.fetchUser that reports through CallResult instead of Result2.
     */
    Object fetchLegacyUser(String userId, Continuation<? super CallResult<UserResponse>> continuation);
}
