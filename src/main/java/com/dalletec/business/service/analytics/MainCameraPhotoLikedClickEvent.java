/*
 * AnalyticsEvent named "MainCameraPhotoLikedClick" and carrying nothing else. INSTANCE serves as
 * its shared object.
 */
package com.dalletec.business.service.analytics;

public final class MainCameraPhotoLikedClickEvent extends AnalyticsEvent {
    public static final MainCameraPhotoLikedClickEvent INSTANCE = new MainCameraPhotoLikedClickEvent();
    public MainCameraPhotoLikedClickEvent() {
        super("MainCameraPhotoLikedClick");
    }
}
