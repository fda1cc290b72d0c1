package app.camera.quirks;

import android.util.Pair;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.camera.core.Quirk;

/**
 * Manufacturer and model pairs of the devices this quirk is loaded on.
 */
public class SprdLempDeviceQuirk implements Quirk {
    /**
     * Both strings are lower case to match the pair QuirkRegistry builds.
     */
    public static final Set<Pair<String, String>> devicePairs =
            new HashSet<>(Arrays.asList(new Pair<>("sprd", "lemp")));
}
