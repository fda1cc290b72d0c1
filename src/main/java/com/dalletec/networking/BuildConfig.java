package com.dalletec.networking;

/**
 * Stands in for the build's generated BuildConfig of this package. The base URLs are settings read
 * when the class loads (system properties app.apiUrl and app.functionsUrl); both default to this
 * machine, so no run reaches an outside host unless it is told to.
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String SMOVE_API_URL = System.getProperty("app.apiUrl", "http://127.0.0.1:8089/");
    public static final String FIREBASE_FUNCTIONS_URL = System.getProperty("app.functionsUrl", "http://127.0.0.1:8089/");
}
