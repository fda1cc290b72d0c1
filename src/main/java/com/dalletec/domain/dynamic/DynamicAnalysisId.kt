/*
 * Names the dynamic analysis kinds and maps a stored name back to one, case-sensitively, or to
 * null.
 */
package com.dalletec.domain.dynamic

enum class DynamicAnalysisId {
    LEAP,
    RUNNING,
    STEPPED_MARCH,
    SQUAT,
    ;

    companion object {
        fun fromString(name: String?): DynamicAnalysisId? {
            return entries.firstOrNull { it.name == name }
        }
    }
}
