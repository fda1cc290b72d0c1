package com.dravonor.model3d

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.dialog.PostureFeatureResult
import billing.NestedMapCollection
import app.error.Result2
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.plans.PurchasePlan
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.component.model3d.CircleComponent
import com.dalletec.navigation.Posture3DPlansNavigationImpl
import com.dalletec.posture.R
import com.dalletec.presentation.commons.DataSourceProvider
import com.dalletec.presentation.posture.usecase.GeneratePosturesManagerUseCaseImpl
import com.dalletec.presentation.ui.PermissionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

// The postures dialog's "see in 3D" goes through Posture3DPlansNavigation to the 3D screen. The test
// doesn't start App: a plain Application, and Koin holds what the screen and navigation inject.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainPosture3DActivityTest {

    private val noPlan = object : SubscriptionRepository {
        override suspend fun restorePurchases(): Result2<Unit> = error("not used")
        override suspend fun migrate(): Result2<Unit> = error("not used")
        override suspend fun getCurrentPlan(): Result2<PurchasePlan?> = Result2.Success(null)
        override suspend fun getBillingInfo(): Result2<NestedMapCollection> = error("not used")
        override suspend fun subscribeToPlan(purchasePlan: PurchasePlan): Result2<Unit> = error("not used")
    }

    private val app = RuntimeEnvironment.getApplication()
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
                single<PreferencesService> { PreferencesServiceImpl(app) }
                single<PostureFeatureRepository> { GeneratePosturesManagerUseCaseImpl(app, FetchLocalActivePlanUseCase(noPlan)) }
            })
        }
        current = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
    }

    @After
    fun stop() = stopKoin()

    private fun open3D(result: PostureFeatureResult): MainPosture3DActivity {
        Posture3DPlansNavigationImpl().navigateTo(result)
        val intent: Intent = shadowOf(current).nextStartedActivity
        assertEquals(MainPosture3DActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MainPosture3DActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aPostureOpensInThe3DScreenWithItsDotsOverTheSceneAndCloses() {
        val activity = open3D(PostureFeatureResult(postureFeatureId = PostureFeatureId.POSTERIOR_VIEW_V2))

        // The unconfirmed posture gets the labelled body, which calls back to the screen to close.
        assertEquals("LabeledBodyScene", activity.applicationListener.javaClass.simpleName)
        val components = activity.dotMappingView!!.dotMappingData!!.allComponents
        val skeleton = components.single() as CircleComponent
        assertEquals(PostureFeatureId.POSTERIOR_VIEW_V2, skeleton.manager.info.featureId)
        assertFalse(activity.dotMappingView!!.editable)

        activity.findViewById<android.view.View>(R.id.closeBtn)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aConfirmedPostureShowsTheSkeletonAndTheSceneCanCloseTheScreen() {
        val activity = open3D(PostureFeatureResult(postureFeatureId = PostureFeatureId.LEFT_SIDE_VIEW_V2, confirmed = true))
        assertEquals("SkeletonScene", activity.applicationListener.javaClass.simpleName)
        assertFalse(activity.isFinishing)

        // The scene calls from its own thread; the screen finishes on the main looper.
        Thread { activity.onCloseRequested() }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
