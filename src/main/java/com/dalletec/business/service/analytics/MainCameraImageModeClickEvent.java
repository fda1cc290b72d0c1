/*
 * AnalyticsEvent with the fixed name "MainCameraImageModeClick". INSTANCE lets callers share one
 * object instead of building new ones.
 */
package com.dalletec.business.service.analytics;

public final class MainCameraImageModeClickEvent extends AnalyticsEvent {
    public static final MainCameraImageModeClickEvent INSTANCE = new MainCameraImageModeClickEvent();
    public MainCameraImageModeClickEvent() {
        super("MainCameraImageModeClick");
    }
}
