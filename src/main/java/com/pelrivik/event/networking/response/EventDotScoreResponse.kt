/*
 * Gson payload for one scored dot. The fields stay private and are read only through the matching
 * x(), y() and score() functions.
 */
package com.pelrivik.event.networking.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A dot placed by the user at x, y and the score it got.
 */
@Keep
data class EventDotScoreResponse(
    @SerializedName("x") private val x: Float,
    @SerializedName("y") private val y: Float,
    @SerializedName("score") private val score: Float,
) {
    fun x(): Float = x
    fun y(): Float = y
    fun score(): Float = score
}
