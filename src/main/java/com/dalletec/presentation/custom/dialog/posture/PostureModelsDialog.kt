/*
 * Shows a dialog that lists posture models under two tabs and turns the user's choices into
 * navigation or host callbacks. Tab switches write into two toggle LiveData on the view model. A
 * MediatorLiveData fed by PostureModelsSelectableObserver loads the matching list, which becomes
 * PostureCardItem rows. Card taps post one-shot events on the view model, and onViewCreated
 * observes those events to dismiss, call the host listener or navigate. Toggle observers keep the
 * tab buttons and the disclaimer in step with the view model.
 */
package com.dalletec.presentation.custom.dialog.posture

import adapter.ItemAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.fragment.navArgs
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.login_feature.setVisible
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.custom.dialog.BaseDialog
import com.dalletec.presentation.databinding.DialogPostureModelBinding
import navigation.Posture3DPlansNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PostureModelsDialog : BaseDialog(
    dismissible = true
) {

    private val navArgs: PostureModelsDialogArgs by navArgs()
    private var binding: DialogPostureModelBinding by nullOnDestroy()
    private var listener: PostureModelsListener? = null
    /**
     * The view model is built with navArgs.onlyWithIA, so the dialog's navigation arguments must
     * be present when viewModel is first read.
     */
    val viewModel: PostureModelViewModel by viewModel { parametersOf(navArgs.onlyWithIA) }
    private val presenter: Posture3DPlansNavigation by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is the host context when it implements PostureModelsListener, or null
        // otherwise, in which case the host callbacks below are skipped.
        listener = context as? PostureModelsListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DialogPostureModelBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ctToolbar
            .onLeftButtonClick = View.OnClickListener { dismiss() }

        // Id 0 drives the deprecated toggle and id 1 drives the all-postures toggle.
        binding.deprecatedModelsTab.setOnCheckedChangeListener(PostureTabCheckListener(this, 0))
        binding.modelsTab.setOnCheckedChangeListener(PostureTabCheckListener(this, 1))

        // Rebuilds the selectable models whenever one of the tab toggles changes
        val model = viewModel
        MediatorLiveData<List<SelectablePostureModel>>().apply {
            addSource(model.allPosturesToggle, PostureModelsSelectableObserver(model, this, 0))
            addSource(model.deprecatedPosturesToggle, PostureModelsSelectableObserver(model, this, 1))
        }.observe(viewLifecycleOwner) { models ->
            val bindingItems = models.map { item ->
                PostureCardItem(item, PostureModelSelectListener(this), PostureFeatureClickListener(this))
            }
            // Each emitted list installs a new adapter filled with cards for that list.
            binding.postureModelsList.adapter = ItemAdapter<PostureCardItem>().apply { update(bindingItems) }
        }

        // The dialog is dismissed before the host is told, both for a selection and for the
        // all-models request.
        viewModel.featureSelectionEvent.observeEvent(viewLifecycleOwner) {
            dismiss()
            listener?.onFeatureSelected(it)
        }
        viewModel.goToAllModelsEvent.observeEvent(viewLifecycleOwner) {
            dismiss()
            listener?.onAllModelsRequested()
        }
        viewModel.navigationEvent.observeEvent(viewLifecycleOwner) { presenter.navigateTo(it) }
        viewModel.closeEvent.observeEvent(viewLifecycleOwner) { dismiss() }
        viewModel.upgradeEvent.observeEvent(viewLifecycleOwner) { presenter.navigateToUpgrade() }

        viewModel.deprecatedPosturesToggle.observe(viewLifecycleOwner) { deprecated ->
            binding.disclaimer.setVisible(deprecated)
        }
        // Setting isChecked fires PostureTabCheckListener again, and its equality check stops it
        // from writing the toggle back in a loop.
        viewModel.deprecatedPosturesToggle.observe(viewLifecycleOwner) { checked ->
            binding.deprecatedModelsTab.isChecked = checked
        }
        viewModel.allPosturesToggle.observe(viewLifecycleOwner) { checked ->
            binding.modelsTab.isChecked = checked
        }
    }

    interface PostureModelsListener {
        fun onAllModelsRequested()
        fun onFeatureSelected(featureId: PostureFeatureId)
    }

    companion object
}
