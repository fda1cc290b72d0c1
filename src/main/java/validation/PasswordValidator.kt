/*
 * Blank is checked first. After that the length counts spaces too, so "abc   " (six characters)
 * passes, while "abcde" fails with the invalid-password message.
 */
package validation

import com.dalletec.posture.R

/**
 * Six characters is the shortest password the sign-in backend accepts.
 */
object PasswordValidator : ValidationRule {
    private const val MIN_LENGTH = 6

    override fun validate(value: String): LiveDataResult = when {
        value.isBlank() -> LiveDataResult.LiveDataFailure(R.string.error_field_required)
        value.length < MIN_LENGTH -> LiveDataResult.LiveDataFailure(R.string.error_invalid_password)
        else -> LiveDataResult.Success
    }
}
