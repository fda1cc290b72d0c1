/*
 * Constant-name event "MainCameraTakeAnotherPhotoClick". INSTANCE is the shared object, though the
 * public constructor also permits separate copies.
 */
package com.dalletec.business.service.analytics;

public final class MainCameraTakeAnotherPhotoClickEvent extends AnalyticsEvent {
    public static final MainCameraTakeAnotherPhotoClickEvent INSTANCE = new MainCameraTakeAnotherPhotoClickEvent();
    public MainCameraTakeAnotherPhotoClickEvent() {
        super("MainCameraTakeAnotherPhotoClick");
    }
}
