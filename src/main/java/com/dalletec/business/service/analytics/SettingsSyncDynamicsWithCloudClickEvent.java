/*
 * AnalyticsEvent with the constant name "SettingsSyncDynamicsWithCloudClick" and no extra fields.
 * Callers can reuse INSTANCE rather than building identical events.
 */
package com.dalletec.business.service.analytics;

public final class SettingsSyncDynamicsWithCloudClickEvent extends AnalyticsEvent {
    public static final SettingsSyncDynamicsWithCloudClickEvent INSTANCE = new SettingsSyncDynamicsWithCloudClickEvent();
    public SettingsSyncDynamicsWithCloudClickEvent() {
        super("SettingsSyncDynamicsWithCloudClick");
    }
}
