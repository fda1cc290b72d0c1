/*
 * Reads the camera's stream configuration map once, in the constructor, and keeps the output sizes
 * it lists for the PRIVATE format in a public list that is never null. A missing map logs an error
 * and, like a map that lists no sizes for that format, leaves the list empty.
 */
package app.camera.quirks;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import androidx.camera.core.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.camera.core.Quirk;
import app.camera.properties.CameraProperties;

/**
 * Holds the output sizes that the camera supports for the {@link ImageFormat#PRIVATE} format.
 */
public class CamcorderProfileResolutionQuirk implements Quirk {
    public final List<Size> mSupportedResolutions;

    public CamcorderProfileResolutionQuirk(CameraProperties characteristics) {
        StreamConfigurationMap streamConfigurationMap = characteristics.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamConfigurationMap == null) {
            Logger.e("CamcorderProfileResolutionQuirk", "StreamConfigurationMap is null");
        }
        Size[] supportedSizes =
                streamConfigurationMap != null
                        ? streamConfigurationMap.getOutputSizes(ImageFormat.PRIVATE)
                        : null;
        // The array is cloned before wrapping, so the list is backed by its own copy rather than
        // by the returned array; Arrays.asList still gives a fixed-size list.
        mSupportedResolutions = supportedSizes != null ? Arrays.asList(supportedSizes.clone())
                : Collections.emptyList();
        Logger.d("CamcorderProfileResolutionQuirk", "mSupportedResolutions = " + mSupportedResolutions);
    }
}
