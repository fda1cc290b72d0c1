/*
 * Shows the "more" screen: it inflates its binding, then connects the activity-scoped
 * MoreViewModel's LiveData to the view and to navigation. The version text goes into a label.
 * One-shot events open the login, settings, subscription, terms or error screens through
 * TermsNavigation, or show the support bottom sheet. Each item list is passed to
 * MoreFragmentObserver. A positive click in the InfoDialog calls back into the view model to log
 * out.
 */
package com.dalletec.presentation.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.dalletec.presentation.commons.AppFragment
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.custom.dialog.InfoDialog
import com.dalletec.presentation.custom.dialog.support.SupportBottomSheet
import com.dalletec.presentation.databinding.FragmentMoreBinding
import navigation.TermsNavigation
import org.koin.android.ext.android.inject

class MoreFragment : AppFragment(), InfoDialog.Listener {

    /**
     * The model is resolved from the host activity, so fragments of the same activity get the same
     * instance. It also needs the fragment to be attached when first read.
     */
    override val viewModel: MoreViewModel by lazy {
        requireActivity().getViewModel<MoreViewModel>()
    }
    private val navigator: TermsNavigation by inject()
    var binding: FragmentMoreBinding by nullOnDestroy()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentMoreBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every observer is bound to viewLifecycleOwner. When the view is re-created, the old
        // observers are removed rather than stacked on top of the new ones.
        viewModel.apply {
            versionText.observe(viewLifecycleOwner) {
                binding.version.text = it
            }
            logoutEventLiveData.observeEvent(viewLifecycleOwner) {
                navigator.navigateToLogin()
            }
            settingsEventLiveData.observeEvent(viewLifecycleOwner) {
                navigator.navigateToSettings()
            }
            subscriptionEventLiveData.observeEvent(viewLifecycleOwner) {
                navigator.navigateToSubscription()
            }
            supportEventLiveData.observeEvent(viewLifecycleOwner) {
                SupportBottomSheet(requireContext()).show()
            }
            errorEvent.observeEvent(viewLifecycleOwner) {
                navigator.showError()
            }
            termsEventLiveData.observeEvent(viewLifecycleOwner) {
                // The payload says which document to open, TERMS_AND_CONDITIONS or
                // PRIVACY_POLICIES.
                navigator.navigateToTerms(it)
            }

            moreItems.observe(viewLifecycleOwner) {
                // A new MoreFragmentObserver is built for every emission of the list.
                MoreFragmentObserver(this@MoreFragment, 1).onChanged(it)
            }
        }
    }

    /**
     * The tag is ignored, so any positive click logs out. In the view model, only the logout item
     * requests a dialog.
     */
    override fun onPositiveClick(tag: String) {
        viewModel.logout()
    }

    override fun onNegativeClick(tag: String) {
        // do nothing
    }
}
