package com.dalletec.domain.posture.component

/**
 * Drawing and touch order of a component: NORMAL is drawn first and hit-tested last, MAX the
 * other way round.
 */
enum class ComponentPriority {
    NORMAL, HIGH, MAX
}
