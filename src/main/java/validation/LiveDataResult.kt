/*
 * Success is a single shared object; two LiveDataFailure values are equal when their string
 * resources match.
 */
package validation

import androidx.annotation.StringRes

/**
 * The outcome of a ValidationRule: Success, or a failure that carries the message to show.
 */
sealed class LiveDataResult {
    object Success : LiveDataResult()

    data class LiveDataFailure(@StringRes val messageRes: Int) : LiveDataResult()
}
