/*
 * AnalyticsEvent whose name is always "PostureEditorOnBoardingFinish". Callers can pass the
 * INSTANCE singleton instead of building identical events.
 */
package com.dalletec.business.service.analytics;

public final class PostureEditorOnBoardingFinishEvent extends AnalyticsEvent {
    public static final PostureEditorOnBoardingFinishEvent INSTANCE = new PostureEditorOnBoardingFinishEvent();
    public PostureEditorOnBoardingFinishEvent() {
        super("PostureEditorOnBoardingFinish");
    }
}
