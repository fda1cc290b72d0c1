package com.dalletec.presentation.deeplink;

import android.net.Uri;
import android.os.Bundle;

import functions.ListProvider;
import kotlin.n_2;

public interface DeepLinkHandler {
    /**
     * onError may be null, since the defaults helper always passes null.
     */
    void handleLink(String link, ListProvider<n_2> onError);

    void handleBundle(Bundle bundle);

    void handleUri(Uri uri);

    /**
     * The mask and marker arguments are never read.
     */
    final class DeepLinkHandlerDefaults {
        // Always forwards the link without an error callback
        public static void handleLink(DeepLinkHandler handler, String link, ListProvider onError, int mask, Object marker) {
            handler.handleLink(link, null);
        }
    }
}
