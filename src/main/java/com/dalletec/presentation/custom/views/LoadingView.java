/*
 * Container view that inflates view_loading into itself during construction, so placing it in a
 * layout shows that loading content with no extra setup.
 */
package com.dalletec.presentation.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalletec.posture.R;

public final class LoadingView extends ConstraintLayout {
    public LoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View.inflate(context, R.layout.view_loading, this);
    }
}
