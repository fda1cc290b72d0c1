/*
 * Rebuilds the edit sheet's two navigation arguments from a Bundle, checking each required key and
 * throwing rather than returning partial arguments.
 */
package com.pelrivik.exercises.ui.edit

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.pelrivik.exercises.domain.model.ExerciseModel

import java.io.Serializable

data class ExerciseEditBottomSheetArgs(
    val exercise: ExerciseModel,
    val canDelete: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExerciseEditBottomSheetArgs {
            // Sets the class loader so the stored exercise can be read back using the app's own
            // classes.
            bundle.setClassLoader(ExerciseEditBottomSheetArgs::class.java.classLoader)
            if (!bundle.containsKey("exercise")) {
                throw IllegalArgumentException("Required argument \"exercise\" is missing and does not have an android:defaultValue")
            }
            // A Bundle can only carry the exercise if its type is Parcelable or Serializable, so
            // any other type is rejected before the lookup.
            if (!Parcelable::class.java.isAssignableFrom(ExerciseModel::class.java) &&
                !Serializable::class.java.isAssignableFrom(ExerciseModel::class.java)
            ) {
                throw UnsupportedOperationException(
                    ExerciseModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val exercise = bundle.get("exercise") as ExerciseModel?
                ?: throw IllegalArgumentException("Argument \"exercise\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("canDelete")) {
                throw IllegalArgumentException("Required argument \"canDelete\" is missing and does not have an android:defaultValue")
            }
            // Presence is checked first because getBoolean returns false for a missing key, which
            // would hide the omission.
            val canDelete = bundle.getBoolean("canDelete")
            return ExerciseEditBottomSheetArgs(exercise, canDelete)
        }
    }
}
