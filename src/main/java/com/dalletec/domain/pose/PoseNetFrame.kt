/*
 * Holds only constants, so ordinals follow declaration order: ONE_FRAME is 0 and ALL_FRAMES is 1.
 */
package com.dalletec.domain.pose

/**
 * Whether a landmark angle is detected on the current frame only or on every frame of the video.
 */
enum class PoseNetFrame {
    ONE_FRAME, ALL_FRAMES
}
