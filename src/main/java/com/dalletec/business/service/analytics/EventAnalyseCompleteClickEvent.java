/*
 * Carries the constant name "EventAnalyseCompleteClick". INSTANCE lets callers reuse one object
 * instead of allocating new ones.
 */
package com.dalletec.business.service.analytics;

public final class EventAnalyseCompleteClickEvent extends AnalyticsEvent {
    public static final EventAnalyseCompleteClickEvent INSTANCE = new EventAnalyseCompleteClickEvent();
    public EventAnalyseCompleteClickEvent() {
        super("EventAnalyseCompleteClick");
    }
}
