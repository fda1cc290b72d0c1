/*
 * Shows the goniometer screen: it inflates the binding, gives it the Koin-provided view model, and
 * passes the view model's angle updates to the goniometer view through an observer.
 */
package com.dalletec.presentation.ui.goniometer

import android.os.Bundle
import app.binding.GoniometerBinding
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.custom.views.GoniometerView
import org.koin.androidx.viewmodel.ext.android.viewModel

class GoniometerActivity : AppActivity() {

    override val viewModel: GoniometerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = GoniometerBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // With a lifecycle owner set, the layout's LiveData bindings update only while this
        // activity is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        GoniometerHelper.bind(this, viewModel)
        // The goniometer view follows this activity's lifecycle
        lifecycle.addObserver(binding.goniometerView)

        viewModel.angleLiveData.observe(this, GoniometerAngleObserver(binding.goniometerView))
    }

}
