/*
 * Packs six deferred jobs into one Callable, choosing the job by the kind code each constructor
 * sets and casting target back to that constructor's parameter type inside call(). Kind 0 probes
 * the billing service for the highest supported subscription and in-app API levels, stores those
 * levels and the derived version flags on the client, and reports setup success or failure through
 * the connection callback. Kinds 1 to 4 return a version lookup or a new d6_2 built from one field
 * of the target. The remaining branch runs a pose-detection mini-benchmark: it computes reference
 * results with a default configuration, then scores correctness and latency for each configuration
 * the store still needs and saves each outcome.
 */
package app.tasks2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.work.ListenableWorker;

import com.google.android.gms.internal.measurement.d6_2;
import com.google.android.gms.internal.mlkit_vision_common.f8_2;
import com.google.android.gms.internal.mlkit_vision_pose_common.ea_2;
import com.google.android.gms.internal.mlkit_vision_pose_common.o9_2;
import com.google.android.gms.internal.mlkit_vision_pose_common.r9_2;
import com.google.android.gms.internal.mlkit_vision_pose_common.ta_2;
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers;
import com.google.android.gms.internal.mlkit_vision_pose_common.u9_2;
import com.google.android.gms.internal.mlkit_vision_pose_common.v9_2;
import com.google.android.gms.internal.mlkit_vision_pose_common.x9_2;
import com.google.android.gms.internal.mlkit_vision_pose_common.zzbf;
import com.google.android.gms.internal.mlkit_vision_pose_common.zzoj;
import com.google.android.gms.internal.mlkit_vision_pose_common.zzou;
import com.google.android.gms.measurement.internal.r4_2;
import com.google.mlkit.acceleration.internal.MiniBenchmarkWorker;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.pose.internal.PoseDetectorImpl;

import async.PendingResult;
import app.pose.model.BenchmarkOptions;
import benchmark.BenchmarkOutcome;
import benchmark.BenchmarkRunner;
import benchmark.BenchmarkStore;
import benchmark.ErrorReporter;
import billinglog.BillingLogProtos;
import posedetection.DefaultOptionsBuilder;
import posedetection.DetectorOptions;
import posedetection.PoseProcessor;
import posedetection.PoseResult;
import records.CompositeRecord;
import records.NamedRecord;
import testinput.SampleInput;
import versioning.VersionRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;

/**
 * kind and target are final and set together in every constructor, so the pairing stays fixed
 * after construction; the casts in call() depend on that pairing.
 */
public final class ImmutableListBuilder implements Callable {
    public final int kind;
    public final Object target;

    public ImmutableListBuilder(com.google.android.gms.internal.mlkit_common.n_2 mlkitCommon) {
        this.kind = 1;
        this.target = mlkitCommon;
    }

    public ImmutableListBuilder(f8_2 visionCommon) {
        this.kind = 2;
        this.target = visionCommon;
    }

    public ImmutableListBuilder(ta_2 poseCommon) {
        this.kind = 3;
        this.target = poseCommon;
    }

    public ImmutableListBuilder(r4_2 measurement) {
        this.kind = 4;
        this.target = measurement;
    }

    public ImmutableListBuilder(MiniBenchmarkWorker miniBenchmarkWorker) {
        this.kind = 5;
        this.target = miniBenchmarkWorker;
    }

