/*
 * Lazily creates one shared lb_2; the synchronized accessor gives concurrent first callers the
 * same instance.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class lb_2 {
	public static lb_2 a;

	public static synchronized lb_2 a() {
	    if (a == null) {
	      a = new lb_2();
	    }
	    return a;
	}

}
