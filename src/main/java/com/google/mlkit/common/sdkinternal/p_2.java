package com.google.mlkit.common.sdkinternal;

import android.content.Context;

/**
 * Creates {@link k_2} instances from a component container.
 */
public final class p_2 implements components.InstanceFactory {

  public static final p_2 a = new p_2();

  @Override
  public final Object create(components.Container componentContainer) {
    // Needs a Context; k_2's spec declares that requirement.
    return new k_2(componentContainer.get(Context.class));
  }
}
