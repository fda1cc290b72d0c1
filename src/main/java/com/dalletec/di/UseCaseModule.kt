package com.dalletec.di

import com.dalletec.business.usecase.data.PostureDataSource
import com.dalletec.business.usecase.dynamic.DeleteAllDynamicModelUseCase
import com.dalletec.business.usecase.dynamic.DeleteDynamicModelUseCase
import com.dalletec.business.usecase.dynamic.DynamicModelRepository
import com.dalletec.business.usecase.login.LoginRepository
import com.dalletec.business.usecase.login.LogoutUseCase
import com.dalletec.business.usecase.patients.PatientExistenceChecker
import com.dalletec.business.usecase.posture.BodyPartSnippetGenerator
import com.dalletec.business.usecase.posture.PatientFilesProvider
import com.dalletec.business.usecase.posture.PostureRepository
import com.dalletec.business.usecase.posture.PostureSnippetRenderer
import com.dalletec.business.usecase.register.RegistrationRepository
import org.koin.dsl.module

/**
 * Singles are built on first request and then reused until Koin stops, factories on each request
 * (see UseCaseModuleLambda), so declaration order here does not limit resolution.
 */
val useCaseModule =
    module {
        // The use cases, one definition per type: the 17 that stood here are among them, built by
        // the same definitions.
        UseCaseModuleLambda(this)
    }
