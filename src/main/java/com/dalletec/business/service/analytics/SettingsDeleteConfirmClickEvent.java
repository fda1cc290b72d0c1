/*
 * Event named "SettingsDeleteConfirmClick" with no payload. INSTANCE is a shared object, though
 * additional ones can be constructed.
 */
package com.dalletec.business.service.analytics;

public final class SettingsDeleteConfirmClickEvent extends AnalyticsEvent {
    public static final SettingsDeleteConfirmClickEvent INSTANCE = new SettingsDeleteConfirmClickEvent();
    public SettingsDeleteConfirmClickEvent() {
        super("SettingsDeleteConfirmClick");
    }
}
