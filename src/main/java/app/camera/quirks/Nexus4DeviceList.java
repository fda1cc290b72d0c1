/*
 * Holds one model string in a fixed-size list; the class itself carries no other data.
 */
package app.camera.quirks;

import java.util.Arrays;
import java.util.List;

import app.camera.core.Quirk;

/**
 * Model names of Nexus 4 devices.
 */
public class Nexus4DeviceList implements Quirk {

    public static final List<String> models = Arrays.asList(
            "NEXUS 4"
    );
}
