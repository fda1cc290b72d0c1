package com.dalletec.domain.posture.mapping;

/**
 * Tipo de visualização da imagem lateral.
 */
public enum LateralVisualization {
    /**
     * Reordering constants changes their ordinal() values.
     */
    VERTICAL_ALIGN, VERTICAL_BODY
}
