package app.camera.quirks;

import app.camera.core.Quirk;

/**
 * Loaded on API level 23 and lower.
 */
public class LegacyApiQuirk implements Quirk {}
