package com.dalletec.presentation.viewmodel

import android.app.Application
import android.os.Looper
import billing.NestedMapCollection
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.posture.GridColor
import com.dalletec.domain.model.plans.PurchasePlan
import com.dalletec.posture.R
import app.error.Result2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The test doesn't start App: a plain Application.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorViewModelTest {

    // The editor screens extend the base; this one adds nothing to it.
    private class Editor(app: Application, prefs: PreferencesService, plans: FetchLocalActivePlanUseCase) :
        EditorViewModel(app, prefs, plans)

    private val noPlan = object : SubscriptionRepository {
        override suspend fun restorePurchases(): Result2<Unit> = error("not used")
        override suspend fun migrate(): Result2<Unit> = error("not used")
        override suspend fun getCurrentPlan(): Result2<PurchasePlan?> = Result2.Success(null)
        override suspend fun getBillingInfo(): Result2<NestedMapCollection> = error("not used")
        override suspend fun subscribeToPlan(purchasePlan: PurchasePlan): Result2<Unit> = error("not used")
    }

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesServiceImpl(app)
    private val editor = Editor(app, prefs, FetchLocalActivePlanUseCase(noPlan))

    @Test
    fun backLeavesAtOnceUntilThereAreUnsavedChangesThenAsks() {
        editor.onBackPressed()
        assertEquals(Unit, editor.clearEvent.value)
        assertNull(editor.dialogEvent.value)

        editor.markUnsaved()
        editor.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = editor.dialogEvent.value!!
        assertEquals("EXIT_DIALOG_TAG", dialog.tag)
        assertEquals(app.getString(R.string.posture_editor_exit_without_saving), dialog.title)
        assertEquals(app.getString(R.string.common_save), dialog.positiveBtn)
        assertEquals(app.getString(R.string.common_dont_save), dialog.negativeBtn)
    }

    @Test
    fun gridOptionShowsTheSavedGridWhileSelected() {
        val saved = GridConfig(numberOfLines = 8, strokeSize = 3, color = GridColor.values().last())
        prefs.saveGridConfig(saved)

        editor.gridOption.onToggle!!(true)
        assertEquals(saved, editor.gridConfigLive.value)

        editor.gridOption.onToggle!!(false)
        assertNull(editor.gridConfigLive.value)
    }
}
