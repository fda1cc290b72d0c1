/*
 * Gender values. @Keep protects the constant names from shrinking.
 */
package com.dalletec.domain.model;

import androidx.annotation.Keep;

@Keep
public enum Gender {
    MALE,
    FEMALE,
    OTHER
}
