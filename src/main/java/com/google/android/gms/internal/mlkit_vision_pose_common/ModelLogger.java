/*
 * Holds the app and model context for logging ML model events and decides when a metric may be
 * logged again. The constructor records the package name and app version, keeps the Tasks returned
 * for a TaskCallable and an OptionsCallable, and looks up a Dynamite module version for models
 * listed in MODULE_NAMES. logOnExecutor hands an event to an executor as a LogEventRunnable,
 * isRateLimitExpired reads lastLogTimes, and percentile picks values from a latency list.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import logging.EventPayload;
import app.tasks2.TaskCallable;
import versions.VersionLookup;

public final class ModelLogger {
	public static final ImmutableMap MODULE_NAMES = ImmutableMap.of("optional-module-barcode", "com.google.android.gms.vision.barcode");
	public static ImmutableList sharedModules;
	public final String packageName;
	public final String appVersion;
	public final com.google.mlkit.common.sdkinternal.k_2 options;
	public final ResultCallback resultCallback;
	public final String modelName;
	public final com.google.android.gms.tasks.Task versionTask;
	public final com.google.android.gms.tasks.Task initTask;
	/**
	 * Last log timestamp in milliseconds per EventType, read by isRateLimitExpired.
	 */
	public final Map lastLogTimes = new HashMap<>();
	public final Map eventCounts = new HashMap<>();
	public final int dynamiteVersion;

	public final String getVersion() {
		// Falls back to VersionLookup for modelName when versionTask.isSuccessful() is false.
		return versionTask.isSuccessful() ? (String) versionTask.getResult() : VersionLookup.INSTANCE.versionOf(modelName);
	}

	public ModelLogger(Context context, com.google.mlkit.common.sdkinternal.k_2 options, ResultCallback resultCallback, String modelName) {
		packageName = context.getPackageName();
		appVersion = com.google.mlkit.common.sdkinternal.c_2.a(context);
		this.options = options;
		this.resultCallback = resultCallback;
		SingletonHolder.getInstance();
		this.modelName = modelName;
		versionTask = com.google.mlkit.common.sdkinternal.f_2.a()
			.b(new TaskCallable(this));
		initTask = com.google.mlkit.common.sdkinternal.f_2.a()
			.b(new com.google.android.gms.internal.mlkit_common.OptionsCallable(options, 2));
		// Models absent from MODULE_NAMES get -1.
		dynamiteVersion = MODULE_NAMES.containsKey(modelName) ? DynamiteModule.b(context, (String) MODULE_NAMES.get(modelName)) : -1;
	}

	public static long percentile(List allLatencies, double percentile) {
		// Nearest rank on the list as given, so the list must already be sorted ascending: 50 over
		// 10 entries gives ceil(5) - 1 = 4, the fifth entry; 0 clamps to index 0; an empty list
		// throws IndexOutOfBoundsException.
		return (Long) allLatencies.get(Math.max((int) Math.ceil(percentile / 100.0 * allLatencies.size()) - 1, 0));
	}

	public final void logOnExecutor(EventPayload requestBuilder, EventType metricType, String publicModelType) {
		com.google.mlkit.common.sdkinternal.f_2
			.c()
			.execute(new com.google.android.gms.internal.mlkit_vision_common.LogEventRunnable(this, requestBuilder, metricType, publicModelType));
	}

	public final boolean isRateLimitExpired(EventType metricType, long currentTimestamp) {
		// A metric with no recorded time may always be logged.
		if (lastLogTimes.get(metricType) == null) {
			return true;
		}
		// The gap must exceed 30000 ms strictly: last 1000 and now 31000 gives false, 31001 gives
		// true.
		return currentTimestamp - (Long) lastLogTimes.get(metricType) > TimeUnit.SECONDS.toMillis(30L);
	}
}
