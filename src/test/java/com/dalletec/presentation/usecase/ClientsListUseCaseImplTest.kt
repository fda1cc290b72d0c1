/*
 * Runs the patient use case's mergePatients on a recent list and a full list and flattens the
 * resulting mixed items into strings with describe(), so the whole layout can be compared in one
 * assertion.
 */
package com.dalletec.presentation.usecase

import com.dalletec.app.UnderApp
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.model.Patient
import com.dalletec.presentation.ui.patients.HeaderItemModel
import com.dalletec.presentation.ui.patients.PatientItemModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The patients list's use case as postureHomeModule registers it, under App.
@RunWith(RobolectricTestRunner::class)
class ClientsListUseCaseImplTest {

    @get:Rule
    val run = UnderApp()

    /**
     * Headers become "#text" and patients become name:firstLetters:face file name (null when
     * absent); any other item type fails the test.
     */
    private fun List<Any>.describe() = map {
        when (it) {
            is HeaderItemModel -> "#${it.text}"
            is PatientItemModel -> "${it.name}:${it.firstLetters}:${it.faceFile?.name}"
            else -> error(it)
        }
    }

    @Test
    fun recentPatientsComeFirstThenTheOthersUnderTheirInitials() = runBlocking {
        // Only Ana has an avatar on disk.
        File(run.koin.get<FilesUseCase>().getDocumentDirectory(), "ana.jpg").writeBytes(byteArrayOf(1))
        val recent = listOf(Patient(name = "Ana", faceFilename = "ana.jpg"))
        // Covers lowercase names, a blank name and a face filename with no file on disk.
        val all = listOf(Patient(name = "bob"), Patient(name = "Alice"), Patient(name = ""), Patient(name = "ben", faceFilename = "ben.jpg"))

        val items = run.koin.get<PatientUseCase>().mergePatients(recent, all)

        // The recent patient has empty firstLetters. In the full list the blank name is dropped
        // and names are grouped under upper-case initials in sorted order (ben before bob), with
        // firstLetters as the first two letters upper-cased, for example Alice → AL. The missing
        // ben.jpg leaves no face file.
        assertEquals(
            listOf("#Recent", "Ana::ana.jpg", "#All", "#A", "Alice:AL:null", "#B", "ben:BE:null", "bob:BO:null"),
            items.describe()
        )
    }
}
