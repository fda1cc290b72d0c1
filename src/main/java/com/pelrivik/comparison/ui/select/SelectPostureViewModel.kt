/*
 * Loads the postures saved for one patient and exposes them, plus the one the user picks, through
 * LiveData. Loading runs in onCreate, which fires only after a lifecycle owner adds this object as
 * an observer. It fetches postures by patient id, turns each photo into a file, drops missing
 * files and posts the built items. A selection is posted as an event that wraps the chosen item's
 * model.
 */
package com.pelrivik.comparison.ui.select

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.posture.CreatePostureItemUseCase
import com.dalletec.business.usecase.posture.PostureRepository
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.PatientFileModelData
import com.dalletec.domain.posture.PostureItem
import com.dalletec.domain.posture.PostureModel
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.postEvent
import events.Event
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class SelectPostureViewModel(
    application: Application,
    private val patient: Patient,
    private val fetchLocalPostureModelUseCase: PostureRepository,
    private val createPostureItemUseCase: CreatePostureItemUseCase,
    private val filesUseCase: FilesUseCase
) : BaseAndroidViewModel(application), DefaultLifecycleObserver {

    val postureItemsLiveData: MutableLiveData<List<PostureItem>> = MutableLiveData()
    val selectedPostureLiveData: MutableLiveData<Event<PostureModel>> = MutableLiveData()

    // A posture made from a photo of the gallery is the selection.
    val createdPosture get() = selectedPostureLiveData

    /**
     * Exposes the injected files use case; the loading code in onCreate resolves its own instance
     * from Koin instead.
     */
    val fileRepository: FilesUseCase get() = filesUseCase

    fun showMessage(@StringRes textRes: Int) = postToastResource(textRes)


    override fun onCreate(owner: LifecycleOwner) {
        // Runs in viewModelScope, so loading is cancelled when the view model is cleared;
        // postValue is used because the result is set from inside the coroutine.
        viewModelScope.launch {
            val pairPatientAndPostureModelList = fetchLocalPostureModelUseCase.findPostures(patient.id)

            // The files use case here is resolved from the global Koin context
            val globalFilesUseCase = KoinJavaComponent.get<FilesUseCase>(FilesUseCase::class.java)
            // Postures whose photo file name yields no directory are dropped. For example, of 3
            // postures, if one yields null and another's file does not exist, only 1 item is
            // posted.
            val createdPosturesList = pairPatientAndPostureModelList.mapNotNull {
                globalFilesUseCase.getDirectory(it.photoFilename)?.let { file ->
                    PatientFileModelData(patient, file, it)
                }
            }

            val existentCreatedPosturesList = createdPosturesList.mapNotNull { it.takeIf { it.file.exists() } }

            val listItems = createPostureItemUseCase.execute(existentCreatedPosturesList)

            postureItemsLiveData.postValue(listItems)
        }
    }

    fun onItemSelected(postureItem: PostureItem) {
        // The item's model is cast to PostureModel and wrapped in an event, which the fragment
        // reads through observeEvent.
        selectedPostureLiveData.postEvent(postureItem.model as PostureModel)
    }
}
