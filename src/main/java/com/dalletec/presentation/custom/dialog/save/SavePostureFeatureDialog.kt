/*
 * Dialog that saves a posture. It takes the PostureModel from its navigation arguments, passes it
 * to its view model as a Koin parameter, and gives the view model a captured bitmap once the view
 * has been created.
 */
package com.dalletec.presentation.custom.dialog.save

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import capture.BitmapProvider
import com.dalletec.domain.posture.PostureModel
import com.dalletec.presentation.viewmodel.SaveFeatureViewModel
import com.dalletec.presentation.viewmodel.SavePostureFeatureViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SavePostureFeatureDialog :
    SaveFeatureDialog<PostureModel>() {
    private val args by navArgs<SavePostureFeatureDialogArgs>()
    override val viewModel: SavePostureFeatureViewModel by viewModel { parametersOf(args.postureModel) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the host activity is not a BitmapProvider, or the capture returns null,
        // viewModel.init is never called.
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? BitmapProvider)?.captureBitmap(withTransparent = false, withoutBackground = false)
            ?.let(viewModel::init)
    }
}
