/*
 * Lists angle kinds; fromName matches exact, case-sensitive names, falling back to ISOLATED.
 */
package com.dalletec.domain.model.angle

enum class AngleType {
    ISOLATED,
    LEFT_LEG,
    RIGHT_LEG,
    LEFT_ARM,
    RIGHT_ARM;

    companion object {
        fun fromName(type: String) = AngleType.values().firstOrNull { it.name == type } ?: ISOLATED
    }
}
