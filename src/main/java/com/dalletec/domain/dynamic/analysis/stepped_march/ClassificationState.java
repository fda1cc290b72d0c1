/*
 * Five classification levels, declared in order from VERY_SUPINE through NEUTRAL to VERY_PRONATED.
 */
package com.dalletec.domain.dynamic.analysis.stepped_march;

public enum ClassificationState {
    VERY_SUPINE, SUPINE, NEUTRAL, PRONATED, VERY_PRONATED
}
