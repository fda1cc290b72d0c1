/*
 * Builds an ML Kit pose detector for the given options on the shared ML Kit context.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common

import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.pose.internal.PoseDetectorImpl
import com.google.mlkit.vision.pose.PoseDetector
import com.google.mlkit.vision.pose.PoseDetectorOptionsBase as PoseDetectorOptions
import com.google.common.base.Preconditions as Checks

/**
 * Kept out of AppHelpers because it needs the ML Kit pose library; callers still write
 * AppHelpers.createPoseDetector(options).
 */
fun AppHelpers.createPoseDetector(options: PoseDetectorOptions?): PoseDetector {
    // Guava's check throws NullPointerException with this message when options is null, so a
    // detector is never built without options.
    Checks.checkNotNull(options, "PoseDetectorOptionsBase can not be null.")
    Checks.checkNotNull(options, "PoseDetectorOptionsBase can not be null.")
    return PoseDetectorImpl(MlKitContext.getInstance(), options)
}

