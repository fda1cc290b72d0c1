package com.dalletec.domain.posture.component

/**
 * Kind of a canvas component. Stored by name (Parcel, Room, requests), so a constant must not be
 * renamed.
 */
enum class ComponentType {
    ANGLE, ARROW, CIRCLE, LINE, NONE, POSTURE, SCRIBBLE, SQUARE
}
