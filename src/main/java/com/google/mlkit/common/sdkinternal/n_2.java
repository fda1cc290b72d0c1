package com.google.mlkit.common.sdkinternal;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * Associates a tracked object with the set it is tracked in and a cleanup action.
 */
public final class n_2 extends PhantomReference {
  public final Set a;

  public final Runnable b;

  public n_2(Object resource, ReferenceQueue referenceQueue, Set trackedSet, Runnable cleanupAction) {
    // The queue receives this reference once the resource becomes phantom reachable.
    super(resource, referenceQueue);
    this.a = trackedSet;
    this.b = cleanupAction;
  }
}
