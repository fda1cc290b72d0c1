package com.dalletec.business.usecase.register;

import com.dalletec.domain.model.User;

import kotlin.coroutines.Continuation;

import app.error.Result2;

public abstract interface RegistrationRepository {
   /**
    * Registration uses either credentials or a token; both yield Result2 of User.
    */
   public abstract Object register(String name, String email, String password, Continuation<? super Result2<User>> continuation);

   public abstract Object registerWithToken(String token, Continuation<? super Result2<User>> continuation);
}
