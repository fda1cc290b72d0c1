package com.google.mlkit.common.sdkinternal;

/**
 * Holds a single component reference.
 */
public class d_2 {

  public final shared.SharedComponent a;

  public d_2(shared.SharedComponent component) {
    // Stored as given; null is not rejected.
    this.a = component;
  }
}
