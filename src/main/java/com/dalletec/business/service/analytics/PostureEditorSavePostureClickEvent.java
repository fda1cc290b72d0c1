/*
 * AnalyticsEvent fixed to "PostureEditorSavePostureClick". INSTANCE is the shared copy, so callers
 * need not construct new events each time.
 */
package com.dalletec.business.service.analytics;

public final class PostureEditorSavePostureClickEvent extends AnalyticsEvent {
    public static final PostureEditorSavePostureClickEvent INSTANCE = new PostureEditorSavePostureClickEvent();
    public PostureEditorSavePostureClickEvent() {
        super("PostureEditorSavePostureClick");
    }
}
