/*
 * Navigation arguments for the share-image dialog, holding two flags. fromBundle reads each flag
 * only when its key is present, so defaults match the no-argument constructor: withHideFaceOption
 * true, isCompare false. equals, hashCode and toString treat instances as plain values over both
 * flags.
 */
package com.dalletec.presentation.ui.share_image;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class ShareImageDialogArgs implements NavArgs {

    public final boolean withHideFaceOption;

    public final boolean isCompare;

    public ShareImageDialogArgs() {
        this(true, false);
    }

    public static final ShareImageDialogArgs fromBundle(Bundle bundle) {
        boolean withHideFaceOption;
        // Fails fast on a null bundle, before any key is looked up.
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(ShareImageDialogArgs.class.getClassLoader());
        // An absent key falls back to true, the same default as the no-argument constructor.
        if (bundle.containsKey("withHideFaceOption")) {
            withHideFaceOption = bundle.getBoolean("withHideFaceOption");
        } else {
            withHideFaceOption = true;
        }
        boolean isCompare = false;
        if (bundle.containsKey("isCompare")) {
            isCompare = bundle.getBoolean("isCompare");
        }
        return new ShareImageDialogArgs(withHideFaceOption, isCompare);
    }

    public ShareImageDialogArgs(boolean withHideFaceOption, boolean isCompare) {
        this.withHideFaceOption = withHideFaceOption;
        this.isCompare = isCompare;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof ShareImageDialogArgs) {
            ShareImageDialogArgs shareImageDialogArgs = (ShareImageDialogArgs)other;
            return this.withHideFaceOption != shareImageDialogArgs.withHideFaceOption ? false : ((this.isCompare != shareImageDialogArgs.isCompare) ? false : true);
        }
        return false;
    }

    public int hashCode() {
        int withHideFaceOption = this.withHideFaceOption ? 1 : 0;
        // Example: true and false give 1*31+0 = 31. The four flag pairs hash to 0, 1, 31 and 32,
        // all distinct.
        int result = withHideFaceOption * 31;
        int isCompare = this.isCompare ? 1 : 0;
        return result + isCompare;
    }

    public String toString() {
        StringBuilder stb = new StringBuilder();
        // Yields text such as ShareImageDialogArgs(withHideFaceOption=true, isCompare=false).
        stb.append("ShareImageDialogArgs(withHideFaceOption=").append(this.withHideFaceOption);
        stb.append(", isCompare=").append(this.isCompare);
        stb.append(')');
        return stb.toString();
    }
}
