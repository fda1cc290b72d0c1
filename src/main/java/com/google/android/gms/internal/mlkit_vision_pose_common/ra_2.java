/*
 * Packs five unrelated jobs into one Runnable. Each constructor stores its own arguments in the
 * shared slots d, f, g, p and x, and a fixed code in c. run() switches on that code and casts the
 * slots back to their real types. Code 0 tallies an item for an event and may queue a dispatch.
 * Code 1 reuses or fetches a remote config and completes a task. Codes 2 to 4 forward stored
 * values into measurement objects.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import app.bridge.MultiAdapter;
import callbacks.Callback;
import completion.ResultCompleter;
import app.tasks.DispatchTask;

import java.io.IOException;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Runnable whose work is chosen by {@code c}, which each constructor sets.
 */
public final class ra_2 implements Runnable {
    /**
     * Values 0 to 3 select the matching case in run(); any other value, which here means 4, falls
     * through to the default branch.
     */
    public final int c;
    public final Object d;
    public final Object f;
    public final Object g;
    /**
     * Holds the item count for code 0 and the expiration seconds for code 1; for codes 2 to 4 it
     * is a long handed to the target.
     */
    public final long p;
    /**
     * Holds the callback or completer for codes 0 and 1; for codes 2 to 4 it is the object that
     * run() calls into.
     */
    public final Object x;

    /**
     * Counts an item for an event and dispatches the event once its rate limit allows.
     */
    public ra_2(ta_2 logger, zzly event,
            Object item, long count, Callback callback) {
        this.c = 0;
        this.d = logger;
        this.f = event;
        this.g = item;
        this.p = count;
        this.x = callback;
    }

    /**
     * Fetches the remote config unless a saved one has not expired yet.
     */
    public ra_2(eb_2 client, Date date, long expirationSeconds,
            ka_2 log, ResultCompleter listener) {
        this.c = 1;
        this.d = client;
        this.f = date;
        this.p = expirationSeconds;
        this.g = log;
        this.x = listener;
    }

    /**
     * For code 2, d is a name that may be null, f is a key, and g is the string given to b6_2.
     */
    public ra_2(com.google.android.gms.measurement.internal.d5_2 service, String s, String s2, String s3, long value) {
        this.c = 2;
        this.x = service;
        this.d = s;
        this.f = s2;
        this.g = s3;
        this.p = value;
    }

    public ra_2(com.google.android.gms.measurement.internal.v5_2 handler, String s, String s2, Object data, long value) {
        this.c = 3;
        this.x = handler;
        this.d = s;
        this.f = s2;
        this.g = data;
        this.p = value;
    }

    public ra_2(com.google.android.gms.measurement.internal.e6_2 tracker, Bundle bundle,
            com.google.android.gms.measurement.internal.b6_2 info, com.google.android.gms.measurement.internal.b6_2 otherInfo,
            long value) {
        this.c = 4;
        this.x = tracker;
        this.d = bundle;
        this.f = info;
        this.g = otherInfo;
        this.p = value;
    }

