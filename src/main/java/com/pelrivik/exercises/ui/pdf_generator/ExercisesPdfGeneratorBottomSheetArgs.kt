/*
 * Reads the required exercises argument back out of a navigation Bundle, and throws instead of
 * returning a partial object.
 */
package com.pelrivik.exercises.ui.pdf_generator

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

public data class ExercisesPdfGeneratorBottomSheetArgs(
  public val exercises: ExercisesModels,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ExercisesPdfGeneratorBottomSheetArgs {
      // The class loader is needed so the bundle can find the ExercisesModels class when it
      // unparcels the value.
      bundle.setClassLoader(ExercisesPdfGeneratorBottomSheetArgs::class.java.classLoader)
      val exercises : ExercisesModels?
      if (bundle.containsKey("exercises")) {
        if (Parcelable::class.java.isAssignableFrom(ExercisesModels::class.java) ||
            Serializable::class.java.isAssignableFrom(ExercisesModels::class.java)) {
          exercises = bundle.get("exercises") as ExercisesModels?
        } else {
          throw UnsupportedOperationException(ExercisesModels::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value is rejected just like a missing key. The
        // returned args therefore always hold a non-null wrapper.
        if (exercises == null) {
          throw IllegalArgumentException("Argument \"exercises\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"exercises\" is missing and does not have an android:defaultValue")
      }
      return ExercisesPdfGeneratorBottomSheetArgs(exercises)
    }
  }
}
