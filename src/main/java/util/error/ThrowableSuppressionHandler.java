/*
 * Attaches one throwable to another as suppressed. It chooses between Throwable.addSuppressed and
 * the inherited fallback by the Android SDK level, which is read once when the class loads.
 */
package util.error;

import java.lang.reflect.Field;

import kotlin.internal.PlatformImplementations;

public class ThrowableSuppressionHandler extends PlatformImplementations {

    public static final class SdkVersion {
        public static final Integer sdkInt;

        static {
            Integer sdk = null;
            // The level is read reflectively so this code also loads where android.os.Build is
            // absent; there the lookup throws and is caught below.
            try {
                Class<?> build = Class.forName("android.os.Build$VERSION");
                Field field = build.getField("SDK_INT");
                Object value = field.get(null);
                if (value instanceof Integer) {
                    sdk = (Integer) value;
                }
            } catch (Throwable th) {
                // SDK level unavailable; treated as unknown.
            }
            // A level of zero or below is also treated as unknown.
            sdk = sdk != null && sdk > 0 ? sdk : null;
            sdkInt = sdk;
        }
    }

    @Override
    public void addSuppressed(Throwable thrown, Throwable suppressed) {
        boolean canAddSuppressed;
        Integer sdkInt = SdkVersion.sdkInt;
        // An unknown level, or 19 and above, uses the direct call; for example, level 18 goes to
        // super.addSuppressed instead.
        if (sdkInt == null || sdkInt >= 19) {
            canAddSuppressed = true;
        } else {
            canAddSuppressed = false;
        }
        if (canAddSuppressed) {
            thrown.addSuppressed(suppressed);
            return;
        }
        super.addSuppressed(thrown, suppressed);
    }
}
