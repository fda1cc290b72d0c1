/*
 * Carries only the name "PostureEditorOnBoardingCancelled". INSTANCE is a shared object, though
 * the public constructor permits separate copies.
 */
package com.dalletec.business.service.analytics;

public final class PostureEditorOnBoardingCancelledEvent extends AnalyticsEvent {
    public static final PostureEditorOnBoardingCancelledEvent INSTANCE = new PostureEditorOnBoardingCancelledEvent();
    public PostureEditorOnBoardingCancelledEvent() {
        super("PostureEditorOnBoardingCancelled");
    }
}
