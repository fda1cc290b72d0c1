/*
 * Downloads the PDF at url when the owner's lifecycle reaches onCreate, so nothing happens unless
 * this ViewModel is added as a lifecycle observer. On success the bytes are kept in pdfBytes and
 * posted as a one-shot event on pdfData. On failure errorEvent is posted instead.
 */
package com.dalletec.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalletec.business.usecase.pdf.DownloadFileUseCase
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent
import events.Event
import kotlinx.coroutines.launch

class PdfViewerViewModel(
    private val downloadFileUseCase: DownloadFileUseCase,
    private val url: String
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Starts true because the download begins as soon as onCreate fires.
     */
    val loading = MutableLiveData(true)

    private val pdfResult = MutableLiveData<Event<ByteArray>>()
    val pdfData = MutableLiveData<Event<ByteArray>>()
    val errorEvent = MutableLiveData<Event<Unit>>()

    /**
     * Stays null until a download succeeds.
     */
    var pdfBytes: ByteArray? = null


    override fun onCreate(owner: LifecycleOwner) {
        viewModelScope.launch {
            val params = DownloadFileUseCase.Params(url)
            // This local shadows the pdfData property; inside success, pdfData means the property
            // again.
            val pdfData = downloadFileUseCase.execute(params)
            pdfData.fold(::success, ::failure)

            // Runs after either branch, so loading also ends on failure.
            loading.value = false
        }
    }

    private fun success(byteArray: ByteArray) {
        this.pdfBytes = byteArray

        pdfData.postEvent(byteArray)
    }

    private fun failure(throwable: Throwable) {
        errorEvent.postUnitEvent()
    }

}
