/*
 * Connects the squat analysis to the dynamic-analysis framework. matches answers true only for
 * DynamicAnalysisId.SQUAT, and get returns the shared squatAnalysis object from
 * SquatDynamicAnalysisKt. createView makes a new SquatDynamicAnalysisView bound to the given
 * Context per call.
 */
package com.dalletec.presentation.dynamic.v1;

import android.content.Context;

import com.dalletec.domain.dynamic.DynamicAnalysisId;
import com.dalletec.domain.dynamic.analysis.squat.SquatDynamicAnalysisKt;

import dynamic.DynamicAnalysis;
import dynamic.DynamicAnalysisView;
import dynamic.DynamicBase;

public final class SquatDynamicAnalysisProvider implements DynamicBase {

    @Override
    public DynamicAnalysis get() {
        return SquatDynamicAnalysisKt.squatAnalysis;
    }

    @Override
    public boolean matches(DynamicAnalysisId id) {
        return id == DynamicAnalysisId.SQUAT;
    }

    @Override
    public DynamicAnalysisView<?> createView(Context context) {
        return new SquatDynamicAnalysisView(context);
    }
}
