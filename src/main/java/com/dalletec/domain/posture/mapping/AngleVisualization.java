package com.dalletec.domain.posture.mapping;

/**
 * Tipo de visualização do angulo.
 */
public enum AngleVisualization {
    /**
     * Renaming a constant changes its name() and valueOf() string.
     */
    ABSOLUT, COMPLEMENT
}
