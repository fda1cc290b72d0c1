/*
 * Event named "MainCameraStopVideoClick" that adds no fields. INSTANCE gives callers a single
 * shared object to pass.
 */
package com.dalletec.business.service.analytics;

public final class MainCameraStopVideoClickEvent extends AnalyticsEvent {
    public static final MainCameraStopVideoClickEvent INSTANCE = new MainCameraStopVideoClickEvent();
    public MainCameraStopVideoClickEvent() {
        super("MainCameraStopVideoClick");
    }
}
