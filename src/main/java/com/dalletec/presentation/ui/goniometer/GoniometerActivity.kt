package com.dalletec.presentation.ui.goniometer

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding.GoniometerBinding
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.custom.views.GoniometerView
import org.koin.androidx.viewmodel.ext.android.viewModel

class GoniometerActivity : AppActivity() {

    override val viewModel: GoniometerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<GoniometerBinding>(this, R.layout.activity_goniometer)
        // The binding needs a lifecycle owner, or LiveData changes will not update the layout.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        GoniometerHelper.bind(viewModel)
        // The goniometer view follows this activity's lifecycle
        lifecycle.addObserver(findViewById<GoniometerView>(R.id.gv))

        // Each angle change is passed to the gv view. LiveData delivers it only while this
        // activity is at least started.
        viewModel.angleLiveData.observe(this, GoniometerAngleObserver(findViewById(R.id.gv)))
    }

}
