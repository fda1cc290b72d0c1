/*
 * Passes each event on to a list of sa_2 listeners. The constructor adds a ya_2 listener only when
 * options.c() returns true; otherwise the list stays empty and events are dropped.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.content.Context;

import events.Event;

import java.util.ArrayList;
import java.util.List;

public final class qa_2 implements sa_2 {
    public final List a;

    public qa_2(Context context, pa_2 options) {
        a = new ArrayList();
        if (options.c()) {
            a.add(new ya_2(context, options));
        }
    }

    @Override
    public final void a(Event event) {
        for (sa_2 listener : (List<sa_2>) a) {
            listener.a(event);
        }
    }
}
