/*
 * Compact patient row that shows a face photo when the files use case resolves a file for the
 * patient's faceFilename. Without a file it shows the first two letters of the name in upper case
 * instead. A tap passes the whole Patient to onClick.
 */
package com.dalletec.presentation.ui.patients

import adapter.Item
import android.view.View
import androidx.viewbinding.ViewBinding
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.model.Patient
import com.dalletec.login_feature.setImage
import com.dalletec.posture.R
import databinding.ItemPatientSmallBinding
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode

class SmallPatientItem(val patient: Patient, val onClick: ((Patient) -> Unit)) :
    Item<ViewBinding>(), KoinComponent {

    /**
     * Resolved from Koin on first bind without synchronization, so it must only be touched from
     * one thread.
     */
    private val filesUseCaseLazy: FilesUseCase by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    override fun getLayoutId(): Int = R.layout.item_patient_small

    override fun bind(viewBinding: ViewBinding, position: Int) {
        viewBinding as ItemPatientSmallBinding
        val faceFile = filesUseCaseLazy.getDirectory(patient.faceFilename)
        if (faceFile != null) {
            viewBinding.imPhoto.setImage(faceFile)
        }
        // With no face file, "maria" shows "MA", and a one-letter name shows just that letter;
        // with a file, the initials view is hidden and cleared.
        val showFirstLetters = faceFile == null
        viewBinding.tvFirstLetters.visibility = if (showFirstLetters) View.VISIBLE else View.GONE
        viewBinding.tvFirstLetters.text = if (showFirstLetters) patient.name.take(2).uppercase() else ""
        viewBinding.tvPatientName.text = patient.name

        viewBinding.clickableArea.setOnClickListener { onClick(patient) }
    }

    /**
     * Binds the inflated view to the generated binding class that bind casts to.
     */
    override fun createBinding(view: View): ViewBinding = ItemPatientSmallBinding.bind(view)
}
