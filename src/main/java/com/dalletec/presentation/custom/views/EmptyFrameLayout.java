/*
 * FrameLayout subclass exposing a defaultState constant of 0, which the static block sets, and
 * offering only a protected constructor.
 */
package com.dalletec.presentation.custom.views;

import android.widget.FrameLayout;

public final class EmptyFrameLayout extends FrameLayout {
    public static final int defaultState;

    static {
        defaultState = 0;
    }

    protected EmptyFrameLayout() {
        super(null);
    }
}
