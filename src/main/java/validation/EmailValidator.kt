/*
 * Blank is checked first, so an empty or spaces-only value gets the required-field message. The
 * pattern is matched on the trimmed value, so surrounding spaces pass.
 */
package validation

import android.util.Patterns
import com.dalletec.posture.R

object EmailValidator : ValidationRule {
    override fun validate(value: String): LiveDataResult = when {
        value.isBlank() -> LiveDataResult.LiveDataFailure(R.string.error_field_required)
        !Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches() ->
            LiveDataResult.LiveDataFailure(R.string.error_invalid_email)
        else -> LiveDataResult.Success
    }
}
