/*
 * Registers the Koin bindings for partnerships. A Firebase Functions API feeds the repository, the
 * repository feeds both use cases, and the home view model takes the Application plus both use
 * cases. FirebaseFunctions and Application must be resolvable elsewhere in the Koin graph.
 */
package com.pelrivik.partnerships.di

import android.app.Application
import com.google.firebase.functions.FirebaseFunctions
import com.pelrivik.partnerships.services.PartnershipRepositoryImpl
import com.pelrivik.partnerships.ui.home.PartnershipHomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.partnership.network.FirebasePartnershipsSource
import app.partnership.network.PartnershipsApi
import app.repository.DataRepository
import app.usecase.FetchDataUseCase
import app.usecase.SaveDataUseCase

/**
 * Partnership module for Dependency Injection
 */
val partnershipsModule = module {
    // Factories build a new instance on every resolution, so each request builds a fresh API.
    factory<PartnershipsApi> {FirebasePartnershipsSource(get<FirebaseFunctions>())}
    // Factory dependency on PartnershipAPIs
    factory<DataRepository> { PartnershipRepositoryImpl(get<PartnershipsApi>()) }
    // Factory dependency on repository
    factory<FetchDataUseCase> { FetchDataUseCase(get<DataRepository>()) }
    // Each use case resolves its own DataRepository, so the two never share one instance.
    factory<SaveDataUseCase> {SaveDataUseCase(get<DataRepository>())}
    // View model dependency on application context and use-cases
    viewModel { PartnershipHomeViewModel(get<Application>(), get<FetchDataUseCase>(), get<SaveDataUseCase>())}
}
