/*
 * Builds the app's networking object graph as two Koin modules: networkingModule wires two
 * Retrofit clients, REST interfaces and data sources, and firebaseModule supplies the Firebase SDK
 * singletons they depend on. The Retrofit client under herokuQualifier is assembled here from
 * buildHttpClient and buildGson. The client under firebaseQualifier is provided by
 * RetrofitDefinition, and several API interfaces are created from it. Both modules must be loaded
 * together, because definitions in networkingModule resolve Context, UserService,
 * EnvironmentConfig and FirebaseFirestore from the wider graph.
 */
package com.dalletec.networking.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dalletec.networking.patients.PatientsProviderImpl
import com.dalletec.networking.user.UserApi
import com.dalletec.networking.user.UsersProviderImpl
import com.dalletec.presentation.toJavaType
import config.EnvironmentConfig
import app.error.ErrorTypeDeserializer
import network.ContextInterceptor
import network.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module
import permissionsapi.PermissionsNetworking
import plansapi.PlansNetworking
import clinic.ClinicApi
import profile.ProfileApi
import subscription.SubscriptionApi
import app.patient.api.PatientService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.dalletec.business.service.user.UserService
import java.util.concurrent.TimeUnit

/**
 * Both Retrofit singletons have the same type, so these names are the only way a get call can
 * choose between them.
 */
val herokuQualifier =
        StringQualifier("HEROKU_RETROFIT")

val firebaseQualifier =
        StringQualifier("FIREBASE_RETROFIT")

val networkingModule = module {
    // Koin creates this instance lazily, the first time it is requested, so it does not matter
    // where the dependencies it resolves are declared.
    single(herokuQualifier) {
        val builder = Retrofit.Builder()

        builder.baseUrl(get<EnvironmentConfig>().baseUrl())

        builder.client(buildHttpClient(get<Context>(), get<UserService>(), get<EnvironmentConfig>()))

        val gson = buildGson(getAll<ErrorTypeDeserializer>())

        val converterFactory = GsonConverterFactory.create(gson)

        builder.addConverterFactory(converterFactory)

        builder.build()
    }

    // The Firestore instance injected here is the one from firebaseModule, with the persistence
    // settings already applied.
    single<UserApi> {
        UsersProviderImpl(
                firestore = get()
        )
    }

    single<PatientService> {
        PatientsProviderImpl(
                firestore = get<FirebaseFirestore>()
        )
    }

    // The functions client; each REST interface and data source below has its definition object.
    single(firebaseQualifier, definition = RetrofitDefinition)
    single(definition = PdfApiDefinition)
    single(definition = PdfRepositoryDefinition)
    single(definition = PosturePdfApiDefinition)
    single(definition = LoginApiDefinition)
    single(definition = HomeApiDefinition)
    single(definition = ReportApiDefinition)
    single(definition = ReportsApiDefinition)
    single(definition = SettingsApiDefinition)
    // Each interface below is a singleton built on the firebaseQualifier Retrofit. Changing that
    // client's base URL or converters changes all six.
    single { get<Retrofit>(firebaseQualifier).create(ProfileApi::class.java) }
    single { get<Retrofit>(firebaseQualifier).create(SubscriptionApi::class.java) }
    single { get<Retrofit>(firebaseQualifier).create(PlansNetworking::class.java) }
    single { get<Retrofit>(firebaseQualifier).create(PermissionsNetworking::class.java) }
    single { get<Retrofit>(firebaseQualifier).create(ClinicApi::class.java) }
    single { get<Retrofit>(firebaseQualifier).create(registration.PostureRepository::class.java) }
    single(definition = SectionDeserializerDefinition) bind ErrorTypeDeserializer::class
    single(definition = LoginProviderDefinition)
    single(definition = DashboardApiDefinition)
    single(definition = PostureModelDataSourceDefinition)
    single(definition = DynamicModelDataSourceDefinition)
    single(definition = LegacyPostureModelDataSourceDefinition)
    single(definition = LegacyUserApiDefinition)
    single(definition = LegacyPatientApiDefinition)
    single(definition = LegacyFileApiDefinition)
    single(definition = FileProviderDefinition)
    single(definition = SyncFilesApiDefinition)
    single(definition = FeedbackProviderDefinition)
    single(definition = UploadFeedbackFileUseCaseDefinition)
    single(definition = RemoteConfigSourceDefinition)
    single(definition = SubscriptionNetworkingDefinition)
    single(definition = SubscriptionProviderDefinition)
    single(definition = VibrationPlayerDefinition)
}

val firebaseModule = module {
    single {
        FirebaseAuth.getInstance()
    }

    single {
        FirebaseAnalytics.getInstance(
                get<Context>()
        )
    }

    // The settings are assigned inside a single definition, so they are applied only once.
    // Firestore rejects a settings change after the instance has been used, so this must be
    // resolved before other code uses FirebaseFirestore directly.
    single {
        // Firestore with offline persistence enabled
        val settings = FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .build()
        FirebaseFirestore.getInstance().apply {
            firestoreSettings = settings
        }
    }

    single {
        FirebaseMessaging.getInstance()
    }

    single {
        FirebaseRemoteConfig.getInstance()
    }

    single {
        // The registered type is a StorageReference that points at a fixed bucket root, not
        // FirebaseStorage. Consumers must therefore request StorageReference.
        FirebaseStorage.getInstance().getReferenceFromUrl("gs://app-storage.example")
    }

    single {
        FirebaseFunctions.getInstance()
    }

    single {
        FirebaseInstanceId.getInstance()
    }
}

/**
 * With serializeNulls, null fields are written as explicit JSON nulls instead of being omitted.
 * Each handler is wrapped in a DelegatingDeserializer and registered under the Java type of its
 * baseClass. Responses of that type are then decoded through the handler.
 */
fun buildGson(
        errorHandlers: List<ErrorTypeDeserializer>
): Gson {
    val builder = GsonBuilder().apply {
        serializeNulls()

        errorHandlers.forEach {
            registerTypeAdapter(
                    it.baseClass.toJavaType(),
                    DelegatingDeserializer(
                            delegate = it
                    )
            )
        }
    }
    return builder.create()
}

fun buildHttpClient(
        context: Context,
        userService: UserService,
        environmentConfig: EnvironmentConfig
): OkHttpClient {
    // All three timeouts are 60000 ms, or 60 seconds each.
    return OkHttpClient.Builder()
            .apply {
                connectTimeout(
                        timeout = 60000L,
                        unit = TimeUnit.MILLISECONDS
                )
                writeTimeout(
                        timeout = 60000L,
                        unit = TimeUnit.MILLISECONDS
                )
                readTimeout(
                        timeout = 60000L,
                        unit = TimeUnit.MILLISECONDS
                )
                // Application interceptors run in the order they are added, so this logger runs
                // first. The request it records does not include changes made by the context and
                // header interceptors that follow. Level BODY logs full request and response
                // bodies.
                addInterceptor(
                        interceptor = HttpLoggingInterceptor().apply {
                            level = HttpLoggingInterceptor.Level.BODY
                        }
                )
                addInterceptor(
                        interceptor = ContextInterceptor(
                                context = context
                        )
                )
                // This interceptor is added last, so it runs closest to the network call and sees
                // the request after ContextInterceptor has handled it.
                addInterceptor(
                        interceptor = HeaderInterceptor(
                                context = context,
                                userService = userService,
                                environmentConfig = environmentConfig
                        )
                )
            }
            .build()
}
