package app.camera.quirks;

import app.camera.core.Quirk;

/**
 * Loaded on Samsung SM-A716 devices.
 */
public class SamsungA716Quirk implements Quirk {
}
