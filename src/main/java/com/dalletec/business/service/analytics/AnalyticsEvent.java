/*
 * Base analytics event holding only an immutable name, which each subclass fixes.
 */
package com.dalletec.business.service.analytics;

public class AnalyticsEvent {
    public final String eventName;

    public AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }
}
