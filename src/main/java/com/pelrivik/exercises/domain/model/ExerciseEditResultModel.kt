/*
 * Parcelable result of editing an exercise: the exercise id with its new series, weight and
 * duration, all as strings.
 */
package com.pelrivik.exercises.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ExerciseEditResultModel(
    val exerciseId: String,
    val series: String,
    val weight: String,
    val duration: String
) : Parcelable
