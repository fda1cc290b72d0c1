/*
 * Chooses one auto-exposure target FPS range when constructed and keeps it in a public field. That
 * field stays null when the camera reports no ranges or when no range has an upper bound of 30
 * after scaling.
 */
package app.camera.quirks;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

import app.camera.core.Quirk;
import app.camera.properties.CameraProperties;

public class TargetFpsRangeQuirk implements Quirk {
    public final Range<Integer> mSupportedFpsRange;

    /**
     * Picks the available AE target FPS range whose upper bound is 30 and whose lower bound is
     * the lowest, with bounds of 1000 and above divided by 1000.
     */
    public TargetFpsRangeQuirk(CameraProperties characteristics) {
        Range<Integer>[] availableFps = characteristics.get(
                CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        // A missing array and an empty array both leave the field null.
        if(availableFps == null || availableFps.length == 0) {
            mSupportedFpsRange = null;
        } else {
            Range<Integer> fpsRange = null;
            for (Range<Integer> tempRange : availableFps) {
                int upperTempFps = (int) tempRange.getUpper();
                int lowerTempFps = (int) tempRange.getLower();
                // Each bound is scaled on its own, so (15000, 30000) becomes (15, 30), and so does
                // (15, 30000).
                if (tempRange.getUpper() >= 1000) {
                    upperTempFps = tempRange.getUpper() / 1000;
                }
                if (tempRange.getLower() >= 1000) {
                    lowerTempFps = tempRange.getLower() / 1000;
                }
                tempRange = new Range<>(lowerTempFps, upperTempFps);
                if ((int) tempRange.getUpper() == 30) {
                    if (fpsRange == null) {
                        fpsRange = tempRange;
                    } else {
                        // Strict less-than keeps the earlier range on ties, so a second (15, 30)
                        // does not replace the first.
                        if (tempRange.getLower() < fpsRange.getLower()) {
                            fpsRange = tempRange;
                        }
                    }
                }
            }
            mSupportedFpsRange = fpsRange;
        }
    }
}
