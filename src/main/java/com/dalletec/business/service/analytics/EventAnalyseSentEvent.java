/*
 * Fixed-name event "EventAnalyseSent". INSTANCE is the shared object, though more can be
 * constructed.
 */
package com.dalletec.business.service.analytics;

public final class EventAnalyseSentEvent extends AnalyticsEvent {
    public static final EventAnalyseSentEvent INSTANCE = new EventAnalyseSentEvent();
    public EventAnalyseSentEvent() {
        super("EventAnalyseSent");
    }
}
