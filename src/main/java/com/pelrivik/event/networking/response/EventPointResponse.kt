/*
 * Gson payload for a bare point, read through x() and y(). @Keep holds the fields for reflection.
 */
package com.pelrivik.event.networking.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A point at x, y.
 */
@Keep
data class EventPointResponse(
    @SerializedName("x") private val x: Float,
    @SerializedName("y") private val y: Float,
) {
    fun x(): Float = x
    fun y(): Float = y
}
