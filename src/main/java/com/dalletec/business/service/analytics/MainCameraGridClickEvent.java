/*
 * Defines the analytics event named MainCameraGridClick, exposed as a shared INSTANCE.
 */
package com.dalletec.business.service.analytics;

public final class MainCameraGridClickEvent extends AnalyticsEvent {
    public static final MainCameraGridClickEvent INSTANCE = new MainCameraGridClickEvent();
    public MainCameraGridClickEvent() {
        super("MainCameraGridClick");
    }
}
