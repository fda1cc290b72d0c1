/*
 * Feedback categories. @Keep stops code shrinking from removing or renaming the constants.
 */
package com.dalletec.domain.model;

import androidx.annotation.Keep;

@Keep
public enum FeedbackReason {
    BUG,
    SUGGESTION,
    SUPPORT,
    OTHER
}
