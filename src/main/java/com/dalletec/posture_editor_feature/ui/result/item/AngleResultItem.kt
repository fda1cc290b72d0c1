/*
 * Shows one angle result of a posture report as a list row, with its snapshot and reference
 * photos, a selection checkbox and editable causes and consequences text. The checkbox writes into
 * the view model's shared selection map, which isResultSelected reads back. Text edits reach the
 * view model through ResultTextObserver, and isResetEnabled compares them with the report's own
 * text.
 */
package com.dalletec.posture_editor_feature.ui.result.item

import com.example.patient_selected_feature.ui.new_patient.ViewClickListener
import com.pelrivik.dynamic_model.ui.result.MultiActionClickListener
import adapter.Item
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import coil.Coil
import coil.request.ImageRequest
import com.dalletec.posture.R
import com.dalletec.posture_editor_feature.ui.result.PostureResultViewModel
import com.dalletec.presentation.commons.extensions.addSources
import com.dalletec.presentation.commons.extensions.map
import app.posture.binding2.AngleResultBinding as ItemPostureResultAngleBinding
import app.model.ReportItem

class AngleResultItem(
    val item: ReportItem.AngleItem,
    private val lifecycleOwner: LifecycleOwner?,
    val viewModel: PostureResultViewModel,
    var onDismiss: (() -> Unit)?,
) : Item<ItemPostureResultAngleBinding>() {
    /**
     * A null causes text becomes empty, which hides the causes section and is the baseline that
     * edits are compared with.
     */
    val causes: String = item.postureResult.causes ?: ""
    /** The row's report item, under the name that the reset click reads. */
    val resultItem: ReportItem.AngleItem get() = item
    /** A tap on the row opens its margin of alignment. */
    fun onClick() { onDismiss?.invoke() }
    val consequences: String = item.postureResult.consequences ?: ""

    @JvmField
    val causesToggle = viewModel.isSecondFlagEnabled
    /**
     * A map keyed by variableId that ResultCheckedListener changes in place.
     */
    val selectionsLiveData = viewModel.featureFlags
    @JvmField
    val isResultSelected: LiveData<Boolean> = selectionsLiveData.map {
        // Selected unless the map holds false for this variableId: an empty map gives true, {id:
        // false} gives false.
        !it.containsKey(item.postureResult.variableId) || it[item.postureResult.variableId] == true
    }

    @JvmField
    val editableCauses: MutableLiveData<String> = MutableLiveData(viewModel.postureModel.customResults?.get(item.postureResult.variableId)?.possibleCauses ?: causes)
    @JvmField
    val editableConsequences: MutableLiveData<String> = MutableLiveData(viewModel.postureModel.customResults?.get(item.postureResult.variableId)?.consequences ?: consequences)
    @JvmField
    val showPossibleCauses: LiveData<Boolean> =
        viewModel.isFirstFlagEnabled.map { it && causes.isNotBlank() && consequences.isNotBlank() }

    override fun bind(binding: ItemPostureResultAngleBinding, position: Int) {
        binding.setItem(item)
        binding.setAngleResultItem(this)
        binding.lifecycleOwner = lifecycleOwner

        binding.checkBox.setOnCheckedChangeListener(ResultCheckedListener(this))
        binding.containerLayout.setOnClickListener(ViewClickListener(this))
        // The reset button puts the report's own causes and consequences back.
        binding.actionButton.setOnClickListener(
            MultiActionClickListener(
                this,
                binding
            )
        )

        val photoTakenSnippet = binding.photoTakenImage
        val takenLoader = Coil.imageLoader(photoTakenSnippet.context)
        val takenRequest = ImageRequest.Builder(photoTakenSnippet.context)
        takenRequest.data(item.snippetBitmap)
        takenRequest.target(photoTakenSnippet)
        // Coil is told to produce software bitmaps, not hardware ones; the reference photo uses
        // the same setting.
        takenRequest.allowHardware(false)
        takenLoader.enqueue(takenRequest.build())

        val photoReferenceSnippet = binding.referenceImage
        val referenceLoader = Coil.imageLoader(photoReferenceSnippet.context)
        val referenceRequest = ImageRequest.Builder(photoReferenceSnippet.context)
        referenceRequest.data(item.postureResult.referencePhoto)
        referenceRequest.target(photoReferenceSnippet)
        referenceRequest.allowHardware(false)
        referenceLoader.enqueue(referenceRequest.build())

        // These observers are added on every bind, and a null lifecycleOwner throws here.
        editableCauses.observe(lifecycleOwner!!, ResultTextObserver(this, 0))
        editableConsequences.observe(lifecycleOwner!!, ResultTextObserver(this, 1))
    }

    override fun getLayoutId(): Int = R.layout.item_posture_result_angle

    fun isResetEnabled(): MediatorLiveData<Boolean> {
        val isEditableEdited = MediatorLiveData<Boolean>()
        isEditableEdited.addSources(editableCauses, editableConsequences) {
            // This is negated below, so it means the causes changed: report causes A edited to B
            // gives true and enables reset.
            val causesEdited = causes == editableCauses.value
            val consequencesEdited = consequences != editableConsequences.value
            isEditableEdited.value = causesEdited.not() || consequencesEdited
        }
        return isEditableEdited
    }

}
