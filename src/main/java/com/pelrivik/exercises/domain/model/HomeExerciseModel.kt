/*
 * Lighter parcelable exercise summary with id, title, image and body parts, but no description,
 * video or details.
 */
package com.pelrivik.exercises.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class HomeExerciseModel(
    val id: String,
    val title: String,
    val imageUrl: String,
    val bodyParts: List<String>,
) : Parcelable
