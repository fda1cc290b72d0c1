/*
 * AnalyticsEvent fixed to "EventAnalysePartialClick" with no payload. INSTANCE is one shared,
 * reusable object.
 */
package com.dalletec.business.service.analytics;

public final class EventAnalysePartialClickEvent extends AnalyticsEvent {
    public static final EventAnalysePartialClickEvent INSTANCE = new EventAnalysePartialClickEvent();
    public EventAnalysePartialClickEvent() {
        super("EventAnalysePartialClick");
    }
}
