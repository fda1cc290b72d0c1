package com.dalletec.domain.mapper;

import java.util.ArrayList;
import java.util.List;

public class MapperComposite {
    public final List<TypeMapper<?, ?>> mappers;

    /**
     * Flattens the given composites' mappers into one list, in argument order. No arguments gives
     * an empty list; a null element throws.
     */
    public MapperComposite(final MapperComposite... typeMappers) {
        final List<TypeMapper<?, ?>> m = new ArrayList<>();

        for (MapperComposite tm : typeMappers) {
            m.addAll(tm.getMappers());
        }

        this.mappers = m;
    }

    public List<TypeMapper<?, ?>> getMappers() {
        return mappers;
    }
}
