/*
 * Names the two feet, left and right, as fixed constants.
 */
package com.dalletec.domain.posture.constants;

public enum Feet {
    LEFT_FOOT,
    RIGHT_FOOT,
}
