package com.dalletec.di;

import org.koin.core.qualifier.Qualifier;

/**
 * Qualifier key for the mutable data sync flow.
 */
public final class DataSyncMutableFlowKey implements Qualifier {

    /**
     * Stateless, so one shared instance serves every lookup.
     */
    public static final DataSyncMutableFlowKey INSTANCE = new DataSyncMutableFlowKey();

    @Override
    public String getValue() {
        return "DATA_SYNC_MUTABLE_FLOW";
    }
}
