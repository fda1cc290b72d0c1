/*
 * Gson payload of an event posture's result, filled by reflection from the keys in the
 * SerializedName annotations. It carries the group figures (average score, user and dot counts,
 * average dot positions and average points) beside the user's own dots, their scores and the
 * container size those dots were placed in.
 */
package com.pelrivik.event.networking.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition

/**
 * The result of an event posture. The values are read through functions of the same names.
 */
@Keep
data class EventPostureResultResponse(
    @SerializedName("averageUsersScore") private val averageUsersScore: Float,
    @SerializedName("description") private val description: String,
    @SerializedName("totalUsers") private val totalUsers: Int,
    @SerializedName("totalDots") private val totalDots: Int,
    @SerializedName("userDotsPositionsResult") private val userDotsPositionsResult: List<EventDotScoreResponse>,
    @SerializedName("notice") private val notice: String?,
    @SerializedName("containerSize") private val containerSize: SizeF,
    @SerializedName("averageDotsPosition") private val averageDotsPosition: List<DotPosition>,
    @SerializedName("averagePoints") private val averagePoints: List<EventPointResponse>,
    @SerializedName("userDotsPosition") private val userDotsPosition: List<DotPosition>,
) {
    fun averageUsersScore(): Float = averageUsersScore
    fun description(): String = description
    fun totalUsers(): Int = totalUsers
    fun totalDots(): Int = totalDots
    /**
     * One entry per scored dot, each with its own x, y and score. userDotsPosition holds plain
     * DotPosition values without scores.
     */
    fun userDotsPositionsResult(): List<EventDotScoreResponse> = userDotsPositionsResult
    /**
     * The only field declared nullable, so callers must handle its absence.
     */
    fun notice(): String? = notice
    fun containerSize(): SizeF = containerSize
    fun averageDotsPosition(): List<DotPosition> = averageDotsPosition
    fun averagePoints(): List<EventPointResponse> = averagePoints
    fun userDotsPosition(): List<DotPosition> = userDotsPosition
}
