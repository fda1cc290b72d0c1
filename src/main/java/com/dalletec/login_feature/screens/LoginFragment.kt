/*
 * Drives the login screen. The view model is built from the host activity's intent extras.
 * One-shot events from the view model become navigation to forgot password, register, migration or
 * the next user screen, or close the host activity. Google sign-in has its own flow: a result
 * launcher is registered in onCreate, onGoogleSignInClick builds the sign-in client and launches
 * its intent, and onGoogleSignInResult reads the returned account and passes its id token and
 * e-mail to loginWithGoogle. The launcher must exist before a click can launch it.
 */
package com.dalletec.login_feature.screens

import com.example.patient_selected_feature.ui.new_patient.ViewClickListener
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import com.example.patient_selected_feature.ui.select_client.ActivityResultDispatcher
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.dalletec.presentation.createViewBinder
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import app.auth.binding.LoginBinding as FragmentLoginBinding
import com.dalletec.login_feature.viewmodel.LoginViewModel
import com.dalletec.posture.R
import app.ui.bind.ButtonVisibilityBinder
import com.dalletec.presentation.commons.AppFragment
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.commons.nullOnDestroy
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import navigation.UserNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LoginFragment : AppFragment() {
    // Session-expired mode and the e-mail reference come from the host activity's extras
    override val viewModel: LoginViewModel by viewModel {
        // With no extras, args is null, so the view model gets false and a null e-mail reference.
        val args = hostActivity.intent?.extras?.let { LoginRegisterActivityArgs.fromBundle(it) }
        parametersOf(args?.isSessionExpiredMode ?: false, args?.emailReference)
    }

    /**
     * The lazy value has no synchronization, so its first read should come from a single thread;
     * here that is the main-thread event callback.
     */
    private val userNavigation: UserNavigation by inject(mode = LazyThreadSafetyMode.NONE)
    private var binding by nullOnDestroy<FragmentLoginBinding>()

    private lateinit var googleSignLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity result API requires registration before the fragment reaches STARTED;
        // registering after that throws IllegalStateException, which is why this is done in
        // onCreate.
        googleSignLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
                ActivityResultDispatcher(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@LoginFragment.viewModel
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.logoView.setOnClickListener(ViewClickListener(this))

        binding.createAccountBtn.createViewBinder(viewLifecycleOwner).bindEnabled(viewModel.isCreateAccountEnabled)

        ButtonVisibilityBinder(viewLifecycleOwner, binding.loginBtn).apply {
            bindEnabled(viewModel.isLoginEnabled)
            bindVisibility(viewModel.isLoading)
        }

        // The host's original extras go to navigateNext unchanged, so it sees what the activity
        // was started with.
        viewModel.initEvent.observeEvent(viewLifecycleOwner) {
            userNavigation.navigateNext(hostActivity.intent?.extras)
        }

        viewModel.forgotPasswordEvent.observeEvent(viewLifecycleOwner) {
            navController.navigate(ActionOnlyNavDirections(R.id.action_to_forgot_password))
        }

        viewModel.registerEvent.observeEvent(viewLifecycleOwner) {
            navController.navigate(ActionOnlyNavDirections(R.id.action_to_register))
        }

        // The event payload is destructured into uid and token, which become the migration
        // directions' arguments.
        viewModel.migrationEvent.observeEvent(viewLifecycleOwner) { (uid, token) ->
            navController.navigate(ActionToMigration(uid, token))
        }

        viewModel.finishEvent.observeEvent(viewLifecycleOwner) {
            // Closes the whole host activity, not just this fragment.
            hostActivity.finish()
        }

        viewModel.isLoading.observe(viewLifecycleOwner, ActivityObserver(hostActivity, 1))
    }

    companion object {
        @JvmStatic
        fun onGoogleSignInClick(fragment: LoginFragment, view: View) {
            // Runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
            // destroyed first.
            fragment.lifecycleScope.launch {
                val gso: GoogleSignInOptions =
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).apply {
                        // Without requestIdToken the returned account has no id token, and the
                        // non-null assertion in onGoogleSignInResult would throw.
                        requestIdToken(fragment.getString(R.string.default_client_web_id))
                        requestEmail()
                    }.build()
                val googleSignInClient =
                    GoogleSignIn.getClient(fragment.requireActivity(), gso)
                // Clearing the cached Google account makes the account chooser appear again
                // instead of silently reusing the last account.
                googleSignInClient.signOut()
                fragment.googleSignLauncher.launch(googleSignInClient.getSignInIntent())
            }
        }

        // The result of the sign-in launcher (ActivityResultDispatcher) is routed here.
        @JvmStatic
        fun onGoogleSignInResult(target: LoginFragment, result: ActivityResult) {
            try {
                // For a failed or cancelled sign-in, reading result throws, so control passes to
                // the catch block.
                val account = GoogleSignIn.getSignedInAccountFromIntent(result.data).result
                // Either assertion throws when the id token or e-mail is missing; loginWithGoogle
                // is then never called.
                target.viewModel.loginWithGoogle(account.idToken!!, account.email!!)
            } catch (e: Exception) {
                // Every failure, including the assertions above, is only logged, and no login is
                // attempted.
                AppHelpers.loggingError(e, target)
            }
        }
    }
}
