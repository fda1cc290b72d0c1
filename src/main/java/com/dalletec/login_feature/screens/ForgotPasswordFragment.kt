/*
 * Hosts the forgot-password screen: it inflates a data-bound layout wired to the Koin-provided
 * ForgotPasswordViewModel, then lets the view model's state drive the UI. When the view model
 * signals that the e-mail was sent, the fragment navigates back to login. The loading state goes
 * to an ActivityObserver on the host activity, and the submit button's enabled and visibility
 * states follow the view model.
 */
package com.dalletec.login_feature.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import app.ui.bind.ButtonVisibilityBinder
import app.auth.binding.ForgotPasswordBinding as FragmentForgotPasswordBinding
import com.dalletec.login_feature.viewmodel.ForgotPasswordViewModel
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppFragment
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.commons.nullOnDestroy
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgotPasswordFragment : AppFragment() {
    override val viewModel: ForgotPasswordViewModel by viewModel()
    /**
     * Assigned only in onCreateView, so it must not be read before the view exists.
     */
    private var binding by nullOnDestroy<FragmentForgotPasswordBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentForgotPasswordBinding.inflate(layoutInflater).apply {
            // Using the view lifecycle rather than the fragment's stops bound LiveData from
            // updating a view that has already been destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ForgotPasswordFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model reports the sent e-mail only as this event; navigation to login happens
        // here, not in the view model.
        viewModel.emailSentEvent.observeEvent(viewLifecycleOwner) {
            navController.navigate(ActionOnlyNavDirections(R.id.action_to_login))
        }

        viewModel.isLoading.observe(viewLifecycleOwner, ActivityObserver(hostActivity, 0))

        // The submit button's enabled flag tracks isSendEnabled and its visibility is bound to
        // isLoading.
        ButtonVisibilityBinder(viewLifecycleOwner, binding.submitButton).apply {
            bindEnabled(viewModel.isSendEnabled)
            bindVisibility(viewModel.isLoading)
        }
    }
}
