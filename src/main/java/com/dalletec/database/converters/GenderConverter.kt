/*
 * Turns stored text back into a Gender; an unrecognised name makes valueOf throw.
 */
package com.dalletec.database.converters

import com.dalletec.domain.model.Gender

/**
 * Reads a Gender stored by its constant name. Null stays null.
 */
class GenderConverter {
    fun toGender(value: String?): Gender? = value?.let { Gender.valueOf(it) }
}
