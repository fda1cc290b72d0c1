package com.dalletec.presentation.usecase

import android.app.Application
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.model.Patient
import com.dalletec.presentation.ui.patients.HeaderItemModel
import com.dalletec.presentation.ui.patients.PatientItemModel
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The test doesn't start App: a plain Application hosts the test, handed to Koin as App does.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClientsListUseCaseImplTest {
    // Only Ana has an avatar on disk.
    private val files = Proxy.newProxyInstance(FilesUseCase::class.java.classLoader, arrayOf(FilesUseCase::class.java)) { _, method, args ->
        if (method.name == "getDirectory" && args[0] == "ana.jpg") File("ana.jpg") else null
    } as FilesUseCase

    @After
    fun stop() = stopKoin()

    private fun List<Any>.describe() = map {
        when (it) {
            is HeaderItemModel -> "#${it.text}"
            is PatientItemModel -> "${it.name}:${it.firstLetters}:${it.faceFile?.name}"
            else -> error(it)
        }
    }

    @Test
    fun recentPatientsComeFirstThenTheOthersUnderTheirInitials() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        startKoin { modules(module { single<Application> { app } }) }
        val recent = listOf(Patient(name = "Ana", faceFilename = "ana.jpg"))
        val all = listOf(Patient(name = "bob"), Patient(name = "Alice"), Patient(name = ""), Patient(name = "ben"))

        val items = ClientsListUseCaseImpl(files).mergePatients(recent, all)

        assertEquals(
            listOf("#Recent", "Ana::ana.jpg", "#All", "#A", "Alice:AL:null", "#B", "ben:BE:null", "bob:BO:null"),
            items.describe()
        )
    }
}
