/*
 * One-off events the details screen receives, such as sharing text.
 */
package com.pelrivik.exercises.ui.details

import com.dalletec.presentation.commons.UiText

internal sealed class ExerciseDetailsEvent {
    class ShareEvent(val text: UiText) : ExerciseDetailsEvent()
}
