/*
 * Declares a Koin module that binds each repository interface to its implementation and also
 * provides one MapperComposite. Every binding is a single, so Koin builds it on first request and
 * reuses that instance afterwards. Constructor arguments are resolved with get<T>(), which fails
 * at resolution time if no definition for T exists in the started Koin graph.
 */
package com.dalletec.di

import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.repository.dynamic.DynamicRepositoryImpl
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.patients.PatientRepositoryImpl
import com.dalletec.business.repository.permissions.PermissionsRepository
import com.dalletec.business.repository.permissions.PermissionsRepositoryImpl
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.repository.posture.PostureRepositoryImpl
import com.dalletec.business.repository.subscription.PlansRepositoryImpl
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.repository.user.UserRepository
import com.dalletec.business.repository.user.UserRepositoryImpl
import com.dalletec.domain.mapper.EmbeddedToModelMappers
import com.dalletec.domain.mapper.EntityToModelMappers
import com.dalletec.domain.mapper.MapperComposite
import com.dalletec.domain.mapper.ModelToEmbeddedMapper
import com.dalletec.domain.mapper.ModelToEntityMappers
import app.dynamic.dao.DynamicAnalysisDao
import app.dynamic.dao.DynamicComponentDao
import app.dynamic.dao.DynamicComponentsKeyValueDao
import app.dynamic.dao.DynamicFeatureDao
import app.patient.dao.PatientDao
import permissionsapi.PermissionsNetworking
import plans.PlansDao
import plansapi.PlansNetworking as PlansNetworkingService
import app.posture.db.CustomResultDao
import app.posture.db.PostureComponentDao
import app.posture.db.PostureDao
import com.dalletec.business.service.PreferencesService
import data.user.UserDao
import com.dalletec.business.service.user.UserService
import org.koin.dsl.module

val repositoryModule =
    module {
        // Registered only under the interface type, so callers must ask for PostureRepository;
        // asking for PostureRepositoryImpl directly would not resolve.
        single<PostureRepository> {
            PostureRepositoryImpl(
                get<PostureDao>(),
                get<PostureComponentDao>(),
                get<CustomResultDao>(),
            )
        }

        // The binding pairs SubscriptionRepository with PlansRepositoryImpl, and consumers request
        // it by the interface name. This repository and PermissionsRepository both take
        // UserService from the container, so they share whatever instance that definition
        // provides.
        single<SubscriptionRepository> {
            PlansRepositoryImpl(
                get<PlansDao>(),
                get<PlansNetworkingService>(),
                get<UserService>(),
            )
        }

        single<UserRepository> {
            UserRepositoryImpl(
                get<UserDao>(),
            )
        }

        single<DynamicModelRepository> {
            DynamicRepositoryImpl(
                get<DynamicFeatureDao>(),
                get<DynamicComponentsKeyValueDao>(),
                get<DynamicComponentDao>(),
                get<DynamicAnalysisDao>(),
            )
        }

        single<PatientRepository> {
            PatientRepositoryImpl(
                get<PatientDao>(),
            )
        }

        // The four mappers are constructed inline rather than through get, so they cannot be
        // injected on their own and exist only inside this composite. The argument order has to
        // match MapperComposite's constructor parameters.
        single<MapperComposite> {
            MapperComposite(
                EmbeddedToModelMappers(),
                ModelToEmbeddedMapper(),
                EntityToModelMappers(),
                ModelToEntityMappers(),
            )
        }

        single<PermissionsRepository> {
            PermissionsRepositoryImpl(
                get<PermissionsNetworking>(),
                get<PreferencesService>(),
                get<UserService>(),
            )
        }
    }
