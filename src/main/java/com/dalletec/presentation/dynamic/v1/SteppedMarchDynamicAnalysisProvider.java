/*
 * Exposes the stepped march analysis to the dynamic-analysis framework. matches is true only for
 * DynamicAnalysisId.STEPPED_MARCH, and get returns the shared steppedMarchAnalysis object.
 * createView creates a new SteppedMarchDynamicAnalysisView per call. The class is not final, so a
 * subclass could override any of the three.
 */
package com.dalletec.presentation.dynamic.v1;

import android.content.Context;

import com.dalletec.domain.dynamic.DynamicAnalysisId;
import com.dalletec.domain.dynamic.analysis.stepped_march.SteppedMarchDynamicAnalysisKt;

import dynamic.DynamicAnalysis;
import dynamic.DynamicAnalysisView;
import dynamic.DynamicBase;

public class SteppedMarchDynamicAnalysisProvider implements DynamicBase {

    @Override
    public DynamicAnalysis get() {
        return SteppedMarchDynamicAnalysisKt.steppedMarchAnalysis;
    }

    @Override
    public boolean matches(DynamicAnalysisId id) {
        return id == DynamicAnalysisId.STEPPED_MARCH;
    }

    @Override
    public DynamicAnalysisView<?> createView(Context context) {
        return new SteppedMarchDynamicAnalysisView(context);
    }
}
