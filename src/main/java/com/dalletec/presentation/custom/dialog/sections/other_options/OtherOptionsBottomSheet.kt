/*
 * Bottom sheet that lists the other-options sections. Its view model loads the section models when
 * the fragment is created, and the sheet turns each list it emits into section items through the
 * injected factories. The view model is registered as a lifecycle observer in onCreate, before any
 * view exists. The loading indicator and the list are bound to the view lifecycle in
 * onViewCreated. The sheet reports itself as the host fragment and passes itself to the factories.
 */
package com.dalletec.presentation.custom.dialog.sections.other_options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.observe
import binding.ViewBinder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalletec.presentation.commons.HostFragmentProvider
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.databinding.BottomDialogOtherOptionsBinding
import adapter.ItemAdapter
import sections.Section
import sections.SectionFactoryList
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtherOptionsBottomSheet : BottomSheetDialogFragment(), HostFragmentProvider {

    private val sectionFactories: SectionFactoryList by inject()
    private val viewModel: OtherOptionsViewModel by viewModel()

    private var binding: BottomDialogOtherOptionsBinding by nullOnDestroy()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model starts loading when it receives ON_CREATE
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return BottomDialogOtherOptionsBinding.inflate(inflater).apply {
            // The binding is stored here because onViewCreated later reads binding.loading and
            // binding.rvSections.
            binding = this
        }.root
    }

    override fun getHostFragment(): Fragment = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val loading = binding.loading
        ViewBinder(viewLifecycleOwner, loading).bind(viewModel.loading)

        // Each emission turns the section models into sections and rebinds the list; models that
        // no factory knows are skipped.
        viewModel.sections.observe(viewLifecycleOwner) { sections ->
            val adapter = ItemAdapter<Section>()
            adapter.update(sections.mapNotNull { sectionFactories.createItem(this, it) })
            // Each emission gets a new adapter; the old one is not updated.
            binding.rvSections.adapter = adapter
        }

    }
}
