/*
 * Event named "PostureEditorOnBoardingStart" with no other data. INSTANCE offers one shared
 * object, though more can be made.
 */
package com.dalletec.business.service.analytics;

public final class PostureEditorOnBoardingStartEvent extends AnalyticsEvent {
    public static final PostureEditorOnBoardingStartEvent INSTANCE = new PostureEditorOnBoardingStartEvent();
    public PostureEditorOnBoardingStartEvent() {
        super("PostureEditorOnBoardingStart");
    }
}
