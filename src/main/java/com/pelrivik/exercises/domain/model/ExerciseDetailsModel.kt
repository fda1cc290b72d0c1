/*
 * Holds an exercise's series, weight and duration as text, parcelable so it can pass between
 * screens.
 */
package com.pelrivik.exercises.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ExerciseDetailsModel(
    val series: String,
    val weight: String,
    val duration: String
) : Parcelable
