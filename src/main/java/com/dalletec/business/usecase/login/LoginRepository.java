package com.dalletec.business.usecase.login;

import com.dalletec.domain.model.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.error.Result2;

/**
 * Both calls complete with a Result2 that callers must inspect.
 */
public abstract interface LoginRepository {
   public abstract Object login(String email, String password, Continuation<? super Result2<User>> continuation);

   public abstract Object sendVerificationCode(String email, Continuation<? super Result2<Unit>> continuation);
}
