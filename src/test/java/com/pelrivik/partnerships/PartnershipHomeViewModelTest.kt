/*
 * Tests PartnershipHomeViewModel on a single partnership document written to Firestore before each
 * load. loaded() writes the document with one field of the given type, calls onCreate, and waits
 * for loading to turn false. removePartner deletes the document afterwards, so no later test sees
 * a leftover partner.
 */
package com.pelrivik.partnerships

import com.dalletec.app.UnderApp
import com.google.firebase.firestore.FirebaseFirestore
import com.pelrivik.partnerships.domain.models.PartnershipFieldType
import com.pelrivik.partnerships.ui.home.PartnershipHomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The partnership screen's view model under App; the partners come from the Functions stand-in's
// data, which holds one partner for the run.
@RunWith(RobolectricTestRunner::class)
class PartnershipHomeViewModelTest {

    @get:Rule
    val run = UnderApp()

    private val partners get() = FirebaseFirestore.getInstance().collection("partnerships")

    // The Firestore stand-in keeps its data for the whole test run.
    @After
    fun removePartner() {
        partners.document("clinic-home").delete()
    }

    private fun loaded(fieldType: String): PartnershipHomeViewModel {
        // The field type string is the only thing that varies: INPUT maps to
        // PartnershipFieldType.INPUT, while an unmapped value such as CHECKBOX must fail the whole
        // load.
        partners.document("clinic-home").set(
            mapOf("name" to "Clinic", "fields" to listOf(mapOf("fieldName" to "code", "type" to fieldType, "title" to "Code")))
        )
        return run.koin.get<PartnershipHomeViewModel>().apply {
            onCreate()
            run.waitFor(5000) { loading.value == false }
        }
    }

    @Test
    fun theOnlyPartnershipIsSelectedAndEnablingItEndsItsLoading() {
        val vm = loaded("INPUT")
        val partner = vm.selectedPartner.value!!
        assertEquals("Clinic", partner.name)
        assertEquals(PartnershipFieldType.INPUT, partner.fields.single().type)
        // With only one partner, the view model selects it on its own, and the load leaves error
        // false.
        assertFalse(vm.error.value!!)

        // The stand-in refuses the verification; the screen's error state belongs to the load.
        vm.enablePartnership()
        // enablePartnership starts loading again; after it ends, error must still be false, so the
        // refusal does not reuse the load's error flag.
        run.waitFor(5000) { vm.loading.value == false }
        assertFalse(vm.error.value!!)
    }

    @Test
    fun aFieldOfAnUnknownTypeFailsTheLoad() {
        val vm = loaded("CHECKBOX")
        assertTrue(vm.error.value!!)
        assertNull(vm.selectedPartner.value)
    }
}
