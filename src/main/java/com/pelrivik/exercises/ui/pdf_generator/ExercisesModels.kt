/*
 * Wraps the exercise list in one Parcelable value so it can travel as a navigation argument.
 */
package com.pelrivik.exercises.ui.pdf_generator

import android.os.Parcelable

import androidx.annotation.Keep

import com.pelrivik.exercises.domain.model.ExerciseModel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
public data class ExercisesModels(
  public val exercises: List<ExerciseModel>,
) : Parcelable
