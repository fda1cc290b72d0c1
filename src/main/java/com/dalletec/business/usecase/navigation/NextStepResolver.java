package com.dalletec.business.usecase.navigation;

import kotlin.coroutines.Continuation;

public abstract interface NextStepResolver {
   /**
    * A suspending call that yields exactly one UserNextStep for the flag.
    */
   public abstract Object resolveNextStep(boolean flag, Continuation<? super UserNextStep> continuation);
}
