/*
 * Carries the constant event name "ChooseComparisonBeforePostureClick". Callers can reuse the
 * INSTANCE singleton instead of building a new event each time.
 */
package com.dalletec.business.service.analytics;

public final class ChooseComparisonBeforePostureClickEvent extends AnalyticsEvent {
    public static final ChooseComparisonBeforePostureClickEvent INSTANCE = new ChooseComparisonBeforePostureClickEvent();
    public ChooseComparisonBeforePostureClickEvent() {
        super("ChooseComparisonBeforePostureClick");
    }
}
