/*
 * Adapts an event callback to PostureMainActivity. onEvent forwards each event, with the activity,
 * to a static handler chosen by type: 0 selects handleEvent and any other value selects
 * handleFallbackEvent. Both fields are final and set once in the constructor.
 */
package com.dalletec.home.ui;

import events.Event;
import events.EventCallback;

public final class PostureMainActivityListener implements EventCallback {
    public final PostureMainActivity activity;
    public final int type;

    public PostureMainActivityListener(PostureMainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onEvent(Event event) {
        switch (type) {
            case 0:
                PostureMainActivity$subscribeEvents$5.handleEvent(activity, event);
                return;

            default:
                PostureMainActivity$subscribeEvents$5.handleFallbackEvent(activity, event);
                return;

        }
    }
}
