/*
 * Holds a waiting task and the executor l_2 later runs it on.
 */
package com.google.mlkit.common.sdkinternal;

import java.util.concurrent.Executor;

public final class q_2 {
  public final Executor a;
  public final Runnable b;

  public q_2(Executor executor, Runnable runnable) {
    this.a = executor;
    this.b = runnable;
  }
}
