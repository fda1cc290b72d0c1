/*
 * Fails with the required-field message for empty or whitespace-only values; any other text
 * passes.
 */
package validation

import com.dalletec.posture.R

object NotBlankValidator : ValidationRule {
    override fun validate(value: String): LiveDataResult =
        if (value.isBlank()) LiveDataResult.LiveDataFailure(R.string.error_field_required)
        else LiveDataResult.Success
}
