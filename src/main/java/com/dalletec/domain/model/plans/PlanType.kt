/*
 * Maps stored plan identifiers, current or legacy, onto three plan tiers, with FREE as the
 * fallback.
 */
package com.dalletec.domain.model.plans

enum class PlanType(
    val id: String,
    vararg val legacyIds: String
) {
    FREE(
        id = "free",
        legacyIds = *arrayOf("free")
    ),
    EXTENDED(
        id = "extended",
        legacyIds = *arrayOf("pelrivik_prime", "pelrivik_prime_annual")
    ),
    PROFESSIONAL(
        id = "professional",
        legacyIds = *arrayOf("pelrivik_professional", "pelrivik_professional_annual")
    );

    companion object {
        /**
         * Checks each tier's current id, then its legacy ids, in declaration order:
         * "pelrivik_prime_annual" resolves to EXTENDED, while null or any unmatched id returns
         * FREE.
         */
        fun fromId(id: String?): PlanType {
            PlanType.values().forEach {
                if (it.id == id || it.legacyIds.contains(id)) {
                    return it
                }
            }
            return FREE
        }
    }
}

fun PlanType.isFree(): Boolean = this == PlanType.FREE
