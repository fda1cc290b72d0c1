/*
 * Fixed-name event "MainCameraOnBoardingFinish". INSTANCE is one shared object, though the public
 * constructor allows more.
 */
package com.dalletec.business.service.analytics;

public final class MainCameraOnBoardingFinishEvent extends AnalyticsEvent {
    public static final MainCameraOnBoardingFinishEvent INSTANCE = new MainCameraOnBoardingFinishEvent();
    public MainCameraOnBoardingFinishEvent() {
        super("MainCameraOnBoardingFinish");
    }
}