    public ImmutableListBuilder(ConnectionCallback connectionCallback) {
        this.kind = 0;
        this.target = connectionCallback;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public final Object call() {
        // Any kind without a case label falls to the default benchmark branch; only the
        // MiniBenchmarkWorker constructor sets kind 5, which has no label of its own.
        switch (this.kind) {
            case 0:
                ConnectionCallback connectionCallback = (ConnectionCallback) this.target;
                // Waits until no other thread holds the lock.
                synchronized (connectionCallback.lock) {
                }
                String accountName = null;
                // The bundle variant of the support query is used only when an account name is
                // present; otherwise extras stays null and the plain query is called in both
                // loops.
                Bundle extras = !TextUtils.isEmpty(accountName) ? new Bundle() : null;
                if (extras != null) {
                    extras.putString("accountName", accountName);
                }
                // responseCode starts nonzero so that a run in which no probe answers 0 is treated
                // as a failure below.
                int responseCode = 3;
                int resultCode;
                try {
                    String packageName = connectionCallback.client.context.getPackageName();
                    responseCode = 3;
                    int subsVersion;
                    // Probes from level 20 down to 3 and stops at the first level answering 0, so
                    // subsVersion ends as the highest supported level; if none answers 0 the loop
                    // exits with subsVersion at 2. Example: levels 20 to 18 fail and 17 answers 0,
                    // so subsVersion is 17.
                    for (subsVersion = 20; subsVersion >= 3; subsVersion--) {
                        if (extras == null) {
                            responseCode = connectionCallback.client.billingService.isBillingSupported(subsVersion, packageName, "subs");
                        } else {
                            responseCode = connectionCallback.client.billingService.isBillingSupportedWithBundle(subsVersion, packageName, "subs", extras);
                        }
                        if (responseCode == 0) {
                            com.google.android.gms.internal.play_billing.n_2.e("BillingClient", "highestLevelSupportedForSubs: " + subsVersion);
                            break;
                        }
                    }
                    // subsVersion below 3 can only mean the loop ran out, so subscriptions are
                    // marked unsupported and resultCode 9 is prepared for a failure report.
                    connectionCallback.client.subscriptionsSupported = subsVersion >= 3;
                    if (subsVersion < 3) {
                        com.google.android.gms.internal.play_billing.n_2.e("BillingClient", "In-app billing API does not support subscription on this device.");
                        resultCode = 9;
                    } else {
                        resultCode = 1;
                    }
                    // Same downward probe for in-app purchases, but inAppVersion is written only
                    // on success, so if no level answers 0 it keeps whatever value the client
                    // already held. The responseCode left by this loop, not the subscription loop,
                    // decides the outcome below.
                    for (int level = 20; level >= 3; level--) {
                        if (extras == null) {
                            responseCode = connectionCallback.client.billingService.isBillingSupported(level, packageName, "inapp");
                        } else {
                            responseCode = connectionCallback.client.billingService.isBillingSupportedWithBundle(level, packageName, "inapp", extras);
                        }
                        if (responseCode == 0) {
                            connectionCallback.client.inAppVersion = level;
                            com.google.android.gms.internal.play_billing.n_2.e("BillingClient", "mHighestLevelSupportedForInApp: " + level);
                            break;
                        }
                    }
                    BillingClientCore client = connectionCallback.client;
                    // Each flag is true when the stored in-app level reaches its threshold.
                    // Example: inAppVersion 17 sets the flags for 17, 16, 15, 14, 9 and 6 and
                    // clears those for 19 and 20.
                    int version = client.inAppVersion;
                    client.supportsVersion20 = version >= 20;
                    client.supportsVersion19 = version >= 19;
                    client.supportsVersion17 = version >= 17;
                    client.supportsVersion16 = version >= 16;
                    client.supportsVersion15 = version >= 15;
                    client.supportsVersion14 = version >= 14;
                    client.supportsVersion9 = version >= 9;
                    client.supportsVersion6 = version >= 6;
                    // When the stored in-app level is below 3, resultCode becomes 36, replacing
                    // the 9 set for subscriptions.
                    if (version < 3) {
                        com.google.android.gms.internal.play_billing.n_2.f("BillingClient", "In-app billing API version 3 is not supported on this device.");
                        resultCode = 36;
                    }
                    // Only the last in-app probe decides the connection state: a 0 moves lifeCycle
                    // to 2, anything else resets it to 0 and drops the service reference.
                    if (responseCode == 0) {
                        connectionCallback.client.lifeCycle = 2;
                    } else {
                        connectionCallback.client.lifeCycle = 0;
                        connectionCallback.client.billingService = null;
                    }
                } catch (Exception e) {
                    // An exception from any probe resets the client the same way as a failed probe
                    // and sets resultCode 42; responseCode keeps its last value and still chooses
                    // which report is sent below.
                    com.google.android.gms.internal.play_billing.n_2.g("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
                    connectionCallback.client.lifeCycle = 0;
                    connectionCallback.client.billingService = null;
                    resultCode = 42;
                }
                // Success logs a proto built from 6 and hands setupOk to the callback; failure
                // logs resultCode with setupFailed and hands setupFailed over. Both paths return
                // null.
                if (responseCode == 0) {
                    connectionCallback.client.eventLogger.logSuccess(BillingLogProtos.buildIntProto(6));
                    connectionCallback.connectionResultIntent(StandardResults.setupOk);
                    return null;
                } else {
                    ResultInfo failure = StandardResults.setupFailed;
                    connectionCallback.client.eventLogger.logFailure(BillingLogProtos.buildErrorProto(resultCode, 6, failure));
                    connectionCallback.connectionResultIntent(failure);
                    return null;
                }
            case 1:
                com.google.android.gms.internal.mlkit_common.n_2 mlkitCommon = (com.google.android.gms.internal.mlkit_common.n_2) this.target;
                // Cases 1 to 3 each pass one field of their target to the shared VersionRegistry
                // and return its answer unchanged.
                return VersionRegistry.shared.versionOf(mlkitCommon.a);
            case 2:
                f8_2 visionCommon = (f8_2) this.target;
                return VersionRegistry.shared.versionOf(visionCommon.g);
            case 3:
                ta_2 poseCommon = (ta_2) this.target;
                return VersionRegistry.shared.versionOf(poseCommon.g);
            case 4:
                r4_2 measurement = (r4_2) this.target;
                // Returns a new d6_2 built from the target's Q0 field.
                return new d6_2(measurement.Q0);
            default:
                MiniBenchmarkWorker miniBenchmarkWorker = (MiniBenchmarkWorker) this.target;
                // The store is prepared first, then asked which configuration names still need a
                // benchmark for R0 and Q0; the cast requires that answer to be an ArrayList.
                miniBenchmarkWorker.S0.prepare();
                MiniBenchmarkWorker.j("MiniBenchmarkWorker", "Prepares test inputs", null);
                ArrayList configNames = (ArrayList) miniBenchmarkWorker.S0.configsNeedingBenchmark(miniBenchmarkWorker.R0, miniBenchmarkWorker.Q0);
                // With no names left the worker does no detection work and still returns Success.
                if (configNames.isEmpty()) {
                    MiniBenchmarkWorker.j("MiniBenchmarkWorker", "Worker finishes: no configs need benchmark", null);
                } else {
                    BenchmarkRunner runner = miniBenchmarkWorker.k0;
                    BenchmarkOptions options = miniBenchmarkWorker.R0;
                    DetectorOptions detectorOptions = (DetectorOptions) options;
                    // Five bundled sample files are loaded through the runner; the first one in
                    // this list is the input later reused for latency timing.
                    List inputs = Arrays.asList(new SampleInput[]{((x9_2) runner).t("mlkit_pose/benchmark_breaking1.data"), ((x9_2) runner).t("mlkit_pose/benchmark_breaking2.data"), ((x9_2) runner).t("mlkit_pose/benchmark_halfbody.data"), ((x9_2) runner).t("mlkit_pose/benchmark_jump.data"), ((x9_2) runner).t("mlkit_pose/benchmark_plant.data")});
                    ArrayList references = new ArrayList();
                    // toBuilder() serves only to read the current settings; the reference detector
                    // is configured on a fresh DefaultOptionsBuilder named default_config,
                    // carrying over mode, executor, the base fields and values.
                    DetectorOptions.Builder baseBuilder = detectorOptions.toBuilder();
                    baseBuilder.configName = "default_config";
                    baseBuilder.hasConfigName = true;
                    int mode = baseBuilder.mode;
                    Executor executor = baseBuilder.executor;
                    boolean enabled = baseBuilder.enabled;
                    String primaryName = baseBuilder.primaryName;
                    String secondaryName = baseBuilder.secondaryName;
                    int[] values = baseBuilder.values;
                    DetectorOptions.Builder builder = new DefaultOptionsBuilder();
                    builder.configName = "default_config";
                    builder.hasConfigName = true;
                    builder.mode = mode;
                    builder.setBase(enabled, primaryName, secondaryName);
                    // A null executor is not copied, so the new builder keeps whatever executor it
                    // starts with.
                    if (executor != null) {
                        builder.executor = executor;
                    }
                    // values must be non-empty, or reading values[length - 1] throws. The last
                    // element is passed first and the rest follow in order: {3, 5, 7} gives
                    // setValues(7, {3, 5}), while {4} alone gives setValue(4).
                    int length = values.length;
                    int lastIndex = length - 1;
                    int lastValue = values[lastIndex];
                    if (length == 1) {
                        builder.setValue(lastValue);
                    } else {
                        builder.setValues(lastValue, Arrays.copyOf(values, lastIndex));
                    }
                    // This assignment comes after the copied mode, so the reference detector
                    // always uses mode 2 whatever the caller's options hold.
                    builder.mode = 2;
                    ((x9_2) runner).d = AppHelpers.createPoseDetector(new DetectorOptions(builder));
                    ((PoseDetectorImpl) ((x9_2) runner).d).B0();
                    // Each sample is paired with the default detector's result from process();
                    // these pairs are the references every configuration is scored against.
                    Iterator inputIterator = inputs.iterator();
                    while (inputIterator.hasNext()) {
                        SampleInput input = (SampleInput) inputIterator.next();
                        PoseProcessor processor = (PoseProcessor) ((x9_2) runner).d;
                        Objects.requireNonNull(processor, "null reference");
                        references.add(new Pair(input, (PoseResult) x9_2.v(processor.process(input))));
                    }
                    x9_2.v(((x9_2) runner).f());
                    Iterator configIterator = configNames.iterator();
                    while (configIterator.hasNext()) {
                        String configName = (String) configIterator.next();
                        // Options for each name come from forConfig(name, true) before the try
                        // block, so the catch below can report against them.
                        BenchmarkOptions configOptions = (BenchmarkOptions) miniBenchmarkWorker.R0.forConfig(configName, true);
                        try {
                            Objects.requireNonNull(configName, "null reference");
                            Objects.requireNonNull(configOptions, "null reference");
                            MiniBenchmarkWorker.j("MiniBenchmarkWorker", configName.length() != 0 ? "Starts benchmarking ".concat(configName) : new String("Starts benchmarking "), null);
                            BenchmarkStore store = miniBenchmarkWorker.S0;
                            // Bit mask of the result properties that have been set.
                            byte setProperties = (byte) ((byte) ((byte) ((byte) 1 | 2) | 4) | 8);
                            if (setProperties != 15) {
                                StringBuilder sb = new StringBuilder();
                                if ((setProperties & 1) == 0) {
                                    sb.append(" logged");
                                }
                                if ((setProperties & 2) == 0) {
                                    sb.append(" stabilityStatus");
                                }
                                if ((setProperties & 4) == 0) {
                                    sb.append(" correctnessScore");
                                }
                                if ((setProperties & 8) == 0) {
                                    sb.append(" runLatencyMs");
                                }
                                throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
                            }
                            // An outcome with all false or zero values is saved before any
                            // measurement; the measured outcome is saved for the same name and
                            // options at the end of a successful run.
                            store.saveResult(configName, configOptions, new BenchmarkOutcome(false, 0, 0.0f, 0));
                            MiniBenchmarkWorker.j("MiniBenchmarkWorker", "Step1: Measures correctness", null);
                            MiniBenchmarkWorker.i(((x9_2) runner).s((DetectorOptions) configOptions), 40);
                            Iterator referenceIterator = references.iterator();
                            // minScore starts at Float.MAX_VALUE so the first score always
                            // replaces it; the result is the lowest score over all five
                            // references, e.g. 0.92, 0.85 and 0.97 give 0.85.
                            float minScore = Float.MAX_VALUE;
                            while (referenceIterator.hasNext()) {
                                Pair pair = (Pair) referenceIterator.next();
                                Object sample = pair.first;
                                Object expected = pair.second;
                                PendingResult pending = ((x9_2) runner).r(sample);
                                float score = ((x9_2) runner).i(sample, expected, MiniBenchmarkWorker.i(pending, 40));
                                MiniBenchmarkWorker.j("MiniBenchmarkWorker", new StringBuilder(34).append("correctnessScore = ").append(score).toString(), null);
                                minScore = Math.min(minScore, score);
                            }
                            MiniBenchmarkWorker.i(((x9_2) runner).f(), 40);
                            MiniBenchmarkWorker.j("MiniBenchmarkWorker", "Step2: Measures run latency", null);
                            // Latency is timed on the first reference input only; references
                            // always holds five pairs at this point, so get(0) has an element.
                            Pair firstPair = (Pair) references.get(0);
                            Object firstInput = firstPair.first;
                            ((x9_2) runner).d = AppHelpers.createPoseDetector((DetectorOptions) configOptions);
                            MiniBenchmarkWorker.i(((PoseDetectorImpl) ((x9_2) runner).d).B0(), 5);
                            MiniBenchmarkWorker.i(((x9_2) runner).r(firstInput), 5);
                            ArrayList latencies = new ArrayList();
                            // Fifteen timed calls, each measured with the monotonic
                            // elapsedRealtime clock in milliseconds.
                            for (int i = 0; i < 15; i++) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                MiniBenchmarkWorker.i(((x9_2) runner).r(firstInput), 5);
                                latencies.add(Long.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime));
                            }
                            MiniBenchmarkWorker.i(((x9_2) runner).f(), 40);
                            // After sorting, subList(3, 12) keeps the nine middle samples,
                            // dropping the three fastest and three slowest; dividing by 9 gives
                            // their integer mean. Example: sorted times 10 to 24 ms keep 13 to 21,
                            // sum 153, average 17.
                            Collections.sort(latencies);
                            Iterator latencyIterator = latencies.subList(3, 12).iterator();
                            long total = 0;
                            while (latencyIterator.hasNext()) {
                                total += ((Long) latencyIterator.next()).longValue();
                            }
                            long average = total / 9;
                            MiniBenchmarkWorker.j("MiniBenchmarkWorker", configName.length() != 0 ? "Mini-benchmark completed successfully for ".concat(configName) : new String("Mini-benchmark completed successfully for "), null);
                            MiniBenchmarkWorker.j("MiniBenchmarkWorker", new StringBuilder(41).append("    minCorrectnessScore = ").append(minScore).toString(), null);
                            MiniBenchmarkWorker.j("MiniBenchmarkWorker", new StringBuilder(42).append("    avgRunLatencyMs = ").append(average).toString(), null);
                            if (setProperties != 15) {
                                StringBuilder sb = new StringBuilder();
                                if ((setProperties & 1) == 0) {
                                    sb.append(" logged");
                                }
                                if ((setProperties & 2) == 0) {
                                    sb.append(" stabilityStatus");
                                }
                                if ((setProperties & 4) == 0) {
                                    sb.append(" correctnessScore");
                                }
                                if ((setProperties & 8) == 0) {
                                    sb.append(" runLatencyMs");
                                }
                                throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
                            }
                            // The average is narrowed to int for the stored outcome, which carries
                            // 1 where the earlier saved outcome carried 0, plus the lowest
                            // correctness score.
                            BenchmarkOutcome outcome = new BenchmarkOutcome(false, 1, minScore, (int) average);
                            store.saveResult(configName, configOptions, outcome);
                        } catch (RuntimeException e) {
                            // A RuntimeException in one configuration is logged with an error code
                            // and then rethrown, so later configurations are not benchmarked and
                            // the worker never reaches the Success return.
                            ErrorReporter reporter = miniBenchmarkWorker.T0;
                            Objects.requireNonNull(configOptions, "null reference");
                            ea_2 accLogger = (ea_2) reporter;
                            ea_2.c("MlKitAccLogger", "logBenchmarkPipelineError for options: ".concat(String.valueOf(configOptions)), e);
                            String optionsName = configOptions.name();
                            Objects.requireNonNull(optionsName, "null reference");
                            // Takes the first known error code along the cause chain.
                            Throwable cause = e;
                            int errorCode;
                            // Example: a RuntimeException caused by a TimeoutException yields -2;
                            // a chain holding neither an MlKitException nor a TimeoutException
                            // runs out at null and yields -1.
                            while (true) {
                                if (cause == null) {
                                    errorCode = -1;
                                    break;
                                }
                                if (cause instanceof MlKitException) {
                                    errorCode = ((MlKitException) cause).getErrorCode();
                                    break;
                                }
                                if (cause instanceof TimeoutException) {
                                    errorCode = -2;
                                    break;
                                }
                                cause = cause.getCause();
                            }
                            // The event carries the options name, the PIPELINE_ERROR type and an
                            // MLKIT-sourced error record holding the code found above.
                            u9_2 event = accLogger.b();
                            NamedRecord record = new NamedRecord();
                            record.name = optionsName;
                            event.d = new r9_2(record);
                            event.g = zzou.PIPELINE_ERROR;
                            CompositeRecord errorDetails = new CompositeRecord(29);
                            errorDetails.source = zzoj.MLKIT;
                            errorDetails.errorCode = errorCode;
                            event.f = zzbf.zzi(new o9_2(errorDetails));
                            accLogger.d(configOptions, zzbf.zzi(new v9_2(event)));
                            // The original exception object is rethrown, not a wrapped copy, after
                            // logging.
                            throw e;
                        }
                    }
                    MiniBenchmarkWorker.j("MiniBenchmarkWorker", "Worker finishes", null);
                }
                // Success is returned both when nothing needed benchmarking and when every
                // configuration completed.
                return new ListenableWorker.Result.Success();
        }
    }
}
