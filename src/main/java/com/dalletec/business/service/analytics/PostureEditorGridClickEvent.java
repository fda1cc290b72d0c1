/*
 * Defines the analytics event named PostureEditorGridClick, exposed as a shared INSTANCE.
 */
package com.dalletec.business.service.analytics;

public final class PostureEditorGridClickEvent extends AnalyticsEvent {
    public static final PostureEditorGridClickEvent INSTANCE = new PostureEditorGridClickEvent();
    public PostureEditorGridClickEvent() {
        super("PostureEditorGridClick");
    }
}
