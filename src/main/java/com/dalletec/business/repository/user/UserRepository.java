package com.dalletec.business.repository.user;

import com.dalletec.domain.model.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.error.Result;

/**
 * Every call is suspending and reports failure through Result rather than by throwing.
 */
public interface UserRepository {
    Object deleteAccount(Continuation<? super Result<Unit>> continuation);

    Object getUser(Continuation<? super Result<User>> continuation);

    Object logout(Continuation<? super Result<Unit>> continuation);

    Object updateUser(User user, Continuation<? super Result<Unit>> continuation);
}
