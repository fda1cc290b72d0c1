/*
 * Occupation values. OTHER is declared second, so its ordinal is 1.
 */
package com.dalletec.domain.model;

import androidx.annotation.Keep;

@Keep
public enum Occupation {
    STUDENT,
    OTHER,
    PHYSIOTHERAPIST,
    PHYSICAL_EDUCATION;
}
