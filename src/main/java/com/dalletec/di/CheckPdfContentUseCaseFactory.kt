/*
 * Builds a CheckPdfContentUseCase for Koin, taking its PDF networking from the scope and handing
 * it one flat list of report kinds to check.
 */
package com.dalletec.di

import app.dynamic.DynamicMethod
import app.dynamic.ExerciseType
import app.dynamic.PdfModel
import com.dalletec.business.usecase.pdf.CheckPdfContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckPdfContentUseCaseFactory: Function2<Scope, ParametersHolder, CheckPdfContentUseCase> {
    /**
     * The list joins one exercise type, two PDF models and four dynamic methods, seven entries in
     * that order, so its element type is their common supertype.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CheckPdfContentUseCase = CheckPdfContentUseCase(
        pdfNetworking = scope.get(),
        pdfTypes = listOf(
            ExerciseType.ExercisesSimple
        ) + listOf(
            PdfModel.SimplePdfModel,
            PdfModel.PrimePdfModel
        ) + listOf(
            DynamicMethod.Jump,
            DynamicMethod.SteppedMarch,
            DynamicMethod.Running,
            DynamicMethod.Squat,
        )
    )
}
