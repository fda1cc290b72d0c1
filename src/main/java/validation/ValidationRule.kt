/*
 * Each rule checks one string and returns Success or a LiveDataFailure.
 */
package validation

interface ValidationRule {
    fun validate(value: String): LiveDataResult
}
