/*
 * Holds only constants, so ordinals follow declaration order: NORMAL is 0 and ACCURATE is 1.
 */
package com.dalletec.domain.pose

/**
 * The pose detector model to run: the fast stream model or the accurate single-image one.
 */
enum class PoseNetMode {
    NORMAL, ACCURATE
}
