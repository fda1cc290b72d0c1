/*
 * Gives the app one random instance id, made on first request and kept in shared preferences, so
 * later calls and restarts return the same id.
 */
package com.google.mlkit.common.sdkinternal;

import android.content.Context;

import java.util.UUID;

/** Provides a random instance id that is kept in shared preferences. */
public class k_2 {

  public final Context a;
  public static final components.ComponentSpec<?> b;

  static {
    components.ComponentSpec.Builder builder = components.ComponentSpec.builder(k_2.class);
    builder.add(new components.Requirement(MlKitContext.class, 1, 0));
    builder.add(new components.Requirement(Context.class, 1, 0));
    builder.factory(p_2.a);
    b = builder.build();
  }

  /**
   * Synchronized so concurrent first calls on one instance can't each generate a different id;
   * apply() makes the new value visible to later reads at once.
   */
  public synchronized String a() {
    String instanceId = a
        .getSharedPreferences("com.google.mlkit.internal", 0)
        .getString("ml_sdk_instance_id", null);
    if (instanceId != null) {
      return instanceId;
    }

    String newInstanceId = UUID.randomUUID().toString();
    a
        .getSharedPreferences("com.google.mlkit.internal", 0)
        .edit()
        .putString("ml_sdk_instance_id", newInstanceId)
        .apply();
    return newInstanceId;
  }

  public k_2(Context appContext) {
    a = appContext;
  }
}
