package com.dalletec.database.converters;

import com.dalletec.domain.model.BodySide;

/**
 * Room type converter that reads a body side stored by its constant name. NULL reads as null.
 */
public final class BodySideConverter {

    public BodySide toBodySide(String value) {
        if (value == null) {
            return null;
        }
        return BodySide.valueOf(value);
    }
}
