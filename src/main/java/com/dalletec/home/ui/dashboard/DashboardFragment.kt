/*
 * Shows the dashboard as a list of sections taken from the activity's DashboardViewModel, and
 * reloads it on a pull-down. onCreateView inflates the layout and stores the binding.
 * onViewCreated then ties the loading indicator, the refresh gesture and the item list to the view
 * model's live data for the lifetime of the view.
 */
package com.dalletec.home.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalletec.presentation.createViewBinder
import com.dalletec.home.viewmodel.DashboardViewModel
import com.dalletec.presentation.commons.AppFragment
import com.dalletec.presentation.commons.nullOnDestroy
import org.koin.androidx.viewmodel.ext.android.getViewModel
import vi.DashboardBinding
import sections.Section
import sections.SectionFactoryList
import adapter.ItemAdapter
import org.koin.android.ext.android.inject

class DashboardFragment : AppFragment() {

  /**
   * The view model is taken from the activity, so every fragment of that activity that asks for
   * DashboardViewModel shares one instance and its state.
   */
  override val viewModel by lazy { requireActivity().getViewModel<DashboardViewModel>() }
  private val sectionFactories: SectionFactoryList by inject()

  var binding: DashboardBinding by nullOnDestroy()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    DashboardBinding.inflate(layoutInflater).apply {
      binding = this
    }.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.loading.createViewBinder(viewLifecycleOwner).bind(viewModel.loading)
    // Pulling down loads the dashboard again.
    binding.srHome.setOnRefreshListener { viewModel.onCreate() }
    // The pull-to-refresh spinner stops when a load ends, with or without a new list.
    viewModel.loading.observe(viewLifecycleOwner) { if (it == false) binding.srHome.isRefreshing = false }
    // Each new item list gets a fresh adapter, so old rows are replaced as a whole rather than
    // diffed.
    viewModel.items.observe(viewLifecycleOwner) {
      // Each section model is shown by the first section factory that knows it.
      binding.rvHomeItems.adapter = ItemAdapter<Section>().apply { update(it.mapNotNull { item -> sectionFactories.createItem(this@DashboardFragment, item) }) }
    }
  }
}
