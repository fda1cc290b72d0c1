/*
 * Builds, once when the class is initialized, the list of quirk objects that match the running
 * device. It tests build properties such as model, manufacturer, device name and SDK level against
 * each quirk's static data or check methods, then wraps the matches in one shared QuirkSet.
 * Lookups go through getQuirk, which delegates to that set by class.
 */
package app.camera.quirks;

import android.os.Build;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.camera.core.Quirk;
import app.camera.core.QuirkSet;

/**
 * Registry of the quirks that apply to the current device. They are collected in
 * {@link QuirkRegistry#QUIRKS} and can be retrieved through {@link QuirkRegistry#getQuirk(Class)}.
 */
public class QuirkRegistry {
    public static final QuirkSet QUIRKS;

    static {
        List<Quirk> quirks = new ArrayList<>();
        String model = Build.MODEL;

        // Both model and manufacturer are compared case-sensitively, and only SDK 26 or later
        // qualifies.
        if (GoogleModelQuirk.models.contains(model) && "Google".equals(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT >= 26) {
            quirks.add(new GoogleModelQuirk());
        }

        if (SelectedDeviceQuirk.isAffectedDevice()) {
            quirks.add(new SelectedDeviceQuirk());
        }

        // Neither of these affects which quirks are loaded.
        List<String> nexus4Models = Nexus4DeviceList.models;
        "GOOGLE".equalsIgnoreCase(Build.BRAND);

        if (MultiDeviceQuirk.isAffectedDevice() || MultiDeviceQuirk.isAffectedModel()
                || MultiDeviceQuirk.isAffectedBuild()) {
            quirks.add(new MultiDeviceQuirk());
        }

        // Uppercasing with a fixed locale keeps the match independent of the user's language
        // settings.
        if (UpperCaseModelQuirk.models.contains(model.toUpperCase(Locale.US))) {
            quirks.add(new UpperCaseModelQuirk());
        }

        String manufacturer = Build.MANUFACTURER;
        if ("Google".equals(manufacturer)
                && GoogleDeviceNameQuirk.models.contains(Build.DEVICE.toLowerCase(Locale.getDefault()))) {
            quirks.add(new GoogleDeviceNameQuirk());
        }

        // Manufacturer is compared case-insensitively, and the model need only start with the
        // prefix, so "sm-a716b" uppercases to "SM-A716B" and matches.
        if ("SAMSUNG".equals(manufacturer.toUpperCase(Locale.US))
                && model.toUpperCase(Locale.US).startsWith("SM-A716")) {
            quirks.add(new SamsungA716Quirk());
        }

        if (DualCheckQuirk.isAffectedBuild() || DualCheckQuirk.isAffectedDevice()) {
            quirks.add(new DualCheckQuirk());
        }

        // Both parts are lowercased, so manufacturer "SPRD" with model "LEMP" becomes ("sprd",
        // "lemp") and matches, since Pair equality compares both members.
        Pair<String, String> device = new Pair<>(
                manufacturer.toLowerCase(Locale.US), model.toLowerCase(Locale.US));
        if (SprdLempDeviceQuirk.devicePairs.contains(device)) {
            quirks.add(new SprdLempDeviceQuirk());
        }

        if (SingleCheckQuirk.isAffectedDevice()) {
            quirks.add(new SingleCheckQuirk());
        }

        // M is API 23, so this adds LegacyApiQuirk on API 23 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            quirks.add(new LegacyApiQuirk());
        }

        QUIRKS = new QuirkSet(quirks, 0);
    }

    /**
     * Retrieve quirk from registry
     *
     * @param quirkClass type of quirk
     */
    public static <T extends Quirk> T getQuirk(Class<T> quirkClass) {
        // By the time this runs, the static block has finished, because calling a static method
        // triggers class initialization first.
        return QUIRKS.get(quirkClass);
    }
}
