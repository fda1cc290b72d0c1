package com.google.mlkit.common.sdkinternal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.Event;
import tasks.ResultCompleter;

/**
 * This utility helps run tasks on bg threads in a controlled fashion.
 */
public class f_2 {

  public Handler a;
  public static f_2 c;

  public static final Object b = new Object();

  /**
   * Returns an executor that runs tasks on the shared handler thread.
   */
  public static Executor c() {
    return zzh.INSTANCE;
  }

  /**
   * Gets the single instance, starting its handler thread on first use.
   */
  public static f_2 a() {
    // Guarded by b so concurrent first calls share one handler thread instead of each starting
    // their own.
    synchronized (b) {
      if (c == null) {
        HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
        handlerThread.start();
        // The thread must be started before this, which waits until its looper exists.
        Looper looper = handlerThread.getLooper();
        c = new f_2(looper);
      }
      return c;
    }
  }

  public f_2(Looper looper) {
    a = new com.google.android.gms.internal.mlkit_common.a_2(looper);
  }

  /**
   * Calls the passed in callable on the shared handler thread.
   */
  public <ResultT> Event<ResultT> b(
          Callable<ResultT> callable) {
    ResultCompleter<ResultT> taskCompletionSource = new ResultCompleter<>();
    // Any other failure reaches the event as an internal MlKitException.
    Runnable task = () -> {
      try {
        taskCompletionSource.setResult(callable.call());
      } catch (MlKitException e) {
        taskCompletionSource.setException(e);
      } catch (Exception e) {
        taskCompletionSource.setException(
            new MlKitException("ML Kit task failed", MlKitException.INTERNAL, e));
      }
    };
    // Posting through zzh creates the singleton on first use if needed.
    zzh.INSTANCE.execute(task);
    return taskCompletionSource.event;
  }
}
