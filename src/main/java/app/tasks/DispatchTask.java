/*
 * Packs many unrelated deferred jobs into one Runnable. Each constructor fixes an integer type
 * code and stores up to three untyped objects in target, argument and holder; run() switches on
 * that code, casts the objects back and carries out the job. The jobs replay lifecycle callbacks,
 * summarise and log inference timings, load cached remote config, query an install referrer, save
 * or send default event parameters, and dispatch analytics records. They also fetch an app
 * instance id, report a finished job, broadcast asset pack state, gather pack states with their
 * total size, and send a storage request. Results leave through ResultCompleter tasks, an
 * AtomicReference guarded by its own monitor, a u0_2 receiver, or log lines, and several branches
 * only log when they fail.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import checks.Checks;
import completion.ResultCompleter;
import inference.InferenceListener;
import logevents.LogEventFactory;
import network.ReferenceRequest;
import network.StorageRequest;
import retry.BackoffSender;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.firebase_auth_api.cb_2;
import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.x2_2;
import com.google.android.gms.internal.measurement.y2_2;
import com.google.android.gms.internal.measurement.zzd;
import com.google.android.gms.internal.mlkit_vision_pose_common.db_2;
import com.google.android.gms.internal.mlkit_vision_pose_common.eb_2;
import com.google.android.gms.internal.mlkit_vision_pose_common.i7_2;
import com.google.android.gms.internal.mlkit_vision_pose_common.ka_2;
import com.google.android.gms.internal.mlkit_vision_pose_common.ta_2;
import com.google.android.gms.internal.mlkit_vision_pose_common.u1_2;
import com.google.android.gms.internal.mlkit_vision_pose_common.v1_2;
import com.google.android.gms.internal.mlkit_vision_pose_common.zzlw;
import com.google.android.gms.internal.mlkit_vision_pose_common.zzly;
import com.google.android.gms.measurement.internal.d5_2;
import com.google.android.gms.measurement.internal.g5_2;
import com.google.android.gms.measurement.internal.g7_2;
import com.google.android.gms.measurement.internal.j7_2;
import com.google.android.gms.measurement.internal.l4_2;
import com.google.android.gms.measurement.internal.m4_2;
import com.google.android.gms.measurement.internal.n3_2;
import com.google.android.gms.measurement.internal.n6_2;
import com.google.android.gms.measurement.internal.p7_2;
import com.google.android.gms.measurement.internal.r4_2;
import com.google.android.gms.measurement.internal.r6_2;
import com.google.android.gms.measurement.internal.s6_2;
import com.google.android.gms.measurement.internal.x3_2;
import com.google.android.gms.measurement.internal.y4_2;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.b1_2;
import com.google.android.play.core.assetpacks.i1_2;
import com.google.android.play.core.assetpacks.m1_2;
import com.google.android.play.core.assetpacks.r2_2;
import com.google.android.play.core.common.LocalTestingException;
import com.google.firebase.storage.StorageException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Nothing checks that the three slots match the type. run() casts them blindly, so a slot holding
 * the wrong class for its type fails with ClassCastException only when the task runs, not when it
 * is built.
 */
public class DispatchTask implements Runnable {
    /**
     * type is final, so run() takes the same branch every time. The other three slots are public
     * and mutable and are read only inside run(), so reassigning them before execution changes
     * what the task acts on.
     */
    public final int type; // 任务类型：0-CallbackFragment 回调；1-SupportCallbackFragment 回调；2-遥测；3-加载缓存的远程配置；4-Install Referrer；5-保存默认事件参数；6-分析：c_2 数据；7-分析事件（可经 EES 处理）；8-分析事件（附字符串）；9-分析：j7_2 数据；10-获取应用实例 ID（AtomicReference）；11-获取应用实例 ID（u0_2 接收）；12-发送默认事件参数；13-上传任务结束通知；14-资产包状态广播；15-资产包状态与总大小；16-存储请求
    public Object target; // 0/1 是 LifecycleCallback；2 是 ta_2；3 是 eb_2；4 是 i0_2；5 是 d5_2；6 是 c_2；7/8 是 s_2；9 是 j7_2；10 是 AtomicReference；11/12 是 p7_2；13 是 s6_2；14 是 w_2；15 是 m1_2；16 是 g_2
    public Object argument; // 0/1 是 Bundle 的键；2 是 zzly；3 是 ka_2；4 是 ServiceConnection；5 是 appId；6/7/9/10 是 p7_2；8 是 String；11 是 u0_2；12/14 是 Bundle；13 是 x3_2；15 是资产包名列表；16 是 ResultCompleter
    public Object holder; // 0 是 CallbackFragment；1 是 SupportCallbackFragment；2 是 InferenceListener；3/15 是 ResultCompleter；4 是 l4_2；5 是 Bundle；6-9 是 d5_2；10-12 是 n6_2；13 是 JobParameters；14 是 AssetPackState；16 是 BackoffSender

