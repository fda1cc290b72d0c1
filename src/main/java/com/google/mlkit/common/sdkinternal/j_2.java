package com.google.mlkit.common.sdkinternal;

import com.google.android.gms.measurement.internal.j6_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.CancelSignal;
import tasks.Event;
import tasks.EventImpl;
import tasks.ResultCompleter;

/**
 * Base class for tasks whose work and release are run one after another through an {@link l_2}.
 */
public abstract class j_2 {

  public final AtomicInteger b = new AtomicInteger(0);

  public final AtomicBoolean c = new AtomicBoolean(false);

  public final l_2 a =
      new l_2();

  /**
   * Runs the callable on the provided executor through the sequential queue, unless cancellation
   * was already requested.
   */
  public <T> Event<T> a(
      Executor executor, Callable<T> callable, CancelSignal cancellationToken) {
    // Scheduling requires b to be positive.
    support.Checks.checkState(b.get() > 0);

    // An already cancelled token returns a canceled event without touching the queue or the
    // executor.
    if (cancellationToken.isCancelled()) {
      EventImpl<T> source = new EventImpl<>();
      source.markCanceled();
      return source;
    }

    CancelSignal runLocker = new CancelSignal(1);

    ResultCompleter<T> taskCompletionSource =
        new ResultCompleter<>((CancelSignal) runLocker.token);

    // The wrapper settles the returned event if the executor rejects the task, so callers are not
    // left waiting.
    o_2 guardedExecutor =
        new o_2(executor, cancellationToken, runLocker, taskCompletionSource);

    // Going through a keeps this work ordered with other runs and with releases from c.
    this.a.a(guardedExecutor, new j6_2(this, cancellationToken, runLocker, callable, taskCompletionSource));
    return taskCompletionSource.event;
  }

  /**
   * Schedules the release of the underlying resources on the provided executor through the
   * sequential queue.
   */
  public Event<Void> c(Executor executor) {
    // Release goes through the same queue, so it is ordered behind work already submitted.
    support.Checks.checkState(b.get() > 0);
    ResultCompleter<Void> taskCompletionSource = new ResultCompleter<Void>();
    a.a(executor, () -> {
      // The last release frees the resources, and the next run loads them again.
      int pins = b.decrementAndGet();
      support.Checks.checkState(pins >= 0);
      if (pins == 0) {
        b();
        c.set(false);
      }
      taskCompletionSource.setResult(null);
    });
    return taskCompletionSource.event;
  }

  /**
   * Releases the underlying resources.
   */
  public abstract void b();
}
