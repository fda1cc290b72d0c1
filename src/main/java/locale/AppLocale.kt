/*
 * Wraps a PlatformLocale so that equality, hashing and the string form all depend only on its
 * language tag.
 */
package locale

class AppLocale(val platformLocale: PlatformLocale) {

    val languageTag get() = platformLocale.languageTag

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is AppLocale) {
            return false
        }
        // The identity check is only a shortcut: two wrappers with equal tags are equal even when
        // they hold different locale objects.
        return if (this === other) {
            true
        } else languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }
}
