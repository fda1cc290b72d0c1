/*
 * Shows the registration form bound to RegisterViewModel. The submit button's enabled state and
 * visibility follow view-model LiveData, and a navigation event from the view model opens the
 * permission flow. Observers use viewLifecycleOwner, so they are tied to the current view.
 */
package com.dalletec.login_feature.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.bind.ButtonVisibilityBinder
import app.auth.binding.RegisterBinding as FragmentRegisterBinding
import com.dalletec.login_feature.viewmodel.RegisterViewModel
import com.dalletec.presentation.commons.AppFragment
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.commons.nullOnDestroy
import navigation.PermissionNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterFragment : AppFragment() {
    override val viewModel: RegisterViewModel by viewModel()
    private var binding by nullOnDestroy<FragmentRegisterBinding>()
    private val permissionNavigation: PermissionNavigation by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentRegisterBinding.inflate(layoutInflater).also {
        // Lets data-binding expressions in the layout observe LiveData from the view model.
        it.lifecycleOwner = this
        it.viewModel = viewModel
        // Kept so onViewCreated can reach submitButton.
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.submitButton.let {
            // Receives viewLifecycleOwner rather than the fragment, so these bindings follow the
            // view's lifecycle.
            ButtonVisibilityBinder(viewLifecycleOwner, it).apply {
                bindEnabled(viewModel.registerEnabled)
                bindVisibility(viewModel.loading)
            }
        }

        // Each navigation event triggers the permission navigation.
        viewModel.navigateEventLiveData.observeEvent(viewLifecycleOwner) {
            permissionNavigation.navigate()
        }

        viewModel.loading.observe(viewLifecycleOwner, ActivityObserver(requireActivity(), 2))
    }
}
