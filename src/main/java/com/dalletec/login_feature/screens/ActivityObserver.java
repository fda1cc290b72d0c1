/*
 * Observes a LiveData value and passes it to the activity's loading indicator. The type field is
 * stored, but every value of it takes the same default branch.
 */
package com.dalletec.login_feature.screens;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.dalletec.presentation.commons.extensions.ActivityLoadingExtensions;

public final class ActivityObserver implements Observer {
    public final int type;
    public final Activity activity;

    public ActivityObserver(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value must be a Boolean; any other type fails this cast with a ClassCastException.
        switch (this.type) {
            default:
                ActivityLoadingExtensions.setLoading(this.activity, (Boolean) obj);
                return;
        }
    }
}
