/*
 * AnalyticsEvent fixed to "SettingsDeleteClick". INSTANCE offers one reusable object for callers.
 */
package com.dalletec.business.service.analytics;

public final class SettingsDeleteClickEvent extends AnalyticsEvent {
    public static final SettingsDeleteClickEvent INSTANCE = new SettingsDeleteClickEvent();
    public SettingsDeleteClickEvent() {
        super("SettingsDeleteClick");
    }
}
