/*
 * Defines the analytics event named MainCameraGridLongClick, exposed as a shared INSTANCE.
 */
package com.dalletec.business.service.analytics;

public final class MainCameraGridLongClickEvent extends AnalyticsEvent {
    public static final MainCameraGridLongClickEvent INSTANCE = new MainCameraGridLongClickEvent();
    public MainCameraGridLongClickEvent() {
        super("MainCameraGridLongClick");
    }
}
