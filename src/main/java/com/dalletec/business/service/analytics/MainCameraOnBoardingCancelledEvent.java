/*
 * Event whose name is set to "MainCameraOnBoardingCancelled". It has no other data, and INSTANCE
 * is a reusable shared copy.
 */
package com.dalletec.business.service.analytics;

public final class MainCameraOnBoardingCancelledEvent extends AnalyticsEvent {
    public static final MainCameraOnBoardingCancelledEvent INSTANCE = new MainCameraOnBoardingCancelledEvent();
    public MainCameraOnBoardingCancelledEvent() {
        super("MainCameraOnBoardingCancelled");
    }
}
