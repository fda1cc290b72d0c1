/*
 * Bundles several short deferred actions into one Runnable, choosing the action by the kind code
 * each constructor sets and casting target back to that constructor's type. The actions are
 * aborting a billing connection, failing a pending result with a timeout error, performing a
 * client operation, an asset-pack step, delivering a connection status, handling an
 * app-to-background transition, force-releasing a wake lock on timeout and invoking a stored
 * completion callback. Each run() call performs exactly one of these and returns.
 */
package app.tasks2;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.mlkit_vision_pose_common.x9_2;
import com.google.android.gms.measurement.internal.u6_2;
import com.google.android.gms.measurement.internal.y4_2;
import com.google.android.gms.measurement.internal.y6_2;
import com.google.android.play.core.assetpacks.j2_2;
import com.google.android.play.core.assetpacks.k2_2;
import com.google.android.play.core.assetpacks.r2_2;

import apiclient.ClientOperation;
import apiclient.ListenerHost;
import apiclient.StatusListener;
import apiclient.StatusListenerImpl;
import async.CallbackHolder;
import async.CompletionCallback;
import async.ResultSource;
import billinglog.BillingLogProtos;
import connection.ConnectionStatus;
import wakelock.TimedWakeLock;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(CallbackHolder holder) {
        this.kind = 7;
        this.target = holder;
    }

    public TaskRunnable(ClientOperation operation) {
        this.kind = 2;
        this.target = operation;
    }

    public TaskRunnable(ResultSource source) {
        this.kind = 1;
        this.target = source;
    }

    public TaskRunnable(TimedWakeLock wakeLock) {
        this.kind = 6;
        this.target = wakeLock;
    }

    public TaskRunnable(k2_2 assetTask) {
        this.kind = 8;
        this.target = assetTask;
    }

    public TaskRunnable(u6_2 backgroundEvent) {
        this.kind = 5;
        this.target = backgroundEvent;
    }

    public TaskRunnable(ListenerHost listenerHost) {
        this.kind = 4;
        this.target = listenerHost;
    }

    public TaskRunnable(ConnectionCallback connectionCallback) {
        this.kind = 0;
        this.target = connectionCallback;
    }

    @Override
    public final void run() {
        // The default label sits between cases 2 and 4, but Java matches explicit labels first, so
        // only kind 8, or a value with no label such as 3, reaches it.
        switch (this.kind) {
            case 0:
                ConnectionCallback connectionCallback = (ConnectionCallback) this.target;
                // Same reset as a failed setup probe, lifeCycle 0 and no service; the failure is
                // logged with code 24 and setupAborted is passed to the callback.
                connectionCallback.client.lifeCycle = 0;
                connectionCallback.client.billingService = null;
                connectionCallback.client.eventLogger.logFailure(BillingLogProtos.buildErrorProto(24, 6, StandardResults.setupAborted));
                connectionCallback.connectionResultIntent(StandardResults.setupAborted);
                return;
            case 1:
                ResultSource source = (ResultSource) this.target;
                // The warning is logged only when trySetException reports true; a false return
                // leaves no log and no other effect.
                if (source.trySetException(new IOException("TIMEOUT"))) {
                    Log.w( "Rpc", "No response");
                }
                return;
            case 2:
                ((ClientOperation) this.target).perform();
                return;
            default:
                // Success and failure listeners are both attached on the executor taken from the
                // target's h provider.
                k2_2 assetTask = (k2_2) this.target;
                ((r2_2) assetTask.g.b()).d(assetTask.a.w()).addSuccessListener((Executor) assetTask.h.b(), new com.google.android.play.core.assetpacks.e_2(assetTask.a)).addFailureListener((Executor) assetTask.h.b(), j2_2.a);
                return;
            case 4:
                // The status built from 4 goes to the host's listener, which must be a
                // StatusListenerImpl or the cast throws.
                StatusListener statusListener = ((ListenerHost) this.target).listener;
                ConnectionStatus status = new ConnectionStatus(4);
                ((StatusListenerImpl) statusListener).deliver(status);
                return;
            case 5:
                u6_2 backgroundEvent = (u6_2) this.target;
                x9_2 owner = backgroundEvent.f;
                long timestamp = backgroundEvent.c;
                long elapsed = backgroundEvent.d;
                // After service.R(), it records the going-to-background message and sets a flag to
                // true; only when g0() reports false does it call into y with the event's elapsed
                // value, and it always logs an "_ab" event from origin "auto" with the event's
                // timestamp and an empty bundle.
                y6_2 service = (y6_2) owner.f;
                service.R();
                ((y4_2) service.d).l().S0.c("Application going to the background");
                ((y4_2) ((y6_2) owner.f).d).s().V0.a(true);
                Bundle bundle = new Bundle();
                if (!((y4_2) ((y6_2) owner.f).d).y.g0()) {
                    ((y6_2) owner.f).y.c.a();
                    ((y6_2) owner.f).y.a(false, false, elapsed);
                }
                ((y4_2) ((y6_2) owner.f).d).u().a0("auto", "_ab", timestamp, bundle);
                return;
            case 6:
                TimedWakeLock wakeLock = (TimedWakeLock) this.target;
                // The held check and the release both happen under the wake lock's own lock, so
                // code locking the same object cannot interleave. If releaseAll() leaves it still
                // held, refCount is forced to 1 so the single release(0) drops the last hold.
                synchronized (wakeLock.lock) {
                    if (!wakeLock.isHeld()) {
                        return;
                    }
                    Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                    wakeLock.releaseAll();
                    if (wakeLock.isHeld()) {
                        wakeLock.refCount = 1;
                        wakeLock.release(0);
                        return;
                    }
                    return;
                }
            case 7:
                CallbackHolder holder = (CallbackHolder) this.target;
                // The callback is read and invoked while holding the holder's lock; a null
                // callback is skipped without error.
                synchronized (holder.lock) {
                    CompletionCallback completion = holder.callback;
                    if (completion != null) {
                        completion.invoke();
                    }
                }
                return;
        }
    }
}
