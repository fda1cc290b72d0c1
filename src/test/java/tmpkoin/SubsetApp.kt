package tmpkoin
import com.dalletec.app.CurrentActivityHolder
import com.dalletec.di.useCaseModule
import com.dalletec.camera_feature.cameraModule

import android.app.Application
import android.content.Context
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.room.Room
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.request.CachePolicy
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import com.pelrivik.event.di.eventModule
import com.pelrivik.partnerships.di.partnershipsModule
import com.pelrivik.settings.di.settingsModule
import com.dalletec.business.service.billing.BillingService
import com.dalletec.database.PelriVikDB
import com.dalletec.di.modules.appModule
import com.dalletec.di.repositoryModule
import com.dalletec.di.servicesModule
import com.dalletec.login_feature.loginModule
import com.dalletec.networking.di.firebaseModule
import com.dalletec.networking.di.networkingModule
import com.dalletec.presentation.commons.DataSourceProvider
import app.dynamic.dao.DynamicAnalysisDao
import app.dynamic.dao.DynamicComponentDao
import app.dynamic.dao.DynamicComponentsKeyValueDao
import app.dynamic.dao.DynamicFeatureDao
import io.paperdb.Paper
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import app.patient.dao.PatientDao
import app.posture.db.CustomResultDao
import app.posture.db.PostureComponentDao
import app.posture.db.PostureDao
import plans.PlansDao
import data.user.UserDao

/**
 * Application entry point that also supplies the app-wide CameraX config and Coil image loader.
 */
class SubsetApp : Application(), CameraXConfig.Provider, ImageLoaderFactory {

    /**
     * Resolved lazily, so it is safe to declare here but must not be read before startKoin runs in
     * onCreate.
     */
    private val billingService by inject<BillingService>()

    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(applicationContext).apply {
        // Keeps decoded bitmaps in ordinary memory, so their pixels can be read or drawn on a
        // software Canvas.
        allowHardware(false)
        memoryCachePolicy(CachePolicy.ENABLED)
        diskCachePolicy(CachePolicy.ENABLED)
    }.build()

    /**
     * CameraX reads this provider when it first initializes, using the Camera2 backend.
     */
    override fun getCameraXConfig(): CameraXConfig =
        Camera2Config.defaultConfig()

    override fun onCreate() {
        super.onCreate()

        // Must precede the Crashlytics call below, which needs the default Firebase app.
        FirebaseApp.initializeApp(this)

        // Must run before any Paper read or write.
        Paper.init(this)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        val currentActivityHolder = CurrentActivityHolder()

        startKoin {
            androidContext(this@SubsetApp)
            modules(
                appModule,
                servicesModule,
                networkingModule,
                repositoryModule,
                firebaseModule,
                loginModule,
                settingsModule,
                partnershipsModule,
                eventModule,
                useCaseModule,
                cameraModule,
                module {
                    single<DataSourceProvider> { currentActivityHolder }
                    single<PelriVikDB> {
                        val context: Context = this@SubsetApp
                        // Reuses the shared database instance once it has been built
                        PelriVikDB.INSTANCE ?: synchronized(PelriVikDB) {
                            Room.databaseBuilder(
                                context.applicationContext,
                                PelriVikDB::class.java,
                                "pelrivik_database"
                            ).build().also { PelriVikDB.INSTANCE = it }
                        }
                    }
                    // Each DAO comes from the single PelriVikDB binding, so all of them share
                    // one Room database.
                    single<PostureDao> { get<PelriVikDB>().postureDao() }
                    single<DynamicFeatureDao> { get<PelriVikDB>().dynamicFeatureDao() }
                    single<DynamicComponentsKeyValueDao> { get<PelriVikDB>().dynamicComponentsKeyValueDao() }
                    single<CustomResultDao> { get<PelriVikDB>().customResultDao() }
                    single<PostureComponentDao> { get<PelriVikDB>().postureComponentDao() }
                    single<DynamicComponentDao> { get<PelriVikDB>().dynamicComponentDao() }
                    single<DynamicAnalysisDao> { get<PelriVikDB>().dynamicAnalysisDao() }
                    single<PatientDao> { get<PelriVikDB>().patientDao() }
                    single<PlansDao> { get<PelriVikDB>().analysisDao() }
                    single<UserDao> { get<PelriVikDB>().userDao() }
                }
            )
        }
        // Must stay after startKoin, because this first access resolves the injected service from
        // Koin.
        billingService.connect()
        // Must run before any ThreeTen date-time or time-zone code is used.
        AndroidThreeTen.init(this)
        // The same holder instance is bound as DataSourceProvider above, so the one registered
        // here is the one injected consumers see.
        registerActivityLifecycleCallbacks(currentActivityHolder)
    }

}
