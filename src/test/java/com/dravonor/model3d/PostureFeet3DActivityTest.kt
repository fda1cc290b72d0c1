package com.dravonor.model3d

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.dialog.FeetModel3DResult
import app.dialog.PostureModelHolder
import app.error.Result2
import billing.NestedMapCollection
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.files.FilesUseCaseImpl
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.model.plans.PurchasePlan
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.navigation.Posture3DNavigationImpl
import com.dalletec.posture.R
import com.dalletec.presentation.commons.DataSourceProvider
import com.dalletec.presentation.posture.usecase.GeneratePosturesManagerUseCaseImpl
import com.dalletec.presentation.ui.PermissionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uniqueid.GenerateUniqueIdUseCaseImpl
import java.io.File

// The feet screen opens for a posture's photo from Posture3DNavigation and returns the feet
// angles that its scene reports. The scene is never drawn on this host (no GL), so its two
// callbacks are made as the scene makes them, from its own thread. The test doesn't start App:
// a plain Application, and Koin holds what the screen and navigation inject.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostureFeet3DActivityTest {

    private val noPlan = object : SubscriptionRepository {
        override suspend fun restorePurchases(): Result2<Unit> = error("not used")
        override suspend fun migrate(): Result2<Unit> = error("not used")
        override suspend fun getCurrentPlan(): Result2<PurchasePlan?> = Result2.Success(null)
        override suspend fun getBillingInfo(): Result2<NestedMapCollection> = error("not used")
        override suspend fun subscribeToPlan(purchasePlan: PurchasePlan): Result2<Unit> = error("not used")
    }

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesServiceImpl(app)
    private val files = FilesUseCaseImpl(app, GenerateUniqueIdUseCaseImpl(), prefs)
    private var current: AppCompatActivity? = null

    @Before
    fun start() {
        startKoin {
            androidContext(app)
            modules(module {
                single<DataSourceProvider> {
                    object : DataSourceProvider {
                        override fun getDataSource() = current
                    }
                }
                single<PreferencesService> { prefs }
                single<FilesUseCase> { files }
                single<PostureFeatureRepository> { GeneratePosturesManagerUseCaseImpl(app, FetchLocalActivePlanUseCase(noPlan)) }
            })
        }
        current = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
    }

    @After
    fun stop() = stopKoin()

    private fun openFeet(): PostureFeet3DActivity {
        File(files.getDocumentDirectory(), "back.jpeg").outputStream().use {
            Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val model = PostureModel(
            id = "f1", featureId = PostureFeatureId.POSTERIOR_VIEW_V2, patientId = "p1", containerSize = SizeF(1080f, 1920f),
            photoFilename = "back.jpeg", dateCreated = 1, dateUpdated = 2,
        )
        val launcher = current!!.activityResultRegistry.register("feet", ActivityResultContracts.StartActivityForResult()) {}
        Posture3DNavigationImpl().openPostureFeet3DForResult(PostureModelHolder(model, 0f), launcher)
        val intent: Intent = shadowOf(current).nextStartedActivityForResult.intent
        assertEquals(PostureFeet3DActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(PostureFeet3DActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 20_000
        while (activity.findViewById<View>(R.id.btSave) == null || activity.dataBinding.cropImageView.drawable == null) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return activity
    }

    @Test
    fun theFeetScreenShowsThePhotoAndSavesTheAngleTheSceneReportsForTheSelectedFoot() {
        val activity = openFeet()

        // Both feet are shown: the scene selects the right one and then turns it.
        Thread {
            activity.animateFeet(selectLeft = false, selectRight = true, oneSideOnly = false, angle = -10f)
            activity.updateFeet(left = false, right = true, angle = 7f)
        }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.label_right_foot), activity.findViewById<TextView>(R.id.tvFeet)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btRightArrow)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btLeftArrow)!!.visibility)

        activity.findViewById<View>(R.id.btSave)!!.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.apply { setExtrasClassLoader(javaClass.classLoader) }
        assertEquals(FeetModel3DResult(0f, 7f), result.getParcelableExtra<FeetModel3DResult>("result"))
    }

    @Test
    fun closingTheFeetScreenReturnsNoAngles() {
        val activity = openFeet()
        activity.updateFeet(left = true, right = false, angle = 3f)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FeetModel3DResult(3f, 0f), activity.currentAngles)

        activity.findViewById<View>(R.id.closeBtn)!!.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
