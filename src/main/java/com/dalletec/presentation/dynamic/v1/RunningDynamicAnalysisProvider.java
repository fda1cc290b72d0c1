/*
 * Registers the running analysis with the dynamic-analysis framework. matches accepts only
 * DynamicAnalysisId.RUNNING, and get hands out the single runningAnalysis object from
 * RunningDynamicAnalysisKt. createView constructs a fresh RunningDynamicAnalysisView for the
 * supplied Context each time.
 */
package com.dalletec.presentation.dynamic.v1;

import android.content.Context;

import com.dalletec.domain.dynamic.DynamicAnalysisId;
import com.dalletec.domain.dynamic.analysis.running.RunningDynamicAnalysisKt;

import dynamic.DynamicAnalysis;
import dynamic.DynamicAnalysisView;
import dynamic.DynamicBase;

public final class RunningDynamicAnalysisProvider implements DynamicBase {

    @Override
    public DynamicAnalysis get() {
        return RunningDynamicAnalysisKt.runningAnalysis;
    }

    @Override
    public boolean matches(DynamicAnalysisId id) {
        return id == DynamicAnalysisId.RUNNING;
    }

    @Override
    public DynamicAnalysisView<?> createView(Context context) {
        return new RunningDynamicAnalysisView(context);
    }
}
