/*
 * Defines the analytics event named EventAnalyseClick, exposed as a shared INSTANCE.
 */
package com.dalletec.business.service.analytics;

public final class EventAnalyseClickEvent extends AnalyticsEvent {
    public static final EventAnalyseClickEvent INSTANCE = new EventAnalyseClickEvent();
    public EventAnalyseClickEvent() {
        super("EventAnalyseClick");
    }
}
