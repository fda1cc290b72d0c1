/*
 * Both handlers set the event's handled flag before acting, so the same Event object delivered
 * again does nothing.
 */
package com.dalletec.home.ui;

import com.dalletec.presentation.custom.views.HomeTabBar;

import events.Event;

/**
 * The bodies of the main screen's event listeners (PostureMainActivityListener): a tab event shows
 * that tab, any other event the rate dialog. Each event is handled once.
 */
final class PostureMainActivity$subscribeEvents$5 {

    private PostureMainActivity$subscribeEvents$5() {
    }

    static void handleEvent(PostureMainActivity activity, Event event) {
        if (!event.getHasBeenHandled()) {
            event.setHasBeenHandled(true);
            // The flag is already set, so if the content is not a HomeTabBar.Tab and the cast
            // throws, the event still counts as handled.
            activity.showTab((HomeTabBar.Tab) event.getContent());
        }
    }

    static void handleFallbackEvent(PostureMainActivity activity, Event event) {
        if (!event.getHasBeenHandled()) {
            event.setHasBeenHandled(true);
            activity.showRateDialog();
        }
    }
}
