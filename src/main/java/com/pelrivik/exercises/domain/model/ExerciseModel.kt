/*
 * Full parcelable exercise record; only videoId may be null, and details nests the series, weight
 * and duration.
 */
package com.pelrivik.exercises.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ExerciseModel(
    val id: String,
    val title: String,
    val description: String,
    val videoId: String?,
    val imageUrl: String,
    val bodyParts: List<String>,
    val details: ExerciseDetailsModel
) : Parcelable
