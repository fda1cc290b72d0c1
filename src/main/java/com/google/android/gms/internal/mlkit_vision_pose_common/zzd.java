/*
 * An exception carrying an integer error code beside its message, built through static factories:
 * EGL failures keep the reported error number, while plain messages and wrapped causes keep code
 * 0, which zza returns.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import javax.microedition.khronos.egl.EGL10;

public final class zzd extends Exception {

    private final int zza;

    private zzd(int i, String str) {
        super(str);
        zza = i;
    }

    private zzd(String str, Throwable t) {
        super(str, t);
        zza = 0;
    }

    public static zzd zzb(String str) {
        return new zzd(0, str);
    }

    public static zzd zzc(int i, String str) {
        return new zzd(i, new StringBuilder(str.length() + 29).append("EGL error ").append(i).append(" during ").append(str).toString());
    }

    public static zzd zzd(String str, Throwable t) {
        return new zzd(str, t);
    }

    public static zzd zze(EGL10 egl, String str) {
        int i = egl.eglGetError();
        // 12288 is EGL_SUCCESS
        if (i != 12288) {
            return new zzd(i, new StringBuilder(str.length() + 29).append("EGL error ").append(i).append(" during ").append(str).toString());
        } else {
            // With no error pending, the code stays 0 and the message says the context was
            // unavailable during the named step.
            return new zzd(0, str.length() != 0 ? "EGL context not available during ".concat(str) : new String("EGL context not available during "));
        }
    }

    public final int zza() {
        return zza;
    }
}
