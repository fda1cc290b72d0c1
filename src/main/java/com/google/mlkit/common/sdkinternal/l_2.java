package com.google.mlkit.common.sdkinternal;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * This class lets the caller guarantee serial execution of submitted tasks
 * without blocking the calling thread.
 */
public class l_2 {

  public boolean b;

  public final Queue<q_2> c = new ArrayDeque<>();

  public final Object a = new Object();

  public final AtomicReference d =
      new AtomicReference<>();

  public void a(Executor executor, final Runnable runnable) {
    // b stays true while a task runs or is being handed off; new tasks wait in c.
    synchronized (a) {
      // If a task is already running, enqueue the task.
      if (b) {
        c.add(new q_2(executor, runnable));
        return;
      }
      b = true;
    }
    // Submitted outside the lock so the task never runs while a is held.
    c(executor,runnable);
  }

  public final void b() {
    q_2 queuedRunnable;
    synchronized (a) {
      // Check for next runnable to be executed, and if there is none, we're done.
      if (c.isEmpty()) {
        // b is cleared only under the lock with an empty queue, so the next submission starts a
        // new run.
        b = false;
        return;
      }

      // There is a task in the queue. Grab and run it.
      queuedRunnable = c.remove();
    }

    c(queuedRunnable.a, queuedRunnable.b);
  }

  public final void c(Executor executor, final Runnable runnable) {
    // d holds the running thread; when the task ends, the next queued one is started.
    Runnable wrappedRunnable = () -> {
      d.set(Thread.currentThread());
      try {
        runnable.run();
      } finally {
        d.set(null);
        b();
      }
    };
    try {
      executor.execute(wrappedRunnable);
    } catch (RejectedExecutionException err) {
      // A rejected task is dropped and the next queued one is started, so the queue does not
      // stall.
      b();
    }
  }
}
