/*
 * Lets the user pick one of a patient's saved postures and hands that choice back to the previous
 * screen. The view model loads the postures once it is added as a lifecycle observer. The list
 * arrives through postureItemsLiveData and is drawn by showPostures, with a gallery picker entry
 * always placed first. A tapped posture comes back as a one-shot event, which becomes a fragment
 * result before the fragment navigates up.
 */
package com.pelrivik.comparison.ui.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.dalletec.domain.posture.PostureItem
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppFragment
import com.dalletec.presentation.commons.extensions.observeEvent
import app.posture.binding.SelectPostureBinding
import adapter.ItemAdapter
import com.example.patient_selected_feature.ui.select_client.ActivityResultDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SelectPostureFragment : AppFragment() {
    private val navArgsLazy by navArgs<SelectPostureFragmentArgs>()
    private val oldViewModel: SelectPostureViewModel by viewModel { parametersOf(navArgsLazy.patient) }
    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * activity result API requires; the picked content goes to ActivityResultDispatcher.
     */
    private val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), ActivityResultDispatcher(this))

    override val viewModel get() = oldViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this observer, the view model's onCreate never runs and the list stays empty.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: SelectPostureBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_posture, container, false)
        binding.apply {
            // Using the view's lifecycle owner stops binding updates once the view is destroyed,
            // even if the fragment itself lives on.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SelectPostureFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.postureItemsLiveData.observe(viewLifecycleOwner) { list ->
            showPostures(list)
        }
        viewModel.selectedPostureLiveData.observeEvent(viewLifecycleOwner) { postureModel ->
            val isBefore = navArgsLazy.isBefore
            setFragmentResult("SelectPostureFragmentRequestKey", bundleOf("POSTURE_MODEL_SELECTED_KEY" to postureModel, "IS_BEFORE_KEY" to isBefore))

            // The result is set before this, so it is already waiting for the previous screen when
            // navigateUp returns to it.
            val navController = findNavController()
            navController.navigateUp()
        }
    }

    private fun showPostures(postureItems: List<PostureItem>) {
        // A new adapter is built on each emission; with an empty posture list it still holds the
        // single picker entry.
        val selectPostureAdapter = ItemAdapter<Any>().apply {
            val items = mutableListOf<Any>()
            val loadImagePostureItem = listOf(
                SelectItemDelegate(onItemClicked = {
                    imagePickerLauncher.launch("image/*")
                })
            )

            val postures = postureItems.map {
                SelectablePostureDelegate(it, viewModel::onItemSelected, SelectablePostureDelegate.VIEW_TYPE_SELECTABLE)
            }

            items.addAll(loadImagePostureItem)
            items.addAll(postures)
            setItems(items)
            val rvPostures: RecyclerView = view!!.requireViewById(R.id.rvPostures)
            rvPostures.adapter = this
        }
    }
}
