/*
 * Carries only the name "MainCameraPhotoShootClick". INSTANCE is a shared copy, so callers need
 * not allocate new events.
 */
package com.dalletec.business.service.analytics;

public final class MainCameraPhotoShootClickEvent extends AnalyticsEvent {
    public static final MainCameraPhotoShootClickEvent INSTANCE = new MainCameraPhotoShootClickEvent();
    public MainCameraPhotoShootClickEvent() {
        super("MainCameraPhotoShootClick");
    }
}
