package com.google.mlkit.common.sdkinternal;

/**
 * A runnable that doesn't do anything.
 */
public final class m_2 implements Runnable {

  /**
   * Stateless, so one shared instance serves every caller.
   */
  public static final m_2 c = new m_2();

  @Override
  public final void run() {
    // Empty.
  }
}
