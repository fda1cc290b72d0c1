/*
 * Navigation arguments for the posture models dialog, carrying one required onlyWithIA flag read
 * from a Bundle. Equality, hash and text form all depend on that flag alone.
 */
package com.dalletec.presentation.custom.dialog.posture;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import posture.navigation.BundleUtils;

public final class PostureModelsDialogArgs implements NavArgs {
    public final boolean onlyWithIA;

    public static final PostureModelsDialogArgs fromBundle(Bundle bundle) {
        // The flag has no default value, so a bundle without onlyWithIA fails here instead of
        // yielding false.
        if (!BundleUtils.containsKeyWithClassLoader(bundle, "bundle", PostureModelsDialogArgs.class, "onlyWithIA")) {
            throw new IllegalArgumentException("Required argument \"onlyWithIA\" is missing and does not have an android:defaultValue");
        }
        return new PostureModelsDialogArgs(bundle.getBoolean("onlyWithIA"));
    }

    public PostureModelsDialogArgs(boolean onlyWithIA) {
        this.onlyWithIA = onlyWithIA;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostureModelsDialogArgs)) {
            return false;
        }
        return this.onlyWithIA == ((PostureModelsDialogArgs) obj).onlyWithIA;
    }

    @Override
    public int hashCode() {
        // Returns 1 for true and 0 for false, which stays consistent with equals, since equals
        // compares only the flag.
        boolean value = this.onlyWithIA;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public String toString() {
        // For example, a true flag gives PostureModelsDialogArgs(onlyWithIA=true).
        return new StringBuilder("PostureModelsDialogArgs(onlyWithIA=").append(this.onlyWithIA)
                .append(')').toString();
    }
}
