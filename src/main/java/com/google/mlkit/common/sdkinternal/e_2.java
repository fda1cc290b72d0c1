package com.google.mlkit.common.sdkinternal;

/**
 * A task that produces a result of type {@code T} from an input of type {@code S}.
 */
public abstract class e_2<T, S extends g_2>
        extends j_2 {

  /**
   * Processes the input.
   */
  public abstract T d(S input);
}
