/*
 * AnalyticsEvent fixed to "MainCameraTakeAnotherVideoClick" with no extra state. Callers can reuse
 * INSTANCE instead of constructing identical events.
 */
package com.dalletec.business.service.analytics;

public final class MainCameraTakeAnotherVideoClickEvent extends AnalyticsEvent {
    public static final MainCameraTakeAnotherVideoClickEvent INSTANCE = new MainCameraTakeAnotherVideoClickEvent();
    public MainCameraTakeAnotherVideoClickEvent() {
        super("MainCameraTakeAnotherVideoClick");
    }
}
