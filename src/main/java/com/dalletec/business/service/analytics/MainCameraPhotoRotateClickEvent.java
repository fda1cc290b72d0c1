/*
 * Event fixed to "MainCameraPhotoRotateClick" with no payload. INSTANCE provides a single object
 * for every caller to reuse.
 */
package com.dalletec.business.service.analytics;

public final class MainCameraPhotoRotateClickEvent extends AnalyticsEvent {
    public static final MainCameraPhotoRotateClickEvent INSTANCE = new MainCameraPhotoRotateClickEvent();
    public MainCameraPhotoRotateClickEvent() {
        super("MainCameraPhotoRotateClick");
    }
}
