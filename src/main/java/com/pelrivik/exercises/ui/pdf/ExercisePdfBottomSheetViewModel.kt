/*
 * A view model with no state or behaviour of its own.
 */
package com.pelrivik.exercises.ui.pdf

import androidx.lifecycle.ViewModel

class ExercisePdfBottomSheetViewModel : ViewModel()
