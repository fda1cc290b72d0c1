/*
 * Blank is checked before nameExists, so an empty name always gets the required-field message.
 * Since the flag is fixed at construction, one instance gives the same answer for every non-blank
 * value.
 */
package validation

import com.dalletec.posture.R

/**
 * nameExists is worked out by the caller (another patient already has this name); it fails the
 * rule even for a non-blank name.
 */
class NameValidator(private val nameExists: Boolean = false) : ValidationRule {
    override fun validate(value: String): LiveDataResult = when {
        value.isBlank() -> LiveDataResult.LiveDataFailure(R.string.error_field_required)
        nameExists -> LiveDataResult.LiveDataFailure(R.string.error_name_already_exists)
        else -> LiveDataResult.Success
    }
}
