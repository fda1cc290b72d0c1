/*
 * AnalyticsEvent whose name is always "MainCameraRecordVideoClick". INSTANCE is one reusable
 * object, though others can be built.
 */
package com.dalletec.business.service.analytics;

public final class MainCameraRecordVideoClickEvent extends AnalyticsEvent {
    public static final MainCameraRecordVideoClickEvent INSTANCE = new MainCameraRecordVideoClickEvent();
    public MainCameraRecordVideoClickEvent() {
        super("MainCameraRecordVideoClick");
    }
}
