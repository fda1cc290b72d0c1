/*
 * Hosts the migration screen. The view model is created with uid and token from the navigation
 * arguments, and the inflated layout is bound to it. When the view model fires a success event,
 * the user moves onward with the host activity's intent extras.
 */
package com.dalletec.login_feature.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.auth.binding.MigrationBinding as FragmentMigrationBinding
import com.dalletec.login_feature.viewmodel.MigrationViewModel
import com.dalletec.presentation.commons.AppFragment
import com.dalletec.presentation.commons.extensions.observeLatest
import navigation.UserNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MigrationFragment : AppFragment() {
    /**
     * The lambda is lazy, so navArgs is read on first viewModel access in onCreate, once the
     * arguments are attached.
     */
    private val oldViewModel: MigrationViewModel by viewModel { parametersOf(navArgs.uid, navArgs.token) }
    /**
     * Exposes the view model to AppFragment through the overridden property.
     */
    override val viewModel: MigrationViewModel get() = oldViewModel
    private val userNavigation: UserNavigation by inject()
    private val navArgs: MigrationArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.successEvent.observeLatest(this) {
            // If the activity's intent is null, null is passed on instead of extras.
            userNavigation.navigateNext(requireActivity().intent?.extras)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentMigrationBinding
        .inflate(inflater, null, false)
        .also { it.viewModel = viewModel }
        .root
}
