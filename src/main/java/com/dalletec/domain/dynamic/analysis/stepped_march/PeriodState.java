/*
 * Three period stages, with ordinals running in sequence from INITIAL to FINAL.
 */
package com.dalletec.domain.dynamic.analysis.stepped_march;

public enum PeriodState {
    INITIAL, MIDDLE, FINAL
}