    // 遥测
    public DispatchTask(ta_2 modelLogger, zzly type, InferenceListener resultCompleter) {
        this.type = 2;
        this.target = modelLogger;
        this.argument = type;
        this.holder = resultCompleter;
    }

    // 远程配置
    public DispatchTask(eb_2 remoteConfigRestClient,
                         ka_2 request, ResultCompleter resultCompleter) {
        this.type = 3;
        this.target = remoteConfigRestClient;
        this.argument = request;
        this.holder = resultCompleter;
    }

    // Install Referrer
    public DispatchTask(l4_2 referrerDetails, com.google.android.gms.internal.measurement.i0_2 service, ServiceConnection connection) {
        this.type = 4;
        this.holder = referrerDetails;
        this.target = service;
        this.argument = connection;
    }

    // 保存默认事件参数
    public DispatchTask(d5_2 runnable, String str, Bundle bundle) {
        this.type = 5;
        this.target = runnable;
        this.argument = str;
        this.holder = bundle;
    }

    // 分析：c_2 数据
    public DispatchTask(d5_2 runnable, com.google.android.gms.measurement.internal.c_2 realtimeEvent, p7_2 app) {
        this.type = 6;
        this.holder = runnable;
        this.target = realtimeEvent;
        this.argument = app;
    }

    // 分析事件
    public DispatchTask(d5_2 runnable, com.google.android.gms.measurement.internal.s_2 event, p7_2 app) {
        this.type = 7;
        this.holder = runnable;
        this.target = event;
        this.argument = app;
    }

    // 分析事件（附字符串）
    public DispatchTask(d5_2 runnable, com.google.android.gms.measurement.internal.s_2 event, String str) {
        this.type = 8;
        this.holder = runnable;
        this.target = event;
        this.argument = str;
    }

    // 分析：j7_2 数据
    public DispatchTask(d5_2 runnable, j7_2 userAttribute, p7_2 app) {
        this.type = 9;
        this.holder = runnable;
        this.target = userAttribute;
        this.argument = app;
    }

    // 应用实例 ID（AtomicReference）
    public DispatchTask(n6_2 eventsFragment, AtomicReference atomicReference, p7_2 app) {
        this.type = 10;
        this.holder = eventsFragment;
        this.target = atomicReference;
        this.argument = app;
    }

    // 应用实例 ID（u0_2 接收）
    public DispatchTask(n6_2 eventsFragment, p7_2 app, com.google.android.gms.internal.measurement.u0_2 receiver) {
        this.type = 11;
        this.holder = eventsFragment;
        this.target = app;
        this.argument = receiver;
    }

    // 发送默认事件参数
    public DispatchTask(n6_2 eventsFragment, p7_2 app, Bundle bundle) {
        this.type = 12;
        this.holder = eventsFragment;
        this.target = app;
        this.argument = bundle;
    }

    // 上传任务结束通知
    public DispatchTask(s6_2 jobService, x3_2 logger, JobParameters jobParameters) {
        this.type = 13;
        this.target = jobService;
        this.argument = logger;
        this.holder = jobParameters;
    }

    // 资产包状态广播
    public DispatchTask(com.google.android.play.core.assetpacks.w_2 assetPacks, Bundle bundle, AssetPackState packState) {
        this.type = 14;
        this.target = assetPacks;
        this.argument = bundle;
        this.holder = packState;
    }

