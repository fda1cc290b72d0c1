package com.dalletec.di;

import org.koin.core.qualifier.Qualifier;

/**
 * Qualifier key for the data sync flow.
 */
public final class DataSyncFlowKey implements Qualifier {

    /**
     * Stateless, so one shared instance serves every lookup.
     */
    public static final DataSyncFlowKey INSTANCE = new DataSyncFlowKey();

    @Override
    public String getValue() {
        return "DATA_SYNC_FLOW";
    }
}
