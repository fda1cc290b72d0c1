/*
 * Event whose name is fixed as "SettingsSyncPosturesWithCloudClick". INSTANCE is one shared
 * object, though the public constructor permits more copies.
 */
package com.dalletec.business.service.analytics;

public final class SettingsSyncPosturesWithCloudClickEvent extends AnalyticsEvent {
    public static final SettingsSyncPosturesWithCloudClickEvent INSTANCE = new SettingsSyncPosturesWithCloudClickEvent();
    public SettingsSyncPosturesWithCloudClickEvent() {
        super("SettingsSyncPosturesWithCloudClick");
    }
}
