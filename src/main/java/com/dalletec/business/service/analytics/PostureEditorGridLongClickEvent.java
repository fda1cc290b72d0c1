/*
 * Fixed-name event "PostureEditorGridLongClick" with no payload. INSTANCE gives callers one object
 * to reuse.
 */
package com.dalletec.business.service.analytics;

public final class PostureEditorGridLongClickEvent extends AnalyticsEvent {
    public static final PostureEditorGridLongClickEvent INSTANCE = new PostureEditorGridLongClickEvent();
    public PostureEditorGridLongClickEvent() {
        super("PostureEditorGridLongClick");
    }
}
