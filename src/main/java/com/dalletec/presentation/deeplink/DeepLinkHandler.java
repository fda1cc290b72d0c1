/*
 * Declares three ways to route a deep link: a link string with an error callback, a Bundle, or a
 * Uri. The nested defaults helper discards its onError, mask and marker arguments, so handleLink
 * implementations can receive a null onError.
 */
package com.dalletec.presentation.deeplink;

import android.net.Uri;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface DeepLinkHandler {
    void handleLink(String link, Function0<Unit> onError);

    void handleBundle(Bundle bundle);

    void handleUri(Uri uri);

    final class DeepLinkHandlerDefaults {
        // Always forwards the link without an error callback
        public static void handleLink(DeepLinkHandler handler, String link, Function0<Unit> onError, int mask, Object marker) {
            handler.handleLink(link, null);
        }
    }
}
