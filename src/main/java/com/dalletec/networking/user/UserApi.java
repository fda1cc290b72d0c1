/*
 * Suspend-style user lookups: fetchUser returns a single user wrapped in Result2, and fetchUsers
 * returns users for a list of ids wrapped in CallResult.
 */
package com.dalletec.networking.user;

import com.dalletec.networking.commons.CallResult;
import com.dalletec.networking.model.response.UserResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.error.Result2;

public interface UserApi {
    Object fetchUser(String userId, Continuation<? super Result2<UserResponse>> continuation);

    Object fetchUsers(List<String> list, Continuation<? super CallResult<? extends List<UserResponse>>> continuation);
}
