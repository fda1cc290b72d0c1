/*
 * Builds and sends acceleration analytics events. The constructor records device build data in b
 * and the pipeline's start and end coordinates in c. b() assembles a fresh u9_2 event builder
 * stamped with the current elapsed time, those records and a GPU info record. a() turns an
 * AccelerationInfraException into such an event, and d() wraps event records, with optional
 * benchmark options, into a log record sent through logger a. GPU info is queried once and cached
 * in static e under static lock d, so all instances share it.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import app.pose.model.BenchmarkOptions;
import app.pose.model.OptionsBound;
import app.pose.model.PipelineId;
import com.google.android.gms.internal.firebase_auth_api.cb_2;
import com.google.android.gms.internal.firebase_auth_api.rd_2;
import com.google.mlkit.acceleration.internal.AccelerationInfraException;
import logging.LogEvent;
import options.OptionsHolder;
import config.ExtraConfig;
import details.ErrorDetailsBuilder;

public final class ea_2 implements OptionsBound {
    public static n9_2 e;
    public static final Object d = new Object();
    public final ta_2 a;
    public final l9_2 b;
    public final t9_2 c;

    public ea_2(PipelineId pipelineId, ExtraConfig extraConfig,
                byte[] delegateName) {
        // Logger for the "acceleration" name, created per instance; d() sends every record through
        // it.
        this.a = za_2.u("acceleration");
        k9_2 sdkInfoBuilder = new k9_2();
        sdkInfoBuilder.a = Build.VERSION.SDK_INT;
        sdkInfoBuilder.b = Build.ID;
        sdkInfoBuilder.c = Build.BRAND;
        sdkInfoBuilder.d = Build.DEVICE;
        sdkInfoBuilder.e = Build.HARDWARE;
        sdkInfoBuilder.f = Build.MANUFACTURER;
        sdkInfoBuilder.g = Build.MODEL;
        sdkInfoBuilder.h = Build.PRODUCT;
        this.b = new l9_2(sdkInfoBuilder);
        // Copies the pipeline's start and end coordinates; the resulting t9_2 is attached to every
        // event built by b().
        s9_2 linePoints = new s9_2();
        linePoints.a = pipelineId.getStartX();
        linePoints.b = pipelineId.getStartY();
        linePoints.c = pipelineId.getEndX();
        linePoints.d = pipelineId.getEndY();
        this.c = new t9_2(linePoints);
    }

    /**
     * The exception is always debug-logged first. Error type 1 becomes a CANNOT_ACCESS_STORAGE
     * event, and type 2 a CANNOT_GET_SYSTEM_INFO event carrying OPEN_GL error details with the
     * exception's code; any other type produces no event.
     */
    public final void a(AccelerationInfraException infraException) {
        c("MlKitAccLogger", "logAccelerationInfraError", infraException);
        zzbf event;
        if (infraException.getErrorType() == 1) {
            u9_2 builder = b();
            builder.g = zzou.CANNOT_ACCESS_STORAGE;
            event = zzbf.zzi(new v9_2(builder));
            // Null options sends the event without an options record.
            d(null, event);
            return;
        } else if (infraException.getErrorType() != 2) {
            return;
        } else {
            u9_2 builder = b();
            builder.g = zzou.CANNOT_GET_SYSTEM_INFO;
            ErrorDetailsBuilder details = new ErrorDetailsBuilder(29);
            details.delegateSource = zzoj.OPEN_GL;
            details.errorCode = infraException.getErrorCode();
            builder.f = zzbf.zzi(new o9_2(details));
            event = zzbf.zzi(new v9_2(builder));
            d(null, event);
            return;
        }
    }

    /**
     * Returns a new, unsent builder on each call; callers set the error fields and pass the
     * finished event to d().
     */
    public final synchronized u9_2 b() {
        u9_2 builder;
        builder = new u9_2();
        // Converts nanoseconds to microseconds: 2,500,000 ns elapsed becomes 2500.
        builder.i = SystemClock.elapsedRealtimeNanos() / 1000L;
        builder.a = this.b;
        n9_2 gpuInfoRecord;
        Object lock = d;
        // The static lock guards the shared cache e across all instances. Java monitors are
        // reentrant, so the nested b() call in the failure branch re-enters both this lock and the
        // method's own monitor on the same thread without blocking.
        synchronized (lock) {
            if (e == null) {
                Exception failure = null;
                try {
                    zzsq gpuInfoQuery = z1_2.a;
                    e1_2 gpuInfo = z1_2.a();
                    rd_2 gpuInfo2 = new rd_2();
                    gpuInfo2.f = ((d0_2) gpuInfo).e;
                    gpuInfo2.d = ((d0_2) gpuInfo).a;
                    gpuInfo2.g = ((d0_2) gpuInfo).b;
                    e = new n9_2(gpuInfo2);
                } catch (zzd exception) {
                    failure = exception;
                } catch (RuntimeException exception) {
                    failure = exception;
                }
                // Both zzd and runtime failures from the query take this path instead of
                // propagating.
                if (failure != null) {
                    // Cache an empty record first so the nested b() call below does not retry.
                    rd_2 gpuInfo = new rd_2();
                    e = new n9_2(gpuInfo);
                    c("MlKitAccLogger", "Failed to get GpuInfo", failure);
                    u9_2 builder2 = b();
                    builder2.g = zzou.CANNOT_GET_SYSTEM_INFO;
                    ErrorDetailsBuilder details = new ErrorDetailsBuilder(29);
                    details.delegateSource = zzoj.OPEN_GL;
                    // Only zzd carries a code, read through zza(); a RuntimeException is reported
                    // as -1.
                    details.errorCode = failure instanceof zzd ? ((zzd) failure).zza() : -1;
                    builder2.f = zzbf.zzi(new o9_2(details));
                    zzbf event = zzbf.zzi(new v9_2(builder2));
                    d(null, event);
                }
            }
            // e is now non-null, either the real or the empty record, so later calls skip the
            // query.
            gpuInfoRecord = e;
        }
        builder.b = gpuInfoRecord;
        builder.c = this.c;
        return builder;
    }

    public final void d(BenchmarkOptions options, zzbf records) {
        cb_2 logRecordBuilder = new cb_2(3);
        // When options are given they must be an OptionsHolder, or the cast throws
        // ClassCastException.
        if (options != null) {
            OptionsHolder optionsHolder = (OptionsHolder) options;
            db_2 optionsBuilder = new db_2(2);
            optionsBuilder.f = optionsHolder.getOptions();
            logRecordBuilder.g = new u8_2(optionsBuilder);
        }
        logRecordBuilder.x = records;
        this.a.b(LogEvent.fromRecord(logRecordBuilder), zzly.PIPELINE_ACCELERATION_ANALYTICS, this.a.c());
    }

    /**
     * Debug-logs only when the fixed "MlKitAccLogger" tag is loggable at level 3, which is
     * Log.DEBUG; the message and throwable then go to Log.d under that tag.
     */
    public static void c(String tag, String message, Throwable throwable) {
        if (Log.isLoggable("MlKitAccLogger", 3)) {
            Log.d("MlKitAccLogger", message, throwable);
        }
    }
}
