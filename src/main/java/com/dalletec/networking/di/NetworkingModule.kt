/*
 * Registers the networking dependency graph with Koin, declaring every entry as a single, so each
 * instance is built lazily when first requested and then shared. Two Retrofit clients,
 * distinguished by the heroku and firebase qualifiers, are the roots from which each API interface
 * is created, and repositories and data sources receive their collaborators through get(), which
 * resolves by type. Each get() needs a matching definition in the loaded modules, or resolution
 * fails at runtime.
 */
package com.dalletec.networking.di

import api.auth.AccountApi
import api.auth.LoginApi
import app.device.VibrationPlayer
import app.error.ErrorTypeDeserializer
import app.pdf.api.PdfApi
import app.pdf.api.PosturePdfApi
import app.patient.api.PatientService
import app.sections.DashboardApi
import com.dalletec.networking.BuildConfig
import com.dalletec.networking.commons.SectionDeserializer
import com.dalletec.networking.data.DynamicModelDataSource
import com.dalletec.networking.data.PostureModelDataSource
import com.dalletec.networking.data.PostureModelLegacyDataSource
import com.dalletec.networking.legacy.LegacyFileApi
import com.dalletec.networking.legacy.LegacyPatientApi
import com.dalletec.networking.legacy.LegacyUserApi
import com.dalletec.networking.remoteconfig.RemoteConfigSource
import com.dalletec.networking.sync_files.SyncFilesApi
import com.dalletec.networking.user.UserApi
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.create
import provider.FeedbackRepository
import feedback.UploadFeedbackFileUseCase
import files.PdfRepository
import home.HomeApi
import com.dalletec.networking.posture.FileProvider
import subscription.SubscriptionApi
import networking.SubscriptionNetworking
import profile.ProfileApi
import subscription.SubscriptionProvider
import clinic.ClinicApi
import settings.SettingsApi
import reports.ReportsApi

/**
 * Networking module definition
 */
val networkingModule = module {
		// Base client for the SMOVE API, with logging tied to the DEBUG flag and a JWT provider
		// taken from the graph; only PdfApi is created from it.
		single(herokuQualifier) { createClient(BuildConfig.SMOVE_API_URL, printLogs = BuildConfig.DEBUG, jwtProvider = get()) }
		single { get<Retrofit>(herokuQualifier).create(PdfApi::class.java) }
		single { PdfRepository(get(), get()) }
		// Every other Retrofit API in this module is created from this client, which is built the
		// same way but points at the Firebase functions URL.
		single(firebaseQualifier) { createClient(BuildConfig.FIREBASE_FUNCTIONS_URL, printLogs = BuildConfig.DEBUG, jwtProvider = get()) }
		single { get<Retrofit>(firebaseQualifier).create(ProfileApi::class.java) }
		single { get<Retrofit>(firebaseQualifier).create(LoginApi::class.java) }
		single { get<Retrofit>(firebaseQualifier).create(HomeApi::class.java) }
		single { get<Retrofit>(firebaseQualifier).create(PosturePdfApi::class.java) }
		single { get<Retrofit>(firebaseQualifier).create(AccountApi::class.java) }
		single { get<Retrofit>(firebaseQualifier).create(UserApi::class.java) }
		single { get<Retrofit>(firebaseQualifier).create(PatientService::class.java) }
		// Requires a definition qualified as named vibrator; an unqualified definition of the same
		// type would not satisfy this lookup.
		single { VibrationPlayer(get(named("vibrator")), get()) }
		single { FeedbackRepository(get(named("CrashCollection")), get() ,get()) }
        single { RemoteConfigSource(BuildConfig.DEBUG, get()) }
		single { PostureModelDataSource(get()) }
		single { DynamicModelDataSource(get()) }
		single { FileProvider(get(), get()) }
		single { UploadFeedbackFileUseCase(get(), get(), get()) }
		single { SubscriptionNetworking(get()) }
		single { get<Retrofit>(firebaseQualifier).create<SubscriptionApi>() }
		single { SubscriptionProvider(get(), get(), get(), get()) }
		single { get<Retrofit>(firebaseQualifier).create<SyncFilesApi>() }
		single { get<Retrofit>(firebaseQualifier).create<ClinicApi>() }
		single { get<Retrofit>(firebaseQualifier).create<DashboardApi>() }
		// bind registers ErrorTypeDeserializer as a second type for this one instance, so lookups
		// for that interface receive this SectionDeserializer.
		single { SectionDeserializer(get()) }bind ErrorTypeDeserializer::class
		single { get<Retrofit>(firebaseQualifier).create<LegacyUserApi>() }
		// Takes the Firebase functions URL directly as a string, alongside two dependencies
		// resolved from the graph.
		single { PostureModelLegacyDataSource(BuildConfig.FIREBASE_FUNCTIONS_URL, get(), get()) }
		single { get<Retrofit>(firebaseQualifier).create<LegacyFileApi>() }
		single { get<Retrofit>(firebaseQualifier).create<LegacyPatientApi>() }
		single { get<Retrofit>(firebaseQualifier).create<SettingsApi>() }
		single { get<Retrofit>(firebaseQualifier).create<ReportsApi>() }
}
