/*
 * Carries the constant name "PostureEditorSelectDotsClick". INSTANCE is a reusable shared object
 * that avoids new allocations.
 */
package com.dalletec.business.service.analytics;

public final class PostureEditorSelectDotsClickEvent extends AnalyticsEvent {
    public static final PostureEditorSelectDotsClickEvent INSTANCE = new PostureEditorSelectDotsClickEvent();
    public PostureEditorSelectDotsClickEvent() {
        super("PostureEditorSelectDotsClick");
    }
}
