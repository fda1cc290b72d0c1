package app.autofill

/**
 * Every instance equals every other AutofillKey.
 */
class AutofillKey {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AutofillKey) return false
		// Holds no state, so any two instances are equal.
		return true
	}

	override fun hashCode(): Int = javaClass.hashCode()
}
