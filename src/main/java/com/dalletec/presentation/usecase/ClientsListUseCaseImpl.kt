/*
 * Builds the rows of a patient list screen. Each patient becomes a PatientItemModel with the
 * avatar found by the files use case, or two uppercase initials when none is found.
 * loadPatientSummaries sorts patients by uppercase name and puts a header row before each new
 * first letter. mergePatients can put a recent section ahead of that list. All work runs inside
 * withIOContext.
 */
package com.dalletec.presentation.usecase

import android.app.Application
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.model.Patient
import com.dalletec.infrastructure.extensions.withIOContext
import com.dalletec.posture.R
import com.dalletec.presentation.ui.patients.HeaderItemModel
import com.dalletec.presentation.ui.patients.PatientItemModel
import org.koin.core.context.GlobalContext
import java.util.Locale

/**
 * [PatientUseCase] implemented by calling to the [FilesUseCase] in order to get the proper avatar, if exists.
 */
class ClientsListUseCaseImpl(private val filesUseCase: FilesUseCase) : PatientUseCase {

    private fun toListItem(it: Patient): PatientItemModel {
        val image = filesUseCase.getDirectory(it.faceFilename)
        return PatientItemModel(
            patient = it,
            patientId = it.id,
            // Initials are only shown when there is no avatar image
            firstLetters = if (image == null) it.name.take(2).uppercase(Locale.ROOT) else "",
            name = it.name,
            faceFile = image
        )
    }

    override suspend fun loadPatientItems(clients: List<Patient>): List<PatientItemModel> =
        withIOContext { clients.map(::toListItem) }

    override suspend fun loadPatientSummaries(clients: List<Patient>): List<Any> =
        withIOContext {
            // A header is added whenever a client's uppercase first letter differs from this
            // value, so the first client normally gets one.
            var lastHeader = "*"

            // Example: "bob", "Ann", "" and "al" sort as "", "al", "Ann", "bob". The empty name is
            // dropped by mapNotNull, giving Header A, al, Ann, Header B, bob.
            clients.sortedBy { it.name.uppercase(Locale.ROOT) }.mapNotNull { client ->
                client.name.takeIf { it.isNotEmpty() }
                    ?.get(0)
                    ?.toString()
                    ?.let { header ->
                        header.uppercase(Locale.ROOT).let {
                            val clientItem = toListItem(client)
                            if (lastHeader != it) {
                                lastHeader = it
                                listOf(HeaderItemModel(text = it), clientItem)
                            } else {
                                listOf(clientItem)
                            }
                        }
                    }
            }.flatten()
        }

    override suspend fun mergePatients(recentPatients: List<Patient>, patients: List<Patient>): List<Any> =
        withIOContext {
            // The Application is resolved from Koin's global context only to read string
            // resources.
            val application = GlobalContext.get().get<Application>()
            mutableListOf<Any>().apply {
                // The recent header, the recent rows and the "all" header are added only when
                // there are recent patients. A patient in both lists appears in both sections.
                if (recentPatients.isNotEmpty()) {
                    val recentsHeader = application.getString(R.string.patients_recent)
                    add(HeaderItemModel(text = recentsHeader, drawableRes = R.drawable.patient_recent_header_background))
                    addAll(recentPatients.map { toListItem(it) })

                    add(HeaderItemModel(text = application.getString(R.string.patients_all)))
                }
                addAll(loadPatientSummaries(patients))
            }
        }
}
