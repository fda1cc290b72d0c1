package com.google.mlkit.common.sdkinternal;

import java.util.concurrent.Executor;

import tasks.CancelSignal;
import tasks.ResultCompleter;

/**
 * Forwards tasks to a delegate executor; if the delegate throws, the pending result is either
 * cancelled or failed before the exception is rethrown.
 */
public final class o_2 implements Executor {
  public final Executor c;
  public final CancelSignal d;
  public final CancelSignal f;
  public final ResultCompleter g;

  @Override
  public final void execute(Runnable command) {
    Executor delegate = this.c;
    CancelSignal cancellationToken = this.d;
    CancelSignal completionToken = this.f;
    ResultCompleter taskCompletionSource = this.g;
    try {
      delegate.execute(command);
    } catch (RuntimeException e) {
      // A cancelled request cancels via the completion token; otherwise the exception fails the
      // event, so it always settles.
      if (cancellationToken.isCancelled()) {
        completionToken.cancel();
      } else {
        taskCompletionSource.event.fail(e);
      }
      // Rethrown so the caller, such as l_2, still sees the rejection.
      throw e;
    }
  }

  public o_2(
      Executor executor,
      CancelSignal cancellationToken,
      CancelSignal completionToken,
      ResultCompleter resultCompleter) {
    c = executor;
    d = cancellationToken;
    f = completionToken;
    g = resultCompleter;
  }
}
