/*
 * Shows the home screen from the activity's HomeViewModel: sync progress and text, storage and
 * error messages, an empty state, the last saved postures and the server's sections. onViewCreated
 * binds each view to a live value of the view model for the view's lifecycle. Two
 * HomeFragmentObserver instances, built with 1 and 2, receive the last postures and the section
 * list. Posture click events open the matching editor through activityLauncher. A finished editor
 * with result code 66 makes the fragment reload the last postures.
 */
package com.dalletec.home.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.dalletec.presentation.createViewBinder
import com.dalletec.presentation.bindText
import com.dalletec.home.viewmodel.HomeViewModel
import com.example.patient_selected_feature.ui.select_client.ActivityResultDispatcher
import com.dalletec.presentation.commons.AppFragment
import com.dalletec.presentation.commons.ActivityResultHandler
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.commons.extensions.observeEvent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import vi.HomeBinding
import sections.SectionFactoryList
import navigation.ModelEditorNavigation
import org.koin.android.ext.android.inject
import com.dalletec.domain.posture.PostureItem

class HomeFragment : AppFragment(), ActivityResultHandler {

  /**
   * The view model is scoped to the activity, so fragments of the same activity share one
   * HomeViewModel.
   */
  override val viewModel by lazy { requireActivity().getViewModel<HomeViewModel>() }
  private val editorNavigation: ModelEditorNavigation by inject()
  val injectedUseCase: SectionFactoryList by inject()

  var binding: HomeBinding by nullOnDestroy()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    HomeBinding.inflate(inflater).apply {
      binding = this
    }.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.loading.createViewBinder(viewLifecycleOwner).bind(viewModel.isLoading)
    binding.lvSync.createViewBinder(viewLifecycleOwner).bind(viewModel.showSyncLoading)
    binding.lastPosturesList.createViewBinder(viewLifecycleOwner).bind(viewModel.showLastPosture)
    binding.includeShimmer.root.createViewBinder(viewLifecycleOwner).bind(viewModel.shimmerState)
    binding.syncContainer.createViewBinder(viewLifecycleOwner).bind(viewModel.showSyncContainer)
    binding.tvSyncText.createViewBinder(viewLifecycleOwner).bindText(viewModel.syncContainerDataText)
    binding.tvUsageError.createViewBinder(viewLifecycleOwner).bind(viewModel.spaceExceeded)
    // One binder on the error view takes its text from errorMessage and its bound state from
    // syncError.
    val errorContainerBinder = binding.tvErrorContainer.createViewBinder(viewLifecycleOwner)
    errorContainerBinder.bindText(viewModel.errorMessage)
    errorContainerBinder.bind(viewModel.syncError)
    // Uses GONE rather than INVISIBLE, so the empty state takes no space while postures exist.
    viewModel.noPosturesSavedYet.observe(viewLifecycleOwner) {
      binding.esEmpty.visibility = if (it) View.VISIBLE else View.GONE
    }
    // Editors start through activityLauncher, so their results come back to handleResult. It
    // is a field because registerForActivityResult must be called before the fragment is created.
    viewModel.postureClickEvent.observeEvent(viewLifecycleOwner) {
      editorNavigation.openPostureEditor(it.postureId, it.imageFile, it.postureModel, activityLauncher)
    }
    viewModel.dynamicLastPostureEvent.observeEvent(viewLifecycleOwner) {
      editorNavigation.openDynamicEditor(it.videoFile, it.dynamicModel, activityLauncher)
    }
    // getLastPostures is called again each time the view is created, and the observer is tied to
    // viewLifecycleOwner, so it stops when the view is destroyed.
    viewModel.getLastPostures().observe(viewLifecycleOwner, HomeFragmentObserver(this, 1))
    // The server's sections, each shown by the first section factory that knows it.
    viewModel.homeData.observe(viewLifecycleOwner, HomeFragmentObserver(this, 2))
  }

  override fun handleResult(result: ActivityResult) {
    // Only code 66 triggers a reload. Any other code, a cancel included, leaves the current list
    // as it is.
    if (result.resultCode == 66) {
      viewModel.fetchLastPostures(true)
    }
  }

  /**
   * Registers a request to turn on posture editor with a result
   */
  private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultDispatcher(this))
}

/** A click on one of the last postures opens it in its editor (HomeFragmentObserver's rows). */
fun itemClick(fragment: HomeFragment): (PostureItem) -> Unit = { fragment.viewModel.onLastPostureClick(it) }
