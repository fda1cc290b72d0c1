package com.dalletec.di;

/**
 * Qualifier key for the mutable data sync flow.
 */
public final class DataSyncMutableFlowKey implements ao.a_2 {

    /**
     * Stateless, so one shared instance serves every lookup.
     */
    public static final DataSyncMutableFlowKey INSTANCE = new DataSyncMutableFlowKey();

    @Override
    public String getValue() {
        return "DATA_SYNC_MUTABLE_FLOW";
    }
}
