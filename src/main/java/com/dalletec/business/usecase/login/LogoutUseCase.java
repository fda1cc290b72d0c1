/*
 * Kotlin suspend-style logout contract whose Continuation completes with Unit.
 */
package com.dalletec.business.usecase.login;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract interface LogoutUseCase {
   public abstract Object logout(Continuation<? super Unit> continuation);
}
