package com.google.mlkit.common.sdkinternal;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Holds the reference queue and the set of references being tracked. */
public class a_2 {
  /** A reference queue for tracked references. */
  public final ReferenceQueue a = new ReferenceQueue<>();

  /** A set of references that are tracked by this instance. */
  public final Set b = Collections.synchronizedSet(new HashSet<>());
}
