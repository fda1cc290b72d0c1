/*
 * Callback interface receiving an EventPayload through its single onResult method.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import logging.EventPayload;

public interface ResultCallback {
 void onResult(EventPayload task);
}
