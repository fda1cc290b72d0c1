/*
 * Four chart line modes, each defined only by its constant name with no attached data.
 */
package com.dalletec.domain.chart;

public enum Mode {
    LINEAR,
    STEPPED,
    CUBIC_BEZIER,
    HORIZONTAL_BEZIER
}
