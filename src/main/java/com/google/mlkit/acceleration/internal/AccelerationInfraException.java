/*
 * Reports an acceleration infra failure as an error type plus an error code; the code comes from
 * the cause only for GPU-info failures whose cause is a zze.
 */
package com.google.mlkit.acceleration.internal;

import com.google.android.gms.internal.mlkit_acceleration.zze;

import text.StringUtil;

/** An exception for Acceleration infra failure. */
public class AccelerationInfraException extends Exception {

  public static final int STORAGE_ACCESS_ERROR = 1;
  public static final int GET_GPU_INFO_ERROR = 2;

  private final int zza;
  private final int zzb;

  public AccelerationInfraException(int errorType, Throwable cause) {
    super(StringUtil.concat(48, "Acceleration infra failed with error ", errorType), cause);
    this.zza = errorType;
    // Example: type 2 with a zze cause stores that cause's zza(); type 1, or type 2 with another
    // cause, stores -1.
    this.zzb = (errorType == GET_GPU_INFO_ERROR && cause instanceof zze)
        ? ((zze) cause).zza()
        : -1;
  }

  /** Creates an instance for get GPU info error. */
  public static AccelerationInfraException zza(Throwable cause) {
    return new AccelerationInfraException(GET_GPU_INFO_ERROR, cause);
  }

  public int getErrorCode() {
    return zzb;
  }

  public int getErrorType() {
    return zza;
  }
}
