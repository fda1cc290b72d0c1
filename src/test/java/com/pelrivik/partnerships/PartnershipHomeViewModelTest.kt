package com.pelrivik.partnerships

import android.app.Application
import android.os.Looper
import app.partnership.network.PartnershipsApi
import app.usecase.FetchDataUseCase
import app.usecase.SaveDataUseCase
import com.pelrivik.partnerships.domain.models.PartnershipFieldType
import com.pelrivik.partnerships.networking.models.PartnershipFieldResponse
import com.pelrivik.partnerships.networking.models.PartnershipsPartnerResponse
import com.pelrivik.partnerships.networking.models.PartnershipsResponse
import com.pelrivik.partnerships.networking.models.ValidatePartnershipResponse
import com.pelrivik.partnerships.services.PartnershipRepositoryImpl
import com.pelrivik.partnerships.ui.home.PartnershipHomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The test doesn't start App: a plain Application hosts the view model.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartnershipHomeViewModelTest {
    private class Api(private val fieldType: String) : PartnershipsApi {
        val validated = mutableListOf<Pair<String, Map<String, String>>>()

        override suspend fun getPartnerships() = PartnershipsResponse(
            listOf(PartnershipsPartnerResponse("clinic", "Clinic", listOf(PartnershipFieldResponse("code", fieldType, "Code", null, null))))
        )

        override suspend fun validatePartnership(partnershipId: String, body: Map<String, String>): ValidatePartnershipResponse {
            validated += partnershipId to body
            return ValidatePartnershipResponse()
        }
    }

    private fun viewModel(api: Api) = PartnershipRepositoryImpl(api).let {
        PartnershipHomeViewModel(RuntimeEnvironment.getApplication(), FetchDataUseCase(it), SaveDataUseCase(it))
    }

    // The use cases run on the IO dispatcher and report back on the main looper.
    private fun PartnershipHomeViewModel.settle() {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (loading.value != false && System.currentTimeMillis() < end)
    }

    @Test
    fun theOnlyPartnershipIsSelectedAndEnablingItSendsItsId() {
        val api = Api("INPUT")
        val vm = viewModel(api)
        vm.onCreate()
        vm.settle()
        val partner = vm.selectedPartner.value!!
        assertEquals("Clinic", partner.name)
        assertEquals(PartnershipFieldType.INPUT, partner.fields.single().type)
        assertFalse(vm.error.value!!)

        vm.enablePartnership()
        shadowOf(Looper.getMainLooper()).idle()
        vm.settle()
        assertEquals(listOf("clinic" to emptyMap<String, String>()), api.validated)
    }

    @Test
    fun aFieldOfAnUnknownTypeFailsTheLoad() {
        val vm = viewModel(Api("CHECKBOX"))
        vm.onCreate()
        vm.settle()
        assertTrue(vm.error.value!!)
        assertNull(vm.selectedPartner.value)
    }
}
