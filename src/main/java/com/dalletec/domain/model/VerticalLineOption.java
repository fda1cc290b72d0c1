/*
 * Two vertical line placements. @Keep protects the names from shrinking.
 */
package com.dalletec.domain.model;

import androidx.annotation.Keep;

@Keep
public enum VerticalLineOption {
    CUSTOM, CENTERED
}