    // 存储请求
    public DispatchTask(com.google.firebase.storage.g_2 storageTask, ResultCompleter resultCompleter) {
        this.type = 16;
        this.target = storageTask;
        this.argument = resultCompleter;
        com.google.firebase.storage.b_2 storageReference = storageTask.d;
        storageReference.a.ensureUsable();
        Context context = storageReference.a.context;
        this.holder = new BackoffSender(context, storageReference.b(), storageReference.a(), 600000L);
    }

    // CallbackFragment 回调
    public DispatchTask(CallbackFragment fragment, LifecycleCallback lifecycleCallback, String str) {
        this.type = 0;
        this.holder = fragment;
        this.target = lifecycleCallback;
        this.argument = str;
    }

    // SupportCallbackFragment 回调
    public DispatchTask(SupportCallbackFragment fragment, LifecycleCallback lifecycleCallback, String str) {
        this.type = 1;
        this.holder = fragment;
        this.target = lifecycleCallback;
        this.argument = str;
    }

    @Override
    public void run() {
        // A code with no matching case falls out of the switch and does nothing.
        switch (this.type) {
            // CallbackFragment 回调
            case 0:
                // Replays stages in ascending order up to the fragment's state. State 0 calls
                // nothing, state 1 calls only d, state 3 calls d, g and then e, and state 4 or
                // more adds h. d receives the Bundle stored under argument in savedState, or null
                // when savedState is null or lacks that key.
                if (((CallbackFragment) this.holder).state > 0) {
                    ((LifecycleCallback) this.target).d(((CallbackFragment) this.holder).savedState != null ? ((CallbackFragment) this.holder).savedState.getBundle((String) this.argument) : null);
                }
                if (((CallbackFragment) this.holder).state >= 2) {
                    ((LifecycleCallback) this.target).g();
                }
                if (((CallbackFragment) this.holder).state >= 3) {
                    ((LifecycleCallback) this.target).e();
                }
                if (((CallbackFragment) this.holder).state >= 4) {
                    ((LifecycleCallback) this.target).h();
                }
                break;

            // SupportCallbackFragment 回调
            case 1:
                // Same replay as type 0, reading state and savedState from the
                // SupportCallbackFragment.
                if (((SupportCallbackFragment) this.holder).state > 0) {
                    ((LifecycleCallback) this.target).d(((SupportCallbackFragment) this.holder).savedState != null ? ((SupportCallbackFragment) this.holder).savedState.getBundle((String) this.argument) : null);
                }
                if (((SupportCallbackFragment) this.holder).state >= 2) {
                    ((LifecycleCallback) this.target).g();
                }
                if (((SupportCallbackFragment) this.holder).state >= 3) {
                    ((LifecycleCallback) this.target).e();
                }
                if (((SupportCallbackFragment) this.holder).state >= 4) {
                    ((LifecycleCallback) this.target).h();
                }
                break;

            // 遥测
            case 2:
                ta_2 modelLogger = (ta_2) this.target;
                zzly type = (zzly) this.argument;
                InferenceListener resultCompleter = (InferenceListener) this.holder;
                // Looks up the timings collected under this zzly key. A null entry means nothing
                // was collected, and the branch does nothing.
                com.google.android.gms.internal.mlkit_vision_pose_common.v_2 events = (com.google.android.gms.internal.mlkit_vision_pose_common.v_2) modelLogger.j
                        .get(type);
                if (events != null) {
                    // One log event is built per key of the collection, and each key is cast to
                    // u1_2 as the model details.
                    for (Object key : events.zzq()) {
                        ArrayList<Long> values = new ArrayList<>(events.zzc(key));
                        // Sorting puts the values in order before ta_2.a is asked for the 100, 75,
                        // 50, 25 and 0 levels, which are stored in c, x, p, g and d.
                        Collections.sort(values);

                        long sum = 0L;
                        db_2 stats = new db_2(1);
                        for (long p : values) {
                            sum += p;
                        }
                        // The mean uses integer division: for values 10, 30 and 40 the sum is 80,
                        // so f becomes 80 / 3 = 26. The mask clears the sign bit, so the stored
                        // value is never negative.
                        stats.f = (sum / values.size()) & 0x7fffffffffffffffL;
                        stats.c = ta_2.a(values, 100.0) & 0x7fffffffffffffffL;
                        stats.x = ta_2.a(values, 75.0) & 0x7fffffffffffffffL;
                        stats.p = ta_2.a(values, 50.0) & 0x7fffffffffffffffL;
                        stats.g = ta_2.a(values, 25.0) & 0x7fffffffffffffffL;
                        stats.d = ta_2.a(values, 0.0) & 0x7fffffffffffffffL;
                        i7_2 timingSnapshot = new i7_2(stats);

                        int inferenceCount = values.size();
                        u1_2 modelDetails = (u1_2) key;
                        // The model type is TYPE_THICK for every event, whatever the key.
                        cb_2 builder = new cb_2(3);
                        zzlw modelType;
                        modelType = zzlw.TYPE_THICK;
                        builder.f = modelType;
                        androidx.core.util.a_2 inferenceEvent = new androidx.core.util.a_2(17);
                        // The count is the number of timings for this key, masked to a
                        // non-negative int.
                        inferenceEvent.f = inferenceCount & 0x7fffffff;
                        inferenceEvent.d = modelDetails;
                        inferenceEvent.g = timingSnapshot;
                        builder.p = new v1_2(inferenceEvent);
                        // Each event goes to b() together with the zzly key and the current value
                        // of modelLogger.c().
                        modelLogger.b(LogEventFactory.create(builder), type, modelLogger.c());
                    }
                    // The entry is removed only after every key has been logged, so a later run
                    // for the same key does not log these timings again.
                    modelLogger.j.remove(type);
                }
                break;

            // 远程配置
            case 3:
                eb_2 remoteConfigRestClient = (eb_2) this.target;
                ka_2 request = (ka_2) this.argument;
                ResultCompleter resultCompleter2 = (ResultCompleter) this.holder;
                // The task succeeds with null even when the cached config is null. Only a
                // RuntimeException thrown in the try block makes it fail.
                try {
                    if (remoteConfigRestClient.b(request, true) == null) {
                        Log.w("MLKit RemoteConfigRestC", "Cached remote config was null!");
                    } else {
                        Log.d("MLKit RemoteConfigRestC", "Loaded cached remote config.");
                    }
                    resultCompleter2.task.setResult(null);
                } catch (RuntimeException e) {
                    Log.e("MLKit RemoteConfigRestC", "Load failed", e);
                    resultCompleter2.task.setException(e);
                } finally {
                    // The finally block runs on success and failure alike, so request.b() and the
                    // REMOTE_CONFIG_LOAD timing report happen once per run whatever the load did.
                    request.b();
                    remoteConfigRestClient.i.reportTiming(zzly.REMOTE_CONFIG_LOAD, request);
                }
                break;

            // Install Referrer
            case 4:
                m4_2 referrerClient = ((l4_2) this.holder).b;
                String packageName = ((l4_2) this.holder).a;
                com.google.android.gms.internal.measurement.i0_2 referrerService = (com.google.android.gms.internal.measurement.i0_2) this.target;
                ServiceConnection connection = (ServiceConnection) this.argument;
                referrerClient.a.j().R();
                // The request Bundle carries only the package name taken from holder, under
                // "package_name".
                Bundle bundle = new Bundle();
                bundle.putString("package_name", packageName);
                // A null response and any exception from the service call are both only logged, so
                // control continues to the steps below either way.
                try {
                    Bundle c = referrerService.c(bundle);
                    if (c == null) {
                        referrerClient.a.l().z.c("Install Referrer Service returned a null response");
                    }
                } catch (Exception e3) {
                    referrerClient.a.l().z.d("Exception occurred while retrieving the Install Referrer", e3.getMessage());
                }
                referrerClient.a.j().R();
                y4_2.e();
                throw null;

            // 保存默认事件参数
            case 5:
                com.google.android.gms.measurement.internal.q_2 params;
                d5_2 paramService = (d5_2) this.target;
                String appId = (String) this.argument;
                Bundle parameters = (Bundle) this.holder;
                com.google.android.gms.measurement.internal.k_2 store = paramService.a.f;
                g7_2.I(store);
                store.R();
                store.S();
                y4_2 analytics = (y4_2) store.d;
                Checks.checkNotEmpty(appId);
                Checks.checkNotEmpty("dep");
                TextUtils.isEmpty("");
                // A null or empty Bundle becomes an empty q_2. Otherwise a copy is filtered, so
                // the caller's Bundle keeps all its entries.
                if (parameters == null || parameters.isEmpty()) {
                    params = new com.google.android.gms.measurement.internal.q_2(new Bundle());
                } else {
                    Bundle copy = new Bundle(parameters);
                    Iterator<String> it = copy.keySet().iterator();
                    // Removal goes through the iterator because entries are dropped while the
                    // copy's key set is being walked.
                    while (it.hasNext()) {
                        String name = it.next();
                        if (name == null) {
                            analytics.l().z.c("Param name can't be null");
                            it.remove();
                        } else {
                            // A null key is logged and dropped. Otherwise the value passes through
                            // A().Y: a null result is logged and dropped, and a non-null one is
                            // written back into the copy by l0. For example, keys "a" and "b"
                            // where Y gives null for "b" leave only "a".
                            Object value = analytics.A().Y(name, copy.get(name));
                            if (value == null) {
                                analytics.l().Z.d("Param value can't be null", analytics.Q0.e(name));
                            } else {
                                analytics.A().l0(copy, name, value);
                            }

                            if (value == null) {
                                it.remove();
                            }
                        }

                    }
                    params = new com.google.android.gms.measurement.internal.q_2(copy);
                }
                com.google.android.gms.measurement.internal.i7_2 utils = store.g.y;
                g7_2.I(utils);
                x2_2 paramsBuilder = y2_2.w();
                if (paramsBuilder.f) {
                    paramsBuilder.m();
                    paramsBuilder.f = false;
                }
                y2_2.I((y2_2) paramsBuilder.d, 0L);
                // Each remaining parameter becomes one c3_2 entry named by its key, with its value
                // written by utils.r0. The finished message is then serialised to bytes, and their
                // length is logged.
                for (String key : params.c.keySet()) {
                    b3_2 paramBuilder = c3_2.w();
                    paramBuilder.o(key);
                    Object paramValue = params.c.get(key);
                    Objects.requireNonNull(paramValue, "null reference");
                    utils.r0(paramBuilder, paramValue);
                    paramsBuilder.q(paramBuilder);
                }
                byte[] bytes = ((y2_2) paramsBuilder.k()).i();
                ((y4_2) store.d).l().T0.e("Saving default event parameters, appId, data size", ((y4_2) store.d).Q0.d(appId), Integer.valueOf(bytes.length));
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", appId);
                contentValues.put("parameters", bytes);
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a conflicting
                    // row is replaced instead of failing the insert. A -1 return or an
                    // SQLiteException is only logged, and the task ends the same way in every
                    // case.
                    if (store.k0().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1) {
                        ((y4_2) store.d).l().z.d("Failed to insert default event parameters (got -1). appId", x3_2.d0(appId));
                        break;
                    }
                } catch (SQLiteException e2) {
                    ((y4_2) store.d).l().z.e("Error storing default event parameters. appId", x3_2.d0(appId), e2);
                    break;
                }
                break;

            // 分析：c_2 数据
            case 6:
                ((d5_2) this.holder).a.a();
                // a.a() runs first. Then a null t() on the target's f sends the record to a.i, and
                // anything else sends it to a.p, both with the p7_2 from argument.
                if (((com.google.android.gms.measurement.internal.c_2) this.target).f.t() == null) {
                    ((d5_2) this.holder).a.i((com.google.android.gms.measurement.internal.c_2) this.target, (p7_2) this.argument);
                    break;
                } else {
                    ((d5_2) this.holder).a.p((com.google.android.gms.measurement.internal.c_2) this.target, (p7_2) this.argument);
                    break;
                }

            // 分析事件
            case 7:
                d5_2 eventService = (d5_2) this.holder;
                com.google.android.gms.measurement.internal.s_2 event = (com.google.android.gms.measurement.internal.s_2) this.target;
                p7_2 appInfo = (p7_2) this.argument;
                // A "_cmp" event whose "_cis" parameter is "referrer broadcast" or "referrer API"
                // is renamed "_cmpx", keeping its parameters and its f and g fields. Events
                // without parameters are left as they are. The rename happens before the EES step,
                // which then sees "_cmpx".
                if ("_cmp".equals(event.c)) {
                    com.google.android.gms.measurement.internal.q_2 eventParams = event.d;
                    if (eventParams != null && eventParams.c.size() != 0) {
                        String string = event.d.c.getString("_cis");
                        if ("referrer broadcast".equals(string) || "referrer API".equals(string)) {
                            eventService.a.l().R0.d("Event has been filtered ", event.toString());
                            event = new com.google.android.gms.measurement.internal.s_2("_cmpx", event.d, event.f, event.g);
                        }
                    }
                }
                r4_2 configStore = eventService.a.c;
                g7_2.I(configStore);
                // EES is tried only when configStore reports a config for appInfo.c. An empty key,
                // or no program cached in k0 for it, skips to the plain dispatch at the end.
                if (configStore.f0(appInfo.c)) {
                    eventService.a.l().T0.d("EES config found for", appInfo.c);
                    r4_2 configStore2 = eventService.a.c;
                    g7_2.I(configStore2);
                    String configKey = appInfo.c;
                    com.google.android.gms.internal.measurement.o0_2 program = TextUtils.isEmpty(configKey) ? null :
                            (com.google.android.gms.internal.measurement.o0_2) configStore2.k0.get(configKey);
                    if (program != null) {
                        try {
                            com.google.android.gms.measurement.internal.i7_2 utils2 = eventService.a.y;
                            g7_2.I(utils2);
                            Map eventMap = utils2.q0(event.d.t(), true);
                            // g5_2.a may map the event name. When it gives null, the original name
                            // is used for the b_2 handed to the program along with g and the
                            // parameter map.
                            String mappedName = g5_2.a(event.c);
                            // When b() accepts the event, this block dispatches it (the edited
                            // version if c() is true) and then every event in program.c.g, each
                            // after a.a(). It then breaks, so the final dispatch below is skipped
                            // and the event is not sent twice.
                            if (program.b(new com.google.android.gms.internal.measurement.b_2(mappedName == null ? event.c : mappedName, event.g, eventMap))) {
                                if (program.c()) {
                                    eventService.a.l().T0.d("EES edited event", event.c);
                                    utils2 = eventService.a.y;
                                    g7_2.I(utils2);
                                    event = utils2.j0((com.google.android.gms.internal.measurement.b_2) program.c.f);
                                }
                                eventService.a.a();
                                eventService.a.d(event, appInfo);
                                if (!((List) program.c.g).isEmpty()) {
                                    for (com.google.android.gms.internal.measurement.b_2 createdEvent : (List<com.google.android.gms.internal.measurement.b_2>) program.c.g) {
                                        eventService.a.l().T0.d("EES logging created event", createdEvent.a);
                                        utils2 = eventService.a.y;
                                        g7_2.I(utils2);
                                        com.google.android.gms.measurement.internal.s_2 createdParcel = utils2.j0(createdEvent);
                                        eventService.a.a();
                                        eventService.a.d(createdParcel, appInfo);
                                    }
                                    break;
                                } else {
                                    break;
                                }
                            }
                        } catch (zzd e4) {
                            // A zzd from the program is logged. Control then falls through to the
                            // "not applied" log and the plain dispatch, just as it does when b()
                            // returns false.
                            eventService.a.l().z.e("EES error. appId, eventName", appInfo.d, event.c);
                        }
                        eventService.a.l().T0.d("EES was not applied to event", event.c);
                    } else {
                        eventService.a.l().T0.d("EES not loaded for", appInfo.c);
                    }
                }
                // Reached when EES is off, has no program, rejected the event or failed. The
                // event, renamed or not, is dispatched without any EES edits.
                eventService.a.a();
                eventService.a.d(event, appInfo);
                break;

            // 分析事件（附字符串）
            case 8:
                ((d5_2) this.holder).a.a();
                ((d5_2) this.holder).a.e((com.google.android.gms.measurement.internal.s_2) this.target, (String) this.argument);
                break;

            // 分析：j7_2 数据
            case 9:
                ((d5_2) this.holder).a.a();
                // As in type 6, a.a() runs first; then a null t() chooses a.k, and anything else
                // chooses a.s.
                if (((j7_2) this.target).t() == null) {
                    ((d5_2) this.holder).a.k((j7_2) this.target, (p7_2) this.argument);
                    break;
                } else {
                    ((d5_2) this.holder).a.s((j7_2) this.target, (p7_2) this.argument);
                    break;
                }

            // 应用实例 ID（AtomicReference）
            case 10:
                // The AtomicReference is the monitor. run() fills it while holding the lock, and
                // the finally block notifies it on every path, including the early return when
                // n6_2.x is null, so a waiting thread is woken whether or not an id was found.
                // notify() is legal here only because the lock is held.
                synchronized (this.target) {
                    try {
                        // Without ANALYTICS_STORAGE consent, the stored ids are cleared and the
                        // reference is set to null. With consent, a non-null id from the service
                        // is stored in both places before c0() is called. A RemoteException is
                        // logged and leaves the reference as it was, since t() throws before set
                        // runs.
                        if (((y4_2) ((n6_2) this.holder).d).s().Z().f(zzah.ANALYTICS_STORAGE)) {
                            n3_2 appService = ((n6_2) this.holder).x;
                            if (appService == null) {
                                ((y4_2) ((n6_2) this.holder).d).l().z.c("Failed to get app instance id");
                                return;
                            }
                            Objects.requireNonNull((p7_2) this.argument, "null reference");
                            ((AtomicReference) this.target).set(appService.t((p7_2) this.argument));
                            String instanceId = (String) ((AtomicReference) this.target).get();
                            if (instanceId != null) {
                                ((y4_2) ((n6_2) this.holder).d).u().X.set(instanceId);
                                ((y4_2) ((n6_2) this.holder).d).s().z.b(instanceId);
                            }
                            ((n6_2) this.holder).c0();
                        } else {
                            ((y4_2) ((n6_2) this.holder).d).l().Q0.c("Analytics storage consent denied; will not get app instance id");
                            ((y4_2) ((n6_2) this.holder).d).u().X.set(null);
                            ((y4_2) ((n6_2) this.holder).d).s().z.b(null);
                            ((AtomicReference) this.target).set(null);
                        }
                    } catch (RemoteException e5) {
                        ((y4_2) ((n6_2) this.holder).d).l().z.d("Failed to get app instance id", e5);
                    } finally {
                        ((AtomicReference) this.target).notify();
                    }
                }
                break;

            // 应用实例 ID（u0_2 接收）
            case 11:
                // Same lookup as type 10, but the result goes to the u0_2 receiver instead of a
                // shared reference.
                fetchAppInstanceId();
                break;

            // 发送默认事件参数
            case 12:
                // Without a service in x, the parameters are not sent and only a log line records
                // it. A RemoteException is likewise only logged.
                n3_2 appService2 = ((n6_2) this.holder).x;
                if (appService2 == null) {
                    ((y4_2) ((n6_2) this.holder).d).l().z.c("Failed to send default event parameters to service");
                    return;
                }
                try {
                    Objects.requireNonNull((p7_2) this.target, "null reference");
                    appService2.m((Bundle) this.argument, (p7_2) this.target);
                    break;
                } catch (RemoteException e7) {
                    ((y4_2) ((n6_2) this.holder).d).l().z.d("Failed to send default event parameters to service", e7);
                    break;
                }

            // 上传任务结束通知
            case 13:
                s6_2 jobHandler = (s6_2) this.target;
                x3_2 jobLog = (x3_2) this.argument;
                JobParameters jobParameters = (JobParameters) this.holder;
                jobLog.T0.c("AppMeasurementJobService processed last upload request.");
                ((r6_2) jobHandler.a).c(jobParameters, false);
                break;

            // 资产包状态广播
            case 14:
                com.google.android.play.core.assetpacks.w_2 assetPacks = (com.google.android.play.core.assetpacks.w_2) this.target;
                Bundle bundle4 = (Bundle) this.argument;
                AssetPackState packState = (AssetPackState) this.holder;
                i1_2 packClient = assetPacks.g;
                // The b1_2 check decides everything. When it yields true, the state is posted
                // through assetPacks.l and then f() is called on the r2_2 from m.b(). When it
                // yields false, nothing is posted and run() returns.
                if (((Boolean) packClient.b(new b1_2(packClient, bundle4, 0))).booleanValue()) {
                    assetPacks.l.post(new androidx.work.l_2(assetPacks, packState));
                    ((r2_2) assetPacks.m.b()).f();
                    break;
                } else {
                    return;
                }

            // 资产包状态与总大小
            case 15:
                m1_2 packManager = (m1_2) this.target;
                List<String> list = (List<String>) this.argument;
                ResultCompleter completer = (ResultCompleter) this.holder;
                // An empty list yields a total of 0 and an empty map. A name listed twice adds its
                // size twice but keeps one map entry.
                long totalSize = 0;
                HashMap states = new HashMap();
                try {
                    // Two passes run over the names. The first fetches each state and adds its
                    // size, so a LocalTestingException there fails the task before any i() call.
                    // The second calls i with 1, 2 and 3 in that order for each pack. For packs
                    // sized 100 and 250, the result holds 350.
                    for (String packName : list) {
                        AssetPackState state = packManager.j(packName, 1);
                        totalSize += ((com.google.android.play.core.assetpacks.g0_2) state).e;
                        states.put(packName, state);
                    }
                    for (String packName2 : list) {
                        // getAndIncrement gives each pack its own number, even across tasks,
                        // because the counter belongs to m1_2 and not to this instance.
                        int andIncrement = m1_2.j.getAndIncrement();
                        packManager.i(andIncrement, packName2, 1);
                        packManager.i(andIncrement, packName2, 2);
                        packManager.i(andIncrement, packName2, 3);
                    }

                    com.google.android.play.core.assetpacks.h0_2 result = new com.google.android.play.core.assetpacks.h0_2(totalSize, states);
                    completer.task.setResult(result);
                } catch (LocalTestingException e8) {
                    completer.task.setException(e8);
                }
                break;
            // 存储请求
            case 16:
                com.google.firebase.storage.g_2 storageTask = (com.google.firebase.storage.g_2) this.target;
                // The request is built from storageTask.g() and the reference's a, then sent with
                // true through the BackoffSender made in the constructor. Its outcome is read only
                // after send returns.
                StorageRequest baseRequest = new ReferenceRequest(storageTask.g(), storageTask.d.a);
                ((BackoffSender) this.holder).send(baseRequest, true);
                ResultCompleter completer2 = (ResultCompleter) this.argument;
                Exception error = baseRequest.error;
                // Success needs both isSuccessful() and no stored error. Anything else becomes a
                // StorageException built from the error, which may be null, and the result code.
                if (baseRequest.isSuccessful() && error == null) {
                    completer2.task.setResult(null);
                } else {
                    StorageException storageError = StorageException.fromExceptionAndHttpCode(error, baseRequest.resultCode);
                    completer2.task.setException(storageError);
                }
                break;
        }
    }

    // 获取应用实例 ID，并把结果交给 u0_2 接收方
    private void fetchAppInstanceId() {
        // str stays null unless the service returns an id. The finally block hands it to A().s0
        // with the receiver on every path: consent denied, no service in x, a RemoteException, or
        // success. The receiver is therefore always called, with null in every case except a
        // returned id.
        String str = null;
        try {
            // Consent denied clears both stored ids and returns. Unlike type 10, there is no
            // shared reference to reset.
            if (!((y4_2) ((n6_2) this.holder).d).s().Z().f(zzah.ANALYTICS_STORAGE)) {
                ((y4_2) ((n6_2) this.holder).d).l().Q0.c("Analytics storage consent denied; will not get app instance id");
                ((y4_2) ((n6_2) this.holder).d).u().X.set(null);
                ((y4_2) ((n6_2) this.holder).d).s().z.b(null);
                return;
            } else {
                n3_2 appService = ((n6_2) this.holder).x;
                if (appService == null) {
                    ((y4_2) ((n6_2) this.holder).d).l().z.c("Failed to get app instance id");
                    return;
                }
                Objects.requireNonNull((p7_2) this.target, "null reference");
                str = appService.t((p7_2) this.target);
                // A null id from the service is not stored, but c0() is still called.
                if (str != null) {
                    ((y4_2) ((n6_2) this.holder).d).u().X.set(str);
                    ((y4_2) ((n6_2) this.holder).d).s().z.b(str);
                }
                ((n6_2) this.holder).c0();
            }
        } catch (RemoteException e) {
            ((y4_2) ((n6_2) this.holder).d).l().z.d("Failed to get app instance id", e);
        } finally {
            ((y4_2) ((n6_2) this.holder).d).A().s0((com.google.android.gms.internal.measurement.u0_2) this.argument, str);
        }
    }
}
