/*
 * Turns stored text back into a BodySide; an unrecognised name makes valueOf throw.
 */
package com.dalletec.database.converters

import com.dalletec.domain.model.BodySide

/**
 * Reads a BodySide stored by its constant name. Null stays null.
 */
class BodySideConverter {
    fun toBodySide(value: String?): BodySide? = value?.let { BodySide.valueOf(it) }
}
