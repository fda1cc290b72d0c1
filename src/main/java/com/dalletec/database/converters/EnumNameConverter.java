package com.dalletec.database.converters;

/**
 * Room type converter that stores an enum constant by its name, the form that readers turn back
 * with valueOf. A null value is stored as NULL.
 */
public final class EnumNameConverter {

    public String fromEnum(Enum<?> value) {
        if (value == null) {
            return null;
        }
        return value.name();
    }
}
