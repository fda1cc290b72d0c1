/*
 * Holds two lowercase device name strings in a public static HashSet, so contains on it matches
 * only exact, case-sensitive strings.
 */
package app.camera.quirks;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.camera.base.DeviceSetMarker;

/**
 * 包含 heroqltetmo 和 heroqltevzw 两种型号。
 */
public final class HeroQlteDeviceSet implements DeviceSetMarker {
    public static final Set<String> devices = new HashSet<>(Arrays.asList(
            "heroqltevzw",
            "heroqltetmo"
    ));
}
