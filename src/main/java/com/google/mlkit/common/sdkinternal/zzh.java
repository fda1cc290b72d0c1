package com.google.mlkit.common.sdkinternal;

import java.util.concurrent.Executor;

/** An executor that posts any task to the shared handler thread of {@link f_2}. */
enum zzh implements Executor {
  INSTANCE;

  @Override
  public final void execute(Runnable runnable) {
    // Each call goes through f_2.a(), creating the handler thread if needed.
    f_2.a().a.post(runnable);
  }
}
