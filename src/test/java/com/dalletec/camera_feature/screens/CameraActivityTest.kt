package com.dalletec.camera_feature.screens

import android.app.Application
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.camera.camera2.Camera2Config
import androidx.camera.lifecycle.ProcessCameraProvider
import org.robolectric.shadows.ShadowCameraCharacteristics
import android.os.Looper
import android.widget.ImageButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room
import com.dalletec.camera_feature.cameraModule
import com.dalletec.camera_feature.viewmodel.CameraViewModel
import com.dalletec.database.PelriVikDB
import com.dalletec.di.modules.appModule
import com.dalletec.di.repositoryModule
import com.dalletec.di.servicesModule
import com.dalletec.di.useCaseModule
import com.dalletec.navigation.CameraNavigationImpl
import com.dalletec.networking.di.firebaseModule
import com.dalletec.networking.di.networkingModule
import com.dalletec.posture.R
import com.dalletec.presentation.commons.DataSourceProvider
import com.dalletec.presentation.custom.views.lateral_options.LateralGroupOptionsView
import com.dalletec.presentation.ui.PermissionActivity
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The camera screen on the app's own Koin modules (App is not in the build yet: a plain
// Application hosts them, with cameraModule's view models).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraActivityTest {

    private var current: AppCompatActivity? = null
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, PelriVikDB::class.java).allowMainThreadQueries().build()

    @Before
    fun start() {
        FirebaseApp.initializeApp(app)
        // The phone's back camera, driven by CameraX's Camera2 implementation.
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", back)
        ProcessCameraProvider.configureInstance(Camera2Config.defaultConfig())
        startKoin {
            androidContext(app)
            modules(
                appModule, useCaseModule, servicesModule, networkingModule, repositoryModule, firebaseModule, cameraModule,
                module(override = true) {
                    single { db.userDao() }
                    single { db.analysisDao() }
                    // From App's definition.
                    single<DataSourceProvider> {
                        object : DataSourceProvider {
                            override fun getDataSource() = current
                        }
                    }
                },
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
        db.close()
    }

    // The plan is read on the IO dispatcher.
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
    }

    // The home screen's way in: CameraNavigation starts the camera for a result.
    private fun openCamera(): CameraActivity {
        val host = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        current = host
        val launcher = host.activityResultRegistry.register("camera", ActivityResultContracts.StartActivityForResult()) {}
        CameraNavigationImpl().openCameraForResult(launcher)
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(CameraActivity::class.java.name, intent.component!!.className)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        settle { camera.getViewModel<CameraViewModel>().planType.value != null }
        return camera
    }

    private fun LateralGroupOptionsView.button(index: Int) =
        getChildAt(index).requireViewById<ImageButton>(R.id.actionButton)

    @Test
    fun theCameraOpensFromItsNavigationAndItsAnalysisOptionsTurnTheGridOn() {
        val camera = openCamera()
        val viewModel = camera.getViewModel<CameraViewModel>()

        val measure = camera.requireViewById<LateralGroupOptionsView>(R.id.measureGroupOptions)
        val analysis = camera.requireViewById<LateralGroupOptionsView>(R.id.analysisGroupOptions)
        assertEquals(1, measure.childCount)
        assertEquals(2, analysis.childCount)

        assertFalse(viewModel.isGridEnabled.value!!)
        analysis.button(0).performClick()
        assertTrue(viewModel.isGridEnabled.value!!)
        assertFalse(viewModel.isVerticalLineEnabled.value!!)
    }
}
