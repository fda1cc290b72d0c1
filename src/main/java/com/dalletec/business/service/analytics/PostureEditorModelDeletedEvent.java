/*
 * AnalyticsEvent named "PostureEditorModelDeleted" and carrying nothing else. INSTANCE is its
 * shared object for callers.
 */
package com.dalletec.business.service.analytics;

public final class PostureEditorModelDeletedEvent extends AnalyticsEvent {
    public static final PostureEditorModelDeletedEvent INSTANCE = new PostureEditorModelDeletedEvent();
    public PostureEditorModelDeletedEvent() {
        super("PostureEditorModelDeleted");
    }
}
