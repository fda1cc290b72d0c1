/*
 * Declares one check, validate, returning a boolean and throwing two validation exception types.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public interface Validatable {
    boolean validate() throws ValidationException, ValidationStateException;
}
