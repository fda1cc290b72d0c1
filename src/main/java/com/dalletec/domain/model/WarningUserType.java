/*
 * Two warning audiences. @Keep protects the names from shrinking.
 */
package com.dalletec.domain.model;

import androidx.annotation.Keep;

@Keep
public enum WarningUserType {
    ALL_USERS, PRIME
}
