/*
 * AnalyticsEvent with the fixed name "CompareShowAnglesClick". INSTANCE serves as the shared
 * object.
 */
package com.dalletec.business.service.analytics;

public final class CompareShowAnglesClickEvent extends AnalyticsEvent {
    public static final CompareShowAnglesClickEvent INSTANCE = new CompareShowAnglesClickEvent();
    public CompareShowAnglesClickEvent() {
        super("CompareShowAnglesClick");
    }
}