    @Override
    public final void run() {
        int taskId = this.c;
        // Only case 2 assigns this; it stays null when the name is null, so o() then receives
        // null.
        com.google.android.gms.measurement.internal.b6_2 info = null;
        switch (taskId) {
            case 0: {
                ta_2 logger = (ta_2) this.d;
                zzly event = (zzly) this.f;
                Object item = this.g;
                long count = this.p;
                Callback callback = (Callback) this.x;
                // The first item for an event creates that event's container from zzak.zzr(); zzo
                // then adds the item with its count.
                if (!logger.j.containsKey(event)) {
                    logger.j.put(event, zzak.zzr());
                }
                ((v_2) logger.j.get(event)).zzo(item, count);
                long now = SystemClock.elapsedRealtime();
                // When logger.d allows a send at this time, the time is stored in logger.i before
                // the dispatch task is queued on the f_2.c() executor.
                if (logger.d(event, now)) {
                    logger.i.put(event, now);
                    com.google.mlkit.common.sdkinternal.f_2.c().execute(new DispatchTask(logger, event, callback));
                }
                return;
            }
            case 1: {
                eb_2 client = (eb_2) this.d;
                Date date = (Date) this.f;
                long expirationSeconds = this.p;
                ka_2 log = (ka_2) this.g;
                ResultCompleter listener = (ResultCompleter) this.x;
                // A null client fails here, outside the try, so neither the task nor the timing
                // report is touched.
                Objects.requireNonNull(client);
                try {
                    Exception failure;
                    try {
                        if (false) {
                            throw (zzrm) null;
                        }
                        // client.b returns either null or a pair holding the saved config and a
                        // Date.
                        Pair saved = client.b(log, false);
                        zzbi config = saved != null ? (zzbi) saved.first : null;
                        // The after check is strict. A config saved at 1,000,000 ms with 60
                        // seconds has a cutoff of 1,060,000 ms, so a date of 1,060,001 ms discards
                        // it and a date of exactly 1,060,000 ms keeps it.
                        if (saved != null && date.after(new Date(((Date) saved.second).getTime() + TimeUnit.SECONDS.toMillis(expirationSeconds)))) {
                            Log.i("MLKit RemoteConfigRestC", "Saved remote config is past its expiration time.");
                            config = null;
                        }
                        if (config == null) {
                            boolean hasInstallationId = true;
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                Log.d("MLKit RemoteConfigRestC", "Getting installation id...");
                                client.c.y();
                            } catch (IOException e) {
                                log.a(zzns.UNKNOWN_ERROR);
                                Log.e("MLKit RemoteConfigRestC", "Initializing installation id failed", e);
                                hasInstallationId = false;
                            }
                            if (hasInstallationId) {
                                Log.d("MLKit RemoteConfigRestC", "Got installation id. Checking temporary token for expiry...");
                                // The token from client.c.w() goes into the db_2 request together
                                // with the client, date and log.
                                String token = client.c.w();
                                Log.d("MLKit RemoteConfigRestC", "Got valid temporary auth token. Fetching remote config...");
                                db_2 request = new db_2(client, token, date, log);
                                // When this returns true, the config is read from request.g,
                                // request.p is given to client.h.a with the log, and client.f
                                // caches the config.
                                if (jb_2.a(request)) {
                                    config = (zzbi) request.g;
                                    Log.d("MLKit RemoteConfigRestC", "writeAndSetFetchedConfig: ".concat(String.valueOf(config)));
                                    client.h.a((ab_2) request.p, log);
                                    client.f = config;
                                } else {
                                    log.a(zzns.RPC_EXPONENTIAL_BACKOFF_FAILED);
                                }
                            }
                        }
                        // A null config is not an error for the task: it still gets a null result,
                        // and only caught exceptions reach setException.
                        if (config == null) {
                            Log.e("MLKit RemoteConfigRestC", "Remote config was null!");
                        } else {
                            Log.d("MLKit RemoteConfigRestC", "Got remote config.");
                        }
                        listener.task.setResult(null);
                        return;
                    } catch (RuntimeException e) {
                        // Runtime, interrupt and zzrm failures share one path: each is logged,
                        // then set as the task's exception.
                        failure = e;
                    } catch (InterruptedException e) {
                        failure = e;
                    } catch (zzrm e) {
                        failure = e;
                    }
                    Log.e("MLKit RemoteConfigRestC", "Fetch failed", failure);
                    listener.task.setException(failure);
                } finally {
                    // log.b() runs before the timing report, which passes the log under
                    // REMOTE_CONFIG_FETCH; this also happens when an exception was caught.
                    log.b();
                    MultiAdapter reporter = client.i;
                    Objects.requireNonNull(reporter);
                    reporter.reportTiming(zzly.REMOTE_CONFIG_FETCH, log);
                }
                return;
            }
            case 2:
                com.google.android.gms.internal.measurement.za_2.b();
                // If the k3_2.r0 check through K().e0 passes, a b6_2 built from g, d and p, or
                // null when d is null, is sent to o() under key f. Otherwise the k0 tracker is
                // updated directly.
                if (((com.google.android.gms.measurement.internal.d5_2) this.x).a.K().e0(null, com.google.android.gms.measurement.internal.k3_2.r0)) {
                    String name = (String) this.d;
                    if (name != null) {
                        info = new com.google.android.gms.measurement.internal.b6_2((String) this.g, name, this.p);
                    }
                    ((com.google.android.gms.measurement.internal.d5_2) this.x).a.o((String) this.f, info);
                } else if (((String) this.d) == null) {
                    ((com.google.android.gms.measurement.internal.d5_2) this.x).a.k0.w().b0((String) this.f, null);
                } else {
                    // When a name is present, R() runs first, then S0 is set to the key f while
                    // the tracker's lock is held.
                    com.google.android.gms.measurement.internal.e6_2 tracker = ((com.google.android.gms.measurement.internal.d5_2) this.x).a.k0.w();
                    String key = (String) this.f;
                    tracker.R();
                    synchronized (tracker) {
                        String previous = tracker.S0;
                        if (previous != null) {
                            previous.equals(key);
                        }
                        tracker.S0 = key;
                    }
                }
                return;
            case 3:
                ((com.google.android.gms.measurement.internal.v5_2) this.x).m0(
                        (String) this.d,
                        (String) this.f,
                        this.g,
                        this.p
                );
                return;
            // The removals run before the arguments are evaluated, so b1 builds the screen_view
            // event from a bundle that already lacks screen_name and screen_class. W then gets
            // both b6_2 values, p, true and that result.
            default:
                ((Bundle) this.d).remove("screen_name");
                ((Bundle) this.d).remove("screen_class");
                ((com.google.android.gms.measurement.internal.e6_2) this.x).W(
                        (com.google.android.gms.measurement.internal.b6_2) this.f,
                        (com.google.android.gms.measurement.internal.b6_2) this.g,
                        this.p,
                        true,
                        ((com.google.android.gms.measurement.internal.y4_2) ((com.google.android.gms.measurement.internal.e6_2) this.x).d)
                                .A()
                                .b1(null, "screen_view", (Bundle) this.d, null, false)
                );
                return;
        }
    }
}
