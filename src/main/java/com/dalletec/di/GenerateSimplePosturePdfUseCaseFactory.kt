/*
 * Assembles GenerateSimplePosturePdfUseCase from five scope lookups: the Application, the PdfApi
 * passed as pdfNetworking, the FilesUseCase, the UserService and the GeneratePostureResultUseCase.
 */
package com.dalletec.di

import android.app.Application
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.pdf.posture.GenerateSimplePosturePdfUseCase
import com.dalletec.business.usecase.posture.GeneratePostureResultUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.pdf.api.PdfApi
import com.dalletec.business.service.user.UserService
object GenerateSimplePosturePdfUseCaseFactory :
    Lambda<GenerateSimplePosturePdfUseCase>(2),
    Function2<Scope, ParametersHolder, GenerateSimplePosturePdfUseCase> {
    /**
     * Reads nothing from params; every dependency comes from the scope by class with no qualifier,
     * so each type needs its own unqualified binding.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GenerateSimplePosturePdfUseCase {
        // Lookups run top to bottom; Application is requested as that exact class, so a binding
        // registered only as Context would not match here, unlike FilesUseCaseFactory, which asks
        // for Context.
        return GenerateSimplePosturePdfUseCase(
            app = scope.get(
                clazz = Application::class,
                qualifier = null,
                parameters = null
            ),
            pdfNetworking = scope.get(
                clazz = PdfApi::class,
                qualifier = null,
                parameters = null
            ),
            filesUseCase = scope.get(
                clazz = FilesUseCase::class,
                qualifier = null,
                parameters = null
            ),
            userService = scope.get(
                clazz = UserService::class,
                qualifier = null,
                parameters = null
            ),
            generatePostureResultUseCase = scope.get(
                clazz = GeneratePostureResultUseCase::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
