/*
 * Event named "EventAnalyseSendClick" that adds no fields. INSTANCE offers a single shared object.
 */
package com.dalletec.business.service.analytics;

public final class EventAnalyseSendClickEvent extends AnalyticsEvent {
    public static final EventAnalyseSendClickEvent INSTANCE = new EventAnalyseSendClickEvent();
    public EventAnalyseSendClickEvent() {
        super("EventAnalyseSendClick");
    }
}
