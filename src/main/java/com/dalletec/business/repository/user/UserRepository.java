package com.dalletec.business.repository.user;

import com.dalletec.domain.model.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.error.Result2;

/**
 * Every call is suspending and reports failure through Result rather than by throwing.
 */
public interface UserRepository {
    Object deleteAccount(Continuation<? super Result2<Unit>> continuation);

    Object getUser(Continuation<? super Result2<User>> continuation);

    Object logout(Continuation<? super Result2<Unit>> continuation);

    Object updateUser(User user, Continuation<? super Result2<Unit>> continuation);
}
