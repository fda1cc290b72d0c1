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
 * Every entry is a Koin single: it is built on first request and then reused until Koin stops, so
 * declaration order here does not limit resolution.
 */
val useCaseModule =
    module {
        // Authentication
        single<LoginRepository>(definition = LoginRepositoryDefinition)
        single<RegistrationRepository>(definition = RegistrationRepositoryDefinition)
        single<LogoutUseCase>(definition = LogoutUseCaseDefinition)

        // Patients
        single<PatientExistenceChecker>(definition = PatientExistenceCheckerDefinition)

        // Dynamics
        single<DynamicModelRepository>(definition = DynamicModelRepositoryDefinition)
        single<DeleteDynamicModelUseCase>(definition = DeleteDynamicModelUseCaseDefinition)
        single<DeleteAllDynamicModelUseCase>(definition = DeleteAllDynamicModelUseCaseDefinition)

        // Posture
        single<PostureDataSource>(definition = PostureDataSourceDefinition)
        single<PatientFilesProvider>(definition = PatientFilesProviderDefinition)
        // Only PostureSnippetRenderer is registered here, so requesting ImagePoseHelperUseCaseImpl
        // directly finds no definition.
        single<PostureSnippetRenderer>(definition = ImagePoseHelperUseCaseDefinition)
        single<PostureRepository>(definition = LocalPostureModelFetcherDefinition)
        single<BodyPartSnippetGenerator>(definition = FindBodyPartsSnippetsUseCaseDefinition)
        // Without a type argument, the key is the definition's declared return type, here the
        // concrete DeletePostureModelUseCase.
        single(definition = DeletePostureModelUseCaseDefinition)
        single(definition = DeleteAllPostureModelUseCaseDefinition)

        // Feedback
        single(definition = FeedbackUseCaseDefinition)
        single(definition = PushFeedbackUseCaseDefinition)
        single(definition = UpdateFeedbackUseCaseDefinition)
    }
